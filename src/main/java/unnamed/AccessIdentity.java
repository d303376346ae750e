package unnamed;

import java.util.Objects;

/**
 * Owner of an access period: the backend origin, the user id and the device id. Two identities
 * with the same three strings are equal.
 */
public final class AccessIdentity {
    public final String origin;
    public final String userId;
    public final String deviceId;

    public AccessIdentity(String origin, String userId, String deviceId) {
        Objects.requireNonNull(origin);
        Objects.requireNonNull(userId);
        Objects.requireNonNull(deviceId);
        this.origin = origin;
        this.userId = userId;
        this.deviceId = deviceId;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof AccessIdentity)) return false;
        AccessIdentity that = (AccessIdentity) o;
        return origin.equals(that.origin) && userId.equals(that.userId) && deviceId.equals(that.deviceId);
    }

    @Override
    public int hashCode() {
        int result = origin.hashCode();
        result = 31 * result + userId.hashCode();
        result = 31 * result + deviceId.hashCode();
        return result;
    }

    @Override
    public String toString() {
        return "AccessIdentity(origin=" + origin + ", userId=" + userId + ", deviceId=" + deviceId + ')';
    }
}

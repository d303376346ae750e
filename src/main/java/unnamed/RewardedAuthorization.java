package unnamed;

/**
 * A rewarded operation authorized ahead of its grant: the operation id ("reward_" and 32 hex
 * digits) and the elapsedRealtime and boot it was authorized on.
 */
public final class RewardedAuthorization {
    public final String operationId;
    public final long elapsedMs;
    public final long boot;

    public RewardedAuthorization(String operationId, long elapsedMs, long boot) {
        this.operationId = operationId;
        this.elapsedMs = elapsedMs;
        this.boot = boot;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof RewardedAuthorization)) return false;
        RewardedAuthorization that = (RewardedAuthorization) o;
        return operationId.equals(that.operationId) && elapsedMs == that.elapsedMs && boot == that.boot;
    }

    @Override
    public int hashCode() {
        int result = operationId.hashCode();
        result = 31 * result + Long.hashCode(elapsedMs);
        result = 31 * result + Long.hashCode(boot);
        return result;
    }

    @Override
    public String toString() {
        return "RewardedAuthorization(operationId=" + operationId + ", elapsedMs=" + elapsedMs + ", boot=" + boot + ')';
    }
}

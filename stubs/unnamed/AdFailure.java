// Stand-in for an ads SDK load or show failure (AdError): code, message and domain, a library role of CompositeHandler.kt: only the members it calls.
package unnamed;

public final class AdFailure {
    public final int code;
    public final String message;
    public final String domain;

    public AdFailure(int code, String message, String domain, AdFailure cause) {
        this.code = code;
        this.message = message;
        this.domain = domain;
    }

    /** The info form the mediation callback takes (TypedHolder.onAdFailed; added by M). */
    public Object toInfo() {
        return toParcel();
    }

    /** The parcelable form handed across the ads SDK boundary. */
    public Object toParcel() {
        return this;
    }
}

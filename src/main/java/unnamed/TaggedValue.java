/*
 * Named value holding either text (kind 1) or a payload (kind 2). Which constructor runs decides
 * the kind, and the other field is then always null.
 */
package unnamed;

public final class TaggedValue {
    public final int kind;
    public final String name;
    public final String text;
    public final TaggedPayload payload;

    public TaggedValue(String str, String str2) {
        this.kind = 1;
        this.name = str;
        this.text = str2;
        this.payload = null;
    }

    public TaggedValue(String str, TaggedPayload taggedPayload) {
        this.kind = 2;
        this.name = str;
        this.text = null;
        this.payload = taggedPayload;
    }
}

// Stand-in for the payload that a kind-2 TaggedValue carries; no member is used.
package unnamed;

public class TaggedPayload {
}

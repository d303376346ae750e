package unnamed;

/** kotlin Sequence under the name its callers use. */
public interface ItemSequence extends kotlin.sequences.Sequence {
}

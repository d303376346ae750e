package unnamed;

/** How far a pingBatch request got: the bridge call, the results array, one item, done. */
public enum BatchStage {
    INVOKE,
    RESULTS,
    ITEM,
    COMPLETE
}

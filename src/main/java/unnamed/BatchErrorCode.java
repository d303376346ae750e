package unnamed;

/** Why a pingBatch request failed (BatchResult.reason); NONE for a successful item. */
public enum BatchErrorCode {
    NONE,
    ITEM_ERROR,
    BRIDGE_ERROR,
    RESPONSE_FORMAT
}

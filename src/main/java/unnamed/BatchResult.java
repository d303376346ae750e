package unnamed;

import java.util.Objects;

/**
 * Diagnostics of one pingBatch request or item (PingProbe; VpnException.detail): why it failed,
 * the stage reached, whether the bridge call succeeded, whether the results array was present and
 * its length, the item's success and delay, and the kind of the item's error text.
 */
public final class BatchResult {
    public final BatchErrorCode reason;
    public final BatchStage responseStage;
    public final Boolean invokeSuccess;
    public final Boolean resultsPresent;
    public final Integer resultCount;
    public final Boolean itemSuccess;
    public final Long delay;
    public final ErrorKind detail;

    public BatchResult(BatchErrorCode reason, BatchStage responseStage, Boolean invokeSuccess, Boolean resultsPresent,
            Integer resultCount, Boolean itemSuccess, Long delay, ErrorKind detail) {
        this.reason = reason;
        this.responseStage = responseStage;
        this.invokeSuccess = invokeSuccess;
        this.resultsPresent = resultsPresent;
        this.resultCount = resultCount;
        this.itemSuccess = itemSuccess;
        this.delay = delay;
        this.detail = detail;
    }

    /**
     * Bits of mask mark arguments left at their defaults (null): 0x04 invokeSuccess, 0x08
     * resultsPresent, 0x10 resultCount, 0x20 itemSuccess; delay starts null and detail NONE.
     */
    public BatchResult(BatchErrorCode reason, BatchStage responseStage, Boolean invokeSuccess, Boolean resultsPresent,
            Integer resultCount, Boolean itemSuccess, int mask) {
        this(reason, responseStage, (mask & 0x04) != 0 ? null : invokeSuccess, (mask & 0x08) != 0 ? null : resultsPresent,
                (mask & 0x10) != 0 ? null : resultCount, (mask & 0x20) != 0 ? null : itemSuccess, null, ErrorKind.NONE);
    }

    /**
     * A copy with new values; bits of mask keep the original's: 0x01 reason, 0x02 responseStage,
     * 0x20 itemSuccess, 0x40 delay, 0x80 detail. invokeSuccess, resultsPresent and resultCount are
     * always kept.
     */
    public static BatchResult copy(BatchResult result, BatchErrorCode reason, BatchStage responseStage,
            Boolean itemSuccess, Long delay, ErrorKind detail, int mask) {
        return new BatchResult((mask & 0x01) != 0 ? result.reason : reason,
                (mask & 0x02) != 0 ? result.responseStage : responseStage, result.invokeSuccess, result.resultsPresent,
                result.resultCount, (mask & 0x20) != 0 ? result.itemSuccess : itemSuccess,
                (mask & 0x40) != 0 ? result.delay : delay, (mask & 0x80) != 0 ? result.detail : detail);
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof BatchResult)) {
            return false;
        }
        BatchResult result = (BatchResult) other;
        return this.reason == result.reason && this.responseStage == result.responseStage
                && Objects.equals(this.invokeSuccess, result.invokeSuccess)
                && Objects.equals(this.resultsPresent, result.resultsPresent)
                && Objects.equals(this.resultCount, result.resultCount)
                && Objects.equals(this.itemSuccess, result.itemSuccess) && Objects.equals(this.delay, result.delay)
                && this.detail == result.detail;
    }

    @Override
    public int hashCode() {
        return Objects.hash(this.reason, this.responseStage, this.invokeSuccess, this.resultsPresent, this.resultCount,
                this.itemSuccess, this.delay, this.detail);
    }

    @Override
    public String toString() {
        return "BatchResult(reason=" + this.reason + ", responseStage=" + this.responseStage + ", invokeSuccess="
                + this.invokeSuccess + ", resultsPresent=" + this.resultsPresent + ", resultCount=" + this.resultCount
                + ", itemSuccess=" + this.itemSuccess + ", delay=" + this.delay + ", detail=" + this.detail + ")";
    }
}

/*
 * Identifies a media period as an immutable value used for equality and hashing, optionally
 * narrowed to one ad within an ad group. The ad indices and nextAdGroupIndex use -1 for unset. The
 * two shorter constructors build a content key with both ad indices set to -1.
 */
package unnamed;

public final class PeriodKey {
  public final Object periodUid;
  /**
   * {@code -1} when unset; see {@link #isAd()}.
   */
  public final int adGroupIndex;
  /**
   * {@code -1} when unset.
   */
  public final int adIndexInGroup;
  public final long windowSequenceNumber;
  /**
   * {@code -1} when unset.
   */
  public final int nextAdGroupIndex;

  public PeriodKey(Object periodUid, long windowSequenceNumber) {
    this(periodUid, -1, -1, windowSequenceNumber,
        /* nextAdGroupIndex= */ -1);
  }

  public PeriodKey(Object periodUid, long windowSequenceNumber, int nextAdGroupIndex) {
    this(periodUid, -1, -1, windowSequenceNumber, nextAdGroupIndex);
  }

  public PeriodKey(
      Object periodUid,
      int adGroupIndex,
      int adIndexInGroup,
      long windowSequenceNumber,
      int nextAdGroupIndex) {
    this.periodUid = periodUid;
    this.adGroupIndex = adGroupIndex;
    this.adIndexInGroup = adIndexInGroup;
    this.windowSequenceNumber = windowSequenceNumber;
    this.nextAdGroupIndex = nextAdGroupIndex;
  }

  public PeriodKey withPeriodUid(Object periodUid) {
    // Returns this unchanged when the uid is equal, so no new object is made. periodUid must be
    // non-null because equals is called on it directly.
    return this.periodUid.equals(periodUid)
        ? this
        : new PeriodKey(
            periodUid, adGroupIndex, adIndexInGroup, windowSequenceNumber, nextAdGroupIndex);
  }

  public boolean isAd() {
    return adGroupIndex != -1;
  }

  /**
   * Compares every field except nextAdGroupIndex, so a content key stays matched to the same
   * period and window even when it is followed by a different ad group.
   */
  public boolean equalsIgnoringNext(PeriodKey o) {
    if (o == null) {
      return false;
    }
    if (this == o) {
      return true;
    }

    return periodUid.equals(o.periodUid)
        && adGroupIndex == o.adGroupIndex
        && adIndexInGroup == o.adIndexInGroup
        && windowSequenceNumber == o.windowSequenceNumber;
  }

  // Object overrides

  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (!(o instanceof PeriodKey)) {
      return false;
    }

    PeriodKey periodKey = (PeriodKey) o;
    return equalsIgnoringNext(periodKey) && nextAdGroupIndex == periodKey.nextAdGroupIndex;
  }

  @Override
  public int hashCode() {
    int result = 17;
    result = 31 * result + periodUid.hashCode();
    result = 31 * result + adGroupIndex;
    result = 31 * result + adIndexInGroup;
    // The cast keeps only the low 32 bits of windowSequenceNumber. Sequence numbers 1 and
    // 4294967297 therefore hash alike, which is allowed because equals still tells them apart.
    result = 31 * result + (int) windowSequenceNumber;
    result = 31 * result + nextAdGroupIndex;
    return result;
  }
}

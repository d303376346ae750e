// Stand-in for the media extractor's seek map interface that FixedLongRange implements.
package unnamed;

public interface PositionSeeker {
    long getDurationUs();

    long getOffsetUs(long position);

    int getCount();
}

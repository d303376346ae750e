// Stand-in for the media extractor's seek map base class that FixedLongRange extends: it keeps the two positions.
package unnamed;

public abstract class BaseSeekMap {
    public final long first;
    public final long second;

    public BaseSeekMap(long first, long second) {
        this.first = first;
        this.second = second;
    }
}

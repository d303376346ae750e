// Stand-in for the media extractor's seek map base class that FixedLongRange extends, made with the two positions.
package unnamed;

public abstract class BaseSeekMap {
    public BaseSeekMap(long first, long second) {
    }
}

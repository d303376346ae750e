// Stand-in for the media data source, a library role of CompositeHandler.kt: only the members it calls.
package unnamed;

public interface DataStream {
}

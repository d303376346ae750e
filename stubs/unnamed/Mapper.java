// Stand-in for the collections library's Function (apply) that MiscUtils.wrapList maps list elements with.
package unnamed;

public interface Mapper {
    Object apply(Object value);
}

package unnamed;

/** kotlin AbstractCollection: its toString() names itself "(this Collection)" when it holds itself. */
public abstract class CollectionHolder extends kotlin.collections.AbstractCollection {
}

// Stand-in for androidx MutableCreationExtras: a copy of other extras that can be added to.
package unnamed;

public final class MutableCreationExtras extends CreationExtras {
    public MutableCreationExtras(CreationExtras initial) {
        this.map.putAll(initial.map);
    }
}

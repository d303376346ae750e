/*
 * Final subclass of yj5 that only passes the given Set to its superclass constructor.
 */
package unnamed;

import java.util.Set;

public final class ObservableSet extends yj5 {
    public ObservableSet(Set set) {
        super(set);
    }
}

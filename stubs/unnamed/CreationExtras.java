// Stand-in for androidx CreationExtras: extra values by key handed to a view model factory.
package unnamed;

import java.util.LinkedHashMap;

public abstract class CreationExtras {
    public final LinkedHashMap map = new LinkedHashMap();
}

/*
 * Callback contract receiving a network list and a list of states.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public interface NetworkChangeListener {
    void onNetworkList(ArrayList list);

    void onStatesChanged(List states);
}

/*
 * Keeps a list of listeners and fans out attach, indexed and detach events to each of them,
 * passing the current spec and the persistent flag fixed at construction. attach stores the spec
 * that notifyIndexed and detach read later, and detach clears it once every listener has been
 * told. The loops run up to size, not up to the list's own length, and addListener is the only
 * method here that raises size.
 */
package unnamed;

import java.util.ArrayList;

public abstract class AbstractSignalSource implements SignalSource {
    public final ArrayList listeners;
    /**
     * Must match the number of entries in listeners, because every loop stops at size; a listener
     * added to the list directly without raising size would never be called.
     */
    public int size = 0;
    public final boolean persistent;
    public SignalSpec state;

    public AbstractSignalSource(boolean z) {
        this.persistent = z;
        this.listeners = new ArrayList(1);
    }

    // Only touches each registered listener; nothing is delivered to them here.
    public final void validate(SignalSpec spec) {
        for (int i = 0; i < this.size; i++) {
            ((SignalListener) this.listeners.get(i)).getClass();
        }
    }

    public final void attach(SignalSpec spec) {
        this.state = spec;
        for (int i = 0; i < this.size; i++) {
            ((SignalListener) this.listeners.get(i)).onAttached(this, spec, this.persistent);
        }
    }

    public final void notifyIndexed(int i) {
        SignalSpec spec = this.state;
        String str = SystemInfo.summary;
        for (int i2 = 0; i2 < this.size; i2++) {
            ((SignalListener) this.listeners.get(i2)).onIndexed(spec, this.persistent, i);
        }
    }

    public final void detach() {
        SignalSpec spec = this.state;
        String str = SystemInfo.summary;
        for (int i = 0; i < this.size; i++) {
            ((SignalListener) this.listeners.get(i)).onDetached(spec, this.persistent);
        }
        // Cleared only after the loop, so each listener still receives the spec that was attached.
        this.state = null;
    }

    @Override
    public final void addListener(SignalListener listener) {
        // Fails with NullPointerException on a null listener before anything is stored.
        listener.getClass();
        ArrayList arrayList = this.listeners;
        // A listener already present is ignored, so it receives each event once and size stays in
        // step with the list.
        if (arrayList.contains(listener)) {
            return;
        }
        arrayList.add(listener);
        this.size++;
    }
}

// Stand-in for the media library's listener that AbstractSignalSource notifies: attached, indexed and detached.
package unnamed;

public interface SignalListener {
    void onAttached(SignalSource source, SignalSpec spec, boolean persistent);

    void onIndexed(SignalSpec spec, boolean persistent, int index);

    void onDetached(SignalSpec spec, boolean persistent);
}

// Stand-in for the media library's source interface that AbstractSignalSource implements.
package unnamed;

public interface SignalSource {
    void addListener(SignalListener listener);
}

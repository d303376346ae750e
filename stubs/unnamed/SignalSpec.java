// Stand-in for the media library's spec that AbstractSignalSource keeps and hands its listeners; no member is used.
package unnamed;

public class SignalSpec {
}

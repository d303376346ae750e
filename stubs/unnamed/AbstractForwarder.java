// Stand-in for the bundled library's forwarder base class that ForwardingSource extends, made with the target.
package unnamed;

public abstract class AbstractForwarder {
    public AbstractForwarder(ForwardTarget target) {
    }
}

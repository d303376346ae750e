// Stand-in for the bundled library's forwarder base class that ForwardingSource extends: it keeps the target.
package unnamed;

public abstract class AbstractForwarder {
    public final ForwardTarget target;

    public AbstractForwarder(ForwardTarget target) {
        this.target = target;
    }
}

/*
 * Function1 callback that wraps an incoming event in a DispatchRunnable and posts it on the owner's main
 * handler, so the event is handled on that handler's thread; kind picks the event class and task
 * code.
 */
package unnamed;

public final class ServiceEventDispatcher implements Function1 {
    public final int kind;
    public final VpnChannelHandler owner;

    public ServiceEventDispatcher(VpnChannelHandler owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final Object invoke(Object obj) {
        int type = this.kind;
        Unit unit = Unit.INSTANCE;
        VpnChannelHandler owner = this.owner;
        // Kind 0 expects an Event and posts task code 23; any other kind expects a VpnState and
        // posts 22. getClass() rejects a null event with NullPointerException before anything is
        // posted.
        switch (type) {
            case 0:
                Event event = (Event) obj;
                event.getClass();
                owner.mainHandler.post(new DispatchRunnable(owner, 23, event));
                return unit;
            default:
                VpnState event2 = (VpnState) obj;
                event2.getClass();
                owner.mainHandler.post(new DispatchRunnable(owner, 22, event2));
                return unit;
        }
    }
}

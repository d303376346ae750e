/*
 * A callback whose behaviour is fixed by the kind given at construction, and which posts work to
 * the owning store's handler. Kinds 0 and 1 unbox a Long transaction id and post a StoreUpdateTask
 * through two different constructors. Any other kind posts a DispatchRunnable with code 19 for an
 * AccessSnapshot. Every branch returns UnitValue.INSTANCE.
 */
package unnamed;

public final class PostEventAction implements Callback {
    public final int kind;
    public final VpnStateStore owner;

    public PostEventAction(VpnStateStore owner, int i) {
        this.kind = i;
        this.owner = owner;
    }

    @Override // unnamed.Callback
    public final Object invoke(Object transactionId) {
        int index = this.kind;
        UnitValue unit = UnitValue.INSTANCE;
        VpnStateStore controller = this.owner;
        switch (index) {
            case 0:
                long id = (Long) transactionId;
                controller.handler.post(new StoreUpdateTask(controller, id));
                return unit;
            case 1:
                long id2 = (Long) transactionId;
                controller.handler.post(new StoreUpdateTask(id2, controller));
                return unit;
            default:
                AccessSnapshot as = (AccessSnapshot) transactionId;
                // Throws NullPointerException on a null snapshot here, before anything is posted.
                as.getClass();
                controller.handler.post(new DispatchRunnable(controller, 19, as));
                return unit;
        }
    }
}

/*
 * Binds one argument to an ActionOwner; each dispatch calls owner.deliver with that bound argument
 * first, then the content source and payload.
 */
package unnamed;

public final class ActionCallback
implements ActionHandler {
    public final Object argument;
    public final ActionOwner owner;

    public ActionCallback(ActionOwner actionOwner, Object object) {
        this.owner = actionOwner;
        this.argument = object;
    }

    @Override
    public final void dispatch(ContentSource contentSource, Payload payload) {
        this.owner.deliver(this.argument, contentSource, payload);
    }
}

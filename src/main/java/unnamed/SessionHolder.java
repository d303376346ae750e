/*
 * Holds a fixed session config, plus a handler and a callback that other threads may swap.
 */
package unnamed;

public final class SessionHolder
{
    public volatile MethodCall handler;
    public volatile SessionCallback callback;
    public final SessionConfig config;
    public SessionHolder(SessionConfig name)
    {
        this.config = name;
    }
}

// Stand-in for the event transport runtime's scheduler (datatransport DefaultScheduler), a library role of DispatchTask kind 2: only the members it reads.
package unnamed;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executor;
import java.util.logging.Logger;

public final class EventScheduler {
    public static final Logger logger = Logger.getLogger("TransportRuntime.DefaultScheduler");

    public final Map<String, Backend> backendRegistry = new ConcurrentHashMap<>();
    public Executor executor;
}

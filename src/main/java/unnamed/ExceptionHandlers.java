/*
 * Gathers each ExceptionHandlerService that ServiceLoader finds into one list, built once during
 * class initialization.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collection;
import java.util.ServiceLoader;

/** The exception handlers registered as services, loaded once. */
public final class ExceptionHandlers {
    public static final Collection handlers = load();

    private ExceptionHandlers() {
    }

    private static Collection load() {
        ArrayList list = new ArrayList();
        // Searches with the interface's own class loader, not the thread context loader.
        for (ExceptionHandlerService handler : ServiceLoader.load(ExceptionHandlerService.class,
                ExceptionHandlerService.class.getClassLoader())) {
            list.add(handler);
        }
        return list;
    }
}

package unnamed;

/**
 * The diagnostics report store: flush writes out what is still buffered (DispatchFunction case 1
 * flushes it before deleting the exported reports).
 */
public interface DiagnosticsStore {
    void flush();
}

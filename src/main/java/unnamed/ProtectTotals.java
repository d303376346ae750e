package unnamed;

/**
 * Running totals of the core's socket-protect calls (protectFd): how many were made, succeeded and
 * failed. TraceRecorder.logProtectTotals writes them to the debug trace.
 */
public final class ProtectTotals {
    public long calls;
    public long successes;
    public long failures;
}

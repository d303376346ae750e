// Stand-in for the datatransport runtime's critical-section callback (SQLite work under its guard).
package unnamed;

public interface TaskRunner {
    Object runDatabaseTask();
}

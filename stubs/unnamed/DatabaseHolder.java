// Stand-in for the datatransport runtime's event store holding its database helper.
package unnamed;

public class DatabaseHolder {
    public final Object helper;

    public DatabaseHolder(DatabaseHelper helper) {
        this.helper = helper;
    }
}

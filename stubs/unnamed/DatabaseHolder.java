// Stand-in for the datatransport runtime's event store holding its database helper.
package unnamed;

public class DatabaseHolder {
    public Object helper;
}

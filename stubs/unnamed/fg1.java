// Stand-in for the data-transport library's SQLite store function under its shrunk name: apply runs on the database.
package unnamed;

public interface fg1 {
    Object apply(Object database);
}

// Stand-in for the data-transport library's SQLite store function (SQLiteEventStore.Function): apply runs on the database.
package unnamed;

public interface SQLiteEventStoreFunction {
    Object apply(Object database);
}

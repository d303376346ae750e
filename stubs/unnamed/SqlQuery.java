// Stand-in for a Room query with bound arguments (RoomSQLiteQuery), a library role of CompositeHandler.kt: only the members it calls.
package unnamed;

public final class SqlQuery {
    public final Object[] args;

    private SqlQuery(String sql, int argCount) {
        this.args = new Object[argCount];
    }

    public static SqlQuery acquire(int argCount, String sql) {
        return new SqlQuery(sql, argCount);
    }

    public void bindNull(int index) {
        this.args[index - 1] = null;
    }

    public void bindString(int index, String value) {
        this.args[index - 1] = value;
    }

    public void release() {
    }
}

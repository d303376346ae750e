// Stand-in for the generated androidx WorkManager database; it holds no rows, a library role of CompositeHandler.kt: only the members it calls.
package androidx.work.impl;

import android.database.Cursor;
import android.database.MatrixCursor;

import unnamed.SqlQuery;

public final class WorkDatabase_Impl extends WorkDatabase {
    @Override
    public Cursor i(SqlQuery query) {
        return new MatrixCursor(new String[] {"work_spec_id"});
    }
}

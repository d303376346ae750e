// Stand-in for the androidx WorkManager database (b = assertNotSuspendingTransaction, i = query), a library role of CompositeHandler.kt: only the members it calls.
package androidx.work.impl;

import android.database.Cursor;

import unnamed.SqlQuery;

public abstract class WorkDatabase {
    public void b() {
    }

    public abstract Cursor i(SqlQuery query);
}

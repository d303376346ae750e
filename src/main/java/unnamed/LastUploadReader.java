/*
 * Reads last_metrics_upload_ms from the first row of global_log_event_state and returns it, paired
 * with the time given at construction, as a TimeWindow.
 */
package unnamed;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

public final class LastUploadReader implements SQLiteEventStoreFunction {
	public final long currentTimeMs;

	public LastUploadReader(long currentTimeMs) {
		this.currentTimeMs = currentTimeMs;
	}

	@Override
	public Object apply(Object database) {
		long currentTimeMs = this.currentTimeMs;
		Cursor cursor = ((SQLiteDatabase) database).rawQuery("SELECT last_metrics_upload_ms FROM global_log_event_state LIMIT 1", new String[0]);
		try {
			cursor.moveToNext();
			long lastUploadMs = cursor.getLong(0);
			return new TimeWindow(lastUploadMs, currentTimeMs);
		} finally {
			// Closing in finally frees the cursor even when reading the row throws.
			cursor.close();
		}
	}
}

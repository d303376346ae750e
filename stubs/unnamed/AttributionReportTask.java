// Stand-in for the ads SDK's attribution report task; no report is sent here.
package unnamed;

import android.content.Context;

public final class AttributionReportTask {
    public AttributionReportTask(Context context, String version, String json, AttributionConfig config) {
    }

    public void execute() {
    }
}

// Stand-in for the ads SDK's attribution report task; no report is sent here.
package unnamed;

import android.content.Context;

public final class AttributionReportTask {
    public final Context context;
    public final String version;
    public final String json;
    public final AttributionConfig config;

    public AttributionReportTask(Context context, String version, String json, AttributionConfig config) {
        this.context = context;
        this.version = version;
        this.json = json;
        this.config = config;
    }

    public void execute() {
    }
}

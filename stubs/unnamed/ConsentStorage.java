// Stand-in for the Yandex ads consent storage: no consent is stored (disabled, no id, no values).
package unnamed;

import android.content.Context;

import java.util.Map;

public final class ConsentStorage {
    public boolean isEnabled(Context context) {
        return false;
    }

    public String getConsent(Context context) {
        return null;
    }

    public String getParams(Context context) {
        return null;
    }

    public String getConsentId(Context context) {
        return null;
    }

    public void record(Context context, String event, String consentId, Map params) {
    }

    public static Map toParams(Map extra) {
        return extra;
    }
}

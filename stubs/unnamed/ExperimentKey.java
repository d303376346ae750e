// Stand-in for the Google Mobile Ads experiment flag holder (kind, default value, flag key) behind MessagingUtils.EXPERIMENT_ID: only the constructor is used.
package unnamed;

public final class ExperimentKey {
    public ExperimentKey(int kind, String defaultValue, String key) {
    }
}

// Stand-in for the Flutter accessibility bridge's settings check that InversionSettingCheck extends: the bridge and a kind.
package unnamed;

public abstract class SettingCheck {
    public final io.flutter.view.b bridge;
    public final int kind;

    public SettingCheck(io.flutter.view.b bridge, int kind) {
        this.bridge = bridge;
        this.kind = kind;
    }

    public abstract boolean isInversionEnabled();
}

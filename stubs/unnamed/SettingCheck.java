// Stand-in for the Flutter accessibility bridge's settings check that InversionSettingCheck extends, made with the bridge and a kind.
package unnamed;

public abstract class SettingCheck {
    public SettingCheck(io.flutter.view.b bridge, int kind) {
    }

    public abstract boolean isInversionEnabled();
}

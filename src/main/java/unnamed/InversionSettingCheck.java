/*
 * Reports whether the secure accessibility display inversion setting is on. Only a stored value of
 * exactly 1 counts as on; any other value, or a missing setting, counts as off.
 */
package unnamed;

import android.provider.Settings;

public final class InversionSettingCheck
extends SettingCheck {
    public final io.flutter.view.b accessibilityView;
    public final String settingKey;

    public InversionSettingCheck(io.flutter.view.b accessibilityView) {
        super(accessibilityView, 2);
        this.accessibilityView = accessibilityView;
        this.settingKey = "accessibility_display_inversion_enabled";
    }

    @Override
    public final boolean isInversionEnabled() {
        boolean bl = true;
        try {
            // Settings.Secure.getInt without a default throws SettingNotFoundException when the
            // key is absent.
            int n = Settings.Secure.getInt(this.accessibilityView.f, this.settingKey);
            if (n != 1) {
                bl = false;
            }
            return bl;
        }
        catch (Settings.SettingNotFoundException settingNotFoundException) {
            return false;
        }
    }
}

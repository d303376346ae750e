/*
 * Activity hook that, when DISPLAY_CUTOUT_FLAG is on and no override value is set, lets a
 * single-window activity lay out into the display cutout and installs an insets listener; it also
 * reads the audio mode through WindowUtil.
 */
package unnamed;

import android.app.Activity;
import android.media.AudioManager;
import android.view.Window;
import android.view.WindowManager;

public class DisplayCutoutHandler extends ActivityHook {
    public DisplayCutoutHandler(int variant) {
        super(variant);
    }

    @Override
    public final void applyDisplayCutout(Activity activity) {
        Flag flag = Flags.DISPLAY_CUTOUT_FLAG;
        if ((Boolean) FlagRegistry.instance.values.get(flag) && ServiceRegistry.instance.stateProvider.get().overrideValue() == null) {
            // Multi-window activities are left untouched.
            if (activity.isInMultiWindowMode()) {
                return;
            }
            Window window = activity.getWindow();
            WindowManager.LayoutParams attributes = window.getAttributes();
            // Mode 1 is the platform's short-edges cutout mode; attributes are written back only
            // when the mode differs.
            if (1 != attributes.layoutInDisplayCutoutMode) {
                WindowUtil.setLayoutInDisplayCutoutMode(attributes, 1);
                window.setAttributes(attributes);
            }
            activity.getWindow().getDecorView().setOnApplyWindowInsetsListener(new InsetsListener(activity));
        }
    }

    @Override
    public final int getAudioMode(AudioManager audioManager) {
        return WindowUtil.queryAudioMode(audioManager);
    }
}

/*
 * Static wrappers that set spatialization options on an AudioAttributes.Builder: a fixed behavior,
 * a behavior chosen by the caller, or content marked as not already spatialized.
 */
package unnamed;

import android.media.AudioAttributes;

public abstract class SpatializationHelper {
    public static void disableSpatialization(AudioAttributes.Builder builder) {
        builder.setSpatializationBehavior(0);
    }

    public static void setSpatializationBehavior(AudioAttributes.Builder builder, int behavior) {
        builder.setSpatializationBehavior(behavior);
    }

    public static void disableContentSpatialization(AudioAttributes.Builder builder) {
        builder.setIsContentSpatialized(false);
    }
}

// Stand-in for the ads SDK's device and package helper: the hashed device id and the ad classes whose loadAd callers WireCodec looks for.
package unnamed;

import android.content.Context;
import android.provider.Settings;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

public final class PackageHelper {
    public static final String BANNER_CLASS_NAME = "com.google.android.gms.ads.AdView";
    public static final String INTERSTITIAL_CLASS_NAME = "com.google.android.gms.ads.interstitial.InterstitialAd";
    public static final String REWARDED_CLASS_NAME = "com.google.android.gms.ads.rewarded.RewardedAd";
    public static final String NATIVE_CLASS_NAME = "com.google.android.gms.ads.AdLoader";
    public static final String APP_OPEN_CLASS_NAME = "com.google.android.gms.ads.appopen.AppOpenAd";

    /** The upper-case MD5 of the device's ANDROID_ID (or of "emulator" without one). */
    public static String getDeviceId(Context context) {
        String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        if (androidId == null) {
            androidId = "emulator";
        }
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(androidId.getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                hex.append(String.format("%02X", b & 0xff));
            }
            return hex.toString();
        } catch (Exception e) {
            return null;
        }
    }
}

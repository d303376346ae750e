/*
 * Handles the scheduled access-check broadcast: it builds an identity from the origin, userId and
 * deviceId extras and asks the shared access manager to restore access for it, dropping any
 * failure.
 */
package win.trassa.trassa_vpn.vpn;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import unnamed.AccessIdentity;
import unnamed.ObjectUtils;
import unnamed.VpnAccessManager;

public final class VpnAccessAlarmReceiver extends BroadcastReceiver {
	@Override
	public final void onReceive(Context context, Intent intent) {
		// Throws NullPointerException on a null context or intent.
		context.getClass();
		intent.getClass();
		if (!ObjectUtils.equal(intent.getAction(), "win.trassa.vpn.ACCESS_CHECK")) {
			return;
		}
		try {
			// A missing extra becomes an empty string, so the identity never holds null.
			AccessIdentity keyOfIdentity = new AccessIdentity(intent.getStringExtra("origin") != null ? intent.getStringExtra("origin") : "", intent.getStringExtra("userId") != null ? intent.getStringExtra("userId") : "", intent.getStringExtra("deviceId") != null ? intent.getStringExtra("deviceId") : "");
			VpnAccessManager.defaultCallbacks.forActivity(context).restoreAccess(keyOfIdentity);
		} catch (Exception e) {
			// Failures of the scheduled check are ignored.
		}
	}
}

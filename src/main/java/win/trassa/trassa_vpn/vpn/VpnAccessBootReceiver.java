/*
 * At boot, keeps this receiver alive with goAsync and hands its pending result to the access
 * manager's loadAccess through a TaskInvoker.
 */
package win.trassa.trassa_vpn.vpn;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import unnamed.ObjectUtils;
import unnamed.TaskInvoker;
import unnamed.VpnAccessManager;

public final class VpnAccessBootReceiver extends BroadcastReceiver {
	public static final int DEFAULT_CODE = 0;

	@Override
	public final void onReceive(Context context, Intent intent) {
		context.getClass();
		intent.getClass();
		if (!ObjectUtils.equal(intent.getAction(), "android.intent.action.BOOT_COMPLETED")) {
			return;
		}
		// Obtained before the work starts so the broadcast outlives this method.
		BroadcastReceiver.PendingResult goAsync = goAsync();
		try {
			VpnAccessManager.defaultCallbacks.forActivity(context).start(new TaskInvoker(10, goAsync));
		} catch (Exception e) {
			// Finished here only on failure; otherwise the pending result stays with the
			// TaskInvoker.
			goAsync.finish();
		}
	}
}

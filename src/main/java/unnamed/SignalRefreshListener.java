/*
 * Listener whose O, c, e and o0 callbacks each ask for a refresh only when their own qb3 flag,
 * read through k43.e.c, is true; X and b ignore their calls.
 */
package unnamed;

import android.content.Context;

public final class SignalRefreshListener implements p04, c24, wz3, oz3 {
	public final Context context;
	public final f84 messenger;

	public SignalRefreshListener(Context context, f84 messenger) {
		this.context = context;
		this.messenger = messenger;
	}

	@Override
	public final void O() {
		if (((Boolean) k43.e.c.a(qb3.N5)).booleanValue()) {
			scheduleRefresh(this.context);
		}
	}

	@Override
	public final void X(ll4 noticeRequest) {
	}

	/**
	 * The refresh also needs flag qb3.I5 and then runs an h93 task built from this listener and
	 * the context on the hp3.a executor.
	 */
	public final void scheduleRefresh(Context context) {
		if (((Boolean) k43.e.c.a(qb3.I5)).booleanValue()) {
			hp3.a.execute(new h93(this, 28, context));
		}
	}

	@Override
	public final void b(String shouldOverrideUrlLoadingRule) {
	}

	@Override
	public final void c(j53 loadMessageParams) {
		if (((Boolean) k43.e.c.a(qb3.L5)).booleanValue()) {
			scheduleRefresh(this.context);
		}
	}

	@Override
	public final void e() {
		if (((Boolean) k43.e.c.a(qb3.M5)).booleanValue()) {
			scheduleRefresh(this.context);
		}
	}

	@Override
	public final void o0(mm3 info) {
		if (((Boolean) k43.e.c.a(qb3.K5)).booleanValue()) {
			scheduleRefresh(this.context);
		}
	}
}

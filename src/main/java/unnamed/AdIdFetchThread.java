/*
 * Watchdog thread, started by its own constructor, that waits up to timeoutMillis on doneLatch. If
 * the latch is not counted down in time, or the wait is interrupted, it calls zza on the
 * AdvertisingIdClient and sets finished.
 */
package unnamed;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

public final class AdIdFetchThread extends Thread {
    /**
     * Held weakly, so this thread does not keep the client reachable; if the client has been
     * collected, nothing is called and finished stays false.
     */
    public final WeakReference clientRef;
    public final long timeoutMillis;
    public final CountDownLatch doneLatch;
    public boolean finished;

    public AdIdFetchThread(AdvertisingIdClient client, long timeoutMillis) {
        this.clientRef = new WeakReference(client);
        this.timeoutMillis = timeoutMillis;
        this.doneLatch = new CountDownLatch(1);
        this.finished = false;
        start();
    }

    @Override
    public final void run() {
        Reference reference = this.clientRef;
        try {
            if (!this.doneLatch.await(this.timeoutMillis, TimeUnit.MILLISECONDS)) {
                AdvertisingIdClient client = (AdvertisingIdClient) reference.get();
                if (client != null) {
                    client.zza();
                    this.finished = true;
                    return;
                }
            }
        } catch (InterruptedException e) {
            AdvertisingIdClient client = (AdvertisingIdClient) reference.get();
            if (client != null) {
                client.zza();
                this.finished = true;
            }
        }
    }
}

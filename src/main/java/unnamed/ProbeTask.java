package unnamed;

import android.net.Network;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.SocketTimeoutException;
import java.util.concurrent.Callable;

/**
 * TCP probe of one server for the preflight (kind 1): resolves the server's host and opens a TCP
 * connection to host:port within 3 s, both through the given physical network when there is one
 * (so the probe bypasses a running tunnel). Answers a ProbeOutcome; a failure is mapped to the
 * preflight error (DNS_ERROR or VPN_PREFLIGHT_FAILED with its ErrorCode) by WireCodec.
 */
public final class ProbeTask implements Callable {
    public final TraceRecorder events;
    public final Network network;
    public final Server server;

    public ProbeTask(int kind, TraceRecorder events, Network network, Server server) {
        this.events = events;
        this.network = network;
        this.server = server;
    }

    @Override
    public Object call() {
        long start = this.events.elapsedNanos();
        try {
            InetAddress[] addresses = this.network != null
                    ? this.network.getAllByName(this.server.host)
                    : InetAddress.getAllByName(this.server.host);
            Exception last = null;
            for (InetAddress address : addresses) {
                long left = 3000L - elapsedMs(start);
                if (left <= 0L) {
                    break;
                }
                Socket socket = new Socket();
                try {
                    if (this.network != null) {
                        this.network.bindSocket(socket);
                    }
                    socket.connect(new InetSocketAddress(address, this.server.port), (int) left);
                    return new ProbeOutcome(start, null, elapsedMs(start));
                } catch (Exception e) {
                    last = e;
                } finally {
                    socket.close();
                }
            }
            if (last == null) {
                last = new SocketTimeoutException("connect timed out");
            }
            return new ProbeOutcome(start, WireCodec.toPreflightError(last), elapsedMs(start));
        } catch (Exception e) {
            return new ProbeOutcome(start, WireCodec.toPreflightError(e), elapsedMs(start));
        }
    }

    private long elapsedMs(long start) {
        long elapsed = this.events.elapsedNanos() - start;
        return (elapsed < 0L ? 0L : elapsed) / 1000000L;
    }
}

package unnamed;

import android.app.Notification;
import android.app.Service;
import android.content.pm.ServiceInfo;

/**
 * Puts the VPN service in the foreground on API 34+, where the foreground service type must be
 * given; a VPN service is a system-exempted foreground service.
 */
public final class ForegroundStarter {

    private ForegroundStarter() {
    }

    public static void start(Service service, Notification notification) {
        service.startForeground(1001, notification, ServiceInfo.FOREGROUND_SERVICE_TYPE_SYSTEM_EXEMPTED);
    }
}

// Stands in for Play Core's service-connection handler holder: the handler its requests are posted to.
package unnamed;

import android.os.Handler;

public class HandlerHolder {
    private final Handler handler;

    public HandlerHolder(Handler handler) {
        this.handler = handler;
    }

    public Handler getHandler() {
        return handler;
    }
}

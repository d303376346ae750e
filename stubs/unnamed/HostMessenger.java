// Stands in for the Flutter embedding: the engine's messenger (DartMessenger). A caller playing the Dart side sends calls with dispatch and reads what the native side sent in invocations.
package unnamed;

import android.util.Log;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public final class HostMessenger implements MessageBus, ConnectionPool {
    /**
     * One native-to-Dart method call (method set) or plain message (method null), as sent.
     */
    public static final class Invocation {
        public final String channel;
        public final String method;
        public final Object arguments;

        public Invocation(String channel, String method, Object arguments) {
            this.channel = channel;
            this.method = method;
            this.arguments = arguments;
        }

        @Override
        public String toString() {
            return channel + "#" + method + "(" + arguments + ")";
        }
    }

    /**
     * The installed handler of each channel, by channel name.
     */
    public final Map<String, MethodCallHandler> handlers = new ConcurrentHashMap<>();
    /**
     * Everything the native side sent to the Dart side, in order.
     */
    public final List<Invocation> invocations = new CopyOnWriteArrayList<>();

    @Override
    public void setMethodCallHandler(String channel, MethodCallHandler handler) {
        if (handler == null) {
            this.handlers.remove(channel);
        } else {
            this.handlers.put(channel, handler);
        }
    }

    /**
     * Dart side: calls method on channel and gets the answer through result. As on the real
     * channel, a channel with no handler answers notImplemented and a RuntimeException thrown by
     * the handler becomes an "error" reply.
     */
    public void dispatch(String channel, String method, Object arguments, MethodResult result) {
        MethodCallHandler handler = this.handlers.get(channel);
        if (handler == null) {
            result.notImplemented();
            return;
        }
        try {
            handler.onMethodCall(new ChannelMessage(method, arguments), ResultCallback.of(result));
        } catch (RuntimeException e) {
            Log.e("MethodChannel#" + channel, "Failed to handle method call", e);
            result.error("error", e.getMessage(), Log.getStackTraceString(e));
        }
    }

    @Override
    public void invokeMethod(String channel, MethodCall call, MethodResult callback) {
        this.invocations.add(new Invocation(channel, call.method, call.arguments));
        if (callback != null) {
            // No Dart listener: the real engine answers with an empty reply, seen as notImplemented.
            callback.notImplemented();
        }
    }

    @Override
    public void send(String channel, Object message, BasicMessageChannel.Reply callback) {
        this.invocations.add(new Invocation(channel, null, message));
        if (callback != null) {
            // No Dart listener: the real engine replies with null.
            callback.reply(null);
        }
    }
}

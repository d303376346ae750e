// Stand-in for the webview plugin's generated reply handlers (pigeon): kind 2 answers WebViewClient.onReceivedClientCertRequest, kind 3 WebViewClient.requestLoading; each turns the Dart reply into a result for its sink.
package unnamed;

import java.util.List;

public final class ReplyCallback implements BasicMessageChannel.Reply {
    public final int kind;
    public final Function1 sink;

    public ReplyCallback(int kind, Function1 sink) {
        this.kind = kind;
        this.sink = sink;
    }

    @Override
    public void reply(Object reply) {
        String channel = this.kind == 2
                ? "dev.flutter.pigeon.webview_flutter_android.WebViewClient.onReceivedClientCertRequest"
                : "dev.flutter.pigeon.webview_flutter_android.WebViewClient.requestLoading";
        if (reply instanceof List) {
            List list = (List) reply;
            if (list.size() > 1) {
                this.sink.invoke(new ErrorWrapper(new FlutterError((String) list.get(0), (String) list.get(1), list.size() > 2 ? list.get(2) : null)));
            } else {
                this.sink.invoke(new ReplyWrapper(Unit.INSTANCE));
            }
        } else {
            this.sink.invoke(new ErrorWrapper(new FlutterError("channel-error", "Unable to establish connection on channel: '" + channel + "'.", "")));
        }
    }
}

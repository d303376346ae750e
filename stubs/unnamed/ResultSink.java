// Stand-in for the webview plugin's result callbacks (pigeon); kind 24 is the callback that ignores the result.
package unnamed;

public final class ResultSink implements Function1 {
    public ResultSink(int kind) {
    }

    @Override
    public Object invoke(Object result) {
        return Unit.INSTANCE;
    }
}

// Stands in for the Flutter embedding: MethodChannel.Result under the name ChannelDispatcher uses; the messenger hands every handler one.
package unnamed;

public interface ResultCallback extends MethodResult {
    static ResultCallback of(MethodResult result) {
        if (result instanceof ResultCallback) {
            return (ResultCallback) result;
        }
        return new ResultCallback() {
            @Override
            public void success(Object value) {
                result.success(value);
            }

            @Override
            public void error(String code, String message, Object details) {
                result.error(code, message, details);
            }

            @Override
            public void notImplemented() {
                result.notImplemented();
            }
        };
    }
}

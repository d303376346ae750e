// Stand-in for the Flutter embedding's KeyEventChannel response handler.
package unnamed;

public interface KeyEventResultCallback {
    void onHandled(boolean handled);
}

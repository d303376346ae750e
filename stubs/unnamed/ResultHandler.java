// Stand-in for the bundled webview plugin's result callback (a function of kotlin Result).
package unnamed;

public interface ResultHandler {
    Object invoke(ResultBox result);
}

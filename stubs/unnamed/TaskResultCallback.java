// Stand-in for a bundled plugin's task result callback (a function of kotlin Result).
package unnamed;

public interface TaskResultCallback {
    Object invoke(ResultBox result);
}

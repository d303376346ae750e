// Stand-in for the error value that Reporter.onError receives; no member is used.
package unnamed;

public class ErrorInfo {
}

// Stand-in for the profile installer's diagnostics callback (ProfileInstaller.DiagnosticsCallback).
package unnamed;

public interface InstallResultListener {
    void onDiagnostic();

    void onResultCode(int result, Object exception);
}

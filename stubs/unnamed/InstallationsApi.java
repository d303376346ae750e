// Stand-in for Firebase installations' interface (looked up in the component container).
package unnamed;

public interface InstallationsApi {
}

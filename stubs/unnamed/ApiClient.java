// Stand-in for a Play services API client, a library role of CompositeHandler.kt: only the members it calls.
package unnamed;

public interface ApiClient {
    int minApkVersion();
}

// Stand-in for Firebase's analytics connector interface (looked up in the component container; absent here).
package unnamed;

public interface AnalyticsApi {
}

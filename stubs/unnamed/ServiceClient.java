// Stand-in for the ads SDK's bound service client that TraceRecorder.releaseResources disconnects.
package unnamed;

public class ServiceClient implements Disconnectable {
    /** The client whose remote service is handed on once connected (CompositeHandler.onConnected). */
    public ServiceClient client = this;
    public Object service;

    public Object getService() {
        return this.service;
    }

    @Override
    public void disconnect() {
    }
}

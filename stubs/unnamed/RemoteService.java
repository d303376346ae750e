// Stand-in for a Play services remote service interface (IInterface), a library role of CompositeHandler.kt: only the members it calls.
package unnamed;

public interface RemoteService {
}

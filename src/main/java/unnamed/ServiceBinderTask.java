/*
 * Runs once a service binder arrives and resolves it to a RemoteService, either the local
 * implementation or a RemoteServiceProxy over the binder. The result is stored on the holder's
 * ServiceConnector, and the connector's death recipient is linked. The task then clears the bound
 * flag, runs the queued tasks in order and empties the queue.
 */
package unnamed;

import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

import java.util.ArrayList;

public final class ServiceBinderTask extends TaskBase {

    public final TaskHolder holder;

    public final IBinder binder;

    public ServiceBinderTask (TaskHolder requester, IBinder binder) {
        super ();
        this.holder = requester;
        this.binder = binder;
    }

    @Override
    public final void run () {
        ServiceConnector connector = (ServiceConnector) this.holder.owner;
        IBinder iBinder = this.binder;
        RemoteService service;
        if (iBinder == null) {
            service = null;
        } else {
            IInterface local = iBinder.queryLocalInterface ("com.google.android.play.core.appupdate.protocol.IAppUpdateService");
            // queryLocalInterface returns an object only when the binder lives in this process;
            // otherwise the proxy forwards calls through the binder.
            service = local instanceof RemoteService ? (RemoteService) local : new RemoteServiceProxy (iBinder);
        }
        connector.remoteService = service;
        ServiceLogger log = connector.log;
        log.debug ("linkToDeath");
        try {
            connector.remoteService.asBinder ().linkToDeath (connector.deathRecipient, 0);
        } catch (RemoteException e) {
            // A failed link is only logged, and the queued tasks still run.
            log.error (e, "linkToDeath failed");
        }
        connector.bound = false;
        ArrayList pendingTasks = connector.pendingTasks;
        // size is read once, so tasks queued while the loop runs are not run, but clear() below
        // still removes them.
        int size = pendingTasks.size ();
        for (int i = 0; i < size; i++) {
            ((Runnable) pendingTasks.get (i)).run ();
        }
        connector.pendingTasks.clear ();
    }
}

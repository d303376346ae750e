/*
 * Runs one of several deferred jobs chosen by kind, each casting the first, second and third
 * fields to types that depend on the branch. Kind 0 flushes and releases an audio track, reports
 * the outcome through a handler and drops one reference on a shared executor. Kind 1 merges extra
 * string pairs into a copy of a parameter map before dispatch. Kind 2 posts a message and may
 * flush a notifier, and kind 3 forwards an event to an optional listener. Any other kind builds a
 * parcel of service entries and sends it to a bound remote service.
 */
package unnamed;

import android.media.AudioTrack;
import android.os.DeadObjectException;
import android.os.Handler;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;
import android.text.TextUtils;
import android.util.Log;
import android.util.Pair;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;

public final class TaskRunnable implements Runnable {
    /**
     * Selects the branch in run(); every value other than 0 to 3 takes the remote-service branch.
     */
    public final int kind;
    public final Object first;
    public final Object second;
    public final Object third;

    @Override // java.lang.Runnable
    public final void run() {
        int i = this.kind;
        Object obj = this.third;
        Object obj2 = this.second;
        Object obj3 = this.first;
        int i2 = 0;
        switch (i) {
            case 0: {
                AudioTrack ac = (AudioTrack) obj3;
                Handler handler = (Handler) obj2;
                ReleaseListener listener = (ReleaseListener) obj;
                // If either audio call throws, the listener gets a task of kind 1 instead of 0.
                // The shared count is still decremented, and the error is rethrown only after that
                // cleanup.
                try {
                    ac.flush();
                    ac.release();
                } catch (Throwable th) {
                    // Posting is skipped when the handler's looper thread has ended, because
                    // nothing would run the callback.
                    if (handler.getLooper().getThread().isAlive()) {
                        handler.post(new CallbackTask(listener, 1));
                    }
                    // Each run of this branch releases one reference on the shared executor under
                    // the common lock. When the count reaches 0, the executor is shut down and the
                    // field is cleared.
                    synchronized (ExecutorHolder.lock) {
                        int count = ExecutorHolder.refCount - 1;
                        ExecutorHolder.refCount = count;
                        if (count == 0) {
                            ExecutorService executorService = ExecutorHolder.executor;
                            if (executorService != null) {
                                executorService.shutdown();
                                ExecutorHolder.executor = null;
                            } else {
                                throw null;
                            }
                        }
                    }
                    throw th;
                }
                // On the success path the listener receives a CallbackTask of kind 0.
                if (handler.getLooper().getThread().isAlive()) {
                    handler.post(new CallbackTask(listener, 0));
                }
                // This is the same release as on the failure path, so the count drops exactly once
                // whichever way the audio calls end.
                synchronized (ExecutorHolder.lock) {
                    int count2 = ExecutorHolder.refCount - 1;
                    ExecutorHolder.refCount = count2;
                    if (count2 == 0) {
                        ExecutorService executorService2 = ExecutorHolder.executor;
                        if (executorService2 != null) {
                            executorService2.shutdown();
                            ExecutorHolder.executor = null;
                        } else {
                            throw null;
                        }
                    }
                }
                return;
            }
            case 1:
                String str = (String) obj2;
                Pair[] pairArr = (Pair[]) obj;
                ParamHolder paramHolder = (ParamHolder) obj3;
                paramHolder.getClass();
                // Works on a copy, so the holder's own params map is not changed by the additions
                // below.
                ConcurrentHashMap concurrentHashMap = new ConcurrentHashMap(paramHolder.params);
                // The action entry goes in before the pairs, so a pair keyed "action" replaces it.
                // Empty or null values are skipped, which also keeps nulls out of the
                // ConcurrentHashMap, since it rejects them.
                if (!TextUtils.isEmpty("action") && !TextUtils.isEmpty(str)) {
                    concurrentHashMap.put("action", str);
                }
                // Later pairs overwrite earlier ones with the same key, and a pair whose key or
                // value is empty is ignored. For example, ("a","1") followed by ("a","") leaves
                // a=1.
                while (i2 < pairArr.length) {
                    Pair pair = pairArr[i2];
                    String str2 = (String) pair.first;
                    String str3 = (String) pair.second;
                    if (!TextUtils.isEmpty(str2) && !TextUtils.isEmpty(str3)) {
                        concurrentHashMap.put(str2, str3);
                    }
                    i2++;
                }
                paramHolder.dispatch(concurrentHashMap);
                return;
            case 2:
                Sender sender = (Sender) obj3;
                Message message = (Message) obj2;
                Result result = (Result) obj;
                ((Handler) sender.handler).post(new MessageTask(24, message));
                if (result.status != 2) {
                    ((Notifier) sender.notifier).flush();
                    return;
                }
                return;
            case 3:
                Reporter reporter = (Reporter) obj3;
                String str4 = (String) obj2;
                HashMap hashMap = (HashMap) obj;
                // Nothing happens when no listener is set.
                Listener listener = (ListenerImpl) reporter.listener;
                if (listener != null) {
                    listener.onEvent(str4, hashMap);
                    return;
                }
                return;
            default:
                HsdpClient hsdpClient = (HsdpClient) obj3;
                ArrayList arrayList = (ArrayList) obj2;
                TypedHolder typedHolder = (TypedHolder) obj;
                try {
                    if (false) {
                        throw (DeadObjectException) null;
                    }
                    // A null service means no connection is up, and the request is dropped without
                    // logging.
                    HsdpService hsdpService = (HsdpService) (IInterface) hsdpClient.connection.service;
                    if (hsdpService != null) {
                        String packageName = hsdpClient.context.getPackageName();
                        ArrayList arrayList2 = new ArrayList();
                        int size = arrayList.size();
                        // Each descriptor becomes a ParcelEntry holding its name, a label
                        // formatted from its name, extra and label, and its binder.
                        while (i2 < size) {
                            Object obj4 = arrayList.get(i2);
                            i2++;
                            ServiceDescriptor serviceDescriptor = (ServiceDescriptor) obj4;
                            String str5 = serviceDescriptor.name;
                            String str6 = serviceDescriptor.label;
                            String charSequence = HsdpUtils.format(str5, serviceDescriptor.extra, str6).toString();
                            IBinder binder = serviceDescriptor.binder;
                            arrayList2.add(new ParcelEntry(str5, charSequence, binder));
                        }
                        PrewarmCallback prewarmCallback = new PrewarmCallback(hsdpClient, typedHolder);
                        RemoteProxy proxy = (HsdpBinder) hsdpService;
                        // Parcel fields are read back by position, so the order of package name,
                        // entry list and then callback binder is part of the call's contract.
                        Parcel parcelObtainData = proxy.obtainData();
                        parcelObtainData.writeString(packageName);
                        parcelObtainData.writeTypedList(arrayList2);
                        int i3 = HsdpFlags.value;
                        parcelObtainData.writeStrongBinder(prewarmCallback);
                        // The call is made with transaction code 1. The callback binder written
                        // above carries the client and typedHolder, so the remote side has
                        // something to answer through.
                        proxy.transact(parcelObtainData, 1);
                        return;
                    }
                    return;
                } catch (DeadObjectException e) {
                    Log.e("HsdpClientImpl", "hsdpService is dead", e);
                    return;
                } catch (RemoteException e2) {
                    Log.e("HsdpClientImpl", "Failed to call hsdpService.prewarm", e2);
                    return;
                }
        }
    }

    /**
     * Arguments are stored in order as first, second and third; run() treats first as the main
     * object of each branch.
     */
    public TaskRunnable(int i, Object obj, Object obj2, Object obj3) {
        this.kind = i;
        this.first = obj;
        this.second = obj2;
        this.third = obj3;
    }
}

/*
 * One class serving as the callback for many unrelated interfaces: the int kind fixed at
 * construction picks the branch, and payload carries the object that branch casts and uses. The
 * no-argument constructor stores a two-int buffer for getViewBounds, the element constructor uses
 * kind 13, the long constructor uses kind 9 and stores a cached provider built from a graph of
 * source factories, and the generic constructors accept any kind. Most methods ignore kind and
 * cast payload to one fixed type, so an instance can only be used through the methods that match
 * what it was built with; other pairings fail with ClassCastException.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

import com.google.android.gms.tasks.Task;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CountDownLatch;

import org.json.JSONObject;

/**
 * Callback whose behaviour is selected by {@code kind}; {@code payload} holds the state used by that kind.
 */
public final class TaggedTaskHandler implements FutureResultCallback, ValueConsumer, AsyncTransform, ViewEventDelegate, TaskCompleteListener, RendererListener, JsonPayloadSource, EventHandler {
    /**
     * Read only by onError, handleResult, releaseView and handleEvent; the other methods do not
     * consult it.
     */
    public final int kind;
    /**
     * Not final: putValues installs a new CompactMap when it is null, and its type depends on the
     * constructor and kind used.
     */
    public Object payload;

    private final void logError(Throwable e) {
    }

    @Override
    public void onError(Throwable e) {
        // Only kind 0 acts, reporting the throwable when the omid flag reads true; kind 1 and
        // every other kind drop the error.
        switch (kind) {
            case 0: {
                ConfigFlag flag = ConfigFlags.logOmidNativeDisplayErrors;
                if (((Boolean) ClientSingleton.instance.flagReader.read(flag)).booleanValue()) {
                    AdsRuntime.instance.errorReporter.report("omid native display exp", e);
                    return;
                }
                return;
            }
            case 1:
            default:
        }
    }

    @Override
    public void handleResult(Object o) {
        // Kind 7 delivers a stored load result to the listener argument, kind 12 releases the
        // argument, and any other kind, including 13 from the element constructor, hands the
        // stored element to the visitor argument.
        switch (kind) {
            case 7: {
                LoadListener listener = (LoadListener) o;
                LoadContext loadContext = (LoadContext) payload;
                AdRequest adRequest = (AdRequest) loadContext.request;
                listener.deliver(loadContext.result);
                return;
            }
            case 12: {
                ReleasableResource resource = (ReleasableResource) o;
                int level = SdkConstants.sdkLevel;
                resource.release();
                return;
            }
            default: {
                ElementVisitor visitor = (ElementVisitor) o;
                StoredElement element = (StoredElement) payload;
                visitor.visit(element);
                return;
            }
        }
    }

    public JSONObject getViewBounds(View view) {
        // A null view yields an all-zero rectangle instead of reading the buffer.
        if (view == null) {
            return ViewBoundsJson.create(0, 0, 0, 0);
        }
        // The buffer from the no-argument constructor is reused; getLocationOnScreen writes x into
        // index 0 and y into index 1, overwriting the previous call's values.
        int[] location = (int[]) payload;
        int width = view.getWidth();
        int height = view.getHeight();
        view.getLocationOnScreen(location);
        return ViewBoundsJson.create(location[0], location[1], width, height);
    }

    public TaggedTaskHandler(ElementOwner owner, StoredElement element) {
        // Kind 13 reaches the default branch of handleResult, which visits this element.
        this.kind = 13;
        this.payload = element;
    }

    @Override
    public PendingResult requestInitialization(InitRequest request) {
        // Payload must be an InitHolder; every check and update below runs under the initializer's
        // lock, so concurrent requests see a single start.
        Initializer initializer = (Initializer) ((InitHolder) this.payload).initializer;
        String requestId = request.requestId;
        synchronized (initializer.lock) {
            int state = initializer.state;
            // Only states 1 and 3 accept a request; any other state returns a failed result
            // carrying InitError(2).
            if (state != 1 && state != 3) {
                return ResultHelpers.failed(new InitError(2));
            }
            // A repeated request after the start receives the same pending result, so the
            // stopwatch starts and the completion listener is added only once.
            if (initializer.started) {
                return initializer.result;
            }
            // Moving to state 3 lets later calls pass the state check and return through started.
            initializer.state = 3;
            initializer.started = true;
            initializer.requestId = requestId;
            initializer.stopwatch.start();
            SettableResult result = initializer.result;
            // The completion task runs on the direct executor once the result's delegate
            // completes.
            result.delegate.addListener(new InitCompletionTask(initializer, 0), AdExecutors.direct);
            return result;
        }
    }

    @Override
    public void onTouchEvent(MotionEvent motionEvent) {
    }

    @Override
    public synchronized void onViewAttached(View view) {
        // A null payload makes attach, pause and resume no-ops; otherwise each call is forwarded
        // to the wrapped delegate under this handler's lock.
        ViewEventDelegate delegate = (ViewEventDelegate) this.payload;
        if (delegate != null) {
            delegate.onViewAttached(view);
        }
    }

    public void putValues(Object obj, Object... values) {
        Iterable list = Arrays.asList(values);
        // A null key throws with the values in the message, e.g. values 1 and 2 give "null key in
        // entry: null=[1, 2]".
        if (obj == null) {
            StringBuilder str = new StringBuilder("[");
            Iterator i = list.iterator();
            for (boolean first = true; i.hasNext(); first = false) {
                if (!first) {
                    str.append(", ");
                }
                str.append(i.next());
            }
            String str2 = "null key in entry: null=".concat(str.append(']').toString());
            throw new NullPointerException(str2);
        }
        Iterator i = list.iterator();
        // With no values nothing is created, so a key enters the map only when there is at least
        // one value to add.
        if (i.hasNext()) {
            CompactMap map = (CompactMap) this.payload;
            if (map == null) {
                map = new CompactMap();
                this.payload = map;
            }
            ValueSetBuilder builder = (ValueSetBuilder) map.get(obj);
            if (builder == null) {
                // The list comes from Arrays.asList, which is a List, so the size hint here is 4.
                int capacity = list instanceof Set ? Math.max(4, ((Set) list).size()) : 4;
                builder = ValueSets.builderWithExpectedSize(capacity);
                CompactMap map2 = (CompactMap) this.payload;
                if (map2 == null) {
                    map2 = new CompactMap();
                    this.payload = map2;
                }
                map2.put(obj, builder);
            }
            while (i.hasNext()) {
                Object next = i.next();
                EntryChecks.checkEntryNotNull(obj, next);
                builder.add(next);
            }
        }
    }

    @Override
    public void releaseView() {
        // Kind 1 unregisters the video media view from the engine's bridge; any other kind clears
        // the host's renderer under the host's lock, undoing attachRenderer.
        switch (this.kind) {
            default: {
                RendererHost host = (RendererHost) this.payload;
                synchronized (host) {
                    host.renderer = null;
                }
                return;
            }
            case 1: {
                NativeAdEngine engine = ((MediaViewHolder) this.payload).engine;
                // A holder without an engine makes release a no-op.
                if (engine != null) {
                    synchronized (engine) {
                        engine.bridge.unregisterView("_videoMediaView");
                    }
                }
                return;
            }
        }
    }

    @Override
    public synchronized void pauseDelegate() {
        ViewEventDelegate delegate = (ViewEventDelegate) this.payload;
        if (delegate != null) {
            delegate.pauseDelegate();
        }
    }

    @Override
    public synchronized void resumeDelegate() {
        ViewEventDelegate delegate = (ViewEventDelegate) this.payload;
        if (delegate != null) {
            delegate.resumeDelegate();
        }
    }

    public TaggedTaskHandler() {
        // Kind 8 with a two-element buffer that getViewBounds fills with screen coordinates.
        this.kind = 8;
        this.payload = new int[2];
    }

    @Override
    public void attachRenderer(RendererBase rendererBase) {
        RendererHost host = (RendererHost) this.payload;
        Renderer renderer = (Renderer) rendererBase;
        // Storing, the optional settings copy and start all happen under the host lock, the same
        // lock releaseView takes, so a release cannot interleave with this sequence.
        synchronized (host) {
            host.renderer = renderer;
            ConfigFlag flag = ConfigFlags.copyRendererSettings;
            ClientSingleton client = ClientSingleton.instance;
            if (((Boolean) client.flagReader.read(flag)).booleanValue()) {
                // The renderer takes the host's settings only when the flag reads true, and always
                // before it starts.
                renderer.config.settings = host.settings;
            }
            host.renderer.start();
        }
    }

    @Override
    public JSONObject getExtras() {
        return null;
    }

    public TaggedTaskHandler(SourceComponent component, StartRequest startRequest, Context context, View view, Activity activity, String str, HashMap hashMap, RequestInfo requestInfo, SignalOptions signalOptions) {
        // Each argument is wrapped in a ValueFactory (nullable wrappers for str, view and
        // activity), combined with the component's and request's providers into source factories,
        // grouped into three SetProviderFactory sets, and finally stored as one CachedProvider
        // over a SourceSetFactory.
        this.kind = 9;
        ValueFactory optionsFactory = ValueFactory.of(signalOptions);
        ValueFactory strFactory = ValueFactory.ofNullable(str);
        ValueFactory requestFactory = ValueFactory.of(requestInfo);
        CachedProvider configProvider = (CachedProvider) startRequest.configProvider;
        ValueFactory baseFactory = (ValueFactory) component.baseFactory;
        CachedProvider workerProvider = (CachedProvider) component.workerProvider;
        IndexedSourceFactory indexedSource0 = new IndexedSourceFactory(0, configProvider, workerProvider, requestFactory, baseFactory);
        VariantSourceFactory variantSource2 = new VariantSourceFactory(requestFactory, configProvider, workerProvider, 2);
        ValueFactory mapFactory = ValueFactory.of(hashMap);
        CachedProvider configProvider2 = (CachedProvider) startRequest.configProvider;
        CachedProvider workerProvider2 = (CachedProvider) component.workerProvider;
        MappedSourceFactory mappedSource = new MappedSourceFactory(requestFactory, configProvider2, mapFactory, workerProvider2);
        ValueFactory auxFactory = (ValueFactory) component.auxFactory;
        IndexedSourceFactory indexedSource1 = new IndexedSourceFactory(1, configProvider2, workerProvider2, requestFactory, auxFactory);
        PairedSourceFactory pairedSource1 = new PairedSourceFactory(requestFactory, configProvider2, optionsFactory, mapFactory, workerProvider2, 1);
        VariantSourceFactory variantSource3 = new VariantSourceFactory(requestFactory, configProvider2, workerProvider2, 3);
        ValueFactory contextFactory = ValueFactory.of(context);
        CachedProvider configProvider3 = (CachedProvider) startRequest.configProvider;
        CachedProvider workerProvider3 = (CachedProvider) component.workerProvider;
        ContextSourceFactory contextSource = new ContextSourceFactory(requestFactory, configProvider3, optionsFactory, contextFactory, mapFactory, workerProvider3);
        ValueFactory baseFactory2 = (ValueFactory) component.baseFactory;
        ValueFactory auxFactory2 = (ValueFactory) component.auxFactory;
        ConfiguredSourceFactory configuredSource = new ConfiguredSourceFactory(requestFactory, configProvider3, mapFactory, baseFactory2, optionsFactory, auxFactory2, workerProvider3);
        IndexedSourceFactory indexedSource2 = new IndexedSourceFactory(2, configProvider3, workerProvider3, requestFactory, baseFactory2);
        int marker = SetProviderFactory.marker;
        // First set: 11 factories and none view-bound; most of these instances are shared with the
        // later two sets.
        ArrayList sources = new ArrayList(11);
        List emptyList = Collections.EMPTY_LIST;
        sources.add(indexedSource0);
        sources.add(variantSource2);
        sources.add(mappedSource);
        sources.add(indexedSource1);
        sources.add(pairedSource1);
        sources.add(variantSource3);
        sources.add(contextSource);
        sources.add(configuredSource);
        sources.add(indexedSource2);
        KindedFactory kindedFactory = new KindedFactory(requestFactory, configProvider3, mapFactory, baseFactory2, workerProvider3, 21);
        MappedSourceFactory mappedSource2 = new MappedSourceFactory(requestFactory, mapFactory, auxFactory2, workerProvider3);
        sources.add(kindedFactory);
        sources.add(mappedSource2);
        SetProviderFactory sourceSet = new SetProviderFactory(sources, emptyList);
        ValueFactory viewFactory = ValueFactory.ofNullable(view);
        ValueFactory activityFactory = ValueFactory.ofNullable(activity);
        CachedProvider configProvider4 = (CachedProvider) startRequest.configProvider;
        CachedProvider workerProvider4 = (CachedProvider) component.workerProvider;
        PairedSourceFactory pairedSource0 = new PairedSourceFactory(requestFactory, configProvider4, viewFactory, activityFactory, workerProvider4, 0);
        // Wrapped once and shared by both ViewSourceFactory instances, so they draw on the same
        // cached provider.
        CachedProvider contextBound = CachedProvider.wrap(new ContextBoundFactory(contextFactory, 7));
        ViewSourceFactory viewSource = new ViewSourceFactory(requestFactory, configProvider4, contextBound, viewFactory, workerProvider4);
        // Second set: the two MappedSourceFactory entries are replaced by the view and activity
        // pair and the view source, giving 11 entries.
        ArrayList sources2 = new ArrayList(11);
        List emptyList2 = Collections.EMPTY_LIST;
        sources2.add(indexedSource0);
        sources2.add(variantSource2);
        sources2.add(indexedSource1);
        sources2.add(pairedSource0);
        sources2.add(viewSource);
        sources2.add(pairedSource1);
        sources2.add(variantSource3);
        sources2.add(contextSource);
        sources2.add(configuredSource);
        sources2.add(indexedSource2);
        sources2.add(kindedFactory);
        SetProviderFactory sourceSet2 = new SetProviderFactory(sources2, emptyList2);
        CachedProvider configProvider5 = (CachedProvider) startRequest.configProvider;
        CachedProvider workerProvider5 = (CachedProvider) component.workerProvider;
        ViewSourceFactory viewSource2 = new ViewSourceFactory(requestFactory, configProvider5, mapFactory, contextBound, workerProvider5);
        // Third set: the second set's 11 entries plus viewSource2, giving 12.
        ArrayList sources3 = new ArrayList(12);
        List emptyList3 = Collections.EMPTY_LIST;
        sources3.add(indexedSource0);
        sources3.add(variantSource2);
        sources3.add(indexedSource1);
        sources3.add(pairedSource0);
        sources3.add(viewSource);
        sources3.add(pairedSource1);
        sources3.add(variantSource3);
        sources3.add(contextSource);
        sources3.add(configuredSource);
        sources3.add(indexedSource2);
        sources3.add(kindedFactory);
        sources3.add(viewSource2);
        SetProviderFactory sourceSet3 = new SetProviderFactory(sources3, emptyList3);
        CachedProvider loaderProvider = (CachedProvider) component.loaderProvider;
        CachedProvider storeProvider = (CachedProvider) component.storeProvider;
        CachedProvider configProvider6 = (CachedProvider) startRequest.configProvider;
        CachedProvider workerProvider6 = (CachedProvider) component.workerProvider;
        // The final factory receives all three sets; the repeated reads of
        // startRequest.configProvider and component.workerProvider above return the same fields
        // each time.
        this.payload = CachedProvider.wrap(new SourceSetFactory(loaderProvider, storeProvider, configProvider6, optionsFactory, strFactory, requestFactory, sourceSet, sourceSet2, sourceSet3, workerProvider6));
    }

    /**
     * Leaves payload null; before it is set, only paths that tolerate null, such as
     * onViewAttached, pauseDelegate, resumeDelegate and putValues, can run.
     */
    public TaggedTaskHandler(int kind) {
        this.kind = kind;
    }

    public TaggedTaskHandler(int kind, Object payload) {
        this.kind = kind;
        this.payload = payload;
    }

    @Override
    public void onComplete(Task task) {
        ((CountDownLatch) this.payload).countDown();
    }

    @Override
    public void handleEvent(Object obj) {
        // Kind 0 stores the ad info and settles the engine's pending result; any other kind marks
        // the target handled and fires the coordinator's signal.
        switch (kind) {
            case 0: {
                NativeAdEngine engine = (NativeAdEngine) this.payload;
                AdInfo adInfo = (AdInfo) obj;
                AdState state = engine.state;
                // The info is written and the pending result read in two separate locked sections
                // on the same state object.
                synchronized (state) {
                    state.info = adInfo;
                }
                AdState state2 = engine.state;
                SettableResult pending;
                synchronized (state2) {
                    pending = state2.pendingResult;
                }
                // A created session fulfils the pending result; a null session cancels it without
                // interrupting, and with no pending result nothing further happens.
                Session session = engine.createSession("Google", true);
                if (session != null && pending != null) {
                    pending.set(session);
                    return;
                } else if (pending != null) {
                    pending.cancel(false);
                    return;
                } else {
                    return;
                }
            }
            default: {
                EventTarget target = (EventTarget) obj;
                target.handled = true;
                ((Coordinator) this.payload).signal.fire();
                return;
            }
        }
    }

    @Override
    public JSONObject getAdditionalJson() {
        return null;
    }
}

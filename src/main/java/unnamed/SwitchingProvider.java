/*
 * Supplies one of many objects from a single Supplier type: get() picks a branch by switchId and
 * builds that object from the three LazyProvider fields, casting each one to the concrete provider
 * type the branch expects. Ids 0 to 28 have their own branches, and any other id falls through to
 * building a Pipeline. Several branches hand off to the create helpers below, and branch 17 calls
 * createStorage on another SwitchingProvider held as its source provider, so instances nest.
 * Nothing is cached in this class, and each get() call resolves its inputs and runs its branch
 * again.
 */
package unnamed;

import android.content.Context;
import android.view.ViewGroup;

import java.lang.ref.WeakReference;
import java.util.Collections;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.Executor;
import java.util.concurrent.ScheduledExecutorService;

import org.json.JSONObject;

public final class SwitchingProvider
implements Supplier {
    /**
     * Selects the branch of get(); an instance must be built with providers whose concrete types
     * match that branch, or get() fails with a ClassCastException.
     */
    public final int switchId;
    public final LazyProvider sourceProvider;
    public final LazyProvider secondProvider;
    public final LazyProvider thirdProvider;

    /**
     * The switch id is stored without a range check, and an id outside 0 to 28 is not rejected but
     * selects the Pipeline branch.
     */
    public SwitchingProvider(LazyProvider sourceProvider, LazyProvider secondProvider, LazyProvider thirdProvider, int switchId) {
        this.switchId = switchId;
        this.sourceProvider = sourceProvider;
        this.secondProvider = secondProvider;
        this.thirdProvider = thirdProvider;
    }

    // Each switch id builds a different dependency from the three providers.
    @Override
    public final Object get() {
        Object object = null;
        switch (this.switchId) {
            case 0: {
                // Branch 0 reads the three ProviderField values directly instead of calling get(),
                // and builds the handler from the second provider's logger.
                Config config = (Config)((ProviderField)this.sourceProvider).value;
                Logger logger = (Logger)((ProviderField)this.secondProvider).value;
                Reader reader = (Reader)((ProviderField)this.thirdProvider).value;
                return new LoggingHandler(logger);
            }
            case 1: {
                ResponseInfo responseInfo = ((ProviderRef)this.sourceProvider).getResponseInfo();
                JSONObject jSONObject = (JSONObject)((CachingProvider)this.secondProvider).get();
                String string = (String)this.thirdProvider.get();
                // The literal comes first, so a null string from the third provider simply yields
                // false.
                boolean bl = "native".equals(string);
                Flag flag = Settings.instance.flag;
                // A fresh random UUID on each call gives each Session its own id.
                String string2 = UUID.randomUUID().toString();
                return new Session(string2, responseInfo, string, jSONObject, bl);
            }
            case 2: {
                Dispatcher dispatcher = (Dispatcher)((DispatcherModule)this.sourceProvider).component.dispatcher;
                ErrorTracker errorTracker = (ErrorTracker)this.secondProvider.get();
                AdConfiguration configuration = ((ConfigurationModule)this.thirdProvider).getConfiguration();
                // Branch 2 takes the dispatcher straight from the DispatcherModule's component and
                // the configuration from the ConfigurationModule.
                return new DispatchTask(dispatcher, errorTracker, configuration);
            }
            case 3: {
                Context context = (Context)this.sourceProvider.get();
                ResponseInfo responseInfo = ((ProviderRef)this.secondProvider).getResponseInfo();
                AdConfiguration configuration = ((ConfigurationModule)this.thirdProvider).getConfiguration();
                ListenerInfo listenerInfo = configuration.listenerInfo;
                // With no listener info the branch returns null instead of a binding; when slot
                // info is missing, the slot name keeps the initial null held in object.
                if (listenerInfo != null) {
                    SlotInfo slotInfo = configuration.slotInfo;
                    if (slotInfo != null) {
                        object = slotInfo.name;
                    }
                    return new ListenerBinding(context, responseInfo, listenerInfo, (String)object);
                }
                return null;
            }
            case 4: {
                // The listener set wraps the value from the SetModule's own set provider, while
                // the second provider supplies a separate set.
                ListenerSet listenerSet = new ListenerSet(((SetModule)this.sourceProvider).setProvider.get());
                Set set = ((SetProvider)this.secondProvider).get();
                // Branches read the shared I/O scheduler from Schedulers each time and pass it
                // through Checks.checkNotNull before use.
                Scheduler scheduler = Schedulers.ioScheduler;
                Checks.checkNotNull(scheduler);
                ScheduledExecutorService scheduledExecutorService = (ScheduledExecutorService)this.thirdProvider.get();
                return new ListenerDispatcher(listenerSet, set, scheduler, scheduledExecutorService);
            }
            case 5: {
                Set set = ((SetProvider)this.sourceProvider).get();
                AdConfiguration configuration = ((ConfigurationModule)this.secondProvider).getConfiguration();
                ResponseMetadata responseMetadata = ((ConfigurationModule)this.thirdProvider).getMetadata();
                // Branches 5 and 6 both build a listener over a set from a SetProvider together
                // with the current configuration from a ConfigurationModule.
                return new ConfigListener(set, configuration, responseMetadata);
            }
            case 6: {
                Context context = (Context)this.sourceProvider.get();
                Set set = ((SetProvider)this.secondProvider).get();
                AdConfiguration configuration = ((ConfigurationModule)this.thirdProvider).getConfiguration();
                return new ContextListener(context, set, configuration);
            }
            case 7: {
                ContainerInfo containerInfo = ((ViewBinder)this.sourceProvider).createContainerInfo();
                // The client state comes from the ClientModule's state provider, not from the
                // module's own get(), and is passed through Checks.checkNotNull.
                ClientState clientState = (ClientState)((ClientModule)this.secondProvider).stateProvider.get();
                Checks.checkNotNull(clientState);
                Executor executor = (Executor)this.thirdProvider.get();
                Scheduler scheduler = Schedulers.ioScheduler;
                Checks.checkNotNull(scheduler);
                return new ClientTask(containerInfo, clientState, executor, scheduler);
            }
            case 8: {
                return this.createFetcher();
            }
            case 9: {
                // The mode picks which FormatProvider builds the result: 1 decrements to 0 and
                // selects the source provider, while any other nonzero mode, such as 2
                // decrementing to 1, selects the second; a mode of 0 ends in throw null, a
                // NullPointerException.
                int mode = ((ViewStateProvider)this.thirdProvider).getViewState().options.mode;
                if (mode == 0) {
                    throw null;
                }
                return --mode != 0 ? ((FormatProvider)this.secondProvider).create() : ((FormatProvider)this.sourceProvider).create();
            }
            case 10: {
                // The app id is passed through Checks.checkNotNull before the listener set is
                // built.
                String appId = ((RequestParams)((RequestHolder)this.sourceProvider).component.params).appId;
                Checks.checkNotNull(appId);
                Context context = ((ContextProvider)this.secondProvider).getContext();
                Scheduler scheduler = Schedulers.ioScheduler;
                Checks.checkNotNull(scheduler);
                Map map = (Map)((MapProvider)this.thirdProvider).get();
                FlagKey clearcutLogging = FlagKeys.clearcutLogging;
                Set set;
                // When the flag reads true the result is a one-element set holding a sink over a
                // newly built log writer, otherwise an empty set; in either case the set is
                // checked at the end.
                if ((Boolean)FlagRegistry.instance.reader.read(clearcutLogging)) {
                    TraceRecorder traceRecorder = new TraceRecorder(context, 6);
                    ClearcutLogWriter clearcutLogger = new ClearcutLogWriter(traceRecorder);
                    // The writer is locked while its builder is changed, and the change is made
                    // only when the writer reports itself enabled.
                    synchronized (clearcutLogger) {
                        if (clearcutLogger.enabled) {
                            try {
                                LiteBuilder builder = clearcutLogger.builder;
                                // prepareWrite runs on the builder before its message is read, so
                                // the app id lands on whatever message the builder holds after
                                // that call.
                                builder.prepareWrite();
                                ((LogEvent)builder.message).setAppId(appId);
                            }
                            catch (NullPointerException e) {
                                // A NullPointerException while setting the app id is reported and
                                // swallowed, so the sink and set are still returned.
                                Settings.instance.errorReporter.report("AdMobClearcutLogger.modify", e);
                            }
                        }
                    }
                    ClearcutSink clearcutSink = new ClearcutSink(clearcutLogger, map);
                    // Collections.singleton gives an immutable one-element set pairing the sink
                    // with the I/O scheduler.
                    set = Collections.singleton(new ListenerEntry(clearcutSink, scheduler));
                } else {
                    set = Collections.emptySet();
                }
                Checks.checkNotNull(set);
                return set;
            }
            case 11: {
                Scheduler scheduler = Schedulers.ioScheduler;
                Checks.checkNotNull(scheduler);
                EventClock eventClock = (EventClock)this.sourceProvider.get();
                DataProvider dataProvider = ((DataModule)this.secondProvider).getData();
                CountedBuffer countedBuffer = new CountedBuffer(4);
                Context context = ((ContextProvider)this.thirdProvider).getContext();
                // Branch 11 combines the I/O scheduler, an event clock, data from the DataModule,
                // a new CountedBuffer and a context into a DataTask.
                return new DataTask(scheduler, eventClock, dataProvider, countedBuffer, context);
            }
            case 12: {
                Context context = ((ContextProvider)this.sourceProvider).getContext();
                WeakReference weakReference = ((ReferenceModule)this.secondProvider).holder.reference;
                // The check applies to the WeakReference object itself as passed in.
                Checks.checkNotNull(weakReference);
                ViewTracker viewTracker = (ViewTracker)((CachingProvider)this.thirdProvider).get();
                Scheduler scheduler = Schedulers.ioScheduler;
                Checks.checkNotNull(scheduler);
                return new TrackedViewTask(context, weakReference, viewTracker, scheduler);
            }
            case 13: {
                return this.createSessionManager();
            }
            case 14: {
                return this.createViewHolder();
            }
            case 15: {
                ContextModule contextModule = (ContextModule)this.sourceProvider;
                Scheduler scheduler = Schedulers.ioScheduler;
                Checks.checkNotNull(scheduler);
                Context context = contextModule.contextProvider.getContext();
                // Branches 15 to 25 each wrap one loader, signal or presenter in a TimedLoader
                // with the cached config and error tracker; branches 16, 18, 20 and 23 pass
                // Integer.MAX_VALUE where the others pass a timeout read from SignalTimeouts.
                ContextLoader contextLoader = new ContextLoader(scheduler, context, 2);
                Config config = (Config)((CachingProvider)this.secondProvider).get();
                Checks.checkNotNull(scheduler);
                ErrorTracker errorTracker = (ErrorTracker)((CachingProvider)this.thirdProvider).get();
                // The timeout value is read from SignalTimeouts each time get() runs, not when
                // this provider is built.
                long l10 = (Long)SignalTimeouts.contextTimeout.getValue();
                return new TimedLoader(contextLoader, l10, config, scheduler, errorTracker);
            }
            case 16: {
                Context context = ((ContextModule)this.sourceProvider).contextProvider.getContext();
                Scheduler scheduler = Schedulers.ioScheduler;
                Checks.checkNotNull(scheduler);
                // Unlike branch 15, this ContextLoader is built with the context before the
                // scheduler and with a different final argument, and it gets no configured
                // timeout.
                ContextLoader contextLoader = new ContextLoader(context, scheduler, 6);
                Config config = (Config)((CachingProvider)this.secondProvider).get();
                Checks.checkNotNull(scheduler);
                ErrorTracker errorTracker = (ErrorTracker)((CachingProvider)this.thirdProvider).get();
                return new TimedLoader(contextLoader, Integer.MAX_VALUE, config, scheduler, errorTracker);
            }
            case 17: {
                // The storage presenter comes from the source provider, itself a
                // SwitchingProvider, so createStorage uses that provider's three fields rather
                // than this one's.
                Presenter viewHolder = ((SwitchingProvider)this.sourceProvider).createStorage();
                Config config = (Config)((CachingProvider)this.secondProvider).get();
                Scheduler scheduler = Schedulers.ioScheduler;
                Checks.checkNotNull(scheduler);
                ErrorTracker errorTracker = (ErrorTracker)((CachingProvider)this.thirdProvider).get();
                long l11 = (Long)SignalTimeouts.storageTimeout.getValue();
                return new TimedLoader(viewHolder, l11, config, scheduler, errorTracker);
            }
            case 18: {
                Context context = ((ContextProvider)((ContextSignalModule)this.sourceProvider).contextProvider).getContext();
                // The signal is built from the context module's nested context provider, which is
                // cast to ContextProvider.
                BasicSignal basicSignal = new BasicSignal(0, context);
                Config config = (Config)((CachingProvider)this.secondProvider).get();
                Scheduler scheduler = Schedulers.ioScheduler;
                Checks.checkNotNull(scheduler);
                ErrorTracker errorTracker = (ErrorTracker)((CachingProvider)this.thirdProvider).get();
                return new TimedLoader(basicSignal, Integer.MAX_VALUE, config, scheduler, errorTracker);
            }
            case 19: {
                Signal signal = ((SignalFactory)this.sourceProvider).get();
                Config config = (Config)((CachingProvider)this.secondProvider).get();
                Scheduler scheduler = Schedulers.ioScheduler;
                Checks.checkNotNull(scheduler);
                ErrorTracker errorTracker = (ErrorTracker)((CachingProvider)this.thirdProvider).get();
                long l12 = (Long)SignalTimeouts.factoryTimeout.getValue();
                return new TimedLoader(signal, l12, config, scheduler, errorTracker);
            }
            case 20: {
                Signal signal = ((DefaultSignalFactory)this.sourceProvider).get();
                Config config = (Config)((CachingProvider)this.secondProvider).get();
                Scheduler scheduler = Schedulers.ioScheduler;
                Checks.checkNotNull(scheduler);
                ErrorTracker errorTracker = (ErrorTracker)((CachingProvider)this.thirdProvider).get();
                return new TimedLoader(signal, Integer.MAX_VALUE, config, scheduler, errorTracker);
            }
            case 21: {
                ContextLoader contextLoader = ((PrimaryLoaderFactory)this.sourceProvider).get();
                Config config = (Config)((CachingProvider)this.secondProvider).get();
                Scheduler scheduler = Schedulers.ioScheduler;
                Checks.checkNotNull(scheduler);
                ErrorTracker errorTracker = (ErrorTracker)((CachingProvider)this.thirdProvider).get();
                long l13 = (Long)SignalTimeouts.primaryLoaderTimeout.getValue();
                return new TimedLoader(contextLoader, l13, config, scheduler, errorTracker);
            }
            case 22: {
                Signal signal = ((SignalBuilder)this.sourceProvider).get();
                Config config = (Config)((CachingProvider)this.secondProvider).get();
                Scheduler scheduler = Schedulers.ioScheduler;
                Checks.checkNotNull(scheduler);
                ErrorTracker errorTracker = (ErrorTracker)((CachingProvider)this.thirdProvider).get();
                long l14 = (Long)SignalTimeouts.builderTimeout.getValue();
                return new TimedLoader(signal, l14, config, scheduler, errorTracker);
            }
            case 23: {
                Loader loader = ((LoaderFactory)this.sourceProvider).get();
                Config config = (Config)((CachingProvider)this.secondProvider).get();
                Scheduler scheduler = Schedulers.ioScheduler;
                Checks.checkNotNull(scheduler);
                ErrorTracker errorTracker = (ErrorTracker)((CachingProvider)this.thirdProvider).get();
                return new TimedLoader(loader, Integer.MAX_VALUE, config, scheduler, errorTracker);
            }
            case 24: {
                Presenter viewHolder = ((PresenterFactory)this.sourceProvider).get();
                Config config = (Config)((CachingProvider)this.secondProvider).get();
                Scheduler scheduler = Schedulers.ioScheduler;
                Checks.checkNotNull(scheduler);
                ErrorTracker errorTracker = (ErrorTracker)((CachingProvider)this.thirdProvider).get();
                long l15 = (Long)SignalTimeouts.presenterTimeout.getValue();
                return new TimedLoader(viewHolder, l15, config, scheduler, errorTracker);
            }
            case 25: {
                ContextLoader contextLoader = ((SecondaryLoaderFactory)this.sourceProvider).get();
                Config config = (Config)((CachingProvider)this.secondProvider).get();
                Scheduler scheduler = Schedulers.ioScheduler;
                Checks.checkNotNull(scheduler);
                ErrorTracker errorTracker = (ErrorTracker)((CachingProvider)this.thirdProvider).get();
                long l16 = (Long)SignalTimeouts.secondaryLoaderTimeout.getValue();
                return new TimedLoader(contextLoader, l16, config, scheduler, errorTracker);
            }
            case 26: {
                return this.createLayout();
            }
            case 27: {
                return this.createStorage();
            }
            case 28: {
                return this.createMetrics();
            }
        }
        // Reached for every switch id not handled above; builds a Pipeline from the values of the
        // three caching providers.
        PipelineInput pipelineInput = (PipelineInput)((CachingProvider)this.sourceProvider).get();
        PipelineExecutor pipelineExecutor = (PipelineExecutor)((CachingProvider)this.secondProvider).get();
        PipelineValidator pipelineValidator = (PipelineValidator)((CachingProvider)this.thirdProvider).get();
        return new Pipeline(pipelineInput, pipelineExecutor, pipelineValidator);
    }

    /**
     * Builds the TaskScheduler for branch 13 from both the I/O and the main scheduler; the context
     * scheduler runs on the I/O scheduler and takes its context from the holder's nested context
     * provider.
     */
    public TaskScheduler createSessionManager() {
        ScheduledExecutorService scheduledExecutorService = (ScheduledExecutorService)this.sourceProvider.get();
        Scheduler scheduler = Schedulers.ioScheduler;
        Checks.checkNotNull(scheduler);
        Scheduler scheduler2 = Schedulers.mainScheduler;
        Checks.checkNotNull(scheduler2);
        Context context = ((ContextProvider)((ProviderHolder)this.secondProvider).contextProvider).getContext();
        Checks.checkNotNull(scheduler);
        ContextScheduler contextScheduler = new ContextScheduler(context, scheduler, 1);
        // The third provider is wrapped with CachingProvider.lazy and handed over as a LazyValue
        // instead of being resolved here.
        LazyValue lazyValue = CachingProvider.lazy((DataSourceProvider)this.thirdProvider);
        return new TaskScheduler(scheduledExecutorService, scheduler, scheduler2, contextScheduler, lazyValue, 14, false);
    }

    /**
     * Builds the Coordinator for branch 8; the second provider is a RegistryModule whose own
     * source and cache providers feed a new TaskRegistry, while the third provider supplies the
     * cache passed directly to the Coordinator.
     */
    public Coordinator createFetcher() {
        Scheduler scheduler = Schedulers.ioScheduler;
        Checks.checkNotNull(scheduler);
        Source source = ((SourceProvider)this.sourceProvider).getSource();
        RegistryModule registryModule = (RegistryModule)this.secondProvider;
        Checks.checkNotNull(scheduler);
        Source registrySource = ((SourceProvider)registryModule.sourceProvider).getSource();
        Cache cache = (Cache)((CachingProvider)registryModule.cacheProvider).get();
        TaskRegistry taskRegistry = new TaskRegistry(scheduler, registrySource, cache);
        Cache lruCache = (Cache)((CachingProvider)this.thirdProvider).get();
        return new Coordinator(scheduler, source, taskRegistry, lruCache, 16, false);
    }

    /**
     * Builds the Presenter for branch 14 from the context, the view state and the container held
     * by the third provider's view binder.
     */
    public Presenter createViewHolder() {
        Scheduler scheduler = Schedulers.ioScheduler;
        Checks.checkNotNull(scheduler);
        Context context = ((ContextProvider)this.sourceProvider).getContext();
        ViewState viewState = ((ViewStateProvider)this.secondProvider).getViewState();
        ViewGroup container = (ViewGroup)((ViewHolderRef)((ViewBinder)this.thirdProvider).holder).container;
        return new Presenter(scheduler, context, viewState, container, 0);
    }

    public Loader createMetrics() {
        // The request params' extras are passed through Checks.checkNotNull before the loader is
        // built from the client, executor and scheduler.
        Checks.checkNotNull(((RequestParams)((RequestHolder)this.sourceProvider).component.params).extras);
        Client client = (Client)this.secondProvider.get();
        ScheduledExecutorService scheduledExecutorService = (ScheduledExecutorService)this.thirdProvider.get();
        Scheduler scheduler = Schedulers.ioScheduler;
        Checks.checkNotNull(scheduler);
        return new Loader(client, scheduledExecutorService, scheduler);
    }

    /**
     * Builds the Presenter for branch 26 from the view binder's container, a cached context and a
     * set.
     */
    public Presenter createLayout() {
        Scheduler scheduler = Schedulers.ioScheduler;
        Checks.checkNotNull(scheduler);
        ViewGroup container = (ViewGroup)((ViewHolderRef)((ViewBinder)this.sourceProvider).holder).container;
        Context context = (Context)((CachingProvider)this.secondProvider).get();
        Set set = ((SetProvider)this.thirdProvider).get();
        return new Presenter(scheduler, container, context, set);
    }

    /**
     * Builds the Presenter for branch 27 and, when reached through another SwitchingProvider, for
     * branch 17; its inputs are the context, the cached storage options and a cached string.
     */
    public Presenter createStorage() {
        Scheduler scheduler = Schedulers.ioScheduler;
        Checks.checkNotNull(scheduler);
        Context context = ((ContextProvider)this.sourceProvider).getContext();
        StorageOptions storageOptions = (StorageOptions)((CachingProvider)this.secondProvider).get();
        String string = (String)((CachingProvider)this.thirdProvider).get();
        return new Presenter(scheduler, context, storageOptions, string, 8);
    }
}

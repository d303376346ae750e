/*
 * Wraps many unrelated roles behind one tagged holder: `kind` is fixed per constructor and decides
 * what `payload` is and which methods make sense. Each method casts `payload` to the type its role
 * expects, so calling a method on a holder built for a different role fails with
 * ClassCastException. The roles are these: a flat header list, a bounded event stack, an encrypted
 * grant-history store, a protobuf writer adapter, method-channel handlers, profile-install result
 * logging, ad mediation callbacks, renderer lifecycle hooks and a preference-store singleton.
 * Callbacks shared by several roles (onFailure, onResult, onMethodCall) branch on `kind`. Apart
 * from `payload`, the only shared state is the static singleton and the static maps it touches.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.hardware.display.DisplayManager;
import android.os.RemoteException;
import android.preference.PreferenceManager;
import android.util.AtomicFile;
import android.util.Log;
import android.view.PointerIcon;

import androidx.profileinstaller.ProfileInstallReceiver;

import com.google.android.gms.ads.internal.client.hsdp.HsdpDeepLinkServiceWrapper;

import java.io.File;
import java.net.URI;
import java.security.GeneralSecurityException;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Objects;
import java.util.Optional;
import java.util.concurrent.atomic.AtomicInteger;

import javax.crypto.NoSuchPaddingException;

import kotlin.collections.IntIterator;
import kotlin.ranges.IntRange;
import kotlin.ranges.RangesKt;
import kotlin.text.StringsKt;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class TypedHolder
        implements EngineLookup, SeiConsumer, InstallResultListener, SurfaceLifecycle, PlatformCallHandler,
        OutcomeCallback, AsyncTransform, ConnectionFailureListener, AdErrorCallback, ValueFactory,
        ReferenceReleaser {

    /**
     * Set once by the constructor. onFailure and onResult treat 25 specially and onMethodCall
     * treats 11 specially; every other value takes their default branch.
     */
    public final int kind;
    /**
     * Its runtime type depends on `kind`, for example ArrayList for 7, ArrayDeque for 23,
     * PreferenceStore for 0 and ProtoWriter for 4. It stays null for kind 15 created through the
     * int constructor.
     */
    public Object payload;

    /**
     * Written only inside getInstance while the class lock is held.
     */
    public static TypedHolder instance;
    public static final Object lock = new Object();

    /**
     * Kind 0: the shared PreferenceStore.instance is created on first use and then reused, so
     * every kind-0 holder wraps the same store. This constructor takes no lock itself; getInstance
     * calls it under the class lock.
     */
    public TypedHolder(Context context) {
        this.kind = 0;
        if (PreferenceStore.instance == null) {
            PreferenceStore.instance = new PreferenceStore(context);
        }
        this.payload = PreferenceStore.instance;
    }

    /**
     * Kind 7 gets a list with initial capacity 20 for the header methods, and kind 23 gets the
     * deque used by pushEvent and peekEvent. Any kind not listed, including ones other
     * constructors use, falls to an AtomicInteger starting at 0.
     */
    public TypedHolder(int kind) {
        this.kind = kind;
        switch (kind) {
            case 7 -> payload = new ArrayList<>(20);
            case 23 -> payload = new ArrayDeque<>();
            case 15 -> {
                // no initialization needed
            }
            default -> payload = new AtomicInteger(0);
        }
    }

    /**
     * Kind 1: a null keysetName fails before any preferences are touched. With no prefFileName the
     * app-wide default preferences are used; otherwise the named file is opened in mode 0. Only
     * the builder's channel is kept, and readKeysetHandle later reads from it.
     */
    public TypedHolder(KeysetManagerBuilder builder) {
        this.kind = 1;
        Context context = (Context) builder.context;
        String keysetName = (String) builder.keysetName;
        String prefFileName = (String) builder.prefFileName;
        if (keysetName == null) {
            Checks.fail("keysetName cannot be null");
            throw null;
        }
        Context appContext = context.getApplicationContext();
        SharedPreferences sharedPreferences;
        if (prefFileName == null) {
            sharedPreferences = PreferenceManager.getDefaultSharedPreferences(appContext);
            sharedPreferences.edit();
        } else {
            sharedPreferences = appContext.getSharedPreferences(prefFileName, 0);
            sharedPreferences.edit();
        }
        this.payload = (KeysetReaderHolder) builder.channel;
    }

    /**
     * Stores the pair as given with no checks, so the caller must pair a kind with the payload
     * type its methods cast to.
     */
    public TypedHolder(int kind, Object payload) {
        this.kind = kind;
        this.payload = payload;
    }

    /**
     * Kind 4: the writer is checked for null before anything is stored. It is then pointed back at
     * this holder through `wrapper`, which writeMessageField relies on to pass this adapter to
     * nested schemas.
     */
    public TypedHolder(ProtoWriter payload) {
        this.kind = 4;
        ArgChecks.checkNotNull(payload, "output");
        this.payload = payload;
        payload.wrapper = this;
    }

    /**
     * Kind 8: opens a channel named "flutter/keyevent" that uses the JSON codec, with null as its
     * last argument.
     */
    public TypedHolder(MessageBus engine) {
        this.kind = 8;
        this.payload = new BasicMessageChannel(engine, "flutter/keyevent", JsonCodec.INSTANCE, null);
    }

    /**
     * Kind 17: the config must be non-null because watchDisplays reads its context.
     */
    public TypedHolder(EngineConfig builder) {
        this.kind = 17;
        Objects.requireNonNull(builder);
        this.payload = builder;
    }

    /**
     * Kind 28: only the future is kept and the owner is just null-checked. onFailure and onResult
     * later use the future as the key to remove from PendingTaskRegistry.pending.
     */
    public TypedHolder(PendingTaskRegistry owner, ru0 future) {
        this.kind = 28;
        this.payload = future;
        Objects.requireNonNull(owner);
    }

    /**
     * Kind 27: only the mediation callback is kept, for onSuccess and onAdFailed; the wrapper and
     * config arguments are not stored.
     */
    public TypedHolder(AdapterWrapper adapterWrapper, MediationCallback callback, AdapterConfig adapterConfig) {
        this.kind = 27;
        this.payload = callback;
    }

    /**
     * Kind 26: the reference is required because release dereferences its engine.
     */
    public TypedHolder(EngineReference adapterListener) {
        this.kind = 26;
        Objects.requireNonNull(adapterListener);
        this.payload = adapterListener;
    }

    /**
     * Kind 19: keeps only the request and drops the wrapper.
     */
    public TypedHolder(HsdpDeepLinkServiceWrapper wrapper, DeepLinkRequest request) {
        this.kind = 19;
        this.payload = request;
    }

    /**
     * Builds a kind-12 holder whose payload is a BindingResult wrapping the status StatusCodes
     * maps `code` to.
     */
    public static TypedHolder create(int code) {
        return new TypedHolder(12, BindingResult.of(StatusCodes.fromCode(code)));
    }

    /**
     * Holds the class lock for the whole check-and-create, so concurrent callers get one instance.
     * updatePaidV2Option uses the same lock.
     */
    public static final TypedHolder getInstance(Context context) {
        synchronized (TypedHolder.class) {
            if (instance == null) {
                instance = new TypedHolder(context);
            }
            return instance;
        }
    }

    /**
     * Requires the "sends" array to hold at most 96 entries; 97 or more goes to Checks.fail and
     * yields null. Each element is read with getLong, so a non-numeric entry throws JSONException.
     * Example: {"sends":[3,5]} gives [3L, 5L], and an empty array gives an empty list. Both
     * loadGrantHistory formats use this, once at the top level for version 1 and once per throttle
     * object for version 2.
     */
    public static final ArrayList parseSendIds(JSONObject json) throws JSONException {
        JSONArray array = json.getJSONArray("sends");
        if (array.length() > 96) {
            Checks.fail("Failed requirement.");
            return null;
        }
        IntRange range = RangesKt.until(0, array.length());
        ArrayList result = new ArrayList(CollectionUtilsKt.sizeOrDefault(range, 10));
        IntIterator it = range.iterator();
        while (it.hasNext()) {
            long id = array.getLong(it.nextInt());
            result.add(Long.valueOf(id));
        }
        return result;
    }

    /**
     * Locks this holder first and then the channel, so reads through the same holder are
     * serialised and the reader is used by one thread at a time. The result is whatever
     * CallRecord.fromKeyset builds from the reader's ProtoInput.
     */
    public synchronized CallRecord readKeysetHandle() throws GeneralSecurityException {
        KeysetReaderHolder stateChannel = (KeysetReaderHolder) this.payload;
        synchronized (stateChannel) {
            KeysetReader reader = (KeysetReader) stateChannel.reader;
            ProtoInput input = (ProtoInput) reader.read();
            return CallRecord.fromKeyset(input);
        }
    }

    @Override
    public void onResume() {
        // When a renderer is attached, it is passed the host's displayListener through its `a`
        // call; with no renderer attached this does nothing.
        RenderViewHost engine = (RenderViewHost) this.payload;
        io.flutter.embedding.engine.renderer.e surface = engine.renderer;
        if (surface != null) {
            surface.a(engine.displayListener);
        }
    }

    @Override
    public void onPacket(long timestamp, SampleBuffer data) {
        // Passes the timestamp and buffer straight to CaptionUtil together with the handle's
        // outputs array; nothing is buffered here.
        SeiReader handle = (SeiReader) this.payload;
        CaptionUtil.consume(timestamp, data, (SampleOutput[]) handle.outputs);
    }

    @Override
    public void reset() {
        // Makes the view fully transparent and detaches the listener from the current renderer
        // before clearing the reference. Clearing first would lose the only handle needed for the
        // `g` call.
        RenderViewHost engine = (RenderViewHost) this.payload;
        engine.view.setAlpha(0.0F);
        io.flutter.embedding.engine.renderer.e surface = engine.renderer;
        if (surface != null) {
            surface.g(engine.displayListener);
        }
        engine.renderer = null;
    }

    @Override
    public void setSurface(io.flutter.embedding.engine.renderer.e surface) {
        // The outgoing renderer has the listener removed before the new one replaces it. The new
        // renderer is not given the listener here; onResume does that.
        RenderViewHost engine = (RenderViewHost) this.payload;
        io.flutter.embedding.engine.renderer.e oldSurface = engine.renderer;
        if (oldSurface != null) {
            oldSurface.g(engine.displayListener);
        }
        engine.renderer = surface;
    }

    @Override
    public void release(Object transportStream) {
        // The argument must be an EngineHandle or the cast throws. The engine released is always
        // the one held by the kind-26 payload.
        EngineHandle stream = (EngineHandle) transportStream;
        AdsLog.debug("Releasing engine reference.");
        ((EngineReference) this.payload).engine.release();
    }

    @Override
    public void onDiagnostic() {
        // Only logs a fixed diagnostic tag and message; no state changes.
        Log.d("ProfileInstaller", "DIAGNOSTIC_PROFILE_IS_COMPRESSED");
    }

    @Override
    public void onFailure(Throwable t) {
        // Kind 25 reports the throwable under a fixed tag. Every other kind treats the payload as
        // the future given to the kind-28 constructor and drops it from the pending set, so a
        // failed task is no longer tracked.
        switch (this.kind) {
            case 25:
                AdsRuntime.instance.errorReporter.report("DefaultGmsgHandlers.attributionReportingManager", t);
                break;
            default:
                PendingTaskRegistry.pending.remove((ru0) this.payload);
                break;
        }
    }

    @Override
    public void onResult(Object result) {
        switch (this.kind) {
            // The result must be a String holding JSON. The attribution config falls back to null
            // when the host has no ad response, and the report task is started right away with the
            // host's context and version.
            case 25: {
                String jsonString = (String) result;
                GmsgHost handler = (GmsgHost) this.payload;
                AttributionConfig attribution = handler.adResponse() != null
                        ? handler.adResponse().attributionConfig : null;
                AttributionReportTask fetchTask = new AttributionReportTask(handler.getContext(),
                        handler.versionInfo().version, jsonString, attribution);
                fetchTask.execute();
                break;
            }
            default: {
                // The cast checks that a success carries no value. The future is then removed
                // exactly as in onFailure, so both outcomes clear the registry entry.
                Void ignored = (Void) result;
                PendingTaskRegistry.pending.remove((ru0) this.payload);
                break;
            }
        }
    }

    @Override
    public void onConnectionFailed(ConnectionOutcome result) {
        // Runs under the client's lock so waiting threads see the cleared request and service
        // together. notifyAll wakes every thread waiting on that lock; without it they would keep
        // blocking after the connection has failed.
        BlockingConnection client = (BlockingConnection) this.payload;
        synchronized (client.lock) {
            client.pendingRequest = null;
            if ((RemoteService) client.service != null) {
                client.service = null;
            }
            client.lock.notifyAll();
        }
    }

    @Override
    public Object onSuccess(Object ad) {
        // A null ad is treated as a failure and reported to the mediation callback, and a
        // RemoteException from that report is only logged. A non-null ad just marks success. Both
        // paths return null.
        if (ad == null) {
            AdsLog.warn("Adapter incorrectly returned a null ad. The onFailure() callback should be called if an adapter fails to load an ad.");
            try {
                // Keeps the RemoteException handler valid for the compiler.
                if (false) {
                    throw (RemoteException) null;
                }
                ((MediationCallback) this.payload).reportErrorMessage("Adapter returned null.");
                return null;
            } catch (RemoteException e) {
                AdsLog.error("", e);
                return null;
            }
        }
        CallbackTracker.markSuccess();
        return null;
    }

    @Override
    public void onAdFailed(AdFailure adError) {
        // Converts the failure to its info form before forwarding. Like onSuccess, a
        // RemoteException is logged and not rethrown.
        try {
            // Keeps the RemoteException handler valid for the compiler.
            if (false) {
                throw (RemoteException) null;
            }
            ((MediationCallback) this.payload).reportError(adError.toInfo());
        } catch (RemoteException e) {
            AdsLog.error("", e);
        }
    }

    @Override
    public void onResultCode(int result, Object exception) {
        // Codes without a case, such as 9 or any unknown value, keep the empty reason, so an empty
        // debug message is logged for them.
        String reason = "";
        switch (result) {
            case 1 -> reason = "RESULT_INSTALL_SUCCESS";
            case 2 -> reason = "RESULT_ALREADY_INSTALLED";
            case 3 -> reason = "RESULT_UNSUPPORTED_ART_VERSION";
            case 4 -> reason = "RESULT_NOT_WRITABLE";
            case 5 -> reason = "RESULT_DESIRED_FORMAT_UNSUPPORTED";
            case 6 -> reason = "RESULT_BASELINE_PROFILE_NOT_FOUND";
            case 7 -> reason = "RESULT_IO_EXCEPTION";
            case 8 -> reason = "RESULT_PARSE_EXCEPTION";
            case 10 -> reason = "RESULT_INSTALL_SKIP_FILE_SUCCESS";
            case 11 -> reason = "RESULT_DELETE_SKIP_FILE_SUCCESS";
        }
        switch (result) {
            // Only codes 6, 7 and 8 are logged as errors, with the passed object cast to Throwable
            // and attached. Example: 7 logs "RESULT_IO_EXCEPTION" at error level with its
            // exception, while 1 logs "RESULT_INSTALL_SUCCESS" at debug level.
            case 6, 7, 8 -> Log.e("ProfileInstaller", reason, (Throwable) exception);
            default -> Log.d("ProfileInstaller", reason);
        }
        // Every code, logged or not, is passed on to the receiver as its result code.
        ProfileInstallReceiver receiver = (ProfileInstallReceiver) this.payload;
        receiver.setResultCode(result);
    }

    /**
     * Loads the outbox, throttle and pause lists from "grant-history.bin" under the handler's
     * primary directory, passing the bytes of the "access-grant-outbox-v1" label to the encrypted
     * reader. Any read failure becomes AccessError ACCESS_STORAGE_ERROR. A malformed document
     * makes Checks.fail or Log3.raise run and the method returns null.
     */
    public GrantHistory loadGrantHistory() {
        try {
            CompositeHandler handler = (CompositeHandler) this.payload;
            JSONObject json;
            // Holds the handler's lock only for the file read, the same lock saveGrantHistory
            // holds while writing, so a read never sees a half-written file.
            synchronized (handler) {
                try {
                    AtomicFile atomicFile = new AtomicFile(new File((File) handler.primary, "grant-history.bin"));
                    byte[] bytes = "access-grant-outbox-v1".getBytes(kotlin.text.Charsets.UTF_8);
                    json = handler.readEncryptedJson(atomicFile, bytes);
                } catch (Exception e) {
                    throw new VpnException("ACCESS_STORAGE_ERROR",
                            "Защищённое хранилище VPN-периода недоступно",
                            null, null, null, null, null, null, 252);
                }
            }
            // A null document yields a history whose three parts are all DnsDefaults.empty.
            if (json == null) {
                DnsDefaults empty = DnsDefaults.empty;
                return new GrantHistory(empty, empty, empty);
            }
            int version = json.getInt("schema_version");
            // Only schema versions 1 and 2 are accepted; 0, 3 and above fail.
            if (1 <= version && version < 3) {
                JSONArray identityArr = json.getJSONArray("events");
                // At most 128 events; 129 fails the whole load.
                if (identityArr.length() <= 128) {
                    IntRange range = RangesKt.until(0, identityArr.length());
                    ArrayList identities = new ArrayList(CollectionUtilsKt.sizeOrDefault(range, 10));
                    IntIterator it = range.iterator();
                    while (it.hasNext()) {
                        JSONObject element = identityArr.getJSONObject(it.nextInt());
                        String identityString = element.getString("origin");
                        String identityString2 = element.getString("userId");
                        String identityString3 = element.getString("deviceId");
                        String idString = element.getString("id");
                        String bodyString = element.getString("body");
                        long createdAt = element.getLong("createdAt");
                        int attempts = element.getInt("attempts");
                        long nextAt = element.getLong("nextAt");
                        // Every event field is required: a missing key throws from the JSON
                        // getter, and the strings are also null-checked.
                        OutboxEvent item = new OutboxEvent(
                                new AccessIdentity(
                                        Objects.requireNonNull(identityString),
                                        Objects.requireNonNull(identityString2),
                                        Objects.requireNonNull(identityString3)
                                ),
                                Objects.requireNonNull(idString),
                                Objects.requireNonNull(bodyString),
                                createdAt,
                                attempts,
                                nextAt
                        );
                        byte[] bytes = bodyString.getBytes(kotlin.text.Charsets.UTF_8);
                        // Limits per event: the body is at most 2048 bytes in the kotlin.text.Charsets.UTF_8 encoding
                        // and attempts is between 0 and 20 inclusive. Example: attempts 21, or a
                        // 2049-byte body, rejects the whole file, not just that event.
                        if (bytes.length > 2048 || attempts < 0 || attempts >= 21) {
                            Checks.fail("Failed requirement.");
                            return null;
                        }
                        identities.add(item);
                    }
                    // Version 1 has one top-level "sends" list and one "notBefore" value.
                    // Throttles are rebuilt per event owner and pauses per identity;
                    // saveGrantHistory then writes the version-2 layout.
                    if (version == 1) {
                        ArrayList senderIds = parseSendIds(json);
                        long pausedUntil = json.getLong("notBefore");
                        ArrayList eventOwners = new ArrayList(CollectionUtilsKt.sizeOrDefault(identities, 10));
                        for (Object item : identities) {
                            eventOwners.add(((OutboxEvent) item).identity);
                        }
                        // Keeps the first event owner for each (origin, deviceId) pair, in event
                        // order. Example: owners (A,u1,d1), (A,u2,d1) and (B,u1,d2) give throttles
                        // for (A,d1) and (B,d2).
                        HashSet seen = new HashSet();
                        ArrayList distinctOwners = new ArrayList();
                        for (Object identityObj : eventOwners) {
                            AccessIdentity accessIdentity = (AccessIdentity) identityObj;
                            if (seen.add(new y41(accessIdentity.origin, accessIdentity.deviceId))) {
                                distinctOwners.add(identityObj);
                            }
                        }
                        ArrayList throttles = new ArrayList(CollectionUtilsKt.sizeOrDefault(distinctOwners, 10));
                        for (Object item : distinctOwners) {
                            AccessIdentity accessIdentity = (AccessIdentity) item;
                            // Every migrated throttle shares the same senderIds list object and
                            // gets the constant 8 where version 2 reads "notBefore".
                            throttles.add(new ThrottleEntry(accessIdentity.origin, accessIdentity.deviceId, senderIds, 8));
                        }
                        ArrayList pausedOwners = new ArrayList(CollectionUtilsKt.sizeOrDefault(identities, 10));
                        for (Object item : identities) {
                            pausedOwners.add(((OutboxEvent) item).identity);
                        }
                        // Pauses are keyed on the whole identity, so the three owners in the
                        // example above produce three pauses, each ending at the top-level
                        // "notBefore".
                        Iterable uniqueOwners = (Iterable) CollectionOps.toList(CollectionOps.toSet(pausedOwners));
                        ArrayList pauses = new ArrayList(CollectionUtilsKt.sizeOrDefault(uniqueOwners, 10));
                        for (AccessIdentity identity : (Iterable<AccessIdentity>) uniqueOwners) {
                            pauses.add(new PauseEntry(identity, pausedUntil));
                        }
                        return new GrantHistory(identities, throttles, pauses);
                    }
                    // Version 2 stores throttles and pauses explicitly, each capped at 256
                    // entries.
                    JSONArray throttleArr = json.getJSONArray("throttles");
                    JSONArray pausedArr = json.getJSONArray("pauses");
                    if (throttleArr.length() <= 256 && pausedArr.length() <= 256) {
                        IntRange throttleRange = RangesKt.until(0, throttleArr.length());
                        ArrayList throttles = new ArrayList(CollectionUtilsKt.sizeOrDefault(throttleRange, 10));
                        IntIterator it3 = throttleRange.iterator();
                        while (it3.hasNext()) {
                            JSONObject element = throttleArr.getJSONObject(it3.nextInt());
                            String origin = element.getString("origin");
                            String deviceId = element.getString("deviceId");
                            URI uri = null;
                            try {
                                uri = new URI(origin);
                            } catch (Exception e) {
                                // not a valid URI; rejected below
                            }
                            // An origin that does not parse stays null here and is rejected
                            // together with every other invalid origin.
                            if (uri != null && zl.v(new String[]{"https", "http"}).contains(uri.getScheme())) {
                                String host = uri.getHost();
                                // The origin must be http or https with a host that passes the
                                // StringsKt.isBlank check, and no user info, query or fragment.
                                if (host != null && !StringsKt.isBlank(host) && uri.getRawUserInfo() == null
                                        && uri.getRawQuery() == null && uri.getRawFragment() == null) {
                                    String path = uri.getRawPath();
                                    if ((path == null || path.length() == 0)
                                            && !StringsKt.isBlank("scope") && !StringsKt.isBlank(deviceId)
                                            && origin.length() <= 512 && deviceId.length() <= 128) {
                                        throttles.add(new ThrottleEntry(origin, deviceId, parseSendIds(element),
                                                element.getLong("notBefore")));
                                        continue;
                                    }
                                }
                            }
                            // One invalid throttle aborts the whole load, not just that entry.
                            Log3.raise("ACCESS_OWNER_INVALID", "Не удалось определить владельца VPN-периода");
                            return null;
                        }
                        // Pause entries have no field checks beyond the required keys.
                        IntRange pauseRange = RangesKt.until(0, pausedArr.length());
                        ArrayList pauses = new ArrayList(CollectionUtilsKt.sizeOrDefault(pauseRange, 10));
                        IntIterator it4 = pauseRange.iterator();
                        while (it4.hasNext()) {
                            JSONObject item = pausedArr.getJSONObject(it4.nextInt());
                            pauses.add(new PauseEntry(
                                    new AccessIdentity(
                                            Objects.requireNonNull(item.getString("origin")),
                                            Objects.requireNonNull(item.getString("userId")),
                                            Objects.requireNonNull(item.getString("deviceId"))
                                    ),
                                    item.getLong("until")
                            ));
                        }
                        // Duplicates reject the file instead of being dropped: two throttles for
                        // the same (origin, deviceId), or two pauses for the same identity, make
                        // the sizes differ and the load fail.
                        HashSet seenThrottles = new HashSet();
                        ArrayList uniqueThrottles = new ArrayList();
                        for (Object throttleObj : throttles) {
                            ThrottleEntry throttle = (ThrottleEntry) throttleObj;
                            if (seenThrottles.add(new y41(throttle.origin, throttle.deviceId))) {
                                uniqueThrottles.add(throttleObj);
                            }
                        }
                        if (uniqueThrottles.size() == throttles.size()) {
                            HashSet seenPauses = new HashSet();
                            ArrayList uniquePauses = new ArrayList();
                            for (Object pauseObj : pauses) {
                                if (seenPauses.add(((PauseEntry) pauseObj).identity)) {
                                    uniquePauses.add(pauseObj);
                                }
                            }
                            if (uniquePauses.size() == pauses.size()) {
                                // The original lists are returned; the deduplicated copies were
                                // only used to compare sizes.
                                return new GrantHistory(identities, throttles, pauses);
                            }
                        }
                        Checks.fail("Failed requirement.");
                        return null;
                    }
                    Checks.fail("Failed requirement.");
                    return null;
                }
                Checks.fail("Failed requirement.");
                return null;
            }
            Checks.fail("Failed requirement.");
            return null;
        } catch (Throwable t) {
            // The method declares no checked exceptions, so JSONException and the like leave
            // unchanged through sneakyThrow.
            throw sneakyThrow(t);
        }
    }

    /**
     * Always writes schema_version 2 with the same keys loadGrantHistory reads. Limits are not
     * checked here, so callers must keep to the bounds the loader enforces (128 events, 256
     * throttles and pauses, 96 sends, 2048-byte bodies, 0 to 20 attempts) or the next load fails.
     */
    public void saveGrantHistory(GrantHistory currentState) {
        try {
            CompositeHandler handler = (CompositeHandler) this.payload;
            y41 versionPair = new y41("schema_version", 2);
            Iterable events = (Iterable) currentState.events;
            ArrayList eventObjects = new ArrayList(CollectionUtilsKt.sizeOrDefault(events, 10));
            Iterator it = events.iterator();
            while (it.hasNext()) {
                // Eight pairs, matching the eight fields loadGrantHistory requires per event.
                y41[] pairs = new y41[8];
                OutboxEvent event = (OutboxEvent) it.next();
                AccessIdentity accessIdentity = event.identity;
                pairs[0] = new y41("origin", accessIdentity.origin);
                pairs[1] = new y41("userId", accessIdentity.userId);
                pairs[2] = new y41("deviceId", accessIdentity.deviceId);
                pairs[3] = new y41("id", event.id);
                pairs[4] = new y41("body", event.body);
                pairs[5] = new y41("createdAt", event.createdAt);
                pairs[6] = new y41("attempts", event.attempts);
                pairs[7] = new y41("nextAt", event.nextAt);
                eventObjects.add(MapUtilsKt.jsonObjectOf(pairs));
            }
            y41 eventsPair = new y41("events", MapUtilsKt.toJsonArray(eventObjects));
            Iterable throttles = (Iterable) currentState.throttles;
            ArrayList throttleObjects = new ArrayList(CollectionUtilsKt.sizeOrDefault(throttles, 10));
            Iterator it2 = throttles.iterator();
            while (it2.hasNext()) {
                y41[] arr2 = new y41[4];
                ThrottleEntry throttle = (ThrottleEntry) it2.next();
                arr2[0] = new y41("origin", throttle.origin);
                arr2[1] = new y41("deviceId", throttle.deviceId);
                // The sends list is written per throttle, the layout version 2 reads back with
                // parseSendIds on each element.
                JSONArray sendIdsArray = MapUtilsKt.toJsonArray((Iterable) throttle.sends);
                arr2[2] = new y41("sends", sendIdsArray);
                arr2[3] = new y41("notBefore", throttle.notBefore);
                throttleObjects.add(MapUtilsKt.jsonObjectOf(arr2));
            }
            y41 throttlesPair = new y41("throttles", MapUtilsKt.toJsonArray(throttleObjects));
            Iterable pauses = (Iterable) currentState.pauses;
            ArrayList pauseObjects = new ArrayList(CollectionUtilsKt.sizeOrDefault(pauses, 10));
            Iterator it3 = pauses.iterator();
            while (it3.hasNext()) {
                y41[] arr3 = new y41[4];
                PauseEntry pause = (PauseEntry) it3.next();
                AccessIdentity accessIdentity2 = pause.identity;
                arr3[0] = new y41("origin", accessIdentity2.origin);
                arr3[1] = new y41("userId", accessIdentity2.userId);
                arr3[2] = new y41("deviceId", accessIdentity2.deviceId);
                arr3[3] = new y41("until", pause.until);
                pauseObjects.add(MapUtilsKt.jsonObjectOf(arr3));
            }
            y41[] array = new y41[4];
            array[0] = versionPair;
            array[1] = eventsPair;
            array[2] = throttlesPair;
            array[3] = new y41("pauses", MapUtilsKt.toJsonArray(pauseObjects));
            JSONObject json = MapUtilsKt.jsonObjectOf(array);
            // The JSON is built outside the lock; only the file write runs under the handler's
            // lock, which loadGrantHistory holds while reading.
            synchronized (handler) {
                try {
                    AtomicFile atomicFile = new AtomicFile(new File((File) handler.primary, "grant-history.bin"));
                    byte[] bytes = "access-grant-outbox-v1".getBytes(kotlin.text.Charsets.UTF_8);
                    handler.writeEncryptedJson(atomicFile, bytes, json);
                } catch (Exception e) {
                    throw new VpnException("ACCESS_STORAGE_ERROR",
                            "Защищённое хранилище VPN-периода недоступно",
                            null, null, null, null, null, null, 252);
                }
            }
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    public void updatePaidV2Option(boolean enabled) {
        // Shares the class lock with getInstance. Turning the option off removes the four stored
        // ids and creation times; turning it on only sets the flag and leaves any existing values.
        synchronized (TypedHolder.class) {
            PreferenceStore store = (PreferenceStore) this.payload;
            store.putBoolean(enabled, "paidv2_publisher_option");
            if (!enabled) {
                store.remove("paidv2_creation_time");
                store.remove("paidv2_id");
                store.remove("vendor_scoped_gpid_v2_id");
                store.remove("vendor_scoped_gpid_v2_creation_time");
            }
        }
    }

    public void pushEvent(long timestamp, long duration, long priority) {
        try {
            int[] parts = {1857962504, 67802545, 822753858, 1178641841, 1658857550, -1514359837, 393474692, 1520223205, 452867621};
            int mask = BitMixer.combine(parts[1] & ~parts[0] | parts[2], parts[0] & parts[3] | parts[4], parts[5], parts[6]);
            int operation = parts[7] % parts[8];
            TimedEvent event = new TimedEvent(timestamp, duration, priority);
            // The deque is the kind-23 payload.
            ArrayDeque deque = (ArrayDeque) this.payload;
            // capacity limit derived from the constants above
            if (deque.size() >= (operation ^ mask)) {
                throw new EventStackFullException();
            }
            // push adds at the head, so peekEvent sees the most recent event first.
            deque.push(event);
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    /**
     * Returns the newest event without removing it; on an empty deque the supplier's exception is
     * thrown.
     */
    public TimedEvent peekEvent() {
        ArrayDeque deque = (ArrayDeque) this.payload;
        TimedEvent event = (TimedEvent) deque.peek();
        Optional<TimedEvent> optional = Optional.ofNullable(event);
        return (TimedEvent) optional.orElseThrow(EmptyStackSupplier.INSTANCE);
    }

    public void setCursor(String cursor) {
        PointerIconTarget target = (PointerIconTarget) ((CursorController) this.payload).view;
        // The name-to-id map is static and built once on first use, then shared by every holder.
        if (CursorController.cursorIds == null) {
            CompactMap builder = new CompactMap(0);
            int systemCursorId = 1000;
            builder.put("alias", 1010);
            builder.put("allScroll", 1013);
            // The values are type ids passed to PointerIcon.getSystemIcon. Several names share an
            // id; for example resizeColumn, resizeLeft, resizeLeftRight and resizeRight all map to
            // 1014.
            builder.put("basic", systemCursorId);
            builder.put("cell", 1006);
            builder.put("click", 1002);
            builder.put("contextMenu", 1001);
            builder.put("copy", 1011);
            builder.put("forbidden", 1012);
            builder.put("grab", 1020);
            builder.put("grabbing", 1021);
            builder.put("help", 1003);
            builder.put("move", 1013);
            builder.put("none", 0);
            builder.put("noDrop", 1012);
            builder.put("precise", 1007);
            builder.put("text", 1008);
            builder.put("resizeColumn", 1014);
            builder.put("resizeDown", 1015);
            builder.put("resizeDownLeft", 1016);
            builder.put("resizeDownRight", 1017);
            builder.put("resizeLeft", 1014);
            builder.put("resizeLeftRight", 1014);
            builder.put("resizeRight", 1014);
            builder.put("resizeRow", 1015);
            builder.put("resizeUp", 1015);
            builder.put("resizeUpDown", 1015);
            builder.put("resizeUpLeft", 1017);
            builder.put("resizeUpRight", 1016);
            builder.put("resizeUpLeftDownRight", 1017);
            builder.put("resizeUpRightDownLeft", 1016);
            builder.put("verticalText", 1009);
            builder.put("wait", 1004);
            builder.put("zoomIn", 1018);
            builder.put("zoomOut", 1019);
            CursorController.cursorIds = builder;
        }
        CompactMap map = CursorController.cursorIds;
        // Unknown names fall back to 1000, the same id as "basic". Example: "grab" resolves to
        // 1020, "foo" to 1000.
        Object resolved = map.getOrDefault(cursor, 1000);
        int pointerId = ((Integer) resolved).intValue();
        PointerIcon pointerIcon = PointerIcon.getSystemIcon(((EngineView) target).getContext(), pointerId);
        target.setPointerIcon(pointerIcon);
    }

    public DisplayWatch watchDisplays() {
        EngineConfig config = (EngineConfig) this.payload;
        Context appContext = (Context) config.context;
        // The config's context must supply the display service; the cast assumes it returns a
        // DisplayManager.
        Object displayManager = appContext.getSystemService("display");
        DisplayManager dm = (DisplayManager) displayManager;
        // Two zl.H calls on the manager bracket the DisplayWatch construction; removeAll leaves
        // only entries present in the second result.
        ArrayList existing = zl.H(dm);
        DisplayWatch accessibility = new DisplayWatch(this);
        final ArrayList newListeners = zl.H(dm);
        newListeners.removeAll(existing);
        if (!newListeners.isEmpty()) {
            int i = 0;
            // Each entry found this way is unregistered and a DisplayRelay built on the whole list
            // is registered on the manager with no handler.
            for (int size = newListeners.size(); i < size; i++) {
                Object listener = newListeners.get(i);
                dm.unregisterDisplayListener((DisplayManager.DisplayListener) listener);
                dm.registerDisplayListener(new DisplayRelay(newListeners, dm, 0), null);
            }
        }
        return accessibility;
    }

    @Override
    public Object copy() {
        // Leaves this holder unchanged and returns a new kind-17 KindedValue wrapping the model's
        // inner value.
        ModelHolder model = (ModelHolder) this.payload;
        return new KindedValue(17, (ModelHolder) ((Object) model.inner));
    }

    public void writeMessage(int fieldNumber, Object value, WireSchema child) throws ProtoWriteException {
        WireMessage message = (WireMessage) value;
        ProtoWriter output = (ProtoWriter) this.payload;
        // Length-delimited encoding: the field tag uses wire type 2 and the byte size goes before
        // the body, so serializedSize must match exactly what child.writeTo emits or the length
        // prefix is wrong.
        output.writeTag(fieldNumber, 2);
        output.writeUInt32(message.serializedSize(child));
        // Passing this holder lets nested messages recurse through writeMessage.
        child.writeTo(message, this);
    }

    public void writeMessageField(int fieldNumber, Object value, WireSchema child) throws ProtoWriteException {
        ProtoWriter output = (ProtoWriter) this.payload;
        WireMessage message = (WireMessage) value;
        // Group encoding: a start-group tag (wire type 3) and an end-group tag (wire type 4) with
        // the same field number wrap the body, and no size is written. The wrapper is the holder
        // linked in the ProtoWriter constructor.
        output.writeTag(fieldNumber, 3);
        child.writeTo(message, output.wrapper);
        output.writeTag(fieldNumber, 4);
    }

    @Override
    public Object lookup(String algorithmName) throws NoSuchAlgorithmException, NoSuchPaddingException {
        CipherProvider creds = (CipherProvider) this.payload;
        // Delegates to the provider with no extra argument; its checked exceptions pass straight
        // through.
        return creds.create(algorithmName, null);
    }

    public void addHeader(String name, String value) {
        // Only the value is null-checked. Headers are stored flat as name, value, name, value, and
        // the value is passed through StringsKt.trim first. Duplicate names are kept: adding ("A","x")
        // then ("B","y") gives [A, x, B, y].
        Objects.requireNonNull(value);
        ArrayList headers = (ArrayList) this.payload;
        headers.add(name);
        String trim = StringsKt.trim(value).toString();
        headers.add(trim);
    }

    public void removeHeader(String name) {
        ArrayList headers = (ArrayList) this.payload;
        int i = 0;
        // Steps over names only, at even indexes, and compares them ignoring case.
        while (i < headers.size()) {
            boolean matches = name.equalsIgnoreCase((String) headers.get(i));
            if (matches) {
                // Two removals at the same index drop the name and then its value.
                headers.remove(i);
                headers.remove(i);
                // Undoes the step below so the pair shifted into index i is checked next. Example:
                // removing "a" from [a,1,A,2,b,3] drops both matches at index 0 and leaves [b,3].
                i -= 2;
            }
            i += 2;
        }
    }

    public HeaderList toHeaderArray() {
        ArrayList headers = (ArrayList) this.payload;
        // Copies the pairs into a new array in insertion order, so later edits to the list do not
        // change the returned HeaderList.
        String[] array = (String[]) headers.toArray(new String[0]);
        return new HeaderList(array);
    }

    @Override
    public void onMethodCall(MethodCall call, MethodResult result) {
        switch (this.kind) {
            case 11: {
                RestoreStateStore handle = (RestoreStateStore) this.payload;
                String operation = (String) call.method;
                Object value = call.arguments;
                // "get" always records the request. While data is awaited but not yet provided,
                // the reply is deferred by keeping the result; otherwise the current bytes are
                // packed and sent at once.
                if (operation.equals("get")) {
                    handle.dataRequested = true;
                    if (!handle.dataProvided && handle.awaitingData) {
                        handle.pendingResult = result;
                    } else {
                        byte[] data = (byte[]) handle.data;
                        Object converted = RestoreStateStore.pack(data);
                        result.success(converted);
                    }
                } else if (operation.equals("put")) {
                    // "put" replaces the stored bytes and replies with null.
                    handle.data = (byte[]) value;
                    result.success(null);
                } else {
                    result.notImplemented();
                }
                break;
            }
            default: {
                WriterOutput handler = (WriterOutput) this.payload;
                SpellCheckMethodHandler listener = (SpellCheckMethodHandler) handler.handler;
                // With no handler attached the call gets no reply at all.
                if (listener != null) {
                    String operation = (String) call.method;
                    Object value = call.arguments;
                    if (operation.equals("SpellCheck.initiateSpellCheck")) {
                        try {
                            // Arguments arrive as a list of [text, locale]; an
                            // IllegalStateException from the session becomes an "error" reply
                            // carrying its message.
                            ArrayList args = (ArrayList) value;
                            String text = (String) args.get(0);
                            String locale = (String) args.get(1);
                            SpellCheckMethodHandler session = (SpellCheckMethodHandler) handler.handler;
                            session.initiateSpellCheck(text, locale, result);
                        } catch (IllegalStateException e) {
                            result.error("error", e.getMessage(), null);
                        }
                    } else {
                        result.notImplemented();
                    }
                }
                break;
            }
        }
    }

    // Rethrows checked exceptions without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The unchecked cast to T is erased, so the original throwable leaves as it is. The
        // RuntimeException return type only lets callers write `throw sneakyThrow(t)`; the method
        // never returns.
        throw (T) thrown;
    }
}

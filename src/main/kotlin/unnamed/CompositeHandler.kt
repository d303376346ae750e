/*
 * Bundles many unrelated callbacks and helpers into one class. Each constructor sets kind and
 * fills primary and secondary, and every method casts those two fields to the types it needs. The
 * members cover encrypted access records kept under an Android Keystore AES-GCM key, a cached
 * availability check, a Firebase Messaging intent dispatch, ad and mediation callbacks, Flutter
 * channel dispatch, AES-CMAC, an MPEG-TS program table reader and constraint XML loading. Call a
 * method only on an instance built by a constructor that stores the types it casts to; otherwise
 * the cast throws ClassCastException. Shared interface methods such as onMessage, onSuccess2,
 * onAdFailed and toString branch on kind.
 */
package unnamed

import android.content.Context
import android.content.Intent
import android.content.res.Resources
import android.content.res.XmlResourceParser
import android.graphics.drawable.Drawable
import android.os.DeadObjectException
import android.os.RemoteException
import android.security.keystore.KeyGenParameterSpec
import android.util.AtomicFile
import android.util.Base64
import android.util.Log
import android.util.SparseArray
import android.util.SparseIntArray
import android.util.Xml
import androidx.work.impl.WorkDatabase
import androidx.work.impl.WorkDatabase_Impl
import com.yandex.mobile.ads.common.AdError
import com.yandex.mobile.ads.common.ImpressionData
import com.yandex.mobile.ads.interstitial.InterstitialAdEventListener
import org.json.JSONObject
import org.xmlpull.v1.XmlPullParserException
import win.trassa.trassa_vpn.R
import java.io.ByteArrayOutputStream
import java.io.DataOutputStream
import java.io.File
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.io.IOException
import java.nio.ByteBuffer
import java.security.GeneralSecurityException
import java.security.InvalidAlgorithmParameterException
import java.security.KeyStore
import java.security.MessageDigest
import java.security.Provider
import java.util.Arrays
import java.util.Locale
import java.util.concurrent.ExecutorService
import javax.crypto.Cipher
import javax.crypto.KeyGenerator
import javax.crypto.Mac
import javax.crypto.SecretKey
import javax.crypto.spec.GCMParameterSpec
import javax.crypto.spec.SecretKeySpec

/**
 * Each constructor below fixes one role. Methods meant for another role fail on their first cast
 * of primary or secondary.
 */
class CompositeHandler : AdLoadCallback, BinaryMessageHandler, AdFailureCallback, AdImage, FlowSource,
    InterstitialAdEventListener, SectionPayloadHandler, ConnectionFailedListener, ConnectionCallbacks,
    MacFunction, StreamFactory, FutureCallback {
    /**
     * Set once by the constructor. It is read only where one overridden method serves several
     * roles: 3 in onMessage, 25 in onSuccess2 and onAdFailed, and 11 in toString.
     */
    val kind: Int
    /**
     * Holds the main collaborator or state for the chosen role, such as the Context, the records
     * directory, the cache array or the callback receiving results.
     */
    @JvmField
    var primary: Any? = null
    /**
     * Holds the helper for the chosen role, such as the executor, the Keystore alias, the checker,
     * the codec-bearing channel or the listener.
     */
    var secondary: Any? = null

    /**
     * Builds the ad-image role. It eagerly reads the drawable and image properties from the remote
     * image and logs each RemoteException separately, so one failing property does not stop the
     * others from being read.
     */
    constructor(d: RemoteAdImage) {
        kind = 27
        primary = d
        var drawable: Drawable? = null
        try {
            // The drawable stays null when the remote side returns no handle or throws, and
            // secondary then holds null.
            val handle = d.drawableHandle()
            if (handle != null) {
                drawable = WrappedObject.unwrap(handle) as Drawable?
            }
        } catch (e: RemoteException) {
            AdsLog.logThrowable("", e)
        }
        // Only the drawable is kept. The uri, scale, width and height calls below are made, but
        // their results are discarded.
        secondary = drawable
        try {
            (primary as RemoteAdImage).imageUri()
        } catch (e: RemoteException) {
            AdsLog.logThrowable("", e)
        }
        try {
            (primary as RemoteAdImage).imageScale()
        } catch (e: RemoteException) {
            AdsLog.logThrowable("", e)
        }
        try {
            (primary as RemoteAdImage).imageWidth()
        } catch (e: RemoteException) {
            AdsLog.logThrowable("", e)
        }
        try {
            (primary as RemoteAdImage).imageHeight()
        } catch (e: RemoteException) {
            AdsLog.logThrowable("", e)
        }
        // Image extras are fetched only when this configuration flag is on, and their
        // RemoteException is swallowed without logging.
        val flag = AdFlags.imageDetailsFlag
        if (AdConfig.instance.flags.get(flag) as Boolean) {
            try {
                (primary as RemoteAdImage).imageExtras()
            } catch (e: RemoteException) {
                // ignored
            }
        }
    }

    /**
     * Generic constructor: kind comes from i, o goes to primary and o1 to secondary. The flag z is
     * not stored.
     */
    constructor(o: Any?, o1: Any?, i: Int, z: Boolean) {
        kind = i
        primary = o
        secondary = o1
    }

    /**
     * Kinds 8, 19 and 21 get prepared state. Any other kind leaves both fields null.
     */
    constructor(i: Int) {
        kind = i
        when (i) {
            8 -> {
                primary = SparseIntArray()
                secondary = SparseIntArray()
            }
            19 -> {
                val checker = AvailabilityChecker.instance
                primary = SparseIntArray()
                secondary = checker
            }
            21 -> {
                // For kind 21, secondary writes through to primary, so bytes written via the
                // DataOutputStream accumulate in the 512-byte-initial buffer.
                val stream = ByteArrayOutputStream(512)
                primary = stream
                secondary = DataOutputStream(stream)
            }
        }
    }

    /**
     * Kind 11 collects "name=value" strings through add, and toString renders them under the class
     * name of e.
     */
    constructor(e: Any?) {
        kind = 11
        secondary = e
        primary = ArrayList<String>()
    }

    constructor(e: String, d: ReportSink, options: ReportOptions) {
        kind = 2
        secondary = e
        primary = d
    }

    constructor(e: ProgressSink) {
        kind = 20
        secondary = e
    }

    /**
     * Kind 22 reads program association entries in consume, reusing one 4-byte BitReader for every
     * entry.
     */
    constructor(e: TsStreamExtractor) {
        kind = 22
        secondary = e
        primary = BitReader(4, ByteArray(4))
    }

    constructor(o: Any?, i: Int, o1: Any?) {
        kind = i
        secondary = o
        primary = o1
    }

    constructor(config: MediationConfig, d: BannerLoadCallback, e: MediationListener) {
        kind = 26
        primary = d
        secondary = e
    }

    /**
     * Kind 5 answers dependency queries through getDependentWorkIds against the given database.
     */
    constructor(d: WorkDatabase_Impl) {
        kind = 5
        primary = d
        secondary = DependencyAdapter(d, 0)
    }

    /**
     * Kind 14 pairs the executor in primary with a fresh TaskQueue in secondary.
     */
    constructor(d: ExecutorService) {
        kind = 14
        secondary = TaskQueue()
        primary = d
    }

    /**
     * Kind 16 prepares getString, kind 17 prepares the encrypted access store, and every other
     * kind prepares processIntent with a Context and an InlineExecutor.
     */
    constructor(d: Context, i: Int) {
        kind = i
        when (i) {
            16 -> {
                Checks.checkNotNull(d)
                val resources = d.resources
                primary = resources
                // The package name is taken from a resource known to exist, so getString looks
                // names up in the package that owns that resource.
                secondary = resources.getResourcePackageName(R.string.common_google_play_services_unknown_issue)
            }
            17 -> {
                // Directory of encrypted access records and the Keystore alias of their key
                primary = File(d.noBackupFilesDir, "vpn_access_v1")
                secondary = "trassa_vpn_access_v1"
            }
            else -> {
                primary = d
                secondary = InlineExecutor(1)
            }
        }
    }

    /**
     * Registers this object's handler on a named method channel. Kind 12 uses the platform-views
     * channel with the standard method codec, and any other kind uses the localization channel
     * with the JSON codec.
     */
    constructor(messenger: Messenger, i: Int) {
        kind = i
        when (i) {
            12 -> {
                val handler = PlatformViewsHandler(8, this)
                val channel = MethodRoute(messenger, "flutter/platform_views", StandardCodecs.methodCodec)
                primary = channel
                channel.setHandler(handler)
            }
            else -> {
                val handler = LocalizationHandler(7, this)
                val channel = MethodRoute(messenger, "flutter/localization", JsonCodec.INSTANCE)
                primary = channel
                channel.setHandler(handler)
            }
        }
    }

    /**
     * Kind 13 serves computeMac, holding the raw bytes as an AES key and the Provider used to
     * obtain the MAC.
     */
    constructor(bs: ByteArray, e: Provider) {
        kind = 13
        // When the FIPS policy check fails, construction reports the error and throws, so no
        // instance is created.
        if (!FipsPolicy.isCompatible(1)) {
            SecurityErrors.unavailable("Cannot use AES-CMAC in FIPS-mode, as BoringCrypto module is not available")
            throw NullPointerException()
        }
        primary = SecretKeySpec(bs, "AES")
        secondary = e
    }

    /**
     * Moves a base64 payload into a byte extra, then either binds to the service directly or first
     * tries to start it on the executor and falls back to binding.
     */
    fun processIntent(intent: Intent): ResultTask {
        val stringExtra = intent.getStringExtra("gcm.rawData64")
        var z = false
        if (stringExtra != null) {
            // Decodes "gcm.rawData64" with default base64 flags into "rawData" and removes the
            // encoded copy, so downstream code sees only the bytes.
            intent.putExtra("rawData", Base64.decode(stringExtra, 0))
            intent.removeExtra("gcm.rawData64")
        }
        val context = primary as Context
        val executor = secondary as InlineExecutor
        // True only on O or later when the app targets SDK 26 or higher.
        val bindsService = Platform.isAtLeastO() && context.applicationInfo.targetSdkVersion >= 26
        if ((intent.flags and 0x10000000) != 0) {
            z = true
        }
        // Binding directly is chosen only when bindsService is true and bit 0x10000000 of the
        // intent flags is clear. In every other case the start-then-bind path below is used.
        if (bindsService && !z) {
            return startService(context, intent, z)
        }
        // StartServiceCall runs on the inline executor, and its result task is then handed to
        // BindFallback with the same intent and flag.
        return TaskResults.call(StartServiceCall(context, intent), executor)
            .continueWithTask(executor, BindFallback(context, intent, z))
    }

    /**
     * Forwards the failure to the result callback first, then schedules cleanup of the step
     * executor on the shared background executor.
     */
    override fun onFailure(e: Throwable) {
        (primary as FutureCallback).onFailure(e)
        val stepExecutor = secondary as StepExecutor
        BackgroundExecutors.shared.execute(StepCleanupTask(1, stepExecutor))
    }

    /**
     * Loads the access record for n. Any exception inside the loader is reported and turned into
     * null, and the lock keeps it from overlapping writeAccess on this instance.
     */
    @Synchronized
    fun load(n: AccessIdentity): AccessSnapshot? {
        return invokeOrLogStorageError(SelectionStateTask(this, n, 1)) as AccessSnapshot?
    }

    /**
     * Reads and decrypts one record. It returns null only when the file and its ".bak" and ".new"
     * companions are all absent; a missing base file with a companion present rethrows
     * FileNotFoundException.
     */
    fun readEncryptedJson(file: AtomicFile, aad: ByteArray): JSONObject? {
        val stream: FileInputStream
        try {
            stream = file.openRead()
        } catch (e: FileNotFoundException) {
            if (!file.baseFile.exists()) {
                if (!File(file.baseFile.path + ".bak").exists()) {
                    if (!File(file.baseFile.path + ".new").exists()) {
                        return null
                    }
                }
            }
            throw e
        }
        val content = stream.use { input ->
            val output = ByteArrayOutputStream()
            val buffer = ByteArray(4096)
            while (true) {
                val read = input.read(buffer)
                if (read < 0) {
                    break
                }
                // Reading stops with IllegalArgumentException as soon as the total would pass
                // 1048576 bytes, so an oversized file is never fully buffered.
                require(output.size() + read <= 1048576)
                output.write(buffer, 0, read)
            }
            output.toByteArray()
        }
        // Layout: version byte 1, 12-byte IV, then the GCM ciphertext
        val length = content.size
        // The minimum of 30 bytes is 1 version byte, 12 IV bytes and the 16-byte tag of a 128-bit
        // GCM tag, plus at least one ciphertext byte.
        require(length in 30..1048576 && content[0] == 1.toByte())
        val cipher = Cipher.getInstance("AES/GCM/NoPadding")
        val key = getOrCreateKey(false)
        // Bytes 1 through 12 are the IV, and the rest from index 13 is ciphertext with the tag
        // appended.
        val iv = content.copyOfRange(1, 13)
        cipher.init(Cipher.DECRYPT_MODE, key, GCMParameterSpec(128, iv))
        // The same aad must be passed as when writing, or doFinal throws AEADBadTagException.
        cipher.updateAAD(aad)
        val plain = cipher.doFinal(content.copyOfRange(13, content.size))
        return JSONObject(String(plain, Charsets.UTF_8))
    }

    /**
     * Maps a value to its enum through the map in secondary. An unmapped value is handed to the
     * conversion-failure helper, and null is returned if that helper does not throw.
     */
    @Throws(GeneralSecurityException::class)
    fun toProtoEnum(o: Any?): Enum<*>? {
        val e = (secondary as Map<Any?, Any?>)[o] as Enum<*>?
        if (e != null) {
            return e
        }
        SecurityErrors.conversionFailed(o, "Unable to convert object enum: ")
        return null
    }

    /**
     * Stores a record under the same lock as readAccess. A failure is reported and swallowed, so
     * the caller cannot tell whether the write succeeded.
     */
    @Synchronized
    fun save(p: AccessSnapshot) {
        invokeOrLogStorageError(MultiTaskCallable(this, 4, p))
    }

    /**
     * Encrypts obj as UTF-8 JSON and replaces file atomically. If writing fails, failWrite
     * discards the partial output and the old content stays.
     */
    fun writeEncryptedJson(file: AtomicFile, aad: ByteArray, obj: JSONObject) {
        val dir = primary as File
        val cipher = Cipher.getInstance("AES/GCM/NoPadding")
        // With no IV given, the cipher generates its own, which is read back from cipher.iv for
        // the header. Passing true lets a key be created when none exists yet.
        cipher.init(Cipher.ENCRYPT_MODE, getOrCreateKey(true))
        cipher.updateAAD(aad)
        // Writes version byte 1 followed by the IV, the same layout that readEncrypted checks.
        val header = byteArrayOf(1) + cipher.iv
        val payload = header + cipher.doFinal(obj.toString().toByteArray(Charsets.UTF_8))
        // A 12-byte IV and a payload of at most 1048576 bytes keep every written file within
        // readEncrypted's limits.
        require(cipher.iv.size == 12 && payload.size <= 1048576)
        // Creates the records directory on first write and throws IllegalStateException if it
        // cannot be created.
        check(dir.isDirectory || dir.mkdirs())
        val stream = file.startWrite()
        try {
            stream.write(payload)
            file.finishWrite(stream)
        } catch (e: Exception) {
            file.failWrite(stream)
            throw e
        }
    }

    /**
     * Returns the availability result for the client's minimum APK version, caching it per version
     * in primary. For example, with the cache holding {20: 0}, a request for version 15 returns 0
     * without calling the checker, because a higher version was already found available.
     */
    fun getClientAvailability(context: Context, client: ApiClient): Int {
        Checks.checkNotNull(context)
        Checks.checkNotNull(client)
        val version = client.minApkVersion()
        val cache = primary as SparseIntArray
        val cached = synchronized(cache) {
            cache.get(version, -1)
        }
        // The value -1 marks a miss, since SparseIntArray.get returns the supplied default for an
        // absent key.
        if (cached != -1) {
            return cached
        }
        val lockedCache = primary as SparseIntArray
        // The lookup and the store are in separate synchronized blocks, so two threads can compute
        // the same version. The later put simply overwrites.
        synchronized(lockedCache) {
            var result = 0
            var index = 0
            while (true) {
                if (index >= lockedCache.size()) {
                    result = -1
                    break
                }
                val keyAt = lockedCache.keyAt(index)
                // Only a cached 0 for a strictly higher version is reused. Any other cached result
                // for a higher version is ignored.
                if (keyAt > version && lockedCache.get(keyAt) == 0) {
                    break
                }
                index++
            }
            if (result == -1) {
                // The checker is asked only when no higher version qualified, and its result is
                // cached even if it is non-zero.
                result = (secondary as AvailabilityChecker).checkAvailability(context, version)
            }
            lockedCache.put(version, result)
            return result
        }
    }

    /**
     * Fails the pending result while holding the connection holder's lock, so it cannot interleave
     * with other code that synchronizes on that lock.
     */
    override fun onConnectionFailed(status: ConnectionOutcome) {
        synchronized((secondary as ConnectionHolder).lock) {
            (primary as SettableResult).setException(RuntimeException("Connection failed."))
        }
    }

    override fun init(adjuster: TimestampShifter, output: OutputSink, idAllocator: TrackIdAllocator) {}

    /**
     * Computes AES-CMAC with the key and provider from the kind 13 constructor, then truncates it.
     * For example, i = 8 returns the first 8 of the 16 tag bytes, and i = 16 returns the tag
     * unchanged.
     */
    override fun computeMac(i: Int, bs: ByteArray): ByteArray {
        if (i > 16) {
            throw InvalidAlgorithmParameterException("outputLength must not be larger than 16")
        }
        val mac = Mac.getInstance("AESCMAC", secondary as Provider)
        mac.init(primary as SecretKeySpec)
        val result = mac.doFinal(bs)
        if (i == result.size) {
            return result
        }
        // Arrays.copyOf keeps the leading i bytes of the tag.
        return Arrays.copyOf(result, i)
    }

    /**
     * Appends "s=o" using o's toString, for example add(3, "size") appends "size=3". A null o
     * renders as "null".
     */
    fun add(o: Any?, s: String) {
        (primary as ArrayList<String>).add(s + "=" + o.toString())
    }

    /**
     * Names the record file with the SHA-256 of the three identity fields joined by newlines. It
     * is rendered as 64 lowercase hex characters plus ".bin", so equal identities always map to
     * the same file.
     */
    fun getCacheFile(n: AccessIdentity): AtomicFile {
        val digest = MessageDigest.getInstance("SHA-256")
        val hash = digest.digest((n.origin + "\n" + n.userId + "\n" + n.deviceId).toByteArray(Charsets.UTF_8))
        // Each byte becomes two hex digits, so a byte of -1 renders as "ff".
        val name = hash.joinToString("") { "%02x".format(it) }
        return AtomicFile(File(primary as File, name + ".bin"))
    }

    /**
     * Wraps a stream from the inner factory in a CachingStream. The config supplies the user
     * agent, timeout and context, and a listener is built on the same config.
     */
    override fun createStream(): DataStream {
        val config = primary as StreamConfig
        val stream = (secondary as StreamFactory).createStream()
        val listener = StreamListener(29, config)
        val userAgent = config.userAgent
        val timeoutMs = config.timeoutMs
        val context = config.context
        return CachingStream(context, stream, userAgent, timeoutMs, config, listener)
    }

    override fun onConnectionSuspended(i: Int) {
        (primary as ServiceFuture).setException(RuntimeException("onConnectionSuspended: $i"))
    }

    /**
     * Kind 3 decodes a plain message and hands it to the message handler. Every other kind decodes
     * a method call and hands it to the call handler.
     */
    override fun onMessage(buffer: ByteBuffer, reply: MessageReply) {
        when (kind) {
            3 -> {
                val channel = secondary as SharedChannel
                try {
                    (primary as MessageHandler).handleMessage(
                        (channel.codec as ChannelCodec).decode(buffer),
                        ChannelPayload(this, reply, 2, false)
                    )
                } catch (e: RuntimeException) {
                    Log.e("BasicMessageChannel#" + (channel.name as String?), "Failed to handle message", e)
                    // Replying with null on failure lets the sender's pending reply complete
                    // instead of waiting forever.
                    reply.reply(null)
                }
            }
            else -> {
                val channel = secondary as MethodRoute
                val codec = channel.codec as MessageCodec
                val call = codec.decodeMessage(buffer)
                try {
                    (primary as CallHandler).handleCall(call, CallReply(this, 1, reply))
                } catch (e: RuntimeException) {
                    Log.e("MethodChannel#" + (channel.name as String?), "Failed to handle method call", e)
                    // The error envelope carries the exception message and stack trace, so the
                    // caller receives an error result rather than no reply.
                    reply.reply(codec.encodeError(e.message, Log.getStackTraceString(e)))
                }
            }
        }
    }

    /**
     * Collects from the flow in primary, passing each value through the mapper in secondary before
     * it reaches collector.
     */
    override suspend fun collectFlow(collector: ValueCollector) {
        (primary as FlowSource).collectFlow(MappingCollector(collector, secondary as ValueMapper, 0))
    }

    /**
     * Completes the future with the remote service. If the remote process has died, the future is
     * failed with that exception instead.
     */
    override fun onConnected() {
        try {
            (primary as ServiceFuture).set((secondary as ServiceClient).client.getService() as RemoteService)
        } catch (e: DeadObjectException) {
            (primary as ServiceFuture).setException(e)
        }
    }

    /**
     * The Yandex interstitial events below are each forwarded one-to-one to the interstitial
     * callbacks in primary.
     */
    override fun onAdClicked() {
        (primary as InterstitialCallbacks).reportClicked()
    }

    override fun onAdDismissed() {
        (primary as InterstitialCallbacks).onAdClosed()
    }

    /**
     * Converts a show failure into an AdFailure with the code from toCode(null), the error's
     * description and the ads package as its domain.
     */
    override fun onAdFailedToShow(e: AdError) {
        val callbacks = primary as InterstitialCallbacks
        callbacks.reportFailure(AdFailure(YandexErrorCodes.toCode(null), e.description, "com.yandex.mobile.ads", null))
    }

    override fun onAdImpression(data: ImpressionData?) {
        (primary as InterstitialCallbacks).reportImpression()
    }

    override fun onAdShown() {
        (primary as InterstitialCallbacks).reportShown()
    }

    /**
     * Kind 25 stores the loaded ad in the adapter holder, then notifies the listener. Any other
     * kind reports the banner's root view, or an error when the ad is null.
     */
    override fun onSuccess2(o: Any?): Any? {
        when (kind) {
            25 -> {
                val listener = primary as MediationListener
                val loadedAd = o as LoadedAd
                try {
                    (secondary as MediationAdapterHolder).loadedAd = loadedAd
                    listener.notifyLoaded()
                } catch (e: RemoteException) {
                    AdsLog.logThrowable("", e)
                }
                // A handle is returned for kind 25 even when notifying the listener threw.
                return LoadedAdHandle(listener)
            }
            else -> {
                val callback = primary as BannerLoadCallback
                val ad = o as BannerAd?
                val handle: BannerAdHandle?
                if (ad == null) {
                    AdsLog.logWarning(
                        "Adapter incorrectly returned a null ad. The onFailure() callback should be called if an adapter fails to load an ad."
                    )
                    handle = null
                    try {
                        callback.reportError("Adapter returned null.")
                    } catch (e: RemoteException) {
                        AdsLog.logThrowable("", e)
                    }
                } else {
                    try {
                        val rootView = ad.view.rootView
                        callback.reportView(WrappedObject(rootView))
                    } catch (e: RemoteException) {
                        AdsLog.logThrowable("", e)
                    }
                    // The handle wraps the listener in secondary. For a null ad, null is returned
                    // after the error report.
                    handle = BannerAdHandle(secondary as MediationListener)
                }
                return handle
            }
        }
    }

    /**
     * Reverse of toProtoEnum, using the map held in primary.
     */
    @Throws(GeneralSecurityException::class)
    fun fromProtoEnum(e: Enum<*>): Any? {
        val o = (primary as Map<Any?, Any?>)[e]
        if (o != null) {
            return o
        }
        SecurityErrors.conversionFailed(e, "Unable to convert proto enum: ")
        return null
    }

    /**
     * Returns the ids of work specs listed as depending on prerequisite s. A null s binds SQL
     * NULL, and an equality test against NULL matches no rows, so the list is empty.
     */
    fun getDependentWorkIds(s: String?): ArrayList<String?> {
        val db: WorkDatabase = primary as WorkDatabase_Impl
        val query = SqlQuery.acquire(1, "SELECT work_spec_id FROM dependency WHERE prerequisite_id=?")
        if (s == null) {
            query.bindNull(1)
        } else {
            query.bindString(1, s)
        }
        db.b()
        val cursor = db.i(query)
        val list: ArrayList<String?>
        try {
            list = ArrayList(cursor.count)
            while (cursor.moveToNext()) {
                list.add(cursor.getString(0))
            }
        } finally {
            // The cursor is closed and the query released even when reading a row throws.
            cursor.close()
            query.release()
        }
        return list
    }

    /**
     * Runs the batch's steps one after another on the step executor, then reports completion. An
     * empty or null batch is reported at once through EmptyResultTask.
     */
    override fun onResult(o: Any?) {
        val steps = (o as StepBatch).steps
        val callback = primary as FutureCallback
        val stepExecutor = secondary as StepExecutor
        val executor = stepExecutor.executor
        if (steps != null && !steps.isEmpty()) {
            var chain: PendingFuture = ImmediateFutures.EMPTY
            // Each step is chained after the previous chain, which is first wrapped so that any
            // Throwable is forwarded to the callback. The chain starts from an already completed
            // future.
            for (step in steps as List<PendingFuture>) {
                chain = FutureOps.chain(
                    FutureOps.catching(chain, Throwable::class.java, FailureForwarder(3, callback), executor),
                    StepTask(1, stepExecutor, callback, step),
                    executor
                )
            }
            val completion = CompletionCallback(stepExecutor, callback)
            chain.addListener(CallbackDispatch(chain, 0, completion), executor)
            return
        }
        // Reached only when there are no steps, so the callback is still called, on the executor.
        executor.execute(EmptyResultTask(callback, 0))
    }

    /**
     * For kind 11, renders the collected entries under the simple class name of secondary. For
     * example, class Foo with entries "a=1" and "b=2" gives "Foo{a=1, b=2}". Other kinds use the
     * default toString.
     */
    override fun toString(): String {
        when (kind) {
            11 -> {
                val builder = StringBuilder(100)
                builder.append(secondary!!.javaClass.simpleName)
                builder.append('{')
                val entries = primary as ArrayList<String>
                val size = entries.size
                for (index in 0..<size) {
                    builder.append(entries[index])
                    if (index < size - 1) {
                        builder.append(", ")
                    }
                }
                return builder.append('}').toString()
            }
            else -> return super.toString()
        }
    }

    /**
     * Kind 25 logs the failure with the adapter's class name and notifies the listener three
     * times, with the parcel, the code plus message, and the code alone. Other kinds report only
     * the parcel.
     */
    override fun onAdFailed(l: AdFailure) {
        when (kind) {
            25 -> {
                val code = l.code
                try {
                    val canonicalName = (secondary as MediationAdapterHolder).adapter.javaClass.canonicalName
                    val message = l.message as String?
                    val domain = l.domain as String?
                    AdsLog.logMessage(
                        canonicalName + "failed to load mediation ad: ErrorCode = " + code +
                            ". ErrorMessage = " + message + ". ErrorDomain = " + domain
                    )
                    val listener = primary as MediationListener
                    listener.notifyFailed(l.toParcel())
                    listener.notifyFailedWithMessage(code, message)
                    listener.notifyFailedWithCode(code)
                } catch (e: RemoteException) {
                    AdsLog.logThrowable("", e)
                }
            }
            else -> {
                try {
                    (primary as BannerLoadCallback).reportFailure(l.toParcel())
                } catch (e: RemoteException) {
                    AdsLog.logThrowable("", e)
                }
            }
        }
    }

    /**
     * Parses a program association section from an MPEG-TS packet. It registers a program map
     * reader for every program PID not yet tracked, then drops the reader on PID 0 so the
     * association table is handled once.
     */
    override fun consume(data: PacketBuffer) {
        val extractor = secondary as TsStreamExtractor
        // Only table id 0 with the section syntax bit set is processed, and both bytes are
        // consumed even when the test fails.
        if (data.readUnsignedByte() == 0 && (data.readUnsignedByte() and 0x80) != 0) {
            // Skips the rest of the section header after the first two bytes, leaving data
            // positioned at the first 4-byte entry.
            data.skipBytes(6)
            // Each program entry is 4 bytes, so for example 12 bytes left gives 3 entries.
            val count = data.bytesLeft() / 4
            for (index in 0..<count) {
                val bits = primary as BitReader
                data.readBytes(bits.data, 0, 4)
                bits.setPosition(0)
                val programNumber = bits.readBits(16)
                bits.skipBits(3)
                // Program number 0 carries a network PID rather than a program map PID, so its 13
                // bits are skipped and no reader is added.
                if (programNumber == 0) {
                    bits.skipBits(13)
                } else {
                    val pid = bits.readBits(13)
                    if (extractor.readers.get(pid) == null) {
                        // An existing reader for this PID is kept, so a repeated PID does not
                        // reset its parser.
                        extractor.readers.put(pid, SectionAssembler(PmtParser(extractor, pid)))
                    }
                }
            }
            // After this, PID 0 has no reader, so later association sections are not parsed again.
            extractor.readers.remove(0)
        }
    }

    /**
     * Looks up a string resource by name in the package stored by the kind 16 constructor.
     */
    fun getString(s: String): String? {
        val packageName = secondary as String
        val resources = primary as Resources
        val identifier = resources.getIdentifier(s, "string", packageName)
        // getIdentifier returns 0 when no resource has that name, which maps to null here.
        if (identifier == 0) {
            return null
        }
        return resources.getString(identifier)
    }

    /**
     * Empties the availability cache, so the next getClientAvailability call asks the checker
     * again.
     */
    fun clear() {
        (primary as SparseIntArray).let { synchronized(it) { it.clear() } }
    }

    /**
     * Returns the Keystore AES key under the alias in secondary. A new 256-bit GCM key is
     * generated only when z is true and the records directory is missing or empty. Otherwise the
     * missing-key error helper runs and null is returned if that helper does not throw.
     */
    fun getOrCreateKey(z: Boolean): SecretKey? {
        val keyStore = KeyStore.getInstance("AndroidKeyStore")
        keyStore.load(null)
        val alias = secondary as String
        // An existing key is always reused, whatever z is.
        if (keyStore.containsAlias(alias)) {
            return keyStore.getKey(alias, null) as SecretKey
        }
        if (z) {
            // A new key is only created while no encrypted records exist
            val files = (primary as File).listFiles()
            // listFiles returns null when the directory does not exist, which counts as having no
            // records.
            if (files == null || files.isEmpty()) {
                val generator = KeyGenerator.getInstance("AES", "AndroidKeyStore")
                generator.init(
                    KeyGenParameterSpec.Builder(alias, 3).setBlockModes("GCM")
                        .setEncryptionPaddings("NoPadding").setKeySize(256).build()
                )
                return generator.generateKey()
            }
        }
        // Reached when the key is absent and either z is false or records already exist. A fresh
        // key could not decrypt those existing records.
        KeyStoreErrors.missingKey()
        return null
    }

    /**
     * Reads one constraint set element. Its first "id" attribute picks the SparseArray slot, and
     * the child elements up to the end of the set are parsed into a ConstraintGroup. Without an id
     * attribute nothing is stored.
     */
    fun loadConstraintState(context: Context, parser: XmlResourceParser) {
        val group = ConstraintGroup()
        val attributeCount = parser.attributeCount
        for (i in 0..<attributeCount) {
            val attributeName = parser.getAttributeName(i)
            val attributeValue = parser.getAttributeValue(i)
            if (attributeName != null && attributeValue != null && "id" == attributeName) {
                // A value such as "@+id/header" resolves "header" against the app's package. A
                // value without a slash starts at -1.
                var identifier = if (attributeValue.contains("/")) {
                    val s = attributeValue.substring(attributeValue.indexOf('/') + 1)
                    context.resources.getIdentifier(s, "id", context.packageName)
                } else {
                    -1
                }
                // With no slash, the text after the first character is parsed as a number. A
                // one-character value only logs, and the identifier stays -1.
                if (identifier == -1) {
                    if (attributeValue.length > 1) {
                        identifier = attributeValue.substring(1).toInt()
                    } else {
                        Log.e("ConstraintLayoutStates", "error in parsing id")
                    }
                }
                try {
                    var eventType = parser.eventType
                    var entry: ConstraintEntry? = null
                    // Walks parser events until event type 1 or the end of the set. Open-element
                    // names start or fill the current entry, and end-element names finish it.
                    loop@ while (eventType != 1) {
                        when (eventType) {
                            0 -> parser.name
                            2 -> when (parser.name) {
                                "Layout" -> {
                                    val current = entry ?: throw RuntimeException(
                                        "XML parser error must be within a Constraint " + parser.lineNumber
                                    )
                                    current.layout.load(context, Xml.asAttributeSet(parser))
                                }
                                "Motion" -> {
                                    val current = entry ?: throw RuntimeException(
                                        "XML parser error must be within a Constraint " + parser.lineNumber
                                    )
                                    current.motion.load(context, Xml.asAttributeSet(parser))
                                }
                                "ConstraintOverride" -> {
                                    // Opening a Constraint, ConstraintOverride, Guideline or
                                    // Barrier replaces the current entry. Child elements such as
                                    // Layout and Motion load into it and throw RuntimeException
                                    // when none is open.
                                    entry = ConstraintGroup.fromAttributes(context, Xml.asAttributeSet(parser), true)
                                }
                                "PropertySet" -> {
                                    val current = entry ?: throw RuntimeException(
                                        "XML parser error must be within a Constraint " + parser.lineNumber
                                    )
                                    current.propertySet.load(context, Xml.asAttributeSet(parser))
                                }
                                "Transform" -> {
                                    val current = entry ?: throw RuntimeException(
                                        "XML parser error must be within a Constraint " + parser.lineNumber
                                    )
                                    current.transform.load(context, Xml.asAttributeSet(parser))
                                }
                                "Guideline" -> {
                                    val created = ConstraintGroup.fromAttributes(context, Xml.asAttributeSet(parser), false)
                                    entry = created
                                    created.layout.isGuideline = true
                                }
                                "Barrier" -> {
                                    val created = ConstraintGroup.fromAttributes(context, Xml.asAttributeSet(parser), false)
                                    entry = created
                                    created.layout.helperType = 1
                                }
                                "Constraint" -> {
                                    entry = ConstraintGroup.fromAttributes(context, Xml.asAttributeSet(parser), false)
                                }
                                "CustomMethod", "CustomAttribute" -> {
                                    val current = entry ?: throw RuntimeException(
                                        "XML parser error must be within a Constraint " + parser.lineNumber
                                    )
                                    CustomAttributeParser.parse(context, parser, current.customAttributes)
                                }
                            }
                            // End names are compared in lowercase, so "Constraint" and
                            // "constraint" both close an entry.
                            3 -> when (parser.name.lowercase(Locale.ROOT)) {
                                "guideline", "constraint", "constraintoverride" -> {
                                    // Entries are keyed by view id, so a later entry with the same
                                    // id replaces an earlier one.
                                    group.constraints.put(entry!!.viewId, entry)
                                    entry = null
                                }
                                "constraintset" -> break@loop
                            }
                        }
                        eventType = parser.next()
                    }
                } catch (e: XmlPullParserException) {
                    // Parse errors are logged, and the partly filled group is still stored below.
                    Log.e("ConstraintSet", "Error parsing XML resource", e)
                } catch (e: IOException) {
                    Log.e("ConstraintSet", "Error parsing XML resource", e)
                }
                (secondary as SparseArray<ConstraintGroup>).put(identifier, group)
                // Only the first "id" attribute is handled, and the rest of the attributes are not
                // examined.
                return
            }
        }
    }

    companion object {

        @JvmField
        val lock: Any = Any()

        @JvmField
        var sharedManager: ServiceBinder? = null

        /**
         * Runs the action and returns its result. Any Exception is reported under the
         * ACCESS_STORAGE_ERROR key and becomes null.
         */
        @JvmStatic
        fun invokeOrLogStorageError(action: () -> Any?): Any? {
            try {
                return action.invoke()
            } catch (e: Exception) {
                ErrorReporter.report("ACCESS_STORAGE_ERROR", "Защищённое хранилище VPN-периода недоступно")
                return null
            }
        }

        /**
         * Encodes "vpn-access-v1", account id, device id and channel id joined by newlines as
         * UTF-8. The leading tag makes these bytes differ from the fileFor hash input built from
         * the same fields.
         */
        @JvmStatic
        fun buildAccessPayload(n: AccessIdentity): ByteArray {
            val accountId = n.origin
            val deviceId = n.deviceId
            val channelId = n.userId
            return ("vpn-access-v1\n" + accountId + "\n" + channelId + "\n" + deviceId).toByteArray(Charsets.UTF_8)
        }

        /**
         * Sends the intent through a shared ServiceBinder. With z set, the send is not awaited and
         * -1 is returned at once. Otherwise the send's task is mapped by ResultMapper on an inline
         * executor.
         */
        @JvmStatic
        fun startService(context: Context, intent: Intent, z: Boolean): ResultTask {
            if (Log.isLoggable("FirebaseMessaging", 3)) {
                Log.d("FirebaseMessaging", "Binding to service")
            }
            // The binder is created once under lock and reused by every later call, keeping the
            // first call's Context.
            val manager = synchronized(lock) {
                if (sharedManager == null) {
                    sharedManager = ServiceBinder(context)
                }
                sharedManager!!
            }
            // With wake-lock permission, a wake lock is held until the send completes. Without
            // permission, the intent is sent with no wake lock.
            if (z) {
                if (SharedChannel.getInstance().hasWakeLockPermission(context)) {
                    synchronized(WakeLockHolder.lock) {
                        WakeLockHolder.init(context)
                        // The extra marks the intent as already holding a wake lock, so one intent
                        // sent again does not acquire a second lock.
                        val booleanExtra = intent.getBooleanExtra(
                            "com.google.firebase.iid.WakeLockHolder.wakefulintent",
                            false
                        )
                        intent.putExtra("com.google.firebase.iid.WakeLockHolder.wakefulintent", true)
                        if (!booleanExtra) {
                            WakeLockHolder.wakeLock.acquire()
                        }
                        manager.send(intent).addOnComplete(WakeLockRelease(25, intent))
                    }
                } else {
                    manager.send(intent)
                }
                return TaskResults.forResult(-1)
            }
            return manager.send(intent).continueWith(InlineExecutor(1), ResultMapper(24))
        }

        /**
         * Builds a kind 0 instance with owner in secondary and its wrapped scope in primary.
         */
        @JvmStatic
        fun create(owner: ScopeOwner): CompositeHandler {
            return CompositeHandler(owner, 0, ScopeWrapper.wrap(owner.scope()))
        }

        /**
         * Reads the snapshot under key s. A missing key or an explicit null returns null, and any
         * field out of range throws IllegalArgumentException.
         */
        @JvmStatic
        fun parseTimeSnapshot(obj: JSONObject, s: String, l: Long): Cooldown? {
            if (obj.isNull(s)) {
                return null
            }
            val jsonObject = obj.getJSONObject(s)
            val remainingMs = readLongField("remainingMs", jsonObject)
            val elapsedMs = readLongField("elapsedMs", jsonObject)
            val boot = readLongField("boot", jsonObject)
            val grantedWallMs: Long? =
                if (jsonObject.isNull("grantedWallMs")) null else readLongField("grantedWallMs", jsonObject)
            val expiresUtcMs: Long? =
                if (jsonObject.isNull("expiresUtcMs")) null else readLongField("expiresUtcMs", jsonObject)
            val snapshot = Cooldown(remainingMs, elapsedMs, boot, grantedWallMs, expiresUtcMs)
            // The limit l caps remainingMs. For example, with l = 3600000, a remainingMs of
            // 4000000 is rejected. The expiry is optional, but when present it must be positive.
            require(
                0L <= remainingMs && remainingMs <= l && elapsedMs >= 0L && boot >= 0L &&
                    (expiresUtcMs == null || expiresUtcMs > 0L)
            )
            return snapshot
        }

        /**
         * Reads an integral JSON number as Long. A missing key throws JSONException, a non-number
         * throws NullPointerException, and a fractional value such as 1.5 fails the require.
         */
        @JvmStatic
        fun readLongField(s: String, obj: JSONObject): Long {
            val number = (obj.get(s) as? Number)!!
            require(number is Long || number is Int)
            return number.toLong()
        }

        /**
         * Same checks as readLongField: only Int or Long values are accepted.
         */
        @JvmStatic
        fun readIntegerField(s: String, obj: JSONObject): Long {
            val number = (obj.get(s) as? Number)!!
            require(number is Int || number is Long)
            return number.toLong()
        }

        /**
         * Same checks as readLongField: only Int or Long values are accepted.
         */
        @JvmStatic
        fun readPositiveLongField(s: String, obj: JSONObject): Long {
            val number = (obj.get(s) as? Number)!!
            require(number is Int || number is Long)
            return number.toLong()
        }

        /**
         * Same checks as readLongField: only Int or Long values are accepted.
         */
        @JvmStatic
        fun readCountField(s: String, obj: JSONObject): Long {
            val number = (obj.get(s) as? Number)!!
            require(number is Long || number is Int)
            return number.toLong()
        }

        /**
         * Counts how many complete groups of size i1 fit in i items. For example, i = 5 with i1 =
         * 2 closes groups at steps 2 and 4, leaving filled at 1, and returns 2.
         */
        @JvmStatic
        fun countFullGroups(i: Int, i1: Int): Int {
            var filled = 0
            var groups = 0

            for (step in 0..<i) {
                filled++
                if (filled == i1) {
                    groups++
                    filled = 0
                } else if (filled > i1) {
                    groups++
                    filled = 1
                }
            }

            // For i1 of at least 1, filled ends below i1, so this adds nothing and a trailing
            // partial group is not counted.
            return if (filled + 1 > i1) groups + 1 else groups
        }
    }
}

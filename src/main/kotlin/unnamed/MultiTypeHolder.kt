/*
 * Stores an integer kind and two untyped slots, primary and secondary, and each constructor picks
 * a kind and fills the slots for one role. Every method then casts the slots to the types its role
 * needs, so a method works only on an instance built by the matching constructor. The roles
 * include ad mediation callbacks, platform channel messaging, AES-CMAC and AES-SIV setup, enum
 * mapping, keystore-backed storage of an access record, transport stream table parsing, an
 * availability cache and package signature checks. onAdLoaded, the AdLoadError onFailure and
 * toString branch on kind, while the other methods assume a single layout. The companion object
 * parses JSON access periods and builds the payload bytes for an access record.
 */
package unnamed

import android.content.Context
import android.content.pm.PackageManager
import android.content.res.Resources
import android.graphics.drawable.Drawable
import android.os.Build
import android.os.DeadObjectException
import android.os.Handler
import android.os.RemoteException
import android.security.keystore.KeyGenParameterSpec
import android.text.TextUtils
import android.util.AtomicFile
import android.util.Log
import android.util.SparseIntArray
import android.view.View

import com.yandex.mobile.ads.interstitial.InterstitialAdEventListener

import io.flutter.view.FlutterCallbackInformation

import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.DataOutputStream
import java.io.File
import java.io.IOException
import java.nio.ByteBuffer
import java.security.GeneralSecurityException
import java.security.InvalidAlgorithmParameterException
import java.security.KeyStore
import java.security.KeyStoreException
import java.security.NoSuchAlgorithmException
import java.security.NoSuchProviderException
import java.security.Provider
import java.security.UnrecoverableKeyException
import java.security.cert.Certificate
import java.security.cert.CertificateException
import java.security.cert.CertificateFactory
import java.security.MessageDigest
import java.util.Arrays
import java.util.concurrent.ExecutorService

import javax.crypto.KeyGenerator
import javax.crypto.Mac
import javax.crypto.SecretKey
import javax.crypto.spec.SecretKeySpec

import org.json.JSONException
import org.json.JSONObject

import win.trassa.trassa_vpn.R

class MultiTypeHolder : HtmlLoadListener, AsyncCallback, ServiceConnectionCallbacks, ConnectionFailureListener, ValueFlow,
    InterstitialAdEventListener, SectionConsumer, MacFunction, ValueSink, IncomingMessageHandler, ClientFactory,
    AdLoadCallback, ResultHandler {
    /**
     * Chooses the slot layout. It is fixed at construction, and methods that serve several roles
     * switch on it (24 means interstitial and anything else means banner in the ad callbacks; 4
     * and 10 select toString formats).
     */
    @JvmField
    val kind: Int
    /**
     * Holds a role-dependent value. For example, it is the SecretKeySpec for kind 12, the
     * availability cache for kind 18 and the entry list for kind 10.
     */
    @JvmField
    var primary: Any? = null
    /**
     * Holds the second role-dependent value. For example, it is the Provider for kind 12, the
     * AvailabilityChecker for kind 18 and the described object for kind 10.
     */
    @JvmField
    var secondary: Any? = null

    /**
     * Native image role (kind 26): the drawable is unwrapped eagerly into secondary and stays null
     * when the wrapper is null or the remote call fails.
     */
    constructor(image: NativeImageSource) {
        kind = 26
        primary = image
        var drawable: Drawable? = null
        try {
            val wrapper = image.getImageWrapper()
            if (wrapper != null) {
                drawable = ObjectWrapper.unwrap(wrapper) as Drawable?
            }
        } catch (e: RemoteException) {
            AdLogger.logError("", e)
        }
        secondary = drawable
        // Each remote getter has its own try block, so a RemoteException from one is logged and
        // the following getters still run.
        try {
            (primary as NativeImageSource).getUri()
        } catch (e: RemoteException) {
            AdLogger.logError("", e)
        }
        try {
            (primary as NativeImageSource).getScale()
        } catch (e: RemoteException) {
            AdLogger.logError("", e)
        }
        try {
            (primary as NativeImageSource).getWidth()
        } catch (e: RemoteException) {
            AdLogger.logError("", e)
        }
        try {
            (primary as NativeImageSource).getHeight()
        } catch (e: RemoteException) {
            AdLogger.logError("", e)
        }
        // Extras are read only when the IMAGE_EXTRAS flag is on, and a RemoteException here is
        // dropped without logging.
        val flag = AdFlags.IMAGE_EXTRAS
        if (AdConfig.INSTANCE.flags.get(flag) as Boolean) {
            try {
                (primary as NativeImageSource).getExtras()
            } catch (ignore: RemoteException) {
            }
        }
    }

    /**
     * Plain two-slot constructor for any kind whose slots need no setup.
     */
    constructor(first: Any?, type: Int, second: Any?) {
        kind = type
        primary = first
        secondary = second
    }

    /**
     * Takes the arguments in the order second, then first. The Boolean parameter only makes this
     * overload distinct from the others.
     */
    constructor(second: Any?, first: Any?, type: Int, swapped: Boolean) {
        kind = type
        secondary = second
        primary = first
    }

    /**
     * Only kinds 7, 18 and 20 get prefilled slots; any other kind leaves both slots null until
     * they are assigned later.
     */
    constructor(type: Int) {
        kind = type
        when (type) {
            7 -> {
                primary = SparseIntArray()
                secondary = SparseIntArray()
            }
            // Availability cache role, which getClientAvailability relies on: primary maps a
            // minimum version to its status, and secondary computes a status on a miss.
            18 -> {
                val checker = AvailabilityChecker.DEFAULT
                primary = SparseIntArray()
                secondary = checker
            }
            // The data stream in secondary writes into the byte buffer in primary, which starts
            // with 512 bytes of capacity and grows as needed.
            20 -> {
                val stream = ByteArrayOutputStream(512)
                primary = stream
                secondary = DataOutputStream(stream)
            }
        }
    }

    constructor(context: Context, type: Int) {
        kind = type
        when (type) {
            // Access storage role: primary is the directory for record files under
            // noBackupFilesDir, which Android auto backup leaves out. secondary is the keystore
            // alias used by getOrCreateKey.
            16 -> {
                primary = File(context.noBackupFilesDir, "vpn_access_v1")
                secondary = "trassa_vpn_access_v1"
            }
            else -> {
                CommonUtils.checkNotNull(context)
                val resources = context.resources
                primary = resources
                secondary = resources.getResourcePackageName(R.string.common_google_play_services_unknown_issue)
            }
        }
    }

    /**
     * Description role (kind 10): add appends "name=value" entries to primary, and toString
     * prefixes them with the simple class name of secondary.
     */
    constructor(target: Any?) {
        kind = 10
        secondary = target
        primary = ArrayList<String>()
    }

    constructor(state: StreamContext) {
        kind = 19
        secondary = state
    }

    /**
     * Program table role (kind 21): a single 4-byte scratch reader is reused for every 4-byte
     * program entry in consume.
     */
    constructor(parser: TransportStreamParser) {
        kind = 21
        secondary = parser
        primary = BitReader(4, ByteArray(4))
    }

    /**
     * The second argument is accepted but not stored.
     */
    constructor(type: Int, ignored: Any?, first: Any?, second: Any?) {
        kind = type
        primary = first
        secondary = second
    }

    constructor(executor: ExecutorService) {
        kind = 13
        secondary = TaskQueue()
        primary = executor
    }

    /**
     * Kind 11 listens on "flutter/platform_views" with the standard binary codec; every other kind
     * listens on "flutter/localization" with the JSON codec. In both cases the handler gets this
     * holder, and the channel goes into primary.
     */
    constructor(messenger: MessengerHost, type: Int) {
        kind = type
        when (type) {
            11 -> {
                val handler = TaggedCallHandler(9, this)
                val channel = ChannelHolder(11, messenger, "flutter/platform_views", StandardCallCodec.INSTANCE)
                primary = channel
                channel.setCallHandler(handler)
            }
            else -> {
                val handler = DelegatingCallHandler(8, this)
                val channel = ChannelHolder(11, messenger, "flutter/localization", JsonCallCodec.INSTANCE)
                primary = channel
                channel.setCallHandler(handler)
            }
        }
    }

    /**
     * AES-CMAC role (kind 12): the FIPS compatibility check runs before the key is stored, so an
     * incompatible setup never holds a key.
     */
    constructor(keyBytes: ByteArray, provider: Provider?) {
        kind = 12
        if (!FipsSupport.isCompatible(1)) {
            SecurityErrors.fail("Cannot use AES-CMAC in FIPS-mode, as BoringCrypto module is not available")
            throw NullPointerException()
        }
        primary = SecretKeySpec(keyBytes, "AES")
        secondary = provider
    }

    /**
     * Maps an object value to its enum through the map in secondary. A value with no entry, or one
     * mapped to null, is passed to SecurityErrors.unsupportedValue.
     */
    @Throws(GeneralSecurityException::class)
    fun toEnum(value: Any?): Enum<*>? {
        val converted = (secondary as Map<*, *>)[value] as Enum<*>?
        if (converted != null) {
            return converted
        }
        SecurityErrors.unsupportedValue(value, "Unable to convert object enum: ")
        return null
    }

    /**
     * Only the "htmlLoaded" type and the id from the params map go to the bridge; the code, url,
     * extra and flag arguments are not forwarded.
     */
    override fun onHtmlLoaded(code: Int, url: String?, extra: String?, flag: Boolean) {
        val view = primary as HtmlAdView
        val params = secondary as Map<*, *>
        val message = HashMap<String, String?>()
        message["messageType"] = "htmlLoaded"
        message["id"] = params["id"] as String?
        view.bridge.dispatch(message)
    }

    /**
     * Writes the state through storage operation 4. It shares the instance lock with load, so a
     * save and a load never overlap. Any failure surfaces as an AccessException with code
     * ACCESS_STORAGE_ERROR and the value 28.
     */
    @Synchronized
    fun save(state: AccessState) {
        val task = StorageTask(this, 4, state)
        try {
            task.invoke()
        } catch (e: Exception) {
            throw AccessException(
                "ACCESS_STORAGE_ERROR",
                "\u0417\u0430\u0449\u0438\u0449\u0451\u043d\u043d\u043e\u0435 \u0445\u0440\u0430\u043d\u0438\u043b\u0438\u0449\u0435 VPN-\u043f\u0435\u0440\u0438\u043e\u0434\u0430 \u043d\u0435\u0434\u043e\u0441\u0442\u0443\u043f\u043d\u043e",
                28
            )
        }
    }

    /**
     * Returns the status for the client's minimum version and caches it. Because -1 marks a cache
     * miss, a stored status of -1 is recomputed on every call. Example: the cache holds {12: 0}
     * and version 10 is asked for; there is no entry for 10, the scan finds 12 > 10 with status 0,
     * and 10 is cached as 0 without calling the checker. Asking for 14 finds no larger key, so the
     * checker runs and its answer is cached.
     */
    fun getClientAvailability(context: Context, client: ApiClientSpec): Int {
        CommonUtils.checkNotNull(context)
        CommonUtils.checkNotNull(client)
        val minVersion = client.getMinVersion()
        val cache = primary as SparseIntArray
        val cached = synchronized(cache) { cache.get(minVersion, -1) }
        if (cached != -1) {
            return cached
        }
        val results = primary as SparseIntArray
        synchronized(results) {
            var status = 0
            var index = 0
            // A newer version already known to be available means this one is too.
            while (true) {
                if (index >= results.size()) {
                    status = -1
                    break
                }
                val key = results.keyAt(index)
                // A larger version with status 0 decides the answer: status stays 0 and the loop
                // ends before the sentinel is set.
                if (key > minVersion && results.get(key) == 0) {
                    break
                }
                index++
            }
            if (status == -1) {
                status = (secondary as AvailabilityChecker).checkAvailability(context, minVersion)
            }
            // Both inferred and checked statuses are stored, so the next call for this version
            // returns at the first lookup.
            results.put(minVersion, status)
            return status
        }
    }

    /**
     * The listener hears about the failure first; cleanup of the request state is then queued on
     * the background executor rather than run on the calling thread.
     */
    override fun onFailure(throwable: Throwable) {
        (primary as ResultListener).onFailure(throwable)
        val state = secondary as RequestState
        AdExecutors.BACKGROUND.execute(CleanupRunnable(1, state))
    }

    /**
     * Fails the pending connect task while holding the manager's lock, so this cannot interleave
     * with other work guarded by that lock. The status detail is not carried into the exception.
     */
    override fun onConnectionFailed(status: ConnectionStatus) {
        synchronized((secondary as ConnectionManager).lock) {
            (primary as ConnectTask).setException(RuntimeException("Connection failed."))
        }
    }

    override fun initialize(timestampSync: TimestampSync, output: ExtractorSink, idSource: TrackIdSource) {}

    /**
     * The AES-CMAC tag is 16 bytes, one AES block, so at most 16 can be requested. Example: an
     * outputLength of 8 returns the first 8 bytes of the 16-byte tag, and 16 returns the tag as
     * computed. A new Mac is created and initialised on each call.
     */
    override fun computeMac(outputLength: Int, data: ByteArray): ByteArray {
        if (outputLength > 16) {
            throw InvalidAlgorithmParameterException("outputLength must not be larger than 16")
        }
        val mac = Mac.getInstance("AESCMAC", secondary as Provider?)
        mac.init(primary as SecretKeySpec)
        val full = mac.doFinal(data)
        if (outputLength == full.size) {
            return full
        }
        return Arrays.copyOf(full, outputLength)
    }

    /**
     * Encodes the value with the codec of the event channel held in the pair, then passes the
     * bytes to the reply callback in primary.
     */
    override fun send(value: Any?) {
        val channel = (secondary as ObjectPair).second as EventChannelState
        (primary as ReplyCallback).reply((channel.codec as ValueCodec).encode(value))
    }

    /**
     * The first byte must be table id 0 and the next must have its top bit, the section syntax
     * indicator, set; otherwise the section is ignored. The 6 skipped bytes cover the remaining
     * header fields before the program loop. Example: 12 bytes left gives 3 entries, each holding
     * a 16-bit program number, 3 reserved bits and a 13-bit PID.
     */
    override fun consume(data: ParsableBytes) {
        val parser = secondary as TransportStreamParser
        // Program association table: one map reader is registered per listed program id.
        if (data.readUnsignedByte() == 0 && (data.readUnsignedByte() and 0x80) != 0) {
            data.skipBytes(6)
            val programCount = data.bytesLeft() / 4
            for (index in 0 until programCount) {
                val scratch = primary as BitReader
                data.readBytes(scratch.data, 0, 4)
                scratch.setPosition(0)
                val programNumber = scratch.readBits(16)
                scratch.skipBits(3)
                // Program number 0 names a network PID rather than a program map, so its PID is
                // skipped and no reader is registered.
                if (programNumber == 0) {
                    scratch.skipBits(13)
                } else {
                    val pid = scratch.readBits(13)
                    // Existing readers are kept, so a PID listed again does not replace its
                    // reader.
                    if (parser.payloadReaders.get(pid) == null) {
                        val reader = SectionPayloadWrapper(ProgramMapReader(parser, pid))
                        parser.payloadReaders.put(pid, reader)
                    }
                }
            }
            // Drops the reader on PID 0 once a table has been handled, so later sections on that
            // PID are not parsed.
            parser.payloadReaders.remove(0)
        }
    }

    /**
     * A null value is written as "null" because Kotlin's toString on a nullable receiver returns
     * that text.
     */
    fun add(value: Any?, name: String) {
        val entry = name + "=" + value.toString()
        (primary as ArrayList<String>).add(entry)
    }

    /**
     * Derives a stable file name from the key: the three parts joined by newlines are hashed with
     * SHA-256, each digest byte is formatted by ByteFormatter(14), and ".bin" is appended inside
     * the primary directory. AtomicFile lets writers replace the file as a whole.
     */
    @Throws(IOException::class, NoSuchAlgorithmException::class)
    fun fileFor(key: AccessKey): AtomicFile {
        val digest = MessageDigest.getInstance("SHA-256")
        val bytes = (key.first + "\n" + key.second + "\n" + key.third).toByteArray(Charsets.UTF_8)
        val hash = digest.digest(bytes)
        val name = hash.joinToString("", transform = ByteFormatter(14))
        return AtomicFile(File(primary as File, name + ".bin"))
    }

    /**
     * Wraps a client from the delegate factory in a RemoteClient that carries the config's name,
     * version and context, plus callbacks bound to that config.
     */
    override fun createClient(): Client {
        val config = primary as RemoteClientConfig
        val delegate = (secondary as ClientFactory).createClient()
        val callbacks = ClientCallbacks(0, config)
        val name = config.name
        val version = config.version
        val context = config.context
        return RemoteClient(context, delegate, name, version, config, callbacks)
    }

    /**
     * Fails the pending service task, with the suspension cause in the message.
     */
    override fun onConnectionSuspended(cause: Int) {
        (primary as ServiceTask).setException(RuntimeException("onConnectionSuspended: $cause"))
    }

    /**
     * Sends the outcome through the completer and always returns an empty string. Below API 31 the
     * completer gets "" at once. Otherwise the release certificate is built from the config's
     * value, or from the built-in hex when that value is null or empty. On builds other than
     * "user" a test certificate is added, and the verifier completes the completer later. A
     * missing package, a certificate parse error or a missing class also completes it with "".
     */
    fun verifyPackageSignature(completer: ValueCompleter): Any {
        val context = primary as Context
        val config = secondary as SignatureConfig
        // The signature check is only done from API level 31 on.
        if (Build.VERSION.SDK_INT < 31) {
            completer.set("")
            return ""
        }
        try {
            val packageName = context.packageName
            val factory = CertificateFactory.getInstance("X.509")
            val releaseCandidates = arrayOf(
                config.releaseCertificate(),
                "308204433082032ba003020102020900c2e08746644a308d300d06092a864886f70d01010405003074310b3009060355040613025553311330110603550408130a43616c69666f726e6961311630140603550407130d4d6f756e7461696e205669657731143012060355040a130b476f6f676c6520496e632e3110300e060355040b1307416e64726f69643110300e06035504031307416e64726f6964301e170d3038303832313233313333345a170d3336303130373233313333345a3074310b3009060355040613025553311330110603550408130a43616c69666f726e6961311630140603550407130d4d6f756e7461696e205669657731143012060355040a130b476f6f676c6520496e632e3110300e060355040b1307416e64726f69643110300e06035504031307416e64726f696430820120300d06092a864886f70d01010105000382010d00308201080282010100ab562e00d83ba208ae0a966f124e29da11f2ab56d08f58e2cca91303e9b754d372f640a71b1dcb130967624e4656a7776a92193db2e5bfb724a91e77188b0e6a47a43b33d9609b77183145ccdf7b2e586674c9e1565b1f4c6a5955bff251a63dabf9c55c27222252e875e4f8154a645f897168c0b1bfc612eabf785769bb34aa7984dc7e2ea2764cae8307d8c17154d7ee5f64a51a44a602c249054157dc02cd5f5c0e55fbef8519fbe327f0b1511692c5a06f19d18385f5c4dbc2d6b93f68cc2979c70e18ab93866b3bd5db8999552a0e3b4c99df58fb918bedc182ba35e003c1b4b10dd244a8ee24fffd333872ab5221985edab0fc0d0b145b6aa192858e79020103a381d93081d6301d0603551d0e04160414c77d8cc2211756259a7fd382df6be398e4d786a53081a60603551d2304819e30819b8014c77d8cc2211756259a7fd382df6be398e4d786a5a178a4763074310b3009060355040613025553311330110603550408130a43616c69666f726e6961311630140603550407130d4d6f756e7461696e205669657731143012060355040a130b476f6f676c6520496e632e3110300e060355040b1307416e64726f69643110300e06035504031307416e64726f6964820900c2e08746644a308d300c0603551d13040530030101ff300d06092a864886f70d010104050003820101006dd252ceef85302c360aaace939bcff2cca904bb5d7a1661f8ae46b2994204d0ff4a68c7ed1a531ec4595a623ce60763b167297a7ae35712c407f208f0cb109429124d7b106219c084ca3eb3f9ad5fb871ef92269a8be28bf16d44c8d9a08e6cb2f005bb3fe2cb96447e868e731076ad45b33f6009ea19c161e62641aa99271dfd5228c5c587875ddb7f452758d661f6cc0cccb7352e424cc4365c523532f7325137593c4ae341f4db41edda0d0b1071a7c440f0fe9ea01cb627ca674369d084bd2fd911ff06cdbf2cfa10dc0f893ae35762919048c7efc64c7144178342f70581c9de573af55b390dd7fdb9418631895d5f759f30112687ff621410c069308a"
            )
            // TextUtils.isEmpty is true for null as well as empty, so either falls through to the
            // next candidate.
            val releaseHex = releaseCandidates.firstOrNull { !TextUtils.isEmpty(it) } ?: ""
            val encoding = HexEncoding.BASE16
            val releaseBytes = encoding.lowerCase().decode(releaseHex)
            val certificates = ArrayList<Certificate>()
            certificates.add(factory.generateCertificate(ByteArrayInputStream(releaseBytes)))
            // Builds other than "user" also accept the second certificate.
            if (Build.TYPE != "user") {
                val testCandidates = arrayOf(
                    config.debugCertificate(),
                    "308204a830820390a003020102020900d585b86c7dd34ef5300d06092a864886f70d0101040500308194310b3009060355040613025553311330110603550408130a43616c69666f726e6961311630140603550407130d4d6f756e7461696e20566965773110300e060355040a1307416e64726f69643110300e060355040b1307416e64726f69643110300e06035504031307416e64726f69643122302006092a864886f70d0109011613616e64726f696440616e64726f69642e636f6d301e170d3038303431353233333635365a170d3335303930313233333635365a308194310b3009060355040613025553311330110603550408130a43616c69666f726e6961311630140603550407130d4d6f756e7461696e20566965773110300e060355040a1307416e64726f69643110300e060355040b1307416e64726f69643110300e06035504031307416e64726f69643122302006092a864886f70d0109011613616e64726f696440616e64726f69642e636f6d30820120300d06092a864886f70d01010105000382010d00308201080282010100d6ce2e080abfe2314dd18db3cfd3185cb43d33fa0c74e1bdb6d1db8913f62c5c39df56f846813d65bec0f3ca426b07c5a8ed5a3990c167e76bc999b927894b8f0b22001994a92915e572c56d2a301ba36fc5fc113ad6cb9e7435a16d23ab7dfaeee165e4df1f0a8dbda70a869d516c4e9d051196ca7c0c557f175bc375f948c56aae86089ba44f8aa6a4dd9a7dbf2c0a352282ad06b8cc185eb15579eef86d080b1d6189c0f9af98b1c2ebd107ea45abdb68a3c7838a5e5488c76c53d40b121de7bbd30e620c188ae1aa61dbbc87dd3c645f2f55f3d4c375ec4070a93f7151d83670c16a971abe5ef2d11890e1b8aef3298cf066bf9e6ce144ac9ae86d1c1b0f020103a381fc3081f9301d0603551d0e041604148d1cc5be954c433c61863a15b04cbc03f24fe0b23081c90603551d230481c13081be80148d1cc5be954c433c61863a15b04cbc03f24fe0b2a1819aa48197308194310b3009060355040613025553311330110603550408130a43616c69666f726e6961311630140603550407130d4d6f756e7461696e20566965773110300e060355040a1307416e64726f69643110300e060355040b1307416e64726f69643110300e06035504031307416e64726f69643122302006092a864886f70d0109011613616e64726f696440616e64726f69642e636f6d820900d585b86c7dd34ef5300c0603551d13040530030101ff300d06092a864886f70d0101040500038201010019d30cf105fb78923f4c0d7dd223233d40967acfce00081d5bd7c6e9d6ed206b0e11209506416ca244939913d26b4aa0e0f524cad2bb5c6e4ca1016a15916ea1ec5dc95a5e3a010036f49248d5109bbf2e1e618186673a3be56daf0b77b1c229e3c255e3e84c905d2387efba09cbf13b202b4e5a22c93263484a23d2fc29fa9f1939759733afd8aa160f4296c2d0163e8182859c6643e9c1962fa0c18333335bc090ff9a6b22ded1ad444229a539a94eefadabd065ced24b3e51e5dd7b66787bef12fe97fba484c423fb4ff8cc494c02f0f5051612ff6529393e8e46eac5bb21f277c151aa5f2aa627d1e89da70ab6033569de3b9897bfff7ca9da3e1243f60b"
                )
                val testHex = testCandidates.firstOrNull { !TextUtils.isEmpty(it) } ?: ""
                val testBytes = encoding.lowerCase().decode(testHex)
                certificates.add(factory.generateCertificate(ByteArrayInputStream(testBytes)))
            }
            // The result arrives asynchronously through the VerificationCallback wrapping the
            // completer; this method does not wait for it.
            SignatureVerifier.verify(context.packageManager, packageName, certificates, VerificationCallback(2, completer))
            return ""
        } catch (e: PackageManager.NameNotFoundException) {
            completer.set("")
            return ""
        } catch (e: CertificateException) {
            completer.set("")
            return ""
        } catch (e: NoClassDefFoundError) {
            completer.set("")
            return ""
        }
    }

    /**
     * Both parts must be set, the key size through setKeySize into primary and the variant into
     * secondary. The key size is checked first, so when both are missing only "Key size is not
     * set" is reported.
     */
    fun build(): SivParameters? {
        val keySize = primary as Int?
        if (keySize != null) {
            if (secondary as SivVariant? != null) {
                return SivParameters(keySize, secondary as SivVariant)
            }
            SecurityErrors.fail("Variant is not set")
            return null
        }
        SecurityErrors.fail("Key size is not set")
        return null
    }

    // Collects upstream through a collector that applies the stored transform.
    override suspend fun collect(collector: ValueCollector) {
        val upstream = primary as ValueFlow
        upstream.collect(TransformingCollector(collector, secondary as SuspendTransform, 0))
    }

    /**
     * Completes the service task with the service from the connector's client. A
     * DeadObjectException, meaning the remote process is gone, fails the task instead.
     */
    override fun onConnected() {
        try {
            (primary as ServiceTask).setResult((secondary as ServiceConnector).client.getService() as RemoteService)
        } catch (e: DeadObjectException) {
            (primary as ServiceTask).setException(e)
        }
    }

    /**
     * Decoding happens outside the try block, so a malformed message propagates. A
     * RuntimeException from the handler is logged under "MethodChannel#" plus the channel name and
     * sent back as an encoded error envelope, so the caller still gets a reply.
     */
    override fun onMessage(message: ByteBuffer, reply: ReplyCallback) {
        val channel = secondary as ChannelHolder
        val codec = channel.codec as MethodCallCodec
        val call = codec.decodeMethodCall(message)
        try {
            (primary as MethodCallReceiver).onMethodCall(call, ReplyingResult(this, 1, reply))
        } catch (e: RuntimeException) {
            Log.e("MethodChannel#" + (channel.name as String?), "Failed to handle method call", e)
            reply.reply(codec.encodeError(e.message, Log.getStackTraceString(e)))
        }
    }

    /**
     * For kind 24 the ad is stored in the adapter state before the listener is notified, and an
     * adapter for later events is returned even if the notification fails. For other kinds a null
     * banner is logged, reported as a load failure and answered with null. A non-null banner has
     * its root view wrapped and passed on, and a callback adapter over the listener in secondary
     * is returned.
     */
    override fun onAdLoaded(ad: Any?): Any? {
        when (kind) {
            24 -> {
                val listener = primary as MediationListener
                val loaded = ad as LoadedInterstitial?
                try {
                    (secondary as MediationAdapterState).loadedAd = loaded
                    listener.notifyLoaded()
                } catch (e: RemoteException) {
                    AdLogger.logError("", e)
                }
                return InterstitialAdCallbackAdapter(listener)
            }
            else -> {
                val listener = primary as BannerMediationListener
                val banner = ad as LoadedBanner?
                val callback: BannerAdCallbackAdapter?
                if (banner == null) {
                    AdLogger.logWarning("Adapter incorrectly returned a null ad. The onFailure() callback should be called if an adapter fails to load an ad.")
                    callback = null
                    try {
                        listener.onLoadFailedWithMessage("Adapter returned null.")
                    } catch (e: RemoteException) {
                        AdLogger.logError("", e)
                    }
                } else {
                    try {
                        val rootView: View = banner.view.rootView
                        listener.onViewLoaded(ObjectWrapper(rootView))
                    } catch (e: RemoteException) {
                        AdLogger.logError("", e)
                    }
                    val mediationListener = secondary as MediationListener
                    callback = BannerAdCallbackAdapter(mediationListener)
                }
                return callback
            }
        }
    }

    /**
     * Reverses toEnum by looking the enum up in the map in primary; a missing entry is passed to
     * SecurityErrors.unsupportedValue.
     */
    @Throws(GeneralSecurityException::class)
    fun fromEnum(value: Enum<*>): Any? {
        val converted = (primary as Map<*, *>)[value]
        if (converted != null) {
            return converted
        }
        SecurityErrors.unsupportedValue(value, "Unable to convert proto enum: ")
        return null
    }

    fun getString(name: String): String? {
        val packageName = secondary as String?
        val resources = primary as Resources
        val id = resources.getIdentifier(name, "string", packageName)
        // getIdentifier returns 0 when no string with that name exists in the package, so an
        // unknown name yields null instead of an exception.
        if (id == 0) {
            return null
        }
        return resources.getString(id)
    }

    /**
     * Builds a chain that runs the responses in list order on the request's executor. Example:
     * with r1 and r2, the chain is IMMEDIATE, then a Throwable guard, then step r1, then a guard,
     * then step r2; an earlier failure is handed to FallbackFunction before the next step. A final
     * listener runs with the state and listener. A null or empty list posts EmptyResultRunnable
     * instead.
     */
    override fun onSuccess(result: Any?) {
        val responses = (result as ResponseBatch).responses
        val listener = primary as ResultListener
        val state = secondary as RequestState
        val executor = state.executor
        if (responses != null && !responses.isEmpty()) {
            // Chains the responses one after another, each step guarded against failures.
            var chain: AsyncResult = FutureChains.IMMEDIATE
            for (response in responses as List<AsyncResult>) {
                chain = CommonUtils.transformAsync(
                    CommonUtils.catching(chain, Throwable::class.java, FallbackFunction(3, listener), executor),
                    ResponseStep(1, state, listener, response),
                    executor
                )
            }
            val pair = ObjectPair(state, listener)
            chain.addListener(TaskRunnable(chain, 0, pair), executor)
            return
        }
        executor.execute(EmptyResultRunnable(listener, 0))
    }

    /**
     * Kind 4 describes a Dart callback using the bundle path in primary and the library and
     * function from the callback info. Kind 10 gives, for example, "Foo{a=1, b=2}" from the
     * entries made by add, and throws when secondary is null. Other kinds use the default Object
     * text.
     */
    override fun toString(): String {
        when (kind) {
            4 -> {
                val builder = StringBuilder("DartCallback( bundle path: ").append(primary as String?)
                    .append(", library path: ")
                val info = secondary as FlutterCallbackInformation
                return builder.append(info.callbackLibraryPath).append(", function: ").append(info.callbackName)
                    .append(" )").toString()
            }
            10 -> {
                val builder = StringBuilder(100)
                builder.append(secondary!!.javaClass.simpleName)
                builder.append('{')
                val entries = primary as ArrayList<*>
                val size = entries.size
                for (index in 0 until size) {
                    builder.append(entries[index] as String?)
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
     * Empties the availability cache, so later calls to getClientAvailability query the checker
     * again.
     */
    fun clear() {
        (primary as SparseIntArray).clear()
    }

    /**
     * For kind 24 the adapter class, code, message and domain are logged, then the listener is
     * told three times in order: with the error parcel, with code and message, and with the code
     * alone. A RemoteException stops the remaining calls. For other kinds only the banner listener
     * gets the parcel.
     */
    override fun onFailure(error: AdLoadError) {
        when (kind) {
            24 -> {
                val code = error.code
                try {
                    val adapterName = (secondary as MediationAdapterState).adapter.javaClass.canonicalName
                    val message = error.message as String?
                    val domain = error.domain as String?
                    AdLogger.logInfo(
                        adapterName + "failed to load mediation ad: ErrorCode = " + code +
                            ". ErrorMessage = " + message + ". ErrorDomain = " + domain
                    )
                    val listener = primary as MediationListener
                    listener.onAdFailedToLoadWithError(error.toParcel())
                    listener.onAdFailedWithMessage(code, message)
                    listener.onAdFailedToLoad(code)
                } catch (e: RemoteException) {
                    AdLogger.logError("", e)
                }
            }
            else -> {
                try {
                    (primary as BannerMediationListener).onLoadFailed(error.toParcel())
                } catch (e: RemoteException) {
                    AdLogger.logError("", e)
                }
            }
        }
    }

    @Throws(
        IOException::class,
        InvalidAlgorithmParameterException::class,
        KeyStoreException::class,
        NoSuchAlgorithmException::class,
        NoSuchProviderException::class,
        UnrecoverableKeyException::class,
        CertificateException::class
    )
    /**
     * Returns the key stored under the alias when it exists. Otherwise a key is created only when
     * allowCreate is true and the storage directory has no files or cannot be listed; listFiles
     * returns null for a missing directory. Purpose value 3 combines encrypt and decrypt, giving a
     * 256-bit AES key for GCM without padding. Every other case ends in StateChecks.fail.
     */
    fun getOrCreateKey(allowCreate: Boolean): SecretKey? {
        val keyStore = KeyStore.getInstance("AndroidKeyStore")
        keyStore.load(null)
        val alias = secondary as String
        if (keyStore.containsAlias(alias)) {
            return keyStore.getKey(alias, null) as SecretKey
        }
        if (allowCreate) {
            val files = (primary as File).listFiles()
            // A new key is only made while no stored files exist that would need the old one.
            if (files == null || files.isEmpty()) {
                val generator = KeyGenerator.getInstance("AES", "AndroidKeyStore")
                generator.init(
                    KeyGenParameterSpec.Builder(alias, 3).setBlockModes("GCM")
                        .setEncryptionPaddings("NoPadding").setKeySize(256).build()
                )
                return generator.generateKey()
            }
        }
        StateChecks.fail()
        return null
    }

    /**
     * Status 0 means success and posts the typeface; any other status posts a failure with that
     * code. Both go through the stored Handler, so the callback runs on its thread.
     */
    fun deliver(result: FontResult) {
        val handler = secondary as Handler
        val callback = primary as FontRequestCallback
        val status = result.status
        if (status == 0) {
            val typeface = result.typeface
            handler.post(TaskRunnable(callback, 3, typeface))
            return
        }
        handler.post(FontFailureRunnable(callback, status))
    }

    /**
     * Reads the record through storage operation 5 under the same lock and with the same
     * AccessException conversion as save. A null task result comes back as null.
     */
    @Synchronized
    fun load(key: AccessKey): AccessState? {
        val task = StorageTask(this, 5, key)
        val loaded: Any?
        try {
            loaded = task.invoke()
        } catch (e: Exception) {
            throw AccessException(
                "ACCESS_STORAGE_ERROR",
                "\u0417\u0430\u0449\u0438\u0449\u0451\u043d\u043d\u043e\u0435 \u0445\u0440\u0430\u043d\u0438\u043b\u0438\u0449\u0435 VPN-\u043f\u0435\u0440\u0438\u043e\u0434\u0430 \u043d\u0435\u0434\u043e\u0441\u0442\u0443\u043f\u043d\u043e",
                28
            )
        }
        return loaded as AccessState?
    }

    @Throws(InvalidAlgorithmParameterException::class)
    fun setKeySize(size: Int) {
        // AES-SIV keys are two AES keys of equal size joined together, so 32, 48 and 64 bytes
        // match AES-128, AES-192 and AES-256 halves. The size is kept in primary for build.
        if (size != 32 && size != 48 && size != 64) {
            throw InvalidAlgorithmParameterException(
                String.format(
                    "Invalid key size %d; only 32-byte, 48-byte and 64-byte AES-SIV keys are supported",
                    size
                )
            )
        }
        primary = size
    }

    companion object {
        /**
         * Joins the same three key parts as fileFor, but with a "vpn-access-v1" prefix line,
         * encoded as UTF-8.
         */
        @JvmStatic
        fun accessPayload(key: AccessKey): ByteArray {
            return ("vpn-access-v1\n" + key.first + "\n" + key.second + "\n" + key.third).toByteArray(Charsets.UTF_8)
        }

        /**
         * An absent or JSON-null key yields null. Otherwise remainingMs must lie in
         * 0..maxRemainingMs and elapsedMs and boot must be non-negative, while grantedWallMs is
         * optional and has no range check. Example: remainingMs 5000 with a maximum of 3600000,
         * elapsedMs 0 and boot 2 passes; a remainingMs of -1 fails the requirement.
         */
        @JvmStatic
        @Throws(JSONException::class)
        fun parsePeriod(json: JSONObject, key: String, maxRemainingMs: Long): AccessPeriod? {
            if (json.isNull(key)) {
                return null
            }
            val period = json.getJSONObject(key)
            // JSONObject.get throws JSONException for a missing key, so only a present non-number
            // value reaches failMissing.
            val remainingMs = readLong("remainingMs", period)
            val elapsedMs = readLong("elapsedMs", period)
            val boot = readLong("boot", period)
            val result = AccessPeriod(
                remainingMs,
                elapsedMs,
                boot,
                if (period.isNull("grantedWallMs")) null else readLong("grantedWallMs", period)
            )
            if (0L <= remainingMs && remainingMs <= maxRemainingMs && elapsedMs >= 0L && boot >= 0L) {
                return result
            }
            Requirements.fail("Failed requirement.")
            return null
        }

        // Only integral JSON numbers are accepted.
        @JvmStatic
        @Throws(JSONException::class)
        fun readLong(key: String, json: JSONObject): Long {
            val number = json.get(key) as? Number
            if (number != null) {
                // JSONObject stores whole numbers as Integer or Long and decimals as Double, so a
                // value such as 5.0 fails here even though it is a Number.
                if (number !is Long && number !is Int) {
                    Requirements.fail("Failed requirement.")
                    return 0L
                }
                return number.toLong()
            }
            ValueChecks.failMissing()
            return 0L
        }

        /**
         * Applies the same type and presence checks as readLong.
         */
        @JvmStatic
        @Throws(JSONException::class)
        fun readLongField(key: String, json: JSONObject): Long {
            val number = json.get(key) as? Number
            if (number != null) {
                if (number !is Long && number !is Int) {
                    Requirements.fail("Failed requirement.")
                    return 0L
                }
                return number.toLong()
            }
            ValueChecks.failMissing()
            return 0L
        }

        /**
         * Counts the full groups of groupSize among total items. Example: with total 7 and
         * groupSize 3, filled reaches 3 at items 3 and 6, giving 2, and the trailing single item
         * is not counted. The filled > groupSize branch is reachable only when groupSize is 0 or
         * less. With groupSize 0, every item counts and the final check adds one more, so total 3
         * gives 4.
         */
        @JvmStatic
        fun countGroups(total: Int, groupSize: Int): Int {
            var filled = 0
            var groups = 0
            for (index in 0 until total) {
                if (++filled == groupSize) {
                    groups++
                    filled = 0
                } else if (filled > groupSize) {
                    groups++
                    filled = 1
                }
            }
            return if (filled + 1 > groupSize) groups + 1 else groups
        }
    }
}

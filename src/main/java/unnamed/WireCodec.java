/*
 * Groups several unrelated helpers behind one class that implements four interfaces. Static
 * methods map exceptions and ping error text to ErrorCode or VpnException values, build an
 * AdRequestData from a per-request AdRequestSpec merged with the global MobileAdsSettings
 * snapshot, and parse protobuf-style unknown fields. Instance methods encode and decode JSON
 * method calls and result envelopes as UTF-8 ByteBuffers, create an ExecutorProvider from a
 * dependency container, and wrap the system clock and Handler creation. Integer-coded singleton
 * instances share all of this behaviour and differ only in their code. The only shared state is
 * the unknownFields field of messages passed to getUnknownFields.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.google.ads.mediation.admob.AdMobAdapter;

import java.io.IOException;
import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.StringTokenizer;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeoutException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

/**
 * Instances carry no state but the code, so every instance behaves the same except in toString.
 */
public final class WireCodec
        implements
        MessageCodec,
        CodecFactory,
        CodecProvider,
        CodecInitializer
{
    
    /**
     * Read only by toString in this class; assigned once in the constructor.
     */
    public final int code;

    /**
     * Public, so callers can make further instances, and because equals is not overridden, such
     * instances never equal the constants below, even with the same code.
     */
    public WireCodec(int code) {
        this.code = code;
    }

    /**
     * Each TYPE_n constant holds code n. Codes 6 and 14 have no constant.
     */
    public static final WireCodec TYPE_1;
    public static final WireCodec TYPE_2;
    public static final WireCodec TYPE_3;
    public static final WireCodec TYPE_4;
    public static final WireCodec TYPE_5;

    public static final WireCodec TYPE_7;
    public static final WireCodec TYPE_8;
    public static final WireCodec TYPE_9;
    public static final WireCodec TYPE_10;
    public static final WireCodec TYPE_11;
    public static final WireCodec TYPE_12;
    public static final WireCodec TYPE_13;

    public static final WireCodec TYPE_15;
    public static final WireCodec TYPE_16;
    public static final WireCodec TYPE_17;
    public static final WireCodec TYPE_18;
    public static final WireCodec TYPE_19;
    public static final WireCodec TYPE_20;
    public static final WireCodec TYPE_21;
    public static final WireCodec TYPE_22;
    public static final WireCodec TYPE_23;
    public static final WireCodec TYPE_24;
    public static final WireCodec TYPE_25;
    public static final WireCodec TYPE_26;
    public static final WireCodec TYPE_27;
    public static final WireCodec TYPE_28;

    static {
        // Runs once when the class initializes, so the constants are set before any static method
        // can read them.
        TYPE_1 = new WireCodec(1);
        TYPE_2 = new WireCodec(2);
        TYPE_3 = new WireCodec(3);
        TYPE_4 = new WireCodec(4);
        TYPE_5 = new WireCodec(5);

        TYPE_7 = new WireCodec(7);
        TYPE_8 = new WireCodec(8);
        TYPE_9 = new WireCodec(9);
        TYPE_10 = new WireCodec(10);
        TYPE_11 = new WireCodec(11);
        TYPE_12 = new WireCodec(12);
        TYPE_13 = new WireCodec(13);

        TYPE_15 = new WireCodec(15);
        TYPE_16 = new WireCodec(16);
        TYPE_17 = new WireCodec(17);
        TYPE_18 = new WireCodec(18);
        TYPE_19 = new WireCodec(19);
        TYPE_20 = new WireCodec(20);
        TYPE_21 = new WireCodec(21);
        TYPE_22 = new WireCodec(22);
        TYPE_23 = new WireCodec(23);
        TYPE_24 = new WireCodec(24);
        TYPE_25 = new WireCodec(25);
        TYPE_26 = new WireCodec(26);
        TYPE_27 = new WireCodec(27);
        TYPE_28 = new WireCodec(28);
    }

    /**
     * Unwraps ExecutionException recursively, so an ExecutionException wrapping another
     * ExecutionException that wraps a ConnectException gives TCP_CONNECT_FAILED. An
     * ExecutionException with no cause, any unmatched type, or a null argument gives UNKNOWN.
     */
    public static ErrorCode toErrorCode(Throwable error) {
        if (error instanceof ExecutionException) {
            Throwable cause = error.getCause();
            if (cause != null) {
                return toErrorCode(cause);
            }
            return ErrorCode.UNKNOWN;
        }
        if (error instanceof TimeoutException ||
            error instanceof SocketTimeoutException) {
            return ErrorCode.TCP_TIMEOUT;
        }
        if (error instanceof ConnectException) {
            return ErrorCode.TCP_CONNECT_FAILED;
        }
        return ErrorCode.UNKNOWN;
    }

    /**
     * Unwraps at most one ExecutionException level before the DNS check. An ExecutionException
     * wrapping an UnknownHostException yields the DNS_ERROR exception with code 12, and every
     * other error yields VPN_PREFLIGHT_FAILED tagged "TCP".
     */
    public static VpnException toPreflightError(Exception error) {
        Throwable cause = error;
        if (error instanceof ExecutionException) {
            Throwable executionCause = error.getCause();
            if (executionCause != null) {
                cause = executionCause;
            }
        }

        if (cause instanceof UnknownHostException) {
            return new VpnException(
                    "DNS_ERROR",
                    "Не удалось разрешить имя VPN-сервера",
                    12
            );
        }

        // Passes the original error rather than cause, because toErrorCode does its own
        // unwrapping, so both paths classify the same root cause.
        ErrorCode errorCode = toErrorCode(error);
        return new VpnException(
                "VPN_PREFLIGHT_FAILED",
                "Предварительная проверка сервера не пройдена (" + errorCode + ")",
                errorCode,
                null,
                "TCP"
        );
    }

    /**
     * The error text must be non-null, since it is lowercased at once. It is lowercased with
     * Locale.ROOT, so the lowercase literals below match regardless of the input's case or the
     * device locale. Checks run in a fixed order and the first match wins. For example, a PING
     * error with code 11000 is a timeout even if its text mentions a REALITY handshake.
     */
    public static ErrorCode classifyPingError(
            ProbeType probeType,
            String error,
            Long errorCode,
            String address
    ) {
        String normalizedError = error.toLowerCase(Locale.ROOT);
        // Probes of type CONFIG use their own rules and never reach the PING checks. Two phrases
        // must match the whole text, and the other two only need to appear somewhere in it.
        if (probeType == ProbeType.CONFIG) {
            if (normalizedError.equals("no valid outbound found")
                    || normalizedError.equals("unsupported share format")
                    || StringMatcher.contains(normalizedError, "cannot unmarshal", false)
                    || StringMatcher.contains(normalizedError, "unknown field", false)
            ) {
                return ErrorCode.XRAY_CONFIG_INVALID;
            }
            return ErrorCode.UNKNOWN;
        }

        // Any probe type other than CONFIG or PING is UNKNOWN without looking at the text.
        if (probeType != ProbeType.PING) {
            return ErrorCode.UNKNOWN;
        }

        // An error code of 11000 is treated as a ping timeout.
        if (errorCode != null && errorCode == 11000L) {
            return ErrorCode.PING_TIMEOUT;
        }

        // Timeout phrases are checked before the protocol-specific ones, so "i/o timeout after
        // reality handshake failed" classifies as PING_TIMEOUT.
        if (StringMatcher.contains(normalizedError, "context deadline exceeded", false)
                || StringMatcher.contains(normalizedError, "client.timeout exceeded", false)
                || StringMatcher.contains(normalizedError, "i/o timeout", false)
        ) {
            return ErrorCode.PING_TIMEOUT;
        }

        // Both spellings, with and without the colon, map to the same code.
        if (StringMatcher.contains(normalizedError, "reality handshake failed", false)
                || StringMatcher.contains(normalizedError, "reality: handshake failed", false)
        ) {
            return ErrorCode.REALITY_HANDSHAKE_FAILED;
        }
        if (StringMatcher.contains(normalizedError, "xhttp request failed", false)
                || StringMatcher.contains(normalizedError, "splithttp request failed", false)
        ) {
            return ErrorCode.XHTTP_REQUEST_FAILED;
        }
        // A null address skips this check. Both substrings must be present, and the lookup pattern
        // ends in a space. With address "Srv", the text must contain "lookup srv " as well as "no
        // such host".
        if (address != null
                && StringMatcher.contains(
                normalizedError,
                "lookup " + address.toLowerCase(Locale.ROOT) + " ",
                false
        )
                && StringMatcher.contains(normalizedError, "no such host", false)
        ) {
            return ErrorCode.PING_TARGET_UNREACHABLE;
        }
        // These are prefix tests, so the phrases count only at the very start of the lowercased
        // text.
        if (StringUtils.startsWith(normalizedError, "failed to start ping batch instance:", false)
                || StringUtils.startsWith(normalizedError, "failed to create ping batch instance:", false)
        ) {
            return ErrorCode.XRAY_ENGINE_FAILED;
        }

        return ErrorCode.UNKNOWN;
    }
    
    /**
     * Fields of the spec go into the matching positions of the AdRequestData constructor, and
     * global settings come from the MobileAdsSettings snapshot. The spec's keywords, testDevices,
     * networkExtras, categoryExclusions and neighboringContentUrls must be non-null, because each
     * is used without a check.
     */
    public static AdRequestData buildAdRequest(
            Context context,
            AdRequestSpec config
    ) {
        String contentUrl = config.contentUrl;
        
        Set keywordsSet = config.keywords;
        List preferedKeywords;
        // An empty keyword set becomes null rather than an empty list. A non-empty set is copied
        // into an unmodifiable list in the set's iteration order.
        if (keywordsSet.isEmpty()) {
            preferedKeywords = null;
        } else {
            preferedKeywords = Collections.unmodifiableList(new ArrayList(keywordsSet));
        }
        
        ConfigSnapshot value = MobileAdsSettings.getInstance().configSnapshot;
        
        PackageHelper packageHelper = AppInfoHolder.instance.packageHelper;
        
        Set persistentTestDevices = config.testDevices;
        String currentHashedDeviceId = PackageHelper.getDeviceId(context);

        // Test ads are forced when the hashed device id is in the spec's test devices. Otherwise
        // the snapshot's testDeviceIds list is searched for it.
        boolean forceTestAds;
        if (!persistentTestDevices.contains(currentHashedDeviceId)) {
            List<String> storedDebugDeviceIds;
            storedDebugDeviceIds = new ArrayList(value.testDeviceIds);
            
            forceTestAds = storedDebugDeviceIds.contains(currentHashedDeviceId);
        } else {
            forceTestAds = true;
        }

        // Bundle.getBundle returns null when no extras are stored under the adapter's class name,
        // and that null is passed through.
        Bundle adUnitExtrasForAdapters = config.networkExtras.getBundle(AdMobAdapter.class.getName());
        String requestAgent = config.requestAgent;
        
        String mediationKeywords;
        Context applicationContext = context.getApplicationContext();
        if (applicationContext != null) {
            String packageName = applicationContext.getPackageName();
            // Finds the class that called loadAd on one of the known ad classes.
            StackTraceElement[] stackTraceElements = Thread.currentThread().getStackTrace();
            // Frames are scanned from index 0 up to the second-to-last, so a match always has a
            // following frame. That following frame is the caller of loadAd, and its class name is
            // taken. A match on the very last frame is never considered, and a scan without a
            // match leaves null.
            int index = 0;
            while (true) {
                int count = index + 1;
                if (count >= stackTraceElements.length) {
                    mediationKeywords = null;
                    break;
                }

                StackTraceElement stackTraceElement = stackTraceElements[index];
                String stackTraceClassName = stackTraceElement.getClassName();
                if ("loadAd".equalsIgnoreCase(stackTraceElement.getMethodName())
                        && (PackageHelper.BANNER_CLASS_NAME.equalsIgnoreCase(stackTraceClassName)
                        || PackageHelper.INTERSTITIAL_CLASS_NAME.equalsIgnoreCase(stackTraceClassName)
                        || PackageHelper.REWARDED_CLASS_NAME.equalsIgnoreCase(stackTraceClassName)
                        || PackageHelper.NATIVE_CLASS_NAME.equalsIgnoreCase(stackTraceClassName)
                        || PackageHelper.APP_OPEN_CLASS_NAME.equalsIgnoreCase(stackTraceClassName))
                ) {
                    mediationKeywords = stackTraceElements[count].getClassName();
                    break;
                }

                index = count;
            }
            if (packageName != null) {
                // Keeps at most the first three segments of the package name.
                StringTokenizer tokenizer = new StringTokenizer(packageName, ".");
                // For example, "a.b.c.d" becomes "a.b.c", and "a" stays "a". An empty package name
                // has no tokens and is left as it is.
                StringBuilder builder = new StringBuilder();
                if (tokenizer.hasMoreElements()) {
                    builder.append(tokenizer.nextToken());
                    for (int remaining = 2; remaining > 0 && tokenizer.hasMoreElements(); remaining--) {
                        builder.append(".");
                        builder.append(tokenizer.nextToken());
                    }
                    packageName = builder.toString();
                }
                // A caller whose class name contains the shortened package is dropped, so only a
                // caller outside the app's own package prefix is kept. With package "p.q.r", the
                // caller "p.q.r.Main" gives null, and "x.y.Loader" is kept.
                if (mediationKeywords == null || mediationKeywords.contains(packageName)) {
                    mediationKeywords = null;
                }
            } else {
                mediationKeywords = null;
            }
        } else {
            mediationKeywords = null;
        }
        
        boolean publisherProvidedId = config.designedForFamilies;
        
        ConfigSnapshot latestConfig = MobileAdsSettings.getInstance().configSnapshot;
        
        // The larger of the per-request and global values wins, so -1 in the spec and 1 globally
        // gives 1.
        int max = Math.max(config.childDirectedTreatment, latestConfig.childDirectedTreatment);
        
        String adInfoAdvertisingId = latestConfig.maxAdContentRating;
        // A missing global rating is replaced by an empty string, so the list holds one null and
        // one string. Which of the two is returned is decided by ComparatorHolder.STRING_ORDER.
        List<String> asList = Arrays.asList(new String[]{null, adInfoAdvertisingId == null ? "" : adInfoAdvertisingId});
        String maxAdContentRating = Collections.max(asList, ComparatorHolder.STRING_ORDER);
        
        ArrayList fwdStrategyList;
        // Copied, so later changes to the spec's collection do not reach the request.
        fwdStrategyList = new ArrayList(config.neighboringContentUrls);
        
        int storedMobileAppMediation = latestConfig.privacyTreatment;
        int mappedStrategyOrdinal;
        // A stored value of 0 is kept as -1 instead of being mapped through
        // MessageMethod.toOrdinal.
        if (storedMobileAppMediation != 0) {
            mappedStrategyOrdinal = MessageMethod.toOrdinal(storedMobileAppMediation);
        } else {
            mappedStrategyOrdinal = -1;
        }
        
        AdRequestData adRequestData;
        {
            long l4 = -1L;
            // Arguments are positional. The literals 8, -1L, -1, false, 0L and the nulls are the
            // same for every request, and only the other arguments vary.
            adRequestData = new AdRequestData(
                8, 
                l4, 
                adUnitExtrasForAdapters, 
                -1, 
                preferedKeywords, 
                forceTestAds, 
                max, 
                false, 
                requestAgent, 
                null, 
                null, 
                contentUrl, 
                config.networkExtras, 
                config.customTargeting, 
                Collections.unmodifiableList(new ArrayList(config.categoryExclusions)), 
                config.searchTerms, 
                mediationKeywords, 
                publisherProvidedId, 
                null, 
                latestConfig.underAgeTreatment, 
                maxAdContentRating, 
                fwdStrategyList, 
                config.adString, 
                config.correlator, 
                MessageMethod.toOrdinal(latestConfig.personalizationMode), 
                config.requestTimeout, 
                0L, 
                mappedStrategyOrdinal
                );
        }
        
        return adRequestData;
    }

    /**
     * A tag packs the field number above the low three bits, which hold the wire type. For
     * example, tag 26 is field 3 with wire type 2, a length-delimited value stored as bytes. The
     * method returns true when a field was stored and the caller should keep reading, and false
     * when an end-group tag closes the current group. The unknownFields argument must be an
     * UnknownFields instance, because every case casts it.
     */
    public static boolean parseUnknownField(int depth, CodedInputReader reader, Object unknownFields) throws IOException {
        CodedReaderWrapper input = (CodedReaderWrapper) reader.input;
        int tag = reader.tag;
        int fieldNumber = tag >>> 3;
        switch (tag & 7) {
            case 0:
                reader.requireWireType(0);
                long callbackNumber = input.readInt64();
                ((UnknownFields) unknownFields).storeField(0 | (fieldNumber << 3), Long.valueOf(callbackNumber));
                return true;
            case 1:
                reader.requireWireType(1);
                long callbackNumber2 = input.readFixed64();
                ((UnknownFields) unknownFields).storeField(1 | (fieldNumber << 3), Long.valueOf(callbackNumber2));
                return true;
            case 2:
                ByteSequence byteString = reader.readBytes();
                ((UnknownFields) unknownFields).storeField(2 | (fieldNumber << 3), byteString);
                return true;
            case 3:
                // Start-group case. For field 5, the start tag is 43 and the matching end tag must
                // be 44, which is groupTag | 4.
                UnknownFields group = UnknownFields.create();
                int groupTag = fieldNumber << 3;
                int nextDepth = depth + 1;
                // Depth counts nested groups. Reaching 100 is reported as a failure instead of
                // recursing further.
                if (nextDepth < 100) {
                    // The loop ends at the Integer.MAX_VALUE tag from readTag, or when a nested
                    // call returns false on an end-group tag. Either way, reader.tag then holds
                    // the tag that stopped it, and the next line checks that tag.
                    while (reader.readTag() != Integer.MAX_VALUE && parseUnknownField(nextDepth, reader, group)) {
                    }
                    if ((groupTag | 4) == reader.tag) {
                        // The group is marked immutable before it is stored in the parent set.
                        if (group.isMutable) {
                            group.isMutable = false;
                        }
                        ((UnknownFields) unknownFields).storeField(3 | groupTag, group);
                        return true;
                    } else {
                        ProtocolErrors.fail("Protocol message end-group tag did not match expected tag.");
                        return false;
                    }
                } else {
                    ProtocolErrors.fail("Protocol message had too many levels of nesting.  May be malicious.  Use setRecursionLimit() to increase the recursion depth limit.");
                    return false;
                }
            case 4:
                // Inside a group, an end-group tag returns false so the enclosing start-group case
                // can check it. At the top level there is no open group, so it is reported through
                // ProtocolErrors.fail.
                if (depth != 0) {
                    return false;
                }
                ProtocolErrors.fail("Protocol message end-group tag did not match expected tag.");
                return false;
            case 5:
                reader.requireWireType(5);
                int r = input.readFixed32();
                ((UnknownFields) unknownFields).storeField(5 | (fieldNumber << 3), Integer.valueOf(r));
                return true;
            default:
                ProtocolErrors.invalidWireType();
                return false;
        }
    }

    /**
     * The message must be a LiteMessage. Messages that still point at the shared DEFAULT instance,
     * compared by identity, get their own fresh set first, so that adding fields never touches the
     * default that other messages share.
     */
    public static final UnknownFields getUnknownFields(Object obj) {
        LiteMessage liteMessage = (LiteMessage) obj;
        UnknownFields unknownFieldSet = liteMessage.unknownFields;
        UnknownFields unknownFieldSet2 = UnknownFields.DEFAULT;
        if (unknownFieldSet == unknownFieldSet2) {
            UnknownFields created = UnknownFields.create();
            liteMessage.unknownFields = created;
            return created;
        }
        return unknownFieldSet;
    }
    
    @Override
    public Object create(DependencyContainer container) {
        // The Executor is looked up under the BackgroundQualifier key, and calling getClass on the
        // result makes a missing binding fail here with NullPointerException.
        Object dispatcher = container.get(new TypeKey(BackgroundQualifier.class, Executor.class));
        dispatcher.getClass();
        Executor executor = (Executor) dispatcher;
        ExecutorProvider executorProvider = new ExecutorProvider(executor);
        return executorProvider;
    }
    
    /**
     * The text must be exactly one JSON value with nothing after it. {"method":"ping","args":[1]}
     * decodes to MethodCall("ping", a JSONArray holding 1). A missing or JSON-null "args" gives
     * null arguments. A missing "method" raises JSONException, which becomes
     * IllegalArgumentException. A null buffer or a non-string method ends in "Invalid method
     * call".
     */
    @Override
        public MethodCall decodeMessage(ByteBuffer buffer) {
            try {
                Object json;
                String utf8Json;
                if (buffer == null) {
                    json = null;
                } else {
                    // Calling getClass on INSTANCE is a null check on the singleton. The decoding
                    // itself is done by the static call.
                    Utf8Codec.INSTANCE.getClass();
                    utf8Json = Utf8Codec.decode(buffer);
            
                    JSONTokener tokener = new JSONTokener(utf8Json);
                    json = tokener.nextValue();
                    if (tokener.more()) {
                        throw new IllegalArgumentException("Invalid JSON");
                    }
                }
                if (json instanceof JSONObject) {
                    JSONObject jSONObject = (JSONObject) json;
                    Object method = jSONObject.get("method");
                    Object opt = jSONObject.opt("args");
                    if (opt == JSONObject.NULL) {
                        opt = null;
                    }
                    if (method instanceof String) {
                        return new MethodCall((String) method, opt);
                    }
                }
                throw new IllegalArgumentException("Invalid method call: " + json);
            } catch (JSONException e) {
                throw new IllegalArgumentException("Invalid JSON", e);
            }
        }

        @Override
        public ByteBuffer encodeMessage(MethodCall message) {
            try {
                // The method name is cast to String, so any other type fails with
                // ClassCastException. The arguments go through JsonWrapper.wrap so they become
                // JSON-compatible values.
                Object obj = JsonWrapper.wrap(new JSONObject().put("method", (String) message.method).put("args", JsonWrapper.wrap(message.arguments)));
                // A bare string result is quoted so the output stays valid JSON text.
                if (obj instanceof String) {
                    Utf8Codec utf8Codec = Utf8Codec.INSTANCE;
                    String quote = JSONObject.quote((String) obj);
                    utf8Codec.getClass();
                    return Utf8Codec.encode(quote);
                }
                Utf8Codec utf8Codec2 = Utf8Codec.INSTANCE;
                String obj2 = obj.toString();
                utf8Codec2.getClass();
                return Utf8Codec.encode(obj2);
            } catch (JSONException e) {
                throw new IllegalArgumentException("Invalid JSON", e);
            }
        }

        @Override
        public ByteBuffer encodeResult(Object result) {
            // A success is a one-element array, which decodeResult reads back as the plain value.
            JSONArray array = new JSONArray().put(JsonWrapper.wrap(result));
            if (array == null) {
                return null;
            }
            Object obj = JsonWrapper.wrap(array);
            if (obj instanceof String) {
                Utf8Codec utf8Codec = Utf8Codec.INSTANCE;
                String quote = JSONObject.quote((String) obj);
                utf8Codec.getClass();
                return Utf8Codec.encode(quote);
            }
            Utf8Codec utf8Codec2 = Utf8Codec.INSTANCE;
            String obj2 = obj.toString();
            utf8Codec2.getClass();
            return Utf8Codec.encode(obj2);
        }

        @Override
        public ByteBuffer encodeError(String errorMessage, String stackTrace) {
            // The error envelope is ["error", message, null, stack trace].
            JSONArray array = new JSONArray().put("error").put(JsonWrapper.wrap(errorMessage)).put(JSONObject.NULL).put(JsonWrapper.wrap(stackTrace));
            if (array == null) {
                return null;
            }
            Object obj = JsonWrapper.wrap(array);
            if (obj instanceof String) {
                Utf8Codec utf8Codec = Utf8Codec.INSTANCE;
                String quote = JSONObject.quote((String) obj);
                utf8Codec.getClass();
                return Utf8Codec.encode(quote);
            }
            Utf8Codec utf8Codec2 = Utf8Codec.INSTANCE;
            String obj2 = obj.toString();
            utf8Codec2.getClass();
            return Utf8Codec.encode(obj2);
        }
        
        @Override
        public ByteBuffer encodeErrorDetails(String channel, String method, Object result) {
            // Holds [channel, method, result], matching the three-element shape that decodeResult
            // turns into an EnvelopeException when the first entry is a string and the second is a
            // string or null. The channel is not passed through wrap.
            JSONArray event = new JSONArray().put(channel).put(JsonWrapper.wrap(method)).put(JsonWrapper.wrap(result));
            if (event == null) {
                return null;
            }
            
            Object nop = JsonWrapper.wrap(event);
            if (nop instanceof String) {
                Utf8Codec utf8Codec = Utf8Codec.INSTANCE;
                String quoted = JSONObject.quote((String) nop);
                utf8Codec.getClass();
                return Utf8Codec.encode(quoted);
            }
            
            Utf8Codec utf8Codec2 = Utf8Codec.INSTANCE;
            String raw = nop.toString();
            utf8Codec2.getClass();
            return Utf8Codec.encode(raw);
        }

        /**
         * A one-element array is a success and returns its value, with JSON null as null. A
         * three-element array whose first entry is a string and whose second is a string or null
         * is thrown as EnvelopeException(code, message, details). For example, ["E1","bad",null]
         * throws EnvelopeException("E1","bad",null). Any other shape, or trailing text, raises
         * IllegalArgumentException.
         */
        @Override
        public Object decodeResult(ByteBuffer response) {
            try {
                Utf8Codec.INSTANCE.getClass();
                String decoded = Utf8Codec.decode(response);
        
                JSONTokener jsonTokener = new JSONTokener(decoded);
                Object nextValue = jsonTokener.nextValue();
                if (jsonTokener.more()) {
                    throw new IllegalArgumentException("Invalid JSON");
                }
                if (nextValue instanceof JSONArray) {
                    JSONArray jsonArray = (JSONArray) nextValue;
                    if (jsonArray.length() == 1) {
                        Object opt = jsonArray.opt(0);
                        if (opt == JSONObject.NULL) {
                            return null;
                        }
                        return opt;
                    } else if (jsonArray.length() == 3) {
                        Object obj2 = jsonArray.get(0);
                        Object opt2 = jsonArray.opt(1);
                        if (opt2 == JSONObject.NULL) {
                            opt2 = null;
                        }
                        Object opt3 = jsonArray.opt(2);
                        if (opt3 == JSONObject.NULL) {
                            opt3 = null;
                        }
                        if ((obj2 instanceof String) && (opt2 == null || (opt2 instanceof String))) {
                            throw new EnvelopeException((String) obj2, (String) opt2, opt3);
                        }
                    }
                }
                throw new IllegalArgumentException("Invalid envelope: " + nextValue);
            } catch (JSONException e) {
                throw new IllegalArgumentException("Invalid JSON", e);
            }
        }

    /**
     * Milliseconds since boot, counting deep sleep. Unlike wall-clock time, it does not jump when
     * the user changes the clock.
     */
    public long elapsedRealtime() {
        return SystemClock.elapsedRealtime();
    }
    
    /**
     * Each call creates a new Handler, which runs the callback on the given looper's thread.
     */
    public HandlerHolder createHandler(Looper looper, Handler.Callback callback) {
        return new HandlerHolder(new Handler(looper, callback));
    }

    /**
     * Only code 8 has a name. Every other code falls back to Object.toString, which gives the
     * class name plus a hash.
     */
    @Override
    public String toString() {
        switch (this.code) {
            case 8:
                return "NoDeclaredBrand";
            default:
                return super.toString();
        }
    }
}

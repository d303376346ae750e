/*
 * A grab-bag of static helpers with no shared mutable state apart from the constant fields. One
 * group walks a BitReader through variable-length header fields; another does structural equality
 * and hashing over arrays, lists, maps and boxed floating-point values. Others build serial
 * descriptors, read a whole ByteSource into one array, and pad BigIntegers to fixed widths. A
 * further group covers coroutine plumbing: running a block undispatched and reporting uncaught
 * errors. The rest decides access-expiry notifications and attaches cleanup phases to VpnError
 * traces. Each method stands alone; readAllBytesFrom relies on concatChunks, and readEncodedBlocks
 * relies on readVarLengthValue.
 */
package unnamed;

import android.util.Log;

import java.io.IOException;
import java.io.Serializable;
import java.math.BigInteger;
import java.security.Provider;
import java.security.Security;
import java.util.AbstractList;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.RandomAccess;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public abstract class MiscUtils {
    /**
     * Lookup order for findSecurityProvider; the first name registered with Security wins.
     */
    public static final String[] providerNames = {"GmsCore_OpenSSL", "AndroidOpenSSL", "Conscrypt"};
    public static final Variant variantTwo = new Variant(2);
    public static final Variant variantZero = new Variant(0);
    public static final Variant variantOne = new Variant(1);
    public static final ClassRef listViewType = new ClassRef("android.widget.ListView");
    public static final ClassRef radioGroupType = new ClassRef("android.widget.RadioGroup");
    public static final ClassRef menuItemType = new ClassRef("android.view.MenuItem");
    public static final ProbeScorer probeScorer = new ProbeScorer(1);
    public static final RemoteFlag adsLoaderConfig = new RemoteFlag(4, "https://googleads.g.doubleclick.net/mads/static/mad/sdk/native/sdk-core-v40-loader.html", "gads:sdk_core_location");
    public static final KeyedTask keyedTask = new KeyedTask(14);
    public static final KeyedAction keyedAction = new KeyedAction(12);

    /**
     * Consumes a fixed 11 bits, then two flags that gate 5 and 6 more bits, so 13 to 24 bits in
     * total; nothing is returned, it only advances the reader.
     */
    public static void writeBlockHeader(BitReader reader) {
        reader.skipBits(3);
        reader.skipBits(8);
        boolean g = reader.readBit();
        boolean g2 = reader.readBit();
        if (g) {
            reader.skipBits(5);
        }
        if (g2) {
            reader.skipBits(6);
        }
    }

    // Reads a value split into up to three fields; an all-ones field means the next field follows.
    public static int readVarLengthValue(BitReader reader, int i, int i2, int i3) {
        // Each width must fit a positive int shift; larger widths fail the state check before any
        // bits are read.
        CommonUtils.failUnlessState(Math.max(Math.max(i, i2), i3) <= 31);
        int i4 = (1 << i) - 1;
        int i5 = (1 << i2) - 1;
        // The result is discarded; addExact throws ArithmeticException if the largest reachable
        // sum would overflow int.
        Math.addExact(Math.addExact(i4, i5), 1 << i3);
        // Running out of bits at any stage yields -1 rather than a partial value.
        if (reader.bitsLeft() < i) {
            return -1;
        }
        int h = reader.readBits(i);
        // Example with widths 5, 8, 16: field values 31, 255 and 1000 give 31 + 255 + 1000 = 1286,
        // while a first field of 12 returns 12 at once.
        if (h != i4) {
            return h;
        }
        if (reader.bitsLeft() < i2) {
            return -1;
        }
        int h2 = reader.readBits(i2);
        h += h2;
        if (h2 != i5) {
            return h;
        }
        if (reader.bitsLeft() < i3) {
            return -1;
        }
        return reader.readBits(i3) + h;
    }

    /**
     * Rejects blank names and the CLASS kind through Fallback.fail. Otherwise it lets action
     * populate a fresh builder, and the element count comes from the names the builder collected.
     */
    public static final DescriptorImpl buildStructureDescriptor(String str, MessagingUtils kind, Descriptor[] elements, BuilderAction action) {
        if (StringUtils.isBlank(str)) {
            Fallback.fail("Blank serial names are prohibited");
            return null;
        } else if (!kind.equals(StructureKinds.CLASS)) {
            DescriptorBuilder builder = new DescriptorBuilder(str);
            action.invoke(builder);
            return new DescriptorImpl(str, kind, builder.elementNames.size(), ArrayUtils.asList(elements), builder);
        } else {
            Fallback.fail("For StructureKind.CLASS please use 'buildClassSerialDescriptor' instead");
            return null;
        }
    }

    /**
     * Same checks as buildStructureDescriptor, but no action runs, so the element count is
     * whatever a freshly constructed builder holds.
     */
    public static DescriptorImpl buildDescriptor(String str, MessagingUtils kind, Descriptor[] elements) {
        if (StringUtils.isBlank(str)) {
            Fallback.fail("Blank serial names are prohibited");
            return null;
        } else if (!kind.equals(StructureKinds.CLASS)) {
            DescriptorBuilder builder = new DescriptorBuilder(str);
            return new DescriptorImpl(str, kind, builder.elementNames.size(), ArrayUtils.asList(elements), builder);
        } else {
            Fallback.fail("For StructureKind.CLASS please use 'buildClassSerialDescriptor' instead");
            return null;
        }
    }

    /**
     * Passes str to Log2.error only when obj is null; a non-null obj returns without doing
     * anything.
     */
    public static void requireNotNull(Object obj, String str) {
        if (obj != null) {
            return;
        }
        Log2.error(str);
    }

    /**
     * Joins queued chunks front to back into exactly i bytes, and consumes the chunks it uses. The
     * deque must hold at least i bytes in order. An empty deque gives an empty array whatever i
     * is.
     */
    public static byte[] concatChunks(ArrayDeque arrayDeque, int i) {
        if (arrayDeque.isEmpty()) {
            return new byte[0];
        }
        byte[] bArr = (byte[]) arrayDeque.remove();
        // A first chunk of exactly i bytes is returned as is, with no copy.
        if (bArr.length == i) {
            return bArr;
        }
        // Example: chunks of 128 and 512 bytes with i = 300 copy all 128, then 172 from the second
        // chunk. A first chunk longer than i is truncated by copyOf and the loop never runs.
        int length = i - bArr.length;
        byte[] copyOf = Arrays.copyOf(bArr, i);
        while (length > 0) {
            byte[] bArr2 = (byte[]) arrayDeque.remove();
            int min = Math.min(length, bArr2.length);
            System.arraycopy(bArr2, 0, copyOf, i - length, min);
            length -= min;
        }
        return copyOf;
    }

    /**
     * Structural equality that recurses into arrays, lists and maps. Doubles and floats compare so
     * that both zeros are equal and NaN equals NaN. Mixed types, such as a List against an
     * Object[], fall through to equals.
     */
    public static boolean deepEquals(Object obj, Object obj2) {
        if (obj == obj2) {
            return true;
        }
        if (obj != null && obj2 != null) {
            if ((obj instanceof byte[]) && (obj2 instanceof byte[])) {
                return Arrays.equals((byte[]) obj, (byte[]) obj2);
            }
            if ((obj instanceof int[]) && (obj2 instanceof int[])) {
                return Arrays.equals((int[]) obj, (int[]) obj2);
            }
            if ((obj instanceof long[]) && (obj2 instanceof long[])) {
                return Arrays.equals((long[]) obj, (long[]) obj2);
            }
            if ((obj instanceof double[]) && (obj2 instanceof double[])) {
                double[] dArr = (double[]) obj;
                double[] dArr2 = (double[]) obj2;
                if (dArr.length == dArr2.length) {
                    for (int i = 0; i < dArr.length; i++) {
                        if (!doubleEquals(dArr[i], dArr2[i])) {
                            return false;
                        }
                    }
                    return true;
                }
                return false;
            } else if ((obj instanceof float[]) && (obj2 instanceof float[])) {
                float[] fArr = (float[]) obj;
                float[] fArr2 = (float[]) obj2;
                if (fArr.length == fArr2.length) {
                    for (int i2 = 0; i2 < fArr.length; i2++) {
                        if (!floatEquals(fArr[i2], fArr2[i2])) {
                            return false;
                        }
                    }
                    return true;
                }
                return false;
            } else if ((obj instanceof Object[]) && (obj2 instanceof Object[])) {
                Object[] objArr = (Object[]) obj;
                Object[] objArr2 = (Object[]) obj2;
                if (objArr.length == objArr2.length) {
                    for (int i3 = 0; i3 < objArr.length; i3++) {
                        if (!deepEquals(objArr[i3], objArr2[i3])) {
                            return false;
                        }
                    }
                    return true;
                }
                return false;
            } else if ((obj instanceof List) && (obj2 instanceof List)) {
                List list = (List) obj;
                List list2 = (List) obj2;
                // Equal sizes are checked first, so the paired iteration below can only end with
                // both iterators exhausted.
                if (list.size() == list2.size()) {
                    Iterator it = list.iterator();
                    Iterator it2 = list2.iterator();
                    while (it.hasNext() && it2.hasNext()) {
                        if (!deepEquals(it.next(), it2.next())) {
                            return false;
                        }
                    }
                    return true;
                }
                return false;
            } else if ((obj instanceof Map) && (obj2 instanceof Map)) {
                Map map = (Map) obj;
                Map map2 = (Map) obj2;
                // Each key of map is looked up in map2 by a linear deepEquals scan, which makes
                // this quadratic. An entry with no deep-equal key in map2 returns false
                // immediately.
                if (map.size() == map2.size()) {
                    for (Map.Entry entry : (Set<Map.Entry>) map.entrySet()) {
                        Object key = entry.getKey();
                        Iterator it3 = map2.entrySet().iterator();
                        while (true) {
                            if (!it3.hasNext()) {
                                return false;
                            }
                            Map.Entry entry2 = (Map.Entry) it3.next();
                            if (deepEquals(key, entry2.getKey())) {
                                if (!deepEquals(entry.getValue(), entry2.getValue())) {
                                    return false;
                                }
                                // Stops at the first deep-equal key, so if map2 holds several keys
                                // that deepEquals treats as the same, only the first one is
                                // compared.
                                break;
                            }
                        }
                    }
                    return true;
                }
                return false;
            } else if ((obj instanceof Double) && (obj2 instanceof Double)) {
                return doubleEquals(((Number) obj).doubleValue(), ((Number) obj2).doubleValue());
            } else {
                if ((obj instanceof Float) && (obj2 instanceof Float)) {
                    return floatEquals(((Number) obj).floatValue(), ((Number) obj2).floatValue());
                }
                return obj.equals(obj2);
            }
        }
        return false;
    }

    /**
     * Hash consistent with deepEquals: arrays and lists use the 31-multiplier fold starting at 1,
     * and maps sum key/value terms so entry order does not matter. Null hashes to 0.
     */
    public static int deepHashCode(Object obj) {
        if (obj == null) {
            return 0;
        }
        int i = 0;
        int i2 = 1;
        if (obj instanceof byte[]) {
            byte[] bArr = (byte[]) obj;
            for (int i3 = 0; i3 < bArr.length; i3++) {
                i2 = (i2 * 31) + bArr[i3];
            }
            return i2;
        } else if (obj instanceof int[]) {
            int[] iArr = (int[]) obj;
            for (int i4 = 0; i4 < iArr.length; i4++) {
                i2 = (i2 * 31) + iArr[i4];
            }
            return i2;
        } else if (obj instanceof long[]) {
            long[] jArr = (long[]) obj;
            for (int i5 = 0; i5 < jArr.length; i5++) {
                long j = jArr[i5];
                i2 = (i2 * 31) + ((int) ((j >>> 32) ^ j));
            }
            return i2;
        } else if (obj instanceof double[]) {
            double[] dArr = (double[]) obj;
            for (int i6 = 0; i6 < dArr.length; i6++) {
                double d = dArr[i6];
                // Negative zero compares equal to 0.0, so this stores positive zero and both zeros
                // hash alike. doubleToLongBits also maps every NaN to one bit pattern, matching
                // doubleEquals.
                if (d == 0.0d) {
                    d = 0.0d;
                }
                long doubleToLongBits = Double.doubleToLongBits(d);
                i2 = (i2 * 31) + ((int) ((doubleToLongBits >>> 32) ^ doubleToLongBits));
            }
            return i2;
        } else if (obj instanceof float[]) {
            float[] fArr = (float[]) obj;
            for (int i7 = 0; i7 < fArr.length; i7++) {
                float f = fArr[i7];
                if (f == 0.0f) {
                    f = 0.0f;
                }
                i2 = (i2 * 31) + Float.floatToIntBits(f);
            }
            return i2;
        } else if (obj instanceof Object[]) {
            Object[] objArr = (Object[]) obj;
            while (i < objArr.length) {
                i2 = (i2 * 31) + deepHashCode(objArr[i]);
                i++;
            }
            return i2;
        } else if (obj instanceof List) {
            for (Object obj2 : (List) obj) {
                i2 = (i2 * 31) + deepHashCode(obj2);
            }
            return i2;
        } else if (obj instanceof Map) {
            for (Map.Entry entry : (Set<Map.Entry>) ((Map) obj).entrySet()) {
                // Adding per-entry terms keeps the hash independent of iteration order, as
                // deepEquals' map comparison requires.
                i += deepHashCode(entry.getValue()) ^ (deepHashCode(entry.getKey()) * 31);
            }
            return i;
        } else if (obj instanceof Double) {
            double doubleValue = ((Number) obj).doubleValue();
            if (doubleValue == 0.0d) {
                doubleValue = 0.0d;
            }
            long doubleToLongBits2 = Double.doubleToLongBits(doubleValue);
            return (int) ((doubleToLongBits2 >>> 32) ^ doubleToLongBits2);
        } else if (obj instanceof Float) {
            float floatValue = ((Number) obj).floatValue();
            if (floatValue == 0.0f) {
                floatValue = 0.0f;
            }
            return Float.floatToIntBits(floatValue);
        } else {
            return obj.hashCode();
        }
    }

    /**
     * Differs from plain == only in treating NaN as equal to NaN; the zero normalization keeps it
     * in step with deepHashCode.
     */
    public static boolean doubleEquals(double d, double d2) {
        return (d == 0.0d ? 0.0d : d) == (d2 == 0.0d ? 0.0d : d2) || (Double.isNaN(d) && Double.isNaN(d2));
    }

    /**
     * Works out the next NotificationState from the stored state, the config and the latest snapshot at
     * time j for generation j2. It returns the state along with an optional event (WARNING, ENDED
     * or RENEWAL) and an optional time at which to re-evaluate.
     */
    public static StateTransition resolveStatus(NotificationState accessState, ConfigValues configValues, AccessSnapshot accessSnapshot, boolean z, long j, long j2) {
        NotificationState a;
        long j3 = accessState.generation;
        long j4 = configValues.minIntervalMinutes;
        boolean z2 = configValues.warnBeforeDisconnect;
        Long l = null;
        Long l2 = accessSnapshot != null ? accessSnapshot.activeUntil : null;
        // The state counts as changed when the stored expiry differs from the snapshot's or the
        // stored generation is not j2.
        boolean z3 = (ObjectUtils.areEqual(accessState.expiry, l2) && j3 == j2) ? false : true;
        if (!z3) {
            a = accessState;
        } else {
            Long l3 = accessState.lastNotifiedAt;
            // lastNotifiedAt carries over only within the same generation; a new generation starts
            // with no notification time.
            if (j3 == j2) {
                l = l3;
            }
            a = new NotificationState(l2, j2, l, 60);
        }
        boolean z4 = true;
        // With no snapshot expiry, or a snapshot from another generation, nothing is scheduled or
        // emitted.
        if (l2 == null || accessSnapshot.bootId != j2) {
            return new StateTransition(a, null, null, true, 6);
        }
        AccessState accessState2 = accessSnapshot.state;
        if (accessState2 == AccessState.ACTIVE && l2.longValue() > j) {
            NotificationState a2 = NotificationState.copy(a, z, null, 123);
            // No warning is due when z is false, warnings are disabled or one was already shown.
            // The boolean passed to StateTransition is false only for an unchanged state with z
            // and warnings enabled.
            if (!z || !z2 || a2.warningShown) {
                if (!z3 && z && z2) {
                    z4 = false;
                }
                return new StateTransition(a2, null, null, z4, 6);
            }
            // Time left until the warning window opens. Example: expiry 10,000,000, warningMinutes
            // 5 (300,000 ms) and now 9,500,000 give 200,000, so a re-check is scheduled at
            // 9,700,000. A value of zero or less emits WARNING now.
            long longValue = (l2.longValue() - (configValues.warnBeforeMinutes * 60000L)) - j;
            return longValue <= 0 ? new StateTransition(NotificationState.copy(a2, true, null, 119), AccessEvent.WARNING, null, z3, 4) : new StateTransition(a2, null, Long.valueOf(j + longValue), z3, 2);
        } else if (accessState2 != AccessState.EXPIRED || l2.longValue() > j || !a.active) {
            return new StateTransition(a, null, null, true, 6);
        } else {
            // ENDED takes priority over RENEWAL; renewal is considered only once ENDED is disabled
            // or already shown.
            if (!configValues.notifyWhenEnded || a.endedShown) {
                if (!configValues.renewalReminder || a.renewalShown) {
                    return new StateTransition(a, null, null, true, 6);
                }
                Long l4 = a.lastNotifiedAt;
                // Renewal is due renewalDelayMinutes after the later of expiry and the last
                // notification. Example: expiry 1,000,000, delay 10 minutes (600,000 ms), no prior
                // notification and now 1,200,000 give max(1,600,000, 1,200,000), so a re-check is
                // scheduled at 1,600,000.
                long longValue2 = l4 != null ? l4.longValue() + (j4 * 60000) : j;
                long max = Math.max(l2.longValue() + (j4 * 60000), longValue2);
                if (j >= max) {
                    return new StateTransition(NotificationState.copy(a, true, null, 95), AccessEvent.RENEWAL, null, true, 4);
                }
                return new StateTransition(a, null, Long.valueOf(max), true, 2);
            }
            return new StateTransition(NotificationState.copy(a, true, null, 111), AccessEvent.ENDED, null, true, 4);
        }
    }

    /**
     * Float twin of doubleEquals, with the same NaN and zero rules as deepHashCode.
     */
    public static boolean floatEquals(float f, float f2) {
        return (f == 0.0f ? 0.0f : f) == (f2 == 0.0f ? 0.0f : f2) || (Float.isNaN(f) && Float.isNaN(f2));
    }

    /**
     * Offers th to every registered ExceptionHandlerService, then always passes it to the current
     * thread's uncaught-exception handler. A handler that throws does not stop the loop; its
     * failure is reported right away to the uncaught handler.
     */
    public static final void handleCoroutineException(CoroutineContext context, Throwable th) {
        for (ExceptionHandlerService handler : (Collection<ExceptionHandlerService>) ExceptionHandlers.handlers) {
            try {
                handler.handleException(context, th);
            } catch (Throwable th2) {
                Throwable reported;
                // A handler that rethrows th itself is reported as th. Any other failure is
                // wrapped, with th attached as suppressed, so the original error is not lost.
                if (th == th2) {
                    reported = th;
                } else {
                    reported = new RuntimeException("Exception while trying to handle coroutine exception", th2);
                    ObjectUtils.addSuppressed(reported, th);
                }
                Thread currentThread = Thread.currentThread();
                currentThread.getUncaughtExceptionHandler().uncaughtException(currentThread, reported);
            }
        }
        try {
            // Records the execution context on th as a suppressed diagnostic before the final
            // report.
            ContextDiagnostic diagnostic = new ContextDiagnostic(context);
            ObjectUtils.addSuppressed(th, diagnostic);
        } catch (Throwable unused) {
            // Attaching the context is best effort only.
        }
        Thread currentThread2 = Thread.currentThread();
        currentThread2.getUncaughtExceptionHandler().uncaughtException(currentThread2, th);
    }

    public static void logVerbose(String str) {
        // Level 2 is Log.VERBOSE, so nothing is written unless that tag is enabled at verbose.
        if (Log.isLoggable("InstallReferrerClient", 2)) {
            Log.v("InstallReferrerClient", str);
        }
    }

    public static void logWarning(String str) {
        // Level 5 is Log.WARN.
        if (Log.isLoggable("InstallReferrerClient", 5)) {
            Log.w("InstallReferrerClient", str);
        }
    }

    /**
     * A single worker thread, so submitted tasks run one at a time in submission order.
     */
    public static ExecutorService newNetworkExecutor() {
        return Executors.newSingleThreadExecutor(new GadsThreadFactory("Firebase-Messaging-Network-Io"));
    }

    public static Provider findSecurityProvider() {
        // The bound 3 matches providerNames' length. The method returns null when none of the
        // providers is installed.
        for (int i = 0; i < 3; i++) {
            Provider provider = Security.getProvider(providerNames[i]);
            if (provider != null) {
                return provider;
            }
        }
        return null;
    }

    /**
     * Runs block directly on the calling thread and completes coroutine with its outcome. It
     * returns the suspension marker when the block suspends or the coroutine must wait for
     * children, and otherwise returns the unboxed final state or throws its error.
     */
    public static final Object invokeUndispatched(ScopeCoroutine coroutine, boolean z, ScopeCoroutine receiver, SuspendBlock block) {
        Object result;
        try {
            if (false) {
                throw (DispatchFailure) null;
            }
            // Continuation-based blocks must take two arguments and are invoked directly; any
            // other block goes through IntrinsicsBridge.
            if (block instanceof ContinuationBase) {
                TypeChecks.checkArity(2, block);
                result = ((SuspendBlock) block).invoke(receiver, coroutine);
            } else {
                result = IntrinsicsBridge.invokeWrapped(block, receiver, coroutine);
            }
        } catch (DispatchFailure e) {
            Throwable cause = e.originalCause;
            coroutine.setFinalState(new FailedResult(cause, false));
            throw sneakyThrow(cause);
        } catch (Throwable th) {
            result = new FailedResult(th, false);
        }
        CoroutineMarker suspended = CoroutineMarker.COROUTINE_SUSPENDED;
        if (result == suspended) {
            return suspended;
        }
        Object state = coroutine.tryComplete(result);
        if (state == CoroutineSymbols.WAITING_CHILDREN) {
            return suspended;
        }
        // Runs only after the coroutine actually completed, that is, not on either suspended
        // return.
        coroutine.onUndispatchedCompletion();
        if (state instanceof FailedResult) {
            if (!z) {
                Throwable error = ((FailedResult) state).error;
                // When z is false, a timeout raised by this very coroutine does not propagate. The
                // block's own result is returned instead, or its own failure rethrown.
                if ((error instanceof TimeoutError) && ((TimeoutError) error).owner == coroutine) {
                    if (result instanceof FailedResult) {
                        throw sneakyThrow(((FailedResult) result).error);
                    }
                    return result;
                }
            }
            throw sneakyThrow(((FailedResult) state).error);
        }
        return CoroutineSymbols.unbox(state);
    }

    /**
     * Reads source to end of stream into growing chunks, then joins them. Chunks start at 128
     * bytes, since highestOneBit(0) is 0, and grow fourfold below 4096 and twofold after that:
     * 128, 512, 2048, 8192, 16384, and so on.
     */
    public static byte[] readAllBytesFrom(ByteSource source) throws IOException {
        ArrayDeque arrayDeque = new ArrayDeque(20);
        int min = Math.min(8192, Math.max(128, Integer.highestOneBit(0) * 2));
        int i = 0;
        // 2147483639 is the upper limit on total bytes; the last chunk is trimmed so the sum never
        // exceeds it.
        while (i < 2147483639) {
            int min2 = Math.min(min, 2147483639 - i);
            byte[] bArr = new byte[min2];
            arrayDeque.add(bArr);
            int i2 = 0;
            // Each chunk is filled completely unless the stream ends, so only the final chunk can
            // be partial, and concatChunks copes with that.
            while (i2 < min2) {
                int read = source.read(bArr, i2, min2 - i2);
                if (read == -1) {
                    return concatChunks(arrayDeque, i);
                }
                i2 += read;
                i += read;
            }
            long j = min;
            long j2 = min < 4096 ? j * 4 : j * 2;
            // Saturates the grown size to int range; it cannot overflow, because the size is
            // recomputed as a long.
            min = j2 > 2147483647L ? Integer.MAX_VALUE : j2 < -2147483648L ? Integer.MIN_VALUE : (int) j2;
        }
        // At the limit, one extra byte is probed; any further data means the input cannot fit.
        if (source.read() != -1) {
            throw new OutOfMemoryError("input is too large to fit in a byte array");
        }
        return concatChunks(arrayDeque, 2147483639);
    }

    /**
     * Merges an original error th with an optional cleanup error th2. The unwrapped th2 (or th
     * when th2 is null) is returned, and when that is a VpnError it gains a secondary error, a
     * native code and a trace whose current record is tagged as the CLEANUP phase.
     */
    public static final Throwable mergeCleanupException(Throwable th, Throwable th2, PhaseTrace fallbackTrace) {
        VpnException secondary;
        PhaseTrace causeTrace;
        PhaseRecord current;
        VpnException original = th instanceof VpnException ? (VpnException) th : null;
        PhaseTrace originalTrace = original != null ? original.trace : null;
        Throwable result = th2 != null ? Strings2.unwrap(th2) : th;
        VpnException target = result instanceof VpnException ? (VpnException) result : null;
        if (target == null) {
            return result;
        }
        VpnException previous = th instanceof VpnException ? (VpnException) th : null;
        if (previous != null) {
            VpnException nested = previous.secondary;
            // th's own secondary is preferred over th itself; a target that would point at itself
            // gets no secondary.
            secondary = nested == null ? previous : nested;
            if (secondary == target) {
                secondary = null;
            }
        } else {
            secondary = null;
        }
        // A non-VpnException th that failed alongside a cleanup error is wrapped as an ANDROID_ERROR
        // VpnException carrying its message, with an empty string when the message is null.
        if (secondary == null && !(th instanceof VpnException) && th2 != null) {
            String message = th.getMessage();
            secondary = new VpnException("ANDROID_ERROR", "Ошибка Android при работе VPN", null, null, null, Sanitizer.sanitize(message == null ? "" : message), null, null, 220);
        }
        target.secondary = secondary;
        VpnException sameError = th instanceof VpnException ? (VpnException) th : null;
        // The native code comes from th when th is a VpnException, then from the cleanup error's
        // native_code detail. Failing both, it is CLEANUP_ERROR whenever a cleanup error exists.
        target.nativeCode = sameError != null ? sameError.nativeCode : null;
        if (target.nativeCode == null) {
            VpnException cleanupError = th2 instanceof VpnException ? (VpnException) th2 : null;
            target.nativeCode = cleanupError != null ? (String) cleanupError.details().get("native_code") : null;
            if (target.nativeCode == null && th2 != null) {
                target.nativeCode = "CLEANUP_ERROR";
            }
        }
        // The current record is taken, in order, from th's trace, the cleanup error's trace, then
        // fallbackTrace.
        if (originalTrace == null || (current = originalTrace.current) == null) {
            VpnException cleanupError2 = th2 instanceof VpnException ? (VpnException) th2 : null;
            current = (cleanupError2 == null || (causeTrace = cleanupError2.trace) == null) ? null : causeTrace.current;
            if (current == null && fallbackTrace != null) {
                current = fallbackTrace.current;
            }
        }
        // With neither a previous nor a current record there is nothing to attach, so the existing
        // trace stays.
        if ((originalTrace != null ? originalTrace.previous : null) == null && current == null) {
            return result;
        }
        PhaseRecord previousRecord;
        if (originalTrace == null || (previousRecord = originalTrace.previous) == null) {
            previousRecord = fallbackTrace != null ? fallbackTrace.previous : null;
        }
        // Copies every field of the chosen current record except the phase, which becomes CLEANUP.
        target.trace = new PhaseTrace(previousRecord, current != null ? new PhaseRecord(Phase.CLEANUP, current.step, current.outcome, current.duration, current.reason, current.stateBefore, current.stateAfter, current.extras) : null);
        return result;
    }

    /**
     * Runs action and rethrows any VpnException. When trace has a current record with a stateAfter,
     * the error first gets a STOP/TUN_TEARDOWN record holding the elapsed time and that state.
     * Other throwables pass through untouched.
     */
    public static void runWithTeardown(PhaseTrace trace, ThrowingAction action) throws VpnException {
        NanoClock clock = NanoClock.INSTANCE;
        long longValue = ((Number) clock.invoke()).longValue();
        try {
            if (false) {
                throw (VpnException) null;
            }
            action.invoke();
            return;
        } catch (VpnException e) {
            PhaseRecord current;
            TunnelState stateAfter;
            if (trace != null && (current = trace.current) != null) {
                stateAfter = current.stateAfter;
            } else {
                stateAfter = null;
            }
            if (stateAfter != null) {
                PhaseRecord previous = trace.previous;
                long elapsed = ((Number) clock.invoke()).longValue() - longValue;
                // A negative clock difference is clamped to zero, then divided by 1,000,000 to
                // fill the record's duration.
                long elapsedMs = (elapsed < 0L ? 0L : elapsed) / 1000000L;
                // An existing stage is kept; only a missing one becomes CLEANUP.
                if (e.step == null) {
                    e.step = "CLEANUP";
                }
                Map details = e.details();
                PhaseRecord record = new PhaseRecord(Phase.STOP, Step.TUN_TEARDOWN, "error", elapsedMs, FailureCause.TUN_TEARDOWN_TIMEOUT, stateAfter, stateAfter, details);
                e.trace = new PhaseTrace(previous, record);
            }
            throw e;
        }
    }

    /**
     * Drains the iterator, so it is exhausted afterwards.
     */
    public static ArrayList toArrayList(AbstractSingletonIterator iterator) {
        ArrayList arrayList = new ArrayList();
        while (iterator.hasNext()) {
            arrayList.add(iterator.next());
        }
        return arrayList;
    }

    public static ValueSupplier wrapSerializable(ValueSupplier supplier) {
        // Already-wrapped suppliers are returned unchanged, so wrapping twice does not nest. A
        // Serializable supplier gets the serializable wrapper and any other gets CachingSupplier.
        return supplier instanceof CachingSupplier ? supplier : supplier instanceof SerializableCachingSupplier ? supplier : supplier instanceof Serializable ? new SerializableCachingSupplier(supplier) : new CachingSupplier(supplier);
    }

    public static void logDebug(String str) {
        // Writes only while the verboseLogging flag is on.
        if (((Boolean) DebugFlags.verboseLogging.get()).booleanValue()) {
            int i = AdsLog.level;
            AdsLog.debug(str);
        }
    }

    public static void logError(String str, Exception exc) {
        // Logs unconditionally, with no isLoggable check, unlike the helpers above.
        Log.e("OMIDLIB", str, exc);
    }

    /**
     * Negative input fails. Non-negative input returns BigInteger's two's-complement form, which
     * may start with a 0 sign byte; for example, 255 gives two bytes.
     */
    public static byte[] toUnsignedBytes(BigInteger bigInteger) {
        if (bigInteger.signum() != -1) {
            return bigInteger.toByteArray();
        }
        Fallback.fail("n must not be negative");
        return null;
    }

    /**
     * Big-endian, exactly i bytes, non-negative input only. Example: 255 with i = 1 is [0x00,
     * 0xFF] from toByteArray, and the leading sign byte is dropped to give [0xFF]; 1 with i = 4 is
     * left-padded to [0, 0, 0, 1].
     */
    public static byte[] toFixedLengthBytes(BigInteger bigInteger, int i) {
        if (bigInteger.signum() != -1) {
            byte[] byteArray = bigInteger.toByteArray();
            int length = byteArray.length;
            if (length == i) {
                return byteArray;
            }
            int i2 = i + 1;
            if (length <= i2) {
                if (length == i2) {
                    // A length of i + 1 fits only when the extra byte is the 0 sign byte;
                    // otherwise the magnitude needs more than i bytes.
                    if (byteArray[0] == 0) {
                        return Arrays.copyOfRange(byteArray, 1, byteArray.length);
                    }
                    CryptoErrors.fail("integer too large");
                    return null;
                }
                byte[] bArr = new byte[i];
                System.arraycopy(byteArray, 0, bArr, i - byteArray.length, byteArray.length);
                return bArr;
            }
            CryptoErrors.fail("integer too large");
            return null;
        }
        Fallback.fail("integer must be nonnegative");
        return null;
    }

    public static AbstractList wrapList(List list, Mapper mapper) {
        return Objects.requireNonNull(list) instanceof RandomAccess ? new TransformedList(list, mapper) : new TransformedSequentialList(list, mapper);
    }

    /**
     * Reads a 2-bit mode. Mode 0 skips 6 bits. The other modes read an entry count from
     * readVarLengthValue(5, 8, 16) plus one: mode 1 skips 7 bits per entry, mode 2 parses each
     * entry, and mode 3 reads nothing further.
     */
    public static void readEncodedBlocks(BitReader reader) {
        int h = reader.readBits(2);
        if (h != 0) {
            int count = readVarLengthValue(reader, 5, 8, 16) + 1;
            if (h != 1) {
                if (h == 2) {
                    boolean g = reader.readBit();
                    // The flag picks the field widths and scale. When set, the multiplier is 1
                    // with widths 7 and 8; when clear, the multiplier is 5 with widths 5 and 6.
                    // For example, a 6-bit value of 36 scales to 180.
                    int i = true == g ? 1 : 5;
                    int i2 = true == g ? 7 : 5;
                    int i3 = true == g ? 8 : 6;
                    for (int i4 = 0; i4 < count; i4++) {
                        int i5 = 0;
                        if (reader.readBit()) {
                            reader.skipBits(7);
                        } else {
                            if (reader.readBits(2) == 3 && reader.readBits(i2) * i != 0) {
                                reader.skipBit();
                            }
                            i5 = reader.readBits(i3) * i;
                            // Values other than 0 and 180 carry one extra bit here and one
                            // optional flag below.
                            if (!(i5 == 0 || i5 == 180)) {
                                reader.skipBit();
                            }
                            reader.skipBit();
                        }
                        if (i5 != 0 && i5 != 180 && reader.readBit()) {
                            // A set flag advances the counter an extra step, so this entry uses up
                            // two of the count.
                            i4++;
                        }
                    }
                    return;
                }
                return;
            }
            reader.skipBits(count * 7);
            return;
        }
        reader.skipBits(6);
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}

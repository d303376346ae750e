package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.ParcelFileDescriptor;
import android.text.Spanned;
import android.util.Log;

import com.monetization.ads.mediation.base.MediatedAdRequestError;

import java.io.File;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

import org.json.JSONObject;

import win.trassa.trassa_vpn.vpn.TrassaVpnService;

public final class DispatchFunction implements Function1, Callback {

    public final int caseId;

    public final Object target;

    /**
     * Which switch invoke runs: false for the kinds that carry a target (the (int, Object),
     * (Owner, String) and (Mutex, LockToken) constructors), true for the (int) and (TimeFormatter)
     * kinds, whose ids mean something else (invokeStandalone).
     */
    public final boolean standalone;

    public DispatchFunction (Owner owner, String tag) {
        this.caseId = 3;
        this.target = tag;
        this.standalone = false;
    }

    public DispatchFunction (int i, Object owner) {
        this.caseId = i;
        this.target = owner;
        this.standalone = false;
    }

    public DispatchFunction (Mutex mutex, LockToken token) {
        this.caseId = 4;
        this.target = mutex;
        this.standalone = false;
    }

    /**
     * Ignores timeFormatter and always produces the id 10 instance, which prunes WindowTracker
     * windows.
     */
    public DispatchFunction(TimeFormatter timeFormatter) {
        this.caseId = 10;
        this.target = null;
        this.standalone = true;
    }

    public DispatchFunction(int n) {
        this.caseId = n;
        this.target = null;
        this.standalone = true;
    }

    @Override
    public final Object invoke (Object obj) {
        if (this.standalone) {
            return invokeStandalone(obj);
        }
        try {
            int caseId = this.caseId;
            switch (caseId) {
                case 0:
                    return obj == ((CollectionHolder) this.target) ? "(this Collection)": String.valueOf (obj);
                case  1:
                    Context context = (Context) target;
                    DiagnosticsStore store = (DiagnosticsStore) obj;
                    store.getClass ();
                    store.flush ();
                    File file = new File (context.getCacheDir (), "diagnostics_reports");
                    File[] fileArr = file.listFiles ();

                    if (fileArr != null) for (File report : fileArr) report.delete ();

                    return (Unit.INSTANCE);

                case 2: Completer completer = (Completer) this.target;
                        completer.complete (null);
                        return (Unit.INSTANCE);

                case 3: String tag = (String) this.target;
                        LogWriter writer = (LogWriter) obj;
                        writer.write (Owner.TAG, tag);
                        Owner.log (writer, tag);
                        return (null);

                case 4: Mutex mutex = (Mutex) this.target;
                        mutex.release (null);
                        return (Unit.INSTANCE);

                case 5: MetaTable keys = (MetaTable) this.target;
                        int i = ((Integer) obj).intValue ();
                        return (keys.names [i] + ": " + keys.getEntry (i).describe ());

                case  6:
                        MetaSet entries = (MetaSet) this.target;
                        int i2 = ((Integer) obj).intValue ();
                        return (entries.names [i2] + ": " + entries.entries [i2].describe ());

                case 7:
                    TrassaVpnService vpn = (TrassaVpnService) target;
                    VpnState newState = (VpnState) obj;
                    int mFlags = TrassaVpnService.DEFAULT_FLAGS;

                    newState.getClass ();
                    vpn.mainHandler.post (new DispatchRunnable (vpn, 18, newState));
                    return (Unit.INSTANCE);

                case 8:
                    final EventDispatcher dispatcher = (EventDispatcher) target;
                    final CleanupState state = (CleanupState) obj;
                    state.getClass ();
                    final CleanupError dnsResetFailed = CleanupError.DNS_RESET_FAILED;
                    final CleanupError tunCloseFailed = CleanupError.TUN_CLOSE_FAILED;
                    final Unit unit = Unit.INSTANCE;
                    final CleanupStep dnsReset = CleanupStep.DNS_RESET;
                    final CleanupStep tunClose = CleanupStep.TUN_CLOSE;
                    Exception exc = null;
                    try {
                        ErrorHolder callback = dispatcher.errorHolder;
                        boolean running = dispatcher.running || dispatcher.tunFd != null;
                        Exception pending = (Exception) callback.value;
                        if (pending != null) throw pending;
                        if (running) {
                            try {
                                CoreBridge.call ("stopXray", new JSONObject ());
                            } catch (Exception e) {
                                callback.value = e;
                                throw e;
                            }
                        }
                    } catch (Exception failure) {
                        exc = failure;
                        state.report (null);
                    } finally {
                        // Cleanup failures are reported only when nothing failed before them
                        dispatcher.running = false;
                        state.step = tunClose;
                        try {
                            ParcelFileDescriptor parcelFileDescriptor = dispatcher.tunFd;
                            if (parcelFileDescriptor != null) {
                                parcelFileDescriptor.close ();
                            }
                        } catch (Exception closeError) {
                            if (exc == null) {
                                state.report (tunCloseFailed);
                                exc = closeError;
                            }
                        }
                        dispatcher.tunFd = null;
                        state.step = dnsReset;
                        try {
                            if (dispatcher.dnsConfigured) {
                                CoreBridge.record ("CLEANUP", new CleanupTrace (12));
                            }
                        } catch (Exception cleanupError) {
                            if (exc == null) {
                                state.report (dnsResetFailed);
                                exc = cleanupError;
                            }
                        }
                        if (dispatcher.core.isBound ()) {
                            dispatcher.release ();
                        }
                    }
                    if (exc == null) {
                        return unit;
                    }
                    throw exc;

                case 9: return com.monetization.ads.mediation.appopenad.b.a ((com.monetization.ads.mediation.appopenad.b) this.target, (yads.nt3) obj);

                case 10: return yads.bc0.a ((yads.xb0) this.target, (Throwable) obj);

                case 11: return yads.bd2.a ((yads.bd2) this.target, ((Integer) obj).intValue ());

                case 12: return yads.bv5.a ((yads.bv5) this.target, (yads.uu5) obj);

                case 13: return com.monetization.ads.mediation.interstitial.c.a ((com.monetization.ads.mediation.interstitial.c) this.target, (yads.nt3) obj);

                case 14: return yads.cs.a ((yads.cs) this.target, (Throwable) obj);

                case 15: return yads.d42.a ((yads.d42) this.target, (yads.e42) obj);

                case 16: return yads.dr1.a ((yads.jr1) this.target, ((Boolean) obj).booleanValue ());

                case 17: return yads.dz2.a ((yads.dz2) this.target, (yads.g6) obj);

                case 18: return com.monetization.ads.mediation.banner.e.a ((com.monetization.ads.mediation.banner.e) this.target, (yads.nt3) obj);

                case 19: return yads.e82.a ((yads.e82) this.target, (yads.uu5) obj);

                case 20: return yads.ev.a ((yads.jc0) this.target, (yads.dx4) obj);

                case 21: return yads.f42.a ((yads.f42) this.target, (yads.mw) obj);

                case 22: return yads.gl1.a ((yads.zl1) this.target, ((Boolean) obj).booleanValue ());

                case 23: return yads.gu1.a ((yads.c32) this.target, (Spanned) obj);

                case 24: return yads.gx2.a ((AdEventTarget) this.target, (yads.fx2) obj);

                case 25: return yads.hq3.a ((yads.hq3) this.target, (MediatedAdRequestError) obj);

                case 26: return yads.is.a ((yads.za0) this.target, (yads.yi) obj);

                case 27: return yads.jj.a ((yads.nf2) this.target, (yads.nt3) obj);

                case 28: return yads.k41.a ((yads.zz4) this.target, (Bitmap) obj);

                case 29:
                default: return yads.l74.a ((yads.l74) this.target, (yads.vz3) obj);
            }
        } catch (Throwable thrown) {
            throw sneakyThrow (thrown);
        }
    }

    /*
     * The (int) and (TimeFormatter) kinds: invoke behaviour is chosen by id. Each id casts the
     * argument to its own expected type and returns either a result or UnitResult.INSTANCE. Ids
     * with no case, plus 2, 17, 19 and 28, log a String under the tag "VpnPreflight". Id 0 falls
     * out of the switch into the same Byte-to-hex formatting used by 13, 18 and 22. Any throwable
     * raised inside, including checked decoder errors, leaves through sneakyThrow unchanged.
     */
    private Object invokeStandalone(Object object) {
        try {
            switch (this.caseId) {
                // Catches only ids that match no case label, even though it is written first in
                // the switch.
                default: {
                    String string2 = (String) object;
                    // getClass() acts as a null check here and in the other branches: a null
                    // argument throws NullPointerException before any work is done.
                    string2.getClass();
                    Log.d("VpnPreflight", string2);
                    return UnitResult.INSTANCE;
                }
                case 28: {
                    String string2 = (String) object;
                    string2.getClass();
                    Log.d("VpnPreflight", string2);
                    return UnitResult.INSTANCE;
                }
                // Ids 27, 26 and 21 only null-check their argument and return UnitResult.INSTANCE,
                // with no other effect.
                case 27: {
                    ((String) object).getClass();
                    return UnitResult.INSTANCE;
                }
                case 26: {
                    ((String) object).getClass();
                    return UnitResult.INSTANCE;
                }
                case 25: {
                    Request request = (Request) object;
                    int n = FormatCodes.format;
                    return null;
                }
                case 24: {
                    Request request = (Request) object;
                    int n = LevelCodes.level;
                    return null;
                }
                case 23: {
                    Request request = (Request) object;
                    int n = StatusCodes.code;
                    return null;
                }
                // Formats a Byte as two lowercase hex digits; Formatter treats a negative byte as
                // unsigned, so 10 gives "0a" and -1 gives "ff". A null argument throws at
                // byteValue().
                case 22: {
                    Object[] args = new Object[1];
                    Byte value = (Byte) object;
                    args[0] = value;
                    value.byteValue();
                    return String.format("%02x", Arrays.copyOf(args, 1));
                }
                case 21: {
                    ((Long) object).getClass();
                    return UnitResult.INSTANCE;
                }
                case 20: {
                    // Decodes a run of %XX escapes as UTF-8.
                    RegexMatch match = (RegexMatch) object;
                    match.getClass();
                    String group = ((MatcherMatch) match).matcher.group();
                    group.getClass();
                    // Drops the leading '%' and splits the rest on '%', so "%41%42" yields the
                    // parts "41" and "42".
                    Iterable parts = (Iterable) StringUtils.split(StringUtils.drop(1, group), new char[]{'%'}, 6);
                    ArrayList bytes = new ArrayList<>(CollectionHelper.collectionSizeOrDefault(parts, 10));
                    for (String part : (Iterable<String>) parts) {
                        Radix.checkRadix(16);
                        // Each part is parsed in base 16 and then narrowed, so "FF" parses to 255
                        // and is stored as byte -1; a part that is not hex throws
                        // NumberFormatException.
                        bytes.add(Byte.valueOf((byte) Integer.parseInt(part, 16)));
                    }
                    // Copies the boxed list into a primitive array so ByteBuffer.wrap can use it.
                    byte[] data = new byte[bytes.size()];
                    int n2 = bytes.size();
                    int n = 0;
                    int index = 0;
                    while (n < n2) {
                        Object element = bytes.get(n);
                        ++n;
                        data[index] = ((Number) element).byteValue();
                        ++index;
                    }
                    // A fresh CharsetDecoder reports malformed input by throwing
                    // CharacterCodingException instead of substituting characters, and the catch
                    // below rethrows it. For example, the bytes 0x41 and 0x42 decode to "AB".
                    String decoded = StandardCharsets.UTF_8.newDecoder().decode(ByteBuffer.wrap(data)).toString();
                    decoded.getClass();
                    return decoded;
                }
                case 19: {
                    String string2 = (String) object;
                    int flags = TrassaVpnService.DEFAULT_FLAGS;
                    string2.getClass();
                    Log.d("VpnPreflight", string2);
                    return UnitResult.INSTANCE;
                }
                case 18: {
                    Object[] args = new Object[1];
                    Byte value = (Byte) object;
                    args[0] = value;
                    value.byteValue();
                    return String.format("%02x", Arrays.copyOf(args, 1));
                }
                case 17: {
                    String string2 = (String) object;
                    string2.getClass();
                    Log.d("VpnPreflight", string2);
                    return UnitResult.INSTANCE;
                }
                case 16: {
                    // Returns TRUE for a null argument and FALSE for anything else.
                    object = object == null ? Boolean.TRUE : Boolean.FALSE;
                    return object;
                }
                case 15: {
                    // Identity: returns the argument unchanged.
                    return object;
                }
                case 14: {
                    EnumerableSource source = (EnumerableSource) object;
                    source.getClass();
                    return source.iterator();
                }
                case 13: {
                    Object[] args = new Object[1];
                    Byte value = (Byte) object;
                    args[0] = value;
                    value.byteValue();
                    return String.format("%02x", Arrays.copyOf(args, 1));
                }
                case 12: {
                    Map.Entry entry = (Map.Entry) object;
                    entry.getClass();
                    String string2 = (String) entry.getKey();
                    JsonValue value = (JsonValue) entry.getValue();
                    StringBuilder builder = new StringBuilder();
                    // Builds one JSON object member: the key, quoted and escaped by JsonEscaper,
                    // then a colon, then the value's toString(), giving a result such as
                    // "name":<value>.
                    JsonEscaper.appendQuoted(builder, string2);
                    return builder.append(':').append(value).toString();
                }
                case 11: {
                    Schema schema = (Schema) object;
                    schema.getClass();
                    // Registers each JSON node type name with a StorageFactory that wraps its own
                    // TagFactory tag, from 4 to 8.
                    Schema.register(schema, "JsonPrimitive", new StorageFactory(new TagFactory(4)));
                    Schema.register(schema, "JsonNull", new StorageFactory(new TagFactory(5)));
                    Schema.register(schema, "JsonLiteral", new StorageFactory(new TagFactory(6)));
                    Schema.register(schema, "JsonObject", new StorageFactory(new TagFactory(7)));
                    Schema.register(schema, "JsonArray", new StorageFactory(new TagFactory(8)));
                    return UnitResult.INSTANCE;
                }
                case 10: {
                    // Keeps only the windows that contain the current formatted time and stores
                    // how many survived under timeKey.
                    WindowTracker tracker = (WindowTracker) object;
                    TimeKey timeKey = TimeFormatter.defaultKey;
                    long l = 0L;
                    for (Map.Entry entry : (Set<Map.Entry>) tracker.windows().entrySet()) {
                        // Entries whose value is not a Set are left untouched and are not counted.
                        if (!(entry.getValue() instanceof Set)) {
                            continue;
                        }
                        TimeKey key = (TimeKey) entry.getKey();
                        Set window = (Set) entry.getValue();
                        // The time is formatted again for each entry, so a check that crosses a
                        // time boundary can compare entries against different strings.
                        String current = TimeFormatter.format(System.currentTimeMillis());
                        if (!window.contains(current)) {
                            // A window that lacks the current time is removed entirely.
                            tracker.remove(key);
                            continue;
                        }
                        Object[] elements = {current};
                        // A matching window is replaced by an unmodifiable set holding only the
                        // current time; for example, {a, b, now} becomes {now}.
                        HashSet fresh = new HashSet<>(1);
                        Object element = elements[0];
                        Objects.requireNonNull(element);
                        if (!fresh.add(element)) {
                            CollectionChecks.failDuplicate(element, "duplicate element: ");
                            return null;
                        }
                        tracker.put(key, Collections.unmodifiableSet(fresh));
                        l += 1L;
                    }
                    // If no window survives, the count entry is removed rather than set to 0.
                    if (l == 0L) {
                        tracker.remove(timeKey);
                    } else {
                        tracker.put(timeKey, l);
                    }
                    return null;
                }
                case 9: {
                    Request request = (Request) object;
                    return null;
                }
                case 8: {
                    Map.Entry entry = (Map.Entry) object;
                    entry.getClass();
                    Object key = entry.getKey();
                    Object value = entry.getValue();
                    // Renders the entry as key=value through string concatenation, so a null key
                    // or value prints as "null".
                    return key + "=" + value;
                }
                case 7: {
                    Describable describable = (Describable) object;
                    describable.getClass();
                    return describable.describe();
                }
                case 6: {
                    Map.Entry entry = (Map.Entry) object;
                    entry.getClass();
                    Object key = entry.getKey();
                    Object value = entry.getValue();
                    return key + "=" + value;
                }
                case 5: {
                    // Unlike id 7 there is no explicit null check, but a null argument still fails
                    // at describe() with NullPointerException.
                    return ((Describable) object).describe();
                }
                case 4: {
                    Map.Entry entry = (Map.Entry) object;
                    entry.getClass();
                    Object key = entry.getKey();
                    Object value = entry.getValue();
                    // Same key=value form as ids 6 and 8, with a leading tab.
                    return "\t" + key + "=" + value;
                }
                case 3: {
                    Entity entity = (Entity) object;
                    // Narrows the argument to Section, or returns null for any other Entity,
                    // including null itself.
                    return entity instanceof Section ? (Section) entity : null;
                }
                case 2: {
                    String string2 = (String) object;
                    string2.getClass();
                    Log.d("VpnPreflight", string2);
                    return UnitResult.INSTANCE;
                }
                case 1: {
                    String string2 = (String) object;
                    string2.getClass();
                    // Returns true only when the string has non-blank content.
                    return !StringUtils.isBlank(string2);
                }
                case 0:
            }
            // Reached only by id 0, whose case label has no body and so falls out of the switch.
            Object[] args = new Object[1];
            Byte value = (Byte) object;
            args[0] = value;
            value.byteValue();
            return String.format("%02x", Arrays.copyOf(args, 1));
        } catch (Throwable thrown) {
            // The throw keyword satisfies the compiler's flow check; sneakyThrow itself never
            // returns.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows any throwable, checked ones included, without wrapping it
    @SuppressWarnings ("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow (Throwable thrown) throws T {
        throw (T) thrown;
    }

}

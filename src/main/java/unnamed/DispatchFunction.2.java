/*
 * Implements Callback as one class whose invoke behaviour is chosen by the id fixed at
 * construction. Each id casts the argument to its own expected type and returns either a result or
 * UnitResult.INSTANCE. Ids with no case, plus 2, 17, 19 and 28, log a String under the tag
 * "VpnPreflight". Id 0 falls out of the switch into the same Byte-to-hex formatting used by 13, 18
 * and 22. Any throwable raised inside, including checked decoder errors, leaves through
 * sneakyThrow unchanged.
 */
package unnamed;

import android.util.Log;

import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

import win.trassa.trassa_vpn.vpn.TrassaVpnService;

public final class DispatchFunction implements Callback {
    /**
     * Selects the invoke branch and never changes after construction.
     */
    public final int id;

    /**
     * Ignores timeFormatter and always produces the id 10 instance, which prunes WindowTracker
     * windows.
     */
    public DispatchFunction(TimeFormatter timeFormatter) {
        this.id = 10;
    }

    public DispatchFunction(int n) {
        this.id = n;
    }

    @Override
    public final Object invoke(Object object) {
        try {
            switch (this.id) {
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
                    int flags = TrassaVpnService.defaultFlags;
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

    // Rethrows checked exceptions (such as decoder failures) without declaring them.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so the original throwable is thrown as-is and
        // call sites need no throws clause.
        throw (T) thrown;
    }
}

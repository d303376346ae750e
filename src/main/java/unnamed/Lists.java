package unnamed;

import com.google.common.hash.Hashing;

import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;
import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;

/** kotlin list helpers (listOf, toList, throwCountOverflow) under the name their callers use. */
public final class Lists {
    private Lists() {
    }

    /** listOf(items...). */
    public static List listOf(Object... items) {
        return CollectionsKt.listOf(items);
    }

    /** listOf(item): a one-element list (the item may be null). */
    public static List singletonList(Object item) {
        return CollectionsKt.listOf(item);
    }

    /** items.toList() for an array or any Iterable. */
    public static List toList(Object items) {
        return items instanceof Object[] ? ArraysKt.toList((Object[]) items) : CollectionsKt.toList((Iterable) items);
    }

    /** The error for a server entry of a VPN start request that fails validation. */
    public static VpnException invalidServer() {
        return new VpnException("INVALID_CONFIG", "Некорректные данные сервера", 0x10);
    }

    /** The String under key in a server entry, else the invalid-server error is thrown. */
    public static String requireString(String key, Map map) throws VpnException {
        Object value = map.get(key);
        if (value instanceof String) {
            return (String) value;
        }
        throw invalidServer();
    }

    /** A shingle token's hash: 32-bit murmur3 (seed 0) of its UTF-8 bytes. */
    public static int hashToken(String token) {
        return Hashing.murmur3_32_fixed().hashString(token, StandardCharsets.UTF_8).asInt();
    }

    /** Throws ArithmeticException("Count overflow has happened."). */
    public static void throwCountOverflow() {
        CollectionsKt.throwCountOverflow();
    }
}

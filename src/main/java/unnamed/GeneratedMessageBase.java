package unnamed;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** protobuf's GeneratedMessageLite as AppInfoMessage extends it: default instances by class and the numbered operations (ordinal + 1). */
public abstract class GeneratedMessageBase {
    private static final Map<Class<?>, GeneratedMessageBase> defaultInstances = new ConcurrentHashMap<>();

    public static void registerDefaultInstance(Class<?> type, GeneratedMessageBase instance) {
        defaultInstances.put(type, instance);
    }

    public abstract Object dynamicMethod(int method);

    /** Operation 5 (NEW_BUILDER). */
    public final Object createBuilder() {
        return dynamicMethod(5);
    }
}

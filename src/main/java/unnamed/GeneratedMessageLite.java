package unnamed;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** protobuf's GeneratedMessageLite as SelectedAccessMessage extends it: a lite message (ProtoLiteMessage) with default instances by class and the numbered operations. */
public abstract class GeneratedMessageLite extends ProtoLiteMessage {
    private static final Map<Class<?>, GeneratedMessageLite> defaultInstances = new ConcurrentHashMap<>();

    public static void registerDefaultInstance(Class<?> type, GeneratedMessageLite instance) {
        defaultInstances.put(type, instance);
    }

    public abstract Object dynamicMethod(int method, GeneratedMessageLite argument);
}

package unnamed;

/** protobuf's RawMessageInfo, made from a message's default instance, its encoded field info and the field objects. */
public final class RawMessageInfo {
    public RawMessageInfo(Object defaultInstance, String info, Object[] objects) {
    }
}

/*
 * Holds a message with two string fields, name and version, on GeneratedMessageBase. A static
 * block registers the shared default instance, and newBuilder derives builders from it. The static
 * setters record each field's presence in bitField0_, bit 1 for name and bit 2 for version, before
 * storing the value. dynamicMethod answers the base class's numbered requests.
 */
package unnamed;

public final class AppInfoMessage extends
        GeneratedMessageBase {

    private static final AppInfoMessage DEFAULT_INSTANCE = new AppInfoMessage();

    private int bitField0_;

    private String name_ = "";

    private String version_ = "";

    static {
        GeneratedMessageBase.
                registerDefaultInstance(AppInfoMessage.class, DEFAULT_INSTANCE);
    }

    public static AppInfoMessageBuilder newBuilder() {
        return (AppInfoMessageBuilder) DEFAULT_INSTANCE.createBuilder();
    }

    public static void setName(AppInfoMessage instance, String value) {
        // getClass() throws NullPointerException for a null value before the presence bit is set,
        // so a failed call leaves the instance unchanged.
        value.getClass();
        instance.bitField0_ |=
                1;
        instance.name_ = value;
    }

    public static void setVersion(AppInfoMessage instance, String value) {
        value.getClass();
        instance.bitField0_ |=
                2;
        instance.version_ = value;
    }

    // Dispatches the runtime's numbered operations; unknown codes throw
    @Override
    public final Object dynamicMethod(int method) {
        switch (method) {
            case 1: {
                return (byte) 1;
            }
            case 3: {
                Object[] objects = new Object[] {"", "", ""};
                return
                        new RawMessageInfo(
                                DEFAULT_INSTANCE, "", objects);
            }
            case 4: {
                return new AppInfoMessage();
            }
            case 5: {
                return new AppInfoMessageBuilder(DEFAULT_INSTANCE);
            }
            case 6: {
                return DEFAULT_INSTANCE;
            }
        }
        // throw null raises a NullPointerException, so codes such as 2 or 7 fail the same way.
        throw null;
    }
}

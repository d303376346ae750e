/*
 * Message with three optional fields, enabled, visible and level, whose setters also set presence
 * bits 1, 2 and 4 in bitField0_. The runtime reaches it through v, which maps the action from
 * mr.w(i) to a result: 0 gives byte 1, 3 a new empty message, 4 a builder, 5 the shared default
 * instance and 6 the lazily built parser.
 */
package unnamed;

public final class FlagsMessage extends ProtoLiteMessage {
	public static final int MODE_ONE = 1;
	public static final int MODE_TWO = 2;
	public static final int MODE_THREE = 3;
	private static volatile jl5 PARSER;
	private static final FlagsMessage DEFAULT_INSTANCE = new FlagsMessage();

	private boolean enabled_;
	private boolean visible_;
	private int bitField0_;
	private int level_;

	public static ja3 newBuilder() {
		return (ja3) DEFAULT_INSTANCE.q();
	}

	public final void setEnabled(boolean value) {
		this.bitField0_ |= 1;
		this.enabled_ = value;
	}

	public final void setVisible(boolean value) {
		this.bitField0_ |= 2;
		this.visible_ = value;
	}

	@Override
	public final Object v(int i, ProtoLiteMessage other) {
		int action = mr.w(i);
		if (action != 0) {
			if (action != 2) {
				if (action != 3) {
					if (action != 4) {
						if (action != 5) {
							// Any action value not handled above ends in throw null, which raises
							// a NullPointerException.
							if (action != 6) throw null;
							// Parser is created lazily with double-checked locking.
							jl5 parser = PARSER;
							if (parser == null) {
								synchronized (FlagsMessage.class) {
									parser = PARSER;
									if (parser == null) {
										parser = new hk5(DEFAULT_INSTANCE);
										PARSER = parser;
									}
								}
							}
							return parser;
						} else {
							return DEFAULT_INSTANCE;
						}
					} else {
						return new ja3(DEFAULT_INSTANCE);
					}
				} else {
					return new FlagsMessage();
				}
			} else {
				Object[] objects = {"", "", "", ""};
				FlagsMessage defaultInstance = DEFAULT_INSTANCE;
				return new nl5(defaultInstance, "", objects);
			}
		} else {
			return (byte) 1;
		}
	}

	public final void setLevel(int value) {
		this.bitField0_ |= 4;
		this.level_ = value;
	}

	static {
		// Registers DEFAULT_INSTANCE through ProtoLiteMessage.t when the class loads.
		ProtoLiteMessage.t(FlagsMessage.class, DEFAULT_INSTANCE);
	}
}

/*
 * Holds a Class and the la5 handler given with it; both are final.
 */
package unnamed;

public final class TypeBinding {
	public final la5 handler;
	public final Class<?> type;

	public TypeBinding(Class<?> type, la5 handler) {
		this.handler = handler;
		this.type = type;
	}
}

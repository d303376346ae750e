/*
 * Callable reference whose computeReflected returns itself; invoke runs invokeReflected on the
 * getReflected object and then throws, so it never returns a value.
 */
package unnamed;

public final class ReflectedFunction extends la1 implements pp0, le0 {
	@Override
	public final ip0 computeReflected() {
		ud1.a.getClass();
		return this;
	}

	public final void invokeReflected() {
		((ReflectedFunction) getReflected()).invokeReflected();
	}

	@Override
	public final Object invoke(Object first, Object second) {
		invokeReflected();
		throw null;
	}

	public ReflectedFunction(Object receiver, Class owner, String name, String signature, int flags) {
		super(receiver, owner, name, signature, flags);
	}
}

package unnamed;

/** A one-argument function (kotlin Function1) under the name the callers use. */
public interface Function1 extends he0, AccessCallback, Callback {
}

package unnamed;

/** A one-argument function (kotlin Function1) under the name the callers use. */
public interface he0 extends kotlin.jvm.functions.Function1 {
}

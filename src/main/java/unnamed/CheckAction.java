package unnamed;

/** A no-argument function (kotlin Function0) under the name the callers use. */
public interface CheckAction extends kotlin.jvm.functions.Function0 {
}

package unnamed;

/** A no-argument function (kotlin Function0) under the name the callers use. */
public interface ProbeAction extends kotlin.jvm.functions.Function0 {
}

package unnamed;

/** A two-argument function (kotlin Function2) under the name BinaryDispatcher implements. */
public interface Function2 extends kotlin.jvm.functions.Function2 {
}

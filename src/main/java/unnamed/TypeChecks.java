package unnamed;

import kotlin.jvm.internal.TypeIntrinsics;

/** kotlin TypeIntrinsics: checks that a value is a function of the given arity before a cast. */
public final class TypeChecks {
    private TypeChecks() {
    }

    public static Object checkArity(int arity, Object function) {
        return TypeIntrinsics.beforeCheckcastToFunctionOfArity(function, arity);
    }
}

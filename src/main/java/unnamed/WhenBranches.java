package unnamed;

import kotlin.NoWhenBranchMatchedException;

/** An exhaustive kotlin `when` that matched no branch. */
public final class WhenBranches {
    private WhenBranches() {
    }

    public static void noMatch() {
        throw new NoWhenBranchMatchedException();
    }
}

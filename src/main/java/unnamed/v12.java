package unnamed;

/**
 * Case numbers of AccessManager.runGuarded's when over a finished attempt's FallbackOutcome: 1
 * and 2 are unconfirmed, 3 is the wrong outcome, 0 (the rest) passes.
 */
public final class v12 {
    public static final int[] $SwitchMap$unnamed$i40;

    static {
        int[] cases = new int[FallbackOutcome.values().length];
        cases[FallbackOutcome.UNCONFIRMED.ordinal()] = 1;
        cases[FallbackOutcome.STARTED.ordinal()] = 2;
        cases[FallbackOutcome.DISMISSED.ordinal()] = 3;
        $SwitchMap$unnamed$i40 = cases;
    }

    private v12() {
    }
}

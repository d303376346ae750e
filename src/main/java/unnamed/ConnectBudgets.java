package unnamed;

/**
 * The connect budget installed on this thread, or null.
 */
public final class ConnectBudgets {

    private ConnectBudgets() {
    }

    public static ConnectBudget current() {
        return (ConnectBudget) ConnectBudget.CURRENT.get();
    }
}

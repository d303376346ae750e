/*
 * Adapts a Z1 to the X1 interface by passing the stored Z1 and the intent to one of three static
 * Z1 methods, chosen once by kind.
 */
package unnamed;

import android.content.Intent;

import io.appmetrica.analytics.impl.X1;
import io.appmetrica.analytics.impl.Z1;

public final class IntentMatcher implements X1 {

    public final int kind;

    public final Z1 matcher;

    public IntentMatcher(Z1 matcher, int kind) {
        this.kind = kind;
        this.matcher = matcher;
    }

    @Override
    public final boolean a(Intent intent) {
        int kind = this.kind;
        Z1 matcher = this.matcher;
        // Kind 0 selects Z1.a and kind 1 selects Z1.b. Any other value, negatives included,
        // selects Z1.c.
        switch (kind) {
            case 0: {
                return Z1.a(matcher, intent);
            }

            case 1: {
                return Z1.b(matcher, intent);
            }

            default: {
                return Z1.c(matcher, intent);
            }

        }
    }
}

// Stand-in for an obfuscated interface of the bundled analytics SDK (io.appmetrica.analytics.impl.X1): a predicate on an Intent.
package io.appmetrica.analytics.impl;

import android.content.Intent;

public interface X1 {
    boolean a(Intent intent);
}

// Stand-in for the MPEG-TS extractor (TsExtractor): section readers by PID, a library role of CompositeHandler.kt: only the members it calls.
package unnamed;

import android.util.SparseArray;

public final class TsStreamExtractor {
    public final SparseArray<Object> readers = new SparseArray<>();
}

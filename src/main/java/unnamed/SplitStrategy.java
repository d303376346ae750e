package unnamed;

import java.util.Iterator;

/** How a TraceRecorder splitter (Guava's Splitter.Strategy) cuts its input into parts. */
public interface SplitStrategy {
    Iterator iterator(TraceRecorder splitter, CharSequence input);
}

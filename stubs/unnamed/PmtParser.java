// Stand-in for the MPEG-TS program map table reader, a library role of CompositeHandler.kt: only the members it calls.
package unnamed;

public final class PmtParser {
    public PmtParser(TsStreamExtractor extractor, int pid) {
    }
}

// Stand-in for the ads SDK's reference releaser: releases what a transport stream held.
package unnamed;

public interface ReferenceReleaser {
    void release(Object transportStream);
}

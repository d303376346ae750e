// Stand-in for the emoji metadata load callback (androidx emoji2 EmojiCompat.MetadataRepoLoaderCallback).
package unnamed;

public interface LoadListener {
    void onLoaded(Object metadata);

    void onFailed(Throwable error);
}

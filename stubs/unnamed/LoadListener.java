// Stand-in for the emoji metadata load callback (androidx emoji2 EmojiCompat.MetadataRepoLoaderCallback).
package unnamed;

public interface LoadListener {
    void onFailed(Throwable error);
}

/*
 * Immutable pairing of a name with an ad request, both stored exactly as passed.
 */
package unnamed;

public final class AdRequestConfig {

    public final String name;

    public final AdRequest config;

    public AdRequestConfig(String name, AdRequest config) {
        this.name = name;
        this.config = config;
    }
}

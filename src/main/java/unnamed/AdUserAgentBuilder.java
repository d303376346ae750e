/*
 * Builds an identifier string from a fixed prefix, adding the news and game sections, each behind
 * its own marker, only when non-null. With newsSection "a" and gameSection null it returns
 * Flutter-GMA-9.1.0_News-a.
 */
package unnamed;

public final class AdUserAgentBuilder {
    public String newsSection;
    public String gameSection;

    public String buildUserAgent() {
        StringBuilder sb = new StringBuilder("Flutter-GMA-9.1.0");
        if (this.newsSection != null) {
            sb.append("_News-");
            sb.append(this.newsSection);
        }
        if (this.gameSection != null) {
            sb.append("_Game-");
            sb.append(this.gameSection);
        }
        return sb.toString();
    }
}

// Stand-in for an analytics SDK condition lambda interface (WebViewMessageHandler.a()).
package unnamed;

public interface EnabledCheck {
    boolean a();
}

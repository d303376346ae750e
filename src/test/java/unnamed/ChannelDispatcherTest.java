/*
 * Calls the settings and links channels on a launched host activity and checks the view intents
 * they start or the error codes they return.
 */
package unnamed;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The settings and link channels MainActivity's start sets up. */
@RunWith(RobolectricTestRunner.class)
public class ChannelDispatcherTest {
    @Test
    public void privacyPolicyAndSiteLinksOpenInTheBrowser() {
        HostHarness host = HostHarness.launch();
        // The privacy policy opens even though no browser has been added yet, unlike openLink
        // below.
        assertEquals("null", host.call("win.trassa/settings", "openPrivacyPolicy", Map.of("language", "ru")).toString());
        // The language part of the address is a blanked literal in the code, so it stays empty.
        assertEquals("https://privacy.acme.example//", shadowOf(host.activity).getNextStartedActivity().getDataString());

        ChannelFixture.addBrowser("org.test.browser");
        assertEquals("null", host.call("win.trassa/links", "openLink", Map.of("url", "https://acme.example/help?topic=vpn")).toString());
        Intent view = shadowOf(host.activity).getNextStartedActivity();
        assertEquals("https://acme.example/help?topic=vpn", view.getDataString());
        // openLink targets the one installed browser by its package.
        assertEquals("org.test.browser", view.getPackage());
    }

    @Test
    public void linksElsewhereOrWithoutBrowserAreRefused() {
        HostHarness host = HostHarness.launch();
        // Without a browser, even an address on the allowed host is refused.
        assertEquals("BROWSER_UNAVAILABLE", host.call("win.trassa/links", "openLink", Map.of("url", "https://acme.example/help")).code);
        ChannelFixture.addBrowser("org.test.browser");
        assertEquals("INVALID_LINK", host.call("win.trassa/links", "openLink", Map.of("url", "https://elsewhere.example/help")).code);
        // An encoded dot segment in the path is refused even though the host is allowed.
        assertEquals("INVALID_LINK", host.call("win.trassa/links", "openLink", Map.of("url", "https://acme.example/a/%2e%2e/b")).code);
        assertNull(shadowOf(host.activity).getNextStartedActivity());
    }
}

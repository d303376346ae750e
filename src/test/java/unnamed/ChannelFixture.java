/*
 * Static helpers shared by the channel tests: they register a fake browser with Robolectric's
 * package manager, mark the app debuggable, and play the user's side of a CREATE_DOCUMENT picker
 * by delivering a result to the host activity. pick hands back the buffer the export writes into.
 * pickWithoutStream instead routes the chosen document to a provider that gives no file, so tests
 * can check both the written bytes and the failure path. picker must be read first, because it
 * pops the started request that the later helpers answer.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.database.Cursor;
import android.net.Uri;
import android.os.ParcelFileDescriptor;

import java.io.ByteArrayOutputStream;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowPackageManager;

/** What the channel tests (updates, exports, links) set up around HostHarness. */
final class ChannelFixture {
    private ChannelFixture() {
    }

    /** Installs a browser app (the default one while it is the only one) that opens https links. */
    static void addBrowser(String packageName) {
        ShadowPackageManager pm = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
        ComponentName browser = new ComponentName(packageName, packageName + ".Browser");
        pm.addActivityIfNotPresent(browser);
        // The MAIN filter with APP_BROWSER is what a default-browser lookup matches, and DEFAULT
        // lets implicit intents resolve to it.
        IntentFilter main = new IntentFilter(Intent.ACTION_MAIN);
        main.addCategory(Intent.CATEGORY_APP_BROWSER);
        main.addCategory(Intent.CATEGORY_DEFAULT);
        pm.addIntentFilterForActivity(browser, main);
        // The VIEW filter lets https links resolve to this activity. startActivity adds
        // CATEGORY_DEFAULT to implicit intents, so the filter must carry it too.
        IntentFilter view = new IntentFilter(Intent.ACTION_VIEW);
        view.addCategory(Intent.CATEGORY_BROWSABLE);
        view.addCategory(Intent.CATEGORY_DEFAULT);
        view.addDataScheme("https");
        pm.addIntentFilterForActivity(browser, view);
    }

    /** Makes this a diagnostic (debuggable) build; call before the activity starts. */
    static void diagnosticBuild() {
        // Or-ing keeps the existing flags and only adds debuggable.
        RuntimeEnvironment.getApplication().getApplicationInfo().flags |= ApplicationInfo.FLAG_DEBUGGABLE;
    }

    /** The document picker the last call opened: a CREATE_DOCUMENT for requestCode. */
    static ShadowActivity.IntentForResult picker(HostHarness host, int requestCode) {
        // Takes the oldest unread started-for-result request, so each picker is consumed once and
        // a second call reads the next one.
        ShadowActivity.IntentForResult picker = shadowOf(host.activity).getNextStartedActivityForResult();
        assertEquals(requestCode, picker.requestCode);
        assertEquals(Intent.ACTION_CREATE_DOCUMENT, picker.intent.getAction());
        return picker;
    }

    /** The user picks a document; returns what the export writes into it. */
    static ByteArrayOutputStream pick(HostHarness host, ShadowActivity.IntentForResult picker) {
        Uri document = Uri.parse("content://org.test.documents/export.log");
        ByteArrayOutputStream written = new ByteArrayOutputStream();
        // Registering the buffer for this URI makes openOutputStream on it write into the buffer,
        // so the bytes can be read afterwards.
        shadowOf(host.activity.getContentResolver()).registerOutputStream(document, written);
        // The picker's own intent matches the pending request, and RESULT_OK with the document as
        // data is the shape of a real pick.
        shadowOf(host.activity).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().setData(document));
        return written;
    }

    /** The user picks a document whose provider gives no stream (openOutputStream answers null). */
    static void pickWithoutStream(HostHarness host, ShadowActivity.IntentForResult picker) {
        // Creates the provider and registers it under the org.test.nostream authority so the URI
        // below resolves to it.
        Robolectric.buildContentProvider(NoStreamProvider.class).create("org.test.nostream");
        shadowOf(host.activity).receiveResult(picker.intent, Activity.RESULT_OK,
                new Intent().setData(Uri.parse("content://org.test.nostream/export.log")));
    }

    /**
     * A provider whose openFile gives no descriptor. Every other override returns null or zero and
     * exists only because ContentProvider declares it abstract.
     */
    public static final class NoStreamProvider extends ContentProvider {
        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public ParcelFileDescriptor openFile(Uri uri, String mode) {
            return null;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            return null;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }
}

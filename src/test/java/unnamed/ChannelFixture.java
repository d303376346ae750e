package unnamed;

import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.database.Cursor;
import android.net.Uri;
import android.os.ParcelFileDescriptor;

import java.util.ArrayList;
import java.util.List;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPackageManager;

/** What the channel tests (updates, exports, diagnostics, push, links) set up around HostHarness. */
final class ChannelFixture {
    private ChannelFixture() {
    }

    /** The arguments of every native-to-Dart call of method on channel, in order. */
    static List<Object> sent(HostHarness host, String channel, String method) {
        HostHarness.idle();
        List<Object> list = new ArrayList<>();
        for (HostMessenger.Invocation each : host.messenger.invocations) {
            if (each.channel.equals(channel) && method.equals(each.method)) {
                list.add(each.arguments);
            }
        }
        return list;
    }

    /** Installs a browser app (the default one while it is the only one) that opens https links. */
    static void addBrowser(String packageName) {
        ShadowPackageManager pm = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
        ComponentName browser = new ComponentName(packageName, packageName + ".Browser");
        pm.addActivityIfNotPresent(browser);
        IntentFilter main = new IntentFilter(Intent.ACTION_MAIN);
        main.addCategory(Intent.CATEGORY_APP_BROWSER);
        main.addCategory(Intent.CATEGORY_DEFAULT);
        pm.addIntentFilterForActivity(browser, main);
        IntentFilter view = new IntentFilter(Intent.ACTION_VIEW);
        view.addCategory(Intent.CATEGORY_BROWSABLE);
        view.addCategory(Intent.CATEGORY_DEFAULT);
        view.addDataScheme("https");
        pm.addIntentFilterForActivity(browser, view);
    }

    /** Makes this a diagnostic (debuggable) build; call before the activity starts. */
    static void diagnosticBuild() {
        RuntimeEnvironment.getApplication().getApplicationInfo().flags |= ApplicationInfo.FLAG_DEBUGGABLE;
    }

    /** A document Uri whose provider gives no stream (openOutputStream answers null). */
    static Uri documentWithoutStream() {
        Robolectric.buildContentProvider(NoStreamProvider.class).create("org.test.nostream");
        return Uri.parse("content://org.test.nostream/doc.log");
    }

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

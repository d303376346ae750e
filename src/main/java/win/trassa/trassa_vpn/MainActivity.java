/*
 * Forwards Android lifecycle, result and permission callbacks to a set of helper objects held in
 * public fields, which are filled in elsewhere. Resume and pause switch the resumed or active
 * flags on the update manager and both event helpers. New intents are parsed as deep links and
 * handed to the router's channel. Activity results are routed by request code to the VPN consent,
 * update, diagnostics export and file export handlers, each of which completes a pending result at
 * most once. onDestroy detaches or disposes every helper and nulls every field before calling the
 * superclass.
 */
package win.trassa.trassa_vpn;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.net.VpnService;

import java.io.OutputStream;
import java.util.Collections;
import java.util.Map;

import unnamed.AppUpdateManager;
import unnamed.BackgroundEvents;
import unnamed.LinkOpener;
import unnamed.ChannelDispatcher;
import unnamed.CleanupTask;
import unnamed.CloseableUtils;
import unnamed.CollectionUtils;
import unnamed.DeepLinkData;
import unnamed.DeepLinkRouter;
import unnamed.DiagnosticsExport;
import unnamed.FileExport;
import unnamed.HostActivity;
import unnamed.HostEngine;
import unnamed.HostMessenger;
import unnamed.MethodChannelHandle;
import unnamed.MethodResult;
import unnamed.PendingVpnRequest;
import unnamed.ResourceHolder;
import unnamed.ServiceHandle;
import unnamed.StreamEvents;
import unnamed.TaskInvoker;
import unnamed.TextCharsets;
import unnamed.VpnChannelHandler;
import unnamed.VpnStateChannel;

public final class MainActivity extends HostActivity {
    public static final int ZERO = 0;

    /**
     * Any helper field may be null, either before setup or after onDestroy clears it, so every
     * callback checks for null before touching one.
     */
    public DiagnosticsExport diagnosticsExport;
    public VpnChannelHandler vpnPermission;
    public LinkOpener pushChannels;
    public MethodChannelHandle authChannel;
    public MethodChannelHandle settingsChannel;
    public VpnStateChannel vpnStateChannel;
    public FileExport fileExport;
    public CleanupTask cleanupTask;
    public ResourceHolder resourceHolder;
    public AppUpdateManager playStateChannel;
    public BackgroundEvents backgroundEvents;
    public StreamEvents streamEvents;
    public DeepLinkRouter deepLinkRouter;

    /**
     * The start, run by the host once the engine exists: every helper is created on its channel
     * and stored in its field, then the stored VPN access is restored.
     */
    @Override
    public final void configureFlutterEngine(HostEngine engine) {
        super.configureFlutterEngine(engine);
        HostMessenger messenger = engine.messenger;
        this.vpnPermission = new VpnChannelHandler(this, messenger);
        this.playStateChannel = new AppUpdateManager(this, messenger);
        this.deepLinkRouter = new DeepLinkRouter(this, messenger);
        this.resourceHolder = new ResourceHolder(this, messenger);
        this.cleanupTask = new CleanupTask(this, messenger);
        this.diagnosticsExport = new DiagnosticsExport(this, messenger);
        this.authChannel = this.diagnosticsExport.channel;
        this.fileExport = new FileExport(this, messenger);
        this.settingsChannel = new MethodChannelHandle(messenger, "win.trassa/settings");
        this.settingsChannel.setHandler(new ChannelDispatcher(8, this));
        this.pushChannels = new LinkOpener(this, messenger);
        this.vpnStateChannel = new VpnStateChannel(messenger);
        this.backgroundEvents = new BackgroundEvents(messenger);
        this.streamEvents = new StreamEvents(messenger);
        new TaskInvoker(4, this).invoke();
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Flags are raised only after super.onResume() has run, and onPause clears them before
        // super.onPause(). The helpers are therefore marked active only between those two points.
        AppUpdateManager updateManager = this.playStateChannel;
        if (updateManager != null) {
            updateManager.resumed = true;
        }
        BackgroundEvents events = this.backgroundEvents;
        if (events != null) {
            events.active = true;
        }
        StreamEvents stream = this.streamEvents;
        if (stream != null) {
            stream.active = true;
        }
    }

    @Override
    public final void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent replaces the stored intent, so later getIntent() calls see this intent rather
        // than the one that first started the activity.
        setIntent(intent);
        DeepLinkRouter router = this.deepLinkRouter;
        if (router != null) {
            DeepLinkData link = DeepLinkRouter.parseIntent(intent);
            // An intent with no recognised link leaves any earlier pending link in place and sends
            // nothing over the channel.
            if (link == null) {
                return;
            }
            // The link is stored before openHome is invoked, so the receiving side can read
            // pendingLink when it handles that call. The call carries no arguments and no result
            // callback.
            router.pendingLink = link;
            ((MethodChannelHandle) router.channel).invokeMethod("openHome", null, null);
        }
    }

    @Override
    public final void onPause() {
        AppUpdateManager updateManager = this.playStateChannel;
        if (updateManager != null) {
            updateManager.resumed = false;
        }
        BackgroundEvents events = this.backgroundEvents;
        if (events != null) {
            events.active = false;
        }
        StreamEvents stream = this.streamEvents;
        if (stream != null) {
            stream.active = false;
        }
        super.onPause();
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Result of the system VPN consent dialog
        VpnChannelHandler vpnHandler = this.vpnPermission;
        // Each branch checks both its own helper and its own request code, so a result reaches at
        // most one handler. If that helper is null, the result is dropped.
        if (vpnHandler != null && requestCode == 7011) {
            PendingVpnRequest pendingVpnRequest = vpnHandler.pendingResult;
            if (pendingVpnRequest != null) {
                // Clearing pendingResult first means a repeated or late result finds nothing left
                // to complete. The diagnostics handle is cancelled and marked not running whatever
                // the outcome.
                vpnHandler.pendingResult = null;
                ServiceHandle serviceHandle = vpnHandler.diagnostics;
                if (serviceHandle != null) {
                    serviceHandle.cancel();
                    serviceHandle.running = false;
                }
                try {
                    // resultCode -1 is Activity.RESULT_OK. Consent counts only if
                    // VpnService.prepare also returns null, meaning no further consent intent is
                    // required. On success the flow goes on to the notification permission prompt
                    // instead of answering now; otherwise the request is answered with false.
                    if (resultCode == -1 && VpnService.prepare(vpnHandler.activity) == null) {
                        vpnHandler.requestNotificationPermission(pendingVpnRequest);
                    } else {
                        vpnHandler.onPermissionResult(pendingVpnRequest, false);
                    }
                } catch (Exception error) {
                    vpnHandler.pendingResult = null;
                    vpnHandler.diagnostics = null;
                    // Any exception from prepare or from the handler calls completes the request
                    // with PERMISSION_ERROR and a fixed localized message.
                    pendingVpnRequest.error("PERMISSION_ERROR", "Не удалось проверить разрешение Android на VPN", null);
                }
            }
        }
        AppUpdateManager updateManager = this.playStateChannel;
        if (updateManager != null && requestCode == 7802) {
            // Any result for this code ends the in-progress update. Only non-OK results are
            // reported: 0 (RESULT_CANCELED) maps to canceled, and any other code, for example 1,
            // maps to failed. RESULT_OK sends nothing.
            updateManager.updateInProgress = false;
            if (resultCode != -1) {
                Map mapOf = Collections.singletonMap("status", resultCode == 0 ? "canceled" : "failed");
                // Once the manager is disposed, it never calls its channel.
                if (!updateManager.disposed) {
                    updateManager.channel.invokeMethod("playState", mapOf, null);
                }
            }
        }
        DiagnosticsExport diagnostics = this.diagnosticsExport;
        if (diagnostics != null && requestCode == 7416) {
            MethodResult methodResult = (MethodResult) diagnostics.pendingResult;
            if (methodResult != null) {
                // pendingResult is cleared before any work, so it is completed exactly once,
                // whether with false, true or an error.
                diagnostics.pendingResult = null;
                Uri data = intent != null ? intent.getData() : null;
                // A cancelled picker or a missing destination Uri is answered with false, not with
                // an error.
                if (resultCode != -1 || data == null) {
                    methodResult.success(Boolean.FALSE);
                } else {
                    try {
                        // The file content is a fixed header line, then the diagnostic lines
                        // joined with newlines, then a final newline, all encoded as UTF-8. An
                        // empty list gives just the header followed by two newlines.
                        byte[] bytes = (("ACME auth diagnostics v1; diagnostic APK only\n" + CollectionUtils.joinToString(diagnostics.diagnosticLines(), "\n", null, null, null, 62)) + '\n').getBytes(TextCharsets.UTF_8);
                        // Mode w opens the chosen document for writing. A null stream is treated
                        // like any other failure and ends as EXPORT_FAILED.
                        OutputStream openOutputStream = ((Activity) diagnostics.activity).getContentResolver().openOutputStream(data, "w");
                        if (openOutputStream == null) {
                            throw new IllegalStateException();
                        }
                        // Close the stream with the write failure attached before rethrowing it
                        try {
                            openOutputStream.write(bytes);
                        } catch (Throwable writeError) {
                            CloseableUtils.closeFinally(openOutputStream, writeError);
                            throw writeError;
                        }
                        // close is reached only after a successful write. A failure inside close
                        // is caught below and also reported as EXPORT_FAILED.
                        openOutputStream.close();
                        methodResult.success(Boolean.TRUE);
                    } catch (Exception error2) {
                        methodResult.error("EXPORT_FAILED", null, null);
                    }
                }
            }
        }
        FileExport export = this.fileExport;
        if (export != null && requestCode == 7430) {
            MethodResult methodResult2 = (MethodResult) export.pendingResult;
            if (methodResult2 != null) {
                // Unlike the diagnostics branch, pendingResult stays set until the outcome is
                // known, so the catch block reads it again before clearing it.
                Uri data2 = intent != null ? intent.getData() : null;
                if (resultCode == -1 && data2 != null) {
                    try {
                        // pendingBytes must have been stored along with pendingResult. If it is
                        // null, the export fails rather than writing an empty file.
                        byte[] bArr = (byte[]) export.pendingBytes;
                        if (bArr == null) {
                            throw new IllegalStateException();
                        }
                        OutputStream openOutputStream2 = ((Activity) export.activity).getContentResolver().openOutputStream(data2, "w");
                        if (openOutputStream2 == null) {
                            throw new IllegalStateException();
                        }
                        try {
                            openOutputStream2.write(bArr);
                        } catch (Throwable writeError) {
                            CloseableUtils.closeFinally(openOutputStream2, writeError);
                            throw writeError;
                        }
                        openOutputStream2.close();
                        // Both pending fields are cleared on every path (success, failure and
                        // cancel), so the next export starts from an empty state.
                        export.pendingResult = null;
                        export.pendingBytes = null;
                        methodResult2.success(Boolean.TRUE);
                    } catch (Exception error3) {
                        MethodResult methodResult3 = (MethodResult) export.pendingResult;
                        export.pendingResult = null;
                        export.pendingBytes = null;
                        if (methodResult3 != null) {
                            methodResult3.error("EXPORT_FAILED", null, null);
                        }
                    }
                } else {
                    export.pendingResult = null;
                    export.pendingBytes = null;
                    methodResult2.success(Boolean.FALSE);
                }
            }
        }
    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only this request code is handled here; all other permission results go only to the
        // superclass.
        if (requestCode == 7012) {
            VpnChannelHandler vpnHandler = this.vpnPermission;
            if (vpnHandler == null) {
                return;
            }
            PendingVpnRequest pendingVpnRequest = vpnHandler.pendingResult;
            if (pendingVpnRequest == null) {
                return;
            }
            vpnHandler.pendingResult = null;
            ServiceHandle serviceHandle = vpnHandler.diagnostics;
            // granted starts false, so the request is answered with false unless VPN consent is
            // confirmed below.
            boolean granted = false;
            if (serviceHandle != null) {
                serviceHandle.cancel();
                serviceHandle.running = false;
            }
            try {
                // VPN consent must still be in place after the notification permission prompt
                if (VpnService.prepare(vpnHandler.activity) == null) {
                    granted = true;
                }
                // grantResults is never read. Only the VPN consent check decides the value passed
                // on, so a denied notification permission still leads to true when consent is in
                // place.
                vpnHandler.onPermissionResult(pendingVpnRequest, granted);
            } catch (Exception error) {
                // pendingResult was already cleared above, so only the diagnostics handle is reset
                // before reporting the error.
                vpnHandler.diagnostics = null;
                pendingVpnRequest.error("PERMISSION_ERROR", "Не удалось проверить разрешение Android на VPN", null);
            }
        }
    }

    @Override
    public final void onDestroy() {
        // Each helper is detached or disposed and then its field is set to null, so any later
        // callback finds null and does nothing. super.onDestroy() runs last.
        StreamEvents stream = this.streamEvents;
        if (stream != null) {
            // Event helpers are marked inactive and their channel handlers removed, so no further
            // channel calls reach them.
            stream.active = false;
            ((MethodChannelHandle) stream.channel).setHandler(null);
        }
        this.streamEvents = null;
        BackgroundEvents events = this.backgroundEvents;
        if (events != null) {
            events.active = false;
            ((MethodChannelHandle) events.channel).setHandler(null);
        }
        this.backgroundEvents = null;
        AppUpdateManager updateManager = this.playStateChannel;
        if (updateManager != null) {
            updateManager.dispose();
        }
        this.playStateChannel = null;
        MethodChannelHandle methodChannelHandle = this.settingsChannel;
        if (methodChannelHandle != null) {
            methodChannelHandle.setHandler(null);
        }
        this.settingsChannel = null;
        // The cleanup task is cancelled and the resource holder released before the remaining
        // channels are detached.
        CleanupTask task = this.cleanupTask;
        if (task != null) {
            task.cancel();
        }
        this.cleanupTask = null;
        ResourceHolder holder = this.resourceHolder;
        if (holder != null) {
            holder.release();
        }
        this.resourceHolder = null;
        DeepLinkRouter deepLinkRouter = this.deepLinkRouter;
        if (deepLinkRouter != null) {
            ((MethodChannelHandle) deepLinkRouter.channel).setHandler(null);
        }
        this.deepLinkRouter = null;
        FileExport export = this.fileExport;
        if (export != null) {
            export.dispose();
        }
        this.fileExport = null;
        DiagnosticsExport diagnostics = this.diagnosticsExport;
        if (diagnostics != null) {
            diagnostics.dispose();
        }
        this.diagnosticsExport = null;
        VpnStateChannel vpnStateChannel = this.vpnStateChannel;
        if (vpnStateChannel != null) {
            ((MethodChannelHandle) vpnStateChannel.channel).setHandler(null);
        }
        this.vpnStateChannel = null;
        MethodChannelHandle methodChannelHandle2 = this.authChannel;
        if (methodChannelHandle2 != null) {
            methodChannelHandle2.setHandler(null);
        }
        this.authChannel = null;
        LinkOpener callback = this.pushChannels;
        if (callback != null) {
            ((MethodChannelHandle) callback.channel).setHandler(null);
        }
        this.pushChannels = null;
        // The VPN handler is disposed last, after every other helper has been detached.
        VpnChannelHandler vpnHandler = this.vpnPermission;
        if (vpnHandler != null) {
            vpnHandler.dispose();
        }
        this.vpnPermission = null;
        super.onDestroy();
    }
}

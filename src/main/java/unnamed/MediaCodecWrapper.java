/*
 * Serves three unrelated roles, chosen by the constructor, and each role reuses the same untyped
 * fields. As an asynchronous MediaCodec adapter, configure starts a callback thread and then the
 * codec, the dequeue methods pop indices from queues held by the callback under its lock, and
 * flush and release coordinate with that callback; state moves from 0 to 1 when configured and to
 * 2 when released. As an activity helper, it posts push notifications through a
 * NotificationManager, routes messages from the "win.trassa/push" channel, and applies system bar
 * styles. In that role state holds either system UI visibility flags or a counter for notification
 * ids. Calling a method that belongs to a different role from the constructor used fails with a
 * ClassCastException.
 */
package unnamed;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.media.LoudnessCodecController;
import android.media.MediaCodec;
import android.media.MediaCrypto;
import android.media.MediaFormat;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Trace;
import android.view.Surface;
import android.view.View;
import android.view.Window;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.HashSet;

import win.trassa.trassa_vpn.MainActivity;
import win.trassa.trassa_vpn.R;

public final class MediaCodecWrapper implements CodecAdapter {
    public final Object asyncCallback;
    public final Object codec;
    public final Object delegate;
    public boolean launchedFromPush;
    public int state;
    public Object systemBarConfig;

    /**
     * Codec role: systemBarConfig holds the LoudnessSupport, which may be null, and state stays 0
     * until configure succeeds.
     */
    public MediaCodecWrapper(MediaCodec mediaCodec, HandlerThread handlerThread, BufferEnqueuer enqueuer, LoudnessSupport loudness) {
        this.codec = mediaCodec;
        this.asyncCallback = new CodecCallback(handlerThread);
        this.delegate = enqueuer;
        this.systemBarConfig = loudness;
        this.state = 0;
    }

    /**
     * Host role: state holds the visibility value that restoreSystemUi passes to
     * setSystemUiVisibility when the activity was not opened from a push.
     */
    public MediaCodecWrapper(Host host, HostObserver observer, Host host2) {
        this.launchedFromPush = false;
        CompatHelper helper = new CompatHelper(10, this);
        this.codec = host;
        this.asyncCallback = observer;
        observer.callback = helper;
        this.delegate = host2;
        this.state = 1280;
    }

    /**
     * Push role: state starts at 0 and is used only as the notification id counter in
     * showNotification.
     */
    public MediaCodecWrapper(MainActivity mainActivity, MessageBus messageBus) {
        this.codec = mainActivity;
        this.asyncCallback = new MessageChannel(messageBus, "win.trassa/push");
        this.delegate = (NotificationManager) mainActivity.getSystemService(NotificationManager.class);
        this.systemBarConfig = mainActivity.getSharedPreferences("trassa_push", 0);
        boolean z = false;
        Intent intent = mainActivity.getIntent();
        // True only when the launching intent carries the "win.trassa.push.OPEN" action, which is
        // the action showNotification puts on its content intent; a null intent or a null action
        // counts as false.
        if (Equality.areEqual(intent != null ? intent.getAction() : null, "win.trassa.push.OPEN")) {
            z = true;
        }
        this.launchedFromPush = z;
        createNotificationChannel();
        ((MessageChannel) this.asyncCallback).setHandler(new WebViewMessageHandler(12, new DeepLinkRouter(this)));
    }

    /**
     * Appends a track label to the prefix, for example (2, "track ") gives "track Video" and (5,
     * "t") gives "tUnknown(5)".
     */
    public static String trackTypeName(int i, String str) {
        StringBuilder sb = new StringBuilder(str);
        if (i == 1) {
            sb.append("Audio");
        } else if (i == 2) {
            sb.append("Video");
        } else {
            sb.append("Unknown(");
            sb.append(i);
            sb.append(")");
        }
        return sb.toString();
    }

    public void applySystemBarConfig(SystemBarStyle style) {
        Activity activity = (Activity) this.codec;
        Window window = activity.getWindow();
        View decorView = window.getDecorView();
        CompatHelper helper = new CompatHelper(decorView);
        // API 30 and up uses BarController mode 1, API 26 to 29 uses LegacyBarController, and
        // older releases use BarController mode 0.
        SystemBarController controller = Build.VERSION.SDK_INT >= 30 ? new BarController(window, helper, 1) : Build.VERSION.SDK_INT >= 26 ? new LegacyBarController(window, helper, 0) : new BarController(window, helper, 0);
        int i = Build.VERSION.SDK_INT;
        if (i < 30) {
            // Below API 30 this adds FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS (Integer.MIN_VALUE) and
            // clears FLAG_TRANSLUCENT_STATUS and FLAG_TRANSLUCENT_NAVIGATION (together 201326592),
            // so the bar colors set below are drawn.
            window.addFlags(Integer.MIN_VALUE);
            window.clearFlags(201326592);
        }
        // A mode of 0 leaves the icons alone. Otherwise an ordinal of 0 turns light status bar
        // icons off, 1 turns them on, and any other ordinal changes nothing.
        int i2 = style.statusBarMode;
        if (i2 != 0) {
            int mode = SizeUtils.ordinalOf(i2);
            if (mode != 0) {
                if (mode == 1) {
                    controller.setStatusBarLight(true);
                }
            } else {
                controller.setStatusBarLight(false);
            }
        }
        Integer num = (Integer) style.statusBarColor;
        // Bar colors are applied only below API 35, and contrast enforcement only from API 29.
        if (num != null && i < 35) {
            window.setStatusBarColor(num.intValue());
        }
        Boolean bool = (Boolean) style.statusBarContrast;
        if (bool != null && i >= 29) {
            window.setStatusBarContrastEnforced(bool.booleanValue());
        }
        // Navigation bar appearance and color are applied only from API 26, with the same mode
        // mapping as the status bar.
        if (i >= 26) {
            int i3 = style.navigationBarMode;
            if (i3 != 0) {
                int mode2 = SizeUtils.ordinalOf(i3);
                if (mode2 != 0) {
                    if (mode2 == 1) {
                        controller.setNavigationBarLight(true);
                    }
                } else {
                    controller.setNavigationBarLight(false);
                }
            }
            Integer num2 = (Integer) style.navigationBarColor;
            if (num2 != null && i < 35) {
                window.setNavigationBarColor(num2.intValue());
            }
        }
        Integer num3 = (Integer) style.navigationBarDividerColor;
        // The divider color is applied only on API 28 to 34.
        if (num3 != null && i >= 28 && i < 35) {
            window.setNavigationBarDividerColor(num3.intValue());
        }
        Boolean bool2 = (Boolean) style.navigationBarContrast;
        if (bool2 != null && i >= 29) {
            window.setNavigationBarContrastEnforced(bool2.booleanValue());
        }
        // Stored so that restoreSystemUi can apply the same style again later.
        this.systemBarConfig = style;
    }

    public void configure(MediaFormat mediaFormat, Surface surface, int i) {
        CodecCallback callback = (CodecCallback) this.asyncCallback;
        MediaCodec mediaCodec = (MediaCodec) this.codec;
        // Precondition: the callback has no handler yet, so a second configure on the same
        // callback fails here.
        SystemBarController.checkState(callback.handler == null);
        HandlerThread handlerThread = callback.thread;
        handlerThread.start();
        Handler handler = new Handler(handlerThread.getLooper());
        // The callback has to be registered before configure, because MediaCodec enters
        // asynchronous mode only when setCallback precedes configure.
        mediaCodec.setCallback(callback, handler);
        callback.handler = handler;
        Trace.beginSection("configureCodec");
        mediaCodec.configure(mediaFormat, surface, (MediaCrypto) null, i);
        Trace.endSection();
        ((BufferEnqueuer) this.delegate).start();
        Trace.beginSection("startCodec");
        mediaCodec.start();
        Trace.endSection();
        if (Build.VERSION.SDK_INT >= 35) {
            LoudnessSupport loudness = (LoudnessSupport) this.systemBarConfig;
            if (loudness != null) {
                LoudnessCodecController loudnessCodecController = (LoudnessCodecController) loudness.controller;
                // Tracks the codec when there is no loudness controller or the controller accepts
                // it; checkState fails if the codec was already in the set.
                if (loudnessCodecController == null || loudnessCodecController.addMediaCodec(mediaCodec)) {
                    SystemBarController.checkState(((HashSet) loudness.codecs).add(mediaCodec));
                }
            }
        }
        // Marks the adapter as configured, which is the only state in which release shuts down the
        // enqueuer and the callback.
        this.state = 1;
    }

    public void createNotificationChannel() {
        if (Build.VERSION.SDK_INT < 26) {
            return;
        }
        NotificationManager notificationManager = (NotificationManager) this.delegate;
        BuildChecks.verify();
        notificationManager.createNotificationChannel(ChannelFactory.newChannel(ContextProvider.wrap((Activity) this.codec).getString(R.string.push_channel)));
    }

    @Override
    public void detachOutputSurface() {
        ((MediaCodec) this.codec).detachOutputSurface();
    }

    @Override
    public int dequeueInputBufferIndex() {
        CodecCallback callback = (CodecCallback) this.asyncCallback;
        BufferEnqueuer enqueuer = (BufferEnqueuer) this.delegate;
        // An error stored by the enqueuer is raised before the queue is read.
        enqueuer.checkError();
        synchronized (callback.lock) {
            callback.throwIfFailed();
            int i = -1;
            // Returns -1 while a flush is pending or after shutdown, the same result as an empty
            // queue, so callers simply try again later.
            if (callback.pendingFlushes > 0 || callback.shutDown) {
                return -1;
            }
            IntQueue queue = callback.inputIndices;
            int i2 = queue.head;
            if (!(i2 == queue.tail)) {
                if (i2 == queue.tail) {
                    throw new ArrayIndexOutOfBoundsException();
                }
                int[] iArr = (int[]) queue.elements;
                int i3 = iArr[i2];
                // Advances the ring head with the mask, for example with mask 7 a head of 7
                // becomes (8 & 7) = 0.
                queue.head = queue.mask & (i2 + 1);
                i = i3;
            }
            return i;
        }
    }

    @Override
    public int dequeueOutputBuffer(MediaCodec.BufferInfo bufferInfo) {
        CodecCallback callback = (CodecCallback) this.asyncCallback;
        BufferEnqueuer enqueuer = (BufferEnqueuer) this.delegate;
        enqueuer.checkError();
        synchronized (callback.lock) {
            callback.throwIfFailed();
            if (callback.pendingFlushes > 0 || callback.shutDown) {
                return -1;
            }
            IntQueue queue = callback.outputIndices;
            int i = queue.head;
            if (!(i == queue.tail)) {
                if (i == queue.tail) {
                    throw new ArrayIndexOutOfBoundsException();
                }
                int[] iArr = (int[]) queue.elements;
                int i2 = iArr[i];
                queue.head = (i + 1) & queue.mask;
                // A non-negative index takes the next BufferInfo in FIFO order. A value of -2
                // (INFO_OUTPUT_FORMAT_CHANGED) takes the next queued format. Other negative codes
                // are returned without change.
                if (i2 >= 0) {
                    // A buffer index is expected only after an output format has been recorded.
                    if (callback.outputFormat == null) {
                        throw new NullPointerException();
                    }
                    MediaCodec.BufferInfo bufferInfo2 = (MediaCodec.BufferInfo) callback.bufferInfos.remove();
                    bufferInfo.set(bufferInfo2.offset, bufferInfo2.size, bufferInfo2.presentationTimeUs, bufferInfo2.flags);
                } else if (i2 == -2) {
                    callback.outputFormat = (MediaFormat) callback.formats.remove();
                }
                return i2;
            }
            return -1;
        }
    }

    @Override
    public void flush() {
        ((BufferEnqueuer) this.delegate).flush();
        // Order matters: the enqueuer is flushed first, then the codec, then pendingFlushes is
        // raised under the lock so that dequeues return -1, and only after that is the codec
        // started again.
        MediaCodec mediaCodec = (MediaCodec) this.codec;
        mediaCodec.flush();
        CodecCallback callback = (CodecCallback) this.asyncCallback;
        synchronized (callback.lock) {
            callback.pendingFlushes++;
            Handler handler = callback.handler;
            String str = SystemInfo.summary;
            // Posted while the lock is still held, so the task reaches the callback's thread only
            // after the counter has been raised.
            handler.post(new TaggedRunnable(26, callback));
        }
        mediaCodec.start();
    }

    @Override
    public ByteBuffer getInputBuffer(int i) {
        return ((MediaCodec) this.codec).getInputBuffer(i);
    }

    @Override
    public MediaFormat getOutputFormat() {
        CodecCallback callback = (CodecCallback) this.asyncCallback;
        synchronized (callback.lock) {
            try {
                MediaFormat mediaFormat = callback.outputFormat;
                if (mediaFormat == null) {
                    // Throws until the callback has recorded an output format.
                    throw new IllegalStateException();
                }
                return mediaFormat;
            } catch (Throwable th) {
                throw th;
            }
        }
    }

    public void restoreSystemUi() {
        // A push launch resets the visibility flags to 0 and lets content draw behind the system
        // bars; otherwise it restores the value kept in state.
        if (this.launchedFromPush) {
            ((Activity) this.codec).getWindow().getDecorView().setSystemUiVisibility(0);
            WindowUtils.setDecorFits(((Activity) this.codec).getWindow(), false);
        } else {
            ((Activity) this.codec).getWindow().getDecorView().setSystemUiVisibility(this.state);
        }
        SystemBarStyle style = (SystemBarStyle) this.systemBarConfig;
        if (style != null) {
            applySystemBarConfig(style);
        }
    }

    @Override
    public void release() {
        try {
            // Only a configured adapter has a running enqueuer and callback thread to stop; state
            // becomes 2 either way.
            if (this.state == 1) {
                ((BufferEnqueuer) this.delegate).shutdown();
                CodecCallback callback = (CodecCallback) this.asyncCallback;
                synchronized (callback.lock) {
                    callback.shutDown = true;
                    callback.thread.quit();
                    callback.finishShutdown();
                }
            }
            this.state = 2;
        } finally {
            // The codec is released exactly once, even if stopping it fails.
            if (!this.launchedFromPush) {
                try {
                    int i = Build.VERSION.SDK_INT;
                    // The codec is stopped before release only on API 30 to 32.
                    if (i >= 30 && i < 33) {
                        ((MediaCodec) this.codec).stop();
                    }
                } finally {
                    if (Build.VERSION.SDK_INT >= 35) {
                        LoudnessSupport loudness = (LoudnessSupport) this.systemBarConfig;
                        if (loudness != null) {
                            loudness.removeCodec((MediaCodec) this.codec);
                        }
                    }
                    ((MediaCodec) this.codec).release();
                    // In the codec role this flag marks the codec as released, so a second release
                    // call skips this whole block.
                    this.launchedFromPush = true;
                }
            }
        }
    }

    @Override
    public void releaseOutputBuffer(int i, long j) {
        ((MediaCodec) this.codec).releaseOutputBuffer(i, j);
    }

    @Override
    public void releaseOutputBuffer(int i) {
        ((MediaCodec) this.codec).releaseOutputBuffer(i, false);
    }

    @Override
    public void runOnCodecThread(CodecTask task) {
        // Runs the wrapped task synchronously on the calling thread while it holds the callback
        // lock, after any stored callback error has been raised.
        CodecTask wrapped = new CodecTask(this, 10, task);
        CodecCallback callback = (CodecCallback) this.asyncCallback;
        synchronized (callback.lock) {
            callback.throwIfFailed();
            wrapped.run();
        }
    }

    @Override
    public void setOutputSurface(Surface surface) {
        ((MediaCodec) this.codec).setOutputSurface(surface);
    }

    @Override
    public void setParameters(Bundle bundle) {
        ((BufferEnqueuer) this.delegate).setParameters(bundle);
    }

    public void showNotification(String str, String str2) {
        NotificationManager notificationManager = (NotificationManager) this.delegate;
        Activity activity = (Activity) this.codec;
        // Without POST_NOTIFICATIONS on API 33 and up, or with notifications turned off, it
        // returns silently and posts nothing.
        if (Build.VERSION.SDK_INT >= 33 && activity.checkSelfPermission("android.permission.POST_NOTIFICATIONS") != 0) {
            return;
        }
        if (!notificationManager.areNotificationsEnabled()) {
            return;
        }
        createNotificationChannel();
        // Uses the action that the constructor checks to set launchedFromPush, with CLEAR_TOP and
        // SINGLE_TOP (603979776) so an existing MainActivity is reused.
        Intent intentAddFlags = new Intent(activity, (Class<?>) MainActivity.class).setAction("win.trassa.push.OPEN").addFlags(603979776);
        // FLAG_IMMUTABLE together with FLAG_UPDATE_CURRENT: with request code 0, every
        // notification shares one PendingIntent that is updated in place.
        PendingIntent activity2 = PendingIntent.getActivity(activity, 0, intentAddFlags, 67108864 | 134217728);
        Notification.Builder builder = Build.VERSION.SDK_INT >= 26 ? ChannelFactory.newBuilder(activity) : new Notification.Builder(activity);
        Context context = ContextProvider.wrap(activity);
        Notification.Builder builderSetSmallIcon = builder.setSmallIcon(R.drawable.ic_vpn_notification);
        // The title is cut by StringMatcher.take with a limit of 200 and falls back to the app
        // name when null; the body uses a limit of 2000 and stays null when null.
        if (str != null) {
            str = StringMatcher.take(200, str);
        } else {
            str = context.getString(R.string.app_name);
        }
        Notification.Builder builderSetContentTitle = builderSetSmallIcon.setContentTitle(str);
        Notification notificationBuild = builderSetContentTitle.setContentText(str2 != null ? StringMatcher.take(2000, str2) : null).setStyle(new Notification.BigTextStyle().bigText(str2 != null ? StringMatcher.take(2000, str2) : null)).setContentIntent(activity2).setAutoCancel(true).build();
        notificationBuild.getClass();
        // Each call takes a new id under the "trassa_push" tag, so starting from 0 the ids are 1,
        // 2, 3 and earlier notifications are not replaced.
        notificationManager.notify("trassa_push", ++this.state, notificationBuild);
    }

    @Override
    public boolean setFrameListener(FrameListener listener) {
        CodecCallback callback = (CodecCallback) this.asyncCallback;
        synchronized (callback.lock) {
            // Stored under the lock so the callback thread sees it; the method always reports
            // success.
            callback.frameListener = listener;
            return true;
        }
    }

    @Override
    public void setVideoScalingMode(int i) {
        ((MediaCodec) this.codec).setVideoScalingMode(i);
    }

    @Override
    public void subscribeVendorParameters(ArrayList arrayList) {
        ((MediaCodec) this.codec).subscribeToVendorParameters(arrayList);
    }

    @Override
    public void queueInputBuffer(int i, int i2, long j, int i3) {
        ((BufferEnqueuer) this.delegate).queueInputBuffer(i, i2, j, i3);
    }

    @Override
    public void queueSecureInputBuffer(int i, CryptoData cryptoData, long j, int i2) {
        ((BufferEnqueuer) this.delegate).queueSecureInputBuffer(i, cryptoData, j, i2);
    }

    @Override
    public ByteBuffer getOutputBuffer(int i) {
        return ((MediaCodec) this.codec).getOutputBuffer(i);
    }
}

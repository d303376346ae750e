/*
 * Handles a click in a debug dialog by comparing the clicked index with five configured ids in a
 * fixed order, so the first equal id wins. The info choice turns the ad's debug query string into
 * a "key = value" message and shows it in a new dialog with Share and Close buttons. The two
 * debug-mode choices queue DebugModeTask on the background executor. Reset and clear-cache check
 * the shared AppSettings: when enabled they run DebugModeTask on the main thread, and otherwise
 * they run ToggleTask in the background and hand it the main-thread executor.
 */
package unnamed;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.net.Uri;
import android.text.TextUtils;

import java.util.Iterator;
import java.util.Map;

/**
 * Ad info click listener.
 */
public final class AdInfoClickListener
    implements DialogInterface.OnClickListener
{

    /**
     * Holds the context, settings and debug string that onClick reads; the five ids below are
     * compared with the dialog's which index.
     */
    public final AdDebugData adData;
    public final int infoId;
    public final int creativePreviewId;
    public final int troubleshootingId;
    public final int resetId;
    public final int clearCacheId;

    public AdInfoClickListener(
        final AdDebugData adData,
        int infoId,
        int creativePreviewId,
        int troubleshootingId,
        int resetId,
        int clearCacheId)
    {
        this.adData = adData;
        this.infoId = infoId;
        this.creativePreviewId = creativePreviewId;
        this.troubleshootingId = troubleshootingId;
        this.resetId = resetId;
        this.clearCacheId = clearCacheId;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which)
    {
        AppSettings appSettings = adData.settings;
        if (which == infoId)
        {
            Context context = adData.context;
            // AlertDialog needs an Activity context to show, so any other context logs an error
            // and the click does nothing.
            if (!(context instanceof Activity))
            {
                Logger.error("Can not create dialog without Activity Context");
                return;
            }
            String debugInfo = adData.debugInfo;
            String message = "No debug information";
            if (!TextUtils.isEmpty(debugInfo))
            {
                // Every literal '+' becomes %20, the encoded space, because the string is then
                // passed as an already-encoded query; for example "a=1+2" becomes "a=1%202".
                String encodedQuery = debugInfo.replaceAll("\\+", "%20");
                Uri parse = new Uri.Builder().encodedQuery(encodedQuery).build();
                StringBuilder builder = new StringBuilder();
                DebugUtils debugUtils = Sdk.INSTANCE.utils;
                Map<String, String> parsedQueryParams = DebugUtils.parseQuery(parse);
                Iterator<String> iterator = parsedQueryParams.keySet().iterator();
                while (iterator.hasNext())
                {
                    Object key = iterator.next();
                    // Each pair ends with a blank line, and trim below strips the trailing one; if
                    // nothing remains, the default "No debug information" message is kept.
                    builder.append(key).append(" = ").append(parsedQueryParams.get(key)).append("\n\n");
                }
                String infoString = builder.toString().trim();
                if (!TextUtils.isEmpty(infoString))
                {
                    message = infoString;
                }
            }
            DebugUtils debugUtils2 = Sdk.INSTANCE.utils;
            AlertDialog.Builder builder2 = DebugUtils.createAlertBuilder(context);
            builder2.setMessage(message);
            builder2.setTitle("Ad Information");
            // The Share button receives the same text that is shown, with 0 as its mode argument.
            builder2.setPositiveButton("Share", new ShareListener(adData, 0, message));
            builder2.setNegativeButton("Close", DismissListener.INSTANCE);
            builder2.create().show();
        }
        else if (which == creativePreviewId)
        {
            Logger.debug("Debug mode [Creative Preview] selected.");
            Tasks.background.execute(new DebugModeTask(adData, 1));
        }
        else if (which == troubleshootingId)
        {
            Logger.debug("Debug mode [Troubleshooting] selected.");
            Tasks.background.execute(new DebugModeTask(adData, 2));
        }
        else if (which == resetId)
        {
            TaskExecutor mainThread = Tasks.mainThread;
            TaskExecutor backgroundExecutor = Tasks.background;
            // When settings are enabled, DebugModeTask mode 5 runs on the main thread; otherwise
            // ToggleTask mode 0 runs in the background and is given the main executor.
            if (appSettings.isEnabled())
            {
                mainThread.execute(new DebugModeTask(adData, 5));
                return;
            }
            backgroundExecutor.execute(new ToggleTask(adData, mainThread, 0));
        }
        else if (which == clearCacheId)
        {
            TaskExecutor mainThread2 = Tasks.mainThread;
            TaskExecutor backgroundExecutor2 = Tasks.background;
            // Same split as reset, using DebugModeTask mode 0 or ToggleTask mode 1.
            if (appSettings.isEnabled())
            {
                mainThread2.execute(new DebugModeTask(adData, 0));
                return;
            }
            backgroundExecutor2.execute(new ToggleTask(adData, mainThread2, 1));
        }
    }
}

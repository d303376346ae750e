/*
 * Turns a click URL into a future of the URL to use, adding query parameters only when the URL
 * contains a flag-configured marker and settings are not restricted. resolveUrl passes the last
 * motion event held by taskRunner into addMeasurementParams and hands any failure to
 * FallbackUrlFunction. addMeasurementParams appends a random nonce. Without an event it finishes
 * at once; otherwise it waits on a measurement status future, which MeasurementTransform handles
 * on uiExecutor, with MeasurementFallback taking over on ioExecutor if that fails.
 */
package unnamed;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.view.MotionEvent;

import java.util.Random;
import java.util.concurrent.ScheduledExecutorService;

public final class ClickUrlProcessor {
   public final Context context;
   public final AdSettings settings;
   public final MeasurementAccess measurementManager;
   public final TouchSource taskRunner;
   public final TaskExecutor ioExecutor;
   public final TaskExecutor uiExecutor;
   public final ScheduledExecutorService scheduler;

   public ClickUrlProcessor(Context context, AdSettings settings, MeasurementAccess measurementManager, TouchSource taskRunner, TaskExecutor ioExecutor, TaskExecutor uiExecutor, ScheduledExecutorService scheduler) {
      this.context = context;
      this.settings = settings;
      this.measurementManager = measurementManager;
      this.taskRunner = taskRunner;
      this.ioExecutor = ioExecutor;
      this.uiExecutor = uiExecutor;
      this.scheduler = scheduler;
   }

   /**
    * Returns false for null or empty input; otherwise true when the URL contains the marker string
    * read from the flag registry.
    */
   public static boolean isMeasurementUrl(String url) {
      boolean result;
      if (TextUtils.isEmpty(url)) {
         result = false;
      } else {
         FlagKey markerKey = Flags.MEASUREMENT_URL_MARKER;
         result = url.contains((CharSequence)FlagRegistry.INSTANCE.flags.get(markerKey));
      }

      return result;
   }

   public final ResultFuture resolveUrl(String url, Random random) {
      // Null or empty URLs come back unchanged in an already-done future. For any other URL, a
      // Throwable from the parameter step reaches FallbackUrlFunction on ioExecutor as a failed
      // future.
      return TextUtils.isEmpty(url) ? Util.immediateFuture(url) : Util.catching(this.addMeasurementParams(url, this.taskRunner.lastEvent, random), Throwable.class, new FallbackUrlFunction(this, url, 1), this.ioExecutor);
   }

   public final ResultFuture addMeasurementParams(String url, MotionEvent event, Random random) {
      try {
         FlagKey markerKey = Flags.MEASUREMENT_URL_MARKER;
         FlagRegistry registry = FlagRegistry.INSTANCE;
         FlagReader reader = registry.flags;
         FlagReader paramReader = registry.flags;
         if (url.contains((CharSequence)reader.get(markerKey)) && !this.settings.isRestricted()) {
            Uri.Builder builder = Uri.parse(url).buildUpon();
            // nextInt(Integer.MAX_VALUE) yields 0 to Integer.MAX_VALUE - 1, so the nonce is never
            // negative.
            long nonce = (long)random.nextInt(Integer.MAX_VALUE);
            builder.appendQueryParameter((String)paramReader.get(Flags.NONCE_PARAM), String.valueOf(nonce));
            // Without a touch event the URL is finished here with a fixed click-source value, and
            // the measurement client is never created.
            if (event == null) {
               builder.appendQueryParameter((String)paramReader.get(Flags.CLICK_SOURCE_PARAM), "11");
               return Util.immediateFuture(builder.toString());
            }

            MeasurementAccess access = this.measurementManager;
            access.getClass();
            ResultFuture status;
            try {
               // The created client is kept on access. A null client or a creation exception
               // becomes a failed status future rather than a throw, so the fallback chain below
               // still runs.
               MeasurementClient client = MeasurementClient.create(access.context);
               access.client = client;
               status = client == null ? Util.immediateFailedFuture(new IllegalStateException("MeasurementManagerFutures is null")) : client.fetchStatus();
            } catch (Exception e) {
               status = Util.immediateFailedFuture(e);
            }

            return Util.catching(Util.transform(FluentResult.from(status), new MeasurementTransform(this, builder, url, event, 1), this.uiExecutor), Throwable.class,
                  new MeasurementFallback(this, 3, builder), this.ioExecutor);
         }

         return Util.immediateFuture(url);
      } catch (Exception e) {
         return Util.immediateFailedFuture(e);
      }
   }
}

/*
 * Groups unrelated static helpers. They rewrite URLs around an adurl parameter using stored
 * consent values, check consent strings and build maps from them, and map connectivity flags to a
 * NetworkStatus. They also handle Firebase Messaging deliveries by logging analytics events and
 * exporting delivery metrics through a transport, set up AndroidX saved-state handles and their
 * view model, and run binary searches, stream copies, Bundle comparison and redirect or
 * install-link checks. The messaging path runs from handleDeliveredIntent through isMessageIntent,
 * logEventToScion and isBigQueryExportEnabled. The consent path runs from appendConsentToUrl
 * through appendConsentParams into appendAdUrlParam, sharing ConsentManager.INSTANCE. Shared state
 * is the set of static fields assigned once in the static initializer.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.BaseBundle;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.google.firebase.messaging.FirebaseMessaging;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Array;
import java.net.URI;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ExecutionException;
import java.util.regex.Pattern;

public abstract class MessagingUtils implements Marker {
   public static final LongPool longPool;
   public static final ProbeScorer intPool;
   public static final ExperimentKey EXPERIMENT_ID;
   /**
    * The only static field that is not final; the static initializer sets it to 2 and nothing in
    * this class changes it afterwards.
    */
   public static int defaultCount;
   public static final CharPool charPool;
   public static final Lock bytePool;
   public static final Object[] EMPTY_OBJECT_ARRAY;
   public static final int[] EMPTY_INT_ARRAY;
   public static final int ZERO;
   public static final ObjectPool objectPool;
   /**
    * Fixed at 13 for every instance, so hashCode and toString always take their case 13 branch and
    * never reach the superclass versions.
    */
   public final int kind = 13;

   public static Uri appendAdUrlParam(String url, String name, String value) {
      int index = url.indexOf("&adurl");
      if (index == -1) {
         index = url.indexOf("?adurl");
      }

      if (index != -1) {
         // Moves past the '&' or '?' so that separator stays in the prefix and the new parameter
         // starts right after it.
         index++;
         StringBuilder builder = new StringBuilder(url.substring(0, index));
         MethodKind.appendParam(builder, name, "=", value, "&");
         return Uri.parse(builder.append(url.substring(index)).toString());
      } else {
         return Uri.parse(url).buildUpon().appendQueryParameter(name, value).build();
      }
   }

   /**
    * Reads two values from the shared ConsentManager storage and passes each to appendAdUrlParam
    * only when it is non-empty, consent first, so the second append works on the URL already
    * holding the first. The URL comes back unchanged when neither append runs.
    */
   public static String appendConsentParams(Context context, String url) {
      ConsentManager manager = ConsentManager.INSTANCE;
      String consent = manager.storage.getConsent(context);
      String params = manager.storage.getParams(context);
      if (!url.contains("") && !TextUtils.isEmpty(consent)) {
         url = appendAdUrlParam(url, "", consent).toString();
      }

      if (!url.contains("") && !TextUtils.isEmpty(params)) {
         return appendAdUrlParam(url, "", params).toString();
      }

      return url;
   }

   /**
    * Classic binary search over the first size elements of an ascending array. It returns the
    * index of a match, or ~insertionPoint when there is none. For {1, 3, 5} with size 3 and value
    * 4, low ends at 2, so the result is -3. Results are only meaningful if the searched prefix is
    * sorted.
    */
   public static int binarySearchInt(int size, int value, int[] array) {
      int high = size - 1;
      int low = 0;

      while (low <= high) {
         // Addition binds tighter than >>>, so this is (low + high) >>> 1. The unsigned shift
         // keeps mid correct even when the sum overflows into the sign bit.
         int mid = low + high >>> 1;
         int midValue = array[mid];
         if (midValue < value) {
            low = mid + 1;
         } else {
            // Reached only when midValue is not less than value, so passing this test means they
            // are equal.
            if (midValue <= value) {
               return mid;
            }

            high = mid - 1;
         }
      }

      // The bitwise complement is negative for every insertion point, including 0 (which gives
      // -1), so callers can tell a miss from a hit at index 0.
      return ~low;
   }

   /**
    * Same algorithm as binarySearchInt, applied to long values, with the array as the first
    * parameter instead of the last.
    */
   public static int binarySearchLong(long[] array, int size, long value) {
      int high = size - 1;
      int low = 0;

      while (low <= high) {
         int mid = low + high >>> 1;
         long midValue = array[mid];
         if (midValue < value) {
            low = mid + 1;
         } else {
            if (midValue <= value) {
               return mid;
            }

            high = mid - 1;
         }
      }

      return ~low;
   }

   /**
    * Passes message to Log2.fail only when value is null; what that call does afterwards is
    * decided there.
    */
   public static void checkNotNull(Object value, String message) {
      if (value == null) {
         Log2.fail(message);
      }

   }

   /**
    * Combines a previous status with a fresh online flag. Online always wins with a new ONLINE
    * status. An OFFLINE input is returned as the same instance. LIMITED is rebuilt as a new
    * LIMITED status. Any other state, including ONLINE without the flag, becomes UNKNOWN.
    */
   public static final NetworkStatus resolveConsentState(NetworkStatus status, boolean online) {
      if (online) {
         return new NetworkStatus(InternetState.ONLINE, true);
      }
      InternetState state = status.a;
      if (state == InternetState.OFFLINE) {
         return status;
      }
      InternetState limited = InternetState.LIMITED;
      if (state == limited) {
         return new NetworkStatus(limited);
      }
      return new NetworkStatus(InternetState.UNKNOWN);
   }

   /**
    * Copies in 8192-byte chunks until read reports end of stream with a negative count, and
    * returns the total bytes written. A read of 0 writes nothing and keeps looping. Neither stream
    * is closed here.
    */
   public static final long copyStream(InputStream input, OutputStream output) throws IOException {
      byte[] buffer = new byte[8192];
      int read = input.read(buffer);
      long total = 0L;
      for (; read >= 0; read = input.read(buffer)) {
         output.write(buffer, 0, read);
         total += (long) read;
      }
      return total;
   }

   /**
    * Identity short-circuit first, then entry-set equality, so a non-Map argument, including null,
    * gives false.
    */
   public static boolean entrySetsEqual(Object other, Map map) {
      if (map == other) {
         return true;
      }
      if (other instanceof Map) {
         Map otherMap = (Map) other;
         return map.entrySet().equals(otherMap.entrySet());
      }
      return false;
   }

   /**
    * Probes AppInstance.getInstance first because it throws IllegalStateException before the
    * default app exists, for example in direct boot. In that case export is reported as off.
    */
   public static boolean isBigQueryExportEnabled() {
      try {
         AppInstance.getInstance();
      } catch (IllegalStateException e) {
         Log.i("FirebaseMessaging", "FirebaseApp has not being initialized. Device might be in direct boot mode. Skip exporting delivery metrics to Big Query");
         return false;
      }

      AppInstance app = AppInstance.getInstance();
      app.checkNotDeleted();
      Context context = app.context;
      SharedPreferences preferences = context.getSharedPreferences("com.google.firebase.messaging", 0);
      // A stored preference takes precedence over the manifest meta-data, so a runtime setting
      // overrides the packaged default.
      if (preferences.contains("export_to_big_query")) {
         return preferences.getBoolean("export_to_big_query", false);
      }
      try {
         PackageManager packageManager = context.getPackageManager();
         if (packageManager != null) {
            // 128 is PackageManager.GET_META_DATA, without which applicationInfo.metaData would
            // not be filled in.
            ApplicationInfo applicationInfo = packageManager.getApplicationInfo(context.getPackageName(), 128);
            if (applicationInfo != null) {
               BaseBundle metaData = applicationInfo.metaData;
               if (metaData != null && metaData.containsKey("delivery_metrics_exported_to_big_query_enabled")) {
                  return applicationInfo.metaData.getBoolean("delivery_metrics_exported_to_big_query_enabled", false);
               }
            }
         }
      } catch (PackageManager.NameNotFoundException e) {
      }

      // Export defaults to off when there is no preference, no meta-data key, or the package
      // lookup fails.
      return false;
   }

   /**
    * Ensures the owner's saved-state registry holds the SavedStateHandlesProvider under its fixed
    * key, creating and registering one if needed. This is only allowed while the lifecycle is
    * INITIALIZED or CREATED; any other state goes to Fallback.fail and returns without
    * registering.
    */
   public static final void initSavedStateHandles(SavedStateOwner owner) {
      LifecycleState currentState = owner.getLifecycle().getCurrentState();
      if (currentState != LifecycleState.INITIALIZED && currentState != LifecycleState.CREATED) {
         Fallback.fail("Failed requirement.");
         return;
      }
      RegistryImpl registry = owner.getSavedStateRegistry().impl;
      SavedStateProvider provider;
      // The provider map is scanned while holding the registry lock, so registration from another
      // thread cannot change it mid-iteration.
      synchronized ((Lock) registry.lock) {
         Iterator iterator = ((LinkedHashMap) registry.providers).entrySet().iterator();
         do {
            boolean hasNext = iterator.hasNext();
            // Reset each pass so that provider is non-null only when the current entry's key
            // matched; the loop ends on the first match or when the iterator runs out.
            provider = null;
            if (!hasNext) {
               break;
            }
            Map.Entry entry = (Map.Entry) iterator.next();
            String key = (String) entry.getKey();
            SavedStateProvider value = (SavedStateProvider) entry.getValue();
            if (ObjectUtils.areEqual(key, "androidx.lifecycle.internal.SavedStateHandlesProvider")) {
               provider = value;
            }
         } while (provider == null);
      }
      // Registration happens outside the lock, and the lifecycle observer is added only when a new
      // provider was created, so repeated calls do not stack observers.
      if (provider == null) {
         SavedStateHandlesProvider handlesProvider = new SavedStateHandlesProvider(owner.getSavedStateRegistry(), (StoreOwner) owner);
         owner.getSavedStateRegistry().register("androidx.lifecycle.internal.SavedStateHandlesProvider", handlesProvider);
         owner.getLifecycle().addObserver(new SavedStateObserver(4, handlesProvider));
      }
   }

   /**
    * Validates a map that must have exactly five known keys and builds ConfigValues from it.
    * warn_before_minutes must be an Integer or Long in 1..30, and min_interval_minutes one in
    * 15..1440. Each failed check goes to Fallback.fail and returns null; a non-Map value goes to
    * Fallback.failRequired. The Boolean values are unboxed directly, so a missing or non-Boolean
    * flag under a present key fails at the cast.
    */
   public static ConfigValues parseConsentConfig(Object value) {
      Map map;
      if (value instanceof Map) {
         map = (Map) value;
      } else {
         map = null;
      }
      if (map != null) {
         if (ObjectUtils.areEqual(map.keySet(), ArrayUtils.setOf(new String[]{"warn_before_disconnect", "warn_before_minutes", "notify_when_ended", "renewal_reminder", "min_interval_minutes"}))) {
            boolean warnBeforeDisconnect = (Boolean) map.get("warn_before_disconnect");
            // last value of the stepped range 1..30
            long maxWarnMinutes = 30L;
            // With a step of 1, every modulo here is 0, so diff is 0 and maxWarnMinutes stays 30.
            // For example, 30 % 1 = 0 and 1 % 1 = 0, giving 30 - 0.
            if (1L < 30L) {
               long lastMod = 30L % 1L;
               long lastRem = lastMod < 0L ? lastMod + 1L : lastMod;
               long firstMod = 1L % 1L;
               long diff = (lastRem - (firstMod < 0L ? firstMod + 1L : firstMod)) % 1L;
               maxWarnMinutes = 30L - (diff < 0L ? diff + 1L : diff);
            }
            Object warnMinutesValue = map.get("warn_before_minutes");
            // Only Integer and Long are accepted, so a Double such as 5.0 is rejected even though
            // its value is in range.
            if (!(warnMinutesValue instanceof Integer) && !(warnMinutesValue instanceof Long)) {
               Fallback.fail("Failed requirement.");
               return null;
            }
            long warnBeforeMinutes = ((Number) warnMinutesValue).longValue();
            if (warnBeforeMinutes <= maxWarnMinutes && 1L <= warnBeforeMinutes) {
               boolean notifyWhenEnded = (Boolean) map.get("notify_when_ended");
               boolean renewalReminder = (Boolean) map.get("renewal_reminder");
               // last value of the stepped range 15..1440
               long maxIntervalMinutes = 1440L;
               // Same step-1 calculation as above: 1440 % 1 and 15 % 1 are both 0, so
               // maxIntervalMinutes remains 1440.
               if (15L < 1440L) {
                  long lastMod = 1440L % 1L;
                  long lastRem = lastMod < 0L ? lastMod + 1L : lastMod;
                  long firstMod = 15L % 1L;
                  long diff = (lastRem - (firstMod < 0L ? firstMod + 1L : firstMod)) % 1L;
                  maxIntervalMinutes = 1440L - (diff < 0L ? diff + 1L : diff);
               }
               Object intervalValue = map.get("min_interval_minutes");
               if (!(intervalValue instanceof Integer) && !(intervalValue instanceof Long)) {
                  Fallback.fail("Failed requirement.");
                  return null;
               }
               long minIntervalMinutes = ((Number) intervalValue).longValue();
               if (minIntervalMinutes <= maxIntervalMinutes && 15L <= minIntervalMinutes) {
                  return new ConfigValues(warnBeforeDisconnect, warnBeforeMinutes, notifyWhenEnded, renewalReminder, minIntervalMinutes);
               }
               Fallback.fail("Failed requirement.");
               return null;
            }
            Fallback.fail("Failed requirement.");
            return null;
         }
         Fallback.fail("Failed requirement.");
         return null;
      }
      Fallback.failRequired();
      return null;
   }

   /**
    * Returns the SavedStateHandlesVM kept in the owner's ViewModelStore under a fixed key,
    * creating it when needed. The owner's default creation extras are used if it has them,
    * otherwise EmptyCreationExtras. The lookup, creation and store update all run under the
    * provider's lock, so concurrent callers end up with one shared instance.
    */
   public static final SavedStateHandlesVM getSavedStateViewModel(StoreOwner owner) {
      ProbeScorer factory = new ProbeScorer(24);
      CreationExtras extras;
      if (owner instanceof HasCreationExtras) {
         extras = ((HasCreationExtras) owner).getDefaultViewModelCreationExtras();
      } else {
         extras = EmptyCreationExtras.INSTANCE;
      }
      ViewModelStore viewModelStore = owner.getViewModelStore();
      ViewModelProvider provider = new ViewModelProvider(viewModelStore, factory, extras);
      ClassRef modelClass = ClassRefs.of(SavedStateHandlesVM.class);
      SavedStateHandlesVM viewModel;
      synchronized ((CharPool) provider.lock) {
         ViewModelStore store = (ViewModelStore) provider.store;
         viewModel = (SavedStateHandlesVM) store.map.get("androidx.lifecycle.internal.SavedStateHandlesVM");
         // A missing entry (null) or an entry of another type both count as absent and lead to
         // creating a new view model.
         if (!modelClass.isInstance(viewModel)) {
            MutableCreationExtras creationExtras = new MutableCreationExtras((CreationExtras) provider.extras);
            ExtrasKey key = ViewModelKeys.VIEW_MODEL_KEY;
            // The store key is also placed in the creation extras so the factory can see which key
            // the new model is stored under.
            creationExtras.map.put(key, "androidx.lifecycle.internal.SavedStateHandlesVM");
            ViewModelFactory modelFactory = (ViewModelFactory) provider.factory;
            try {
               viewModel = (SavedStateHandlesVM) modelFactory.create(modelClass, creationExtras);
            } catch (AbstractMethodError e) {
               try {
                  Class javaClass = modelClass.jClass;
                  viewModel = (SavedStateHandlesVM) modelFactory.create(javaClass);
               } catch (AbstractMethodError e1) {
                  Class javaClass = modelClass.jClass;
                  viewModel = (SavedStateHandlesVM) modelFactory.create(javaClass);
               }
            }
            ViewModelStore targetStore = (ViewModelStore) provider.store;
            // Whatever was stored under the key before is cleared after being replaced, so the
            // replaced model releases what it holds.
            SavedStateHandlesVM previous = (SavedStateHandlesVM) targetStore.map.put("androidx.lifecycle.internal.SavedStateHandlesVM", viewModel);
            if (previous != null) {
               previous.clear();
            }
         }
      }
      return viewModel;
   }

   /**
    * Returns true only when gdprApplies is 1, tcString is non-blank, and the purpose string has
    * '1' at indexes 0, 2 and 3. For example "1011" passes, while "1101" fails at index 2 and "10"
    * fails because index 2 is missing. The additional-consent string must also be well formed and
    * list vendor id "1033". Any missing input yields false.
    */
   public static boolean isConsentValid(Integer gdprApplies, String tcString, String purposeConsents, String additionalConsent) {
      if (gdprApplies != null && gdprApplies.intValue() == 1 && tcString != null && !StringsHelper.isBlank(tcString)) {
         Iterable purposeIndexes = (Iterable) ArrayLists.listOf(new Integer[]{0, 2, 3});
         purposes: {
            Iterator iterator = purposeIndexes.iterator();
            Character flag;
            do {
               if (!iterator.hasNext()) {
                  break purposes;
               }
               int index = ((Number) iterator.next()).intValue();
               if (purposeConsents == null) {
                  return false;
               }
               flag = StringsHelper.getOrNull(index, purposeConsents);
            } while (flag != null && flag.charValue() == '1');
            return false;
         }
         if (additionalConsent != null) {
            List parts = StringsHelper.split(additionalConsent, new char[]{}, 6);
            int size = parts.size();
            // The additional-consent string must split into 2 or 3 parts with the first being "1"
            // or "2". A third part is only allowed when the first is "2" and that part passes the
            // startsWith check.
            if (2 <= size && size < 4 && ArrayUtils.setOf(new String[]{"1", "2"}).contains(parts.get(0))
                    && (parts.size() != 3 || ObjectUtils.areEqual(parts.get(0), "2") && StringUtil.startsWith((String) parts.get(2), "", false))) {
               List vendorIds = StringsHelper.split((CharSequence) parts.get(1), new char[]{}, 6);
               for (String vendorId : (Iterable<String>) vendorIds) {
                  if (vendorId.length() == 0) {
                     return false;
                  }
                  for (int i = 0; i < vendorId.length(); i++) {
                     char charAt = vendorId.charAt(i);
                     // ':' follows '9' in ASCII, so this rejects any character outside '0'..'9'.
                     // An id such as "12a" makes the whole check false.
                     if ('0' > charAt || charAt >= ':') {
                        return false;
                     }
                  }
               }
               // Every vendor id has to be a non-empty run of digits before membership is checked;
               // a single malformed id fails the whole string even if "1033" is present.
               return vendorIds.contains("1033");
            }
         }
      }
      return false;
   }

   /**
    * Unwraps a WrappedException to its cause, then hands it to the context's
    * CoroutineExceptionHandler if one is present. If there is none, or the handler itself throws,
    * the exception goes to CoroutineExceptionHandling.handleUncaught.
    */
   public static final void handleCoroutineException(CoroutineContext context, Throwable exception) {
      if (exception instanceof WrappedException) {
         exception = ((WrappedException) exception).cause;
      }

      try {
         CoroutineExceptionHandler handler = (CoroutineExceptionHandler) context.get(CoroutineKeys.EXCEPTION_HANDLER);
         if (handler != null) {
            handler.handleException(context, exception);
            return;
         }
      } catch (Throwable handlerError) {
         // When the handler throws something other than the exception it was given, that failure
         // is wrapped and the original is attached as suppressed, so neither is lost. A rethrow of
         // the same exception is passed on as is.
         if (exception != handlerError) {
            RuntimeException wrapped = new RuntimeException("Exception while trying to handle coroutine exception", handlerError);
            ObjectUtils.addSuppressed(wrapped, exception);
            exception = wrapped;
         }
         CoroutineExceptionHandling.handleUncaught(context, exception);
         return;
      }
      CoroutineExceptionHandling.handleUncaught(context, exception);
   }

   /**
    * Acts on the track-conversion flag only when extras exist. With the flag "1" and the analytics
    * API available, it logs and returns early, skipping logEventToScion. With the flag set but
    * analytics missing, it only warns and then continues. Null extras still reach logEventToScion,
    * which replaces them with an empty Bundle.
    */
   public static void handleConversionEvent(Bundle extras) {
      if (extras != null) {
         if ("1".equals(extras.getString("google.c.a.tc"))) {
            AppInstance app = AppInstance.getInstance();
            app.checkNotDeleted();
            if (app.container.get(AnalyticsApi.class) != null) {
               ScionLogger.logEvent();
               return;
            }

            // Level 3 is Log.DEBUG, so these debug lines are built only when debug logging is
            // enabled for the tag.
            if (Log.isLoggable("FirebaseMessaging", 3)) {
               Log.d("FirebaseMessaging", "Received event with track-conversion=true. Setting user property and reengagement event");
            }

            Log.w("FirebaseMessaging", "Unable to set user property for conversion tracking:  analytics library is missing");
         } else if (Log.isLoggable("FirebaseMessaging", 3)) {
            Log.d("FirebaseMessaging", "Received event with track-conversion=false. Do not set user property");
         }
      }

      logEventToScion(extras, "");
   }

   /**
    * Analytics logging and delivery-metrics export are decided independently. An intent can be
    * logged without being exported, and the other way round. Direct-boot intents are never
    * exported.
    */
   public static void handleDeliveredIntent(Intent intent) {
      if (isMessageIntent(intent)) {
         logEventToScion(intent.getExtras(), "");
      }

      if (intent != null && !"com.google.firebase.messaging.RECEIVE_DIRECT_BOOT".equals(intent.getAction()) ? isBigQueryExportEnabled() : false) {
         TransportFactory transportFactory = (TransportFactory) FirebaseMessaging.transportFactory.get();
         if (transportFactory == null) {
            Log.e("FirebaseMessaging", "TransportFactory is null. Skip exporting message delivery metrics to Big Query");
            return;
         }

         String topic = null;
         DeliveryEvent event = null;
         if (intent != null) {
            Bundle extras = intent.getExtras();
            if (extras == null) {
               extras = Bundle.EMPTY;
            }

            // TTL may arrive as an Integer or a String. Unparseable strings and any other type
            // both fall back to 0, and only the unparseable string is logged.
            Object ttlValue = extras.get("google.ttl");
            int ttl;
            if (ttlValue instanceof Integer) {
               ttl = (Integer) ttlValue;
            } else if (ttlValue instanceof String) {
               try {
                  ttl = Integer.parseInt((String) ttlValue);
               } catch (NumberFormatException e) {
                  Log.w("FirebaseMessaging", "Invalid TTL: " + ttlValue);
                  ttl = 0;
               }
            } else {
               ttl = 0;
            }

            String to = extras.getString("google.to");
            // When the message carries no target, the Firebase Installations id is awaited
            // synchronously. If that fails or is interrupted, the exception is logged and the
            // whole export is abandoned.
            if (TextUtils.isEmpty(to)) {
               try {
                  if (false) {
                     throw (ExecutionException) null;
                  }
                  if (false) {
                     throw (InterruptedException) null;
                  }
                  AppInstance app = AppInstance.getInstance();
                  Object lockObject = InstallationsImpl.lockObject;
                  app.checkNotDeleted();
                  to = (String) TaskUtils.await(((InstallationsImpl) app.container.get(InstallationsApi.class)).getId());
               } catch (ExecutionException | InterruptedException e) {
                  MessagingLogger.logException(e);
                  return;
               }
            }

            AppInstance app = AppInstance.getInstance();
            app.checkNotDeleted();
            String packageName = app.context.getPackageName();
            MessageType messageType = NotificationUtils.isNotification(extras) ? MessageType.DISPLAY_NOTIFICATION : MessageType.DATA_MESSAGE;
            String priorityValue = extras.getString("google.delivered_priority");
            int priority;
            // The delivered priority wins. Without it, a priority_reduced flag of "1" means normal
            // (2); otherwise the requested priority is used. "high" gives 1, "normal" gives 2, and
            // anything else, including null, gives 0.
            resolvePriority: {
               if (priorityValue == null) {
                  if ("1".equals(extras.getString("google.priority_reduced"))) {
                     priority = 2;
                     break resolvePriority;
                  }
                  priorityValue = extras.getString("google.priority");
               }
               if ("high".equals(priorityValue)) {
                  priority = 1;
               } else if (!"normal".equals(priorityValue)) {
                  priority = 0;
               } else {
                  priority = 2;
               }
            }

            // Converts the resolved priority to the event's value: 2 becomes 5, 1 becomes 10, and
            // 0 stays 0. So a message with only google.priority="high" is exported with 10.
            int eventPriority = priority == 2 ? 5 : priority == 1 ? 10 : 0;
            String messageIdValue = extras.getString("google.message_id");
            if (messageIdValue == null) {
               messageIdValue = extras.getString("message_id");
            }
            String messageId = messageIdValue != null ? messageIdValue : "";
            String from = extras.getString("from");
            // Only senders of the form "/topics/..." are treated as topics; any other sender
            // leaves the topic as an empty string.
            if (from != null && from.startsWith("/topics/")) {
               topic = from;
            }
            String topicValue = topic != null ? topic : "";
            String collapseKeyValue = extras.getString("collapse_key");
            String collapseKey = collapseKeyValue != null ? collapseKeyValue : "";
            String messageLabelValue = extras.getString("google.c.a.m_l");
            String messageLabel = messageLabelValue != null ? messageLabelValue : "";
            String campaignLabelValue = extras.getString("google.c.a.c_l");
            String campaignLabel = campaignLabelValue != null ? campaignLabelValue : "";
            long projectNumber;
            // The project number is taken from the first source that parses: the message's sender
            // id extra, then the app options' sender id, then the app id. Each parse failure is
            // logged before moving on to the next source.
            resolveProject: {
               if (extras.containsKey("google.c.sender.id")) {
                  try {
                     projectNumber = Long.parseLong(extras.getString("google.c.sender.id"));
                     break resolveProject;
                  } catch (NumberFormatException e) {
                     Log.w("FirebaseMessaging", "error parsing project number", e);
                  }
               }

               AppInstance defaultApp = AppInstance.getInstance();
               AppOptions options = defaultApp.options;
               defaultApp.checkNotDeleted();
               String senderId = options.senderId;
               if (senderId != null) {
                  try {
                     projectNumber = Long.parseLong(senderId);
                     break resolveProject;
                  } catch (NumberFormatException e) {
                     Log.w("FirebaseMessaging", "error parsing sender ID", e);
                  }
               }

               defaultApp.checkNotDeleted();
               String appId = options.appId;
               // An app id such as "1:123:android:abc" splits on ':' and yields 123 from its
               // second part. An id without the "1:" prefix is parsed whole, and a missing or
               // empty second part gives 0.
               if (!appId.startsWith("1:")) {
                  try {
                     projectNumber = Long.parseLong(appId);
                  } catch (NumberFormatException e) {
                     Log.w("FirebaseMessaging", "error parsing app ID", e);
                     projectNumber = 0L;
                  }
               } else {
                  String[] appIdParts = appId.split(":");
                  if (appIdParts.length >= 2) {
                     String number = appIdParts[1];
                     if (!number.isEmpty()) {
                        try {
                           projectNumber = Long.parseLong(number);
                        } catch (NumberFormatException e) {
                           Log.w("FirebaseMessaging", "error parsing app ID", e);
                           projectNumber = 0L;
                        }
                     } else {
                        projectNumber = 0L;
                     }
                  } else {
                     projectNumber = 0L;
                  }
               }
            }

            // Negative project numbers are clamped to 0, so the event never carries a value below
            // zero.
            long project = projectNumber > 0L ? projectNumber : 0L;
            event = new DeliveryEvent(project, messageId, to, messageType, packageName, collapseKey, eventPriority, ttl, topicValue, messageLabel, campaignLabel);
         }

         if (event != null) {
            try {
               // The product id comes from the intent when present, with the fixed number as the
               // default.
               Integer productId = intent.getIntExtra("google.product_id", 111881503);
               ProductData productData = new ProductData(productId);
               Encoding encoding = new Encoding("proto");
               new EventTransformer(0);
               TransportFactoryImpl factoryImpl = (TransportFactoryImpl) transportFactory;
               Set supportedEncodings = factoryImpl.supportedEncodings;
               // The transport factory must support the "proto" encoding; otherwise an
               // IllegalArgumentException is thrown, caught by the RuntimeException handler below,
               // and only logged.
               if (!supportedEncodings.contains(encoding)) {
                  String message = String.format("%s is not supported byt this factory. Supported encodings are: %s.", encoding, supportedEncodings);
                  throw new IllegalArgumentException(message);
               }

               Object defaults = TransportBuilder.DEFAULTS;
               PayloadTransformer transformer = factoryImpl.transformer;
               Encoder encoder = factoryImpl.encoder;
               TransportBuilder transport = new TransportBuilder();
               transport.transformer = transformer;
               transport.encoding = encoding;
               transport.encoder = encoder;
               EventPayload payload = new EventPayload(event);
               // Any RuntimeException while building or sending the payload is logged as a
               // warning, so a failed export never reaches the caller.
               transport.send(new SendTask(payload, productData));
            } catch (RuntimeException e) {
               Log.w("FirebaseMessaging", "Failed to send big query analytics payload.", e);
            }
         }
      }

   }

   /**
    * Builds an analytics parameter Bundle from selected message extras and passes it on only when
    * the default app exists and the analytics API is in its container. Each parameter is added
    * only when its extra is present; label and channel also have to be non-empty. An absent
    * default app is detected by the IllegalStateException from getInstance.
    */
   public static void logEventToScion(Bundle extras, String event) {
      try {
         AppInstance.getInstance();
      } catch (IllegalStateException e) {
         Log.e("FirebaseMessaging", "Default FirebaseApp has not been initialized. Skip logging event to GA.");
         return;
      }

      if (extras == null) {
         extras = new Bundle();
      }

      BaseBundle params = new Bundle();
      String composerId = extras.getString("google.c.a.c_id");
      if (composerId != null) {
         params.putString("_nmid", composerId);
      }

      String composerLabel = extras.getString("google.c.a.c_l");
      if (composerLabel != null) {
         params.putString("", composerLabel);
      }

      String messageLabel = extras.getString("google.c.a.m_l");
      if (!TextUtils.isEmpty(messageLabel)) {
         params.putString("label", messageLabel);
      }

      String messageChannel = extras.getString("google.c.a.m_c");
      if (!TextUtils.isEmpty(messageChannel)) {
         params.putString("message_channel", messageChannel);
      }

      String topic = extras.getString("from");
      String useDeviceTime = null;
      // Like the delivery export, only senders starting with "/topics/" are kept as a topic.
      if (topic == null || !topic.startsWith("/topics/")) {
         topic = null;
      }

      if (topic != null) {
         params.putString("", topic);
      }

      String timestamp = extras.getString("google.c.a.ts");
      // Timestamps are parsed as int. A value that does not parse or does not fit is logged and
      // left out, while the other parameters are still sent.
      if (timestamp != null) {
         try {
            params.putInt("", Integer.parseInt(timestamp));
         } catch (NumberFormatException e) {
            Log.w("FirebaseMessaging", "Error while parsing timestamp in GCM event", e);
         }
      }

      // The use-device-time value is read only when its key exists, so useDeviceTime stays null
      // and is skipped otherwise.
      if (extras.containsKey("google.c.a.udt")) {
         useDeviceTime = extras.getString("google.c.a.udt");
      }

      if (useDeviceTime != null) {
         try {
            params.putInt("", Integer.parseInt(useDeviceTime));
         } catch (NumberFormatException e) {
            Log.w("FirebaseMessaging", "Error while parsing use_device_time in GCM event", e);
         }
      }

      // A notification payload is labelled "display", anything else "data".
      String messageType = NotificationUtils.isNotification(extras) ? "display" : "data";
      if ("".equals(event) || "".equals(event)) {
         params.putString("", messageType);
      }

      if (Log.isLoggable("FirebaseMessaging", 3)) {
         Log.d("FirebaseMessaging", "Logging to scion event=" + event + " scionPayload=" + params);
      }

      AppInstance app = AppInstance.getInstance();
      app.checkNotDeleted();
      if (app.container.get(AnalyticsApi.class) == null) {
         Log.w("FirebaseMessaging", "Unable to log event: analytics library is missing");
         return;
      }
      ScionLogger.logEvent();
   }

   /**
    * Evaluates the flags in a fixed order, and the first match decides. No network gives UNKNOWN,
    * not connected gives OFFLINE, and validated gives ONLINE with the true flag. Then an explicit
    * internetReachable of FALSE or the limited flag gives LIMITED; a null internetReachable counts
    * as not unreachable. Anything left is UNKNOWN.
    */
   public static final NetworkStatus resolveConsentStatus(boolean hasNetwork, boolean isConnected, boolean isValidated, boolean isLimited, Boolean internetReachable) {
      InternetState unknown = InternetState.UNKNOWN;
      if (!hasNetwork) {
         return new NetworkStatus(unknown);
      }
      if (!isConnected) {
         return new NetworkStatus(InternetState.OFFLINE);
      }
      if (isValidated) {
         return new NetworkStatus(InternetState.ONLINE, true);
      }
      boolean unreachable = ObjectUtils.areEqual(internetReachable, Boolean.FALSE);
      InternetState limited = InternetState.LIMITED;
      if (unreachable) {
         return new NetworkStatus(limited);
      }
      if (isLimited) {
         return new NetworkStatus(limited);
      }
      return new NetworkStatus(unknown);
   }

   /**
    * Sizes the buffer to the larger of 8192 and the stream's available estimate, then reads to end
    * of stream through copyStream; the input stream is not closed here.
    */
   public static final byte[] readAllBytes(InputStream input) throws IOException {
      ByteArrayOutputStream buffer = new ByteArrayOutputStream(Math.max(8192, input.available()));
      copyStream(input, buffer);
      byte[] bytes = buffer.toByteArray();
      return bytes;
   }

   /**
    * Null intents and direct-boot intents are never treated as analytics-enabled messages.
    * Otherwise the extra "google.c.a.e" must be exactly "1".
    */
   public static boolean isMessageIntent(Intent intent) {
      if (intent != null && !"com.google.firebase.messaging.RECEIVE_DIRECT_BOOT".equals(intent.getAction())) {
         BaseBundle extras = intent.getExtras();
         if (extras == null) {
            return false;
         }
         return "1".equals(extras.getString("google.c.a.e"));
      }
      return false;
   }

   /**
    * Any 2xx status counts as valid at once. Otherwise only a 302 from the fixed start URL can
    * pass, with following enabled and a non-blank Location header. The Location is resolved
    * against the start URL, so relative redirects are checked too.
    */
   public static final boolean isRedirectValid(int statusCode, String startUrl, String location, boolean followRedirect) {
      if (200 > statusCode || statusCode >= 300) {
         if (followRedirect && startUrl.equals("https://ya.ru/") && statusCode == 302 && location != null && !StringsHelper.isBlank(location)) {
            try {
               URI uri = new URI(startUrl).resolve(location);
               String rawQuery = uri.getRawQuery();
               List queryParts;
               if (rawQuery != null) {
                  queryParts = StringsHelper.split(rawQuery, new char[]{}, 6);
               } else {
                  queryParts = EmptyLists.EMPTY;
               }
               // Capacity is derived from the number of query parts, with 10 used when that count
               // is not available, and is never set below 16.
               int capacity = MapCapacity.mapCapacity(CollectionHelper.sizeOrDefault(queryParts, 10));
               LinkedHashMap query = new LinkedHashMap<>(capacity < 16 ? 16 : capacity);
               for (String part : (Iterable<String>) queryParts) {
                  // Each query part is split at its first '='. A part without '=' maps to an empty
                  // value, and a repeated key keeps only its last value.
                  query.put(StringsHelper.substringBefore(part, '='), StringsHelper.substringAfter(part, '=', ""));
               }
               // The resolved URI must be https on the default port, with no user info, path "/",
               // no fragment, exactly two query parts, and exactly the expected key set. Since two
               // parts must give two distinct keys, duplicated keys are rejected.
               if (ObjectUtils.areEqual(uri.getScheme(), "https") && ObjectUtils.areEqual(uri.getHost(), "") && uri.getPort() == -1
                       && uri.getRawUserInfo() == null && ObjectUtils.areEqual(uri.getRawPath(), "/")
                       && uri.getRawFragment() == null && queryParts.size() == 2
                       && ObjectUtils.areEqual(query.keySet(), ArrayUtils.setOf(new String[]{"", "redirect_ts"}))
                       && ObjectUtils.areEqual(query.get(""), "1")) {
                  String redirectTs = (String) query.get("redirect_ts");
                  if (redirectTs != null) {
                     Pattern pattern = Pattern.compile("");
                     if (pattern.matcher(redirectTs).matches()) {
                        return true;
                     }
                  }
               }
            } catch (Exception e) {
            }
         }
         return false;
      }
      return true;
   }

   /**
    * Returns six consent entries in a fixed order: gdpr applicability, the boolean flag passed in,
    * purposes 1, 3 and 4, and the vendor flag. Unlike isConsentValid, each entry is worked out
    * separately, so gdpr or purpose results do not stop the others from being computed.
    */
   public static Map buildConsentMap(Integer gdprApplies, String purposeConsents, String additionalConsent, boolean yandexConsent) {
      List vendorIds = null;
      boolean granted = true;
      List parts;
      if (additionalConsent != null) {
         parts = StringsHelper.split(additionalConsent, new char[]{}, 6);
      } else {
         parts = null;
      }
      if (parts != null) {
         // The vendor list is taken from the second part even before the format is checked; a
         // missing second part leaves vendorIds null.
         String vendorPart = (String) ListUtils.getOrNull(1, parts);
         if (vendorPart != null) {
            vendorIds = StringsHelper.split(vendorPart, new char[]{}, 6);
         }
      }
      boolean wellFormed;
      // Applies the same format rules as isConsentValid: 2 or 3 parts, first part "1" or "2", and
      // every vendor id a non-empty string of digits. Any failure jumps to the invalid label,
      // where wellFormed is set to false.
      checked: {
         invalid: {
            if (parts != null) {
               int size = parts.size();
               if (2 <= size && size < 4 && ArrayUtils.setOf(new String[]{"1", "2"}).contains(parts.get(0))
                       && (parts.size() != 3 || ObjectUtils.areEqual(parts.get(0), "2") && StringUtil.startsWith((String) parts.get(2), "", false))
                       && vendorIds != null) {
                  for (String vendorId : (Iterable<String>) vendorIds) {
                     if (vendorId.length() > 0) {
                        for (int i = 0; i < vendorId.length(); i++) {
                           char charAt = vendorId.charAt(i);
                           if ('0' > charAt || charAt >= ':') {
                              break invalid;
                           }
                        }
                        continue;
                     }
                     break invalid;
                  }
                  wellFormed = true;
                  break checked;
               }
            }
         }
         wellFormed = false;
      }
      // 1 maps to "yes". 0 maps to its own fixed value. null or any other number maps to
      // "unknown".
      String gdprValue = gdprApplies == null || gdprApplies.intValue() != 1
              ? gdprApplies == null || gdprApplies.intValue() != 0 ? "unknown" : "" : "yes";
      KeyValue gdprEntry = new KeyValue("gdpr_applies", gdprValue);
      KeyValue yandexEntry = new KeyValue("yandex_consent", Boolean.valueOf(yandexConsent));
      Character purpose1;
      // Purposes 1, 3 and 4 are read from indexes 0, 2 and 3. A short string such as "1" gives
      // true for purpose 1 and false for the others, because the missing characters are null.
      boolean purpose1Granted = purposeConsents != null && (purpose1 = StringsHelper.getOrNull(0, purposeConsents)) != null && purpose1.charValue() == '1';
      KeyValue purpose1Entry = new KeyValue("consent_purpose_1", Boolean.valueOf(purpose1Granted));
      Character purpose3;
      boolean purpose3Granted = purposeConsents != null && (purpose3 = StringsHelper.getOrNull(2, purposeConsents)) != null && purpose3.charValue() == '1';
      KeyValue purpose3Entry = new KeyValue("consent_purpose_3", Boolean.valueOf(purpose3Granted));
      Character purpose4;
      boolean purpose4Granted = purposeConsents != null && (purpose4 = StringsHelper.getOrNull(3, purposeConsents)) != null && purpose4.charValue() == '1';
      KeyValue purpose4Entry = new KeyValue("consent_purpose_4", Boolean.valueOf(purpose4Granted));
      // The vendor entry is true only for a well-formed additional-consent string whose vendor
      // list contains "1033".
      boolean vendorGranted = !wellFormed || vendorIds == null || !vendorIds.contains("1033") ? false : granted;
      KeyValue[] entries = new KeyValue[6];
      entries[0] = gdprEntry;
      entries[1] = yandexEntry;
      entries[2] = purpose1Entry;
      entries[3] = purpose3Entry;
      entries[4] = purpose4Entry;
      entries[5] = new KeyValue("consent_vendor", Boolean.valueOf(vendorGranted));
      return MapUtils.mapOf(entries);
   }

   /**
    * Requires a non-null link and a source equal to the expected one. The "google_play" source
    * accepts only an exact match with a fixed store URL. The "apk" source runs the chain of checks
    * below, and any other source is rejected.
    */
   public static boolean isValidInstallUrl(String source, String expectedSource, String link) {
      boolean valid = false;
      if (link != null && source.equals(expectedSource)) {
         boolean equals;
         result: {
            if (ObjectUtils.areEqual(expectedSource, "google_play")) {
               equals = link.equals("https://play.google.com/store/apps/details?id=com.example.app");
            } else {
               rejected: {
                  // APK links must be 1 to 2048 characters long, and every character must be
                  // printable ASCII above the space and below DEL, excluding backslash and '@'.
                  if (ObjectUtils.areEqual(expectedSource, "apk") && link.length() != 0 && link.length() <= 2048) {
                     for (int i = 0; i < link.length(); i++) {
                        char charAt = link.charAt(i);
                        if (charAt <= ' ' || charAt >= '\u007f' || StringsHelper.contains("\\@", charAt)) {
                           break rejected;
                        }
                     }
                     Pattern pattern = Pattern.compile("");
                     if (!pattern.matcher(link).find()) {
                        try {
                           URI uri = new URI(link);
                           String host = uri.getHost();
                           if (host != null) {
                              // Trailing dots are trimmed so a host written as "example.org." is
                              // matched in the same form as one without the dot.
                              String trimmedHost = StringsHelper.trimEnd(host, '.');
                              if (trimmedHost != null) {
                                 String rawPath = uri.getRawPath();
                                 if (rawPath != null) {
                                    String path = new PatternReplacer("").replace(rawPath, new ReplacementFunction(20));
                                    // The scheme is compared case-insensitively, and any user-info
                                    // part in the URI causes rejection.
                                    if (StringUtil.equals(uri.getScheme(), "https", true) && uri.getRawUserInfo() == null) {
                                       Pattern authorityPattern = Pattern.compile("");
                                       String rawAuthority = uri.getRawAuthority();
                                       if (authorityPattern.matcher(rawAuthority == null ? "" : rawAuthority).matches()) {
                                          // An explicit port has to be in 1..65535; -1 means no
                                          // port was given, which is allowed.
                                          if (uri.getPort() != -1) {
                                             int port = uri.getPort();
                                             if (1 > port || port >= 65536) {
                                                break rejected;
                                             }
                                          }
                                          // Flags 66 are Pattern.CASE_INSENSITIVE (2) plus
                                          // UNICODE_CASE (64), so the host is matched regardless
                                          // of case, including non-ASCII letters.
                                          Pattern hostPattern = Pattern.compile("", 66);
                                          // A "//" in the raw path is rejected before the
                                          // processed path is scanned further.
                                          if (hostPattern.matcher(trimmedHost).matches() && !StringsHelper.contains(rawPath, "//", false)) {
                                             int i = 0;
                                             scan: while (true) {
                                                if (i >= path.length()) {
                                                   Iterable segments = (Iterable) StringsHelper.split(path, new char[]{}, 6);
                                                   for (String segment : (Iterable<String>) segments) {
                                                      // A segment that is exactly "." or ".." rejects the
                                                      // link, so paths that would climb out of their
                                                      // directory cannot pass.
                                                      if (!ObjectUtils.areEqual(segment, ".") && !ObjectUtils.areEqual(segment, "..")) {
                                                         continue;
                                                      }
                                                      break scan;
                                                   }
                                                   equals = true;
                                                   break result;
                                                }
                                                // Any '<' or '>' in the processed path rejects the
                                                // link.
                                                if (StringsHelper.contains("<>", path.charAt(i))) {
                                                   break;
                                                }
                                                i++;
                                             }
                                          }
                                       }
                                    }
                                 }
                              }
                           }
                        } catch (Exception e) {
                        }
                     }
                  }
               }
               equals = false;
            }
         }
         if (equals) {
            valid = true;
         }
      }
      return valid;
   }

   /**
    * Adds the stored consent id to a URL unless the disabled flag is set; force overrides that
    * flag. Storage must be enabled, the URL non-empty, and a consent id stored. Only URLs the
    * matcher reports as tracked or redirect URLs are changed, and each change is recorded in
    * storage first. Every other case returns the URL unchanged.
    */
   public static String appendConsentToUrl(String url, Context context, boolean force, HashMap params) {
      FlagKey disabledFlag = Flags.CONSENT_URL_DISABLED;
      FlagProvider provider = FlagRegistry.INSTANCE.provider;
      if (!(Boolean) provider.getValue(disabledFlag) || force) {
         ConsentManager manager = ConsentManager.INSTANCE;
         ConsentStorage storage = manager.storage;
         UrlMatcher matcher = manager.matcher;
         if (storage.isEnabled(context) && !TextUtils.isEmpty(url)) {
            String consentId = storage.getConsentId(context);
            if (consentId != null) {
               String macro = (String) provider.getValue(Flags.CONSENT_MACRO);
               // In macro mode the URL must already contain the macro; it is first passed through
               // appendConsentParams and then has every occurrence of the macro replaced with the
               // consent id.
               if ((Boolean) provider.getValue(Flags.CONSENT_MACRO_ENABLED) && url.contains(macro)) {
                  if (matcher.isTrackedUrl(url)) {
                     Map extra = (Map) params.get("");
                     storage.record(context, "", consentId, ConsentStorage.toParams(extra));
                     return appendConsentParams(context, url).replace(macro, consentId);
                  }
                  if (matcher.isRedirectUrl(url)) {
                     Map extra = (Map) params.get("");
                     storage.record(context, "", consentId, ConsentStorage.toParams(extra));
                     return appendConsentParams(context, url).replace(macro, consentId);
                  }
               } else if (!url.contains("") && !(Boolean) provider.getValue(Flags.CONSENT_PARAM_DISABLED)) {
                  if (matcher.isTrackedUrl(url)) {
                     Map extra = (Map) params.get("");
                     storage.record(context, "", consentId, ConsentStorage.toParams(extra));
                     return appendAdUrlParam(appendConsentParams(context, url), "", consentId).toString();
                  }
                  if (matcher.isRedirectUrl(url)) {
                     Map extra = (Map) params.get("");
                     storage.record(context, "", consentId, ConsentStorage.toParams(extra));
                     // The redirect case assigns instead of returning, so it reaches the same
                     // final return as the unchanged URL.
                     url = appendAdUrlParam(appendConsentParams(context, url), "", consentId).toString();
                  }
               }
            }
         }
      }

      return url;
   }

   // Copies limbs from source into target when flag is 1, leaves them when flag is 0.
   public static void maskLongArray(long[] target, long[] source, int flag) {
      // Exactly 10 elements are processed, so both arrays must hold at least 10. -flag is all ones
      // for flag 1 and zero for flag 0, so the masked XOR then XOR with current gives source[i] or
      // current.
      for (int i = 0; i < 10; i++) {
         int current = (int) target[i];
         target[i] = -flag & ((int) source[i] ^ current) ^ current;
      }
   }

   /**
    * Deep equality for Bundles. Sizes and key sets must match. Nested Bundles are compared
    * recursively, arrays element by element through ElementEquality with equal lengths, and other
    * values with equals. Two null Bundles are equal; one null Bundle makes them unequal.
    */
   public static boolean bundlesEqual(Bundle bundle, Bundle other) {
      // These start as the two Bundles so the final null check also covers the case where either
      // Bundle itself is null.
      Object otherValue = other;
      Object value = bundle;
      compare: {
         if (bundle != null && other != null) {
            if (bundle.size() != other.size()) {
               return false;
            }
            for (String key : bundle.keySet()) {
               if (!other.containsKey(key)) {
                  return false;
               }
               value = bundle.get(key);
               otherValue = other.get(key);
               if (value != null && otherValue != null) {
                  if (value instanceof Bundle) {
                     if (otherValue instanceof Bundle && bundlesEqual((Bundle) value, (Bundle) otherValue)) {
                        continue;
                     }
                     return false;
                  }
                  if (value.getClass().isArray()) {
                     int length = Array.getLength(value);
                     if (otherValue.getClass().isArray() && length == Array.getLength(otherValue)) {
                        for (int i = 0; i < length; i++) {
                           if (!ElementEquality.equal(Array.get(value, i), Array.get(otherValue, i))) {
                              return false;
                           }
                        }
                        continue;
                     }
                     return false;
                  }
                  if (!value.equals(otherValue)) {
                     return false;
                  }
                  continue;
               }
               // A key whose value is null on one side only ends the comparison as unequal. Null
               // on both sides is treated as a match and the loop goes on to the next key.
               if (value != null || otherValue != null) {
                  break compare;
               }
            }
            return true;
         }
      }
      return value == null && otherValue == null;
   }

   /**
    * Keeps only the keys whose values Bundle.getString returns; non-String values give null there
    * and are skipped, so the map never holds null values.
    */
   public static HashMap bundleToStringMap(Bundle bundle) {
      HashMap map = new HashMap<>();
      if (bundle != null) {
         for (String key : bundle.keySet()) {
            String value = bundle.getString(key);
            if (value != null) {
               map.put(key, value);
            }
         }
      }

      return map;
   }

   @Override
   public int hashCode() {
      // Because kind is always 13, the hash is that of the simple class name, so every instance of
      // one subclass has the same hash code.
      switch (kind) {
         case 13:
            return toString().hashCode();
         default:
            return super.hashCode();
      }
   }

   @Override
   public String toString() {
      // Always takes case 13 and returns the runtime subclass's simple name, not the
      // identity-based default.
      switch (this.kind) {
         case 13:
            {
               String name = ClassRefs.of(getClass()).getSimpleName();
               return name;
            }
         default:
            return super.toString();
      }
   }

    static {
      // Assigns every static final field once when the class is loaded, so the shared instances
      // exist before any static method above reads them.
      ZERO = 0;
      defaultCount = 2;
      EMPTY_INT_ARRAY = new int[0];
      EMPTY_OBJECT_ARRAY = new Object[0];
      bytePool = new Lock(24);
      charPool = new CharPool(24);
      intPool = new ProbeScorer(25);
      EXPERIMENT_ID = new ExperimentKey(4, "", "gads:pan:experiment_id");
      longPool = new LongPool(15);
      objectPool = new ObjectPool(13);
   }
}

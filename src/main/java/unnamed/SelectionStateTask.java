/*
 * Stores or restores encrypted access state for one identity through a CompositeHandler, and
 * invoke picks the work by the action number. The store path writes origin, userId and deviceId as
 * JSON. The load path decrypts the cached record, checks the schema version, the identity and
 * every field range, and builds an AccessSnapshot. Any failed check calls Requirement.fail and
 * yields null. Exceptions leave invoke unchanged through rethrow.
 */
package unnamed;

import android.util.AtomicFile;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Set;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Action {@code 0} stores the selected access identity; any other action reads the stored access
 * snapshot back and returns it only when it belongs to the same identity and passes validation.
 */
public final class SelectionStateTask implements ProbeAction {
  /**
   * 0 stores the identity; any other value loads the snapshot.
   */
  public final int action;
  public final CompositeHandler compositeHandler;
  public final AccessIdentity identity;

  public SelectionStateTask(CompositeHandler compositeHandler, AccessIdentity accessIdentity, int n) {
    super();
    this.action = n;
    this.compositeHandler = compositeHandler;
    this.identity = accessIdentity;
  }

  @Override
  public final Object invoke() {
    try {
      int i = this.action;
      AccessIdentity identity = this.identity;
      CompositeHandler compositeHandler = this.compositeHandler;
      switch (i) {
        case 0: {
          // The file sits in the directory held in compositeHandler.primary. AtomicFile lets the
          // write replace the old contents as a whole.
          File marker = new File((File) compositeHandler.primary, "selected.bin");
          AtomicFile selectedFile = new AtomicFile(marker);
          // Fixed label bytes are passed with the JSON to writeEncryptedJson; the load path passes
          // buildAccessPayload instead.
          byte[] associated = "vpn-access-selected-v1".getBytes(Charsets.UTF_8);
          compositeHandler.writeEncryptedJson(
              selectedFile,
              associated,
              new JSONObject(MapFactory.of(
                  new ActiveNotification[] {
                    new ActiveNotification("origin", identity.origin),
                    new ActiveNotification("userId", identity.userId),
                    new ActiveNotification("deviceId", identity.deviceId)
                  })));
          return Unit.INSTANCE;
        }

        default:
          {
            // Reads from a per-identity cache file with a payload derived from the same identity.
            // A null result ends the load quietly, without calling Requirement.fail.
            JSONObject root = compositeHandler.readEncryptedJson(
                compositeHandler.getCacheFile(identity),
                CompositeHandler.buildAccessPayload(identity));
            if (root == null) {
              return null;
            }
            int schemaVersion = root.getInt("schemaVersion");
            // Only schema versions 1 through 5 are accepted. Each later field is read only from
            // the version that added it, so a version 1 record has no cooldowns, time anchor or
            // rewarded authorization.
            if (1 <= schemaVersion && schemaVersion < 6) {
              String origin = root.getString("origin");
              String userId = root.getString("userId");
              String deviceId = root.getString("deviceId");
              AccessIdentity identity2 = new AccessIdentity(origin, userId, deviceId);
              // The stored identity must equal the caller's, so a snapshot saved for one identity
              // is never returned for another.
              if (identity2.equals(identity)) {
                JSONArray jsonArray = root.getJSONArray("operationIds");
                IntProgression intProgression = RangeFactory.until(0, jsonArray.length());
                IntProgressionIterator j = intProgression.iterator();
                ArrayList<Object> arrayList =
                    new ArrayList<Object>(CollectionSizes.sizeOrDefault(intProgression, 10));
                while (j.hasNext) {
                  arrayList.add(jsonArray.getString(j.nextInt()));
                }
                // Collecting into a set drops duplicates, so the ids "a" and "a" become one
                // element.
                Set<String> operationIds = CollectionJoiner.toSet(arrayList);
                // The stored operation ids must be present and all match the id pattern.
                boolean operationIdsValid = !operationIds.isEmpty();
                if (operationIdsValid) {
                  Iterator<String> iterator = operationIds.iterator();
                  while (iterator.hasNext()) {
                    String operationId = iterator.next();
                    Pattern pattern = Pattern.compile("");
                    if (!pattern.matcher(operationId).matches()) {
                      operationIdsValid = false;
                      break;
                    }
                  }
                }
                if (!operationIdsValid) {
                  Requirement.fail("Failed requirement.");
                  return null;
                }
                String rawState = root.getString("state");
                AccessState state = AccessState.valueOf(rawState);
                String rawAccessType = root.getString("accessType");
                AccessType accessType = AccessType.valueOf(rawAccessType);
                long grantedMs = CompositeHandler.readPositiveLongField("grantedMs", root);
                long creditMs = CompositeHandler.readPositiveLongField("creditMs", root);
                // deadlineMs is optional: JSON null becomes a null Long. The final checks require
                // null for READY and forbid it for every other state.
                Long deadlineMs =
                    !root.isNull("deadlineMs")
                        ? Long.valueOf(CompositeHandler.readPositiveLongField("deadlineMs", root))
                        : null;
                long boot = CompositeHandler.readPositiveLongField("boot", root);
                long revision = CompositeHandler.readPositiveLongField("revision", root);
                boolean warningSent = root.getBoolean("warningSent");
                long warningMs = CompositeHandler.readPositiveLongField("warningMs", root);
                Cooldown freeCooldown = schemaVersion >= 2
                    ? CompositeHandler.parseTimeSnapshot(root, "freeCooldown", 86400000L)
                    : null;
                boolean freeCooldownInitialized =
                    schemaVersion >= 2 && root.getBoolean("cooldownInitialized");
                // Math.max(7200000L, 86400000L) evaluates to 86400000L, so both cooldowns are
                // parsed with the same third argument.
                Cooldown rewardedCooldown =
                    schemaVersion >= 3
                        ? CompositeHandler.parseTimeSnapshot(
                            root,
                            "rewardedCooldown",
                            Math.max(7200000L, 86400000L))
                        : null;
                boolean rewardedCooldownInitialized =
                    schemaVersion >= 3 && root.getBoolean("rewardedCooldownInitialized");
                FallbackQuota fallbackQuota;
                // fallbackQuota is read whenever it is present, at any schema version, and is
                // required later only for AccessType.FALLBACK.
                if (root.has("fallbackQuota") && !root.isNull("fallbackQuota")) {
                  JSONObject fallbackQuota2 = root.getJSONObject("fallbackQuota");
                  JSONObject window = fallbackQuota2.getJSONObject("window");
                  long grants = CompositeHandler.readIntegerField("grants", fallbackQuota2);
                  long quotaGrantedMs = CompositeHandler.readIntegerField("grantedMs", fallbackQuota2);
                  long remainingMs = CompositeHandler.readIntegerField("remainingMs", window);
                  long elapsedMs = CompositeHandler.readIntegerField("elapsedMs", window);
                  long windowBoot = CompositeHandler.readIntegerField("boot", window);
                  Long grantedWallMs =
                      window.isNull("grantedWallMs")
                          ? null
                          : Long.valueOf(CompositeHandler.readIntegerField("grantedWallMs", window));
                  Long expiresUtcMs =
                      window.isNull("expiresUtcMs")
                          ? null
                          : Long.valueOf(CompositeHandler.readIntegerField("expiresUtcMs", window));
                  Cooldown quotaWindow =
                      new Cooldown(remainingMs, elapsedMs, windowBoot, grantedWallMs, expiresUtcMs);
                  // The accepted ranges are grants 1 to 6, quotaGrantedMs 1 to 14400000 and
                  // remainingMs 0 to 86400000. elapsedMs and windowBoot must not be negative, and
                  // expiresUtcMs must be positive when given. For example, grants of 7 fails here.
                  // quotaWindow is built before this check and is dropped if the check fails.
                  if (1L > grants || grants >= 7L || 1L > quotaGrantedMs || quotaGrantedMs >= 14400001L
                      || 0L > remainingMs || remainingMs >= 86400001L || elapsedMs < 0L || windowBoot < 0L
                      || expiresUtcMs != null && expiresUtcMs <= 0L) {
                    Requirement.fail("Failed requirement.");
                    return null;
                  }
                  fallbackQuota = new FallbackQuota(quotaWindow, (int) grants, quotaGrantedMs);
                } else {
                  fallbackQuota = null;
                }
                TimeAnchor timeAnchor;
                if (schemaVersion >= 4 && !root.isNull("timeAnchor")) {
                  JSONObject timeAnchor2 = root.getJSONObject("timeAnchor");
                  long utcMs = CompositeHandler.readCountField("utcMs", timeAnchor2);
                  long anchorElapsedMs = CompositeHandler.readCountField("elapsedMs", timeAnchor2);
                  timeAnchor = new TimeAnchor(utcMs, anchorElapsedMs);
                  // utcMs must be positive and elapsedMs must not be negative; otherwise the
                  // TimeAnchor built just above is discarded.
                  if (utcMs <= 0L || anchorElapsedMs < 0L) {
                    Requirement.fail("Failed requirement.");
                    return null;
                  }
                } else {
                  timeAnchor = null;
                }
                RewardedAuthorization rewardedAuthorization;
                if (schemaVersion >= 5 && !root.isNull("rewardedAuthorization")) {
                  JSONObject rewardedAuthorization2 = root.getJSONObject("rewardedAuthorization");
                  String operationId = rewardedAuthorization2.getString("operationId");
                  long elapsedMs = rewardedAuthorization2.getLong("elapsedMs");
                  long boot2 = rewardedAuthorization2.getLong("boot");
                  // The id must be "reward_" followed by exactly 32 lowercase hex digits, and both
                  // counters must not be negative.
                  Pattern pattern = Pattern.compile("reward_[a-f0-9]{32}");
                  if (!pattern.matcher(operationId).matches() || elapsedMs < 0L || boot2 < 0L) {
                    Requirement.fail("Failed requirement.");
                    return null;
                  }
                  rewardedAuthorization = new RewardedAuthorization(operationId, elapsedMs, boot2);
                } else {
                  rewardedAuthorization = null;
                }
                AccessSnapshot snapshot = new AccessSnapshot(
                    identity2,
                    state,
                    accessType,
                    grantedMs,
                    creditMs,
                    deadlineMs,
                    boot,
                    revision,
                    operationIds,
                    warningSent,
                    warningMs,
                    freeCooldown,
                    freeCooldownInitialized,
                    rewardedCooldown,
                    rewardedCooldownInitialized,
                    fallbackQuota,
                    timeAnchor,
                    rewardedAuthorization);
                // Cross-field rules run in order after the snapshot is built. The state must not
                // be NONE and grantedMs must be positive. creditMs and boot must not be negative.
                // revision and warningMs must be positive. FALLBACK needs a quota.
                if (state == AccessState.NONE || grantedMs <= 0) {
                  Requirement.fail("Failed requirement.");
                  return null;
                } else if (creditMs < 0 || boot < 0 || revision <= 0 || warningMs <= 0) {
                  Requirement.fail("Failed requirement.");
                  return null;
                } else if (accessType == AccessType.FALLBACK && fallbackQuota == null) {
                  Requirement.fail("Failed requirement.");
                  return null;
                } else if (state == AccessState.READY) {
                  if (creditMs <= 0 || deadlineMs != null) {
                    Requirement.fail("Failed requirement.");
                    return null;
                  }
                } else if (creditMs != 0 || deadlineMs == null || deadlineMs < 0) {
                  Requirement.fail("Failed requirement.");
                  return null;
                }
                return snapshot;
              }
              Requirement.fail("Failed requirement.");
              return null;
            }
            Requirement.fail("Failed requirement.");
            return null;
          }
      }
    } catch (Throwable undeclared) {
      // Throws the original throwable again, checked ones such as JSON parse errors included,
      // without wrapping it.
      throw rethrow(undeclared);
    }
  }

  /**
   * With no other constraint, T is inferred as RuntimeException at the call, and the cast is
   * erased, so the throwable is thrown as it is. The return type only lets callers write throw
   * rethrow(...).
   */
  private static <T extends Throwable> RuntimeException rethrow(Throwable throwable) throws T {
    throw (T) throwable;
  }
}

/*
 * Packs many unrelated actions into one object: invoke switches on taskId, casts target and
 * argument to the types that branch expects, and then either runs the work inline or forwards both
 * to a static method. The inline branches check that a host resolves on a given Network, reply to
 * a cleanup task, build an enum descriptor, collect JSON alias names, save an access snapshot as
 * encrypted JSON and set the Xray DNS. A taskId paired with objects that do not fit its casts
 * fails with ClassCastException, and any id outside 0 to 28 takes the default branch.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Network;
import android.util.AtomicFile;
import android.view.View;
import android.widget.ImageView;

import com.yandex.mobile.ads.common.AdRequestError;
import com.yandex.mobile.ads.debugpanel.TestAdActivity;
import com.yandex.mobile.ads.interstitial.InterstitialAd;
import com.yandex.mobile.ads.rewarded.RewardedAd;

import java.net.InetAddress;
import java.net.URL;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;

import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.descriptors.SerialKind;
import kotlinx.serialization.internal.EnumDescriptor;

import libXray.DialerController;
import libXray.LibXray;

import org.json.JSONArray;
import org.json.JSONObject;

import yads.ac6;
import yads.bc6;
import yads.cc6;
import yads.cd6;
import yads.fd6;
import yads.hc6;
import yads.nd6;
import yads.od6;
import yads.pd6;
import yads.qd6;
import yads.tb6;
import yads.w46;
import yads.zb6;

public final class MultiTaskCallable implements wd0, ProbeAction {
    /**
     * Selects the switch branch in invoke; target and argument are the first and second operands
     * that the branch casts.
     */
    public final int taskId;
    public final Object target;
    public final Object argument;

    public MultiTaskCallable(Object target, int taskId, Object argument) {
        this.taskId = taskId;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final Object invoke() {
        final int taskId = this.taskId;
        final kotlin.Unit unit = kotlin.Unit.INSTANCE;
        final Object argument = this.argument;
        final Object target = this.target;
        switch (taskId) {
            case 0: {
                try {
                    // Parses argument as a URL and resolves only its host through this Network. A
                    // malformed URL or a failed lookup throws, and an empty address list is also
                    // turned into UnknownHostException, so reaching the return means at least one
                    // address was found.
                    final Network network = (Network)target;
                    final String s = (String)argument;
                    final URL url = new URL(s);
                    final String host = url.getHost();
                    final InetAddress[] allByName = network.getAllByName(host);
                    if (allByName.length == 0) {
                        throw new UnknownHostException();
                    }
                    return unit;
                } catch (Throwable thrown) {
                    // Checked exceptions such as MalformedURLException and UnknownHostException
                    // leave invoke with their own type through sneakyThrow, even though invoke
                    // declares none.
                    throw sneakyThrow(thrown);
                }
            }
            case 1: {
                final CleanupTask cleanupTask = (CleanupTask)target;
                final MethodResult methodResult = (MethodResult)argument;
                // Answers the cleanup task with null, the string DIAGNOSTICS_UNAVAILABLE and 2.
                CleanupTask.reply(cleanupTask, methodResult, null, "DIAGNOSTICS_UNAVAILABLE", 2);
                return unit;
            }
            case 2: {
                final EnumSerializer enumHolder = (EnumSerializer)target;
                final String s2 = (String)argument;
                SerialDescriptor cached = enumHolder.overriddenDescriptor;
                // An override descriptor is returned as is. Without one, a new EnumDescriptor
                // named by argument gets one non-optional element per constant name, in array
                // order. The result is not stored back, so every such call builds a fresh
                // descriptor.
                if (cached == null) {
                    final Enum[] constants = enumHolder.values;
                    final int n = constants.length;
                    final EnumDescriptor propertyNames = new EnumDescriptor(s2, n);
                    for (final Enum anEnum : constants) {
                        propertyNames.addElement(anEnum.name(), false);
                    }
                    cached = propertyNames;
                }
                return cached;
            }
            case 3: {
                final SerialDescriptor typeDescriptor = (SerialDescriptor)target;
                final Json schemaEnv = (Json)argument;
                // Maps each alternative name from an element's JsonNames annotation to that
                // element's index. A name already present throws JsonException instead of being
                // overwritten, whether it came from another element or is repeated in the same
                // element's list.
                final LinkedHashMap m = new LinkedHashMap();
                final JsonConfiguration config = schemaEnv.configuration;
                JsonNamesMapKt.namingStrategy(schemaEnv, typeDescriptor);
                final int size = typeDescriptor.getElementsCount();
                for (int i = 0; i < size; ++i) {
                    final Iterable annotations = (Iterable)typeDescriptor.getElementAnnotations(i);
                    final ArrayList list = new ArrayList<Object>();
                    final Iterator iterator2 = annotations.iterator();
                    while (iterator2.hasNext()) {
                        final Object next2 = iterator2.next();
                        if (next2 instanceof JsonNames) {
                            list.add(next2);
                        }
                    }
                    // Only the JsonNames annotations of element i are kept before yl.E0 is
                    // applied; a null result adds no names for that element.
                    final JsonNames alias = (JsonNames) yl.E0(list);
                    if (alias != null) {
                        final String[] names = alias.names();
                        if (names != null) {
                            for (final String s3 : names) {
                                String str;
                                // The message says "enum value" when the yl0.f test of the
                                // descriptor's kind against SerialKind.ENUM passes, and "property"
                                // otherwise.
                                if (yl0.f(typeDescriptor.getKind(), SerialKind.ENUM.INSTANCE)) {
                                    str = "enum value";
                                }
                                else {
                                    str = "property";
                                }
                                // Example: elements 0 and 2 both list "key". Element 0 stores key
                                // with index 0, so element 2 throws. The message names element 2
                                // and the element at the index that dx0.S yields for "key", then
                                // appends the descriptor's text with no separator.
                                if (m.containsKey(s3)) {
                                    final String name = typeDescriptor.getElementName(i);
                                    final Object value = dx0.S(s3, m);
                                    final Number n2 = (Number)value;
                                    final int intValue = n2.intValue();
                                    final String name2 = typeDescriptor.getElementName(intValue);
                                    final StringBuilder sb = new StringBuilder();
                                    sb.append("The suggested name '");
                                    sb.append(s3);
                                    sb.append("' for ");
                                    sb.append(str);
                                    sb.append(" ");
                                    sb.append(name);
                                    sb.append(" is already one of the names for ");
                                    sb.append(str);
                                    sb.append(" ");
                                    sb.append(name2);
                                    sb.append("");
                                    sb.append(typeDescriptor);
                                    throw new JsonException(sb.toString());
                                }
                                m.put(s3, i);
                            }
                        }
                    }
                }
                Object empty;
                // When no alias names were found, i10.c is returned in place of the empty map.
                if (m.isEmpty()) {
                    empty = i10.c;
                }
                else {
                    empty = m;
                }
                return empty;
            }
            case 4: {
                final CompositeHandler compositeHandler = (CompositeHandler)target;
                final AccessSnapshot accessRecord = (AccessSnapshot)argument;
                // The owner identity selects the cache file and derives the payload passed with
                // that file to writeEncryptedJson; the owner's origin, userId and deviceId are
                // also written into the JSON.
                final AccessIdentity key = accessRecord.owner;
                final AtomicFile cacheFile = compositeHandler.getCacheFile(key);
                final byte[] accessPayload = CompositeHandler.buildAccessPayload(key);
                // schemaVersion is fixed at 5 for this layout of keys.
                final y41 keyValue = new y41("schemaVersion", 5);
                final y41 keyValue2 = new y41("origin", key.origin);
                final y41 keyValue3 = new y41("userId", key.userId);
                final y41 keyValue4 = new y41("deviceId", key.deviceId);
                final y41 keyValue5 = new y41("state", accessRecord.state.name());
                final y41 keyValue6 = new y41("accessType", accessRecord.type.name());
                final y41 keyValue7 = new y41("grantedMs", accessRecord.grantedMs);
                // Several JSON keys differ from the field names: readyMs is saved as creditMs,
                // activeUntil as deadlineMs, bootId as boot, tokens as operationIds and
                // freeCooldownInitialized as cooldownInitialized. Any reader of this JSON must use
                // the JSON names.
                final y41 keyValue8 = new y41("creditMs", accessRecord.readyMs);
                final y41 keyValue9 = new y41("deadlineMs", accessRecord.activeUntil);
                final y41 keyValue10 = new y41("boot", accessRecord.bootId);
                final y41 keyValue11 = new y41("revision", accessRecord.revision);
                final JSONArray jsonArray = MapUtilsKt.toJsonArray(accessRecord.tokens);
                final y41 keyValue12 = new y41("operationIds", jsonArray);
                final y41 keyValue13 = new y41("warningSent", accessRecord.warningSent);
                final y41 keyValue14 = new y41("warningMs", accessRecord.warningMs);
                final RewardedAuthorization rewardedAuthorization = accessRecord.rewardedAuthorization;
                JSONObject jsonObject;
                // The optional parts (rewardedAuthorization, timeAnchor, fallbackQuota and both
                // cooldowns) become nested objects when present and null values when absent.
                if (rewardedAuthorization != null) {
                    final y41[] array = { new y41("operationId", rewardedAuthorization.operationId), null, null };
                    array[1] = new y41("elapsedMs", rewardedAuthorization.elapsedMs);
                    array[(int)2] = new y41("boot", rewardedAuthorization.boot);
                    jsonObject = MapUtilsKt.toJsonObject(array);
                }
                else {
                    jsonObject = null;
                }
                final y41 keyValue15 = new y41("rewardedAuthorization", jsonObject);
                final TimeAnchor timeAnchor = accessRecord.timeAnchor;
                JSONObject jsonObject2;
                if (timeAnchor != null) {
                    final y41[] array2 = { new y41("utcMs", timeAnchor.utcMs), null };
                    array2[(int)1] = new y41("elapsedMs", timeAnchor.elapsedMs);
                    jsonObject2 = MapUtilsKt.toJsonObject(array2);
                }
                else {
                    jsonObject2 = null;
                }
                final y41 keyValue16 = new y41("timeAnchor", jsonObject2);
                final y41 keyValue17 = new y41("cooldownInitialized", accessRecord.freeCooldownInitialized);
                final y41 keyValue18 = new y41("rewardedCooldownInitialized", accessRecord.rewardedCooldownInitialized);
                final FallbackQuota fallbackQuota = accessRecord.fallbackQuota;
                JSONObject jsonObject3;
                if (fallbackQuota != null) {
                    final y41[] array3 = { new y41("grants", fallbackQuota.grants), null, null };
                    array3[1] = new y41("grantedMs", fallbackQuota.grantedMs);
                    final Cooldown quota = fallbackQuota.window;
                    // The quota window uses the same five Cooldown keys as rewardedCooldown and
                    // freeCooldown, so a change to that layout has to be made in all three places.
                    final y41[] array4 = { new y41("remainingMs", quota.remainingMs), null, null, null, null };
                    array4[1] = new y41("elapsedMs", quota.elapsedMs);
                    array4[2] = new y41("boot", quota.boot);
                    array4[3] = new y41("grantedWallMs", quota.grantedWallMs);
                    array4[4] = new y41("expiresUtcMs", quota.expiresUtcMs);
                    array3[2] = new y41("window", MapUtilsKt.toJsonObject(array4));
                    jsonObject3 = MapUtilsKt.toJsonObject(array3);
                }
                else {
                    jsonObject3 = null;
                }
                final y41 keyValue19 = new y41("fallbackQuota", jsonObject3);
                final Cooldown rewardedCooldown = accessRecord.rewardedCooldown;
                JSONObject jsonObject4;
                if (rewardedCooldown != null) {
                    final y41[] array5 = { new y41("remainingMs", rewardedCooldown.remainingMs), null, null, null, null };
                    array5[1] = new y41("elapsedMs", rewardedCooldown.elapsedMs);
                    array5[2] = new y41("boot", rewardedCooldown.boot);
                    array5[3] = new y41("grantedWallMs", rewardedCooldown.grantedWallMs);
                    array5[4] = new y41("expiresUtcMs", rewardedCooldown.expiresUtcMs);
                    jsonObject4 = MapUtilsKt.toJsonObject(array5);
                }
                else {
                    jsonObject4 = null;
                }
                final y41 keyValue20 = new y41("rewardedCooldown", jsonObject4);
                final Cooldown freeCooldown = accessRecord.freeCooldown;
                JSONObject object3;
                if (freeCooldown != null) {
                    final y41[] array6 = { new y41("remainingMs", freeCooldown.remainingMs), null, null, null, null };
                    array6[1] = new y41("elapsedMs", freeCooldown.elapsedMs);
                    array6[2] = new y41("boot", freeCooldown.boot);
                    array6[3] = new y41("grantedWallMs", freeCooldown.grantedWallMs);
                    array6[4] = new y41("expiresUtcMs", freeCooldown.expiresUtcMs);
                    object3 = MapUtilsKt.toJsonObject(array6);
                }
                else {
                    object3 = null;
                }
                // All twenty-one top-level keys are passed in one call, and the finished object is
                // written encrypted before Unit is returned.
                final JSONObject jsonObject5 = MapUtilsKt.toJsonObject(keyValue, keyValue2, keyValue3, keyValue4, keyValue5, keyValue6, keyValue7, keyValue8, keyValue9, keyValue10, keyValue11, keyValue12, keyValue13, keyValue14, keyValue15, keyValue16, keyValue17, keyValue18, keyValue19, keyValue20, new y41("freeCooldown", object3));
                compositeHandler.writeEncryptedJson(cacheFile, accessPayload, jsonObject5);
                return unit;
            }
            case 5: {
                try {
                    // Sets the DNS string on the Xray dialer controller; any failure, checked or
                    // not, is rethrown through sneakyThrow.
                    LibXray.setDNS((DialerController)target, (String)argument);
                    return unit;
                } catch (Throwable thrown) {
                    throw sneakyThrow(thrown);
                }
            }
            case 6: {
                // Cases 6 to 28 forward to static a methods. Where one class appears twice, such
                // as ac6 in cases 6 and 7, the cast on argument chooses which overload runs.
                return ac6.a((ac6)target, (hc6)argument);
            }
            case 7: {
                return ac6.a((ac6)target, (tb6)argument);
            }
            case 8: {
                return bc6.a((bc6)target, (AdRequestError)argument);
            }
            case 9: {
                return bc6.a((bc6)target, (zb6)argument);
            }
            case 10: {
                return yads.bi.a((yads.ji)target, (Context)argument);
            }
            case 11: {
                return yads.bj5.a((InterstitialAd)target, (TestAdActivity)argument);
            }
            case 12: {
                return cc6.a((cc6)target, (hc6)argument);
            }
            case 13: {
                return cc6.a((cc6)target, (AdRequestError)argument);
            }
            case 14: {
                return cd6.a((cd6)target, (hc6)argument);
            }
            case 15: {
                return yads.ep0.a((yads.ep0)target, (Bitmap)argument);
            }
            case 16: {
                return fd6.a((fd6)target, (AdRequestError)argument);
            }
            case 17: {
                return fd6.a((fd6)target, (com.yandex.mobile.ads.nativeads.g)argument);
            }
            case 18: {
                return yads.gj5.a((RewardedAd)target, (TestAdActivity)argument);
            }
            case 19: {
                return yads.h51.a((yads.lj1)target, (yads.px0)argument);
            }
            case 20: {
                return yads.mc0.a((yads.mc0)target, (yads.f34)argument);
            }
            case 21: {
                return yads.nw3.a((yads.n25)target, (yads.eb0)argument);
            }
            case 22: {
                return yads.of1.a((yads.mg1)target, (yads.d82)argument);
            }
            case 23: {
                return pd6.a((pd6)target, (hc6)argument);
            }
            case 24: {
                return pd6.a((pd6)target, (tb6)argument);
            }
            case 25: {
                return pd6.a((pd6)target, (nd6)argument);
            }
            case 26: {
                return qd6.a((qd6)target, (od6)argument);
            }
            case 27: {
                return qd6.a((qd6)target, (AdRequestError)argument);
            }
            case 28: {
                return yads.rb0.a((yads.rb0)target, (yads.f34)argument);
            }
            default: {
                // Every taskId not matched above, negative ones included, lands here, so target
                // must be an ImageView and argument a View.
                return w46.a((ImageView)target, (View)argument);
            }
        }
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Type erasure makes the cast to T unchecked, so the throwable leaves with its own type.
        // The RuntimeException return type only lets callers write throw sneakyThrow(...), since
        // the method never returns normally.
        throw (T) thrown;
    }
}

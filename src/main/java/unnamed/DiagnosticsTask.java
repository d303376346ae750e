/*
 * Single Function1 callback that switches on kind to run one of several handlers, using the three
 * Object slots as that handler's inputs and the invoke argument as its result. Kind 0 answers app
 * update calls, and kind 1 serves diagnostics method calls over a DiagnosticsLog, replying through
 * CleanupTask.reply. Kind 2 records a name in a preference set with a size cap, kind 3 sets two
 * qd1 flags from an access snapshot, and the remaining kinds forward to yads helpers. Slot values
 * must have the types the chosen branch casts to, or invoke throws ClassCastException.
 */
package unnamed;

import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.view.View;

import androidx.core.content.FileProvider;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import kotlin.collections.CollectionsKt;
import kotlin.io.FilesKt;

public final class DiagnosticsTask implements Function1 {
	/**
	 * Selects the branch in invoke; kinds 0 to 14 have their own case, and every other value,
	 * including negatives, reaches the default forwarder.
	 */
	public final int kind;
	/**
	 * The type and meaning of primary, secondary and tertiary depend on kind; each branch casts
	 * them to what it needs.
	 */
	public final Object primary;
	public final Object secondary;
	public final Object tertiary;

	public DiagnosticsTask(int kind, Object primary, Object secondary, Object tertiary) {
		this.kind = kind;
		this.primary = primary;
		this.secondary = secondary;
		this.tertiary = tertiary;
	}

	/**
	 * Kind 1 constructor; slots are placed so case 1 reads the call from tertiary, the cleanup
	 * task from primary and the result sink from secondary.
	 */
	public DiagnosticsTask(FlutterMethodCall call, CleanupTask cleanupTask, MethodResult methodResult) {
		this.kind = 1;
		this.tertiary = call;
		this.primary = cleanupTask;
		this.secondary = methodResult;
	}

	/**
	 * Kind 2 constructor; stores the name, expected name and set key in the slot order that case 2
	 * reads them.
	 */
	public DiagnosticsTask(PreferenceIndex index, String name, String expectedName, PreferencesKey setKey) {
		this.kind = 2;
		this.primary = name;
		this.secondary = expectedName;
		this.tertiary = setKey;
	}

	@Override
	public final Object invoke(Object result) {
		// Every Throwable from a branch, including the checked IOException from
		// File.createTempFile in share, leaves through rethrow, so invoke can throw checked
		// exceptions without declaring them.
		try {
			switch (this.kind) {
				case 0: {
					UpdateCallback callback = (UpdateCallback) this.primary;
					AppUpdateManager appUpdateManager = (AppUpdateManager) this.secondary;
					FlutterMethodCall call = (FlutterMethodCall) this.tertiary;
					UpdateInfo updateInfo = (UpdateInfo) result;
					// Requests are refused with BACKGROUND unless the callback is active and the
					// update manager is resumed; nothing else is attempted in that case.
					if (!callback.active || !appUpdateManager.resumed) {
						callback.error("BACKGROUND");
					} else {
						try {
							String method = (String) call.method;
							if (method.equals("playStatus")) {
								// playStatus reports only the install status, with both numeric
								// progress values passed as 0.
								callback.success((Map) AppUpdateManager.buildStatusMap(updateInfo.installStatus, 0L, 0L));
							} else if (method.equals("startFlexible")) {
								updateInfo.getClass();
								// A missing version_code argument becomes 0.
								Number number = (Number) call.argument("version_code");
								appUpdateManager.startUpdateFlow(updateInfo, number != null ? number.intValue() : 0, callback);
							} else {
								updateInfo.getClass();
								Number number2 = (Number) call.argument("version_code");
								appUpdateManager.requestUpdate(updateInfo, number2 != null ? number2.intValue() : 0, yl0.f(call.argument("allow_vpn_restart"), Boolean.TRUE), callback);
							}
						} catch (Exception e) {
							// Exceptions from any of the three update calls are reported as
							// PLAY_ERROR instead of escaping invoke.
							callback.error("PLAY_ERROR");
						}
					}
					return kotlin.Unit.INSTANCE;
				}
				case 1: {
					FlutterMethodCall call = (FlutterMethodCall) this.tertiary;
					CleanupTask cleanupTask = (CleanupTask) this.primary;
					MethodResult methodResult = (MethodResult) this.secondary;
					DiagnosticsLog log = (DiagnosticsLog) result;
					String method = (String) call.method;
					// Branches on the hashCode of the method name, then confirms with equals
					// because different strings can share a hash; a hash match with a different
					// name gets the same null reply as an unknown method.
					int hashCode = method.hashCode();
					Object response;
					switch (hashCode) {
						case -934521548:
							if (!method.equals("report")) {
								CleanupTask.reply(cleanupTask, methodResult, null, null, 4);
								break;
							} else {
								String version = cleanupTask.appVersion();
								String status = VpnManager.state.status.name();
								response = log.buildReport(version, status);
								CleanupTask.reply(cleanupTask, methodResult, (Serializable) response, null, 4);
								break;
							}
						case -804429082:
							if (!method.equals("configure")) {
								CleanupTask.reply(cleanupTask, methodResult, null, null, 4);
								break;
							} else {
								Object arguments = call.arguments;
								// configure accepts null or a Map as arguments; anything else
								// fails the requirement, and invoke returns null instead of Unit.
								if (arguments != null && !(arguments instanceof Map)) {
									Requirement.fail("Failed requirement.");
									return null;
								} else {
									Map map;
									if (arguments instanceof Map) {
										map = (Map) arguments;
									} else {
										map = null;
									}
									log.load();
									DiagnosticsSettings settings = map == null ? new DiagnosticsSettings() : DiagnosticsSettings.parse(map);
									// The settings are persisted to settingsFile as one map entry
									// per line before the in-memory settings are replaced.
									log.write(log.settingsFile, yl.x0(settings.toMap().entrySet(), "\n", null, null, new DispatchFunction(6), 30));
									log.settings = settings;
									// Disabling diagnostics drops queued pending entries before
									// refresh and save, and after saving it also removes report
									// files through cleanupReports.
									if (!settings.enabled) {
										log.pendingEntries.clear();
									}
									log.refresh();
									log.save();
									if (!log.settings.enabled) {
										cleanupTask.cleanupReports();
									}
									response = log.settings.toMap();
									CleanupTask.reply(cleanupTask, methodResult, (Serializable) response, null, 4);
									break;
								}
							}
						case -248531227:
							if (!method.equals("uploadSnapshot")) {
								CleanupTask.reply(cleanupTask, methodResult, null, null, 4);
								break;
							} else {
								Iterable events = (Iterable) log.events();
								ArrayList filtered = new ArrayList();
								for (Object element : events) {
									String name = ((DiagnosticEvent) element).name;
									// uploadSnapshot excludes access_history and any event whose
									// name is in MapFlattener's ad timing, premium or rejected
									// sets.
									if (!yl0.f(name, "access_history") && !MapFlattener.adTimingEvents.contains(name)
											&& !MapFlattener.premiumEvents.contains(name)
											&& !MapFlattener.rejectedEvents.contains(name)) {
										filtered.add(element);
									}
								}
								// Filtered events are sorted with SortComparator(3) and passed
								// with the count 200 to yl.I0 before each becomes a three-entry
								// map.
								Iterable latest = (Iterable) yl.I0(200, yl.G0(filtered, new SortComparator(3)));
								ArrayList eventMaps = new ArrayList(CollectionsKt.collectionSizeOrDefault(latest, 10));
								Iterator iterator = latest.iterator();
								while (iterator.hasNext()) {
									y41[] eventPairs = new y41[3];
									DiagnosticEvent event = (DiagnosticEvent) iterator.next();
									eventPairs[0] = new y41("", event.timestamp);
									eventPairs[1] = new y41("event", event.name);
									eventPairs[2] = new y41("fields", event.fields);
									eventMaps.add(dx0.U(eventPairs));
								}
								y41[] snapshotPairs = new y41[6];
								snapshotPairs[0] = new y41("app_version", cleanupTask.appVersion());
								snapshotPairs[1] = new y41("android_release", Build.VERSION.RELEASE);
								snapshotPairs[2] = new y41("android_sdk", Integer.valueOf(Build.VERSION.SDK_INT));
								snapshotPairs[3] = new y41("vpn_status", VpnManager.state.status.name());
								snapshotPairs[4] = new y41("settings", log.settings.toMap());
								snapshotPairs[5] = new y41("events", eventMaps);
								response = dx0.U(snapshotPairs);
								CleanupTask.reply(cleanupTask, methodResult, (Serializable) response, null, 4);
								break;
							}
						case 94746189:
							if (!method.equals("clear")) {
								CleanupTask.reply(cleanupTask, methodResult, null, null, 4);
								break;
							} else {
								// clear empties the log file and every in-memory entry list,
								// resets entryCount to 0 and deletes report files, then replies
								// TRUE.
								log.load();
								log.write(log.logFile, "");
								log.entries.clear();
								log.entryCount = 0;
								log.pendingEntries.clear();
								cleanupTask.cleanupReports();
								response = Boolean.TRUE;
								CleanupTask.reply(cleanupTask, methodResult, (Serializable) response, null, 4);
								break;
							}
						case 109400031:
							if (!method.equals("share")) {
								CleanupTask.reply(cleanupTask, methodResult, null, null, 4);
								break;
							} else {
								// A share over the limit is rejected with REPORT_LIMIT before any
								// file is created.
								if (!log.canShare()) {
									CleanupTask.reply(cleanupTask, methodResult, null, "REPORT_LIMIT", 2);
									break;
								}
								File dir = new File(cleanupTask.context.getCacheDir(), "diagnostics_reports");
								dir.mkdirs();
								cleanupTask.cleanupReports();
								File reportFile = File.createTempFile("examplevpn-", ".txt", dir);
								reportFile.getClass();
								String version = cleanupTask.appVersion();
								String status = VpnManager.state.status.name();
								FilesKt.writeText(reportFile, log.buildReport(version, status), kotlin.text.Charsets.UTF_8);
								Context context = cleanupTask.context;
								// The authority is the package name plus .diagnostics;
								// getUriForFile throws unless a FileProvider is declared for that
								// authority.
								Uri uriForFile = FileProvider.getUriForFile(context, context.getPackageName() + ".diagnostics", reportFile);
								// canShare is checked again after the report is written; only if
								// it still holds is the share counted and the URI posted to the
								// handler, otherwise Checks.fail runs and invoke returns null.
								if (log.canShare()) {
									long now = ((Number) log.clock.invoke()).longValue();
									// The day number is epoch milliseconds divided by 86400000:
									// now 172800000 gives day 2, so with lastShareDay 1 the count
									// restarts at 1, and with lastShareDay 2 and sharesToday 2 it
									// becomes 3.
									long day = now / 86400000L;
									// Count shares per day; a new day restarts the count.
									int sharesToday = day > log.lastShareDay ? 1 : 1 + log.sharesToday;
									// Share state is stored as time, day and count separated by
									// spaces, and the same three values are kept in the log's
									// fields.
									log.write(log.shareStateFile, now + " " + day + " " + sharesToday);
									log.lastShareMs = now;
									log.lastShareDay = day;
									log.sharesToday = sharesToday;
									cleanupTask.handler.post(new DispatchTask(cleanupTask, methodResult, uriForFile, 4));
									break;
								} else {
									Checks.fail("Check failed.");
									return null;
								}
							}
						case 284874180:
							if (!method.equals("snapshot")) {
								CleanupTask.reply(cleanupTask, methodResult, null, null, 4);
								break;
							} else {
								// snapshot reports the status, the total event count, the
								// settings, canShare, recent problems and the app version.
								List events = log.events();
								String status = VpnManager.state.status.name();
								y41 statusPair = new y41("status", status);
								y41 countPair = new y41("count", Integer.valueOf(events.size()));
								y41 settingsPair = new y41("settings", log.settings.toMap());
								Boolean canShare = log.canShare();
								y41 canSharePair = new y41("canShare", canShare);
								// Walk the events newest first and keep only problems.
								ReversedListReadOnly reversed = new ReversedListReadOnly(1, events);
								ArrayList problems = new ArrayList();
								Iterator iterator = reversed.iterator();
								while (true) {
									ReversedListIterator listIterator = (ReversedListIterator) iterator;
									if (!listIterator.delegateIterator.hasPrevious()) {
										break;
									}
									Object element = listIterator.delegateIterator.previous();
									if (((DiagnosticEvent) element).isProblem()) {
										problems.add(element);
									}
								}
								// Newest-first problems are passed with the count 12 to yl.H0, and
								// each result becomes a four-entry map.
								Iterable recentProblems = (Iterable) yl.H0(12, problems);
								ArrayList problemMaps = new ArrayList(CollectionsKt.collectionSizeOrDefault(recentProblems, 10));
								Iterator problemIterator = recentProblems.iterator();
								while (problemIterator.hasNext()) {
									y41[] eventPairs = new y41[4];
									DiagnosticEvent event = (DiagnosticEvent) problemIterator.next();
									eventPairs[0] = new y41("", event.timestamp);
									eventPairs[1] = new y41("event", event.name);
									Boolean problem = event.isProblem();
									eventPairs[2] = new y41("problem", problem);
									eventPairs[3] = new y41("fields", event.fields);
									problemMaps.add(dx0.U(eventPairs));
								}
								y41[] snapshotPairs = new y41[6];
								y41 problemsPair = new y41("problems", problemMaps);
								y41 versionPair = new y41("version", cleanupTask.appVersion());
								snapshotPairs[0] = statusPair;
								snapshotPairs[1] = countPair;
								snapshotPairs[2] = settingsPair;
								snapshotPairs[3] = canSharePair;
								snapshotPairs[4] = problemsPair;
								snapshotPairs[5] = versionPair;
								response = dx0.U(snapshotPairs);
								CleanupTask.reply(cleanupTask, methodResult, (Serializable) response, null, 4);
								break;
							}
						default:
							CleanupTask.reply(cleanupTask, methodResult, null, null, 4);
							break;
					}
					return kotlin.Unit.INSTANCE;
				}
				case 2: {
					String name = (String) this.primary;
					String expectedName = (String) this.secondary;
					PreferencesKey setKey = (PreferencesKey) this.tertiary;
					MutablePreferences prefs = (MutablePreferences) result;
					Long zero = 0L;
					PreferencesKey countKey = PreferenceIndex.countKey;
					PreferencesKey lastKey = PreferenceIndex.lastKey;
					// If name is already the last one recorded, the counter is left alone; only a
					// stored key for name whose name differs from expectedName is removed, and
					// name is put back into the set under setKey.
					if (((String) PreferenceUtils.getOrDefault(prefs, lastKey, "")).equals(name)) {
						PreferencesKey existing = PreferenceIndex.find(prefs, name);
						if (existing != null && !existing.name.equals(expectedName)) {
							PreferenceIndex.remove(prefs, name);
							// The stored set is copied into a new HashSet and written back with
							// set, so the collection read from prefs is not modified.
							HashSet names = new HashSet((Collection) PreferenceUtils.getOrDefault(prefs, setKey, new HashSet()));
							names.add(name);
							prefs.set(setKey, names);
						}
					} else {
						long count = (Long) PreferenceUtils.getOrDefault(prefs, countKey, zero);
						// At the limit, drop the smallest stored entry before adding a new one.
						if (count + 1L == 30L) {
							long currentCount = (Long) PreferenceUtils.getOrDefault(prefs, countKey, zero);
							Set oldestSet = new HashSet();
							String oldestKeyName = "";
							String oldest = null;
							// Scans every Set-valued preference for the lexicographically smallest
							// string and keeps the key and set that hold it; the first candidate
							// is always taken while oldest is null.
							for (Map.Entry entry : (Set<Map.Entry>) prefs.asMap().entrySet()) {
								if (entry.getValue() instanceof Set) {
									Set value = (Set) entry.getValue();
									for (String candidate : (Set<String>) value) {
										if (oldest != null && oldest.compareTo(candidate) <= 0) {
											continue;
										}
										oldestKeyName = ((PreferencesKey) entry.getKey()).name;
										oldest = candidate;
										oldestSet = value;
									}
								}
							}
							HashSet remaining = new HashSet(oldestSet);
							remaining.remove(oldest);
							prefs.set(new PreferencesKey(oldestKeyName), remaining);
							count = currentCount - 1L;
							prefs.set(countKey, Long.valueOf(count));
						}
						HashSet names = new HashSet((Collection) PreferenceUtils.getOrDefault(prefs, setKey, new HashSet()));
						names.add(name);
						prefs.set(setKey, names);
						// A new name raises the counter by one and becomes lastKey, so an
						// immediate repeat of the same name takes the first branch.
						prefs.set(countKey, Long.valueOf(count + 1L));
						prefs.set(lastKey, name);
					}
					return null;
				}
				case 3: {
					qd1 activeElsewhere = (qd1) this.primary;
					VpnAccessManager vpnAccessManager = (VpnAccessManager) this.secondary;
					qd1 pending = (qd1) this.tertiary;
					AccessSnapshot accessSnapshot = (AccessSnapshot) result;
					int flag = 1;
					// activeElsewhere becomes true only when the snapshot is ACTIVE and its bootId
					// differs from callbackHub's value; a null snapshot gives false.
					activeElsewhere.c = (accessSnapshot != null ? accessSnapshot.state : null) == AccessState.ACTIVE
							&& accessSnapshot.bootId != vpnAccessManager.callbackHub.get();
					// pending stays true unless the snapshot has a time anchor and matches the
					// current bootId, and each of the free cooldown, rewarded cooldown and
					// fallback quota is absent or has an expiry; a null snapshot clears pending.
					if (accessSnapshot != null) {
						if (accessSnapshot.timeAnchor != null && accessSnapshot.bootId == vpnAccessManager.callbackHub.get()) {
							Cooldown cooldown = accessSnapshot.freeCooldown;
							if ((cooldown != null ? cooldown.expiresUtcMs : null) != null || cooldown == null) {
								Cooldown cooldown2 = accessSnapshot.rewardedCooldown;
								if ((cooldown2 != null ? cooldown2.expiresUtcMs : null) != null || cooldown2 == null) {
									FallbackQuota fallbackQuota = accessSnapshot.fallbackQuota;
									if ((fallbackQuota != null ? fallbackQuota.window.expiresUtcMs : null) != null || fallbackQuota == null) {
										flag = 0;
									}
								}
							}
						}
					} else {
						flag = 0;
					}
					pending.c = flag != 0;
					return kotlin.Unit.INSTANCE;
				}
				case 4:
					// The remaining kinds only cast the slots and the result and return whatever
					// the matching yads helper returns.
					return yads.fy0.a((yads.fy0) this.primary, (View) this.secondary, (yads.b51) this.tertiary, ((Boolean) result).booleanValue());
				case 5:
					return yads.fz2.a((yads.nf2) this.primary, (yads.s8) this.secondary, (yads.go3) this.tertiary, (yads.nt3) result);
				case 6:
					return yads.gl1.a((yads.zl1) this.primary, (yads.y61) this.secondary, (yads.nw) this.tertiary, result);
				case 7:
					return yads.gt1.a((yads.mt1) this.primary, (yads.gt1) this.secondary, (yads.ct1) this.tertiary, ((Boolean) result).booleanValue());
				case 8:
					return yads.gt1.a((yads.ct1) this.primary, (yads.d82) this.secondary, (yads.uh5) this.tertiary, result);
				case 9:
					return yads.kz3.a((he0) this.primary, (yads.kz3) this.secondary, (yads.d82) this.tertiary, result);
				case 10:
					return yads.lj1.a((yads.lj1) this.primary, (yads.x72) this.secondary, (yads.d82) this.tertiary, ((Long) result).longValue());
				case 11:
					return yads.n75.a((yads.n75) this.primary, this.secondary, (yads.j75) this.tertiary, (Throwable) result);
				case 12:
					return yads.tb4.a((yads.nx5) this.primary, (yads.tb4) this.secondary, (String) this.tertiary, (yads.ur2) result);
				case 13:
					return yads.u51.a((yads.u51) this.primary, (yads.o51) this.secondary, (yads.d82) this.tertiary, result);
				case 14:
					return yads.xc1.a((yads.so1) this.primary, (yads.y61) this.secondary, (yads.nw) this.tertiary, result);
				default:
					return yads.z11.a((yads.px0) this.primary, this.secondary, (String) this.tertiary, (yads.uu5) result);
			}
		} catch (Throwable thrown) {
			throw rethrow(thrown);
		}
	}

	// Rethrows checked exceptions unchanged without declaring them.
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
		throw (T) thrown;
	}
}

/*
 * Runs one of many actions chosen by an integer selector, and each branch casts target and payload
 * to the types it needs. Selectors 0 to 6 are worked out here: a host lookup over a given network,
 * building an enum descriptor, building an alternative-name map, starting the Xray tunnel, saving
 * and loading encrypted access state, and setting up the tun interface. The other selectors
 * forward to static methods of other classes. Selector 3 creates a new VpnTask with selector 6 to
 * open the tunnel before it composes the Xray config. Selectors 4 and 5 share one file layout and
 * one AAD, so what 4 writes, 5 can read back. Every throwable escapes unchecked through
 * sneakyThrow.
 */
package unnamed;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.LinkProperties;
import android.net.Network;
import android.net.VpnService;
import android.os.Build;
import android.os.ParcelFileDescriptor;
import android.util.AtomicFile;
import android.view.View;
import android.widget.ImageView;

import com.yandex.mobile.ads.common.AdRequestError;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.net.InetAddress;
import java.net.URL;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Pattern;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.spec.GCMParameterSpec;

import libXray.LibXray;

import org.json.JSONArray;
import org.json.JSONObject;

import win.trassa.trassa_vpn.vpn.TrassaVpnService;

import yads.aa6;
import yads.ba6;
import yads.ca6;
import yads.da6;
import yads.g86;
import yads.k96;
import yads.l96;
import yads.m96;
import yads.p86;
import yads.p96;
import yads.s16;
import yads.u86;

public final class VpnTask implements CheckAction {
    /**
     * Chooses the branch in invoke; values 0 to 28 have their own case, and any other value falls
     * to the default branch.
     */
    public final int selector;
    /**
     * target and payload have no fixed type; each branch casts them, so a mismatched pair fails
     * with ClassCastException, which invoke rethrows.
     */
    public final Object target;
    public final Object payload;

    /**
     * Argument order is target, selector, payload, as in the new VpnTask(service, 6, profileKey)
     * call that opens the tunnel.
     */
    public VpnTask(Object target, int selector, Object payload) {
        this.selector = selector;
        this.target = target;
        this.payload = payload;
    }

    @Override
    public final Object invoke() {
        try {
            switch (selector) {
                case 0: {
                    Network n = (Network) target;
                    String str = (String) payload;
                    // Resolves the URL's host through the given Network rather than the default
                    // one, so the check reflects that network; a malformed URL or a failed lookup
                    // throws.
                    InetAddress[] resolved = n.getAllByName(new URL(str).getHost());
                    resolved.getClass();
                    // An empty result is treated like a failed lookup, so success means at least
                    // one address was found.
                    if (resolved.length == 0) {
                        throw new UnknownHostException();
                    }
                    return UnitValue.INSTANCE;
                }
                case 1: {
                    EnumTypeSerializer enumSerializer = (EnumTypeSerializer) target;
                    String str2 = (String) payload;
                    // A descriptor already held by the serializer wins. Otherwise a new one is
                    // built, named by the payload string, with one element per enum constant in
                    // array order.
                    GeneratedDescriptor descriptor = enumSerializer.descriptorOverride;
                    if (descriptor == null) {
                        Enum[] enumArr = enumSerializer.values;
                        descriptor = new EnumTypeDescriptor(str2, enumArr.length);
                        for (Enum entry : enumArr) {
                            descriptor.addElement(entry.name(), false);
                        }
                    }
                    return descriptor;
                }
                case 2: {
                    TypeDescriptor typeDescriptor = (TypeDescriptor) target;
                    JsonFormat json = (JsonFormat) payload;
                    Map linkedHashMap = new LinkedHashMap();
                    JsonConfig config = json.configuration;
                    NamingSupport.resolveStrategy(json, typeDescriptor);
                    int f = typeDescriptor.elementCount();
                    // Maps every alternative name to the index of the element that declares it, so
                    // a name can be traced back to its element.
                    for (int i = 0; i < f; i++) {
                        Iterable annotations = (Iterable) typeDescriptor.elementAnnotations(i);
                        ArrayList arrayList = new ArrayList();
                        for (Object next : annotations) {
                            if (next instanceof JsonAlternativeNames) {
                                arrayList.add(next);
                            }
                        }
                        // Alternative names count only when an element carries exactly one
                        // JsonAlternativeNames annotation; an element with none or with several
                        // gets no aliases.
                        JsonAlternativeNames alternativeNames = (JsonAlternativeNames) (arrayList.size() == 1 ? arrayList.get(0) : null);
                        String[] names;
                        if (alternativeNames != null && (names = alternativeNames.names()) != null) {
                            for (String str3 : names) {
                                String str22 = ObjectChecks.areEqual(typeDescriptor.kind(), DescriptorKinds.ENUM) ? "enum value" : "property";
                                // A name may belong to one element only. Example: element 0 lists
                                // names a and b, and element 2 lists b; at element 2 the map
                                // already holds b mapped to 0, so the exception names both
                                // elements. A name repeated within one element's own list also
                                // trips this check.
                                if (linkedHashMap.containsKey(str3)) {
                                    String message = "The suggested name '" + str3 + "' for " + str22 + " " + typeDescriptor.elementName(i)
                                            + " is already one of the names for " + str22 + " "
                                            + typeDescriptor.elementName(((Number) MapUtils.getValue(str3, linkedHashMap)).intValue())
                                            + " in " + typeDescriptor;
                                    throw new JsonFormatException(message);
                                }
                                linkedHashMap.put(str3, Integer.valueOf(i));
                            }
                        }
                    }
                    // With no aliases at all, the shared EmptyMap.INSTANCE is returned instead of
                    // the new map.
                    return linkedHashMap.isEmpty() ? EmptyMap.INSTANCE : linkedHashMap;
                }
                case 3: {
                    TrassaVpnService trassaVpnService = (TrassaVpnService) target;
                    ServerResult serverResult = (ServerResult) payload;
                    int noSession = TrassaVpnService.NO_SESSION;
                    XrayRuntime runtime = VpnController.lock;
                    ProfileKey profileKey = serverResult.profile;
                    JSONObject jSONObject = serverResult.outbound;
                    jSONObject.getClass();
                    runtime.getClass();
                    profileKey.getClass();
                    // Starts only from a fully idle runtime: not started, no open tunnel and not
                    // stopping. Otherwise VPN_BUSY is reported below and null is returned.
                    if (!runtime.started && runtime.tunnel == null && !runtime.stopping) {
                        runtime.bind(trassaVpnService);
                        CoreController core = runtime.core;
                        TaskRegistry taskRegistry = VpnConnectivityChecks.taskRegistry;
                        // The bootstrap DNS comes from the underlying network found by
                        // VpnConnectivityChecks, not from the VPN; missing link properties leave
                        // the server list empty.
                        LinkProperties linkProperties = trassaVpnService.getSystemService(ConnectivityManager.class)
                                .getLinkProperties(VpnConnectivityChecks.findUnderlyingNetwork(trassaVpnService));
                        List<InetAddress> dnsServers = null;
                        if (linkProperties != null) {
                            dnsServers = linkProperties.getDnsServers();
                        }
                        // Servers are sorted with ComparatorHolder(2) first, so which server gets
                        // picked depends on that ordering.
                        Iterator it2 = ((Iterable) CollectionUtils.sortedWith(
                                (Iterable) (dnsServers == null ? Collections2.EMPTY_LIST : dnsServers),
                                new ComparatorHolder(2))).iterator();
                        // First DNS server with an address, skipping scoped ones such as fe80::1%wlan0
                        InetAddress inetAddress = null;
                        while (it2.hasNext()) {
                            Object next2 = it2.next();
                            String hostAddress = ((InetAddress) next2).getHostAddress();
                            if (hostAddress != null && !StringMatcher.containsChar(hostAddress, '%')) {
                                inetAddress = (InetAddress) next2;
                                break;
                            }
                        }
                        if (inetAddress != null) {
                            String hostAddress2 = inetAddress.getHostAddress();
                            if (hostAddress2 != null) {
                                String str22;
                                // A colon marks an IPv6 literal, which needs brackets before the
                                // port: host h becomes [h]:53, while an IPv4 host a.b.c.d becomes
                                // a.b.c.d:53.
                                if (StringMatcher.containsChar(hostAddress2, ':')) {
                                    str22 = SizeUtils.concatTriple("[", hostAddress2, "]:53");
                                } else {
                                    str22 = hostAddress2.concat(":53");
                                }
                                core.getClass();
                                // The core receives this DNS before the tunnel is opened and
                                // before any config is started.
                                LibXray.setDNS(core, str22);
                                // The TUN stage runs selector 6 on this service to establish the
                                // interface. The descriptor must exist first because its fd goes
                                // into the env section, and a null result makes the getClass check
                                // below throw.
                                runtime.tunnel = (ParcelFileDescriptor) runtime.stages.run(CleanupStage.TUN, new VpnTask(trassaVpnService, 6, profileKey));
                                // The config has six sections in this order: log, env, dns,
                                // inbounds, outbounds and routing.
                                NetworkPair[] sections = new NetworkPair[6];
                                sections[0] = new NetworkPair("log", JsonBuilders.objectOf(new NetworkPair("loglevel", "none")));
                                ParcelFileDescriptor tunnel = runtime.tunnel;
                                tunnel.getClass();
                                sections[1] = new NetworkPair("env",
                                        JsonBuilders.objectOf(new NetworkPair("xray.tun.fd", String.valueOf(tunnel.getFd()))));
                                // DNS inside the tunnel goes to a single DNS-over-HTTPS server,
                                // with the UseIP query strategy.
                                JSONArray dnsServerList = JsonBuilders.arrayOf((Iterable) ListUtils.listOf("https://1.1.1.1/dns-query"));
                                sections[2] = new NetworkPair("dns", JsonBuilders.objectOf(
                                        new NetworkPair("servers", dnsServerList),
                                        new NetworkPair("queryStrategy", "UseIP")));
                                // The MTU here matches the setMtu(1500) of the interface built in
                                // selector 6.
                                JSONObject tunSettings = JsonBuilders.objectOf(
                                        new NetworkPair("name", "trassa"),
                                        new NetworkPair("mtu", Integer.valueOf(1500)),
                                        new NetworkPair("autoOutboundsInterface", ""));
                                JSONObject tunInbound = JsonBuilders.objectOf(
                                        new NetworkPair("tag", "tun"),
                                        new NetworkPair("protocol", "tun"),
                                        new NetworkPair("settings", tunSettings));
                                NetworkPair inbounds = new NetworkPair("inbounds", JsonBuilders.arrayOf((Iterable) ListUtils.listOf(tunInbound)));
                                // The profile's own outbound is listed first, followed by a dns
                                // outbound tagged dns-out and a blackhole outbound tagged block.
                                NetworkPair outbounds = new NetworkPair("outbounds", JsonBuilders.arrayOf((Iterable) ArrayUtils.asList(new JSONObject[]{jSONObject,
                                        JsonBuilders.objectOf(new NetworkPair("tag", "dns-out"), new NetworkPair("protocol", "dns")),
                                        JsonBuilders.objectOf(new NetworkPair("tag", "block"), new NetworkPair("protocol", "blackhole"))})));
                                // There is only one routing rule: traffic from the tun inbound to
                                // port 53 goes to dns-out, and all other traffic matches no rule.
                                JSONObject dnsRule = JsonBuilders.objectOf(
                                        new NetworkPair("type", "field"),
                                        new NetworkPair("inboundTag", JsonBuilders.arrayOf((Iterable) ListUtils.listOf("tun"))),
                                        new NetworkPair("port", "53"),
                                        new NetworkPair("outboundTag", "dns-out"));
                                NetworkPair routing = new NetworkPair("routing", JsonBuilders.objectOf(
                                        new NetworkPair("domainStrategy", "AsIs"),
                                        new NetworkPair("rules", JsonBuilders.arrayOf((Iterable) ListUtils.listOf(dnsRule)))));
                                sections[3] = inbounds;
                                sections[4] = outbounds;
                                sections[5] = routing;
                                JSONObject xrayConfig = JsonBuilders.objectOf(sections);
                                try {
                                    // The XRAY stage runs IndexedAction 7 on the full config. The
                                    // status snapshot is emitted in finally, so it is published
                                    // even when startup throws, as long as publishStatus is set.
                                    JSONObject started = (JSONObject) runtime.stages.run(CleanupStage.XRAY, new IndexedAction(7, xrayConfig));
                                } finally {
                                    if (runtime.publishStatus) {
                                        runtime.statusSink.emit(runtime.statusSource.snapshot());
                                    }
                                }
                                // started is set only after the XRAY stage returns normally, so a
                                // failed start leaves started false.
                                runtime.started = true;
                                return UnitValue.INSTANCE;
                            }
                        }
                        // Reached when no DNS server has an unscoped host address. The error is
                        // reported and null returned before any tunnel is opened.
                        ErrorReporter.report("BOOTSTRAP_DNS_MISSING", "В основной сети не настроен DNS для адреса VPN-сервера");
                        return null;
                    }
                    ErrorReporter.report("VPN_BUSY", "Предыдущий Xray ещё не остановлен");
                    return null;
                }
                case 4: {
                    MultiTypeHolder multiTypeHolder = (MultiTypeHolder) target;
                    AccessState state = (AccessState) payload;
                    // Encrypts the access state with AES-GCM; mode 1 is Cipher.ENCRYPT_MODE, and
                    // since no parameters are given, the provider picks the IV, which is read back
                    // through getIV.
                    Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
                    SecretKey orCreateKey = multiTypeHolder.getOrCreateKey(true);
                    File file = (File) multiTypeHolder.primary;
                    cipher.init(1, orCreateKey);
                    AccessKey key = state.key;
                    // The AAD built from the AccessKey binds the ciphertext to that key. Selector
                    // 5 feeds the same AAD, so a file decrypted under a different key fails
                    // authentication.
                    cipher.updateAAD(MultiTypeHolder.buildAccessPayload(key));
                    byte[] bArr = {1};
                    byte[] iv = cipher.getIV();
                    iv.getClass();
                    // The header is the marker byte 1 followed by the IV. The stored layout is
                    // marker, IV, then ciphertext with its tag, which selector 5 splits back at
                    // offsets 1 and 13.
                    byte[] header = ByteArrays.concat(bArr, iv);
                    CooldownState rewarded = state.rewardedCooldown;
                    JSONObject rewardedJson;
                    // Each cooldown becomes an object with the same four fields; an absent
                    // cooldown passes null to the builder instead.
                    if (rewarded != null) {
                        rewardedJson = JsonBuilders.objectOf(
                                new NetworkPair("remainingMs", rewarded.remainingMs),
                                new NetworkPair("elapsedMs", rewarded.elapsedMs),
                                new NetworkPair("boot", rewarded.boot),
                                new NetworkPair("grantedWallMs", rewarded.grantedWallMs));
                    } else {
                        rewardedJson = null;
                    }
                    CooldownState free = state.freeCooldown;
                    JSONObject freeJson;
                    if (free != null) {
                        freeJson = JsonBuilders.objectOf(
                                new NetworkPair("remainingMs", free.remainingMs),
                                new NetworkPair("elapsedMs", free.elapsedMs),
                                new NetworkPair("boot", free.boot),
                                new NetworkPair("grantedWallMs", free.grantedWallMs));
                    } else {
                        freeJson = null;
                    }
                    // schemaVersion is written as 3, the highest version selector 5 accepts and
                    // the only one it reads both cooldown blocks from.
                    String jSONObject2 = JsonBuilders.objectOf(
                            new NetworkPair("schemaVersion", Integer.valueOf(3)),
                            new NetworkPair("origin", key.origin),
                            new NetworkPair("userId", key.userId),
                            new NetworkPair("deviceId", key.deviceId),
                            new NetworkPair("state", state.status.name()),
                            new NetworkPair("accessType", state.accessType.name()),
                            new NetworkPair("grantedMs", state.grantedMs),
                            new NetworkPair("creditMs", state.creditMs),
                            new NetworkPair("deadlineMs", state.deadlineMs),
                            new NetworkPair("boot", state.boot),
                            new NetworkPair("revision", state.revision),
                            new NetworkPair("operationIds", JsonBuilders.arrayOf(state.operationIds)),
                            new NetworkPair("warningSent", state.warningSent),
                            new NetworkPair("warningMs", state.warningMs),
                            new NetworkPair("cooldownInitialized", state.cooldownInitialized),
                            new NetworkPair("rewardedCooldownInitialized", state.rewardedCooldownInitialized),
                            new NetworkPair("rewardedCooldown", rewardedJson),
                            new NetworkPair("freeCooldown", freeJson)).toString();
                    jSONObject2.getClass();
                    byte[] bytes = jSONObject2.getBytes(TextCharsets.DEFAULT);
                    bytes.getClass();
                    byte[] sealed = ByteArrays.concat(header, cipher.doFinal(bytes));
                    // Writing requires a 12-byte IV, which selector 5 assumes when it copies bytes
                    // 1 to 12, and a total of at most 1048576 bytes, the same limit the reader
                    // enforces.
                    if (cipher.getIV().length == 12 && sealed.length <= 1048576) {
                        // The directory held in primary must already exist or be creatable;
                        // otherwise StateChecks.fail is called.
                        if (file.isDirectory() || file.mkdirs()) {
                            // AtomicFile writes to a new file and replaces the stored one only on
                            // finishWrite. On any write error, failWrite discards the partial file
                            // and the error is rethrown.
                            AtomicFile openHashedFile = multiTypeHolder.openHashedFile(key);
                            FileOutputStream startWrite = openHashedFile.startWrite();
                            try {
                                startWrite.write(sealed);
                                openHashedFile.finishWrite(startWrite);
                                return UnitValue.INSTANCE;
                            } catch (Exception e) {
                                openHashedFile.failWrite(startWrite);
                                throw e;
                            }
                        } else {
                            StateChecks.fail("Check failed.");
                            return null;
                        }
                    }
                    // Reached when the IV length or size requirement is not met.
                    Requirements.fail("Failed requirement.");
                    return null;
                }
                case 5: {
                    MultiTypeHolder multiTypeHolder2 = (MultiTypeHolder) target;
                    AccessKey key2 = (AccessKey) payload;
                    // The file comes from openHashedFile(key), the same call selector 4 uses, so
                    // writer and reader agree on the path.
                    AtomicFile openHashedFile2 = multiTypeHolder2.openHashedFile(key2);
                    FileInputStream openRead;
                    try {
                        openRead = openHashedFile2.openRead();
                    } catch (FileNotFoundException e2) {
                        // Nothing stored yet unless a base, backup or pending file exists
                        if (openHashedFile2.getBaseFile().exists() || new File(SizeUtils.concatPair(openHashedFile2.getBaseFile().getPath(), ".bak")).exists() || new File(SizeUtils.concatPair(openHashedFile2.getBaseFile().getPath(), ".new")).exists()) {
                            // A leftover base, backup or pending file means state exists but could
                            // not be opened, so the error propagates instead of being read as no
                            // state.
                            throw e2;
                        }
                        // null means nothing has been saved for this key.
                        return null;
                    }
                    byte[] byteArray;
                    try {
                        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
                        // Reads in 4096-byte chunks and throws before the total passes 1048576
                        // bytes; for example, 1048000 bytes buffered plus a 1000-byte chunk
                        // exceeds the limit.
                        byte[] buffer = new byte[4096];
                        int read;
                        while ((read = openRead.read(buffer)) >= 0) {
                            if (byteArrayOutputStream.size() + read > 1048576) {
                                throw new IllegalArgumentException("Failed requirement.");
                            }
                            byteArrayOutputStream.write(buffer, 0, read);
                        }
                        byteArray = byteArrayOutputStream.toByteArray();
                    } catch (Throwable readError) {
                        // On a read failure the stream is closed with the failure attached and
                        // then rethrown; on success it is closed right after the loop.
                        Closeables.closeFinally(openRead, readError);
                        throw readError;
                    }
                    openRead.close();
                    String jSONObject3 = null;
                    // 30 bytes is the smallest accepted file: 1 marker byte, 12 IV bytes, a
                    // 16-byte tag from the 128-bit tag length, and at least 1 ciphertext byte. The
                    // marker must be 1 and the total at most 1048576 bytes.
                    if (30 <= byteArray.length && byteArray.length < 1048577 && byteArray[0] == 1) {
                        Cipher instance = Cipher.getInstance("AES/GCM/NoPadding");
                        SecretKey orCreateKey2 = multiTypeHolder2.getOrCreateKey(false);
                        byte[] iv = ByteArrays.copyRange(byteArray, 1, 13);
                        // Mode 2 is Cipher.DECRYPT_MODE. The IV comes from bytes 1 to 12, and the
                        // AAD must match the writer's, or doFinal throws on the tag mismatch.
                        instance.init(2, orCreateKey2, new GCMParameterSpec(128, iv));
                        instance.updateAAD(MultiTypeHolder.buildAccessPayload(key2));
                        jSONObject3 = new String(instance.doFinal(ByteArrays.copyRange(byteArray, 13, byteArray.length)), TextCharsets.DEFAULT);
                    } else {
                        Requirements.fail("Failed requirement.");
                    }
                    // If Requirements.fail returns, no plaintext was produced and null is
                    // returned.
                    if (jSONObject3 == null) {
                        return null;
                    }
                    JSONObject jSONObject4 = new JSONObject(jSONObject3);
                    int schemaVersion = jSONObject4.getInt("schemaVersion");
                    // Versions 1 to 3 are accepted; fields added in later versions are read only
                    // when the stored version has them.
                    if (!(1 <= schemaVersion && schemaVersion < 4)) {
                        Requirements.fail("Failed requirement.");
                        return null;
                    }
                    String string = jSONObject4.getString("origin");
                    string.getClass();
                    String string2 = jSONObject4.getString("userId");
                    string2.getClass();
                    String string3 = jSONObject4.getString("deviceId");
                    string3.getClass();
                    AccessKey storedKey = new AccessKey(string, string2, string3);
                    // The identity stored inside the file must also equal the requested key, on
                    // top of the AAD check.
                    if (!storedKey.equals(key2)) {
                        Requirements.fail("Failed requirement.");
                        return null;
                    }
                    JSONArray jSONArray = jSONObject4.getJSONArray("operationIds");
                    // operationIds is copied by index into a list and then into a set, so
                    // duplicate ids collapse into one.
                    IntSpan indexRange = Ranges.until(0, jSONArray.length());
                    ArrayList arrayList2 = new ArrayList(IterableSizes.sizeOrDefault(indexRange, 10));
                    IntSpanIterator indexIterator = indexRange.iterator();
                    while (indexIterator.hasMore) {
                        arrayList2.add(jSONArray.getString(indexIterator.nextInt()));
                    }
                    Set<String> operationIds = CollectionUtils.toSet(arrayList2);
                    // This labelled block sends an empty id set, or any id that is not 1 to 128
                    // letters, digits, underscores or hyphens, to the failure at its end.
                    validIds:
                    {
                        if (!operationIds.isEmpty()) {
                            for (String str4 : operationIds) {
                                str4.getClass();
                                Pattern compile = Pattern.compile("[a-zA-Z0-9_-]{1,128}");
                                compile.getClass();
                                if (!compile.matcher(str4).matches()) {
                                    break validIds;
                                }
                            }
                            String string4 = jSONObject4.getString("state");
                            string4.getClass();
                            AccessStatus status = AccessStatus.valueOf(string4);
                            String string5 = jSONObject4.getString("accessType");
                            string5.getClass();
                            AccessType accessType = AccessType.valueOf(string5);
                            long readLongValue = MultiTypeHolder.readLongValue("grantedMs", jSONObject4);
                            long readLongValue2 = MultiTypeHolder.readLongValue("creditMs", jSONObject4);
                            // deadlineMs may be null in the JSON and then stays null, which the
                            // consistency check below relies on.
                            Long deadlineMs = !jSONObject4.isNull("deadlineMs") ? Long.valueOf(MultiTypeHolder.readLongValue("deadlineMs", jSONObject4)) : null;
                            long readLongValue3 = MultiTypeHolder.readLongValue("boot", jSONObject4);
                            long readLongValue4 = MultiTypeHolder.readLongValue("revision", jSONObject4);
                            boolean warningSent = jSONObject4.getBoolean("warningSent");
                            long readLongValue5 = MultiTypeHolder.readLongValue("warningMs", jSONObject4);
                            // Schema 1 files have no free cooldown, and schema 1 or 2 files have
                            // no rewarded cooldown; those come back as null with their flags
                            // false.
                            CooldownState freeCooldown = schemaVersion >= 2 ? MultiTypeHolder.parseTimeGrant(jSONObject4, "freeCooldown", 86400000L) : null;
                            boolean cooldownInitialized = schemaVersion >= 2 && jSONObject4.getBoolean("cooldownInitialized");
                            CooldownState rewardedCooldown = schemaVersion >= 3 ? MultiTypeHolder.parseTimeGrant(jSONObject4, "rewardedCooldown", 7200000L) : null;
                            boolean rewardedCooldownInitialized = schemaVersion >= 3 && jSONObject4.getBoolean("rewardedCooldownInitialized");
                            AccessState restored = new AccessState(storedKey, status, accessType, readLongValue, readLongValue2, deadlineMs, readLongValue3, readLongValue4, operationIds, warningSent, readLongValue5, freeCooldown, cooldownInitialized, rewardedCooldown, rewardedCooldownInitialized);
                            // READY needs positive credit and no deadline, and any other status
                            // needs zero credit and a non-negative deadline. NONE is rejected;
                            // grantedMs, revision and warningMs must be positive, and creditMs and
                            // boot non-negative. Example: READY with creditMs 5000 and no deadline
                            // passes the first part, while READY with any deadline fails.
                            if ((status == AccessStatus.READY ? readLongValue2 > 0 && deadlineMs == null : readLongValue2 == 0 && deadlineMs != null && deadlineMs.longValue() >= 0) && status != AccessStatus.NONE && readLongValue > 0 && readLongValue2 >= 0 && readLongValue3 >= 0 && readLongValue4 > 0 && readLongValue5 > 0) {
                                return restored;
                            }
                            Requirements.fail("Failed requirement.");
                            return null;
                        }
                    }
                    // Reached for an empty id set or for an id that fails the pattern.
                    Requirements.fail("Failed requirement.");
                    return null;
                }
                case 6: {
                    VpnService vpnService = (VpnService) target;
                    ProfileKey profileKey2 = (ProfileKey) payload;
                    // The interface uses MTU 1500 to match the tun settings in selector 3. It gets
                    // one IPv4 /30 and one IPv6 /128 address, default routes for all IPv4 and IPv6
                    // traffic, one DNS server and non-blocking mode. The session label ends with
                    // the profile's display name.
                    VpnService.Builder addDnsServer = vpnService.new Builder().setSession("Трасса VPN · ".concat(profileKey2.displayName)).setMtu(1500).addAddress("10.78.0.2", 30).addAddress("fd78:7472:6173::2", 128).addRoute("0.0.0.0", 0).addRoute("::", 0).addDnsServer("1.1.1.1").setBlocking(false);
                    addDnsServer.getClass();
                    // Extra builder settings are applied only on API level 29 and later.
                    if (Build.VERSION.SDK_INT >= 29) {
                        Api29Builder.apply(addDnsServer);
                    }
                    ParcelFileDescriptor establish = addDnsServer.establish();
                    // establish returns null when the app is not prepared as a VPN or its
                    // permission was revoked; that case is reported as TUN_ERROR and null is
                    // returned.
                    if (establish != null) {
                        return establish;
                    }
                    ErrorReporter.report("TUN_ERROR", "Android не предоставил VPN-интерфейс");
                    return null;
                }
                // Selectors 7 to 28 pass target and payload, cast as shown, to a static method of
                // the named class and return its result unchanged.
                case 7:
                    return yads.c84.a((Context) target, (yads.c84) payload);
                case 8:
                    return ca6.a((ca6) target, (u86) payload);
                case 9:
                    return ca6.a((ca6) target, (aa6) payload);
                case 10:
                    return ca6.a((ca6) target, (g86) payload);
                case 11:
                    return yads.cd1.a((yads.ae1) target, (yads.w52) payload);
                case 12:
                    return da6.a((da6) target, (ba6) payload);
                case 13:
                    return da6.a((da6) target, (AdRequestError) payload);
                case 14:
                    return yads.ec0.a((yads.ec0) target, (yads.kz3) payload);
                case 15:
                    return yads.eq.a((yads.eq) target, (yads.s9) payload);
                case 16:
                    return yads.fh.a((yads.nh) target, (Context) payload);
                case 17:
                    return yads.g4.a((Context) target, (yads.g4) payload);
                case 18:
                    return yads.hs3.a((yads.ux2) target, (yads.wa0) payload);
                case 19:
                    return yads.jb0.a((yads.jb0) target, (yads.kz3) payload);
                case 20:
                    return l96.a((l96) target, (u86) payload);
                case 21:
                    return l96.a((l96) target, (g86) payload);
                case 22:
                    return m96.a((m96) target, (k96) payload);
                case 23:
                    return m96.a((m96) target, (AdRequestError) payload);
                case 24:
                    return yads.nw0.a((View.OnClickListener) target, (View) payload);
                case 25:
                    return yads.p22.a((yads.p22) target, (yads.y12) payload);
                case 26:
                    return p86.a((p86) target, (AdRequestError) payload);
                case 27:
                    return p86.a((p86) target, (u86) payload);
                case 28:
                    return p96.a((p96) target, (u86) payload);
                // Any selector outside 0 to 28 lands here.
                default:
                    return s16.a((ImageView) target, (View) payload);
            }
        } catch (Throwable throwable) {
            // invoke declares no checked exceptions, so every throwable, checked ones included, is
            // rethrown unchanged through sneakyThrow. The throw in front is there only for
            // definite-return rules, since sneakyThrow never returns.
            throw sneakyThrow(throwable);
        }
    }

    // Rethrows checked exceptions unchanged without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}

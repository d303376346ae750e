/*
 * Exercises AccessManager under Robolectric with the AccessFixture rule, which gives each test a
 * fresh process on a validated network and collects analytics events. Tests seed stored periods,
 * move the clock with AccessFixture.advance, then check the returned Event, the VpnException code,
 * the decrypted stored record and the grant history. Every grant that writes a record still throws
 * ACCESS_STORAGE_ERROR, so the tests check both the stored side and the error.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AccessManagerTest {
    static final AccessIdentity OWNER = AccessFixture.OWNER;
    /**
     * Passed as the config to every grantWithEvidence call in these tests.
     */
    static final FallbackConfig BUILTIN = new FallbackConfig(0L, 0L, 0L, 1023);

    @Rule
    public final AccessFixture fixture = new AccessFixture();
    final AccessManager access = fixture.access;

    /**
     * assertThrows fails the test if action throws nothing or throws another type. Otherwise this
     * returns the VpnException's code, so callers can compare codes in one line.
     */
    static String code(Runnable action) {
        return assertThrows(VpnException.class, action::run).code;
    }

    @Test
    public void rewardedGrantIsStoredAndLoggedButItsReadBackIsRefused() throws Exception {
        List<Object> told = new ArrayList<>();
        // Collects every event the manager reports to its listeners. The check below expects it to
        // stay empty.
        fixture.manager.listeners.add((kotlin.jvm.functions.Function1<Object, Object>) event -> told.add(event));

        VpnException error = assertThrows(VpnException.class,
                () -> access.grantWithEvidence(OWNER, AccessType.REWARDED, "op-1", BUILTIN, null, null));

        // The new period is stored and logged ...
        JSONObject record = fixture.stored(OWNER);
        assertEquals("READY", record.getString("state"));
        assertEquals("REWARDED", record.getString("accessType"));
        assertEquals(3600000L, record.getLong("creditMs"));
        assertEquals("[\"op-1\"]", record.getJSONArray("operationIds").toString());
        GrantHistory history = fixture.manager.grantCache.first.loadGrantHistory();
        assertEquals(1, history.events.size());
        assertEquals("op-1", ((OutboxEvent) history.events.get(0)).id);
        assertEquals(OWNER, access.getOwner());
        // ... but reading it back checks its operation id against the blanked pattern, so the
        // grant ends with a storage error and no listener hears of it.
        assertEquals("ACCESS_STORAGE_ERROR", error.code);
        assertTrue(told.isEmpty());
        assertEquals("ACCESS_STORAGE_ERROR", code(() -> access.snapshot(OWNER)));
    }

    @Test
    public void fallbackGrantGoesThroughBeginFinishValidateAndClaim() throws Exception {
        // begin echoes the id it accepts. Here the finish step (outcome REWARDED) and the validate
        // step both report true before the claim.
        assertEquals("fb-1", access.begin(OWNER, "fb-1", null, Collections.emptyMap()));
        assertTrue(access.finish(OWNER, "fb-1", FallbackOutcome.REWARDED, Collections.emptyMap()));
        assertTrue(access.validate(OWNER, "fb-1", null, Collections.emptyMap()));

        VpnException error = assertThrows(VpnException.class, () -> access.claim(OWNER, "fb-1", null, Collections.emptyMap()));

        JSONObject record = fixture.stored(OWNER);
        assertEquals("FALLBACK", record.getString("accessType"));
        // A fallback grant credits 900000 ms, or 15 minutes, and counts one grant in the stored
        // quota.
        assertEquals(900000L, record.getLong("creditMs"));
        assertEquals(1, record.getJSONObject("fallbackQuota").getInt("grants"));
        OutboxEvent logged = (OutboxEvent) fixture.manager.grantCache.first.loadGrantHistory().events.get(0);
        assertEquals("fb-1", logged.id);
        assertTrue(logged.body, logged.body.contains("REWARDED"));
        // The read back after the grant meets the blanked operation-id pattern.
        assertEquals("ACCESS_STORAGE_ERROR", error.code);
    }

    @Test
    public void grantsAreRefusedForBadRequestsAndWithoutInternet() {
        // Two requests give ACCESS_OPERATION_INVALID: an operation id containing a space, and a
        // value in the last argument. A FALLBACK grant with no evidence is refused next.
        assertEquals("ACCESS_OPERATION_INVALID", code(() -> access.grantWithEvidence(OWNER, AccessType.REWARDED, "op 1", BUILTIN, null, null)));
        assertEquals("ACCESS_OPERATION_INVALID", code(() -> access.grantWithEvidence(OWNER, AccessType.REWARDED, "op-1", BUILTIN, null, 721L)));
        assertEquals("ACCESS_FALLBACK_EVIDENCE", code(() -> access.grantWithEvidence(OWNER, AccessType.FALLBACK, "op-1", BUILTIN, null, null)));
        AccessFixture.offline(fixture.manager);
        assertEquals("NO_INTERNET", code(() -> access.grantWithEvidence(OWNER, AccessType.FREE, "op-1", BUILTIN, null, null)));
        // None of the refusals above, nor the offline one, writes a record.
        assertNull(fixture.stored(OWNER));
    }

    @Test
    public void storedPeriodIsReadBackAndExpiresAtItsDeadline() {
        long now = SystemClock.elapsedRealtime();
        // The period ends 120000 ms after now, so grantNow reports exactly 120000 ms remaining and
        // flags it as expiring.
        fixture.store(OWNER, AccessState.ACTIVE, AccessType.REWARDED, 0L, now + 120000L, null, null, null);
        Event event = access.grantNow(OWNER, null);
        assertEquals(AccessState.ACTIVE, event.state);
        assertEquals(120000L, event.remainingMs);
        assertTrue(event.expiring);
        access.start(OWNER, 7L);

        // Advancing exactly to the deadline is enough to end the period. The remaining time is 0,
        // and one access_expired event is logged.
        AccessFixture.advance(120000L);
        Event ended = access.snapshot(OWNER);

        assertEquals(AccessState.EXPIRED, ended.state);
        assertEquals(0L, ended.remainingMs);
        assertTrue(access.expiryNotified);
        assertEquals(1, fixture.events("access_expired").size());
        assertEquals("ACCESS_EXPIRED", code(() -> AccessManager.requireValid(ended)));
    }

    @Test
    public void cooldownsRefuseFreeAndRewardedGrantsUntilTheyRunOut() throws Exception {
        // The FREE cooldown lasts 24 h (86400000 ms) and the REWARDED one 30 min (1800000 ms).
        // Both start now.
        fixture.store(OWNER, AccessState.EXPIRED, AccessType.FREE, 0L, SystemClock.elapsedRealtime(),
                fixture.cooldown(86400000L), fixture.cooldown(1800000L), null);
        assertEquals("ACCESS_FREE_COOLDOWN", code(() -> access.grantWithEvidence(OWNER, AccessType.FREE, "op-2", BUILTIN, null, null)));
        assertEquals("ACCESS_REWARDED_COOLDOWN", code(() -> access.grantWithEvidence(OWNER, AccessType.REWARDED, "op-2", BUILTIN, null, null)));

        // After 30 minutes only the rewarded cooldown has run out, while the free one still has
        // 22.5 h left. The rewarded grant gets past the cooldown check and its record is written,
        // which the REWARDED type below shows.
        AccessFixture.advance(1800000L);
        assertEquals("ACCESS_STORAGE_ERROR", code(() -> access.grantWithEvidence(OWNER, AccessType.REWARDED, "op-2", BUILTIN, null, null)));
        assertEquals("REWARDED", fixture.stored(OWNER).getString("accessType"));
    }

    @Test
    public void fallbackQuotaEndsTheOfferUntilItsWindowRunsOut() {
        fixture.store(OWNER, AccessState.EXPIRED, AccessType.FALLBACK, 0L, SystemClock.elapsedRealtime(), null, null,
                new FallbackQuota(fixture.cooldown(86400000L), 2, 1800000L));
        // An empty string from begin means the fallback was not started while the quota's 24 h
        // cooldown runs.
        assertEquals("", access.begin(OWNER, "fb-2", null, Collections.emptyMap()));
        Event event = access.snapshot(OWNER);
        assertFalse(event.fallbackAvailable);
        assertTrue(event.fallbackEvidenceBlocked);
        assertEquals("ACCESS_FALLBACK_EVIDENCE", code(() -> access.claim(OWNER, "fb-2", null, Collections.emptyMap())));

        // Once the quota's 24 h window has passed, begin accepts a new id again.
        AccessFixture.advance(86400000L);
        assertEquals("fb-3", access.begin(OWNER, "fb-3", null, Collections.emptyMap()));
    }

    @Test
    public void ownerCannotChangeWhileAnotherOwnersSessionRuns() {
        // Same origin and device as OWNER; only the user differs.
        AccessIdentity other = new AccessIdentity("https://127.0.0.1", "user-2", "device-1");
        fixture.store(OWNER, AccessState.READY, AccessType.REWARDED, 3600000L, null, null, null, null);
        access.start(OWNER, 5L);

        // While OWNER's session (started with 5) runs, grantNow for another owner throws and
        // grantIfOwner returns null. The owner is left as it was.
        assertEquals("ACCESS_OWNER_CHANGED", code(() -> access.grantNow(other, null)));
        assertNull(access.grantIfOwner(other));
        assertEquals(OWNER, access.getOwner());

        // Clearing with the value the session started with ends it. The other owner can then take
        // over, with state NONE because it has no stored period.
        access.clearIfMatches(5L);
        assertEquals(AccessState.NONE, access.grantNow(other, null).state);
        assertEquals(other, access.getOwner());
        // The new owner is the one a boot restores.
        assertEquals(other, CompositeHandler.invokeOrLogStorageError(new TaskInvoker(11, access.store)));
    }
}

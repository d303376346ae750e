/*
 * Checks the on-disk form of access records written by the store. Each file holds a one-byte
 * header, a 12-byte GCM IV and AES-GCM ciphertext, whose associated data names the record's
 * origin, user and device. The first test decrypts a stored file by hand with the keystore key.
 * The second shows that a missing file reads as no record. It also shows that a changed byte, a
 * file under another identity or a missing key each fail with ACCESS_STORAGE_ERROR.
 */
package unnamed;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static unnamed.AccessManagerTest.code;

import java.io.File;
import java.nio.file.Files;
import java.security.KeyStore;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.spec.GCMParameterSpec;

import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CompositeHandlerTest {
    static final AccessIdentity OWNER = AccessFixture.OWNER;

    @Rule
    public final AccessFixture fixture = new AccessFixture();
    /**
     * This is initialised after the rule field, which is declared first, so fixture.access already
     * exists.
     */
    final CompositeHandler store = fixture.access.store;

    @Test
    public void recordsAreKeptEncryptedUnderTheKeystoreKey() throws Exception {
        AccessSnapshot record = fixture.store(OWNER, AccessState.READY, AccessType.REWARDED, 3600000L, null, null, null, null);

        byte[] bytes = Files.readAllBytes(store.getCacheFile(OWNER).getBaseFile().toPath());
        // Byte 0 is the format byte, 1 here. Bytes 1 to 12 are the IV, and the ciphertext with its
        // 128-bit tag starts at offset 13.
        assertEquals(1, bytes[0]);
        assertFalse(new String(bytes, UTF_8).contains("user-1"));
        KeyStore keys = KeyStore.getInstance("AndroidKeyStore");
        keys.load(null);
        Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
        cipher.init(Cipher.DECRYPT_MODE, (SecretKey) keys.getKey("trassa_vpn_access_v1", null), new GCMParameterSpec(128, bytes, 1, 12));
        // The associated data must match exactly, or doFinal throws on the tag check.
        cipher.updateAAD("vpn-access-v1\nhttps://127.0.0.1\nuser-1\ndevice-1".getBytes(UTF_8));
        JSONObject json = new JSONObject(new String(cipher.doFinal(bytes, 13, bytes.length - 13), UTF_8));
        assertEquals("user-1", json.getString("userId"));
        assertEquals("READY", json.getString("state"));
        assertEquals(record, store.load(OWNER));
    }

    @Test
    public void missingDamagedOrMisplacedFilesAndALostKey() throws Exception {
        assertNull(store.load(OWNER));
        assertEquals(AccessState.NONE, fixture.access.snapshot(OWNER).state);

        fixture.store(OWNER, AccessState.READY, AccessType.REWARDED, 3600000L, null, null, null, null);
        File file = store.getCacheFile(OWNER).getBaseFile();
        byte[] good = Files.readAllBytes(file.toPath());
        byte[] damaged = good.clone();
        // Byte 20 lies past the 13-byte header, so flipping its low bit changes the ciphertext and
        // fails authentication.
        damaged[20] ^= 1;
        Files.write(file.toPath(), damaged);
        assertEquals("ACCESS_STORAGE_ERROR", code(() -> store.load(OWNER)));

        // Another identity's record under this name fails its associated data.
        AccessIdentity other = new AccessIdentity("https://127.0.0.1", "user-2", "device-1");
        Files.write(store.getCacheFile(other).getBaseFile().toPath(), good);
        assertEquals("ACCESS_STORAGE_ERROR", code(() -> store.load(other)));

        // Without its key the records can't be read, and no new key is made over them.
        Files.write(file.toPath(), good);
        // Removes the key alias from the test keystore, so the existing file can no longer be
        // decrypted.
        AndroidKeyStoreStandIn.KEYS.remove("trassa_vpn_access_v1");
        assertEquals("ACCESS_STORAGE_ERROR", code(() -> store.load(OWNER)));
        assertEquals("ACCESS_STORAGE_ERROR", code(() -> fixture.store(OWNER, AccessState.READY, AccessType.FREE, 1800000L, null, null, null, null)));
        assertFalse(AndroidKeyStoreStandIn.KEYS.containsKey("trassa_vpn_access_v1"));
    }
}

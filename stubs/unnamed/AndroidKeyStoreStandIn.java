// Stand-in for the Android Keystore (provider "AndroidKeyStore"), which the JVM and Robolectric lack: an in-memory key store and an AES key generator that takes KeyGenParameterSpec, with real keys.
package unnamed;

import android.security.keystore.KeyGenParameterSpec;

import java.io.InputStream;
import java.io.OutputStream;
import java.security.InvalidAlgorithmParameterException;
import java.security.Key;
import java.security.KeyStoreException;
import java.security.KeyStoreSpi;
import java.security.Provider;
import java.security.SecureRandom;
import java.security.Security;
import java.security.cert.Certificate;
import java.security.spec.AlgorithmParameterSpec;
import java.util.Collections;
import java.util.Date;
import java.util.Enumeration;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.crypto.KeyGeneratorSpi;
import javax.crypto.SecretKey;
import javax.crypto.spec.SecretKeySpec;

/**
 * Installed once per process with install(). KeyStore.getInstance("AndroidKeyStore") then sees the
 * keys that KeyGenerator.getInstance("AES", "AndroidKeyStore") generated under the alias of their
 * KeyGenParameterSpec, for as long as the process lives (like the device store, it survives new
 * KeyStore instances). The keys are plain AES keys, so Cipher.getInstance("AES/GCM/NoPadding")
 * from the platform's default provider encrypts and decrypts with them.
 */
public final class AndroidKeyStoreStandIn extends Provider {
    public static final String NAME = "AndroidKeyStore";

    /** The device's key entries by alias. */
    static final Map<String, SecretKey> KEYS = new ConcurrentHashMap<>();
    static final Map<String, Date> CREATED = new ConcurrentHashMap<>();

    @SuppressWarnings("deprecation")
    public AndroidKeyStoreStandIn() {
        super(NAME, 1.0, "Android Keystore stand-in (in-memory)");
        put("KeyStore." + NAME, Store.class.getName());
        put("KeyGenerator.AES", AesGenerator.class.getName());
    }

    /** Registers the provider unless a provider named AndroidKeyStore is already there. */
    public static synchronized void install() {
        if (Security.getProvider(NAME) == null) {
            Security.addProvider(new AndroidKeyStoreStandIn());
        }
    }

    /** KeyStore "AndroidKeyStore": loads with a null parameter and holds secret key entries only. */
    public static final class Store extends KeyStoreSpi {
        @Override
        public Key engineGetKey(String alias, char[] password) {
            return KEYS.get(alias);
        }

        @Override
        public Certificate[] engineGetCertificateChain(String alias) {
            return null;
        }

        @Override
        public Certificate engineGetCertificate(String alias) {
            return null;
        }

        @Override
        public Date engineGetCreationDate(String alias) {
            return CREATED.get(alias);
        }

        @Override
        public void engineSetKeyEntry(String alias, Key key, char[] password, Certificate[] chain)
                throws KeyStoreException {
            if (!(key instanceof SecretKey)) {
                throw new KeyStoreException("Only secret keys are kept");
            }
            // Only secret keys are taken here, while the Android Keystore also stores private keys
            // with their certificate chain.
            KEYS.put(alias, (SecretKey) key);
            CREATED.put(alias, new Date());
        }

        @Override
        public void engineSetKeyEntry(String alias, byte[] key, Certificate[] chain) throws KeyStoreException {
            throw new KeyStoreException("Encoded key entries are not supported");
        }

        @Override
        public void engineSetCertificateEntry(String alias, Certificate cert) throws KeyStoreException {
            // The Android Keystore keeps trusted certificate entries, but this stub refuses them,
            // and engineIsCertificateEntry always answers false to match.
            throw new KeyStoreException("Certificate entries are not supported");
        }

        @Override
        public void engineDeleteEntry(String alias) {
            KEYS.remove(alias);
            CREATED.remove(alias);
        }

        @Override
        public Enumeration<String> engineAliases() {
            return Collections.enumeration(KEYS.keySet());
        }

        @Override
        public boolean engineContainsAlias(String alias) {
            return KEYS.containsKey(alias);
        }

        @Override
        public int engineSize() {
            return KEYS.size();
        }

        @Override
        public boolean engineIsKeyEntry(String alias) {
            return KEYS.containsKey(alias);
        }

        @Override
        public boolean engineIsCertificateEntry(String alias) {
            return false;
        }

        @Override
        public String engineGetCertificateAlias(Certificate cert) {
            return null;
        }

        @Override
        public void engineStore(OutputStream stream, char[] password) {
            throw new UnsupportedOperationException("The Android Keystore cannot be exported");
        }

        @Override
        public void engineLoad(InputStream stream, char[] password) {
            if (stream != null) {
                throw new IllegalArgumentException("The Android Keystore loads only with a null stream");
            }
        }
    }

    /** KeyGenerator "AES" of "AndroidKeyStore": needs a KeyGenParameterSpec; the key is stored under its alias. */
    public static final class AesGenerator extends KeyGeneratorSpi {
        private KeyGenParameterSpec spec;
        private SecureRandom random;

        @Override
        protected void engineInit(SecureRandom random) {
            throw new IllegalStateException("A KeyGenParameterSpec is required");
        }

        @Override
        protected void engineInit(AlgorithmParameterSpec params, SecureRandom random)
                throws InvalidAlgorithmParameterException {
            if (!(params instanceof KeyGenParameterSpec)) {
                throw new InvalidAlgorithmParameterException("Expected a KeyGenParameterSpec");
            }
            KeyGenParameterSpec keySpec = (KeyGenParameterSpec) params;
            int size = keySpec.getKeySize();
            if (size != -1 && size != 128 && size != 192 && size != 256) {
                throw new InvalidAlgorithmParameterException("Unsupported AES key size: " + size);
            }
            // Only the alias and key size of the spec are read here; the purposes, block modes and
            // user-authentication rules that the Android Keystore enforces on use are ignored.
            this.spec = keySpec;
            this.random = random != null ? random : new SecureRandom();
        }

        @Override
        protected void engineInit(int keysize, SecureRandom random) {
            throw new IllegalStateException("A KeyGenParameterSpec is required");
        }

        @Override
        protected SecretKey engineGenerateKey() {
            if (this.spec == null) {
                throw new IllegalStateException("Not initialized");
            }
            int size = this.spec.getKeySize() == -1 ? 256 : this.spec.getKeySize();
            byte[] material = new byte[size / 8];
            this.random.nextBytes(material);
            // The key is a plain SecretKeySpec, so getEncoded returns its bytes, whereas Android
            // Keystore keys stay inside the keystore and give null from getEncoded.
            SecretKey key = new SecretKeySpec(material, "AES");
            KEYS.put(this.spec.getKeystoreAlias(), key);
            CREATED.put(this.spec.getKeystoreAlias(), new Date());
            return key;
        }
    }
}

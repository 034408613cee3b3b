/*
 * Registers a JCA provider under the name AndroidKeyStore, whose AES key generator and key store
 * share one static in-memory map of keys by alias. install replaces any provider of that name and
 * empties the map, and uninstall does the same without adding one. The generator stores each key
 * under the alias from its KeyGenParameterSpec. The store only reads, lists and deletes those
 * entries and refuses every write.
 */
package com.zenrino.auth;

import android.security.keystore.KeyGenParameterSpec;

import java.io.InputStream;
import java.io.OutputStream;
import java.security.Key;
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
 * The device's key store, which Robolectric lacks: the "AndroidKeyStore" provider with an AES key
 * generator that keeps its keys in memory by alias, so the saved fingerprint-login credentials
 * can be encrypted and read back in tests.
 */
public final class FakeAndroidKeyStore extends Provider {

    /**
     * Static, so every generator and store instance that the JCA creates by class name sees the
     * same keys. ConcurrentHashMap rejects null keys, so an alias must be set before a key is
     * generated.
     */
    private static final Map<String, SecretKey> KEYS = new ConcurrentHashMap<>();

    private FakeAndroidKeyStore() {
        super("AndroidKeyStore", "1.0", "in-memory key store for tests");
        // Maps each service to a class name; the JCA creates those classes by reflection, which
        // needs them public with no-argument constructors.
        put("KeyStore.AndroidKeyStore", Store.class.getName());
        put("KeyGenerator.AES", Generator.class.getName());
    }

    /** Installs it for this test (one of an earlier test's class loader is replaced). */
    public static void install() {
        // Security.addProvider does nothing when a provider with this name is already installed,
        // so the old one is removed first.
        uninstall();
        Security.addProvider(new FakeAndroidKeyStore());
    }

    /** Removes it, so later tests see a device without a key store again. */
    public static void uninstall() {
        Security.removeProvider("AndroidKeyStore");
        KEYS.clear();
    }

    public static class Generator extends KeyGeneratorSpi {
        private String alias;

        /**
         * Leaves the alias unchanged; only the spec form of engineInit sets it.
         */
        @Override
        protected void engineInit(SecureRandom random) {
        }

        @Override
        protected void engineInit(AlgorithmParameterSpec params, SecureRandom random) {
            // Parameters of any other type than KeyGenParameterSpec throw ClassCastException.
            alias = ((KeyGenParameterSpec) params).getKeystoreAlias();
        }

        @Override
        protected void engineInit(int keysize, SecureRandom random) {
        }

        @Override
        protected SecretKey engineGenerateKey() {
            // Always 16 random bytes, a 128-bit key, whatever size was asked for.
            byte[] bytes = new byte[16];
            new SecureRandom().nextBytes(bytes);
            SecretKey key = new SecretKeySpec(bytes, "AES");
            // A second key under the same alias replaces the first one in the map.
            KEYS.put(alias, key);
            return key;
        }
    }

    public static class Store extends KeyStoreSpi {
        @Override
        public Key engineGetKey(String alias, char[] password) {
            // The password is ignored, and an unknown alias gives null.
            return KEYS.get(alias);
        }

        @Override
        public boolean engineContainsAlias(String alias) {
            return KEYS.containsKey(alias);
        }

        @Override
        public Enumeration<String> engineAliases() {
            return Collections.enumeration(KEYS.keySet());
        }

        @Override
        public int engineSize() {
            return KEYS.size();
        }

        @Override
        public boolean engineIsKeyEntry(String alias) {
            // Every entry is a key, so this matches engineContainsAlias.
            return KEYS.containsKey(alias);
        }

        @Override
        public void engineDeleteEntry(String alias) {
            KEYS.remove(alias);
        }

        /**
         * Reads no stream, so loading leaves the shared map as it is.
         */
        @Override
        public void engineLoad(InputStream stream, char[] password) {
        }

        @Override
        public Certificate[] engineGetCertificateChain(String alias) {
            // Keys here have no certificates, chains or creation dates.
            return null;
        }

        @Override
        public Certificate engineGetCertificate(String alias) {
            return null;
        }

        @Override
        public Date engineGetCreationDate(String alias) {
            return null;
        }

        @Override
        public void engineSetKeyEntry(String alias, Key key, char[] password, Certificate[] chain) {
            // Entries come only from the generator; setting one directly throws.
            throw new UnsupportedOperationException();
        }

        @Override
        public void engineSetKeyEntry(String alias, byte[] key, Certificate[] chain) {
            throw new UnsupportedOperationException();
        }

        @Override
        public void engineSetCertificateEntry(String alias, Certificate cert) {
            throw new UnsupportedOperationException();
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
            // Nothing is written out: the keys live only in memory until uninstall.
            throw new UnsupportedOperationException();
        }
    }
}

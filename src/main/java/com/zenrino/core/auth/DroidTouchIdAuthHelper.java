/*
 * Stores and reads back the credentials used for fingerprint login on Android. saveCredentials
 * turns a LoginCredentialsVO into JSON, encrypts it with CryptoUtils and keeps it under one key in
 * private preferences. startAuthentication either answers at once with STATUS_NO_CREDENTIALS or
 * keeps the listener and asks it to show the fingerprint dialog. The dialog's owner then calls
 * successAuthentication, which decrypts, parses and hands the credentials to that listener exactly
 * once.
 */
package com.zenrino.core.auth;

import android.content.Context;
import android.content.SharedPreferences;
import android.hardware.fingerprint.FingerprintManager;

import com.google.gson.Gson;

/**
 * Android part of fingerprint login: the credentials are saved encrypted (CryptoUtils) in private
 * preferences, and read back once the fingerprint dialog reports success.
 */
public class DroidTouchIdAuthHelper extends TouchIdAuthHelper {

    private static final String PREFS_NAME = "touch_id_credentials";
    private static final String KEY_CREDENTIALS = "credentials";

    /**
     * The application context is kept when there is one, so the helper does not hold on to a
     * short-lived context such as an activity.
     */
    private final Context context;
    /**
     * Set only while a fingerprint check is pending; successAuthentication clears it, so a second
     * success call for the same check does nothing.
     */
    private Listener listener;

    public DroidTouchIdAuthHelper(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    private SharedPreferences prefs() {
        return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    @Override
    public boolean hasSavedCredentials() {
        return prefs().contains(KEY_CREDENTIALS);
    }

    @Override
    public void eraseSavedCredentials() {
        prefs().edit().remove(KEY_CREDENTIALS).apply();
    }

    @Override
    protected void saveCredentials(LoginCredentialsVO credentials) {
        String encrypted = CryptoUtils.encrypt(new Gson().toJson(credentials));
        // When encryption yields null nothing is written, and any value saved earlier stays in
        // place.
        if (encrypted != null) {
            prefs().edit().putString(KEY_CREDENTIALS, encrypted).apply();
        }
    }

    @Override
    public void startAuthentication(Listener listener) {
        // With nothing saved the listener is answered straight away and is not kept, so no dialog
        // is shown.
        if (!hasSavedCredentials()) {
            listener.credentialsIsReady(null, STATUS_NO_CREDENTIALS);
            return;
        }
        this.listener = listener;
        listener.showFingerprintDialog();
    }

    /**
     * Called when the fingerprint was accepted (with a null crypto object where the dialog could
     * not be shown).
     */
    public void successAuthentication(FingerprintManager.CryptoObject cryptoObject) {
        Listener currentListener = listener;
        listener = null;
        if (currentListener == null) {
            return;
        }
        // A missing entry, a failed decryption or an unparsable JSON each leave credentials null,
        // which is reported as STATUS_ERROR.
        String encrypted = prefs().getString(KEY_CREDENTIALS, null);
        String json = encrypted != null ? CryptoUtils.decrypt(encrypted) : null;
        LoginCredentialsVO credentials = json != null ? new Gson().fromJson(json, LoginCredentialsVO.class) : null;
        if (credentials == null) {
            currentListener.credentialsIsReady(null, STATUS_ERROR);
        } else {
            currentListener.credentialsIsReady(credentials, STATUS_SUCCESS);
        }
    }
}

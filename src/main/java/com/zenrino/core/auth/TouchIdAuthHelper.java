package com.zenrino.core.auth;

import java.util.Map;

/**
 * Keeps the credentials of the last login for fingerprint login. A login caches them first;
 * they are saved only after the sign-in API accepted them and dropped when it refused them.
 * The platform part stores them and runs the fingerprint check.
 */
public abstract class TouchIdAuthHelper {

    /** credentialsIsReady status: the fingerprint check passed and the credentials are given. */
    public static final int STATUS_SUCCESS = 0;
    /** credentialsIsReady status: the fingerprint check or the reading of the credentials failed. */
    public static final int STATUS_ERROR = 1;
    /** credentialsIsReady status: nothing is saved, so there is nothing to log in with. */
    public static final int STATUS_NO_CREDENTIALS = 2;

    public interface Listener {
        void showFingerprintDialog();

        void credentialsIsReady(LoginCredentialsVO loginCredentialsVO, int status);
    }

    private LoginCredentialsVO cachedCredentials;

    public void cacheCredentials(String userName, String password, Map<String, String> optionalParams) {
        cachedCredentials = new LoginCredentialsVO(userName, password, optionalParams);
    }

    public void saveCachedCredentials() {
        if (cachedCredentials != null) {
            saveCredentials(cachedCredentials);
            cachedCredentials = null;
        }
    }

    public void clearCachedCredentials() {
        cachedCredentials = null;
    }

    public abstract boolean hasSavedCredentials();

    public abstract void eraseSavedCredentials();

    public abstract void startAuthentication(Listener listener);

    protected abstract void saveCredentials(LoginCredentialsVO credentials);
}

/*
 * Reads each stored value once in the constructor from the "app_settings" preferences and keeps it
 * in a field. Getters return that field, and each replace method updates it and writes it back
 * under the same key. All public access is synchronized on the instance. A stored value that does
 * not parse comes back null, as if it had never been saved.
 */
package com.zenrino.context.settings;

import android.content.Context;

import com.zenrino.context.settings.vo.app.DeviceSettingsVo;
import com.zenrino.context.settings.vo.app.SavedConnectionSettingsVo;
import com.zenrino.context.settings.vo.app.TouchIdSettings;

/**
 * Settings of the installation (not of a user): the last login, device values, fingerprint
 * preference and the portal's super cookie. Each replace* call stores at once.
 */
public class AppSettings {

    protected static final String FILE_NAME = "app_settings";

    private static final String KEY_CONNECTION = "connection_settings";
    private static final String KEY_DEVICE = "device_settings";
    private static final String KEY_TOUCH_ID = "touch_id_settings";
    private static final String KEY_SUPER_COOKIE = "super_cookie";

    protected final SettingsStorage storage;

    private SavedConnectionSettingsVo connectionSettings;
    private DeviceSettingsVo deviceSettings;
    private TouchIdSettings touchIdSettings;
    private String superCookie;

    public AppSettings(Context context) {
        storage = new SettingsStorage(context, FILE_NAME);
        connectionSettings = storage.read(KEY_CONNECTION, SavedConnectionSettingsVo.class);
        deviceSettings = storage.read(KEY_DEVICE, DeviceSettingsVo.class);
        touchIdSettings = storage.read(KEY_TOUCH_ID, TouchIdSettings.class);
        // Kept as a raw string, not as JSON.
        superCookie = storage.readString(KEY_SUPER_COOKIE);
    }

    /**
     * Null until a login was saved.
     */
    public synchronized SavedConnectionSettingsVo connectionSettings() {
        return connectionSettings;
    }

    public synchronized void replaceConnectionSettingsVo(SavedConnectionSettingsVo vo) {
        connectionSettings = vo;
        // A null value removes the key, so the setting is still null after the next start.
        storage.write(KEY_CONNECTION, vo);
    }

    /**
     * Never null; the values inside may be.
     */
    public synchronized DeviceSettingsVo deviceSettings() {
        if (deviceSettings == null) {
            // The default created here is only kept in memory and is not written to storage.
            deviceSettings = new DeviceSettingsVo();
        }
        return deviceSettings;
    }

    /**
     * Null until the login screen stored a preference.
     */
    public synchronized TouchIdSettings touchIdSettings() {
        return touchIdSettings;
    }

    public synchronized void replaceTouchIdSettings(TouchIdSettings settings) {
        touchIdSettings = settings;
        storage.write(KEY_TOUCH_ID, settings);
    }

    public synchronized String getSuperCookie() {
        return superCookie;
    }

    public synchronized void replaceSuperCookie(String superCookie) {
        this.superCookie = superCookie;
        // Null removes the stored cookie.
        storage.writeString(KEY_SUPER_COOKIE, superCookie);
    }
}

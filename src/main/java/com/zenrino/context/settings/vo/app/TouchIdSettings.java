package com.zenrino.context.settings.vo.app;

/**
 * Fingerprint login preference, stored with the app settings.
 */
public class TouchIdSettings {

    private boolean useTouchIdAtNextLoginEnabled;

    public boolean isUseTouchIdAtNextLoginEnabled() {
        return useTouchIdAtNextLoginEnabled;
    }

    public void setUseTouchIdAtNextLoginEnabled(boolean enabled) {
        this.useTouchIdAtNextLoginEnabled = enabled;
    }
}

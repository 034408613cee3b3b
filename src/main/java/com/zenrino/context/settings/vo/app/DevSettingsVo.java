package com.zenrino.context.settings.vo.app;

/**
 * Developer options of the user settings.
 */
public class DevSettingsVo {

    private boolean showUrlEnabled;

    public DevSettingsVo() {
    }

    public DevSettingsVo(DevSettingsVo o) {
        if (o != null) {
            showUrlEnabled = o.showUrlEnabled;
        }
    }

    /**
     * Web screens show the URL they load.
     */
    public boolean isShowUrlEnabled() {
        return showUrlEnabled;
    }

    public void setShowUrlEnabled(boolean showUrlEnabled) {
        this.showUrlEnabled = showUrlEnabled;
    }
}

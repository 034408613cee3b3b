package com.zenrino.context.settings.vo.app;

/**
 * Values tied to this installation: the unique client id (UCID) the game server last assigned.
 */
public class DeviceSettingsVo {

    private String lastAssignedUCID;

    public DeviceSettingsVo() {
    }

    public DeviceSettingsVo(String lastAssignedUCID) {
        this.lastAssignedUCID = lastAssignedUCID;
    }

    /**
     * Null until the server has assigned one.
     */
    public String getLastAssignedUCID() {
        return lastAssignedUCID;
    }
}

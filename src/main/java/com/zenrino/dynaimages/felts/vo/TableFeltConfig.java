package com.zenrino.dynaimages.felts.vo;

/**
 * Which felt a table shows: its kind, and optionally the lobby tab it was opened from (null when
 * the felt does not depend on a tab).
 */
public class TableFeltConfig {

    private final TableFeltGameMode mode;
    private final Integer tabId;

    public TableFeltConfig(TableFeltGameMode mode, Integer tabId) {
        this.mode = mode;
        this.tabId = tabId;
    }

    public TableFeltGameMode getMode() {
        return mode;
    }

    public Integer getTabId() {
        return tabId;
    }
}

package com.zenrino.poker.tableinfo.ids;

public enum TableInfoMenuItemTag {

    INFO,
    GAME_RULES,
    SETTINGS,
    CASHIER,

    LEAVE,
    SIT_IN,
    SIT_OUT,
    REBUY_ADDON,

    // Table Actions
    DEAL_MAKING,
    ONBOARD_SCREEN,

	// Set Hand Reduce Funds
	REDUCE_FUNDS,

	// Set Hand Reduce Funds (disabled)
	REDUCE_FUNDS_DISABLED,

	// Set raise settings
    RAISE_SETTINGS,

    // Settings
    GAME_SETTINGS,

    // Portrait Settings
    LOBBY,
    CASHIER_PORTRAIT,
    TABLE_THEMES;

    /**
     * The id is the ordinal, so reordering or inserting constants changes every id already in use.
     */
    public int getId() {
        return ordinal();
    }
}

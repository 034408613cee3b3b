package com.zenrino.regulations;

import com.zenrino.customization.delegates.TableInfoGameRulesDelegate;

/**
 * Regulation-specific table behaviour of a brand: an optional "Game rules" entry in the table
 * menu, and an optional warning shown with a real-money buy-in that posts blinds automatically.
 */
public class RegulationConfig {

    private final TableInfoGameRulesDelegate tableInfoGameRulesDelegate;
    private final String buyinAutoPostBlindWarning;

    public RegulationConfig(TableInfoGameRulesDelegate tableInfoGameRulesDelegate, String buyinAutoPostBlindWarning) {
        this.tableInfoGameRulesDelegate = tableInfoGameRulesDelegate;
        this.buyinAutoPostBlindWarning = buyinAutoPostBlindWarning;
    }

    /**
     * Null: the table menu has no game rules entry.
     */
    public TableInfoGameRulesDelegate getTableInfoGameRulesDelegate() {
        return tableInfoGameRulesDelegate;
    }

    /**
     * Null: no warning.
     */
    public String getBuyinAutoPostBlindWarning() {
        return buyinAutoPostBlindWarning;
    }
}

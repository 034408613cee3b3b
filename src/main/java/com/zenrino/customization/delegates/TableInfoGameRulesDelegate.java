package com.zenrino.customization.delegates;

import com.zenrino.context.AppContext;
import com.zenrino.poker.manager.IGameTableEntry;

/**
 * Opens the game rules of a table from the table menu.
 */
public interface TableInfoGameRulesDelegate {

    void performAction(AppContext appContext, IGameTableEntry gameTableEntry);
}

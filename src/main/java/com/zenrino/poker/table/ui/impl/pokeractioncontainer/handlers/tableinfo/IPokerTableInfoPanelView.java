package com.zenrino.poker.table.ui.impl.pokeractioncontainer.handlers.tableinfo;

import com.zenrino.lobby.vo.MtctCategory;
import com.zenrino.poker.table.ui.impl.pokeractioncontainer.handlers.IPokerActionView;
import com.zenrino.poker.tableinfo.container.ITableInfoMenuContainer;

/**
 * Holds the table menus, one per game category (cash, SNG, spins, MTT).
 */
public interface IPokerTableInfoPanelView extends IPokerActionView {

    ITableInfoMenuContainer menuContainer(MtctCategory gameType);

    void makeVisibleMenuContainer(MtctCategory gameType, boolean visible);

    void isMenuInPortrait(boolean isPortrait);
}

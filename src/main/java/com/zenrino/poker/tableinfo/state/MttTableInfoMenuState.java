package com.zenrino.poker.tableinfo.state;

import com.zenrino.context.settings.vo.app.GameSettingsVo;
import com.zenrino.poker.manager.IGameTableEntry;
import com.zenrino.regulations.IRegulationIconsView;

/**
 * Table menu of a multi-table tournament: the sit and go menu (players and tables tabs).
 */
public class MttTableInfoMenuState extends SngTableInfoMenuState {

    public MttTableInfoMenuState(GameSettingsVo gameSettingsVo, IRegulationIconsView.Listener listener, IGameTableEntry entry) {
        super(gameSettingsVo, listener, entry);
    }
}

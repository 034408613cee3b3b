/*
 * Poker variant of the table info menu state: it supplies a poker-specific info tab state and
 * fills it from a table info data object. It can also open the menu straight onto the game rules
 * tab.
 */
package com.zenrino.poker.tableinfo.state;

import com.zenrino.context.settings.vo.app.GameSettingsVo;
import com.zenrino.poker.common.proposals.state.vo.BaseTableInfoDataVo;
import com.zenrino.poker.manager.IGameTableEntry;
import com.zenrino.poker.tableinfo.ids.TableInfoMenuItemTag;
import com.zenrino.poker.tableinfo.ids.TableInfoTabMenuItemTag;
import com.zenrino.regulations.IRegulationIconsView;

public class PokerTableInfoMenuState extends TableInfoMenuState {

    IRegulationIconsView.Listener regIconListener;

	public PokerTableInfoMenuState(GameSettingsVo gameSettingsVo, IRegulationIconsView.Listener listener, IGameTableEntry _gameTableEntry) {
		super(gameSettingsVo, listener, _gameTableEntry);
        this.regIconListener = listener;
	}

    @Override
    protected ITableInfoTabMenuState createInfoState(IRegulationIconsView.Listener listener) {
        // pokerInfoState() casts infoState to this type, so that cast holds only when infoState
        // was created by this factory.
        return new PokerTableinfoForTabsMenuState(listener);
    }

    protected PokerTableinfoForTabsMenuState pokerInfoState() {
        return (PokerTableinfoForTabsMenuState) infoState;
    }

	public void setData(BaseTableInfoDataVo data, String _titleStr, boolean showGameRules) {
		pokerInfoState().setData(data.tableName, data.tableId, _titleStr, data.history, data.currencyRate, data.tableExtraInfoDataVo, data.gameType);

		// The steps must run in this order: open the menu, select the INFO item, then move the
		// info tabs from the summary entry to the game rules entry.
		if (showGameRules) {
            onOpenButtonPressed();
            itemButtonPressed(TableInfoMenuItemTag.INFO.getId());
            container.infoContainer().switchToItem(TableInfoTabMenuItemTag.SUMMARYDUMMY.getId(), TableInfoTabMenuItemTag.GAMERULES.getId());
        }
	}

}

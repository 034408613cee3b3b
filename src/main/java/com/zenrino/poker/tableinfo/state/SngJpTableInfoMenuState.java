/*
 * Builds the spins table menu on top of TableInfoMenuState, using a tabbed info page with an extra
 * prizes tab. setData fills summary and history through the info page's own setData, then writes
 * the prizes tab text from the total prize, bounty amount and prize entries. Opening the game
 * rules view does nothing on this menu.
 */
package com.zenrino.poker.tableinfo.state;

import com.zenrino.context.settings.vo.app.GameSettingsVo;
import com.zenrino.poker.common.proposals.state.vo.TableExtraInfoDataVo;
import com.zenrino.poker.manager.IGameTableEntry;
import com.zenrino.poker.tableinfo.ids.TableInfoTabMenuItemTag;
import com.zenrino.regulations.IRegulationIconsView;
import com.zenrino.resources.RR_basepokerapp;
import com.zenrino.resources.ResourcesManager;

/**
 * Table menu of a spins (SNG jackpot) table: the info page adds a prizes tab.
 */
public class SngJpTableInfoMenuState extends TableInfoMenuState {

    public SngJpTableInfoMenuState(GameSettingsVo gameSettingsVo, IRegulationIconsView.Listener listener, IGameTableEntry entry) {
        super(gameSettingsVo, listener, entry);
        // Runs after super, so infoState must already be set when super returns; PRIZES lands
        // after summary, rules and history.
        tabsState().addTab(TableInfoTabMenuItemTag.PRIZES.getId(), ResourcesManager.getString(RR_basepokerapp.string.ingame_menu_tables_tab_prizes));
    }

    @Override
    protected ITableInfoTabMenuState createInfoState(IRegulationIconsView.Listener rulesViewListener) {
        return new PokerTableinfoForTabsMenuState(rulesViewListener);
    }

    /**
     * The cast succeeds only while infoState is a PokerTableinfoForTabsMenuState, such as the one
     * createInfoState returns.
     */
    private PokerTableinfoForTabsMenuState tabsState() {
        return (PokerTableinfoForTabsMenuState) infoState;
    }

    /** Spins data: table, total prize, bounty and prize list, history. */
    public void setData(int tableId, String tableName, Object totalPrize, Object bountyAmount, Object prizes,
                        String history, String currencyRate, TableExtraInfoDataVo extraInfo) {
        // No title or game type is passed, so the summary holds name, id, rate and auth codes
        // only.
        tabsState().setData(tableName, tableId, null, history, currencyRate, extraInfo, null);
        StringBuilder prizeText = new StringBuilder();
        if (totalPrize != null) {
            prizeText.append(totalPrize);
        }
        if (bountyAmount != null) {
            prizeText.append('\n').append(bountyAmount);
        }
        if (prizes instanceof Iterable) {
            for (Object prize : (Iterable<?>) prizes) {
                prizeText.append('\n').append(prize);
            }
        } else if (prizes instanceof Object[]) {
            for (Object prize : (Object[]) prizes) {
                prizeText.append('\n').append(prize);
            }
        } else if (prizes != null) {
            prizeText.append('\n').append(prizes);
        }
        // Stored even while detached, so the prizes text appears once a container is attached.
        tabsState().setTabText(TableInfoTabMenuItemTag.PRIZES.getId(), prizeText.toString());
    }

    @Override
    public void onGamerulesViewrulesOpen() {
    }
}

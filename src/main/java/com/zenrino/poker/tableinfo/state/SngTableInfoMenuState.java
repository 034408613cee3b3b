/*
 * Builds the sit and go table menu on top of TableInfoMenuState, with a tabbed info page that adds
 * players and tables tabs and reports tab taps back here. Picking the tables or players tab makes
 * the matching paging state request its current page again, which reaches the listeners given by
 * setPageListeners. setData writes history and auth codes through the info page's setData, then
 * replaces the summary with one built from the tournament fields.
 */
package com.zenrino.poker.tableinfo.state;

import com.zenrino.context.settings.vo.app.GameSettingsVo;
import com.zenrino.lobby.vo.MtctCategory;
import com.zenrino.poker.common.proposals.state.vo.TableExtraInfoDataVo;
import com.zenrino.poker.manager.IGameTableEntry;
import com.zenrino.poker.tableinfo.ids.TableInfoTabMenuItemTag;
import com.zenrino.poker.tableinfo.state.tabs.TableInfoMenuPlayersTabState;
import com.zenrino.poker.tableinfo.state.tabs.TableInfoMenuTablesTabState;
import com.zenrino.regulations.IRegulationIconsView;
import com.zenrino.resources.RR_basepokerapp;
import com.zenrino.resources.ResourcesManager;

/**
 * Table menu of a sit and go (and, through MttTableInfoMenuState, of a multi-table tournament):
 * the info page adds players and tables tabs, whose pages are asked from the table when the tab
 * is opened.
 */
public class SngTableInfoMenuState extends TableInfoMenuState implements PokerTableinfoForTabsMenuState.TabSelectionListener {

    /**
     * Each paging state starts at page 1 and remembers the last page requested.
     */
    private final TableInfoMenuTablesTabState tablesTabState = new TableInfoMenuTablesTabState();
    private final TableInfoMenuPlayersTabState playersTabState = new TableInfoMenuPlayersTabState();

    public SngTableInfoMenuState(GameSettingsVo gameSettingsVo, IRegulationIconsView.Listener listener, IGameTableEntry entry) {
        super(gameSettingsVo, listener, entry);
        tabsState().addTab(TableInfoTabMenuItemTag.PLAYERS.getId(), ResourcesManager.getString(RR_basepokerapp.string.ingame_menu_mtt_tab_players));
        tabsState().addTab(TableInfoTabMenuItemTag.TABLES.getId(), ResourcesManager.getString(RR_basepokerapp.string.ingame_menu_tables_tab_title));
        // Registers this menu so tab taps reach onTabSelected; like addTab above it needs
        // infoState to exist once super returns.
        tabsState().setTabSelectionListener(this);
    }

    @Override
    protected ITableInfoTabMenuState createInfoState(IRegulationIconsView.Listener rulesViewListener) {
        return new PokerTableinfoForTabsMenuState(rulesViewListener);
    }

    /**
     * Protected so subclasses reach the info page; the cast fails unless infoState is a
     * PokerTableinfoForTabsMenuState.
     */
    protected PokerTableinfoForTabsMenuState tabsState() {
        return (PokerTableinfoForTabsMenuState) infoState;
    }

    public void setPageListeners(TableInfoMenuTablesTabState.TablesUpdatePageListener tablesListener,
                                 TableInfoMenuPlayersTabState.PlayersUpdatePageListener playersListener) {
        tablesTabState.setListener(tablesListener);
        playersTabState.setListener(playersListener);
    }

    /** Tournament data of the table: the summary, the history and (when given) the tournament info. */
    public void setData(Object tournamentData, String tableName, int tableId, String history, MtctCategory category,
                        String currencyRate, Object bountyType, Object multiDayData, Object flightedDayData,
                        TableExtraInfoDataVo extraInfo) {
        // Summary lines: "name #id", then category name, tournament data, bounty type, multi-day
        // and flighted-day data when non-null, then a non-empty rate; name Main, id 3 and only a
        // bounty type give "Main #3" with the bounty on a second line.
        StringBuilder summary = new StringBuilder();
        summary.append(tableName).append(" #").append(tableId);
        if (category != null) {
            summary.append('\n').append(category.name());
        }
        appendIfSet(summary, tournamentData);
        appendIfSet(summary, bountyType);
        appendIfSet(summary, multiDayData);
        appendIfSet(summary, flightedDayData);
        if (currencyRate != null && !currencyRate.isEmpty()) {
            summary.append('\n').append(currencyRate);
        }
        // This call also writes a summary of its own; the setTabText below must come after it so
        // the tournament summary replaces it.
        tabsState().setData(tableName, tableId, null, history, currencyRate, extraInfo, null);
        tabsState().setTabText(TableInfoTabMenuItemTag.SUMMARY.getId(), summary.toString());
    }

    /**
     * Null values add nothing, not even a line break.
     */
    protected static void appendIfSet(StringBuilder text, Object value) {
        if (value != null) {
            text.append('\n').append(value);
        }
    }

    @Override
    public void onTabSelected(int tabTag) {
        // Re-requests the stored page rather than page 1, so a tab opened again shows the same
        // page; other tags are ignored.
        if (tabTag == TableInfoTabMenuItemTag.TABLES.getId()) {
            tablesTabState.requestPage(tablesTabState.getPageNumber());
        } else if (tabTag == TableInfoTabMenuItemTag.PLAYERS.getId()) {
            playersTabState.requestPage(playersTabState.getPageNumber());
        }
    }

    @Override
    public void onGamerulesViewrulesOpen() {
        // Opening the rules view stores a null text for the game rules tab.
        tabsState().setTabText(TableInfoTabMenuItemTag.GAMERULES.getId(), null);
    }
}

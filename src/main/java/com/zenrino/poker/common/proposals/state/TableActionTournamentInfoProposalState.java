/*
 * Builds the info menu proposal of a tournament table from the tournament's lobby entry, the table
 * data and the pages chosen in its tables and players lists. The proposal is published already in
 * the constructor. It is rebuilt on history changes, extra data events, page changes and
 * reconnection. A page response first stores the page, then asks the TournamentInfoGetter for the
 * newest entry and rebuilds, so each page shows current data. registerHandlers follows the table's
 * connection: a null list shows the disconnected state, and a list arriving while disconnected
 * restores the default state.
 */
package com.zenrino.poker.common.proposals.state;

import com.zenrino.context.AppContext;
import com.zenrino.lobby.mtct.vo.PGMtctLobbyEntry;
import com.zenrino.pgbackend.impl.BaseMessageHandlerList;
import com.zenrino.poker.common.proposals.cooked.TableActionInfoTournamentProposal;
import com.zenrino.poker.common.proposals.state.vo.BaseTableInfoDataVo;
import com.zenrino.poker.mtct.manager.MtctBaseGameTableEntry;
import com.zenrino.poker.table.ui.ITableViewContainer;
import com.zenrino.poker.table.ui.proposal.ITableActionResponse;
import com.zenrino.poker.table.ui.proposal.TableActionProposalCenter;
import com.zenrino.poker.table.ui.proposal.TableProposalEventType;
import com.zenrino.utils.NumberFormatter;

/**
 * Info menu of a tournament table: the tournament's lobby data with the pages of its tables and
 * players lists. Paging asks the tournament data source for the latest data.
 */
public class TableActionTournamentInfoProposalState extends BaseTableActionTableInfoProposalState {

    /** Latest lobby data of a tournament (TournamentsManager provides it). */
    public interface TournamentInfoGetter {
        /**
         * May return null; refreshTournament then keeps the entry it already has.
         */
        PGMtctLobbyEntry getTournamentInfo(int mtctId);
    }

    private final TournamentInfoGetter infoGetter;
    /**
     * Replaced only by a non-null entry from the getter, so it stays the constructor's entry until
     * then.
     */
    private PGMtctLobbyEntry tournament;
    /**
     * Page numbers of the tables and players lists, 0 until a page response sets them.
     */
    private int tablesPage;
    private int playersPage;

    public TableActionTournamentInfoProposalState(AppContext appContext, Object owner, PGMtctLobbyEntry tournament,
                                                  String myUserName, NumberFormatter formatter, String currencyRate,
                                                  TableActionProposalCenter center, TournamentInfoGetter infoGetter,
                                                  ITableViewContainer tableView, MtctBaseGameTableEntry gameEntry) {
        // tournament must not be null: its id, name and category are read here, before any field
        // is set.
        super(appContext, owner, tournament.getMtctId(), tournament.getEntryName(), null, formatter, null,
                tournament.getMtctCategory(), appContext.sessionState().userSettings(), center);
        this.tournament = tournament;
        this.infoGetter = infoGetter;
        baseData.currencyRate = currencyRate;
        eventMask |= TableProposalEventType.TABLE_EXTRA_DATA_UPDATE.bit();
        // Publishes at once, so the menu exists before any event or response arrives.
        makeActiveProposal(getNewBaseData());
    }

    /** The handlers of the table now played (null when the table is left). */
    public void registerHandlers(BaseMessageHandlerList handlerList) {
        synchronized (grandLock) {
            this.handlerList = handlerList;
            if (handlerList == null) {
                showDisconnectedState();
            } else if (disconnected) {
                defaultState();
                makeActiveProposal(getNewBaseData());
            }
        }
    }

    private void refreshTournament() {
        if (infoGetter != null) {
            PGMtctLobbyEntry latest = infoGetter.getTournamentInfo(tournament.getMtctId());
            if (latest != null) {
                tournament = latest;
            }
        }
    }

    @Override
    protected void makeActiveProposal(BaseTableInfoDataVo data) {
        activeProposal = new TableActionInfoTournamentProposal(getStateId(), data, getButtonsCopy(), hideMenu,
                new TableActionInfoTournamentProposal.TournamentDataVo(tournament, tablesPage, playersPage),
                tournament.getBountyType(), null, tournament.getFlightedMttType(), center);
        center.putCookedProposal(activeProposal.getType(), activeProposal);
    }

    @Override
    protected void updateHistory(String historyString) {
        BaseTableInfoDataVo data = getNewBaseData();
        data.history = historyString;
        makeActiveProposal(data);
    }

    @Override
    public void handleProposalResponse(ITableActionResponse response) {
        // Responses to an earlier proposal are dropped, so a late page tap cannot change the page
        // of a menu that has been rebuilt since.
        if (response.originalProposal() != activeProposal) {
            return;
        }
        if (response instanceof TableActionInfoTournamentProposal.TablesPageResponse) {
            tablesPage = ((TableActionInfoTournamentProposal.TablesPageResponse) response).pageNumber;
            refreshTournament();
            makeActiveProposal(getNewBaseData());
        } else if (response instanceof TableActionInfoTournamentProposal.PlayersPageResponse) {
            playersPage = ((TableActionInfoTournamentProposal.PlayersPageResponse) response).pageNumber;
            refreshTournament();
            makeActiveProposal(getNewBaseData());
        } else {
            super.handleProposalResponse(response);
        }
    }

    @Override
    public void handleEvent(TableProposalEventType eventType, Object param) {
        if (eventType == TableProposalEventType.TABLE_EXTRA_DATA_UPDATE) {
            synchronized (grandLock) {
                // Stored in baseData for later rebuilds, and applied to this rebuild's copy as
                // well.
                baseData.tableExtraInfoDataVo.apply(param);
                if (activeProposal != null) {
                    BaseTableInfoDataVo data = getNewBaseData();
                    data.tableExtraInfoDataVo.apply(param);
                    makeActiveProposal(data);
                }
            }
            return;
        }
        super.handleEvent(eventType, param);
    }
}

/*
 * Holds what a tournament table's info menu shows beyond the base info data, and builds the
 * responses the menu sends back. The menu reads the tournament and its shown tables and players
 * page numbers from TournamentDataVo, plus the bounty type and the multi-day and flighted data.
 * Paging a list or opening rebuy / add-on produces a response object that carries this proposal
 * and, for paging, the requested page.
 */
package com.zenrino.poker.common.proposals.cooked;

import com.zenrino.lobby.mtct.vo.PGMtctLobbyEntry;
import com.zenrino.lobby.vo.FlightedMttType;
import com.zenrino.lobby.vo.MtctBountyType;
import com.zenrino.poker.common.proposals.state.vo.BaseTableInfoDataVo;
import com.zenrino.poker.tableinfo.vo.TableInfoMenuItem;

import java.util.Collection;

import messages.LSMultiDayWiseData;

/**
 * Info menu of a tournament table: adds the tournament's data (with the pages of its tables and
 * players lists), its bounty type and its multi-day / flighted details.
 */
public class TableActionInfoTournamentProposal extends BaseTableInfoProposal {

    /** The tournament as the menu shows it: lobby data and the list pages shown. */
    public static class TournamentDataVo {
        public final PGMtctLobbyEntry tournament;
        /**
         * Page numbers are stored as given; nothing in this class checks their range.
         */
        public final int tablesPage;
        public final int playersPage;

        public TournamentDataVo(PGMtctLobbyEntry tournament, int tablesPage, int playersPage) {
            this.tournament = tournament;
            this.tablesPage = tablesPage;
            this.playersPage = playersPage;
        }
    }

    private final TournamentDataVo tournamentDataVo;
    private final MtctBountyType mtctBountyType;
    private final LSMultiDayWiseData multiDayVo;
    private final FlightedMttType flightedDayVo;

    public TableActionInfoTournamentProposal(String stateId, BaseTableInfoDataVo baseData,
                                             Collection<TableInfoMenuItem> buttonStates, boolean hideMenu,
                                             TournamentDataVo tournamentDataVo, MtctBountyType mtctBountyType,
                                             LSMultiDayWiseData multiDayVo, FlightedMttType flightedDayVo,
                                             IResponseListener responseListener) {
        super(stateId, baseData, buttonStates, hideMenu, responseListener);
        this.tournamentDataVo = tournamentDataVo;
        this.mtctBountyType = mtctBountyType;
        this.multiDayVo = multiDayVo;
        this.flightedDayVo = flightedDayVo;
    }

    public TournamentDataVo getTournamentDataVo() {
        return tournamentDataVo;
    }

    public MtctBountyType getMtctBountyType() {
        return mtctBountyType;
    }

    public LSMultiDayWiseData getMultiDayVo() {
        return multiDayVo;
    }

    public FlightedMttType getFlightedDayVo() {
        return flightedDayVo;
    }

    /**
     * The requested page is passed through without any range check here, so it may differ from
     * tablesPage until the menu is rebuilt with new data.
     */
    public TablesPageResponse makeTablesResponse(int pageNumber) {
        return new TablesPageResponse(this, pageNumber);
    }

    /**
     * Same as the tables request, but for the players list; the page goes into PlayersPageResponse
     * unchanged.
     */
    public PlayersPageResponse makePlayersResponse(int pageNumber) {
        return new PlayersPageResponse(this, pageNumber);
    }

    /**
     * Carries nothing but the proposal, so its class alone tells it apart from the other
     * responses.
     */
    public RebuyAddonResponse makeRebuyAddonResponse() {
        return new RebuyAddonResponse(this);
    }

    /**
     * Response of a tables-list page request; pageNumber is the page asked for, not the one held
     * in TournamentDataVo.tablesPage.
     */
    public static class TablesPageResponse extends BaseResponse {
        public final int pageNumber;

        public TablesPageResponse(TableActionInfoTournamentProposal proposal, int pageNumber) {
            super(proposal);
            this.pageNumber = pageNumber;
        }
    }

    public static class PlayersPageResponse extends BaseResponse {
        public final int pageNumber;

        public PlayersPageResponse(TableActionInfoTournamentProposal proposal, int pageNumber) {
            super(proposal);
            this.pageNumber = pageNumber;
        }
    }

    public static class RebuyAddonResponse extends BaseResponse {
        public RebuyAddonResponse(TableActionInfoTournamentProposal proposal) {
            super(proposal);
        }
    }
}

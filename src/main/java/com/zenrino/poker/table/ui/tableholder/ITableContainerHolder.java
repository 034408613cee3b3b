/*
 * Declares the contract for a holder of table views: it hands out a view container for a game
 * table entry, takes it back, moves it between containers numbered by int id, and selects, shows
 * or updates views. It reports taps, swipes and menu actions back through the nested Listener,
 * which is registered with setListener. Implementations carry the container layout; this interface
 * only fixes the method shapes.
 */
package com.zenrino.poker.table.ui.tableholder;

import com.zenrino.poker.common.proposals.cooked.BaseTableInfoProposal;
import com.zenrino.poker.manager.IGameTableEntry;
import com.zenrino.poker.table.ui.ITableViewContainer;
import com.zenrino.poker.table.ui.impl.pokeractioncontainer.PokerActionTableContainer;
import com.zenrino.poker.vo.WebTableInfo;

import java.util.List;

public interface ITableContainerHolder {

    /**
     * These string keys share the tableActivity_ prefix. The container methods below take int ids,
     * not these strings.
     */
    public static final String CONTAINER_ID_BIGTABLE = "tableActivity_BigTable";
    public static final String CONTAINER_ID_MINITABLE = "tableActivity_MiniTable";
    public static final String CONTAINER_ID_RADIATOR_TABLES = "tableActivity_RadiatorTables";
    public static final String CONTAINER_ID_POKER_STATUS = "tableActivity_PokerStatus";
    public static final String CONTAINER_ID_DIALOGACTIONS = "tableActivity_DialogActions";
    public static final String CONTAINER_ID_POKER_SOUNDS = "tableActivity_PokerSounds";
    public static final String CONTAINER_ID_POKER_ACTIONS = "tableActivity_PokerActions";
    public static final String CONTAINER_ID_TABLE_INFO_MENU = "tableActivity_TableInfoMenu";

    /**
     * These callbacks flow from the holder to whoever registered through setListener. Several of
     * them pass the holder itself, so one listener can tell apart events from more than one
     * holder.
     */
    public interface Listener {
        void onTableSelectedInHolder(ITableContainerHolder tableContainerHolder, Object tableSelection);

        void onSwipeToNextTableInHolder(ITableContainerHolder tableContainerHolder);

        void onSwipeToPreviousTableInHolder(ITableContainerHolder tableContainerHolder);

        void onTIleClicked(int position);

        /**
         * This method is overloaded with a no-argument form, and onCashClicked is overloaded with
         * a boolean form, so a caller must pick the variant that matches what it knows.
         */
        void onTableMenuClicked(int tableId);

        void onTableMenuClicked();

        void onCashClicked();

        void onTournamentClicked();

		void onFastForwardClicked(boolean pressed);
		
        void onLeaveTableClicked(int tableId);

        void onSitInOutClicked(int sitInOut, int timeoutMoment);

        void onCashClicked(boolean status);

        void onSngClicked(boolean status);

        void onCasinoBlackJackClicked(int tableid, boolean isPressed);

        void closeWebTable(boolean isTileMode, IGameTableEntry table);

        void saveWebGameTableContainer(Object tableSelection);

        void onAddSameTableClicked(boolean isTileMode);

        void onRebuyTableClicked(int tableId);

        void addSelectionView(ITableContainerHolder holder);

        void casinoGameActive(boolean isActive, WebTableInfo entry);

        void onRewardSurfacingNudgeEnabled(boolean isEnabled);

        void onRewardSurfacingEnabled(boolean isEnabled);

        void updateActiveProposal(BaseTableInfoProposal activeProposal, PokerActionTableContainer mPokerActionTableContainer);

        void onAddSameTableClickedForPotrait(boolean mIsTileModeActive, int position);
    }

    /**
     * Returns a view container for the entry in the container named by the int containerId. This
     * is the same int id space that moveTable, showTable and setTableSelected use.
     */
    public abstract ITableViewContainer allocateTable(Object caller, IGameTableEntry table, int containerId);

    public abstract ITableViewContainer allocateWebView(Object caller, IGameTableEntry table);

    /**
     * Takes the same view-and-entry pair that allocateTable and allocateWebView return.
     */
    public abstract void returnTable(ITableViewContainer tableView, IGameTableEntry table);

    public abstract void moveTable(int containerSource, int containerDest, ITableViewContainer tableView, IGameTableEntry table);

    /**
     * Receives both a target container and view and a selected container and view. The doSwipe and
     * needShowLoading flags let one call also request a swipe and a loading state.
     */
    public abstract void setTableSelected(int targetContainer, ITableViewContainer targetTableView, int selectedContainerId, ITableViewContainer tableView, boolean isTableSelected, boolean doSwipe, boolean needShowLoading, IGameTableEntry table);

    public abstract void showTable(int containerId, ITableViewContainer tableView);

    public abstract void changeMiniTableIcon(int opponentTableIcon, ITableViewContainer tableView);

    public abstract void setListener(Listener listener);

    public abstract String getHolderId();

    public abstract boolean supportOneTableOnly();

    /**
     * Passes the tile-mode flag, the entries to choose among and the container id a tile proposal
     * came from, all in one call.
     */
    public abstract void isTileViewSelected(boolean isTileMode, List<TableContainerHolderManager.GameTableEntryVo> chooseTableEntries, int tileProposalSourceContainer);

    public abstract void showAddSameTableButton(int containerId, boolean isVisible);

}

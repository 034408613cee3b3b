/*
 * Base class for table holders that handle only some of the holder calls. Every call is accepted
 * and does nothing, allocation returns null, and setListener stores the listener in holderListener
 * for subclasses. A subclass overrides the calls it needs and must supply getHolderId.
 */
package com.zenrino.poker.table.ui.tableholder;

import com.zenrino.poker.manager.IGameTableEntry;
import com.zenrino.poker.table.ui.ITableViewContainer;

import java.util.List;

/**
 * Base for table holders that only care about some of the holder calls: every call is answered
 * without effect, the listener is kept, and a holder serves many tables unless it says otherwise.
 */
public abstract class TableContainerHolderAdapter implements ITableContainerHolder {

    /**
     * Protected so that subclasses can report to the listener given through setListener.
     */
    protected Listener holderListener;

    @Override
    public ITableViewContainer allocateTable(Object caller, IGameTableEntry table, int containerId) {
        // Returns null: this holder hands out no container unless a subclass overrides the call.
        return null;
    }

    @Override
    public ITableViewContainer allocateWebView(Object caller, IGameTableEntry table) {
        return null;
    }

    @Override
    public void returnTable(ITableViewContainer tableView, IGameTableEntry table) {
    }

    @Override
    public void moveTable(int containerSource, int containerDest, ITableViewContainer tableView, IGameTableEntry table) {
    }

    @Override
    public void setTableSelected(int targetContainer, ITableViewContainer targetTableView, int selectedContainerId,
                                 ITableViewContainer tableView, boolean isTableSelected, boolean doSwipe,
                                 boolean needShowLoading, IGameTableEntry table) {
    }

    @Override
    public void showTable(int containerId, ITableViewContainer tableView) {
    }

    @Override
    public void changeMiniTableIcon(int opponentTableIcon, ITableViewContainer tableView) {
    }

    @Override
    public void setListener(Listener listener) {
        this.holderListener = listener;
    }

    /**
     * Declared abstract again so that every concrete holder must give its own id.
     */
    @Override
    public abstract String getHolderId();

    @Override
    public boolean supportOneTableOnly() {
        // By default a holder accepts more than one table; a subclass returns true to limit itself
        // to one.
        return false;
    }

    @Override
    public void isTileViewSelected(boolean isTileMode, List<TableContainerHolderManager.GameTableEntryVo> chooseTableEntries,
                                   int tileProposalSourceContainer) {
    }

    @Override
    public void showAddSameTableButton(int containerId, boolean isVisible) {
    }
}

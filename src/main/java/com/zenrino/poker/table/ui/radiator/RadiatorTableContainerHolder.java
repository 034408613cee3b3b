package com.zenrino.poker.table.ui.radiator;

import com.zenrino.poker.manager.IGameTableEntry;
import com.zenrino.poker.table.ui.ITableViewContainer;
import com.zenrino.poker.table.ui.impl.TableViewContainerAdapter;
import com.zenrino.poker.table.ui.proposal.ITableActionProposal;
import com.zenrino.poker.table.ui.proposal.TableProposalUtils;
import com.zenrino.poker.table.ui.tableholder.ITableContainerHolder;
import com.zenrino.poker.table.ui.tableholder.TableContainerHolderAdapter;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The table radiator: a button showing how many tables are open and whether one of them waits
 * for the user (a proposal with a timer, such as the own turn). It follows every open table
 * through a small table container of its own.
 */
public class RadiatorTableContainerHolder extends TableContainerHolderAdapter {

    /** The radiator button. */
    public interface IRadiatorView {
        void setListener(Listener listener);

        void setTableCount(int count);

        void setTimeCriticalAction(boolean waiting);
    }

    public interface Listener {
        void onRadiatorClick(IRadiatorView view);
    }

    /** Follows one table: only whether a timed proposal is open. */
    private class RadiatorTableContainer extends TableViewContainerAdapter {
        boolean waiting;

        @Override
        public void proposeUserAction(ITableActionProposal[] proposals) {
            waiting = TableProposalUtils.findProposalFromList(TableProposalUtils.PROPOSAL_WITH_TIMER, proposals) != null;
            refresh();
        }

        @Override
        public void makeTableEmpty() {
            waiting = false;
            refresh();
        }
    }

    private final IRadiatorView view;
    private final Map<IGameTableEntry, RadiatorTableContainer> tables = new LinkedHashMap<IGameTableEntry, RadiatorTableContainer>();

    public RadiatorTableContainerHolder(IRadiatorView view) {
        this.view = view;
        refresh();
    }

    public IRadiatorView getView() {
        return view;
    }

    @Override
    public String getHolderId() {
        return ITableContainerHolder.CONTAINER_ID_RADIATOR_TABLES;
    }

    @Override
    public ITableViewContainer allocateTable(Object caller, IGameTableEntry table, int containerId) {
        RadiatorTableContainer container = tables.get(table);
        if (container == null) {
            container = new RadiatorTableContainer();
            tables.put(table, container);
        }
        refresh();
        return container;
    }

    @Override
    public void returnTable(ITableViewContainer tableView, IGameTableEntry table) {
        tables.remove(table);
        refresh();
    }

    private void refresh() {
        if (view == null) {
            return;
        }
        boolean waiting = false;
        for (RadiatorTableContainer container : tables.values()) {
            waiting |= container.waiting;
        }
        view.setTableCount(tables.size());
        view.setTimeCriticalAction(waiting);
    }
}

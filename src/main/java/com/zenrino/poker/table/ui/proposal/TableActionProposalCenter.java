package com.zenrino.poker.table.ui.proposal;

import com.zenrino.poker.manager.IGameTableEntry;
import com.zenrino.poker.table.ui.ITableViewContainer;

import java.util.ArrayList;
import java.util.List;

/**
 * Hub of one table's proposals. Proposal states attach here, put their cooked proposals (one slot
 * per proposal type) and hear the table events their mask names; the answers to proposals come
 * back here and go to the state that made the proposal. Every change of the proposals is pushed to
 * the table view as a fresh array.
 */
public class TableActionProposalCenter implements ITableActionProposal.IResponseListener {

    private final Object lock;
    private final IGameTableEntry gameTableEntry;
    private final ITableViewContainer tableView;
    private final List<ITableActionProposalState> states = new ArrayList<ITableActionProposalState>();
    private final ITableActionProposal[] cookedProposals = new ITableActionProposal[TableActionProposalType.values().length];

    public TableActionProposalCenter(Object lock, IGameTableEntry gameTableEntry, ITableViewContainer tableView) {
        this.lock = lock != null ? lock : new Object();
        this.gameTableEntry = gameTableEntry;
        this.tableView = tableView;
    }

    public IGameTableEntry getGameTableEntry() {
        return gameTableEntry;
    }

    public void addProposalState(ITableActionProposalState state) {
        if (state == null) {
            return;
        }
        synchronized (lock) {
            if (states.contains(state)) {
                return;
            }
            states.add(state);
        }
        state.onAttached(this);
    }

    public void removeProposalState(ITableActionProposalState state) {
        if (state == null) {
            return;
        }
        boolean removed;
        synchronized (lock) {
            removed = states.remove(state);
        }
        if (removed) {
            state.onDetached();
        }
    }

    /** Sets (or clears, with null) the proposal of a type and publishes all proposals. */
    public void putCookedProposal(TableActionProposalType type, ITableActionProposal proposal) {
        ITableActionProposal[] snapshot;
        synchronized (lock) {
            if (cookedProposals[type.ordinal()] == proposal) {
                return;
            }
            cookedProposals[type.ordinal()] = proposal;
            snapshot = cookedProposals.clone();
        }
        if (tableView != null) {
            tableView.proposeUserAction(snapshot);
        }
    }

    /** A copy of the proposals, indexed by the ordinal of their type. */
    public ITableActionProposal[] getAllCookedProposal() {
        synchronized (lock) {
            return cookedProposals.clone();
        }
    }

    /** Passes an event to every state (other than the sender) whose mask names it. */
    public void handleEvent(Object sender, TableProposalEventType eventType, Object eventData) {
        List<ITableActionProposalState> receivers;
        synchronized (lock) {
            receivers = new ArrayList<ITableActionProposalState>(states);
        }
        long bit = eventType.bit();
        for (ITableActionProposalState state : receivers) {
            if (state == sender || (state.eventMask() & bit) == 0) {
                continue;
            }
            // a state may have been removed by an earlier receiver
            boolean attached;
            synchronized (lock) {
                attached = states.contains(state);
            }
            if (attached) {
                state.handleEvent(eventType, eventData);
            }
        }
    }

    /**
     * Routes the answer to the state that made the proposal (by state id). When no attached state
     * carries that id, every state hears it; the states match answers to their own proposals.
     */
    @Override
    public void handleTableActionResponse(ITableActionResponse response) {
        if (response == null || response.originalProposal() == null) {
            return;
        }
        String stateId = response.originalProposal().getStateId();
        List<ITableActionProposalState> receivers = new ArrayList<ITableActionProposalState>();
        synchronized (lock) {
            for (ITableActionProposalState state : states) {
                if (stateId != null && stateId.equals(state.getStateId())) {
                    receivers.add(state);
                }
            }
            if (receivers.isEmpty()) {
                receivers.addAll(states);
            }
        }
        for (ITableActionProposalState state : receivers) {
            state.handleProposalResponse(response);
        }
    }
}

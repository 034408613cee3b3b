package com.zenrino.poker.common.proposals.state;

import com.zenrino.context.AppContext;
import com.zenrino.pgbackend.impl.BaseMessageHandlerList;
import com.zenrino.poker.table.ui.proposal.ITableActionResponse;
import com.zenrino.poker.table.ui.proposal.TableActionProposalCenter;

/**
 * A proposal state made of inner states (StateElement): only the active one publishes proposals
 * and hears the responses. Switching exits the old element and enters the new one under the
 * guard (the lock of the table).
 */
public abstract class BaseTableActionStateMachine extends BaseTableActionProposalState {

    protected final Object guard;
    protected StateElement activeState;

    public BaseTableActionStateMachine(String stateId, AppContext appContext, Object guard,
                                       TableActionProposalCenter center, BaseMessageHandlerList handlerList) {
        super(stateId, appContext, guard, center, handlerList);
        this.guard = grandLock;
    }

    /**
     * Leaves "from" and enters "to" (null leaves the machine idle). Ignored when "from" is not
     * the active element.
     */
    protected void switchToState(StateElement from, StateElement to) {
        synchronized (guard) {
            if (from != activeState) {
                return;
            }
            if (activeState != null) {
                activeState.exit();
            }
            activeState = to;
            if (activeState != null) {
                activeState.enter();
            }
        }
    }

    /** Switches from whatever element is active. */
    protected void switchToState(StateElement to) {
        synchronized (guard) {
            switchToState(activeState, to);
        }
    }

    @Override
    public void onDetached() {
        switchToState(null);
    }

    @Override
    public void handleProposalResponse(ITableActionResponse response) {
        synchronized (guard) {
            if (activeState != null) {
                activeState.handleProposalResponse(response);
            }
        }
    }

    public abstract class StateElement {
        public abstract void enter();

        public abstract void exit();

        public void handleProposalResponse(ITableActionResponse response) {
        }
    }
}

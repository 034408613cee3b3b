package com.zenrino.poker.common.proposals.state;

import com.zenrino.app.BaseApplicationController;
import com.zenrino.context.AppContext;
import com.zenrino.pgbackend.impl.BaseMessageHandlerList;
import com.zenrino.poker.table.ui.proposal.ITableActionProposalState;
import com.zenrino.poker.table.ui.proposal.ITableActionResponse;
import com.zenrino.poker.table.ui.proposal.TableActionProposalCenter;
import com.zenrino.poker.table.ui.proposal.TableProposalEventType;
import com.zenrino.utils.LoggerD;

/**
 * Base of the proposal states of a table: keeps the state id, the proposal center it is attached
 * to, the lock shared with its table entry (grandLock), the message handlers of the table and the
 * mask of the events it wants. Subclasses put their cooked proposals into the center.
 */
public abstract class BaseTableActionProposalState implements ITableActionProposalState {

    protected final LoggerD.Log log = LoggerD.getLogger(getClass().getSimpleName());

    private final String stateId;
    protected final AppContext appContext;
    protected final Object grandLock;
    protected TableActionProposalCenter center;
    protected BaseMessageHandlerList handlerList;
    protected long eventMask = 0;

    public BaseTableActionProposalState(String stateId, Object owner) {
        this(stateId, BaseApplicationController.instance().appContext(), owner, null, null);
    }

    public BaseTableActionProposalState(String stateId, AppContext appContext, Object owner, TableActionProposalCenter center) {
        this(stateId, appContext, owner, center, null);
    }

    public BaseTableActionProposalState(String stateId, AppContext appContext, Object owner, TableActionProposalCenter center,
                                        BaseMessageHandlerList handlerList) {
        this.stateId = stateId;
        this.appContext = appContext;
        this.grandLock = owner != null ? owner : new Object();
        this.center = center;
        this.handlerList = handlerList;
    }

    @Override
    public String getStateId() {
        return stateId;
    }

    @Override
    public long eventMask() {
        return eventMask;
    }

    @Override
    public void onAttached(TableActionProposalCenter center) {
        this.center = center;
    }

    @Override
    public void onDetached() {
    }

    @Override
    public void handleEvent(TableProposalEventType eventType, Object eventData) {
    }

    @Override
    public void handleProposalResponse(ITableActionResponse response) {
    }
}

package com.zenrino.poker.common.proposals.state;

import com.zenrino.context.AppContext;
import com.zenrino.pgbackend.impl.BaseMessageHandlerList;
import com.zenrino.poker.common.proposals.cooked.ShowPlayNowProposal;
import com.zenrino.poker.table.ui.proposal.ITableActionResponse;
import com.zenrino.poker.table.ui.proposal.TableActionProposalCenter;
import com.zenrino.poker.table.ui.proposal.TableActionProposalType;

import messages.ShowPlayNow;

/**
 * Answers the "play now" button the table shows when the server offers it (the proposal is made
 * by the table controller under this state's id): the player's tap is sent back to the server
 * and the button goes away.
 */
public class ShowPlayNowProposalState extends BaseTableActionProposalState {

    public static final String STATE_ID = "showPlayNowProposalState";

    public ShowPlayNowProposalState(AppContext appContext, Object owner, TableActionProposalCenter center,
                                    BaseMessageHandlerList handlerList) {
        super(STATE_ID, appContext, owner, center, handlerList);
    }

    @Override
    public void handleProposalResponse(ITableActionResponse response) {
        if (!(response instanceof ShowPlayNowProposal.ShowPlayNowResponse)) {
            return;
        }
        synchronized (grandLock) {
            if (handlerList != null) {
                handlerList.send(new ShowPlayNow(true));
            }
            center.putCookedProposal(TableActionProposalType.SHOW_PLAY_NOW, null);
        }
    }

    @Override
    public void onDetached() {
        center.putCookedProposal(TableActionProposalType.SHOW_PLAY_NOW, null);
    }
}

/*
 * Turns a rabbit-hunt response from the table UI into a request sent through PortRabbitHuntHelper,
 * which is built from the message handler list and the table controller. Attach, detach and table
 * events do nothing, so this state publishes no proposal itself and acts only on responses.
 */
package com.zenrino.poker.common.proposals.state;

import com.zenrino.context.AppContext;
import com.zenrino.pgbackend.impl.BaseMessageHandlerList;
import com.zenrino.poker.common.proposals.cooked.PortRabbitHuntProposal;
import com.zenrino.poker.common.proposals.pg.PortRabbitHuntHelper;
import com.zenrino.poker.table.controller.BaseTableController;
import com.zenrino.poker.table.ui.proposal.ITableActionResponse;
import com.zenrino.poker.table.ui.proposal.TableActionProposalCenter;
import com.zenrino.poker.table.ui.proposal.TableProposalEventType;
import com.zenrino.utils.LoggerD;

public class PortRabbitHuntProposalState extends BaseTableActionProposalState {

    public static final String STATE_ID = "PortRabbitHuntProposalState";
    private PortRabbitHuntHelper portRabbitHuntHelper;

    public PortRabbitHuntProposalState(AppContext wrapper, Object owner, TableActionProposalCenter proposalCenter,
                                       BaseMessageHandlerList messageHandlerList, BaseTableController tableController) {
        // STATE_ID is the id given to the superclass, one fixed id with no table number in it.
        super(STATE_ID, wrapper, owner, proposalCenter, messageHandlerList);
        portRabbitHuntHelper  = new PortRabbitHuntHelper(messageHandlerList, tableController);
    }

    @Override
    public void onAttached(TableActionProposalCenter center) {

    }

    @Override
    public void onDetached() {

    }

    @Override
    public void handleEvent(TableProposalEventType eventType, Object param) {

    }

    @Override
    public void handleProposalResponse(ITableActionResponse response) {
        // Other response types are ignored; the hand id is passed on unchanged to reqEnableRabbit,
        // with no check for null.
        if (response instanceof PortRabbitHuntProposal.PortRabbitHuntResponse) {

            LoggerD.d("RABBIT PortRabbitHuntProposalState portRabbitHunt");
            PortRabbitHuntProposal.PortRabbitHuntResponse portHuntResponse = (PortRabbitHuntProposal.PortRabbitHuntResponse) response;
            String handId = portHuntResponse.getHandId();

            portRabbitHuntHelper.reqEnableRabbit(handId);
        }

    }
}

/*
 * Server-message handler that turns each ITMInformation message into a TABLE_EXTRA_DATA_UPDATE
 * event on the proposal center. Apart from the center reference it keeps no state between
 * messages.
 */
package com.zenrino.poker.common.proposals.pg;

import com.zenrino.context.AppContext;
import com.zenrino.pgbackend.impl.BaseMessageHandlerList;
import com.zenrino.pgbackend.impl.BaseMessagesHandler;
import com.zenrino.pgbackend.impl.MessageHandlerTag;
import com.zenrino.poker.common.proposals.state.vo.TableExtraInfoDataVo;
import com.zenrino.poker.table.ui.proposal.TableActionProposalCenter;
import com.zenrino.poker.table.ui.proposal.TableProposalEventType;

import messages.ITMInformation;

/**
 * Passes the table's extra data from the server (in-the-money prizes) to the proposal states as
 * TABLE_EXTRA_DATA_UPDATE.
 */
public class PGCommonExtraDataTableMessageHandler extends BaseMessagesHandler {

    private final TableActionProposalCenter center;

    public PGCommonExtraDataTableMessageHandler(AppContext appContext, BaseMessageHandlerList handlerList,
                                                TableActionProposalCenter center) {
        super(handlerList);
        this.center = center;
    }

    @MessageHandlerTag
    void onItmInformation(ITMInformation msg) {
        // Each message yields a fresh ItmVo with the current prize, the rank of the next prize and
        // that prize's amount, passed as read with no conversion; this handler is named as the
        // event source.
        center.handleEvent(this, TableProposalEventType.TABLE_EXTRA_DATA_UPDATE,
                new TableExtraInfoDataVo.ItmVo(msg.getPrizeAmount(), msg.getNextPrizeRank(), msg.getNextPrizeAmount()));
    }
}

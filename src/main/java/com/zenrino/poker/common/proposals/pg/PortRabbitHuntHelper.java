/*
 * Sends a rabbit-hunt request for a hand. The hand id string is parsed as a long game id and sent
 * as ReqEnableRabbit.
 */
package com.zenrino.poker.common.proposals.pg;

import com.zenrino.pgbackend.impl.BaseMessageHandlerList;
import com.zenrino.pgbackend.impl.BaseMessagesHandler;
import com.zenrino.poker.table.controller.BaseTableController;
import com.zenrino.utils.LoggerD;

import messages.ReqEnableRabbit;

/**
 * Asks the server to show the rabbit-hunt cards of a hand.
 */
public class PortRabbitHuntHelper extends BaseMessagesHandler {

    private final BaseTableController tableController;

    public PortRabbitHuntHelper(BaseMessageHandlerList handlerList, BaseTableController tableController) {
        super(handlerList);
        this.tableController = tableController;
    }

    /**
     * The id must be a decimal long: "12345" sends game id 12345. An empty or non-numeric id is
     * only logged and nothing is sent.
     */
    public void reqEnableRabbit(String handId) {
        long gameId;
        try {
            gameId = Long.parseLong(handId);
        } catch (NumberFormatException e) {
            LoggerD.e("rabbit hunt: hand id is not a number: " + handId);
            return;
        }
        send(new ReqEnableRabbit(gameId));
    }
}

/*
 * Forwards each CloseTable message to the callback as the message's table id and its text. The
 * table id goes into the parameter named reason. Unlike the cash listener's callback, this one
 * takes no trailing extra value.
 */
package com.zenrino.poker.common.pg;

import com.zenrino.context.AppContext;
import com.zenrino.pgbackend.impl.BaseMessageHandlerList;
import com.zenrino.pgbackend.impl.BaseMessagesHandler;
import com.zenrino.pgbackend.impl.MessageHandlerTag;

import messages.CloseTable;

/**
 * Hears the server close the table a fast-forward entry plays at.
 */
public class PGPoolCloseTableListener extends BaseMessagesHandler {

    public interface Callback {
        void onRequestCloseTable(PGPoolCloseTableListener host, int reason, String text);
    }

    private final AppContext appContext;
    private final Callback callback;

    public PGPoolCloseTableListener(AppContext appContext, BaseMessageHandlerList handlerList, Callback callback) {
        super(handlerList);
        this.appContext = appContext;
        this.callback = callback;
    }

    @MessageHandlerTag
    private void onCloseTable(CloseTable message) {
        // A null callback means the message is ignored.
        if (callback != null) {
            // getTableId() fills the reason argument, so a receiver reading reason gets the table
            // id.
            callback.onRequestCloseTable(this, message.getTableId(), message.getMessage());
        }
    }
}

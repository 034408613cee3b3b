package com.zenrino.poker.common.pg;

import com.zenrino.context.AppContext;
import com.zenrino.pgbackend.impl.BaseMessageHandlerList;
import com.zenrino.pgbackend.impl.BaseMessagesHandler;
import com.zenrino.pgbackend.impl.MessageHandlerTag;

import messages.CloseTable;

/**
 * Hears the server close a tournament table (the tournament was cancelled or ended for the
 * player) and tells the joined state.
 */
public class PGCloseTableListener extends BaseMessagesHandler {

    public interface Callback {
        void onRequestCloseTable(PGCloseTableListener source, int code, String description, int extra);
    }

    private final AppContext appContext;
    private final Callback callback;

    public PGCloseTableListener(AppContext appContext, BaseMessageHandlerList handlerList, Callback callback) {
        super(handlerList);
        this.appContext = appContext;
        this.callback = callback;
    }

    @MessageHandlerTag
    private void onCloseTable(CloseTable message) {
        if (callback != null) {
            callback.onRequestCloseTable(this, message.getTableId(), message.getMessage(), 0);
        }
    }
}

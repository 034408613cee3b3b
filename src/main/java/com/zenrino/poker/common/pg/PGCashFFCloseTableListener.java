/*
 * Turns each CloseTable message handled here into one callback call that passes on only the
 * message text. The handler list goes straight to the base class constructor. The request id and
 * result the callback receives are always 0, so a receiver can tell one close from another only by
 * the text.
 */
package com.zenrino.poker.common.pg;

import com.zenrino.context.AppContext;
import com.zenrino.pgbackend.impl.BaseMessageHandlerList;
import com.zenrino.pgbackend.impl.BaseMessagesHandler;
import com.zenrino.pgbackend.impl.MessageHandlerTag;

import messages.CloseTable;

/**
 * Hears the server close a cash table and hands its message to the joined state.
 */
public class PGCashFFCloseTableListener extends BaseMessagesHandler {

    public interface Callback {
        void onRequestCloseTable(PGCashFFCloseTableListener listener, int cashierRequestId, String message, int result);
    }

    private final AppContext appContext;
    private final Callback callback;

    public PGCashFFCloseTableListener(AppContext appContext, BaseMessageHandlerList handlerList, Callback callback) {
        super(handlerList);
        this.appContext = appContext;
        this.callback = callback;
    }

    @MessageHandlerTag
    private void onCloseTable(CloseTable message) {
        // With no callback set, the close message is dropped.
        if (callback != null) {
            callback.onRequestCloseTable(this, 0, message.getMessage(), 0);
        }
    }
}

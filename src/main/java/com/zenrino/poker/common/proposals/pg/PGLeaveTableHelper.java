package com.zenrino.poker.common.proposals.pg;

import com.zenrino.pgbackend.impl.BaseMessageHandlerList;
import com.zenrino.pgbackend.impl.BaseMessagesHandler;
import com.zenrino.pgbackend.impl.MessageHandlerTag;

import messages.HUEvenGame;

/**
 * Hears what the leave-table confirmation depends on: whether a heads-up game is even (HUEvenGame).
 */
public class PGLeaveTableHelper extends BaseMessagesHandler {

    public interface Listener {
        void onHUEvenGame(boolean evenGame);
    }

    private Listener listener;

    public PGLeaveTableHelper(BaseMessageHandlerList handlerList, Listener listener) {
        super(handlerList);
        this.listener = listener;
    }

    /** Stops listening: leaves the handler list and drops the listener. */
    public void cancel() {
        listener = null;
        if (handlerList != null) {
            handlerList.removeHandler(this);
        }
    }

    @MessageHandlerTag
    void onHUEvenGame(HUEvenGame msg) {
        Listener l = listener;
        if (l != null) {
            l.onHUEvenGame(msg.getEvenGame());
        }
    }
}

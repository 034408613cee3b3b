package com.zenrino.poker.pg.handlers.cashtable;

import messages.ShowCards;

/**
 * The last cards shown down at any table, kept for the views that replay the showdown.
 */
public final class ShowVo {

    private static volatile ShowCards sMessage;

    private ShowVo() {
    }

    public static void setsMessage(ShowCards message) {
        sMessage = message;
    }

    public static ShowCards getsMessage() {
        return sMessage;
    }
}

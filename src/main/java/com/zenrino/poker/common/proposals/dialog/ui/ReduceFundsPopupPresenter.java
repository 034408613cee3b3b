package com.zenrino.poker.common.proposals.dialog.ui;

import com.zenrino.ui.dialog.impl.DialogIdTag;
import com.zenrino.ui.dialog.shelf.BasicMessagePopupPresenter;

/**
 * The reduce-funds yes / no popup of a cash table ("IntialCashReduceFundsView"); Portrait is the
 * one of portrait tables ("PortIntialCashReduceFundsView").
 */
@DialogIdTag("IntialCashReduceFundsView")
public class ReduceFundsPopupPresenter extends BasicMessagePopupPresenter {

    public ReduceFundsPopupPresenter(String title, String body, String yesTitle, String noTitle, Listener listener) {
        super(0, 1000, null, title, body, null, yesTitle, noTitle, null, false, listener);
    }

    @DialogIdTag("PortIntialCashReduceFundsView")
    public static class Portrait extends ReduceFundsPopupPresenter {
        public Portrait(String title, String body, String yesTitle, String noTitle, Listener listener) {
            super(title, body, yesTitle, noTitle, listener);
        }
    }
}

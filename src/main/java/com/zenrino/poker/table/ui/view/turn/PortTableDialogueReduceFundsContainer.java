package com.zenrino.poker.table.ui.view.turn;

import com.zenrino.ui.dialog.impl.DialogIdTag;
import com.zenrino.ui.dialog.shelf.BasicMessagePopupContainer;

/**
 * The reduce-funds confirmation of a cash table (title, amount, yes / no), shown like the
 * basic message popup.
 */
@DialogIdTag("PortIntialCashReduceFundsView")
public class PortTableDialogueReduceFundsContainer extends BasicMessagePopupContainer {
}

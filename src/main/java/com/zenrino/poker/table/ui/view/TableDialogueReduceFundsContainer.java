package com.zenrino.poker.table.ui.view;

import com.zenrino.ui.dialog.impl.DialogIdTag;
import com.zenrino.ui.dialog.shelf.BasicMessagePopupContainer;

/**
 * The reduce-funds confirmation of a cash table (title, amount, yes / no), shown like the
 * basic message popup.
 */
@DialogIdTag("IntialCashReduceFundsView")
public class TableDialogueReduceFundsContainer extends BasicMessagePopupContainer {
}

package com.zenrino.poker.table.ui.impl.pokeractioncontainer.handlers.infoontable;

import com.zenrino.poker.table.ui.impl.pokeractioncontainer.handlers.IPokerActionView;

/**
 * Status text shown in the action area (landscape tables only).
 */
public interface IPokerTableActionAreaInfoPanelView extends IPokerActionView {
    void setReasonText(String text);
}

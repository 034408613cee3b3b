package com.zenrino.poker.table.ui.impl.pokeractioncontainer.handlers.sng_jp;

import com.zenrino.poker.table.ui.impl.pokeractioncontainer.handlers.IPokerActionView;

/**
 * Text telling the player how to unregister from a waiting spin.
 */
public interface IPortPokerUnRegisterText extends IPokerActionView {
    void setReasonText(String text);
}

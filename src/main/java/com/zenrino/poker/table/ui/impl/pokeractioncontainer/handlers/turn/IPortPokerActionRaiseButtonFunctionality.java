/*
 * Contract for a raise button combined with a slider and a number formatter. The view takes raise
 * bar touches as direct calls and gets the seat's time to act. Its listener reports button clicks
 * by ActionType and slider moves by position.
 */
package com.zenrino.poker.table.ui.impl.pokeractioncontainer.handlers.turn;

import com.zenrino.poker.table.action.ActionType;
import com.zenrino.poker.table.ui.impl.pokeractioncontainer.handlers.IPokerActionView;
import com.zenrino.utils.NumberFormatter;

public interface IPortPokerActionRaiseButtonFunctionality extends IPokerActionView {

    public void setupRaiseButton(ActionType actionType, String buttonLabel, String raiseAmount);
    void setSliderPosition(long ofs);

    public void setupSlider(long min, long max, long step, long ofs);
    public void setNumberFormatter(NumberFormatter formatter);    
    /**
     * Matches IPokerActionTurnOptionButtonsView.Listener's touch callback, so touches from that
     * view can be forwarded here unchanged.
     */
    public void onPokerTurnRaiseBarTouchListener(int x, int y, int maxX);

    public void setSeatTimeToAct(long nowMs, long sessionTimeMs, int seatIdx);

    public static interface Listener {
        public void onPokerTurnActionButtonClick(IPortPokerActionRaiseButtonFunctionality view, ActionType actionType);
        public void onBetSliderPosChanged(IPortPokerActionRaiseButtonFunctionality view, long pos);
    }

    void setListener(Listener listener);
}

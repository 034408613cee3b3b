/*
 * View contract for a bet panel with indexed preset bet buttons and a slider. A listener reports
 * button clicks by index, both the normal kind and the portrait kind, and reports slider moves by
 * position.
 */
package com.zenrino.poker.table.ui.impl.pokeractioncontainer.handlers.turn;

import com.zenrino.utils.NumberFormatter;

public interface IPokerActionTurnOptionBetPanelView {
    public void setButtonSelected(int idx);
    public void setNumberOfButtons(int numberOfButtons);
    public void setListener(Listener listener);
    public void setupButton(int idx, String name, Long value, boolean isMax, NumberFormatter formatter);
    
    public void setupSlider(long min, long max, long step, long ofs);
    void setSliderPosition(long ofs);

    public static interface Listener {
        public void onBetButtonClick(IPokerActionTurnOptionBetPanelView view, int idx);
        public void onBetButtonClickFromPortrait(IPokerActionTurnOptionBetPanelView view, int idx);
        public void onBetSliderPosChanged(IPokerActionTurnOptionBetPanelView view, long pos);
    }
}

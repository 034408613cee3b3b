package com.zenrino.ui.view;

public interface ISwitcherChangeStateListener {

    /**
     * @param isOn the switcher's new position
     */
    void onChangeState(boolean isOn);
}

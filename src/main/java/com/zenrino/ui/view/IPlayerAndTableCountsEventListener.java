/*
 * Receives a tap on the player and table counts view.
 */
package com.zenrino.ui.view;

public interface IPlayerAndTableCountsEventListener {

    void onPLayerAndTableCountClicked();
}

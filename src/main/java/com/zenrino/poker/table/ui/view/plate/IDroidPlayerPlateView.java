package com.zenrino.poker.table.ui.view.plate;

/**
 * A player plate that is an Android view.
 */
public interface IDroidPlayerPlateView {
}

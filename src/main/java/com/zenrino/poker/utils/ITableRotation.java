package com.zenrino.poker.utils;

/**
 * Maps table seats to the places (placeholders) of the table view and back, so that the own
 * player always sits at the bottom.
 */
public interface ITableRotation {
    /**
     * The view placeholder of a seat; -1 for a seat the table does not have.
     */
    int getViewPlaceHolder(int seat);

    /**
     * The seat shown at a view placeholder; -1 for a placeholder this table does not use.
     */
    int getSeatByPlaceholder(int placeholder);
}

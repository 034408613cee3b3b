package com.zenrino.customization.delegates;

/**
 * A clock some regulations require on the table.
 */
public interface TableClockDelegate {

    /**
     * The time text to show.
     */
    String getTime();

    /**
     * True when the text changed since the last getTime().
     */
    boolean isChanged();
}

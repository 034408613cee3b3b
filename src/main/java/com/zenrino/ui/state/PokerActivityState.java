package com.zenrino.ui.state;

/**
 * Base of the poker screens (menu, lobbies, tables, web pages): a BaseActivityState with a title
 * for its top panel.
 */
public class PokerActivityState extends BaseActivityState {

    /**
     * The title the top panel shows for this screen; null shows none.
     */
    public String activityTitle() {
        return null;
    }
}

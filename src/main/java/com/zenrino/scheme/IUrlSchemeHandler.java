package com.zenrino.scheme;

import com.zenrino.ui.state.PokerActivityState;

/**
 * One link in UrlSchemeManager's chain. process returns null when the URL is not its own, so
 * the manager asks the next handler.
 */
public interface IUrlSchemeHandler {

    enum Result {
        /** Handled; nothing more to do. */
        DONE,
        /** Recognised, but needs a logged-in user: the manager keeps it until login. */
        NOT_LOGGED
    }

    Result process(PokerActivityState activityState, UrlSchemeVo vo);
}

package com.zenrino.trackers.events;

import com.zenrino.ui.state.PokerActivityState;

/**
 * Screen lifecycle for trackers that count sessions and screens.
 */
public interface IAppLifecycleEvents {

    void onResume(PokerActivityState state);

    void onPause(PokerActivityState state);
}

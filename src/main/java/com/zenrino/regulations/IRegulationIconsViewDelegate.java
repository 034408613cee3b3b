package com.zenrino.regulations;

import com.zenrino.ui.state.PokerActivityState;

/**
 * What a tap on a regulation icon does for a brand.
 */
public interface IRegulationIconsViewDelegate {

    void handleTableRegViewIconClick(PokerActivityState parentState, Object iconId);
}

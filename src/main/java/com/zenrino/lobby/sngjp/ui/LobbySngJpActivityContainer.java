package com.zenrino.lobby.sngjp.ui;

import com.zenrino.core.ui.state.ActivityIdTag;
import com.zenrino.core.ui.state.ActivityOrientationTag;
import com.zenrino.lobby.common.LobbyBaseActivityContainer;

/**
 * Spins (jackpot sit and go) lobby screen.
 */
@ActivityIdTag("LobbySngJpActivityId")
@ActivityOrientationTag(ActivityOrientationTag.O.Native)
public class LobbySngJpActivityContainer extends LobbyBaseActivityContainer {
}

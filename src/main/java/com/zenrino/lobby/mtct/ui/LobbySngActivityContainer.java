package com.zenrino.lobby.mtct.ui;

import com.zenrino.core.ui.state.ActivityIdTag;
import com.zenrino.core.ui.state.ActivityOrientationTag;
import com.zenrino.lobby.common.LobbyBaseActivityContainer;

/**
 * Sit and go lobby screen.
 */
@ActivityIdTag("LobbySngActivityId")
@ActivityOrientationTag(ActivityOrientationTag.O.Native)
public class LobbySngActivityContainer extends LobbyBaseActivityContainer {
}

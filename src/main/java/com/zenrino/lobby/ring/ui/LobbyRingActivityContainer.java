package com.zenrino.lobby.ring.ui;

import com.zenrino.core.ui.state.ActivityIdTag;
import com.zenrino.core.ui.state.ActivityOrientationTag;
import com.zenrino.lobby.common.LobbyBaseActivityContainer;

/**
 * Cash game lobby screen.
 */
@ActivityIdTag("LobbyRingActivityId")
@ActivityOrientationTag(ActivityOrientationTag.O.Native)
public class LobbyRingActivityContainer extends LobbyBaseActivityContainer {
}

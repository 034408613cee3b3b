package com.zenrino.lobby.mtct.ui;

import com.zenrino.core.ui.state.ActivityIdTag;
import com.zenrino.core.ui.state.ActivityOrientationTag;
import com.zenrino.lobby.common.LobbyBaseActivityContainer;

/**
 * Live tournament lobby screen.
 */
@ActivityIdTag("LobbyMtctLiveActivityId")
@ActivityOrientationTag(ActivityOrientationTag.O.Native)
public class LobbyMtctLiveActivityContainer extends LobbyBaseActivityContainer {
}

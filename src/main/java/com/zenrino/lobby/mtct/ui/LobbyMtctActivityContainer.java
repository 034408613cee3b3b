package com.zenrino.lobby.mtct.ui;

import com.zenrino.core.ui.state.ActivityIdTag;
import com.zenrino.core.ui.state.ActivityOrientationTag;
import com.zenrino.lobby.common.LobbyBaseActivityContainer;

/**
 * Tournament lobby screen.
 */
@ActivityIdTag("LobbyMtctActivityId")
@ActivityOrientationTag(ActivityOrientationTag.O.Native)
public class LobbyMtctActivityContainer extends LobbyBaseActivityContainer {
}

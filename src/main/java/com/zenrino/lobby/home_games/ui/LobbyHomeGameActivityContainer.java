package com.zenrino.lobby.home_games.ui;

import com.zenrino.core.ui.state.ActivityIdTag;
import com.zenrino.core.ui.state.ActivityOrientationTag;
import com.zenrino.lobby.common.LobbyBaseActivityContainer;

/**
 * Club games lobby screen.
 */
@ActivityIdTag("LobbyHomeGameActivityId")
@ActivityOrientationTag(ActivityOrientationTag.O.Native)
public class LobbyHomeGameActivityContainer extends LobbyBaseActivityContainer {
}

package com.zenrino.lobby.pool.ui;

import com.zenrino.core.ui.state.ActivityIdTag;
import com.zenrino.core.ui.state.ActivityOrientationTag;
import com.zenrino.lobby.common.LobbyBaseActivityContainer;

/**
 * Fast-forward pool lobby screen.
 */
@ActivityIdTag("LobbyPoolActivityId")
@ActivityOrientationTag(ActivityOrientationTag.O.Native)
public class LobbyPoolActivityContainer extends LobbyBaseActivityContainer {
}

package com.zenrino.lobby.mtct.ui;

import com.zenrino.core.ui.state.ActivityIdTag;
import com.zenrino.core.ui.state.ActivityOrientationTag;
import com.zenrino.lobby.common.LobbyBaseActivityContainer;

/**
 * My tournaments (registrations) screen.
 */
@ActivityIdTag("LobbyMyRegistrationsActivityId")
@ActivityOrientationTag(ActivityOrientationTag.O.Native)
public class LobbyMyRegistrationsActivityContainer extends LobbyBaseActivityContainer {
}

/*
 * Gives the live tournaments lobby mode its own inflated view container and leaves every other
 * mode to the parent class's choice. The annotations tag the activity with the main menu activity
 * id and force landscape orientation.
 */
package com.zenrino.ui.container;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import com.zenrino.app.AppConsts;
import com.zenrino.core.ui.state.ActivityIdTag;
import com.zenrino.core.ui.state.ActivityOrientationTag;
import com.zenrino.lobby.common.LobbyBaseViewContainer;
import com.zenrino.poker.droid.lib.R;

@ActivityIdTag("MainMenuActivityId")
@ActivityOrientationTag(ActivityOrientationTag.O.ForcedLandscape)
public class WhiteLabelMainMenuActivityLContainer extends MainMenuActivityLContainer {

    @Override
    protected void containerOnCreate(Bundle icicle) {
        super.containerOnCreate(icicle);

    }

    @Override
    protected LobbyBaseViewContainer createLobbyViewContainer(AppConsts.GameMode lobbyMode) {
        if (lobbyMode == AppConsts.GameMode.TOURNAMENTS_LIVE) {
            Context context = this;
            // The layout is inflated with a null parent, so it is not attached to anything yet. It
            // must be added to lobbyViewItemsContainer by hand before it is returned.
            LobbyBaseViewContainer lobbyLive = (LobbyBaseViewContainer) LayoutInflater.from(context).inflate(R.layout.lobby_mtct_live_container, null);
            lobbyViewItemsContainer.addView(lobbyLive);
            return lobbyLive;
        }
        return super.createLobbyViewContainer(lobbyMode);
    }
}

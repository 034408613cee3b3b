/*
 * Handles the home-games "more info" button. With an empty language argument it opens the
 * configured club games page inside the app. Otherwise it hands that argument to the platform to
 * open as an external URL. A single instance is created on first request and reused.
 */
package com.zenrino.customization;

import com.zenrino.app.BaseApplicationController;
import com.zenrino.core.ui.factory.NativeUtilityFactory;
import com.zenrino.customization.delegates.IHomeGamesLobbyDelegate;
import com.zenrino.poker.table.ui.factories.impl.ActivityStateFactory;
import com.zenrino.poker.utils.ToolBox;
import com.zenrino.ui.state.GeneralRadiatorWebActivityState;
import com.zenrino.ui.state.GeneralWebActivityState;
import com.zenrino.ui.state.PokerActivityState;
import com.zenrino.utils.StringUtils;
import com.google.common.base.Strings;

public class WhiteLabelHomeGamesLobbyDelegate implements IHomeGamesLobbyDelegate {
    private static WhiteLabelHomeGamesLobbyDelegate instance;

    public static WhiteLabelHomeGamesLobbyDelegate instance() {
        if (instance == null) {
            instance = new WhiteLabelHomeGamesLobbyDelegate();
        }
        return instance;
    }

    @Override
    public void handleHomeGamesMoreInfoButtonPressed(final PokerActivityState parentState, final String language) {
        // Covers both null and the empty string. A non-empty language value is not checked further
        // and goes straight to openExternalUrl.
        if (StringUtils.isNullOrEmpty(language))
        {
            String url = ToolBox.resolveUrl(BaseApplicationController.instance().appContext(), "portal:homeclubgames-more-info-url");
            // When no page is configured, the button press does nothing.
            if (Strings.isNullOrEmpty(url)) {
                return;
            }

            GeneralWebActivityState.DataBundle args = new GeneralWebActivityState.DataBundle(url, "Club Games", "cash_info_page");
            parentState.startActivityState(ActivityStateFactory.stateForBaseClass(GeneralRadiatorWebActivityState.class), args);
        }
        else
        {
            NativeUtilityFactory.instance().openExternalUrl( language);
        }
    }
}

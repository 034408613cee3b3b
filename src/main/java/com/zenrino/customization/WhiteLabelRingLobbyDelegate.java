/*
 * Handles the cash game lobby "more info" button. A null or empty language resolves the configured
 * cash page and opens it in the in-app web state, titled with the localized cash game label. A
 * non-empty language is opened as an external URL exactly as given. The instance is created on
 * first use and then shared.
 */
package com.zenrino.customization;

import com.zenrino.app.BaseApplicationController;
import com.zenrino.core.ui.factory.NativeUtilityFactory;
import com.zenrino.customization.delegates.IRingLobbyDelegate;
import com.zenrino.poker.table.ui.factories.impl.ActivityStateFactory;
import com.zenrino.poker.utils.ToolBox;
import com.zenrino.resources.RR_basepokerapp;
import com.zenrino.resources.ResourcesManager;
import com.zenrino.ui.state.GeneralRadiatorWebActivityState;
import com.zenrino.ui.state.GeneralWebActivityState;
import com.zenrino.ui.state.PokerActivityState;
import com.zenrino.utils.StringUtils;
import com.google.common.base.Strings;

public class WhiteLabelRingLobbyDelegate implements IRingLobbyDelegate {
    private static WhiteLabelRingLobbyDelegate instance;

    public static WhiteLabelRingLobbyDelegate instance() {
        if (instance == null) {
            instance = new WhiteLabelRingLobbyDelegate();
        }
        return instance;
    }

    @Override
    public void handleRingMoreInfoButtonPressed(PokerActivityState parentState, String language) {
        if (StringUtils.isNullOrEmpty(language)) {
            // Resolved against the application's global context, not the context of parentState.
            String url = ToolBox.resolveUrl(BaseApplicationController.instance().appContext(), "portal:cash-more-info-url");
            // When no page is configured, the press does nothing.
            if (Strings.isNullOrEmpty(url)) {
                return;
            }

            final String headerText = ResourcesManager.getString(RR_basepokerapp.string.main_menu_cashgame_btn);
            GeneralWebActivityState.DataBundle args = new GeneralWebActivityState.DataBundle(url, headerText, "cash_info_page");
            // The new state is started from parentState, so it must be non-null on this path; the
            // external branch never touches it.
            parentState.startActivityState(ActivityStateFactory.stateForBaseClass(GeneralRadiatorWebActivityState.class), args);
        } else {
            NativeUtilityFactory.instance().openExternalUrl(language);
        }
    }
}

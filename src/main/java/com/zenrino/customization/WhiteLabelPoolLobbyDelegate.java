/*
 * Handles the fast-forward pool "more info" button. With no language argument it resolves the
 * configured page, titles it with the localized fast-forward string and starts the in-app web
 * state from the calling state. With a language argument it opens that value externally instead.
 * One lazily created instance serves all callers.
 */
package com.zenrino.customization;

import com.zenrino.app.BaseApplicationController;
import com.zenrino.core.ui.factory.NativeUtilityFactory;
import com.zenrino.customization.delegates.IPoolLobbyDelegate;
import com.zenrino.poker.table.ui.factories.impl.ActivityStateFactory;
import com.zenrino.poker.utils.ToolBox;
import com.zenrino.resources.RR_basepokerapp;
import com.zenrino.resources.ResourcesManager;
import com.zenrino.ui.state.GeneralRadiatorWebActivityState;
import com.zenrino.ui.state.GeneralWebActivityState;
import com.zenrino.ui.state.PokerActivityState;
import com.zenrino.utils.StringUtils;
import com.google.common.base.Strings;

public class WhiteLabelPoolLobbyDelegate implements IPoolLobbyDelegate {
    private static WhiteLabelPoolLobbyDelegate instance;

    public static WhiteLabelPoolLobbyDelegate instance() {
        if (instance == null) {
            instance = new WhiteLabelPoolLobbyDelegate();
        }
        return instance;
    }

    @Override
    public void handlePoolMoreInfoButtonPressed(PokerActivityState parentState, String language) {
        if (StringUtils.isNullOrEmpty(language)) {
            String url = ToolBox.resolveUrl(BaseApplicationController.instance().appContext(), "portal:ff-more-info-url");
            // Guava's check treats null and the empty string alike; either one ends the press
            // silently.
            if (Strings.isNullOrEmpty(url)) {
                return;
            }

            final String headerText = ResourcesManager.getString(RR_basepokerapp.string.common_fast_forward);
            // The third value, "cash_info_page", is the same one the ring and home-games delegates
            // pass; the SnG jackpot delegate passes a different one.
            GeneralWebActivityState.DataBundle args = new GeneralWebActivityState.DataBundle(url, headerText, "cash_info_page");
            parentState.startActivityState(ActivityStateFactory.stateForBaseClass(GeneralRadiatorWebActivityState.class), args);
        } else {
            NativeUtilityFactory.instance().openExternalUrl(language);
        }
    }
}

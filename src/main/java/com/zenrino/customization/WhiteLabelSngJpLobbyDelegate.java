/*
 * Handles the SnG jackpot lobby "more info" button. If language is null or empty, it looks up the
 * configured jackpot info page, titles it with the localized jackpot string and opens it in the
 * in-app web state under "sngjp_info_page". Otherwise the language value is opened externally. A
 * single instance is built lazily and reused.
 */
package com.zenrino.customization;

import com.zenrino.app.BaseApplicationController;
import com.zenrino.core.ui.factory.NativeUtilityFactory;
import com.zenrino.customization.delegates.ISngJpLobbyDelegate;
import com.zenrino.poker.table.ui.factories.impl.ActivityStateFactory;
import com.zenrino.poker.utils.ToolBox;
import com.zenrino.resources.RR_basepokerapp;
import com.zenrino.resources.ResourcesManager;
import com.zenrino.ui.state.GeneralRadiatorWebActivityState;
import com.zenrino.ui.state.GeneralWebActivityState;
import com.zenrino.ui.state.PokerActivityState;
import com.zenrino.utils.StringUtils;
import com.google.common.base.Strings;

public class WhiteLabelSngJpLobbyDelegate implements ISngJpLobbyDelegate {
    private static WhiteLabelSngJpLobbyDelegate instance;

    public static WhiteLabelSngJpLobbyDelegate instance() {
        if (instance == null) {
            instance = new WhiteLabelSngJpLobbyDelegate();
        }
        return instance;
    }

    @Override
    public void handleSngJpMoreInfoButtonPressed(final PokerActivityState parentState, final String language) {
        if (StringUtils.isNullOrEmpty(language)) {
            String url = ToolBox.resolveUrl(BaseApplicationController.instance().appContext(), "portal:sng-jp-more-info-url");
            // An unconfigured page makes the press a no-op.
            if (Strings.isNullOrEmpty(url)) {
                return;
            }

            final String headerText = ResourcesManager.getString(RR_basepokerapp.string.lobby_sng_jp_jackpot);
            // Only this lobby delegate passes "sngjp_info_page"; the pool, ring and home-games
            // delegates pass "cash_info_page".
            GeneralWebActivityState.DataBundle args = new GeneralWebActivityState.DataBundle(url, headerText, "sngjp_info_page");
            parentState.startActivityState(ActivityStateFactory.stateForBaseClass(GeneralRadiatorWebActivityState.class), args);
        } else {
            NativeUtilityFactory.instance().openExternalUrl(language);
        }
    }
}

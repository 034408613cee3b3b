/*
 * Opens the cashier and deposit pages from the top panel in the in-app web state, each with a
 * localized header. The deposit action asks LocalBrandConfig whether balance is shown for the app
 * context and picks the balance page or the deposit page accordingly. Both actions use the
 * two-argument DataBundle, which carries no page name, unlike the lobby delegates.
 */
package com.zenrino.customization;

import com.zenrino.app.BaseApplicationController;
import com.zenrino.config.LocalBrandConfig;
import com.zenrino.customization.delegates.TopPanelActionDelegate;
import com.zenrino.poker.table.ui.factories.impl.ActivityStateFactory;
import com.zenrino.poker.utils.ToolBox;
import com.zenrino.resources.RR_basepokerapp;
import com.zenrino.resources.ResourcesManager;
import com.zenrino.ui.state.GeneralRadiatorWebActivityState;
import com.zenrino.ui.state.GeneralWebActivityState;
import com.zenrino.ui.state.PokerActivityState;

public class WhiteLabelTopPanelActionDelegate implements TopPanelActionDelegate {
    private static WhiteLabelTopPanelActionDelegate instance;

    public static WhiteLabelTopPanelActionDelegate instance() {
        if (instance == null) {
            instance = new WhiteLabelTopPanelActionDelegate();
        }
        return instance;
    }

    @Override
    public void openCashier(PokerActivityState parentState) {
        // The resolved value is passed on without a null or empty check, so the web state starts
        // even when nothing is configured.
        String url = ToolBox.resolveUrl(BaseApplicationController.instance().appContext(), "portal:cashier-url-new");
        final String headerText = ResourcesManager.getString(RR_basepokerapp.string.main_menu_cashier_btn);
        GeneralWebActivityState.DataBundle args = new GeneralWebActivityState.DataBundle(url, headerText);
        parentState.startActivityState(ActivityStateFactory.stateForBaseClass(GeneralRadiatorWebActivityState.class), args);
    }

    @Override
    public void openDeposite(PokerActivityState parentState) {
        final String url;
        final String headerText;
        // For example, when shouldShowBalance returns true, the button opens "portal:myBalance"
        // titled with my_balance; when it returns false, it opens "portal:deposit-url-new" titled
        // with the deposit button text.
        if (LocalBrandConfig.shouldShowBalance(BaseApplicationController.instance().appContext())) {
            url = ToolBox.resolveUrl(BaseApplicationController.instance().appContext(), "portal:myBalance");
            headerText = ResourcesManager.getString(RR_basepokerapp.string.my_balance);
        } else {
            url = ToolBox.resolveUrl(BaseApplicationController.instance().appContext(), "portal:deposit-url-new");
            headerText = ResourcesManager.getString(RR_basepokerapp.string.main_menu_deposit_btn);
        }
        GeneralWebActivityState.DataBundle args = new GeneralWebActivityState.DataBundle(url, headerText);
        parentState.startActivityState(ActivityStateFactory.stateForBaseClass(GeneralRadiatorWebActivityState.class), args);
    }
}

/*
 * Base handler for regulation icons. Four ids (RESPONSIBLE_GAMING, GAMCARE, GOVERNMENT, ARJEL)
 * each pick a URL and a tracking event, and the URL opens externally when one was found. The M2
 * and Italy delegates extend this class and replace the handler with their own.
 */
package com.zenrino.customization;

import com.zenrino.core.ui.factory.NativeUtilityFactory;
import com.zenrino.poker.utils.ToolBox;
import com.zenrino.regulations.IRegulationIconsViewDelegate;
import com.zenrino.regulations.WhiteLabelRegulationItemIds;
import com.zenrino.trackers.impl.Tracker;
import com.zenrino.ui.state.PokerActivityState;

public class WhiteLabelRegulationViewDelegate implements IRegulationIconsViewDelegate {
    private static WhiteLabelRegulationViewDelegate instance;

    public static WhiteLabelRegulationViewDelegate instance() {
        if (instance == null) {
            instance = new WhiteLabelRegulationViewDelegate();
        }
        return instance;
    }

    @Override
    public void handleTableRegViewIconClick(PokerActivityState parentState, Object iconId) {
        String url = null;

        // Ids are compared by reference against the constants. Any other id, including PLUS18,
        // falls through with url still null.
        if (iconId == WhiteLabelRegulationItemIds.RESPONSIBLE_GAMING) {
            url = ToolBox.resolveUrl(parentState.appContext(), "rg:responsible-gaming-url");
            // Tracking runs before the URL is checked, so a missing config entry still records the
            // visit.
            Tracker.trackAccessResponsibleGamingPage();
        } else if (iconId == WhiteLabelRegulationItemIds.GAMCARE) {
            url = parentState.appContext().appConfig().getExternalUrls().get("gamecare-url-key");
            Tracker.trackAccessGameCarePage();
        } else if (iconId == WhiteLabelRegulationItemIds.GOVERNMENT) {
            url = parentState.appContext().appConfig().getExternalUrls().get("government-of-gibraltar-url-key");
            Tracker.trackAccessGovernmentPage();
        } else if (iconId == WhiteLabelRegulationItemIds.ARJEL) {
            url = parentState.appContext().appConfig().getExternalUrls().get("arjel-url-key");
            Tracker.trackArjelPage();
        }

        if (url != null) {
            NativeUtilityFactory.instance().openExternalUrl(url);
        }
    }
}

/*
 * Opens regulation pages for the Italy table icons. Each known icon id selects a URL key, some
 * fire a tracking event, and the chosen URL opens externally. The class extends the M2 delegate
 * but replaces its handler entirely, so ids such as STOPSPILLET, CREST or ARJEL open nothing here.
 */
package com.zenrino.customization;

import com.zenrino.core.ui.factory.NativeUtilityFactory;
import com.zenrino.poker.utils.ToolBox;
import com.zenrino.regulations.WhiteLabelRegulationItemIds;
import com.zenrino.trackers.impl.Tracker;
import com.zenrino.ui.state.PokerActivityState;

public class WhiteLabelITRegulationViewDelegate extends WhiteLabelM2RegulationViewDelegate {
    private static WhiteLabelITRegulationViewDelegate instance;

    public static WhiteLabelITRegulationViewDelegate instance() {
        if (instance == null) {
            instance = new WhiteLabelITRegulationViewDelegate();
        }
        return instance;
    }

    @Override
    public void handleTableRegViewIconClick(PokerActivityState parentState, Object iconId) {
        String url = null;

        // Ids are compared with ==, so iconId must be the very constant object; an equal but
        // distinct object matches no branch.
        if (iconId == WhiteLabelRegulationItemIds.RESPONSIBLE_GAMING) {
            url = ToolBox.resolveUrl(parentState.appContext(), "rg:responsible-gaming-url");
            Tracker.trackAccessResponsibleGamingPage();
        } else if (iconId == WhiteLabelRegulationItemIds.GAMCARE) {
            url = parentState.appContext().appConfig().getExternalUrls().get("giocosicuro-url-key");
            Tracker.trackAccessGameCarePage();
        } else if (iconId == WhiteLabelRegulationItemIds.GOVERNMENT) {
            url = parentState.appContext().appConfig().getExternalUrls().get("aams-url-key");
            Tracker.trackAccessGovernmentPage();
        } else if (iconId == WhiteLabelRegulationItemIds.PLUS18) {
            // Unlike the other matched branches here, this one makes no tracking call.
            url = ToolBox.resolveUrl(parentState.appContext(), "rg:regulation-18plus-url");
        }

        if (url != null) {
            NativeUtilityFactory.instance().openExternalUrl(url);
        }
    }
}

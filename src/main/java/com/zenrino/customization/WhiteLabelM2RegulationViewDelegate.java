/*
 * Maps a regulation icon id on the table to an external page and opens it. Nine ids are handled:
 * most look up a fixed key in the app config's external URL map, while the "rg:" ones go through
 * ToolBox.resolveUrl. All but STOPSPILLET and KETHEA record a tracking event. Any other id leaves
 * url null, so nothing opens. Instances come from a lazily created singleton that is separate from
 * the parent class's.
 */
package com.zenrino.customization;

import com.zenrino.core.ui.factory.NativeUtilityFactory;
import com.zenrino.poker.utils.ToolBox;
import com.zenrino.regulations.WhiteLabelRegulationItemIds;
import com.zenrino.trackers.impl.Tracker;
import com.zenrino.ui.state.PokerActivityState;

public class WhiteLabelM2RegulationViewDelegate extends WhiteLabelRegulationViewDelegate {
    private static WhiteLabelM2RegulationViewDelegate instance;

    /**
     * Created on the first call and reused afterwards. As a static method, it hides the parent's
     * instance() rather than overriding it.
     */
    public static WhiteLabelM2RegulationViewDelegate instance() {
        if (instance == null) {
            instance = new WhiteLabelM2RegulationViewDelegate();
        }
        return instance;
    }
    @Override
    public void handleTableRegViewIconClick(PokerActivityState parentState, Object iconId) {
        String url = null;

        if (iconId == WhiteLabelRegulationItemIds.RESPONSIBLE_GAMING) {
            url = ToolBox.resolveUrl(parentState.appContext(), "rg:responsible-gaming-url");
            // The event is recorded before the URL is checked, so it fires even when the lookup
            // gives null and nothing opens.
            Tracker.trackAccessResponsibleGamingPage();
        } else if (iconId == WhiteLabelRegulationItemIds.GAMCARE) {
            url = parentState.appContext().appConfig().getExternalUrls().get("gamecare-url-key");
            Tracker.trackAccessGameCarePage();
        } else if (iconId == WhiteLabelRegulationItemIds.STOPSPILLET) {
            url = parentState.appContext().appConfig().getExternalUrls().get("stop-spillet-url");
        } else if (iconId == WhiteLabelRegulationItemIds.GOVERNMENT) {
            url = parentState.appContext().appConfig().getExternalUrls().get("government-of-gibraltar-url-key");
            Tracker.trackAccessGovernmentPage();
        } else if (iconId == WhiteLabelRegulationItemIds.PLUS18) {
            // The 18+ key, like PLUS21, resolves its "rg:" key through ToolBox.resolveUrl.
            url = ToolBox.resolveUrl(parentState.appContext(), "rg:regulation-18plus-url");
            Tracker.track18PlusPage();
        } else if (iconId == WhiteLabelRegulationItemIds.CREST) {
            url = parentState.appContext().appConfig().getExternalUrls().get("crest-url-key");
            Tracker.trackCrestPage();
        } else if (iconId == WhiteLabelRegulationItemIds.PLUS21) {
            url = ToolBox.resolveUrl(parentState.appContext(), "rg:regulation-21plus-url");
            Tracker.track21PlusPage();
        } else if (iconId == WhiteLabelRegulationItemIds.ARJEL) {
            url = parentState.appContext().appConfig().getExternalUrls().get("arjel-url-key");
            Tracker.trackArjelPage();
        } else if (iconId == WhiteLabelRegulationItemIds.KETHEA) {
            url = parentState.appContext().appConfig().getExternalUrls().get("kethea-url-key");
        }

        // A null from any lookup, or an unmatched id, skips the open; an empty string is still
        // passed on.
        if (url != null) {
            NativeUtilityFactory.instance().openExternalUrl(url);
        }
    }
}

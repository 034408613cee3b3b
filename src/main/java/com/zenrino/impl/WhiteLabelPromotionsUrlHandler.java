/*
 * Returns null for any URL this handler does not match, NOT_LOGGED when no user is logged in, and
 * DONE otherwise, including when no page address can be resolved.
 */
package com.zenrino.impl;

import com.zenrino.core.ui.state.ActivityStateStack;
import com.zenrino.poker.table.ui.factories.impl.ActivityStateFactory;
import com.zenrino.poker.utils.ToolBox;
import com.zenrino.resources.RR_basepokerapp;
import com.zenrino.resources.ResourcesManager;
import com.zenrino.scheme.IUrlSchemeHandler;
import com.zenrino.scheme.UrlSchemeManager;
import com.zenrino.scheme.UrlSchemeVo;
import com.zenrino.ui.state.GeneralRadiatorWebActivityState;
import com.zenrino.ui.state.GeneralWebActivityState;
import com.zenrino.ui.state.PokerActivityState;

/**
 * bwinex://?event=promotions opens the promotions page (the "url" parameter, or the configured
 * promotions page) in the app's web screen; it needs a logged-in user.
 */
public class WhiteLabelPromotionsUrlHandler implements IUrlSchemeHandler {

    @Override
    public Result process(PokerActivityState activityState, UrlSchemeVo vo) {
        if (!vo.getUrl().startsWith("bwinex://")) {
            return null;
        }
        if (!"bwinex".equals(vo.getScheme())) {
            return null;
        }
        if (vo.getHost() != null && !vo.getHost().isEmpty()) {
            return null;
        }
        String eventParam = vo.getQueryParams().get("event");
        // The comparison ignores case, so event=Promotions also matches; a missing event parameter
        // is null and returns null.
        if (!"promotions".equalsIgnoreCase(eventParam)) {
            return null;
        }
        if (!UrlSchemeManager.isUserLoggedIn(activityState)) {
            return Result.NOT_LOGGED;
        }

        String url = vo.getQueryParams().get("url");
        if (url == null || url.isEmpty()) {
            // An empty or absent url parameter falls back to the address that ToolBox.resolveUrl
            // gives for the portal promotions key.
            url = ToolBox.resolveUrl(activityState.appContext(), "portal:drawer-promotions-url");
        }
        if (url == null || url.isEmpty()) {
            // Still DONE when no address exists: the event counts as handled, but no screen opens.
            return Result.DONE;
        }
        String title = ResourcesManager.getString(RR_basepokerapp.string.drawer_menu_item_promotions);
        GeneralWebActivityState.DataBundle dataBundle = new GeneralWebActivityState.DataBundle(url, title, "promotions_page");
        ActivityStateStack.startActivityState(
                ActivityStateFactory.stateForBaseClass(GeneralRadiatorWebActivityState.class),
                dataBundle);
        return Result.DONE;
    }
}

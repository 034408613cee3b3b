package com.zenrino.utils;

import com.zenrino.context.AppContext;
import com.zenrino.core.ui.state.ActivityStateStack;
import com.zenrino.core.ui.state.IActivityState;
import com.zenrino.scheme.UrlSchemeBaseSourceTags;
import com.zenrino.ui.state.PokerActivityState;

/**
 * Acts on a tap on a push notification: the deep link it carries (if any) goes to the URL scheme
 * handlers of the screen on top.
 */
public class DeepLinkingNotificationClickHandler {

    private final AppContext appContext;
    private final String deepLink;
    private final String campaignId;
    private final boolean inApp;

    public DeepLinkingNotificationClickHandler(AppContext appContext, String deepLink, String campaignId, boolean inApp) {
        this.appContext = appContext;
        this.deepLink = deepLink;
        this.campaignId = campaignId;
        this.inApp = inApp;
    }

    public void onClick() {
        String link = deepLink != null ? deepLink.trim() : null;
        if (StringUtils.isNullOrEmpty(link)) {
            return;
        }
        IActivityState top = ActivityStateStack.getTopState();
        if (top instanceof PokerActivityState) {
            appContext.factoryClub().primitiveFactory().getUrlSchemeManager()
                    .handle((PokerActivityState) top, UrlSchemeBaseSourceTags.DEEP_LINK, link);
        }
    }
}

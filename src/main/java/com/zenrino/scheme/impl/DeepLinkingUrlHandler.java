package com.zenrino.scheme.impl;

import com.zenrino.core.ui.state.ActivityStateStack;
import com.zenrino.poker.table.ui.factories.impl.ActivityStateFactory;
import com.zenrino.scheme.IUrlSchemeHandler;
import com.zenrino.scheme.UrlSchemeBaseSourceTags;
import com.zenrino.scheme.UrlSchemeManager;
import com.zenrino.scheme.UrlSchemeVo;
import com.zenrino.ui.state.GeneralRadiatorWebActivityState;
import com.zenrino.ui.state.GeneralWebActivityState;
import com.zenrino.ui.state.PokerActivityState;

/**
 * Deep links (attribution or push) that point at a web page: the page opens in the app's web
 * screen once a user is logged in. Deep links with the app's own schemes go on to the next
 * handlers.
 */
public class DeepLinkingUrlHandler implements IUrlSchemeHandler {

    @Override
    public Result process(PokerActivityState activityState, UrlSchemeVo vo) {
        if (!UrlSchemeBaseSourceTags.DEEP_LINK.equals(vo.getSourceTag())) {
            return null;
        }
        String scheme = vo.getScheme();
        if (!"http".equalsIgnoreCase(scheme) && !"https".equalsIgnoreCase(scheme)) {
            return null;
        }
        if (!UrlSchemeManager.isUserLoggedIn(activityState)) {
            return Result.NOT_LOGGED;
        }
        GeneralWebActivityState.DataBundle dataBundle = new GeneralWebActivityState.DataBundle(vo.getUrl());
        ActivityStateStack.startActivityState(
                ActivityStateFactory.stateForBaseClass(GeneralRadiatorWebActivityState.class),
                dataBundle);
        return Result.DONE;
    }
}

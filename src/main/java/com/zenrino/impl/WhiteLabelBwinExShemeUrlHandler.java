package com.zenrino.impl;

import com.zenrino.core.ui.factory.NativeUtilityFactory;
import com.zenrino.core.ui.state.ActivityStateStack;
import com.zenrino.poker.table.ui.factories.impl.ActivityStateFactory;
import com.zenrino.scheme.IUrlSchemeHandler;
import com.zenrino.scheme.UrlSchemeManager;
import com.zenrino.scheme.UrlSchemeVo;
import com.zenrino.ui.state.GeneralRadiatorWebActivityState;
import com.zenrino.ui.state.GeneralWebActivityState;
import com.zenrino.ui.state.PokerActivityState;

public class WhiteLabelBwinExShemeUrlHandler implements IUrlSchemeHandler {

    @Override
    public Result process(PokerActivityState activityState, UrlSchemeVo vo) {
        if (!vo.getUrl().startsWith("bwinex://")) {
            return null;
        }
        if (!"bwinex".equals(vo.getScheme())) {
            return null;
        }
        if (vo.getHost() != null && !vo.getHost().isEmpty())  {
            return null;
        }

        String urlToOpen = vo.getQueryParams().get("openInBrowser");
        if (urlToOpen != null) {
            NativeUtilityFactory.instance().openExternalUrl(urlToOpen);
            return Result.DONE;
        }

        // This is checked only when openInBrowser is absent, so if both parameters are given the
        // external browser wins.
        urlToOpen = vo.getQueryParams().get("openInInternalBrowser");
        if (urlToOpen != null) {
            if (!UrlSchemeManager.isUserLoggedIn(activityState)) {
                return Result.NOT_LOGGED;
            }
            GeneralWebActivityState.DataBundle dataBundle = new GeneralWebActivityState.DataBundle(urlToOpen);
            ActivityStateStack.startActivityState(
                    ActivityStateFactory.stateForBaseClass(GeneralRadiatorWebActivityState.class),
                    dataBundle);
            return Result.DONE;
        }

        return null;
    }
}

package com.zenrino.scheme.impl;

import com.zenrino.core.ui.factory.NativeUtilityFactory;
import com.zenrino.scheme.IUrlSchemeHandler;
import com.zenrino.scheme.UrlSchemeVo;
import com.zenrino.ui.state.PokerActivityState;

/**
 * Last in the chain: links a web view cannot show itself (phone, mail, store, intent and other
 * app schemes) go to the system, which picks the app. Web and local pages are left to the caller.
 */
public class UtilityUrlHandler implements IUrlSchemeHandler {

    @Override
    public Result process(PokerActivityState activityState, UrlSchemeVo vo) {
        String scheme = vo.getScheme();
        if (scheme == null || scheme.isEmpty()) {
            return null;
        }
        switch (scheme.toLowerCase()) {
            case "http":
            case "https":
            case "file":
            case "about":
            case "data":
            case "javascript":
            case "blob":
                return null;
            case "bwin":
            case "bwinex":
                // the brand schemes belong to their own handlers; an unknown event is dropped
                return Result.DONE;
            default:
                NativeUtilityFactory.instance().openExternalUrl(vo.getUrl());
                return Result.DONE;
        }
    }
}

package com.zenrino.impl;

import com.zenrino.scheme.IUrlSchemeHandler;
import com.zenrino.scheme.UrlSchemeManager;
import com.zenrino.scheme.UrlSchemeVo;
import com.zenrino.trackers.impl.Tracker;
import com.zenrino.ui.state.PokerActivityState;

public class WhiteLabelDepositUrlHandler implements IUrlSchemeHandler {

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

        String eventParam = vo.getQueryParams().get("event");
        if (eventParam == null) {
            return null;
        }
        // Both names match ignoring case, so event=DEPOSIT counts as deposit.
        if (!"deposit".equalsIgnoreCase(eventParam)  &&  !"first_deposit".equalsIgnoreCase(eventParam)) {
            return null;
        }

        if (!UrlSchemeManager.isUserLoggedIn(activityState)) {
            return Result.NOT_LOGGED;
        }

        // amount, currency and type are passed as raw strings, and each is null when its parameter
        // is absent. The flag is true only for first_deposit, which is matched ignoring case as
        // above.
        Tracker.trackDeposit(vo.getQueryParams().get("amount"),
                vo.getQueryParams().get("currency"),
                vo.getQueryParams().get("type"),
                "first_deposit".equalsIgnoreCase(eventParam));

        return Result.DONE;
    }
}

/*
 * Fetches a lobby banner image on large-screen tablets only and hands the downloaded bytes to
 * lobbyView. The URL is looked up in the app config's spins banner map, keyed by the device's
 * resolution name. Results from HttpUtils are posted to the main thread before lobbyView is
 * touched. Top panel hide requests are forwarded to the activity state when it is a
 * LobbySngJpActivityState.
 */
package com.zenrino.lobby.sngjp.ui.state;

import com.zenrino.app.BaseApplicationController;
import com.zenrino.core.ui.factory.NativeUtilityFactory;
import com.zenrino.poker.vo.PokerGameMoneyType;
import com.zenrino.ui.state.PokerActivityState;
import com.zenrino.utils.HttpUtils;
import com.zenrino.utils.ThreadUtils;

import java.util.HashMap;

public class LobbySpinsViewState extends LobbySngJpViewState implements HttpUtils.Listener {

    /**
     * Set only when the constructor gets a LobbySngJpActivityState; for any other state it stays
     * null, so hideTopPanelView checks it first.
     */
    LobbySngJpActivityState lobbySngJpActivityState;

    public LobbySpinsViewState(PokerActivityState lobbyActivityState, PokerGameMoneyType moneyType) {
        super(lobbyActivityState, moneyType);
        if (lobbyActivityState instanceof LobbySngJpActivityState) {
            this.lobbySngJpActivityState = (LobbySngJpActivityState) lobbyActivityState;
        }

        // Both checks must pass, so phones and smaller tablets never start a banner download.
        if (NativeUtilityFactory.instance().isScreenSizeLarge() && NativeUtilityFactory.instance().isTablet()) {
            downloadBannerImage();
        }
    }

    @Override
    public void hideTopPanelView(boolean show) {
        if (lobbySngJpActivityState != null) {
            lobbySngJpActivityState.hideTopPanelView(show);
        }
    }

    public void downloadBannerImage() {

        final HashMap<String, String> spinsBannerURL = BaseApplicationController.instance().appContext().appConfig().getSpinsBannerUrl();

        if (spinsBannerURL != null) {
            String str = spinsBannerURL.get(NativeUtilityFactory.instance().getResolutionName());
            // A missing or empty URL for this resolution starts no request, and the view gets no
            // callback at all.
            if (str != null && !str.isEmpty()) {
                HttpUtils.urlAsImage(str, this);
            }
        } else if (lobbyView != null)
            lobbyView.sendBannerImage(null);
    }

    @Override
    public void onHttpUtilsRequestComplete(HttpUtils.Request sender, byte[] result) {
        // The callback parameter is copied into a final local so the anonymous Runnable can
        // capture it.
        final byte[] fResult = result;
        ThreadUtils.performOnMainThread(new Runnable() {
            @Override
            public void run() {
                lobbyView.sendBannerImage(fResult);
            }
        });
    }

    @Override
    public void onHttpUtilsRequestFailed(HttpUtils.Request sender, int statusCode, byte[] result) {
        ThreadUtils.performOnMainThread(new Runnable() {
            @Override
            public void run() {
                // On failure, the status code and body are ignored and the view gets null, the
                // same as when no map is configured.
                lobbyView.sendBannerImage(null);
            }
        });
    }
}

/*
 * Drives the main menu screen of a branded poker app. It forces real-money mode when play money is
 * disabled, and builds the button list by inserting live-tournament and casino entries into the
 * list the parent class returns. Button presses are routed to lobby, casino, sports, cashier and
 * web-page screens, with URLs resolved by ToolBox.resolveUrl from keys such as
 * "portal:deposit-url-new". Most web destinations pass through openInternalUrl, which drops empty
 * URLs and otherwise either hands off to openInExternalBrowser or starts
 * GeneralRadiatorWebActivityState. On attach, a pending KycVerificationStatus on the session
 * profile is shown as a yes/no popup and then cleared.
 */
package com.zenrino.ui.state;

import com.zenrino.app.AppConsts;
import com.zenrino.config.PokerAppConfig;
import com.zenrino.context.state.WhiteLabelAuthUserProfile;
import com.zenrino.context.state.vars.WhiteLabelMyPokerUrlResolver;
import com.zenrino.core.ui.factory.NativeUtilityFactory;
import com.zenrino.core.ui.state.ActivityIdTag;
import com.zenrino.core.ui.utils.BaseSizeF;
import com.zenrino.lobby.mtct.ui.state.LobbyMtctLiveActivityState;
import com.zenrino.lobby.ui.state.LobbyBaseActivityState;
import com.zenrino.poker.table.ui.factories.impl.ActivityStateFactory;
import com.zenrino.poker.utils.ToolBox;
import com.zenrino.poker.vo.PokerGameMoneyType;
import com.zenrino.posapi.kyc.KycVerificationStatus;
import com.zenrino.regulations.IRegulationIconsView;
import com.zenrino.regulations.IRegulationIconsViewDelegate;
import com.zenrino.resources.RR_basepokerapp;
import com.zenrino.resources.ResourcesManager;
import com.zenrino.trackers.impl.Tracker;
import com.zenrino.trackers.impl.TrackingEventSource;
import com.zenrino.ui.consts.WhiteLabelMainMenuButtonTag;
import com.zenrino.ui.dialog.shelf.BasicMessagePopupPresenter;
import com.zenrino.ui.state.consts.MainMenuButtonTag;
import com.zenrino.ui.state.data.MainMenuButtonData;
import com.zenrino.ui.view.ITopPanelEventListener;
import com.zenrino.utils.HttpUtils;
import com.zenrino.utils.StringUtils;
import com.google.common.base.Strings;

import java.util.ArrayList;

@ActivityIdTag("MainMenuActivityId")
public class WhiteLabelMainMenuActivityState extends MainMenuActivityState implements IRegulationIconsView.Listener, ITopPanelEventListener {

    @Override
    public String activityTitle() {
        return ResourcesManager.getString(RR_basepokerapp.string.mainmenu_title);
    }

    @Override
    protected void onAttached() {
        // The mode is set before super.onAttached() runs, so anything the parent reads during
        // attach already sees real-money mode; the money-type switch is then hidden so the user
        // cannot flip back to play money.
        if (appConfig().isPlayMoneyDisabled()) {
            appContext().sessionState().userSettings().setMainMenuInRealMoneyMode(true);
        }

        super.onAttached();
        container().setMoneyTypeSwitchVisible(!appConfig().isPlayMoneyDisabled());

        WhiteLabelAuthUserProfile profile = (WhiteLabelAuthUserProfile) appContext().sessionState().getAuthUserProfile();
        KycVerificationStatus kycVerificationStatus = profile.getKycVerificationStatus();

        // A null status means nothing is pending. The status is reset even when it is already
        // verified and no popup is shown, so each stored status is handled at most once.
        if (kycVerificationStatus != null) {
            showKYCVerification(kycVerificationStatus);
            profile.resetKycVerificationStatus();
        }
    }

    @Override
    protected void setupAdditionsView() {
        WhiteLabelMyPokerUrlResolver resolver = new WhiteLabelMyPokerUrlResolver(appContext().appState().getVariableResolver(), appContext().appConfig().getPgChannelId());

        String deposit = ResourcesManager.getString(RR_basepokerapp.string.main_menu_deposit_btn);
        // When the cashback URL resolves to null or empty, the container receives null instead of
        // a title; the deposit title is always passed.
        String cashback = StringUtils.isNullOrEmpty(ToolBox.resolveUrl(appContext(), "portal:cashback-url", resolver))
                        ? null : ResourcesManager.getString(RR_basepokerapp.string.main_menu_cashback_btn);

        container().setupAdditionsView(deposit, cashback);
    }

    @Override
    protected ArrayList<MainMenuButtonData> getMainMenuButtonsList() {
        // The parent's list is modified in place and returned, so the insertions below shift the
        // positions of later entries.
        ArrayList<MainMenuButtonData> resultList = super.getMainMenuButtonsList();

        PokerGameMoneyType moneyType = appContext().sessionState().userSettings().isMainMenuInRealMoneyMode() ? PokerGameMoneyType.REAL : PokerGameMoneyType.PLAY;

        BaseSizeF screenSizePx = NativeUtilityFactory.instance().getScreenSizePx();
        double screenAspectRatio = screenSizePx.width()/screenSizePx.height();
        int compRatio = Double.compare(screenAspectRatio, 8.0d/5.0d);

        boolean isPokerLiveSupported = appContext().factoryClub().primitiveFactory().getBrandCustomizationConfig().pokerLiveSupported();

        // The live tournaments button goes right after the first tournaments button
        if (moneyType == PokerGameMoneyType.REAL && isPokerLiveSupported) {
            // Only the first TOURNAMENTS entry gets a live button after it. The break matters:
            // adding to the list inside an enhanced for loop would throw
            // ConcurrentModificationException on the next iteration. For example, [CASH,
            // TOURNAMENTS, SPORTS] becomes [CASH, TOURNAMENTS, TOURNAMENTS_LIVE, SPORTS]; with no
            // tournaments entry nothing is added.
            for (MainMenuButtonData mainMenuButtonData : resultList) {
                if (mainMenuButtonData.getGameMode() == AppConsts.GameMode.TOURNAMENTS) {
                    String liveMttMenuTitle = ResourcesManager.getString(RR_basepokerapp.string.main_menu_poker_LIVE_btn);
                    MainMenuButtonData liveMttButtonData = new MainMenuButtonData(MainMenuButtonTag.TOURNAMENTS_LIVE.getValue(), AppConsts.GameMode.TOURNAMENTS_LIVE, liveMttMenuTitle, null);
                    resultList.add(resultList.indexOf(mainMenuButtonData) + 1, liveMttButtonData);
                    break;
                }
            }
        }

        // The casino button needs casino games to be allowed and a non-empty URL for the
        // configured open mode (external key or lobby key), the same choice getCasinoURL makes.
        if (isAllowedCasinoGames() && !Strings.isNullOrEmpty(appConfig().shouldOpenCasinoExternal()
                ? ToolBox.resolveUrl(appContext(), "casino:external-url")
                : ToolBox.resolveUrl(appContext(), "casino:lobby-url"))) {
            String casinoMenuTitle = ResourcesManager.getString(RR_basepokerapp.string.main_menu_casino_btn);
            boolean casinoPositioned = false;

            // The casino button goes directly before the first SPORTS entry, so [A, SPORTS]
            // becomes [A, CASINO, SPORTS]. Breaking right away stops the loop from meeting SPORTS
            // again at its shifted index i+1. Without a sports entry, the casino button is
            // appended at the end.
            for (int i = 0;i < resultList.size();i++) {
                if (resultList.get(i).getTag() == MainMenuButtonTag.SPORTS.getValue()) {
                    resultList.add(i, new MainMenuButtonData(WhiteLabelMainMenuButtonTag.CASINO.getValue(), null, casinoMenuTitle, null));
                    casinoPositioned = true;
                    break;
                }
            }

            if (!casinoPositioned) {
                resultList.add(new MainMenuButtonData(WhiteLabelMainMenuButtonTag.CASINO.getValue(), null, casinoMenuTitle, null));
            }
        }

        return resultList;
    }

    @Override
    public void onMenuButtonPressed(int btnTag) {
        boolean isRealMoneyMode = appContext().sessionState().userSettings().isMainMenuInRealMoneyMode();
        PokerGameMoneyType moneyType = isRealMoneyMode ? PokerGameMoneyType.REAL : PokerGameMoneyType.PLAY;
        LobbyBaseActivityState.OpeningData data = new LobbyBaseActivityState.OpeningData(moneyType);

        if (btnTag == MainMenuButtonTag.TOURNAMENTS_LIVE.getValue()) {
            Tracker.trackAccessTournamentLobby(isRealMoneyMode);
            startActivityState(ActivityStateFactory.stateForBaseClass(LobbyMtctLiveActivityState.class), data);
        } else if (btnTag == WhiteLabelMainMenuButtonTag.CASINO.getValue()) {
            openCasino(TrackingEventSource.MAIN_MENU);
        } else if (btnTag == MainMenuButtonTag.SPORTS.getValue()) {
            openSports(TrackingEventSource.MAIN_MENU);
        } else {
            super.onMenuButtonPressed(btnTag);
        }
    }

    @Override
    public void onMenuButtonPressed(PokerAppConfig.MainMenuItem item) {
        boolean isRealMoneyMode = appContext().sessionState().userSettings().isMainMenuInRealMoneyMode();
        PokerGameMoneyType moneyType = isRealMoneyMode ? PokerGameMoneyType.REAL : PokerGameMoneyType.PLAY;
        LobbyBaseActivityState.OpeningData data = new LobbyBaseActivityState.OpeningData(moneyType);

        if (item.getTypeId() == PokerAppConfig.GAME_TYPE_ID.TOURNAMENT_LIVE) {
            Tracker.trackAccessTournamentLobby(isRealMoneyMode);
            startActivityState(ActivityStateFactory.stateForBaseClass(LobbyMtctLiveActivityState.class), data);
        } else {
            super.onMenuButtonPressed(item);
        }
    }

    @Override
    public void onDepositButtonPressed() {
        Tracker.trackAccessCashierPage(TrackingEventSource.MAIN_MENU);
        String url = ToolBox.resolveUrl(appContext(), "portal:deposit-url-new");
        String title = ResourcesManager.getString(RR_basepokerapp.string.main_menu_deposit_btn);
        openInternalUrl(url, title, "cashier_page_main_menu");
    }

    @Override
    public void onCashbackButtonPressed() {
        Tracker.trackAccessCashbackPage();

        WhiteLabelMyPokerUrlResolver resolver = new WhiteLabelMyPokerUrlResolver(appContext().appState().getVariableResolver(), appContext().appConfig().getPgChannelId());
        String urlTemplate = ToolBox.resolveUrl(appContext(), "portal:cashback-url", resolver);
        String title = ResourcesManager.getString(RR_basepokerapp.string.main_menu_cashback_btn);

        GeneralWebActivityState.DataBundle dataBundle = new GeneralWebActivityState.DataBundle(urlTemplate, title, "cashback_page_main_menu");
        startActivityState(ActivityStateFactory.stateForBaseClass(GeneralRadiatorWebActivityState.class), dataBundle);
    }

    @Override
    protected IMainMenuActivityContainer container() {
        return ((IMainMenuActivityContainer) getContainer());
    }

    /**
     * The event is tracked before branching. In external mode the browser gets the external casino
     * URL; otherwise CasinoWrapperWebActivityState is started without any URL data.
     */
    public void openCasino(TrackingEventSource eventSource) {
        Tracker.trackAccessCasinoPage(eventSource);

        if (appConfig().shouldOpenCasinoExternal()) {
            openExternalUrl(ToolBox.resolveUrl(appContext(), "casino:external-url"));
        } else {
            startActivityState(ActivityStateFactory.stateForBaseClass(CasinoWrapperWebActivityState.class));
        }
    }

    public void openAccount() {
        // The account page opens with an empty title.
        Tracker.trackAccessAccountPage();
        String url = ToolBox.resolveUrl(appContext(), "portal:user-account-url");
        openInternalUrl(url, "", "account_page");
    }

    @Override
    public void onHttpUtilsRequestComplete(HttpUtils.Request request, byte[] responseBody) {
    }

    @Override
    public void onHttpUtilsRequestFailed(HttpUtils.Request request, int errorCode, byte[] responseBody) {
    }

    @Override
    public void openCashier() {
        // Tracked as NATIVE_MENU, unlike onDepositButtonPressed, and opened with the cashier
        // button title.
        Tracker.trackAccessCashierPage(TrackingEventSource.NATIVE_MENU);
        String url = ToolBox.resolveUrl(appContext(), "portal:cashier-url-new");
        String title = ResourcesManager.getString(RR_basepokerapp.string.main_menu_cashier_btn);
        openInternalUrl(url, title, "cashier_page_main_menu");
    }

    @Override
    public void openDeposit() {
        // Shares the deposit URL key with onDepositButtonPressed but uses the cashier title and
        // the NATIVE_MENU source.
        Tracker.trackAccessCashierPage(TrackingEventSource.NATIVE_MENU);
        String url = ToolBox.resolveUrl(appContext(), "portal:deposit-url-new");
        String title = ResourcesManager.getString(RR_basepokerapp.string.main_menu_cashier_btn);
        openInternalUrl(url, title, "cashier_page_main_menu");
    }

    @Override
    public void onRegulationIconClick(IRegulationIconsView view, Object data) {
        // When the factory supplies no delegate, the icon click is ignored.
        IRegulationIconsViewDelegate regDelegate = appContext().factoryClub().primitiveFactory().getRegulationViewDelegate();

        if (regDelegate != null) {
            regDelegate.handleTableRegViewIconClick(this, data);
        }
    }

    /**
     * Texts default to the expired-period title and message. A positive day count switches to the
     * grace-period texts, with the count formatted into the message: with 3 days left, the grace
     * message shows 3, while 0 or less keeps the expired texts.
     */
    private void showKYCVerification(KycVerificationStatus status) {

        if (status.isKycVerified()){
            return;
        }

        String title = ResourcesManager.getString(RR_basepokerapp.string.reg_it_verification_period_expired_title);
        String message = ResourcesManager.getString(RR_basepokerapp.string.kyc_unverified_within_expired_period);
        String yesButtonTitle = ResourcesManager.getString(RR_basepokerapp.string.reg_it_verify_btn);
        String noButtonTitle = ResourcesManager.getString(RR_basepokerapp.string.reg_it_skip_btn);

        if (status.getKycVerificationDaysLeft() > 0) {
            title = ResourcesManager.getString(RR_basepokerapp.string.reg_it_verification_within_grace_period_title);
            message = String.format(ResourcesManager.getString(RR_basepokerapp.string.kyc_unverified_within_grace_period), status.getKycVerificationDaysLeft());
        }

        BasicMessagePopupPresenter.Listener listener = new BasicMessagePopupPresenter.Listener() {
            @Override
            public void onBasicMessagePopupResult(BasicMessagePopupPresenter presenter, boolean answer) {
                // Only a yes answer opens the document upload page, through openInternalUrl with
                // an empty title; a no answer just closes the popup.
                if (answer) {
                    String url = ToolBox.resolveUrl(appContext(), "portal:document-upload-url");
                    openInternalUrl(url, "", "document_upload_page");
                }
            }
        };

        BasicMessagePopupPresenter popup = BasicMessagePopupPresenter.yesNoDialog(title, message, yesButtonTitle, noButtonTitle, listener);
        showDialog(popup);
    }

    @Override
    public void openInternalUrl(String url, String title, String accessPoint) {
        // A null or empty URL is dropped silently, so resolver keys with no value produce no
        // navigation.
        if (Strings.isNullOrEmpty(url)) {
            return;
        }

        // When openInExternalBrowser returns true it has handled the URL, and no in-app web screen
        // is started.
        if (!openInExternalBrowser(url)) {
            WhiteLabelAuthUserProfile userProfile = (WhiteLabelAuthUserProfile) appContext().sessionState().getAuthUserProfile();
            userProfile.getUserToken();
            userProfile.getSessionToken();
            String urlRequest = url;
            GeneralWebActivityState.DataBundle dataBundle = new GeneralWebActivityState.DataBundle(urlRequest, title, accessPoint);
            startActivityState(ActivityStateFactory.stateForBaseClass(GeneralRadiatorWebActivityState.class), dataBundle);
        }
    }

    @Override
    public String getCasinoURL() {
        // Returns null when casino games are not allowed; otherwise it picks the external or lobby
        // key in the same way as getMainMenuButtonsList.
        if (isAllowedCasinoGames()) {
            return appConfig().shouldOpenCasinoExternal() ? ToolBox.resolveUrl(appContext(), "casino:external-url") : ToolBox.resolveUrl(appContext(), "casino:lobby-url");
        } else {
            return null;
        }
    }
}

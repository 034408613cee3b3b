/*
 * Drives the white-label main menu: on attach it forces real-money mode when play money is
 * disabled, sets up the deposit and cashback bar, shows or hides the money switch, and shows a
 * one-time KYC popup. It extends the inherited button list with a live-tournaments button and a
 * casino button, and onMenuButtonPressed routes those tags here before falling back to the base
 * class. Live tournaments get their own MTCT lobby view and filter, and switchLobby falls back to
 * regular tournaments in play money. Most web destinations resolve a template URL key and go
 * through openInternalUrl, which ignores empty URLs.
 */
package com.zenrino.ui.state;

import com.zenrino.app.AppConsts;
import com.zenrino.context.state.WhiteLabelAuthUserProfile;
import com.zenrino.context.state.vars.WhiteLabelMyPokerUrlResolver;
import com.zenrino.customization.WhiteLabelBrandCustomizationConfig;
import com.zenrino.lobby.mtct.ui.state.LobbyMtctLiveViewState;
import com.zenrino.lobby.mtct.ui.state.LobbyMtctViewState;
import com.zenrino.lobby.mtct.vo.PGMtctLobbyEntry;
import com.zenrino.lobby.ui.state.BaseLobbyViewState;
import com.zenrino.poker.table.ui.factories.impl.ActivityStateFactory;
import com.zenrino.poker.utils.ToolBox;
import com.zenrino.poker.vo.PokerGameMoneyType;
import com.zenrino.posapi.kyc.KycVerificationStatus;
import com.zenrino.resources.RR_basepokerapp;
import com.zenrino.resources.ResourcesManager;
import com.zenrino.trackers.impl.Tracker;
import com.zenrino.trackers.impl.TrackingEventSource;
import com.zenrino.ui.consts.WhiteLabelMainMenuButtonTag;
import com.zenrino.ui.dialog.shelf.BasicMessagePopupPresenter;
import com.zenrino.ui.state.consts.MainMenuButtonTag;
import com.zenrino.ui.state.data.MainMenuButtonData;
import com.zenrino.utils.HttpUtils;
import com.zenrino.utils.StringUtils;
import com.google.common.base.Strings;

import java.util.ArrayList;

public class WhiteLabelMainMenuActivityLState extends MainMenuActivityLState {

    @Override
    public String activityTitle() {
        return ResourcesManager.getString(RR_basepokerapp.string.mainmenu_title);
    }

    @Override
    protected void onAttached() {
        // Forced before super.onAttached() runs, so the base attach logic already sees real-money
        // mode.
        if (appConfig().isPlayMoneyDisabled()) {
            appContext().sessionState().userSettings().setMainMenuInRealMoneyMode(true);
        }

        super.onAttached();

        setupAdditionsView();

        container().setMoneyTypeSwitchVisible(!appConfig().isPlayMoneyDisabled());

        // The cast assumes the session profile is a WhiteLabelAuthUserProfile; any other type
        // throws ClassCastException here.
        WhiteLabelAuthUserProfile authUserProfile = (WhiteLabelAuthUserProfile) appContext().sessionState().getAuthUserProfile();

        KycVerificationStatus kycVerificationStatus = authUserProfile.getKycVerificationStatus();
        // A null status means there is nothing to report. Otherwise the status is passed to the
        // popup and then reset on the profile; showKYCVerification itself returns early for
        // verified users.
        if (kycVerificationStatus != null){
            showKYCVerification(kycVerificationStatus);
            authUserProfile.resetKycVerificationStatus();
        }

    }

    @Override
    protected void setupAdditionsView() {
        WhiteLabelMyPokerUrlResolver urlResolver = new WhiteLabelMyPokerUrlResolver(appContext().appState().getVariableResolver(), appContext().appConfig().getPgChannelId());
        String depositButtonCaption = ResourcesManager.getString(RR_basepokerapp.string.main_menu_deposit_btn);
        // The cashback caption is null when the cashback URL resolves to null or empty, so the
        // container receives no caption for that button.
        String cashbackUrlCaption = !StringUtils.isNullOrEmpty(ToolBox.resolveUrl(appContext(), "portal:cashback-url", urlResolver)) ?
                ResourcesManager.getString(RR_basepokerapp.string.main_menu_cashback_btn) : null;
        container().setupAdditionsView(depositButtonCaption, cashbackUrlCaption);
    }

    @Override
    protected void onOpeningDataUpdate() {
        // The cast assumes opening data of the main menu's own type; null opening data is skipped.
        MainMenuActivityState.OpeningData openingData = (MainMenuActivityState.OpeningData) getOpeningData();
        if (openingData != null) {
            processOpeningData(openingData);
        }
    }
    
    @Override
    protected BaseLobbyViewState createLobbyView(AppConsts.GameMode gameMode, PokerGameMoneyType monetType, Object lobbyFilter) {
        
        // The lobby filter is not passed for live tournaments; it is applied afterwards in
        // setupLobbyFilter.
        if (gameMode == AppConsts.GameMode.TOURNAMENTS_LIVE) {
            return LobbyMtctLiveViewState.createViewState(this, monetType, null);
        } else {
            return super.createLobbyView(gameMode, monetType, lobbyFilter); 
        }
    }
    
    @Override
    protected void setupLobbyFilter(BaseLobbyViewState lobbyView, AppConsts.GameMode gameMode, Object lobbyFilter) {
        // Assumes a live-tournaments lobby view is a LobbyMtctViewState and that the filter is a
        // PGMtctLobbyEntry or null; other types throw ClassCastException.
        if (gameMode == AppConsts.GameMode.TOURNAMENTS_LIVE) {
            ((LobbyMtctViewState)lobbyView).configureFilterWithSample((PGMtctLobbyEntry)lobbyFilter);
        } else {
            super.setupLobbyFilter(lobbyView, gameMode, lobbyFilter);
        }
        
    }
    
    @Override
    protected ArrayList<MainMenuButtonData> getMainMenuButtonsList() {
        ArrayList<MainMenuButtonData> menuButtonsData = super.getMainMenuButtonsList();

        // Mode comes from the persisted user setting, not from activeMoneyType, so the list
        // reflects the stored real or play choice.
        boolean isRealMoneyMode = appContext().sessionState().userSettings().isMainMenuInRealMoneyMode();
        PokerGameMoneyType gameMoneyType = isRealMoneyMode ? PokerGameMoneyType.REAL : PokerGameMoneyType.PLAY;
        if (gameMoneyType == PokerGameMoneyType.REAL && ((WhiteLabelBrandCustomizationConfig) appContext().factoryClub().primitiveFactory().getBrandCustomizationConfig()).pokerLiveSupported()) {
            // Inserts the live button right after the first TOURNAMENTS button: [CASH,
            // TOURNAMENTS, SPORTS] becomes [CASH, TOURNAMENTS, LIVE, SPORTS]. The break is
            // required because adding to the list during the for-each would throw
            // ConcurrentModificationException on the next iteration.
            for (MainMenuButtonData data : menuButtonsData) {
                if (data.getGameMode() == AppConsts.GameMode.TOURNAMENTS) {
                    String tag = ResourcesManager.getString(RR_basepokerapp.string.main_menu_poker_LIVE_btn);
                    MainMenuButtonData pokerLiveButtonData = new MainMenuButtonData(MainMenuButtonTag.TOURNAMENTS_LIVE.getValue(), AppConsts.GameMode.TOURNAMENTS_LIVE, tag, null);

                    int indexOfTournamentData = menuButtonsData.indexOf(data);
                    menuButtonsData.add(indexOfTournamentData + 1, pokerLiveButtonData);
                    break;
                }
            }
        }
        
        if (isAllowedCasinoGames()) { 
	        // The key checked matches where openCasino will go, so the button is shown only when
	        // that destination's URL resolves to a non-empty value.
	        String url = appConfig().shouldOpenCasinoExternal() ? ToolBox.resolveUrl(appContext(), "casino:external-url") : ToolBox.resolveUrl(appContext(), "casino:lobby-url");
	        if (!StringUtils.isNullOrEmpty(url)) {
	        	String tag = ResourcesManager.getString(RR_basepokerapp.string.main_menu_casino_btn);
	        	boolean toInsert = false;
	        	// The casino button takes the sports button's index, pushing sports one place
	        	// right: [CASH, TOURNAMENTS, SPORTS] becomes [CASH, TOURNAMENTS, CASINO, SPORTS].
	        	// With no sports button, the casino button is appended at the end.
	        	for (int i=0; i < menuButtonsData.size(); i++) {
	        		if (menuButtonsData.get(i).getTag() == MainMenuButtonTag.SPORTS.getValue()) {
	        			MainMenuButtonData casinoButtonData = new MainMenuButtonData(WhiteLabelMainMenuButtonTag.CASINO.getValue(), null, tag, null);
	        			menuButtonsData.add(i, casinoButtonData);
	        			toInsert = true;
	        			break;
	        		}
	        	}
	        	if (toInsert == false) {
	        		MainMenuButtonData casinoButtonData = new MainMenuButtonData(WhiteLabelMainMenuButtonTag.CASINO.getValue(), null, tag, null);
                    menuButtonsData.add(casinoButtonData);
	        	}
	        }
        }
        
        return menuButtonsData;
    }

    @Override
    public void onMenuButtonPressed(int tag) {
        // The live button passes the current activeMoneyType, which switchLobby may downgrade to
        // regular tournaments.
        if (tag == MainMenuButtonTag.TOURNAMENTS_LIVE.getValue()) {
            switchLobby(AppConsts.GameMode.TOURNAMENTS_LIVE, activeMoneyType, null);
        } else if (tag == WhiteLabelMainMenuButtonTag.CASINO.getValue()) {
        	openCasino(TrackingEventSource.MAIN_MENU);
        } else if (tag == MainMenuButtonTag.SPORTS.getValue()) {
        	openSports(TrackingEventSource.MAIN_MENU);
        } else {
            super.onMenuButtonPressed(tag);
        }
    }

    @Override
    public void switchLobby(AppConsts.GameMode lobby, PokerGameMoneyType moneyType, Object lobbyFilter) {
        // Play money has no live lobby, so a request for (PLAY, TOURNAMENTS_LIVE) becomes (PLAY,
        // TOURNAMENTS) before the base class handles it.
        if (moneyType == PokerGameMoneyType.PLAY && lobby == AppConsts.GameMode.TOURNAMENTS_LIVE) {
            lobby = AppConsts.GameMode.TOURNAMENTS;
        }
        super.switchLobby(lobby, moneyType, lobbyFilter);
    }

    @Override
    public void onCashbackButtonPressed() {
        // Uses the same resolver and key as setupAdditionsView, so the button's visibility and its
        // target agree. The radiator web state is started directly, so the empty-URL check in
        // openInternalUrl does not apply here.
        WhiteLabelMyPokerUrlResolver urlResolver = new WhiteLabelMyPokerUrlResolver(appContext().appState().getVariableResolver(), appContext().appConfig().getPgChannelId());
        String url = ToolBox.resolveUrl(appContext(), "portal:cashback-url", urlResolver);
        String title = ResourcesManager.getString(RR_basepokerapp.string.main_menu_cashback_btn);
        String source = "cashier_page_main_menu";

        GeneralWebActivityState.DataBundle bundle = new GeneralWebActivityState.DataBundle(url, title, source);

        startActivityState(ActivityStateFactory.stateForBaseClass(GeneralRadiatorWebActivityState.class), bundle);
    }

    @Override
    public void onDepositButtonPressed() {
        // Shares its URL and title with openDeposit; only the tracking source and source tag
        // differ (main menu versus native menu).
        Tracker.trackAccessCashierPage(TrackingEventSource.MAIN_MENU);
        String url = ToolBox.resolveUrl(appContext(), "portal:deposit-url-new");
        String title = ResourcesManager.getString(RR_basepokerapp.string.main_menu_cashier_btn);
        String source = "cashier_page_main_menu";
        openInternalUrl(url, title, source);
    }

    public void openAccount() {
        Tracker.trackAccessAccountPage();
        String url = ToolBox.resolveUrl(appContext(), "portal:user-account-url");
        // The account page is opened with an empty title.
        String title = "";
        String source = "account_page";
        openInternalUrl(url, title, source);
    }

    @Override
    public void openCashier() {
        Tracker.trackAccessCashierPage(TrackingEventSource.NATIVE_MENU);
        String url = ToolBox.resolveUrl(appContext(), "portal:cashier-url-new");
        String title = ResourcesManager.getString(RR_basepokerapp.string.main_menu_cashier_btn);
        String source = "cashier_page_native_menu";
        openInternalUrl(url, title, source);
    }

    @Override
    public void openDeposit() {
        Tracker.trackAccessCashierPage(TrackingEventSource.NATIVE_MENU);
        String url = ToolBox.resolveUrl(appContext(), "portal:deposit-url-new");
        String title = ResourcesManager.getString(RR_basepokerapp.string.main_menu_cashier_btn);
        String source = "cashier_page_native_menu";
        openInternalUrl(url, title, source);
    }

    public void openCasino(TrackingEventSource source) {
    	// Tracking happens before the branch, so both the external and the wrapped casino count.
    	// The wrapper state is started without a data bundle.
    	Tracker.trackAccessCasinoPage(source);
        if (appConfig().shouldOpenCasinoExternal()) {
            String url = ToolBox.resolveUrl(appContext(), "casino:external-url");
            openExternalUrl(url);
        } else {
        	startActivityState(ActivityStateFactory.stateForBaseClass(CasinoWrapperWebActivityState.class));
        }
    }

    @Override
    public void openSports(TrackingEventSource source) {
    	// Sports always opens externally, using the "sports:lobby-url" key rather than the
    	// drawer's "sports:drawer-url".
    	Tracker.trackAccessCasinoPage(source);
        String url = ToolBox.resolveUrl(appContext(), "sports:lobby-url");
        openExternalUrl(url);
    }

    @Override
    public void onHttpUtilsRequestComplete(HttpUtils.Request request, byte[] data) {
    }
    
    @Override
    public void onHttpUtilsRequestFailed(HttpUtils.Request request, int statusCode, byte[] data) {
    }
    
    private void showKYCVerification(KycVerificationStatus kycVerificationStatus){
        // Verified users never see the popup.
        if (kycVerificationStatus.isKycVerified()) return;

        String KycVerificationPopupTitle = ResourcesManager.getString(RR_basepokerapp.string.reg_it_verification_period_expired_title);
        String KycVerificationPopupMessage = ResourcesManager.getString(RR_basepokerapp.string.kyc_unverified_within_expired_period);
        String KycVerificationPopupYes = ResourcesManager.getString(RR_basepokerapp.string.reg_it_verify_btn);
        String KycVerificationPopupNo = ResourcesManager.getString(RR_basepokerapp.string.reg_it_skip_btn);

        // With days left, the grace-period title and message are used, the message formatted with
        // the count (for example, 5 days left puts 5 into the text); with 0 or fewer, the
        // expired-period texts chosen above remain.
        if (kycVerificationStatus.getKycVerificationDaysLeft() > 0){
            KycVerificationPopupTitle = ResourcesManager.getString(RR_basepokerapp.string.reg_it_verification_within_grace_period_title);
            KycVerificationPopupMessage = String.format(ResourcesManager.getString(RR_basepokerapp.string.kyc_unverified_within_grace_period),
                    kycVerificationStatus.getKycVerificationDaysLeft());

        }

        showDialog(BasicMessagePopupPresenter.yesNoDialog(
                KycVerificationPopupTitle,
                KycVerificationPopupMessage,
                KycVerificationPopupYes,
                KycVerificationPopupNo, new BasicMessagePopupPresenter.Listener() {
                    @Override
                    public void onBasicMessagePopupResult(BasicMessagePopupPresenter presenter, boolean positive) {
                        // Only the positive button opens the document-upload page; the negative
                        // button just closes the dialog.
                        if (positive){
                            String url = ToolBox.resolveUrl(appContext(), "portal:document-upload-url");
                            String title = "";
                            String source = "document_upload_page";
                            openInternalUrl(url, title, source);
                        }
                    }
                }
        ));
    }

    @Override
    public void openInternalUrl(String url, String title, String source) {
        // Guava's isNullOrEmpty makes null and "" URLs silently do nothing, so callers need no
        // check of their own.
        if (Strings.isNullOrEmpty(url)) {
            return;
        }

        // Only URLs for which openInExternalBrowser returns false start the radiator web state
        // with the url, title and source bundle.
        boolean openInternalBrowser = !openInExternalBrowser(url);
        if (openInternalBrowser) {

            WhiteLabelAuthUserProfile authUserProfile = (WhiteLabelAuthUserProfile) appContext().sessionState().getAuthUserProfile();
            String userUserToken = authUserProfile.getUserToken();
            String userSessionToken = authUserProfile.getSessionToken();

            GeneralWebActivityState.DataBundle bundle = new GeneralWebActivityState.DataBundle(url, title, source);
            startActivityState(ActivityStateFactory.stateForBaseClass(GeneralRadiatorWebActivityState.class), bundle);

        }
    }
}

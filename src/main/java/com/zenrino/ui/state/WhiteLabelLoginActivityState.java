/*
 * Drives the white-label login screen. On attach it sets up the container's help, registration,
 * logo, header, license and blacklist views from the brand configuration, and on resume it sets
 * license text and Touch ID controls. Logins from the form, from Touch ID, or from a restored or
 * external session are started as a WhiteLabelAuthStateMachine, and the result comes back through
 * onAuthFinished, which opens the main menu. When two-factor checks are enabled, a device
 * verification request runs in the background; a login made while it is pending is held under
 * lockObj and replayed from the request's completion or failure callback. Field text is cached so
 * it can be pushed back into a container that is attached again.
 */
package com.zenrino.ui.state;

import com.zenrino.app.BaseApplicationController;
import com.zenrino.auth.BaseAuthStateMachine;
import com.zenrino.auth.WhiteLabelAuthStateMachine;
import com.zenrino.config.PokerAppConfig;
import com.zenrino.context.settings.vo.app.SavedConnectionSettingsVo;
import com.zenrino.context.settings.vo.app.TouchIdSettings;
import com.zenrino.context.state.AuthUserProfile;
import com.zenrino.core.auth.LoginCredentialsVO;
import com.zenrino.core.auth.TouchIdAuthHelper;
import com.zenrino.core.ui.factory.NativeUtilityFactory;
import com.zenrino.core.ui.utils.BaseGravity;
import com.zenrino.customization.BaseBrandCustomizationConfig;
import com.zenrino.customization.WhiteLabelBrandConfiguration;
import com.zenrino.dynaimages.backgrounds.DynamicBackgroundsManager;
import com.zenrino.factories.impl.WhiteLabelPrimitiveFactory;
import com.zenrino.poker.table.ui.factories.impl.ActivityStateFactory;
import com.zenrino.poker.utils.ToolBox;
import com.zenrino.posapi.client.PosApiClient;
import com.zenrino.posapi.twofa.DeviceVerificationResponse;
import com.zenrino.posapi.twofa.PosApiVerifyDeviceRequest;
import com.zenrino.posapi.twofa.VerifyDeviceRequestParams;
import com.zenrino.regulations.IRegulationIconsView;
import com.zenrino.regulations.IRegulationIconsViewDelegate;
import com.zenrino.resources.RR_basepokerapp;
import com.zenrino.resources.ResourcesManager;
import com.zenrino.trackers.impl.Tracker;
import com.zenrino.ui.IWhiteLabelLoginActivityContainer;
import com.zenrino.ui.dialog.shelf.BasicMessagePopupPresenter;
import com.zenrino.utils.LoggerD;
import com.zenrino.utils.StringUtils;
import com.zenrino.utils.ThreadUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * Acts as the listener for its own auth machines, the container, the regulation icons, the
 * forgot-password web state and device verification requests, so callbacks from each of them land
 * back in this state.
 */
public class WhiteLabelLoginActivityState extends WelcomeActivityState implements BaseAuthStateMachine.Listener,
        IRegulationIconsView.Listener, IWhiteLabelLoginActivityContainer.Listener, VanillaGenericWebActivityState.Listener, PosApiVerifyDeviceRequest.Listener {

    /**
     * Auth state machine currently running for a login, a registration or a session restore.
     * onAuthFinished sets it back to null, and onExternalLoginDataReceived treats a non-null value
     * as an auth already in progress.
     */
    protected WhiteLabelAuthStateMachine authComponent;
    /**
     * Last login and password text given to the container, kept so restoreCachedValues can refill
     * the fields when a container is attached again; both start as null.
     */
    private String loginText;
    private String passwordText;
    /**
     * True while the pending login came from Touch ID credentials. onAuthFinished reads it to
     * track a Touch ID success and then resets it, and the form button clears it.
     */
    protected boolean touchIdLogin = false;
    /**
     * Set when a device verification request is sent and cleared by either request callback. While
     * it is true, doLogin holds the credentials instead of logging in; doLogin and the callbacks
     * read and clear it under lockObj.
     */
    private boolean verificationRequestInProgress = false;
    /**
     * Latest verification result from requestCompleted. Until one arrives it is null, and the
     * pre-fetched path then logs in without the blocked check.
     */
    private DeviceVerificationResponse verificationResponse = null;
    private final Object lockObj = new Object();
    /**
     * Device parameters from the last onDeviceVerificationRequest, passed into each two-factor
     * login; null until that callback runs.
     */
    private VerifyDeviceRequestParams verifyDeviceParams;
    /**
     * Counts login attempts made with two-factor checks enabled, and only a successful auth resets
     * it to zero. Zero selects the pre-fetched device status path. For example, the first attempt
     * sees 0 and raises it to 1, so a retry after a failure sees 1 and takes doLoginWith2FACheck.
     */
    private int unsuccessfulLoginAttempt = 0;

    private static final String DEVICE_SUSPICIOUS = "suspicious";
    private static final String DEVICE_BLOCKED = "blocked";

    /**
     * Login held while verification is pending; a non-null userNameT marks that one is waiting.
     * Only one is kept, so a later press overwrites an earlier one.
     */
    private Map<String, String> optionalParamsT;
    private String passwordT;
    private String userNameT;

	@Override
	public void onAttached() {
		super.onAttached();

        container().setListener(this);
		// The cast assumes the primitive factory is a WhiteLabelPrimitiveFactory;
		// setUpUKCountryBlock repeats the same lookup.
		WhiteLabelBrandConfiguration bwc = ((WhiteLabelPrimitiveFactory)appContext().factoryClub().primitiveFactory()).getWhiteLabelBrandConfiguration();

        container().enableLoginWithOptionalParams(bwc.shouldDisplayLoginWithOptionalParams());

		if(bwc.shallBlurBackgroundOnWelcome()) {
			// The blurred background is used only if a DynamicBackgroundsManager component is
			// registered; otherwise no background is set here.
			DynamicBackgroundsManager backgroundsManager = (DynamicBackgroundsManager) appContext().appState().getComponentManager().getComponent("DynamicBackgroundsManager");
			if( backgroundsManager != null ) {
				container().setBackground(backgroundsManager.getBlurredBackground());
			}
		}

		container().setRegulationIconClickListener(this);

        // A null title is passed when the brand hides help. The portrait check further down can
        // null it again even when help is enabled here.
        if (bwc.shouldDisplayHelpOnWelcome()) {
            container().setHelpButtonTitle(ResourcesManager.getString(RR_basepokerapp.string.welcome_screen_help));
        } else {
            container().setHelpButtonTitle(null);
        }

        container().setHintForUserId(appConfig().IsUserNameEnabled());

        if(bwc.shouldDisplayRegistrationOnWelcome()) {
            container().setRegisterButtonTitle(ResourcesManager.getString(RR_basepokerapp.string.welcome_screen_create_account));
        } else {
            container().setRegisterButtonTitle(null);
        }
        BaseGravity logoOrientation = bwc.getLogoOrientationOnLogin();
        // The logo is shown only when the brand gives an orientation, and the alignment is set
        // only in that case.
        container().setLogoVisible(logoOrientation != null);

        if (logoOrientation != null) {
            container().setLogoAlignment(logoOrientation);
        }
        if (!bwc.shouldDisplayRegulationViewOnLogin()) {
            container().setRegulationViewVisible(false);
        }

        if (bwc.shallDisplayHeaderTextOnLogin()) {
            String[] headerTextLines = bwc.headerTextOnLogin();
            // An empty line array leaves the header text unset and not made visible, even when the
            // brand enables header text.
            if (headerTextLines.length != 0) {
                container().setHeaderText(headerTextLines, 60000);
                container().setHeaderTextVisible(true);
            }
        }

        // Each France text is set only when it is non-null and non-empty, so blank brand values
        // leave the container's current value untouched.
        if (bwc.shallDisplayFranceLicenseAtLogin()) {
            String blackListTitle = bwc.getBlackListTitleText();
            if (blackListTitle != null && !blackListTitle.isEmpty()) {
                container().setFranceBlacklistTitleText(blackListTitle);
            }
            String blackListButton = bwc.getBlacklistButtonText();
            if (blackListButton != null && !blackListButton.isEmpty()) {
                container().setFranceBlacklistInfoText(blackListButton);
            }
            String licenseInfo = bwc.getLicenseInfoText();
            if (licenseInfo != null && !licenseInfo.isEmpty()) {
                container().setFranceLicenseInfoText(licenseInfo);
            }
        }

        if (!bwc.shouldDisplayRegulationViewOnLogin()) {
            container().setRegulationViewVisible(false);
        }

        // Runs after the help setup above, so with portrait enabled and help not shown in portrait
        // it overrides any title set earlier.
        if (!bwc.isDisplayHelpOnLoginPotraitMode() && appConfig().isPortraitEnabled()) {
            container().setHelpButtonTitle(null);
        }

		// Refills the fields from the cached login and password text, which may still be null on
		// the first attach.
		restoreCachedValues();
	}
	
	@Override
	protected void onResume() {
		super.onResume();	
		// The license text depends on the location country read at the time of the call, so it is
		// set on every resume rather than once on attach.
		setUpUKCountryBlock();
        // Also creates default Touch ID settings the first time a helper is available.
        showTouchIdControlsIfNeeded();
	}

    @Override
    protected void checkForExternalLoginDataOnStart() {
        // Consumes the pending external login: it is cleared from app state and its user id and
        // SSO are saved as connection settings, but no login is started here.
        AuthUserProfile profile = appContext().appState().getPendingExternalLogin();
        if (profile != null) {
            appContext().appState().setPendingExternalLogin(null);
            SavedConnectionSettingsVo savedSettings = SavedConnectionSettingsVo.Build(profile.getUserId(), profile.getSso());
            appContext().appSettings().replaceConnectionSettingsVo(savedSettings);
        }
    }

    @Override
    public void onExternalLoginDataReceived() {
        AuthUserProfile profile = appContext().appState().getPendingExternalLogin();
        if (profile != null) {
            appContext().appState().setPendingExternalLogin(null);
            // The pending profile has already been cleared, so an external login that arrives
            // while an auth machine is running is dropped, not deferred.
            if (authComponent != null) {
                return;
            }
            SavedConnectionSettingsVo savedSettings = SavedConnectionSettingsVo.Build(profile.getUserId(), profile.getSso());
            appContext().appSettings().replaceConnectionSettingsVo(savedSettings);
            // Prefills the form from the settings just saved and restores the session when that is
            // allowed.
            tryAutoLogin();
        }
    }

	private void setUpUKCountryBlock() {
		WhiteLabelBrandConfiguration bwc = ((WhiteLabelPrimitiveFactory)appContext().factoryClub().primitiveFactory()).getWhiteLabelBrandConfiguration();
		String tv = ResourcesManager.getString(RR_basepokerapp.string.welcome_screen_uk_regulatory_statement); 

		// The UK flag takes precedence over the general and Italian flags. Under it the text is
		// shown only for country code GB in any case, and a null or other country clears it. All
		// three branches use the same UK regulatory string.
		if (bwc.shallDisplayUKLicenseAtLogin()) {
			String country = appContext().appState().getLocationCountryCode();
			if(country != null && country.equalsIgnoreCase("GB")) {        							
	        	container().setLicenseText(tv);
	        }
	        else {
	        	((IWhiteLabelLoginActivityContainer)getContainer()).setLicenseText(null);
	        }
		}
		else if (bwc.shallDisplayLicenseAtLogin()) {
			container().setLicenseText(tv);
		}
		else if (bwc.shallDisplayItalyLicenseAtLogin()) {
			container().setItalyLicenseText(tv);
		}
	}

	
	@Override
    protected boolean canRestoreSession(OpenReason reason) {
        // The open reason is ignored; only the state machine's own check on the app context
        // decides.
        return WhiteLabelAuthStateMachine.canRestoreSession(appContext());
    }

    protected void tryLoginWithoutAutoLogin() {
       // Without auto-login the only attempt made is a fingerprint login, which
       // tryLoginWithTouchId skips when Touch ID is unsupported or disabled.
       tryLoginWithTouchId();
    }

    /**
     * IWhiteLabelLoginActivityContainerListener
     */
    @Override
    public void onHelpButtonPressed(IWhiteLabelLoginActivityContainer container) {
        Tracker.trackAccessHelpPage();

        final String helpUrl = ToolBox.resolveUrl(appContext(), "portal:help-url");
        GeneralWebActivityState.DataBundle dataBundle = new GeneralWebActivityState.DataBundle(helpUrl);
        startActivityState(ActivityStateFactory.stateForBaseClass(HelpActivityState.class), dataBundle);
    }

    @Override
    public void onForgotPasswordButtonPressed(IWhiteLabelLoginActivityContainer container) {
        Tracker.trackAccessForgotPasswordPage();

        final String forgotPasswordUrl = ToolBox.resolveUrl(appContext(), "portal:forgot-password-url");
        // Passes this state as the web state's listener; its finish and cancel callbacks here take
        // no action.
        final VanillaGenericWebActivityState.DataBundle dataBundle = new VanillaGenericWebActivityState.DataBundle(forgotPasswordUrl, this);
        startActivityState(ActivityStateFactory.stateForBaseClass(VanillaGenericWebActivityState.class), dataBundle);
    }

    @Override
    public void onLicenseButtonPressed(IWhiteLabelLoginActivityContainer container) {
        // Opens the URL only when the external URL map holds the key; otherwise the press does
        // nothing.
        if (appConfig().getExternalUrls() != null && appConfig().getExternalUrls().containsKey("gamblingcommission-license-url-key")) {
            final String goToGMTUkUrl = (String) appConfig().getExternalUrls().get("gamblingcommission-license-url-key");
            NativeUtilityFactory.instance().openExternalUrl(goToGMTUkUrl);
        }
    }

    @Override
    public void onFranceBlacklistButtonPressed(IWhiteLabelLoginActivityContainer container) {
        // Tracking happens only when a blacklist URL is configured, so a press with no URL is
        // neither tracked nor acted on.
        if (appConfig().getExternalUrls() != null && appConfig().getExternalUrls().containsKey("blacklist-url-key")) {
            Tracker.trackAccessFranceBlacklist();
            final String goToGMTUkUrl = (String) appConfig().getExternalUrls().get("blacklist-url-key");
            NativeUtilityFactory.instance().openExternalUrl(goToGMTUkUrl);
        }
    }

    @Override
    public void onRegisterButtonPressed(IWhiteLabelLoginActivityContainer container) {
        // Starts registration; its outcome comes back through onAuthFinished.
        authComponent = WhiteLabelAuthStateMachine.registration(this, this);
    }

    @Override
    public void onLoginButtonPressed(IWhiteLabelLoginActivityContainer container, String username, String password, String birthDateStr) {
        // Only the username is trimmed, and the password is passed as typed. The username must be
        // non-null.
        String trimmedUsername = username.trim();

        uiSetLoginText(trimmedUsername);
        // Clears any Touch ID flag so a form login is not tracked as a Touch ID success.
        touchIdLogin = false;

        Map<String, String> optionalParams = null;
        if (!StringUtils.isNullOrEmpty(birthDateStr)) {
            optionalParams = new HashMap<String, String>();
            // Wraps the birth date, so "123" becomes "/Date(123)/". With no birth date,
            // optionalParams stays null.
            optionalParams.put("dateOfBirth", "/Date(" + birthDateStr + ")/");
        }

        doLogin(trimmedUsername, password, optionalParams);
    }

    @Override
    public void onFingerprintButtonPressed(IWhiteLabelLoginActivityContainer container) {
        touchIdLogin();
    }


	protected void doLogin(String username, String password, Map<String, String> optionalParams) {
        // Invalid input shows a popup and nothing else happens, so the attempt counter is not
        // incremented.
        if (validateCredentials(username, password)) {
            if (appConfig().isTwoFaEnabled()) {
                synchronized (lockObj) {
                    if (verificationRequestInProgress) {
                        // A verification request is still running, so the credentials are held and
                        // replayed by requestCompleted or requestFailed. A progress dialog with
                        // empty text covers the wait.
                        showProgressDialog("");
                        userNameT = username;
                        passwordT = password;
                        optionalParamsT = optionalParams;
                    } else {
                        // The first attempt, or any attempt with no device parameters yet, goes
                        // through the path that checks the pre-fetched status for a blocked
                        // device.
                        if (unsuccessfulLoginAttempt == 0 || verifyDeviceParams == null) {
                            doLoginWithPreFetchedDeviceStatus(username, password, optionalParams);
                        } else {
                            doLoginWith2FACheck(username, password, optionalParams);
                        }
                    }
                }
                // Incremented outside the lock and also for held logins, so a replayed attempt
                // still counts toward the next choice of path.
                unsuccessfulLoginAttempt++;
            } else {
                // With two-factor checks off, the login starts directly on the calling thread
                // without device parameters.
                authComponent = WhiteLabelAuthStateMachine.loginUser(this, username, password, optionalParams, this);
            }
        }
    }

    private void doLoginWithPreFetchedDeviceStatus(final String username, final String password, final Map<String, String> optionalParams) {
        // Posted to the main thread because it runs from request callbacks as well as from UI
        // handlers, and it shows dialogs and starts the auth machine.
        ThreadUtils.performOnMainThread(new Runnable() {
            @Override
            public void run() {
                // Compares the status case-insensitively with "blocked". A blocked device gets an
                // error popup and no login, while any other status, or no response yet, proceeds
                // with verifyDeviceParams.
                if (verificationResponse != null && verificationResponse.getStatus().equalsIgnoreCase(DEVICE_BLOCKED)) {
                    BasicMessagePopupPresenter messagePopup = BasicMessagePopupPresenter.okDialog(
                            ResourcesManager.getString(RR_basepokerapp.string.authbackend_login_failed),
                            ResourcesManager.getString(RR_basepokerapp.string.party_poker_common_loginerror_blockeddevice)
                    );
                    showDialog(messagePopup);
                } else {
                    authComponent = WhiteLabelAuthStateMachine.loginUser(WhiteLabelLoginActivityState.this, username, password, optionalParams, WhiteLabelLoginActivityState.this, verifyDeviceParams);
                }
            }
        });
    }

    private void doLoginWith2FACheck(final String username, final String password, final Map<String, String> optionalParams) {
        ThreadUtils.performOnMainThread(new Runnable() {
            @Override
            public void run() {
                // Skips the blocked check and logs in with the stored device parameters; used for
                // retries and after a failed verification.
                authComponent = WhiteLabelAuthStateMachine.loginUser(WhiteLabelLoginActivityState.this, username, password, optionalParams, WhiteLabelLoginActivityState.this, verifyDeviceParams);
            }
        });
    }

    @Override
    public void requestFailed(PosApiVerifyDeviceRequest request, int statusCode) {
        // A failed verification leaves verificationResponse unchanged and replays any held login
        // without the blocked check; the held fields are cleared once the replay is posted.
        synchronized (lockObj) {
            verificationRequestInProgress = false;
            if (userNameT != null) {
                doLoginWith2FACheck(userNameT, passwordT, optionalParamsT);
                userNameT = null;
                passwordT = null;
                optionalParamsT = null;
            }
        }
    }

    @Override
    public void requestCompleted(PosApiVerifyDeviceRequest request, DeviceVerificationResponse verificationResponse) {
        synchronized (lockObj) {
            verificationRequestInProgress = false;
            this.verificationResponse = verificationResponse;
            // The replay happens only if a login arrived while the request was pending. The held
            // fields are cleared after the replay.
            if (userNameT != null) {
                doLoginWithPreFetchedDeviceStatus(userNameT, passwordT, optionalParamsT);
                userNameT = null;
                passwordT = null;
                optionalParamsT = null;
            }
        }
    }

    @Override
    public void onDeviceVerificationRequest(VerifyDeviceRequestParams verifyDeviceParams) {
        // The parameters are stored even when two-factor checks are off, but the request is sent
        // only when they are on.
        this.verifyDeviceParams = verifyDeviceParams;
        if (appConfig().isTwoFaEnabled()) {
            // Set before the request is sent so that a login pressed meanwhile is held;
            // requestCompleted or requestFailed clears it, with this state as the request's
            // listener.
            verificationRequestInProgress = true;
            PosApiVerifyDeviceRequest verifyDeviceRequest = new PosApiVerifyDeviceRequest(verifyDeviceParams, this);
            PokerAppConfig pokerAppConfig = BaseApplicationController.instance().appContext().appConfig();
            // A new client is built for each request from the current POS API URL, access id and
            // A/B flag.
            PosApiClient client = new PosApiClient(pokerAppConfig.getValidPosApiUrl(), pokerAppConfig.getPosApiAccessId(), pokerAppConfig.isAbEnabled());
            client.execute(verifyDeviceRequest);
        }
    }

	protected void prepareLoginFields() {
		SavedConnectionSettingsVo savedSettings = appContext().appSettings().connectionSettings();
		
		// Uses the saved user name when it is non-empty and otherwise clears the login field; the
		// password field is always cleared.
		if (savedSettings != null && !StringUtils.isNullOrEmpty(savedSettings.getUserName())) {
			uiSetLoginText(savedSettings.getUserName());
		}
		else {
			uiSetLoginText("");
		}
		
		uiSetPasswordText("");    	
	}

    protected void tryAutoLogin() {
        final BaseBrandCustomizationConfig bcc = BaseApplicationController.instance().appContext().factoryClub().primitiveFactory().getBrandCustomizationConfig();
        //Prepare Login form with data from Saved Settings
        prepareLoginFields();

        // Session restore is skipped for NJ brands and when the state machine reports no
        // restorable session; the form is prefilled either way.
        if (!bcc.isNJBrand() && WhiteLabelAuthStateMachine.canRestoreSession(appContext())) {
            authComponent = WhiteLabelAuthStateMachine.restoreSession(this, appContext(), this);
        }
    }
		
	private void showTouchIdControlsIfNeeded() {
		TouchIdAuthHelper touchIdAuthHelper = appContext().factoryClub().primitiveFactory().getTouchIdAuthHelper();

		if( touchIdAuthHelper != null ) {
			TouchIdSettings touchIdSettings = appContext().appSettings().touchIdSettings();

            // First run with a Touch ID helper: the default settings enable Touch ID at next
            // login, and stored credentials are erased, so the fingerprint button stays hidden
            // until new ones are saved.
            if (touchIdSettings == null) {
                touchIdSettings = new TouchIdSettings();
                touchIdSettings.setUseTouchIdAtNextLoginEnabled(true);
                appContext().appSettings().replaceTouchIdSettings(touchIdSettings);
                touchIdAuthHelper.eraseSavedCredentials();
            }

            boolean checked = touchIdSettings.isUseTouchIdAtNextLoginEnabled();
            String title = ResourcesManager.getString(RR_basepokerapp.string.welcome_screen_use_touchid_at_next_login);
		    container().setupTouchIdRow(title,checked, true);
		} else {
            container().setupTouchIdRow("",false, false);
        }

        updateFingerprintButton();
	}

    private void updateFingerprintButton() {
        TouchIdAuthHelper touchIdAuthHelper = appContext().factoryClub().primitiveFactory().getTouchIdAuthHelper();
        if (touchIdAuthHelper == null) {
            container().showFingerprintButton(false);
            return;
        }
        TouchIdSettings touchIdSettings = appContext().appSettings().touchIdSettings();

        // Shown only when Touch ID at next login is enabled and the helper has saved credentials.
        // This expects touchIdSettings to exist, which showTouchIdControlsIfNeeded ensures
        // whenever a helper exists.
        container().showFingerprintButton(
                touchIdSettings.isUseTouchIdAtNextLoginEnabled() && touchIdAuthHelper.hasSavedCredentials());

    }

	private void tryLoginWithTouchId() {
		TouchIdAuthHelper touchIdAuthHelper = appContext().factoryClub().primitiveFactory().getTouchIdAuthHelper();
			
		if( touchIdAuthHelper == null ) {
			return; //not supported on this platform
		}
		
		TouchIdSettings touchIdSettings = appContext().appSettings().touchIdSettings();
		
		// Missing settings or a disabled switch means no fingerprint prompt.
		if( touchIdSettings == null || !touchIdSettings.isUseTouchIdAtNextLoginEnabled() ) {
			return;
		}
		
		touchIdLogin();
	}
	
	private void touchIdLogin() {
		// The helper is not null-checked here; tryLoginWithTouchId checks it, and
		// updateFingerprintButton hides the fingerprint button when it is null.
		final TouchIdAuthHelper helper = appContext().factoryClub().primitiveFactory().getTouchIdAuthHelper();
		helper.startAuthentication(new TouchIdAuthHelper.Listener() {

			@Override
			public void showFingerprintDialog() {
					container().showFingerprintTouchIdDialog(helper);
			}

			@Override
			public void credentialsIsReady(LoginCredentialsVO loginCredentialsVO, int status) {
                // Update fingerprint button
                updateFingerprintButton();
				// status 1 means an authentication error, status 0 means success
				if (status == 1) {
                    BasicMessagePopupPresenter popup = BasicMessagePopupPresenter.okDialog(
                            ResourcesManager.getString(RR_basepokerapp.string.fingerprint_authentication_error),
                            ResourcesManager.getString(RR_basepokerapp.string.fingerprint_authentication_error_description));
                    showDialog(popup);
				}else  if(status == 0 && loginCredentialsVO != null){
                     touchIdLogin = true;
                    doLogin(loginCredentialsVO.username, loginCredentialsVO.password, loginCredentialsVO.optionalParams);
				}
			}
			
		});
	}

    private boolean validateCredentials(String username, String password) {
        // A null or empty username or password shows a generic authentication-failed popup;
        // returning true lets doLogin proceed.
        if (StringUtils.isNullOrEmpty(username) || StringUtils.isNullOrEmpty(password)) {
            BasicMessagePopupPresenter messagePopup = BasicMessagePopupPresenter.okDialog(
                    ResourcesManager.getString(RR_basepokerapp.string.authbackend_login_failed),
                    ResourcesManager.getString(RR_basepokerapp.string.authbackend_authentication_failed)
            );
            showDialog(messagePopup);
            return false;
        }
        return true;
    }
	
	/**
	 * BaseAuthStateMachine.Listener implementation
	 */
	@Override
	public void onAuthFinished(BaseAuthStateMachine machine, BaseAuthStateMachine.AuthResult authResult) {
		MainMenuActivityState.OpeningData mainMenuOpeningData = null;
		// Cleared for every result, so a later external login is no longer dropped as if an auth
		// were running.
		authComponent = null;
		if(authResult.isSuccessful()) {
            // Only success resets the counter, so the next login uses the pre-fetched device
            // status path again.
            unsuccessfulLoginAttempt = 0;
            // Deposits open only after a registration, when the config asks for it and
            // registration is completed. An incomplete registration opens additional details
            // instead and takes priority; otherwise the main menu opens with null data.
            boolean shouldOpenDeposits = authResult == BaseAuthStateMachine.AuthResult.REGISTRATION &&
                    appConfig().shouldShowDepositAfterRegistration() && appContext().appState().isRegistrationCompleted();

            if (!appContext().appState().isRegistrationCompleted()) {
                mainMenuOpeningData = new MainMenuActivityState.OpeningData(MainMenuActivityState.OpenReason.OPEN_ADDITIONAL_DETAILS);
            } else if (shouldOpenDeposits) {
                mainMenuOpeningData = new MainMenuActivityState.OpeningData(MainMenuActivityState.OpenReason.OPEN_DEPOSIT);
            }

            if (touchIdLogin) {
                Tracker.trackTouchIdLoginSuccess();
            }
			showMainMenu(mainMenuOpeningData);
            // The rate prompt is offered only for Play Store builds with RMA enabled, after the
            // main menu is shown.
            if (appContext().appConfig().isRmaEnabled() && NativeUtilityFactory.instance().isPlayStoreBuild()) {
                rateMyApp();
            }
		}
        // Reset after failures as well as successes.
        touchIdLogin = false;
	}

    protected void uiSetLoginText(String nameText) {
        loginText = nameText;
        // With no container attached only the cache is updated, and restoreCachedValues applies it
        // on the next attach.
        if (container()!=null) {
            container().setLoginFieldText(loginText);
        }
    }

    private void uiSetPasswordText(String pwdText) {
        passwordText = pwdText;
        if (container()!=null) {
            container().setPasswordFieldText(passwordText);
        }
    }

    private void restoreCachedValues() {
        IWhiteLabelLoginActivityContainer container = container();
        // Called from onAttached, where the container has already been used throughout, so it is
        // not null-checked here.
        container.setLoginFieldText(loginText);
        container.setPasswordFieldText(passwordText);
    }
    
    protected IWhiteLabelLoginActivityContainer container() {
        // The cast assumes the attached container implements IWhiteLabelLoginActivityContainer;
        // when none is attached, null passes through.
        return (IWhiteLabelLoginActivityContainer)getContainer();
    }

	@Override
	public void onRegulationIconClick(IRegulationIconsView sender, Object data) {
		IRegulationIconsViewDelegate delegate = appContext().factoryClub().primitiveFactory().getRegulationViewDelegate();
		// Without a delegate from the factory, the click is ignored.
		if( delegate != null ) {
			delegate.handleTableRegViewIconClick(this, data);
		}
	}

    @Override
    public void vanillaGenericWebActivityStateDidFinish(VanillaGenericWebActivityState webActivityState) {

    }

    @Override
    public void vanillaGenericWebActivityStateDidCancel(VanillaGenericWebActivityState webActivityState) {

    }

	@Override
	public void onTouchIdSwitcherSelectedChanged(IWhiteLabelLoginActivityContainer container, boolean checked) {
		String title = ResourcesManager.getString(RR_basepokerapp.string.welcome_screen_use_touchid_at_next_login);
		// Redraws the row with the new state, saves it in the settings, then refreshes the
		// fingerprint button, which depends on the saved flag. This assumes touchIdSettings
		// already exists.
		container().setupTouchIdRow(title, checked, true);
		TouchIdSettings touchIdSettings = appContext().appSettings().touchIdSettings();
		touchIdSettings.setUseTouchIdAtNextLoginEnabled(checked);
		appContext().appSettings().replaceTouchIdSettings(touchIdSettings);
        updateFingerprintButton();
	}

    @Override
    public void onBankIdButtonPressed(IWhiteLabelLoginActivityContainer whiteLabelLoginActivityContainer, String s, boolean b) {

    }

    @Override
    public void onBankIdSwitcherSelectedChanged(IWhiteLabelLoginActivityContainer whiteLabelLoginActivityContainer, boolean b) {

    }

    private void rateMyApp() {
        // Stays 0 if the interval is missing or not a number; the exception is only logged.
        long daysToNextReview = 0l;

        try {
            daysToNextReview = Long.parseLong(appContext().appConfig().getnextReviewInterval());
        } catch (Exception e) {
            if(LoggerD.isLoggableD())
                LoggerD.d(""+e);
        }

        //we get this value in minutes so we convert to days here
        daysToNextReview = Long.valueOf(daysToNextReview).longValue() / (60l * 24l);

        NativeUtilityFactory.instance().rateMyApp(NativeUtilityFactory.instance().isAutoLogin(), daysToNextReview);
    }
}

/*
 * Runs a white-label login flow as a chain of states on top of BaseAuthStateMachine. The static
 * entry points build one of four concrete machines: credential login, BankID login, SSO session
 * restore or registration. Each machine picks its first authentication state through
 * getStateToAuthUser, and start() wipes cookies before the base machine runs. Each state either
 * sends a POS API request or opens a web activity on the main thread, and its listener callbacks
 * call switchToState to move on to KYC lookup, interceptor or pending-action pages, offline
 * messages, device checks, error messages or the backend connection. All states share the
 * enclosing machine's appContext, activity and intermediateResult, and most request callbacks
 * ignore answers for any request other than the one the state still holds.
 */
package com.zenrino.auth;

import com.zenrino.app.BaseApplicationController;
import com.zenrino.app.utils.AppUtils;
import com.zenrino.auth.utils.WhiteLabelAuthErrorMessageBuilder;
import com.zenrino.context.AppContext;
import com.zenrino.context.settings.vo.app.SavedConnectionSettingsVo;
import com.zenrino.context.state.WhiteLabelAuthUserProfile;
import com.zenrino.context.state.vars.WhiteLabelLoginWorkflowVariableResolver;
import com.zenrino.context.state.vars.WhiteLabelPendingLimitVariableResolver;
import com.zenrino.core.auth.TouchIdAuthHelper;
import com.zenrino.core.ui.factory.BaseActivityStateFactory;
import com.zenrino.core.ui.factory.NativeUtilityFactory;
import com.zenrino.customization.BaseBrandCustomizationConfig;
import com.zenrino.factories.impl.WhiteLabelPrimitiveFactory;
import com.zenrino.poker.utils.ToolBox;
import com.zenrino.posapi.auth.PosApiAutoLoginRequest;
import com.zenrino.posapi.auth.PosApiBankIDLoginRequest;
import com.zenrino.posapi.auth.PosApiLoginRequest;
import com.zenrino.posapi.auth.PosApiLoginResponse;
import com.zenrino.posapi.client.PosApiRequest;
import com.zenrino.posapi.kyc.KycVerificationStatus;
import com.zenrino.posapi.kyc.PosApiKYCDataRequest;
import com.zenrino.posapi.kyc.PosApiKYCDataResponse;
import com.zenrino.posapi.twofa.DeviceVerificationResponse;
import com.zenrino.posapi.twofa.PosApiVerifyDeviceRequest;
import com.zenrino.posapi.twofa.VerifyDeviceRequestParams;
import com.zenrino.resources.RR_basepokerapp;
import com.zenrino.resources.ResourcesManager;
import com.zenrino.trackers.impl.Tracker;
import com.zenrino.ui.state.M2InterceptorWebActivityState;
import com.zenrino.ui.state.OfflineMessagesWebActivityState;
import com.zenrino.ui.state.PokerActivityState;
import com.zenrino.ui.state.VanillaRegisterWebActivityState;
import com.zenrino.utils.BasicStateMachine;
import com.zenrino.utils.BwinexData;
import com.zenrino.utils.StringUtils;
import com.zenrino.utils.ThreadUtils;
import com.zenrino.utils.TimerUtils;

import java.util.Map;

/**
 * Abstract base for the four private machines at the end of the class. They supply
 * getStateToAuthUser, and the protected getStateTo… factories let a subclass swap any state the
 * flow moves to.
 */
public abstract class WhiteLabelAuthStateMachine extends BaseAuthStateMachine {

    /**
     * Caches the credentials with the touch ID helper before the machine starts. StatePosApiAuth
     * later persists them on a zero error code or clears them on an error response, so the cache
     * always reflects the outcome of this attempt.
     */
    public static WhiteLabelAuthStateMachine loginUser(PokerActivityState currPokerActivityState,
                                                       String userName,
                                                       String password,
                                                       Map<String, String> optionalParams,
                                                       Listener listener) {

        // Caching must come before start(), because the login response that saves or clears the
        // cache can only arrive after the machine has started.
        saveCredentialsInKeyChain(userName, password, optionalParams);

        return new LoginImpl(currPokerActivityState, userName, password, optionalParams, listener).start();
    }

    /**
     * Unlike the credential overloads, nothing is cached here; the BankID token goes straight into
     * a BankID login request.
     */
    public static WhiteLabelAuthStateMachine loginWithBankID(PokerActivityState currPokerActivityState,
                                                             String bankID,
                                                             Listener listener) {

        return new BankIDLoginImpl(currPokerActivityState, bankID, listener).start();
    }

    /**
     * The helper may be null from the primitive factory. In that case nothing is cached, and
     * StatePosApiAuth's save and clear calls are skipped by the same null check.
     */
    private static void saveCredentialsInKeyChain(String userName, String password, Map<String, String> optionalParams) {
        TouchIdAuthHelper touchIdAuthHelper = BaseApplicationController.instance().appContext().factoryClub().primitiveFactory().getTouchIdAuthHelper();
        if (touchIdAuthHelper != null) {
            touchIdAuthHelper.cacheCredentials(userName, password, optionalParams);
        }
    }

    /**
     * Same as the plain overload, but LoginImpl keeps the device parameters. Its start state
     * becomes the device check, and the credential login request carries the same parameters.
     */
    public static WhiteLabelAuthStateMachine loginUser(PokerActivityState currPokerActivityState,
                                                       String userName,
                                                       String password,
                                                       Map<String, String> optionalParams,
                                                       Listener listener,
                                                       VerifyDeviceRequestParams verifyDeviceRequestParams) {
        saveCredentialsInKeyChain(userName, password, optionalParams);

        return new LoginImpl(currPokerActivityState, userName, password, optionalParams, listener, verifyDeviceRequestParams).start();
    }

    @Override
    protected String contactUsURL() {
        // Uses the same resource key that StatePosApiAuth resolves for its contact-us error
        // screens, so both point at one page.
        return ToolBox.resolveUrl(appContext, "app:blocked-contact-us-url");
    }

    /**
     * The flow opens the registration page first; a completed registration then becomes an SSO
     * auto-login whose result stays REGISTRATION.
     */
    public static WhiteLabelAuthStateMachine registration(PokerActivityState currPokerActivityState,
                                                          Listener listener) {

        return new RegistrationImpl(currPokerActivityState, listener).start();
    }

    /**
     * Dereferences the saved connection settings without a null check, so callers should first ask
     * canRestoreSession, which rejects null settings.
     */
    public static WhiteLabelAuthStateMachine restoreSession(PokerActivityState currPokerActivityState,
                                                            AppContext appContext,
                                                            Listener listener) {
        SavedConnectionSettingsVo connectionVo = appContext.appSettings().connectionSettings();
        return new RestoreSessionImpl(currPokerActivityState, connectionVo.getSso(), listener).start();
    }

    /**
     * Returns true only when saved settings exist, both the user name and the SSO are non-empty,
     * and TimerUtils.isExpired reports the saved timestamp as not expired for
     * TTL_BACKEND_LOGIN_DATA. An empty SSO alone is enough to return false.
     */
    public static boolean canRestoreSession(AppContext appContext) {
        SavedConnectionSettingsVo connectionVo = appContext.appSettings().connectionSettings();

        return connectionVo != null &&
                !StringUtils.isNullOrEmpty(connectionVo.getUserName()) &&
                !StringUtils.isNullOrEmpty(connectionVo.getSso()) &&
                !TimerUtils.isExpired(connectionVo.getTimeStamp(), TTL_BACKEND_LOGIN_DATA);
    }

    /**
     * Cookies are wiped before the base start, so web pages opened by later states begin without
     * cookies left from an earlier run.
     */
    @Override
    protected <T extends BaseAuthStateMachine> T start() {
        NativeUtilityFactory.instance().wipeCookies();

        return super.start();
    }

    /**
     * Protected because machines are built only through the static factories and private
     * subclasses.
     */
    protected WhiteLabelAuthStateMachine(PokerActivityState currPokerActivityState,
                                         Listener listener) {
        super(currPokerActivityState, listener);
    }

    /**
     * Hook used by RegistrationImpl as its authentication step; a subclass can return its own page
     * state here.
     */
    protected State getStateToShowRegistrationPage() {
        return new StateShowRegistrationPage();
    }

    /**
     * Called by StatePosApiAuth when the login response carries a non-zero workflowType, which
     * arrives here as interceptorCode.
     */
    protected State getStateToShowInterceptorPage(int interceptorCode, WhiteLabelAuthUserProfile profile, String userName) {
        return new StateShowInterceptorPage(interceptorCode, profile, userName);
    }

    /**
     * Chosen by StatePosApiAuth for M2 brands. It differs from the NJ variant only in the URL key
     * given to StateShowPendingActionsPage.
     */
    protected State getStateToShowMGMPostLoginPendingActions(WhiteLabelAuthUserProfile authUserProfile) {
        return new StateShowPendingActionsPage(authUserProfile, "portal:postlogin-url");
    }

    /**
     * Chosen by StatePosApiPendingAuth once the pending-actions answer lists actions.
     */
    protected State getStateToShowNJPostLoginPendingActions(WhiteLabelAuthUserProfile authUserProfile) {
        return new StateShowPendingActionsPage(authUserProfile, "portal:pending-actions-url");
    }

    @Override
    protected State getStateToShowContactUsErrorMessage(String title, String message, String contactUsUrl) {
        return new StateShowContactUsErrorMessage(title, message, contactUsUrl);
    }

    /**
     * Reached from StatePosApiAuth only for brands that are neither M2 nor NJ and whose login
     * response sets needKYCData.
     */
    protected State getStateToGetKYCData(WhiteLabelAuthUserProfile loginAuthProfile) {
        return new StateGetKYCData(loginAuthProfile);
    }

    /**
     * Reached after a plain login when the white-label brand configuration asks for offline
     * messages after login.
     */
    protected State getStateToDisplayOfflineMessages() {
        return new StateDisplayOfflineMessages();
    }

    /**
     * Used as the first state of LoginImpl and BankIDLoginImpl when they hold device parameters.
     */
    protected State getStateToCheckDeviceStatus(VerifyDeviceRequestParams verifyDeviceRequestParams) {
        return new StateCheckDeviceStatus(verifyDeviceRequestParams);
    }

    /**
     * Opens the post-login page in an offline-messages web activity. Its callbacks deliver
     * CANCELED, connect the backend with the user name and SSO the page returns, or show an error
     * tagged [1006].
     */
    protected class StateDisplayOfflineMessages extends State implements OfflineMessagesWebActivityState.Listener {

        public StateDisplayOfflineMessages() {
        }

        @Override
        public void enter() {
            // This is the same URL key that the M2 pending-actions page uses.
            String url = ToolBox.resolveUrl(appContext, "portal:postlogin-url");
            openOfflineMessagesActivity(url);
        }

        /**
         * The bundle and activity class are prepared on the calling thread, and only
         * startActivityState is posted to the main thread. The values are final so the anonymous
         * Runnable can capture them.
         */
        protected void openOfflineMessagesActivity(final String url) {
            final OfflineMessagesWebActivityState.DataBundle data = new OfflineMessagesWebActivityState.DataBundle(url, this);
            final Class offlineMessagesActivityClz = BaseActivityStateFactory.stateForBaseClass(OfflineMessagesWebActivityState.class);
            ThreadUtils.performOnMainThread(new Runnable() {
                @Override
                public void run() {
                    activity.startActivityState(offlineMessagesActivityClz, data);
                }
            });
        }

        @Override
        public void offlineMessagesLoadDidCancel(OfflineMessagesWebActivityState state) {
            // intermediateResult is set before switching so the deliver-result state reports
            // CANCELED rather than any earlier value.
            intermediateResult = AuthResult.CANCELED;
            switchToState(StateDisplayOfflineMessages.this, getStateToDeliverResult(intermediateResult));
        }

        @Override
        public void offlineMessagesLoadDidSuccess(OfflineMessagesWebActivityState state, String userName, String sso) {
            // The UCID is read from device settings at callback time, so it is the last one
            // assigned when the page finishes.
            String ucid = appContext.appSettings().deviceSettings().getLastAssignedUCID();
            switchToState(StateDisplayOfflineMessages.this, getStateToConnectBackend(userName, sso, ucid));
        }

        @Override
        public void offlineMessagesLoadDidFail(OfflineMessagesWebActivityState state) {
            String title = ResourcesManager.getString(RR_basepokerapp.string.authbackend_login_failed);

            String fullMessage = ResourcesManager.getString(RR_basepokerapp.string.authbackend_authentication_failed);
            // Each web-page failure path appends its own bracketed code to the shared text, so
            // screens from different states can be told apart.
            fullMessage += "[1006]";

            switchToState(StateDisplayOfflineMessages.this, getStateToShowErrorMessage(title, fullMessage));
        }
    }

    /**
     * Reads KYC data with the login tokens. A success and a failure both end in deliverKycStatus,
     * which authenticates the user and connects the backend; a failure only leaves the KYC status
     * out.
     */
    protected class StateGetKYCData extends State implements PosApiKYCDataRequest.PosApiKYCDataResponseListener {

        PosApiKYCDataRequest kycDataRequest;
        private final WhiteLabelAuthUserProfile loginAuthProfile;

        public StateGetKYCData(WhiteLabelAuthUserProfile loginAuthProfile) {
            this.loginAuthProfile = loginAuthProfile;
            // The request is built in the constructor, so the profile must be non-null. It is only
            // sent when enter() runs.
            kycDataRequest = new PosApiKYCDataRequest(loginAuthProfile.getUserToken(), loginAuthProfile.getSessionToken(), this);
        }

        @Override
        public void enter() {
            getPosApiClient().execute(kycDataRequest);
        }

        @Override
        public void posApiKYCDataRequestComplete(PosApiKYCDataRequest request, PosApiKYCDataResponse response) {
            // Answers for any other request are dropped. The field is nulled after the first
            // answer, so a repeated callback for the same request is also ignored.
            if (kycDataRequest != request) {
                // won't wait more data
                return;
            }

            kycDataRequest = null;

            // deliver KYC status for app wide using
            KycVerificationStatus kycVerificationStatus = new KycVerificationStatus(response.verificationType,
                    response.verificationStatus, response.verificationDaysLeft);
            deliverKycStatus(kycVerificationStatus);
        }

        @Override
        public void posApiKYCDataRequestFailed(PosApiKYCDataRequest request, Integer statusCode) {
            if (kycDataRequest != request) {
                // won't wait more data
                return;
            }

            kycDataRequest = null;

            // A null status makes deliverKycStatus pass the original profile on unchanged.
            deliverKycStatus(null);
        }

        /**
         * Wraps the profile with the KYC status when one exists, then notifies authentication. The
         * user name and SSO for the backend come from saved connection settings, which
         * StatePosApiAuth stores before it switches here.
         */
        void deliverKycStatus(KycVerificationStatus kycVerificationStatus) {
            String ucid = appContext.appSettings().deviceSettings().getLastAssignedUCID();
            appContext.app().notifyUserAuthenticated(kycVerificationStatus != null ? new WhiteLabelAuthUserProfile(loginAuthProfile, kycVerificationStatus) : loginAuthProfile, false);
            SavedConnectionSettingsVo connectionSettingsVo = appContext.appSettings().connectionSettings();
            switchToState(StateGetKYCData.this, getStateToConnectBackend(connectionSettingsVo.getUserName(), connectionSettingsVo.getSso(), ucid));
        }
    }

    /**
     * Reuses the registration page's cancel, fail and BankID callbacks. It overrides the URL, how
     * the activity is opened and the success handling, so a finished workflow connects the backend
     * directly instead of logging in again.
     */
    protected class StateShowInterceptorPage extends StateShowRegistrationPage {

        private final int interceptorCode;
        private final WhiteLabelAuthUserProfile userProfile;
        private final String userName;

        public StateShowInterceptorPage(int interceptorCode, WhiteLabelAuthUserProfile userProfile, String userName) {
            this.interceptorCode = interceptorCode;
            this.userProfile = userProfile;
            this.userName = userName;
        }

        @Override
        public void enter() {
            // The login-workflow resolver wraps the app's resolver together with the profile
            // tokens and the interceptor code, and resolveUrl uses it for the
            // portal:login-workflow-url key.
            WhiteLabelLoginWorkflowVariableResolver variableResolver = new WhiteLabelLoginWorkflowVariableResolver(appContext.appState().getVariableResolver(), userProfile.getUserToken(), userProfile.getSessionToken(), interceptorCode);
            String url = ToolBox.resolveUrl(appContext, "portal:login-workflow-url", variableResolver);
            openRegisterActivity(url);
        }

        /**
         * Unlike the parent, this does not track a registration-page access. It passes an empty
         * second argument and the user profile in the bundle.
         */
        @Override
        protected void openRegisterActivity(final String url) {
            final VanillaRegisterWebActivityState.DataBundle data = new VanillaRegisterWebActivityState.DataBundle(url, "",
                    StateShowInterceptorPage.this, userProfile);
            final Class registerActivityClz = BaseActivityStateFactory.stateForBaseClass(VanillaRegisterWebActivityState.class);
            ThreadUtils.performOnMainThread(new Runnable() {
                @Override
                public void run() {
                    activity.startActivityState(registerActivityClz, data);
                }
            });
        }

        @Override
        public void vanillaRegisterWebActivityDidRegisterUser(VanillaRegisterWebActivityState state, BwinexData data) {
            // The page may return a different user name or SSO, so the saved settings are replaced
            // with the returned values before anything reads them.
            SavedConnectionSettingsVo savedConnectionSettingsVo = SavedConnectionSettingsVo.Build(
                    data.getUserName(), data.getSso());

            appContext.appSettings().replaceConnectionSettingsVo(savedConnectionSettingsVo);

            // Rebuilds the profile from the returned user name and SSO while keeping the tokens,
            // account id and last login time from the login response.
            WhiteLabelAuthUserProfile updatedProfile = new WhiteLabelAuthUserProfile(data.getUserName(), data.getSso(), userProfile.getUserToken(),
                    userProfile.getSessionToken(), userProfile.getAccountId(),
                    userProfile.getLastLoginTime());

            // Authentication is notified before the backend connection state starts.
            appContext.app().notifyUserAuthenticated(updatedProfile, false);

            String ucid = appContext.appSettings().deviceSettings().getLastAssignedUCID();
            State state2 = getStateToConnectBackend(data.getUserName(), data.getSso(), ucid);

            switchToState(StateShowInterceptorPage.this, state2);
        }

    }

    /**
     * First state of RegistrationImpl and parent of StateShowInterceptorPage. It opens the
     * registration URL in the vanilla register web activity.
     */
    protected class StateShowRegistrationPage extends State implements VanillaRegisterWebActivityState.Listener {

        @Override
        public void enter() {
            String url = ToolBox.resolveUrl(appContext, "portal:user-registration-url");
            System.out.println("Registration = " + url);
            openRegisterActivity(url);
        }

        protected void openRegisterActivity(final String url) {
            // The access is tracked here, so overriding this method (as the interceptor page does)
            // also drops the tracking.
            Tracker.trackAccessRegistrationPage();

            final VanillaRegisterWebActivityState.DataBundle data = new VanillaRegisterWebActivityState.DataBundle(url, StateShowRegistrationPage.this);
            final Class registerActivityClz = BaseActivityStateFactory.stateForBaseClass(VanillaRegisterWebActivityState.class);
            ThreadUtils.performOnMainThread(new Runnable() {
                @Override
                public void run() {
                    activity.startActivityState(registerActivityClz, data);
                }
            });
        }

        @Override
        public void vanillaRegisterWebActivityDidCancel(VanillaRegisterWebActivityState state) {
            // Reports CANCELED directly; no login request is made.
            intermediateResult = AuthResult.CANCELED;
            switchToState(StateShowRegistrationPage.this, getStateToDeliverResult(intermediateResult));
        }

        @Override
        public void vanillaRegisterWebActivityDidRegisterUser(VanillaRegisterWebActivityState state, BwinexData data) {
            Tracker.trackRegistrationComplete(data.getUserName());

            // REGISTRATION is set before StatePosApiAuth runs. Its success branch only writes
            // LOGIN when the result is not already REGISTRATION, so this value survives the
            // auto-login.
            intermediateResult = AuthResult.REGISTRATION;
            State state2 = new StatePosApiAuth(data.getSso());
            switchToState(StateShowRegistrationPage.this, state2);
        }

        @Override
        public void vanillaRegisterWebActivityDidFail(VanillaRegisterWebActivityState state) {

            String title = ResourcesManager.getString(RR_basepokerapp.string.authbackend_login_failed);

            String fullMessage = ResourcesManager.getString(RR_basepokerapp.string.authbackend_authentication_failed);
            // Failure shares the authentication-failed text and is told apart by the [1005] code.
            fullMessage += "[1005]";

            switchToState(StateShowRegistrationPage.this, getStateToShowErrorMessage(title, fullMessage));
        }

        @Override
        public void vanillaRegisterWebActivityBankID(VanillaRegisterWebActivityState state, String bankID) {
            // A BankID token returned by the page is turned into a BankID login request, the same
            // request that loginWithBankID starts with.
            switchToState(StateShowRegistrationPage.this, new StatePosApiAuth(bankID, 12));
        }
    }

    /**
     * Opens the registration URL in the M2 interceptor web activity. On success, the returned SSO
     * drives an SSO auto-login with LOGIN as the result.
     */
    protected class StateShowM2InterceptorPage extends State implements M2InterceptorWebActivityState.Listener {

        @Override
        public void enter() {
            String url = ToolBox.resolveUrl(appContext, "portal:user-registration-url");

            openM2InterceptorActivity(url);
        }

        protected void openM2InterceptorActivity(final String url) {
            System.out.println("WhiteLabelAuthStateMachine - launch register web activity with URL : " + url);

            // Tracking happens here, so subclasses calling this method (the pending-actions page)
            // are tracked as well.
            Tracker.trackAccessRegistrationPage();

            final M2InterceptorWebActivityState.DataBundle data = new M2InterceptorWebActivityState.DataBundle(url, StateShowM2InterceptorPage.this);
            final Class registerActivityClz = BaseActivityStateFactory.stateForBaseClass(M2InterceptorWebActivityState.class);
            ThreadUtils.performOnMainThread(new Runnable() {
                @Override
                public void run() {
                    activity.startActivityState(registerActivityClz, data);
                }
            });
        }

        @Override
        public void WebActivityDidCancel(M2InterceptorWebActivityState state) {
            // Reports CANCELED without any login request.
            intermediateResult = AuthResult.CANCELED;
            switchToState(StateShowM2InterceptorPage.this, getStateToDeliverResult(intermediateResult));
        }

        @Override
        public void WebActivitySuccess(M2InterceptorWebActivityState state, String userName, String sso) {
            // LOGIN is set first; StatePosApiAuth keeps it on success.
            intermediateResult = AuthResult.LOGIN;
            State state2 = new StatePosApiAuth(sso);

            switchToState(StateShowM2InterceptorPage.this, state2);
        }

        @Override
        public void WebActivityDidFail(M2InterceptorWebActivityState state) {

            String title = ResourcesManager.getString(RR_basepokerapp.string.authbackend_login_failed);

            String fullMessage = ResourcesManager.getString(RR_basepokerapp.string.authbackend_authentication_failed);
            // Tagged [1004] so it can be told apart from the other page failures.
            fullMessage += "[1004]";

            switchToState(StateShowM2InterceptorPage.this, getStateToShowErrorMessage(title, fullMessage));
        }
    }

    /**
     * Pending-actions page built on the M2 interceptor activity. The URL key comes from the
     * factory that created it, and cancel and fail are inherited. Success stores the returned
     * identity and connects the backend without another login request.
     */
    protected class StateShowPendingActionsPage extends StateShowM2InterceptorPage {

        private final WhiteLabelAuthUserProfile userProfile;
        private final String urlKey;

        public StateShowPendingActionsPage(WhiteLabelAuthUserProfile userProfile, String urlKey) {
            this.userProfile = userProfile;
            this.urlKey = urlKey;
        }

        @Override
        public void enter() {
            // This resolver gets the user token and SSO rather than the session token, and
            // resolveUrl uses it with the key given to the constructor.
            WhiteLabelPendingLimitVariableResolver variableResolver = new WhiteLabelPendingLimitVariableResolver(appContext.appState().getVariableResolver(), userProfile.getUserToken(), userProfile.getSso());
            String url = ToolBox.resolveUrl(appContext, urlKey, variableResolver);
            openM2InterceptorActivity(url);
        }

        @Override
        public void WebActivitySuccess(M2InterceptorWebActivityState state, String userName, String sso) {
            // store our data
            SavedConnectionSettingsVo savedConnectionSettingsVo = SavedConnectionSettingsVo.Build(
                    userName, sso);

            // Settings are replaced first, so later reads of the saved connection use the user
            // name and SSO the page returned.
            appContext.appSettings().replaceConnectionSettingsVo(savedConnectionSettingsVo);

            // The profile's tokens, account id and last login time carry over; only the user name
            // and SSO change.
            WhiteLabelAuthUserProfile updatedProfile = new WhiteLabelAuthUserProfile(userName, sso, userProfile.getUserToken(),
                    userProfile.getSessionToken(), userProfile.getAccountId(),
                    userProfile.getLastLoginTime());

            appContext.app().notifyUserAuthenticated(updatedProfile, false);

            String ucid = appContext.appSettings().deviceSettings().getLastAssignedUCID();
            State state2 = getStateToConnectBackend(userName, sso, ucid);

            switchToState(StateShowPendingActionsPage.this, state2);
        }
    }

    /**
     * Device check that runs before login when device parameters were given. The request is built
     * in the constructor but only sent when two-factor is enabled; otherwise the flow goes
     * straight to config download.
     */
    protected class StateCheckDeviceStatus extends State implements PosApiVerifyDeviceRequest.Listener {

        private PosApiVerifyDeviceRequest verifyDeviceRequest;

        StateCheckDeviceStatus(VerifyDeviceRequestParams requestParams) {
            verifyDeviceRequest = new PosApiVerifyDeviceRequest(requestParams, this);
        }

        @Override
        public void requestFailed(PosApiVerifyDeviceRequest request, int statusCode) {
            // Only the failure callback compares the request it receives with the held one.
            if (verifyDeviceRequest != request) {
                return;
            }

            if (log.isLoggableE()) {
                log.e("POS API verify device FAILED, status code: " + statusCode);
            }

            // move forward even if device verification failed
            switchToState(StateCheckDeviceStatus.this, getStateToDownloadConfig());
        }

        @Override
        public void requestCompleted(PosApiVerifyDeviceRequest request, DeviceVerificationResponse response) {

            // The status match ignores case, so "BLOCKED" and "blocked" both stop the flow. A null
            // response, a null status or any other status continues to config download.
            if (response != null && response.getStatus() != null && response.getStatus().toLowerCase().equals("blocked")) {

                if (log.isLoggableE()) {
                    log.e("POS API VerifyDevice FAILURE, status = " + response.getStatus());
                }
                String title = ResourcesManager.getString(RR_basepokerapp.string.authbackend_login_failed);

                // This message is a fixed English text with its code in brackets, not a resource
                // string.
                String message = "You have been blocked." + "[" + 1003 + "]";
                switchToState(StateCheckDeviceStatus.this, getStateToShowErrorMessage(title, message));
            } else {
                switchToState(StateCheckDeviceStatus.this, getStateToDownloadConfig());
            }
        }

        @Override
        public void enter() {
            // With two-factor disabled the held request is never sent, so neither request callback
            // fires.
            boolean isTwoFaEnabled = appContext.appConfig().isTwoFaEnabled();
            if (isTwoFaEnabled) {
                getPosApiClient().execute(verifyDeviceRequest);
            } else {
                switchToState(StateCheckDeviceStatus.this, getStateToDownloadConfig());
            }
        }
    }

    /**
     * NJ-brand step after a plain login. It asks for pending actions with the session and user
     * tokens; no actions means authenticate and connect, and any actions open the NJ
     * pending-actions page.
     */
    protected class StatePosApiPendingAuth extends State implements PosApiPendingActionsRequest.PosApiLoginResponseListener {

        PosApiPendingActionsRequest posApiPendingActionsRequest;
        WhiteLabelAuthUserProfile authUserProfile;

        public StatePosApiPendingAuth(WhiteLabelAuthUserProfile profile) {

            this.authUserProfile = profile;

            if (log.isLoggableD()) {
                log.d("performing pending actions");
            }
            System.out.println("WhiteLabelAuthStateMachine code is for pending actionsStatePosApiPendingAuth");

            // The session token is passed before the user token, which is the reverse of the login
            // request's field order.
            posApiPendingActionsRequest = new PosApiPendingActionsRequest(profile.getSessionToken(), profile.getUserToken(), this);
        }

        @Override
        public void enter() {
            System.out.println("WhiteLabelAuthStateMachine code is for pending actionsStatePosApiPendingAuth enter");

            getPosApiClient().execute(posApiPendingActionsRequest);
        }

        @Override
        public void posApiLoginRequestFailed(PosApiPendingActionsRequest request, int statusCode) {
            System.out.println("WhiteLabelAuthStateMachine code is for pending actionsStatePosApiPendingAuth posApiLoginRequestFailed");
            // Answers for a request other than the held one are dropped.
            if (posApiPendingActionsRequest != request) {
                return;
            }

            // Nulling the field makes any later callback for this request fail the check above.
            posApiPendingActionsRequest = null;

            if (log.isLoggableE()) {
                log.e("POS API pending actions request FAILED, status code: " + statusCode);
            }

            String title = ResourcesManager.getString(RR_basepokerapp.string.authbackend_login_failed);
            String fullMessage = ResourcesManager.getString(RR_basepokerapp.string.authbackend_authentication_failed);

            // Unlike most failures here, this message carries no bracketed code.
            switchToState(StatePosApiPendingAuth.this, getStateToShowErrorMessage(title, fullMessage));
        }

        @Override
        public void posApiLoginRequestComplete(PosApiPendingActionsRequest request, String pendingActionsData) {
            System.out.println("WhiteLabelAuthStateMachine code is for pending actionsStatePosApiPendingAuth posApiLoginRequestComplete" + pendingActionsData);
            if (posApiPendingActionsRequest != request) {
                System.out.println("WhiteLabelAuthStateMachine Pending posApiPendingActionsRequest is wrong");
                return;
            }
            // A null Actions list in the parsed response means nothing is pending.
            PosApiPendingActionsResponse response = PosApiPendingActionsResponse.build(pendingActionsData);

            if (response.Actions == null) {
                System.out.println("WhiteLabelAuthStateMachine Pending actions data is null");
                // continue with authentication
                appContext.app().notifyUserAuthenticated(authUserProfile, false);
                String ucid = appContext.appSettings().deviceSettings().getLastAssignedUCID();
                // The backend connects with the profile's user id and SSO instead of the saved
                // connection settings.
                switchToState(StatePosApiPendingAuth.this, getStateToConnectBackend(authUserProfile.getUserId(), authUserProfile.getSso(), ucid));
            } else {
                System.out.println("WhiteLabelAuthStateMachine Pending actions data is " + response.Actions + "Now we ne3ed to call link");
                System.out.println("WhiteLabelAuthStateMachine - pos api success and work flow none: ");

                switchToState(StatePosApiPendingAuth.this, getStateToShowNJPostLoginPendingActions(authUserProfile));
            }
        }
    }

    /**
     * Central login state. Its three constructors pick the request: credentials, SSO auto-login,
     * or BankID token. Only the credential constructor sets userName and the device parameters;
     * for SSO and token logins userName is filled from the response. A successful answer branches
     * on workflowType and brand; an error answer picks between contact-us and plain error screens.
     */
    protected class StatePosApiAuth extends State implements PosApiLoginRequest.PosApiLoginResponseListener {

        PosApiRequest loginRequest;
        String userName;
        VerifyDeviceRequestParams verifyDeviceRequestParams;

        public StatePosApiAuth(String userName, String password, Map<String, String> optionalParams, VerifyDeviceRequestParams verifyDeviceRequestParams) {
            if (log.isLoggableD()) {
                // The password is masked in the debug log.
                log.d("login " + userName + " XXXXXX " + AppUtils.getAppLanguage());
            }
            this.userName = userName;
            this.verifyDeviceRequestParams = verifyDeviceRequestParams;
            // The device parameters get the saved super cookie before they are placed in the login
            // request.
            if (this.verifyDeviceRequestParams != null) {
                this.verifyDeviceRequestParams.setSuperCookie(BaseApplicationController.instance().appContext().appSettings().getSuperCookie());
            }
            loginRequest = new PosApiLoginRequest(userName, password, optionalParams, AppUtils.getAppLanguage(), verifyDeviceRequestParams, this);
        }

        public StatePosApiAuth(String sso) {
            if (log.isLoggableD()) {
                log.d("performing auto login");
            }
            loginRequest = new PosApiAutoLoginRequest(sso, AppUtils.getAppLanguage(), this);
        }

        /**
         * The BankID request is built from the token alone.
         */
        public StatePosApiAuth(String token, int containerID) {
            if (log.isLoggableD()) {
                log.d("performing auto login");
            }
            loginRequest = new PosApiBankIDLoginRequest(token, this);
        }

        @Override
        public void enter() {
            Tracker.trackCountryCodeReceived();
            getPosApiClient().execute(loginRequest);
        }

        @Override
        public void posApiLoginRequestComplete(PosApiRequest request, PosApiLoginResponse response) {
            // The auto-login flag comes from the current request type, which is an auto-login
            // request only when built by the SSO constructor. It is set before the stale-request
            // check.
            if (loginRequest != null)
                NativeUtilityFactory.instance().setAutoLogin(loginRequest instanceof PosApiAutoLoginRequest);

            if (loginRequest != request) {
                return;
            }

            // Nulling the field means a later success or failure callback for this request no
            // longer matches and is ignored.
            loginRequest = null;

            // The helper is fetched once; a zero error code persists the cached credentials and
            // any other code clears them.
            TouchIdAuthHelper touchIdAuthHelper = BaseApplicationController.instance().appContext().factoryClub().primitiveFactory().getTouchIdAuthHelper();
            if (response.errorCode == 0) {
                // An SSO login (restore, registration) names the user only in the answer.
                if (userName == null) {
                    // an SSO login (restore, registration) names the user only in the answer
                    userName = response.userName;
                }
                // The new super cookie replaces the saved one and is copied into the device
                // parameters so both hold the same value.
                appContext.appSettings().replaceSuperCookie(response.superCookie);
                if (verifyDeviceRequestParams != null) {
                    verifyDeviceRequestParams.setSuperCookie(response.superCookie);
                }

                if (log.isLoggableI()) {
                    log.i("POS API login request SUCCESS, response: " + response);
                }
                String timestamp = response.lastLoginUTC;
                // Takes the text between the first "(" and the first ")" and parses it as a long.
                // For example, "x(12345)y" gives 12345, and non-numeric text leaves the time at 0.
                String timestampT = timestamp.substring(timestamp.indexOf("(") + 1, timestamp.indexOf(")"));
                long timeStampL = 0;
                try {
                    timeStampL = Long.valueOf(timestampT);
                } catch (NumberFormatException unused) {
                }

                WhiteLabelAuthUserProfile authUserProfile = new WhiteLabelAuthUserProfile(response.userName, response.ssoToken, response.userToken, response.sessionToken, response.accountId, timeStampL);
                // Keeps REGISTRATION from the registration page; every other success becomes
                // LOGIN.
                if (intermediateResult != AuthResult.REGISTRATION) {
                    intermediateResult = AuthResult.LOGIN;
                }
                // Zero takes the normal path. Any other value is logged, tracked and passed to the
                // interceptor page as its code.
                if (response.workflowType == 0) {
                    appContext.appState().setRegistrationCompleted(response.registrationCompleted);

                    // store our data
                    SavedConnectionSettingsVo connectionSettingsVo = SavedConnectionSettingsVo.Build(userName,
                            response.ssoToken);

                    // The session and user tokens are saved alongside the user name and SSO.
                    connectionSettingsVo.setSessionToken(response.sessionToken);
                    connectionSettingsVo.setUserToken(response.userToken);

                    appContext.appSettings().replaceConnectionSettingsVo(connectionSettingsVo);

                    BaseBrandCustomizationConfig brandCustomizationConfig = BaseApplicationController.instance().appContext().factoryClub().primitiveFactory().getBrandCustomizationConfig();
                    // The checks run in order: M2 first, then NJ, then needKYCData, then a direct
                    // connection. So an M2 or NJ brand never reaches the KYC lookup even when
                    // needKYCData is set.
                    if (brandCustomizationConfig.isM2Brand()) {
                        System.out.println("WhiteLabelAuthStateMachine - pos api success and work flow none: ");

                        // M2 brands go to their pending-actions page without notifying
                        // authentication here; that page notifies once it succeeds.
                        switchToState(StatePosApiAuth.this, getStateToShowMGMPostLoginPendingActions(authUserProfile));
                    } else if (brandCustomizationConfig.isNJBrand() && !brandCustomizationConfig.isM2Brand()) {
                        switchToState(StatePosApiAuth.this, new StatePosApiPendingAuth(authUserProfile));

                    } else if (response.needKYCData) {
                        // the KYC status is read first; that state then authenticates and connects
                        switchToState(StatePosApiAuth.this, getStateToGetKYCData(authUserProfile));
                    } else {
                        // continue with authentication
                        appContext.app().notifyUserAuthenticated(authUserProfile, false);
                        // The cast requires the primitive factory to be a
                        // WhiteLabelPrimitiveFactory, or it throws ClassCastException.
                        WhiteLabelPrimitiveFactory primitiveFactory = (WhiteLabelPrimitiveFactory) BaseApplicationController.instance().appContext().factoryClub().primitiveFactory();

                        if (primitiveFactory.getWhiteLabelBrandConfiguration().shouldDisplayOfflineMessagesAfterLogin()) {
                            // The offline-messages page connects the backend itself, using the
                            // user name and SSO it returns.
                            switchToState(StatePosApiAuth.this, getStateToDisplayOfflineMessages());
                        } else {
                            String ucid = appContext.appSettings().deviceSettings().getLastAssignedUCID();
                            // The user name here is the userName field, which for SSO logins was
                            // just taken from the response.
                            switchToState(StatePosApiAuth.this, getStateToConnectBackend(connectionSettingsVo.getUserName(), connectionSettingsVo.getSso(), ucid));
                        }
                    }
                } else {
                    if (log.isLoggableD()) {
                        log.d("POS API login pending workflow: " + response.workflowType);
                    }

                    Tracker.trackLoginWorkflow(response.workflowType);

                    switchToState(StatePosApiAuth.this, getStateToShowInterceptorPage(response.workflowType,
                            authUserProfile, userName));
                }

                // Runs after the state switch on both the normal and the workflow branch, so any
                // accepted login persists the cached credentials.
                if (null != touchIdAuthHelper) {
                    touchIdAuthHelper.saveCachedCredentials();
                }
            } else {
                if (log.isLoggableE()) {
                    log.e("POS API login FAILURE, errorCode = " + response.errorCode + ", errorMessage: " + response.errorMessage);
                }

                // The title, text and contact-us flag all come from the error response.
                WhiteLabelAuthErrorMessageBuilder.MessageBundle messageBundle = WhiteLabelAuthErrorMessageBuilder.getErrorMessage(response);

                BaseBrandCustomizationConfig brandCustomizationConfig = BaseApplicationController.instance().appContext().factoryClub().primitiveFactory().getBrandCustomizationConfig();

                Tracker.trackLoginFailed("", messageBundle.errorMessage, String.valueOf(response.errorCode));

                String contactUrl = ToolBox.resolveUrl(appContext, "app:blocked-contact-us-url");

                // Precedence: the bundle's contact-us flag wins. Next comes error code 699 on an
                // NJ brand; otherwise the plain error tagged [1001] is shown. Both contact-us
                // variants need the contact URL to resolve to non-null.
                if (messageBundle.showContactUsButton && contactUrl != null) {
                    switchToState(StatePosApiAuth.this, getStateToShowContactUsErrorMessage(messageBundle.title, messageBundle.errorMessage, contactUrl));
                } else if (response.errorCode == 699 && brandCustomizationConfig.isNJBrand() && contactUrl != null) {
                    String selfExclusionTitle = ResourcesManager.getString(RR_basepokerapp.string.self_exclusion_title);
                    String errorMessage = ResourcesManager.getString(RR_basepokerapp.string.usnj_login_self_excusion_message_error_message);
                    switchToState(StatePosApiAuth.this, getStateToShowContactUsErrorMessage(selfExclusionTitle, errorMessage, contactUrl));
                } else {
                    switchToState(StatePosApiAuth.this, getStateToShowErrorMessage(messageBundle.title, messageBundle.errorMessage + "[1001]"));
                }

                if (null != touchIdAuthHelper) {
                    // Every non-zero error code clears the cached credentials, so a rejected
                    // password is never persisted.
                    touchIdAuthHelper.clearCachedCredentials();
                }
            }
        }

        @Override
        public void posApiLoginRequestFailed(PosApiRequest request, Integer statusCode) {
            // The held request is not nulled here, so a second failure for the same request passes
            // this check again.
            if (loginRequest != request) {
                return;
            }

            if (log.isLoggableE()) {
                log.e("POS API login request FAILED, status code: " + statusCode);
            }

            String title = ResourcesManager.getString(RR_basepokerapp.string.authbackend_login_failed);
            String fullMessage;
            // -1: the connection could not be established
            if (statusCode.intValue() == -1) {
                fullMessage = ResourcesManager.getString(RR_basepokerapp.string.authbackend_disconnect_error_connect_failed);
            } else {
                fullMessage = ResourcesManager.getString(RR_basepokerapp.string.authbackend_authentication_failed);
            }

            Tracker.trackLoginFailed("", fullMessage, String.valueOf(statusCode));

            // The status code goes into the tag. For example, a status of -1 shows the
            // connect-failed text ending in "[1002/-1]", and a status of 500 shows the
            // authentication-failed text ending in "[1002/500]".
            switchToState(StatePosApiAuth.this, getStateToShowErrorMessage(title, fullMessage + "[1002/" + statusCode + "]"));
        }
    }

    /**
     * Session restore: the authentication step is an SSO auto-login with the SSO read from saved
     * settings by restoreSession.
     */
    private static class RestoreSessionImpl extends WhiteLabelAuthStateMachine {

        private final String sso;

        public RestoreSessionImpl(PokerActivityState currPokerActivityState,
                                  String sso,
                                  Listener listener) {
            super(currPokerActivityState, listener);
            this.sso = sso;
        }

        @Override
        protected State getStateToAuthUser() {
            return new StatePosApiAuth(sso);
        }
    }

    /**
     * Registration: the authentication step is the registration page, which hands off to an SSO
     * auto-login after a completed registration.
     */
    private static class RegistrationImpl extends WhiteLabelAuthStateMachine {

        public RegistrationImpl(PokerActivityState currPokerActivityState, Listener listener) {
            super(currPokerActivityState, listener);
        }

        @Override
        protected State getStateToAuthUser() {
            return getStateToShowRegistrationPage();
        }
    }

    /**
     * BankID login: the authentication step is a BankID token login. Its start state follows the
     * same device-check rule as LoginImpl.
     */
    private static class BankIDLoginImpl extends WhiteLabelAuthStateMachine {

        final String bankID;
        VerifyDeviceRequestParams verifyDeviceRequestParams;

        public BankIDLoginImpl(PokerActivityState currPokerActivityState,
                               String bankID,
                               Listener listener) {
            super(currPokerActivityState, listener);
            this.bankID = bankID;
            this.listerner = listener;
        }

        @Override
        protected State getStateToAuthUser() {
            return new StatePosApiAuth(bankID, 12);
        }

        @Override
        protected State getStateToStart() {
            // The activity indicator is shown before the first state is chosen. Then the base
            // start state is used, unless device parameters exist, in which case the device check
            // runs first.
            showActivityIndicator();
            if (verifyDeviceRequestParams == null) {
                return super.getStateToStart();
            } else {
                return getStateToCheckDeviceStatus(verifyDeviceRequestParams);
            }
        }
    }

    /**
     * Credential login: keeps the user name, password, optional parameters and optional device
     * parameters until the authentication state is built.
     */
    private static class LoginImpl extends WhiteLabelAuthStateMachine {

        final String userName;
        final String password;
        final Map<String, String> optionalParams;
        VerifyDeviceRequestParams verifyDeviceRequestParams;

        public LoginImpl(PokerActivityState currPokerActivityState,
                         String userName,
                         String password,
                         Map<String, String> optionalParams,
                         Listener listener,
                         VerifyDeviceRequestParams verifyDeviceRequestParams) {
            // Chains to the five-argument constructor and then stores the device parameters. With
            // that constructor alone they stay null, and the base start state is used.
            this(currPokerActivityState, userName, password, optionalParams, listener);
            this.verifyDeviceRequestParams = verifyDeviceRequestParams;
        }

        public LoginImpl(PokerActivityState currPokerActivityState,
                         String userName,
                         String password,
                         Map<String, String> optionalParams,
                         Listener listener) {
            super(currPokerActivityState, listener);
            this.userName = userName;
            this.password = password;
            this.optionalParams = optionalParams;
        }

        @Override
        protected State getStateToAuthUser() {
            // The same device parameters drive both the start-state choice and the login request.
            return new StatePosApiAuth(userName, password, optionalParams, verifyDeviceRequestParams);
        }

        @Override
        protected State getStateToStart() {
            // Same start rule as BankIDLoginImpl: show the indicator, and run the device check
            // first only when parameters were given.
            showActivityIndicator();
            if (verifyDeviceRequestParams == null) {
                return super.getStateToStart();
            } else {
                return getStateToCheckDeviceStatus(verifyDeviceRequestParams);
            }
        }
    }

    /**
     * One hour, which is 3,600,000 ms, used by canRestoreSession to decide whether the saved SSO
     * may still be reused.
     */
    public static final long TTL_BACKEND_LOGIN_DATA = TimerUtils.hoursToMs(1); // =60min

}

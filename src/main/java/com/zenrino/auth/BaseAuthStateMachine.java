package com.zenrino.auth;

import com.zenrino.config.PokerAppConfig;
import com.zenrino.context.AppContext;
import com.zenrino.core.ui.factory.NativeUtilityFactory;
import com.zenrino.pgbackend.impl.PGPokerBackend;
import com.zenrino.posapi.client.PosApiClient;
import com.zenrino.resources.RR_basepokerapp;
import com.zenrino.resources.ResourcesManager;
import com.zenrino.ui.dialog.shelf.BasicMessagePopupPresenter;
import com.zenrino.ui.state.PokerActivityState;
import com.zenrino.utils.LoggerD;
import com.zenrino.utils.StringUtils;
import com.zenrino.utils.ThreadUtils;

/**
 * Runs one authentication from the login screen: start (optionally a device check), make sure the
 * config is there, authenticate the user (subclass), connect to the game server and hand the result
 * to the listener. Each step is a State; a step finishes by switching to the next one. A switch
 * from a state that is no longer current is ignored, so late callbacks cannot move the flow.
 * Switches run on the main thread.
 */
public abstract class BaseAuthStateMachine {

    public enum AuthResult {
        LOGIN,
        REGISTRATION,
        CANCELED,
        FAILED;

        public boolean isSuccessful() {
            return this == LOGIN || this == REGISTRATION;
        }
    }

    public interface Listener {
        void onAuthFinished(BaseAuthStateMachine machine, AuthResult authResult);
    }

    protected final LoggerD.Log log = LoggerD.getLogger(getClass().getSimpleName());
    protected final PokerActivityState activity;
    protected final AppContext appContext;
    protected Listener listerner;
    protected AuthResult intermediateResult = AuthResult.FAILED;

    private State currentState;
    private boolean finished;
    private boolean activityIndicatorShown;
    private static PosApiClient sharedClient;
    private static String sharedClientKey;

    protected BaseAuthStateMachine(PokerActivityState currPokerActivityState, Listener listener) {
        this.activity = currPokerActivityState;
        this.appContext = currPokerActivityState.appContext();
        this.listerner = listener;
    }

    @SuppressWarnings("unchecked")
    protected <T extends BaseAuthStateMachine> T start() {
        switchToState(null, getStateToStart());
        return (T) this;
    }

    public boolean isFinished() {
        return finished;
    }

    /** The URL of the "contact us" page shown with errors that need support. */
    protected abstract String contactUsURL();

    /** The state that authenticates the user (password, SSO, registration...). */
    protected abstract State getStateToAuthUser();

    protected State getStateToStart() {
        return getStateToDownloadConfig();
    }

    protected State getStateToDownloadConfig() {
        return new StateCheckConfig();
    }

    protected State getStateToConnectBackend(String userName, String sso, String ucid) {
        return new StateConnectBackend(userName, sso, ucid);
    }

    protected State getStateToShowErrorMessage(String title, String message) {
        return new StateShowErrorMessage(title, message);
    }

    protected State getStateToShowContactUsErrorMessage(String title, String message, String contactUsUrl) {
        return new StateShowContactUsErrorMessage(title, message, contactUsUrl);
    }

    protected State getStateToDeliverResult(AuthResult result) {
        return new StateDeliverResult(result);
    }

    /**
     * One client (with its one worker thread) serves all machines while the sign-in API address
     * stays the same.
     */
    protected PosApiClient getPosApiClient() {
        PokerAppConfig config = appContext.appConfig();
        String key = config.getValidPosApiUrl() + "|" + config.getPosApiAccessId();
        synchronized (BaseAuthStateMachine.class) {
            if (sharedClient == null || !key.equals(sharedClientKey)) {
                sharedClient = new PosApiClient(config.getValidPosApiUrl(), config.getPosApiAccessId(), config.isAbEnabled());
                sharedClientKey = key;
            }
            return sharedClient;
        }
    }

    /**
     * Leaves "from" and enters "to". Ignored when "from" is not the current state (null only
     * starts the machine) or the machine has finished.
     */
    protected void switchToState(final State from, final State to) {
        ThreadUtils.performOnMainThread(new Runnable() {
            @Override
            public void run() {
                if (finished || from != currentState || to == null) {
                    return;
                }
                if (from != null) {
                    from.exit();
                }
                currentState = to;
                if (log.isLoggableD()) {
                    log.d("auth state " + to.getClass().getSimpleName());
                }
                to.enter();
            }
        });
    }

    protected void showActivityIndicator() {
        activityIndicatorShown = true;
        ThreadUtils.performOnMainThread(new Runnable() {
            @Override
            public void run() {
                activity.showProgressDialog(ResourcesManager.getString(RR_basepokerapp.string.common_loading_dialog_title_loading));
            }
        });
    }

    protected void hideActivityIndicator() {
        if (!activityIndicatorShown) {
            return;
        }
        activityIndicatorShown = false;
        ThreadUtils.performOnMainThread(new Runnable() {
            @Override
            public void run() {
                activity.hideProgressDialog();
            }
        });
    }

    public abstract class State {
        public abstract void enter();

        public void exit() {
        }
    }

    /**
     * The sign-in API address comes from the app config, so the flow goes on only once it is
     * loaded.
     */
    protected class StateCheckConfig extends State {
        @Override
        public void enter() {
            if (appContext.appConfig() != null) {
                switchToState(this, getStateToAuthUser());
            } else {
                String title = ResourcesManager.getString(RR_basepokerapp.string.authbackend_login_failed);
                String message = ResourcesManager.getString(RR_basepokerapp.string.authbackend_disconnect_error_connect_failed);
                switchToState(this, getStateToShowErrorMessage(title, message + "[1007]"));
            }
        }
    }

    /**
     * Opens the game-server session for the authenticated user (the session state must exist, so
     * notifyUserAuthenticated runs before). Success delivers the result kept so far (login or
     * registration).
     */
    protected class StateConnectBackend extends State {
        final String userName;
        final String sso;
        final String ucid;

        public StateConnectBackend(String userName, String sso, String ucid) {
            this.userName = userName;
            this.sso = sso;
            this.ucid = ucid;
        }

        @Override
        public void enter() {
            if (!intermediateResult.isSuccessful()) {
                intermediateResult = AuthResult.LOGIN;
            }
            PGPokerBackend.connect(appContext, appContext.appConfig(), userName, sso, new PGPokerBackend.Listener() {
                @Override
                public void onBackendLoggedIn(PGPokerBackend backend) {
                    switchToState(StateConnectBackend.this, getStateToDeliverResult(intermediateResult));
                }

                @Override
                public void onBackendLoginFailed(PGPokerBackend backend, int errorCode, String message) {
                    if (log.isLoggableE()) {
                        log.e("game server login failed: " + errorCode + " " + message);
                    }
                    String title = ResourcesManager.getString(RR_basepokerapp.string.authbackend_login_failed);
                    String text = !StringUtils.isNullOrEmpty(message) ? message
                            : ResourcesManager.getString(RR_basepokerapp.string.authbackend_disconnect_error_connect_failed);
                    switchToState(StateConnectBackend.this, getStateToShowErrorMessage(title, text + "[" + errorCode + "]"));
                }
            });
        }
    }

    protected class StateShowErrorMessage extends State {
        final String title;
        final String message;

        public StateShowErrorMessage(String title, String message) {
            this.title = title;
            this.message = message;
        }

        @Override
        public void enter() {
            hideActivityIndicator();
            activity.showDialog(BasicMessagePopupPresenter.okDialog(title, message));
            switchToState(this, getStateToDeliverResult(AuthResult.FAILED));
        }
    }

    /**
     * Error popup with a support button that opens the contact page outside the app.
     */
    protected class StateShowContactUsErrorMessage extends State {
        final String title;
        final String message;
        final String contactUsUrl;

        public StateShowContactUsErrorMessage(String title, String message, String contactUsUrl) {
            this.title = title;
            this.message = message;
            this.contactUsUrl = contactUsUrl != null ? contactUsUrl : contactUsURL();
        }

        @Override
        public void enter() {
            hideActivityIndicator();
            BasicMessagePopupPresenter popup = BasicMessagePopupPresenter.yesNoDialog(title, message,
                    ResourcesManager.getString(RR_basepokerapp.string.welcome_screen_contact_us),
                    ResourcesManager.getString(RR_basepokerapp.string.common_ok),
                    new BasicMessagePopupPresenter.Listener() {
                        @Override
                        public void onBasicMessagePopupResult(BasicMessagePopupPresenter presenter, boolean contactUs) {
                            if (contactUs && contactUsUrl != null) {
                                NativeUtilityFactory.instance().openExternalUrl(contactUsUrl);
                            }
                        }
                    });
            activity.showDialog(popup);
            switchToState(this, getStateToDeliverResult(AuthResult.FAILED));
        }
    }

    protected class StateDeliverResult extends State {
        final AuthResult result;

        public StateDeliverResult(AuthResult result) {
            this.result = result;
        }

        @Override
        public void enter() {
            hideActivityIndicator();
            finished = true;
            if (listerner != null) {
                listerner.onAuthFinished(BaseAuthStateMachine.this, result);
            }
        }
    }
}

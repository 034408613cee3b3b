/*
 * Activity state that shows a web page described by a DataBundle, with a top panel and a loading
 * watchdog. onAttached reads the bundle and binds the container and the top panel. onResume reads
 * the bundle again and loads the URL through loadUrl. loadUrl first lets
 * webViewShouldOverrideUrlLoading take the URL, either by sending a BankID URL to an external app
 * or by passing it to the URL scheme manager. When the page is loaded instead, a 30-second
 * watchdog starts; it stops loading and hides the progress dialog if no finish callback arrives.
 * Back steps through the web history before closing the activity.
 */
package com.zenrino.ui.state;

import com.zenrino.config.PokerAppConfig;
import com.zenrino.core.ui.factory.NativeUtilityFactory;
import com.zenrino.core.ui.state.ActivityIdTag;
import com.zenrino.resources.RR_basepokerapp;
import com.zenrino.resources.ResourcesManager;
import com.zenrino.scheme.UrlSchemeBaseSourceTags;
import com.zenrino.ui.state.view.TopPanelState;
import com.zenrino.ui.view.ITopPanelEventListener;
import com.zenrino.ui.view.ITopPanelState;
import com.zenrino.utils.LoggerD;
import com.zenrino.utils.TimerUtils;

@ActivityIdTag("GeneralWebActivityId")
public class GeneralWebActivityState extends PokerActivityState implements IGeneralWebActivityState, ITopPanelEventListener {

    private final LoggerD.Log log = LoggerD.getLogger(getClass().getSimpleName());

    public static class DataBundle {
        private String openUrl;
        private String activityTitle;
        /**
         * The two shorter constructors set this to "web_page".
         */
        private final String analitycId;

        public DataBundle(String openUrl) {
            this(openUrl, "");
        }

        public DataBundle(String openUrl, String activityTitle) {
            this.openUrl = openUrl;
            this.activityTitle = activityTitle;
            this.analitycId = "web_page";
        }

        public DataBundle(String openUrl, String activityTitle, String analitycId) {
            this.openUrl = openUrl;
            this.activityTitle = activityTitle;
            this.analitycId = analitycId;
        }
    }


        protected String analyticId;
    protected String openUrl;
    protected String activityTitle;
        protected String sessionToken;
        protected String userToken;
    protected boolean isBankIDOpened;
    protected IGeneralWebActivityContainer webContainer;
    protected ITopPanelState topPanelState;
    private TimerUtils.Cancelable timeoutRef;
    private boolean runFirstTimeOnly;
    /**
     * 30 × 1000 = 30000 ms.
     */
    private static final long LOADING_TIME_OUT = 30 * 1000; // 30sec

    public GeneralWebActivityState() {
        // Runs in the constructor, so topPanelState exists before onAttached or onResume uses it.
        // An override of createTopPanel runs before the subclass's own field initializers.
        createTopPanel();
    }

    protected void createTopPanel() {
        topPanelState = new TopPanelState(this, this);
    }

    @Override
    public String activityTitle() {
        return activityTitle;
    }

        public String getWebViewUrl() {
        // Returns null once the container has been detached.
        if (webContainer != null) {
            return webContainer.getCurrentUrl();
        }
        return null;
    }
    private void startWatchdogTimer() {
        // Cancels any pending timer first, so only one watchdog is ever live.
        stopWatchdogTimer();

        timeoutRef = TimerUtils.delayMS(LOADING_TIME_OUT, false, new TimerUtils.Callback() {
            @Override
            public void onTimer(TimerUtils.Cancelable cancelable) {
                // Only the current timer may act. A callback from a timer that was replaced or
                // cancelled returns here.
                if (timeoutRef != cancelable) {
                    return;
                }
                // Cleared before acting, so a later stopWatchdogTimer does not cancel a timer that
                // has already fired.
                timeoutRef = null;

                if (log.isLoggableE()) {
                    log.e("Loading failed");
                }

                if (webContainer != null) {
                    webContainer.webViewStopLoading();
                }
                hideProgressDialog();
            }
        });
    }

    private void stopWatchdogTimer() {
        if (timeoutRef != null) {
            timeoutRef.cancel();
            timeoutRef = null;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        // On the first resume the flag is false and the page loads. On a later resume, a title
        // equal to the drawer_menu_raf string (ignoring case) returns early, which skips the top
        // panel resume and the reload. Any other title reloads on every resume.
        if (runFirstTimeOnly) {
            if (activityTitle != null) {
                if (activityTitle.equalsIgnoreCase(
                        ResourcesManager.getString(RR_basepokerapp.string.drawer_menu_raf))) {
                    return;
                }
            }
        }
        runFirstTimeOnly = true;

        topPanelState.onResume();

        // If the opening data was cleared after a failed load, this returns false and leaves
        // openUrl null, so the activity closes below.
        fetchIncomingData();

        if (openUrl == null) {
            closeActivity();
            return;
        }

        // When returning from the file or camera picker, the flag is reset and the page is not
        // reloaded. After a BankID hand-off the reload is also skipped.
        if (!webContainer.isFileCameraOpen()) {
            if (!isBankIDOpened) {
                openUrl(openUrl);
            }
        } else {
            webContainer.setFileCameraOpen(false);
        }

        if (webContainer != null && appConfig() != null) {
            webContainer.clearWebViewCache(appConfig().clearWebviewCache());
        }
    }

        public void openUrl(String urlToOpen) {
        // The URL is kept even without a container. On a failed or intercepted load, both openUrl
        // and the opening data are cleared, so the next onResume closes the activity.
        this.openUrl = urlToOpen;
        if (webContainer == null) {
            return;
        }

        if (!loadUrl(this.openUrl)) {
            this.openUrl = null;
            setOpeningData(null);
        }
    }

    @Override
    protected void onPause() {
        topPanelState.onPause();
        super.onPause();
    }

    @Override
    public void onAttached() {
        // The order matters: setupTopPanel reads webContainer, which setupContainer assigns.
        fetchIncomingData();
        setupContainer();
        setupTopPanel();
    }

    protected boolean fetchIncomingData() {
        // The opening data must be a DataBundle or a subclass, or the cast throws. A bundle whose
        // URL is null still returns true; onResume then closes the activity.
        DataBundle bundle = (DataBundle) getOpeningData();
        if (bundle == null) {
            return false;
        }

        try {
            this.openUrl = bundle.openUrl;
            this.activityTitle = bundle.activityTitle;
            this.analyticId = bundle.analitycId;
            return true;
        } catch (Exception e) {
            throw new RuntimeException("Opening data parsing error");
        }
    }

    private void setupContainer() {
        webContainer = (IGeneralWebActivityContainer)getContainer();
        // Attaching routes the container's web callbacks to this state. Forward stays disabled
        // until a page finishes and reports forward history.
        webContainer.attachToState(this);
        webContainer.setForwardButtonEnabled(false);
    }

    protected void setupTopPanel() {
        topPanelState.attachToContainer(webContainer.getTopPanelContainer());
        topPanelState.showBackButton(true);
    }

    protected boolean loadUrl(String url) {
        if ((url != null) && (webContainer != null)){
            if (!webViewShouldOverrideUrlLoading(webContainer, url)) {
                if (url.startsWith("file://") ) {
                    webContainer.loadUrlLocal(url);
                } else {
                    webContainer.loadUrl(url);
                }

                // The watchdog starts only when a load was actually issued.
                startWatchdogTimer();
                return true;
            }
        }
        // we failed, nothing to show
        return false;
    }

    @Override
    protected void onDetached() {
        super.onDetached();
        webContainer.webViewStopLoading();
        // Nulled after stopping, so getWebViewUrl, loadUrl and the watchdog skip the container
        // from now on.
        webContainer = null;
    }

    @Override
    protected void onLeaveTop() {
        super.onLeaveTop();
        if (webContainer != null) {
            // Loading stops whenever another state covers this one.
            webContainer.webViewStopLoading();
        }
    }

    @Override
    public boolean onTopPanelButtonPressed(ITopPanelEventListener.TopPanelButtonId buttonId) {
        // The top-panel back button closes at once, without using the web history. Every button is
        // reported as handled.
        if (buttonId == ITopPanelEventListener.TopPanelButtonId.BACK_BUTTON) {
            closeActivity();
        }
        return true;
    }

    @Override
    public void webViewDidStartLoad(IGeneralWebActivityContainer container, String url) {
        if (log.isLoggableD()) {
            log.d("webViewDidStartLoad with url: " + url);
        }
        // Shown at each page start. It is hidden on finish, on failure, or when the watchdog
        // fires.
        showProgressDialog(ResourcesManager.getString(RR_basepokerapp.string.common_loading_dialog_message_loading_web_page));
    }

    @Override
    public void webViewDidFinishLoad(IGeneralWebActivityContainer container, String url) {
        if (log.isLoggableD()) {
            log.d("webViewDidFinishLoad with url: " + url);
        }

        stopWatchdogTimer();
        // Forward is enabled only when the web view has forward history.
        container.setForwardButtonEnabled(container.canWebViewGoForward());
        hideProgressDialog();
    }

    @Override
    public void webViewDidFailLoadWithError(IGeneralWebActivityContainer container, int errorCode) {
        if (log.isLoggableE()) {
            log.e("webViewDidFailLoadWithError with error: " + errorCode);
        }
        // Failure hides the dialog but leaves the watchdog running until its timeout or the next
        // finish callback.
        hideProgressDialog();
    }

    @Override
    public boolean webViewShouldOverrideUrlLoading(IGeneralWebActivityContainer container, String url) {
        if (log.isLoggableD()) {
            log.d("webViewShouldOverrideUrlLoading with url: " + url);
        }
        // BankID is checked first, then the URL scheme manager with the GENERIC_WEB source tag.
        // Returning true tells the web view not to load the URL.
        if(loadBankID(url)){
            return true;
        }
        if (appContext()
                .factoryClub()
                .primitiveFactory()
                .getUrlSchemeManager()
                .handle(this, UrlSchemeBaseSourceTags.GENERIC_WEB, url)) {
            return true;
        }
        // the web view loads it itself
        return false;
    }

    private boolean loadBankID(String url) {
        PokerAppConfig appConfig = appContext().appConfig();
        if(url.startsWith("bankid://") && appConfig != null && appConfig.isBrand("PARTYSE")){
            isBankIDOpened = true;
            openExternal(url);
            return true;
        }
        isBankIDOpened = false;
        return false;
    }

    @Override
    public void onWebBackPressed(IGeneralWebActivityContainer container) {
        // Web back and hardware back share one path: step back through the history while possible,
        // otherwise close.
        moveBackOrClose();
    }


    @Override
    public void onWebForwardPressed(IGeneralWebActivityContainer container) {
        if (container.canWebViewGoForward()) {
            container.webViewGoForward();
        }
    }

    @Override
    public void onCloseButtonPressed(IGeneralWebActivityContainer container) {
        closeActivity();
    }

    @Override
    protected void onBackPressed() {
        moveBackOrClose();
    }

    private void moveBackOrClose() {
        // webContainer is used without a null check, so this path relies on the container still
        // being attached.
        if (webContainer.canWebViewGoBack())
        {
            webContainer.webViewGoBack();
        } else {
            closeActivity();
        }
    }

    protected void closeActivity() {
        // A hook for subclasses; by default it finishes the activity.
        finish();
    }

    @Override
    public String symbolicId() {
        // Returns the analytics id from the bundle; it is null until fetchIncomingData has read
        // one.
        return analyticId;
    }

    protected void openExternal(String url) {
        // A null URL is ignored.
        if (url != null) {
            NativeUtilityFactory.instance().openExternalUrl(url);
        }
    }
}

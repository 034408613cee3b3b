/*
 * Web activity state that watches the loaded page for custom-scheme links carrying the offline
 * messages load result. It reports failure, success with nick and SSO token, or cancel to the
 * listener from its DataBundle. fetchIncomingData must run before any link arrives, since the
 * listener is set only there. Closing the activity reports a cancel when a listener exists.
 */
package com.zenrino.ui.state;

import com.zenrino.core.ui.state.ActivityIdTag;
import com.zenrino.utils.BwinURLSchemeDataExtractor;
import com.zenrino.utils.BwinexData;
import com.zenrino.utils.LoggerD;

@ActivityIdTag("OfflineMessagesWebActivityId")
public class OfflineMessagesWebActivityState extends GeneralWebActivityState {

    /**
     * Opening data: the base start URL and title plus the result listener. The two-argument form
     * uses an empty title.
     */
    public static class DataBundle extends GeneralWebActivityState.DataBundle {

        private Listener listener;

        public DataBundle(String startUrl, String title, Listener listener) {
            super(startUrl, title);
            this.listener = listener;
        }

        public DataBundle(String startUrl, Listener listener) {
            this(startUrl, "", listener);
        }

    }

    public interface Listener {
        void offlineMessagesLoadDidFail(OfflineMessagesWebActivityState activity);

        void offlineMessagesLoadDidSuccess(OfflineMessagesWebActivityState offlineMessagesWebActivityState, String unProtectedNick, String sso);

        void offlineMessagesLoadDidCancel(OfflineMessagesWebActivityState offlineMessagesWebActivityState);
    }

    private final LoggerD.Log log = LoggerD.getLogger(getClass().getSimpleName());
    private Listener listener;

    @Override
    public void onAttached() {
        super.onAttached();
    }

    @Override
    protected boolean fetchIncomingData() {
        if (!super.fetchIncomingData()) {
            return false;
        }
        try {
            DataBundle openingData = (DataBundle)getOpeningData();
            listener = openingData.listener;
            return true;
        } catch (Exception e) {
            // Any failure to read the bundle, such as another bundle type, becomes an unchecked
            // exception rather than a false result.
            throw new RuntimeException("Opening data parsing error");
        }
    }



    @Override
    public boolean webViewShouldOverrideUrlLoading(IGeneralWebActivityContainer container, String url) {
        if (log.isLoggableD()) {
            log.d("webViewShouldOverrideUrlLoading with url: " + url);
        }

        // Only the first custom scheme is intercepted here. Links in the second scheme, which
        // M2InterceptorWebActivityState also handles, go to the base handling.
        if (url.startsWith("bwin://")) {

            if (url.startsWith("bwin://NoSso")) {

                listener.offlineMessagesLoadDidFail(OfflineMessagesWebActivityState.this);

            } else {

                // A scheme link that is not NoSso is parsed and counts as success only when it
                // reports a logged-in user.
                BwinexData bwinexData = BwinURLSchemeDataExtractor.extractData(url);

                if (bwinexData.isLoggedIn()) {

                    listener.offlineMessagesLoadDidSuccess(OfflineMessagesWebActivityState.this, bwinexData.getUserName(), bwinexData.getSso());

                } else {

                    listener.offlineMessagesLoadDidFail(OfflineMessagesWebActivityState.this);

                }
            }
            // Every intercepted link ends the activity and returns true, so the web view never
            // loads it.
            finish();
            return true;
        }

        return super.webViewShouldOverrideUrlLoading(container, url);

    }

    @Override
    protected void closeActivity() {
        if (listener != null) {
            listener.offlineMessagesLoadDidCancel(OfflineMessagesWebActivityState.this);
        }
        super.closeActivity();
    }

}

/*
 * Web activity state that watches the loaded page for custom-scheme callback links and turns them
 * into listener calls for failure, success with nick and SSO token, or cancel. The listener comes
 * from the DataBundle read in fetchIncomingData, so that must run before any link is intercepted.
 * Closing the activity reports a cancel.
 */
package com.zenrino.ui.state;

import com.zenrino.core.ui.state.ActivityIdTag;
import com.zenrino.utils.BwinURLSchemeDataExtractor;
import com.zenrino.utils.BwinexData;
import com.zenrino.utils.LoggerD;

@ActivityIdTag("M2InterceptorWebActivityId")
public class M2InterceptorWebActivityState extends GeneralWebActivityState {

    /**
     * Opening data for this state: the start URL and title of the base bundle plus the listener
     * that gets the result. The two-argument form uses an empty title.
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
        void WebActivityDidFail(M2InterceptorWebActivityState activity);
        void WebActivitySuccess(M2InterceptorWebActivityState activity, String unProtectedNick, String sso);
        void WebActivityDidCancel(M2InterceptorWebActivityState activity);
    }

    private final LoggerD.Log log = LoggerD.getLogger(getClass().getSimpleName());

    private Listener listener;

    @Override
    public boolean webViewShouldOverrideUrlLoading(IGeneralWebActivityContainer container, String url) {
        if (log.isLoggableD()) {
            log.d("webViewShouldOverrideUrlLoading with url: " + url);
        }

        /* NoSso links signal a server error or a closed page */
        if (url.startsWith("bwin://") || url.startsWith("bwinex://")) {

            if (url.startsWith("bwin://NoSso") || url.startsWith("bwinex://NoSso")) {

                listener.WebActivityDidFail(M2InterceptorWebActivityState.this);

            } else {

                // Any other scheme link is parsed. Only a logged-in result counts as success;
                // everything else reports failure.
                BwinexData bwinexData = BwinURLSchemeDataExtractor.extractData(url);

                if (bwinexData.isLoggedIn()) {

                    listener.WebActivitySuccess(M2InterceptorWebActivityState.this, bwinexData.getUserName(), bwinexData.getSso());

                } else {

                    listener.WebActivityDidFail(M2InterceptorWebActivityState.this);

                }
            }
            // Every scheme link ends the activity and returns true, so the web view does not try
            // to load it. Other URLs fall through to the base handling.
            finish();
            return true;
        }

        return super.webViewShouldOverrideUrlLoading(container, url);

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
            // A wrong bundle type or missing opening data surfaces here as an unchecked exception
            // rather than a false result.
            throw new RuntimeException("Opening data parsing error");
        }
    }

    @Override
    protected void closeActivity() {
        if (listener != null) {
            listener.WebActivityDidCancel(M2InterceptorWebActivityState.this);
        }
        super.closeActivity();
    }
}

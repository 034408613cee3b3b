/*
 * Web page state that carries a Listener through its DataBundle and closes itself when the page
 * navigates to one of two app URL schemes. A NoSso URL also reports success to that listener
 * first.
 */
package com.zenrino.ui.state;

import com.zenrino.core.ui.state.ActivityIdTag;

@ActivityIdTag("ForgotPasswordWebActivityId")
public class ForgotPasswordWebActivityState extends GeneralWebActivityState {

    interface Listener {
        void WebActivitySuccess(ForgotPasswordWebActivityState state);
    }

    Listener listener;

    public static class DataBundle extends GeneralWebActivityState.DataBundle {
        private Listener listener;

        public DataBundle(String openUrl, Listener listener) {
            // The two-argument form uses an empty title.
            this(openUrl, "", listener);
        }

        public DataBundle(String openUrl, String activityTitle, Listener listener) {
            super(openUrl, activityTitle);
            this.listener = listener;
        }
    }

    @Override
    protected boolean fetchIncomingData() {
        // With no opening data it returns false and leaves listener unset. Otherwise the opening
        // data must be this class's DataBundle, or the cast throws.
        if (!super.fetchIncomingData())
            return false;

        listener = ((DataBundle) getOpeningData()).listener;
        return true;
    }

    @Override
    public boolean webViewShouldOverrideUrlLoading(IGeneralWebActivityContainer container, String url) {
        // Any URL on either scheme finishes the page. For example, a URL starting with the scheme
        // followed by NoSso calls WebActivitySuccess and then finishes, while any other path on
        // that scheme only finishes. The NoSso case needs a non-null listener.
        if (url.startsWith("bwin://") || url.startsWith("bwinex://")) {
            if (url.startsWith("bwin://NoSso") || url.startsWith("bwinex://NoSso")) {
                listener.WebActivitySuccess(this);
            }
            // close the page
            finish();
            // indicate to webView that we need to stop processing URL
            return true;
        }
        return super.webViewShouldOverrideUrlLoading(container, url);
    }

}

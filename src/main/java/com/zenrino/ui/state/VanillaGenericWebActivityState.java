/*
 * Web activity state that shows a generic page and ends it when the page navigates to its no-SSO
 * link, reporting that as finished. Closing the activity otherwise reports a cancel. The listener
 * arrives in the DataBundle read by fetchIncomingData.
 */
package com.zenrino.ui.state;

import com.zenrino.core.ui.state.ActivityIdTag;
import com.zenrino.utils.LoggerD;

@ActivityIdTag("VanillaGenericWebActivityId")
public class VanillaGenericWebActivityState extends GeneralWebActivityState {

    /**
     * Opening data: the base start URL and title plus the listener. The two-argument form uses an
     * empty title.
     */
    public static class DataBundle extends GeneralWebActivityState.DataBundle{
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
        void vanillaGenericWebActivityStateDidFinish(VanillaGenericWebActivityState activity);

        void vanillaGenericWebActivityStateDidCancel(VanillaGenericWebActivityState activity);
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
            // A wrong bundle type or absent opening data becomes an unchecked exception.
            throw new RuntimeException("Opening data parsing error");
        }
    }

    @Override
    public boolean webViewShouldOverrideUrlLoading(IGeneralWebActivityContainer container, String url) {
        if (log.isLoggableD()) {
            log.d("webViewShouldOverrideUrlLoading with url: " + url);
        }

        // startsWith is case-sensitive, so only this exact lower-case prefix matches. The link is
        // consumed with a finish callback, not a failure or cancel.
        if (url.startsWith("bwin://noSso")) {
            listener.vanillaGenericWebActivityStateDidFinish(VanillaGenericWebActivityState.this);
            finish();
            return true;
        }

        return super.webViewShouldOverrideUrlLoading(container, url);
    }


    @Override
    protected void closeActivity() {
        if (listener != null) {
            listener.vanillaGenericWebActivityStateDidCancel(VanillaGenericWebActivityState.this);
        }
        super.closeActivity();
    }
}

package com.zenrino.ui.state;

import com.zenrino.context.state.AuthUserProfile;
import com.zenrino.core.ui.state.ActivityIdTag;
import com.zenrino.scheme.UrlSchemeBaseSourceTags;
import com.zenrino.utils.BwinURLSchemeDataExtractor;
import com.zenrino.utils.BwinexData;
import com.zenrino.utils.LoggerD;

@ActivityIdTag("VanillaRegisterWebActivityId")
public class VanillaRegisterWebActivityState extends GeneralWebActivityState {

    private final LoggerD.Log log = LoggerD.getLogger(getClass().getSimpleName());

    private Listener listener;
    private AuthUserProfile preAuthProfile;

    @Override
    public void onAttached() {
        super.onAttached();
    }

    @Override
    protected void onResume() {
        if (!isBankIDOpened)
            super.onResume();

    }

    @Override
    protected boolean fetchIncomingData() {
        if(!super.fetchIncomingData())
            return false;

        try {
            // Opening data of any other type fails the cast here, and every exception is rethrown
            // unchecked instead of returning false.
            DataBundle dataBundle = (DataBundle)getOpeningData();

            listener = dataBundle.listener;
            preAuthProfile = dataBundle.preAuthProfile;
        } catch (Exception e) {
            throw new RuntimeException("Opening data parsing error", e);
        }

        return true;
    }

    @Override
    public boolean webViewShouldOverrideUrlLoading(IGeneralWebActivityContainer container, String url) {

        if (log.isLoggableD())
            log.d("webViewShouldOverrideUrlLoading with url: " + url);

        if (url.startsWith("bwin://") || url.startsWith("bwinex://bankSessionId=")) {
            if (url.startsWith("bwin://noSso")) {
                listener.vanillaRegisterWebActivityDidFail(this);
            } else if (url.startsWith("bwinex://bankSessionId=")) {
                String bankID = getBankID(url);
                listener.vanillaRegisterWebActivityBankID(this, bankID);
                isBankIDOpened = false;
            } else {
                BwinexData data = BwinURLSchemeDataExtractor.extractData(url);

                // The super cookie is replaced before the login check, so it is stored even when
                // the listener is told of a failure.
                appContext().appSettings().replaceSuperCookie(data.getSuperCookie());

                if (data.isLoggedIn())
                    listener.vanillaRegisterWebActivityDidRegisterUser(this, data);
                else
                    listener.vanillaRegisterWebActivityDidFail(this);
            }

            // Each bwin/bwinex branch ends here: the activity finishes and the URL is reported as
            // handled, so the web view does not load it.
            finish();

            return true;
        } else if (url.startsWith("bankid://")) {
            isBankIDOpened = true;
            openExternal(url);
            return true;
        } else if (appContext().factoryClub().primitiveFactory().getUrlSchemeManager().handle(this, UrlSchemeBaseSourceTags.VANILLA_PORTAL, url)) {
            return true;
        }

        return super.webViewShouldOverrideUrlLoading(container, url);
    }

    public static class DataBundle extends GeneralWebActivityState.DataBundle {
        private final Listener listener;
        private final AuthUserProfile preAuthProfile;

        public DataBundle(String url, Listener listener) {
            // A missing title becomes an empty string, and the pre-auth profile defaults to null
            // through the next constructor.
            this(url, "", listener);
        }

        public DataBundle(String url, String title, Listener listener) {
            this(url, title, listener, null);
        }

        public DataBundle(String url, String title, Listener listener, AuthUserProfile preAuthProfile) {
            super(url, title);

            this.listener = listener;
            this.preAuthProfile = preAuthProfile;
        }
    }

    public interface Listener {
        void vanillaRegisterWebActivityDidFail(VanillaRegisterWebActivityState sender);
        void vanillaRegisterWebActivityDidCancel(VanillaRegisterWebActivityState sender);
        void vanillaRegisterWebActivityDidRegisterUser(VanillaRegisterWebActivityState sender, BwinexData data);
        void vanillaRegisterWebActivityBankID(VanillaRegisterWebActivityState sender, String bankSessionID);
    }

    /**
     * Stays null unless the four-argument DataBundle constructor supplied a profile.
     */
    public AuthUserProfile getPreAuthProfile() {
        return preAuthProfile;
    }

    @Override
    protected void closeActivity() {
        // listener is null when no bundle was parsed; the cancel callback is sent before the base
        // class closes.
        if (null != listener) listener.vanillaRegisterWebActivityDidCancel(this);

        super.closeActivity();
    }

    // Returns the value of the last "key=value" path segment after "//"
    private String getBankID(String url) {
        String bankID = null;
        if(url.contains("//")) {
            url = url.substring(url.indexOf("//") + 2);
            String[] values = url.split("/");
            for(String paramValue : values) {
                // A segment such as "a=b=c" splits into three parts and is skipped; with no "//"
                // or no key=value pair the result stays null.
                String[] paramParts = paramValue.split("=");
                if(paramParts.length == 2) {
                    String param = paramParts[0];
                    bankID = paramParts[1];
                }
            }
        }
        return bankID;
    }
}

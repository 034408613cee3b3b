package com.zenrino.ui.state;

import com.zenrino.core.ui.factory.NativeUtilityFactory;
import com.zenrino.core.ui.state.ActivityIdTag;
import com.zenrino.resources.RR_basepokerapp;
import com.zenrino.resources.ResourcesManager;
import com.zenrino.utils.LoggerD;

@ActivityIdTag("GeneralUrlOpenerActivityId")
public class GeneralUrlOpenerActivityState extends GeneralWebActivityState {

    private final LoggerD.Log log = LoggerD.getLogger(getClass().getSimpleName());

    @Override
    public void onAttached() {
        super.onAttached();
        // The attached container must implement IHelpActivityContainer, or the cast throws.
        final IHelpActivityContainer container = (IHelpActivityContainer)stackGetAttachedContainer();
        container.setAppVersionText(NativeUtilityFactory.instance().getAppVersion());
        container.setCopyrightText(ResourcesManager.getString(RR_basepokerapp.string.brand_copyright_info));
    }

    @Override
    public boolean webViewShouldOverrideUrlLoading(IGeneralWebActivityContainer container, String url) {
        if (log.isLoggableD()) {
            log.d("webViewShouldOverrideUrlLoading with url: " + url);
        }

        // Returns false for every URL, so the base loadUrl always loads it, and BankID and
        // URL-scheme handling never run.
        return false;
    }

    @Override
    protected void onBackPressed() {
        // Back closes the page at once instead of stepping back through the web history.
        finish();
    }

}

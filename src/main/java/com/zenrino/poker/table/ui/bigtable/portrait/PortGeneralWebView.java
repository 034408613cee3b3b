/*
 * Shows a hand-history web page in a closable overlay. updateHandHistoryData builds the page
 * address from a configured template, and making the overlay visible loads that address; the close
 * button hides it again. Page progress and errors go to PortGeneralWebViewClient, which shows or
 * hides the progress bar.
 */
package com.zenrino.poker.table.ui.bigtable.portrait;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import com.zenrino.app.BaseApplicationController;
import com.zenrino.config.PokerAppConfig;
import com.zenrino.context.AppContext;
import com.zenrino.poker.droid.lib.R;
import com.zenrino.utils.NamedMessageFormat;

import java.util.HashMap;

public class PortGeneralWebView extends FrameLayout implements View.OnClickListener {

    /**
     * Key looked up in the app's domain URL template map to find the hand-history template.
     */
    private final String handHistoryKey = "poker:hand-history";
    private FrameLayout webViewCloseButton;
    private ProgressBar progressBar;
    private WebView mWebView;
    /**
     * Last address built by updateHandHistoryData; null until that method finds a template.
     */
    String url;

    public PortGeneralWebView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        if (isInEditMode())
            return;
        mWebView = (WebView) findViewById(R.id.ptm_Web_Page_WebView);
        webViewCloseButton = (FrameLayout) findViewById(R.id.ptm_Web_Page_close_btn);
        webViewCloseButton.setOnClickListener(this);
        progressBar = (ProgressBar) findViewById(R.id.ptm_progressBar);
        // Settings are applied before the client is attached, and attaching the client also loads
        // url with whatever value it holds at inflation.
        setupWebView();
        webViewClient();
    }

    @SuppressLint("SetJavaScriptEnabled")
    protected void setupWebView() {
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.getSettings().setDomStorageEnabled(true);
        mWebView.getSettings().setDatabaseEnabled(true);
        mWebView.getSettings().setUseWideViewPort(true);
        mWebView.getSettings().setAllowFileAccess(true);
        mWebView.getSettings().setAppCachePath(getContext().getCacheDir().getAbsolutePath());
        mWebView.getSettings().setAppCacheEnabled(true);
        mWebView.setWebChromeClient(new WebChromeClient());
        // Third-party cookie acceptance is a per-WebView setting only from API 21, so older
        // versions skip it.
        if (Build.VERSION.SDK_INT >= 21) {
            CookieManager.getInstance().setAcceptThirdPartyCookies(mWebView, true);
        }
        mWebView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
    }

    public void webViewClient() {
        mWebView.setWebViewClient(new PortGeneralWebViewClient(getContext(), progressBar));
        mWebView.loadUrl(url);
    }

    @Override
    public void onClick(View view) {
        // Closing only hides the overlay; the WebView and its page stay in place for the next
        // show.
        int id = view.getId();
        if (id == R.id.ptm_Web_Page_close_btn) {
            setVisibility(GONE);
        }
    }

    public void updateHandHistoryData(String handId, int gameType, long tableID, long poolId) {
        AppContext appContext = BaseApplicationController.instance().appContext();
        HashMap<String, String> appDomainUrlTemplatesMap = appContext.appConfig().getAppDomainUrlTemplatesMap();
        // With no template map, url keeps its previous value; with the key missing, url becomes
        // null.
        if (appDomainUrlTemplatesMap == null) return;
        url = appDomainUrlTemplatesMap.get(handHistoryKey);
        if (url==null) return;
        NamedMessageFormat.IVariableResolver iVariableResolver = appContext.appState().getVariableResolver();
        PokerAppConfig pokerAppConfig = BaseApplicationController.instance().appContext().appConfig();
        String pgFrontendId = pokerAppConfig.getPgFrontendId();
        String pgBrandId = pokerAppConfig.getPgBrandId();
        // Named variables are resolved by NamedMessageFormat first, then the $...$ tokens are
        // replaced literally; for example tableID 42 turns $TABLE_ID$ into 42.
        url = NamedMessageFormat.format(url, iVariableResolver, false);
        // A null handId leaves $HAND_ID$ in the address.
        if (handId != null)
            url = url.replace("$HAND_ID$", "" + handId);
        url = url.replace("$TABLE_ID$", String.valueOf(tableID));
        url = url.replace("$GAME_TYPE$", String.valueOf(gameType));
        url = url.replace("$POOL_ID$", String.valueOf(poolId));
        // A null frontend or brand id is written as the text "null".
        url = url.replace("$FRONTEND_ID$", String.valueOf(pgFrontendId));
        url = url.replace("$brandId$", String.valueOf(pgBrandId));
    }

    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
        // Every time the overlay becomes visible the current url is reloaded, so data set by
        // updateHandHistoryData takes effect on the next show.
        if (visibility == View.VISIBLE) {
            mWebView.loadUrl(url);
        }
    }
}

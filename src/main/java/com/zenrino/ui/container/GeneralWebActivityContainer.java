/*
 * Shows a web page whose attached state decides navigation: page start, finish and main-frame
 * errors, link taps, and back, forward and close clicks go to it, and it drives the page back
 * through the loading and history methods. containerOnCreate must run first, as it sets the
 * content view, finds the views and wires the clients and buttons. A file input opens a chooser
 * activity whose pending callback is answered in containerOnActivityResult. The layout comes from
 * the first mapped id among the shown state's, this screen's and the general page's.
 */
package com.zenrino.ui.container;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.zenrino.core.ui.factory.BaseViewFactory;
import com.zenrino.core.ui.state.ActivityIdTag;
import com.zenrino.poker.droid.lib.R;
import com.zenrino.resources.RR_basepokerapp;
import com.zenrino.resources.ResourcesManager;
import com.zenrino.ui.state.BaseActivityState;
import com.zenrino.ui.state.IGeneralWebActivityContainer;
import com.zenrino.ui.state.IGeneralWebActivityState;
import com.zenrino.ui.view.ITopPanelContainer;

/**
 * A web page screen: top panel, the page, and back / forward / close buttons. Every page event
 * and every link goes to the state first; a link the state does not take loads in the page.
 * File inputs of the page open the system picker. Several activity ids share this screen; the
 * layout is the one mapped to the id of the state shown.
 */
@ActivityIdTag("GeneralWebActivityId")
public class GeneralWebActivityContainer extends AppActivityContainer implements IGeneralWebActivityContainer {

    /**
     * Marks the chooser's result so containerOnActivityResult can tell it from other activity
     * results.
     */
    private static final int FILE_CHOOSER_REQUEST_CODE = 4701;

    protected WebView webView;
    protected ITopPanelContainer topPanelContainer;
    protected View backButton;
    protected View forwardButton;
    protected View closeButton;
    protected IGeneralWebActivityState state;

    /**
     * Raised when the chooser is launched; lowered only if launching fails or through
     * setFileCameraOpen.
     */
    private boolean fileCameraOpen;
    private ValueCallback<Uri[]> fileChooserCallback;

    @Override
    protected String getFactoryViewId() {
        // the id of the state shown picks the layout when the view factory maps it; else this
        // screen's own id; else the general web page's
        BaseActivityState shownState = associatedState();
        // Example: if the shown state's id is unmapped, this screen's id is tried next, then the
        // general web page id.
        String[] candidates = {
                shownState != null ? shownState.activityId() : null,
                super.getFactoryViewId(),
                "GeneralWebActivityId"
        };
        for (String id : candidates) {
            // Only an id the view factory maps to an Integer layout resource counts; a missing
            // factory skips every candidate.
            if (id != null && BaseViewFactory.instance() != null
                    && BaseViewFactory.instance().viewById(id) instanceof Integer) {
                return id;
            }
        }
        return super.getFactoryViewId();
    }

    @Override
    protected void containerOnCreate(Bundle savedInstanceState) {
        super.containerOnCreate(savedInstanceState);
        // Must precede the findViewById calls below, which need the inflated layout.
        setContentView(getViewResId());

        webView = (WebView) findViewById(R.id.mnu_web_view);
        topPanelContainer = (ITopPanelContainer) findViewById(R.id.top_panel);
        backButton = findViewById(R.id.mnu_web_back_btn);
        forwardButton = findViewById(R.id.mnu_web_forward_btn);
        closeButton = findViewById(R.id.mnu_web_close_btn);

        // Both need the views found above; setupWebView dereferences webView, so a layout without
        // mnu_web_view fails here.
        setupWebView();
        setupButtons();
    }

    protected void setupWebView() {
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setDatabaseEnabled(true);
        settings.setAllowFileAccess(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);

        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // True means the state handled the link and the page stays; false, including when
                // no state is attached, lets the web view load it.
                return state != null && state.webViewShouldOverrideUrlLoading(GeneralWebActivityContainer.this, url);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                // The request-based callback funnels into the string version so both follow the
                // same rule.
                return shouldOverrideUrlLoading(view, request.getUrl().toString());
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                if (state != null) state.webViewDidStartLoad(GeneralWebActivityContainer.this, url);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                if (state != null) state.webViewDidFinishLoad(GeneralWebActivityContainer.this, url);
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                if (state != null) state.webViewDidFailLoadWithError(GeneralWebActivityContainer.this, errorCode);
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                // Failures of images, scripts or other subresources are not reported; only a
                // main-frame failure reaches the state.
                if (request != null && request.isForMainFrame() && state != null) {
                    // A null error is reported as ERROR_UNKNOWN so the state still learns of the
                    // failure.
                    state.webViewDidFailLoadWithError(GeneralWebActivityContainer.this, error != null ? error.getErrorCode() : ERROR_UNKNOWN);
                }
            }
        });

        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public boolean onShowFileChooser(WebView view, ValueCallback<Uri[]> filePathCallback, FileChooserParams params) {
                // The result tells the web view whether the callback will be answered; see
                // showFileChooser.
                return showFileChooser(filePathCallback, params);
            }
        });
    }

    protected void setupButtons() {
        if (backButton != null) {
            backButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (state != null) state.onWebBackPressed(GeneralWebActivityContainer.this);
                }
            });
        }
        if (forwardButton != null) {
            forwardButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (state != null) state.onWebForwardPressed(GeneralWebActivityContainer.this);
                }
            });
        }
        if (closeButton != null) {
            closeButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (state != null) state.onCloseButtonPressed(GeneralWebActivityContainer.this);
                }
            });
        }
    }

    private boolean showFileChooser(ValueCallback<Uri[]> callback, WebChromeClient.FileChooserParams params) {
        // A callback still waiting from an earlier request is answered with null, meaning no file,
        // before being replaced, so that page is not left waiting.
        if (fileChooserCallback != null) {
            fileChooserCallback.onReceiveValue(null);
        }
        fileChooserCallback = callback;
        // The page's accept types shape the intent when params can build one; otherwise any
        // openable file of any type is offered.
        Intent intent = params != null ? params.createIntent() : null;
        if (intent == null) {
            intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.addCategory(Intent.CATEGORY_OPENABLE);
            intent.setType("*/*");
        }
        Intent chooser = Intent.createChooser(intent, ResourcesManager.getString(RR_basepokerapp.string.document_upload_select_gallery));
        try {
            fileCameraOpen = true;
            // Starting can throw a RuntimeException when it cannot be launched; the catch below
            // then clears the callback and the flag.
            startActivityForResult(chooser, FILE_CHOOSER_REQUEST_CODE);
            return true;
        } catch (RuntimeException e) {
            fileCameraOpen = false;
            fileChooserCallback = null;
            // False tells the web view the callback will not be answered, so it is dropped here.
            return false;
        }
    }

    @Override
    protected void containerOnActivityResult(int requestCode, int resultCode, Intent data) {
        super.containerOnActivityResult(requestCode, resultCode, data);
        // Other request codes, or a result arriving when no callback is pending, are ignored.
        if (requestCode != FILE_CHOOSER_REQUEST_CODE || fileChooserCallback == null) {
            return;
        }
        Uri[] result = null;
        if (resultCode == Activity.RESULT_OK) {
            // Only RESULT_OK is parsed; any other code answers the page with null, meaning no file
            // chosen.
            result = WebChromeClient.FileChooserParams.parseResult(resultCode, data);
        }
        fileChooserCallback.onReceiveValue(result);
        // Cleared so the next showFileChooser does not answer this callback a second time.
        fileChooserCallback = null;
    }

    @Override
    protected void containerOnDestroy() {
        if (webView != null) {
            webView.stopLoading();
            // Swapping in a plain client and clearing the chrome client keeps late page events and
            // file requests from reaching this container and its state after destroy.
            webView.setWebViewClient(new WebViewClient());
            webView.setWebChromeClient(null);
        }
        super.containerOnDestroy();
    }

    // ------------------------------------------------------------------ IGeneralWebActivityContainer

    @Override
    public void attachToState(IGeneralWebActivityState state) {
        // May be called with null to detach; every forwarding site tolerates a null state.
        this.state = state;
    }

    @Override
    public ITopPanelContainer getTopPanelContainer() {
        return topPanelContainer;
    }

    @Override
    public void loadUrl(String url) {
        // Valid only after containerOnCreate; webView is null before it.
        webView.loadUrl(url);
    }

    @Override
    public void loadUrlLocal(String filePath) {
        // Turns file access on again, as setupWebView also does, in case it was switched off
        // since; the path is loaded as given.
        webView.getSettings().setAllowFileAccess(true);
        webView.loadUrl(filePath);
    }

    @Override
    public boolean canWebViewGoForward() {
        return webView.canGoForward();
    }

    @Override
    public boolean canWebViewGoBack() {
        return webView.canGoBack();
    }

    @Override
    public void webViewGoForward() {
        webView.goForward();
    }

    @Override
    public void webViewGoBack() {
        webView.goBack();
    }

    @Override
    public void webViewStopLoading() {
        webView.stopLoading();
    }

    @Override
    public String getCurrentUrl() {
        return webView.getUrl();
    }

    @Override
    public boolean isFileCameraOpen() {
        // containerOnActivityResult leaves this unchanged; only a failed launch or
        // setFileCameraOpen lowers it.
        return fileCameraOpen;
    }

    @Override
    public void setFileCameraOpen(boolean opened) {
        fileCameraOpen = opened;
    }

    @Override
    public void setForwardButtonEnabled(boolean enabled) {
        if (forwardButton != null) {
            forwardButton.setEnabled(enabled);
            // Disabled buttons are dimmed to 40% opacity and restored to full when enabled.
            forwardButton.setAlpha(enabled ? 1f : 0.4f);
        }
    }

    @Override
    public void clearWebViewCache(boolean deleteCacheAll) {
        webView.clearCache(deleteCacheAll);
    }

    @Override
    public void showToPannel(boolean show) {
        if (topPanelContainer != null) {
            // The panel API takes a hide flag, so show is inverted; with no top panel in the
            // layout nothing happens.
            topPanelContainer.hideTopPanelView(!show);
        }
    }
}

/*
 * Follows a WebView's page loads, showing a progress bar when a page starts and hiding it when the
 * page finishes or any error callback fires.
 */
package com.zenrino.poker.table.ui.bigtable.portrait;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

public class PortGeneralWebViewClient extends WebViewClient {
    Context context;
    /**
     * May be null, in which case showWaitView and hideWaitView do nothing.
     */
    ProgressBar progressDialog;

    PortGeneralWebViewClient(Context context, ProgressBar progressDialog) {
        this.context = context;
        this.progressDialog = progressDialog;
    }

    @Override
    public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
        hideWaitView();
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        hideWaitView();
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        showWaitView();
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        hideWaitView();
    }

    @Override
    public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
        hideWaitView();
    }

    @Override
    public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
        // On an SSL error the load is cancelled rather than continued, and then the spinner is
        // hidden.
        handler.cancel();
        hideWaitView();
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // Returning true tells the WebView not to load the link itself, and nothing here loads it,
        // so links followed inside the page do not navigate.
        return true;
    }

    public void showWaitView() {
        if (progressDialog != null) {
            // Indeterminate mode shows an endless spinner because no load percentage is tracked.
            progressDialog.setIndeterminate(true);
            progressDialog.setVisibility(View.VISIBLE);
        }
    }

    public void hideWaitView() {
        if (progressDialog != null) {
            progressDialog.setVisibility(View.GONE);
        }
    }
}

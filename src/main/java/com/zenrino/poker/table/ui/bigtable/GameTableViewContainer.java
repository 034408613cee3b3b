package com.zenrino.poker.table.ui.bigtable;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.RelativeLayout;

import com.zenrino.poker.table.ui.tableholder.ITableContainerHolder;

/**
 * The casino side game shown in place of a table: a web page kept alive while the game runs, so
 * the same container can be shown again later.
 */
public class GameTableViewContainer extends RelativeLayout {

    private ITableContainerHolder.Listener listener;
    private WebView webView;

    public GameTableViewContainer(Context context) {
        super(context);
    }

    public GameTableViewContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GameTableViewContainer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setListener(ITableContainerHolder.Listener listener) {
        this.listener = listener;
    }

    /** Opens the game page (creating the web view on first use). */
    public void loadUrl(String url) {
        if (webView == null) {
            webView = new WebView(getContext());
            webView.getSettings().setJavaScriptEnabled(true);
            addView(webView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        webView.loadUrl(url);
    }

    public String getUrl() {
        return webView != null ? webView.getUrl() : null;
    }

    /** Ends the game page. */
    public void removeWebView() {
        if (webView != null) {
            removeView(webView);
            webView.destroy();
            webView = null;
        }
    }
}

package com.zenrino.ui.state;

/**
 * Callbacks from a web container to the state that drives it.
 */
public interface IGeneralWebActivityState {

    void webViewDidStartLoad(IGeneralWebActivityContainer container, String url);

    void webViewDidFinishLoad(IGeneralWebActivityContainer container, String url);

    void webViewDidFailLoadWithError(IGeneralWebActivityContainer container, int errorCode);

    /**
     * @return true when the state took the URL and the web view must not load it
     */
    boolean webViewShouldOverrideUrlLoading(IGeneralWebActivityContainer container, String url);

    void onWebBackPressed(IGeneralWebActivityContainer container);

    void onWebForwardPressed(IGeneralWebActivityContainer container);

    void onCloseButtonPressed(IGeneralWebActivityContainer container);
}

/*
 * Operations a general web activity state uses to drive its web view and top panel: loading remote
 * or local pages, forward and back navigation, stopping, cache clearing and tracking whether the
 * file or camera picker is open. attachToState links the container to the state that receives its
 * events.
 */
package com.zenrino.ui.state;

import com.zenrino.ui.view.ITopPanelContainerProvider;

public interface IGeneralWebActivityContainer extends ITopPanelContainerProvider {
    void loadUrl(String url);
    
    void loadUrlLocal(String filePath);

    void attachToState(IGeneralWebActivityState state);
    boolean canWebViewGoForward();
    boolean canWebViewGoBack();
    void webViewGoForward();
    void webViewGoBack();
    void webViewStopLoading();
    String getCurrentUrl();

    boolean isFileCameraOpen();


    void setForwardButtonEnabled(boolean enabled);

    void clearWebViewCache(boolean deleteCacheAll);

    void showToPannel(boolean b);

    void setFileCameraOpen(boolean opened);
}

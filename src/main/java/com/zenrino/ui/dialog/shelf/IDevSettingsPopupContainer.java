/*
 * A developer settings view with a show-URL toggle; toggle changes and the close button go to one
 * listener.
 */
package com.zenrino.ui.dialog.shelf;

/**
 * The developer settings popup view.
 */
public interface IDevSettingsPopupContainer {

    interface IDevSettingsPopupContainerEventListener {
        void onCloseButtonPressed();

        void showUrlChanged(boolean state);
    }

    void setListener(IDevSettingsPopupContainerEventListener listener);

    void setupShowUrl(String title, boolean selected);
}

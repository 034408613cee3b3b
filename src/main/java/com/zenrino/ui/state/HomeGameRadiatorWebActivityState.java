/*
 * Web activity state for home games that puts a radiator view on the general web screen and closes
 * itself when the page signals its panic-button close link. The radiator state is created on
 * attach and then follows resume and pause, so it is null until a container is attached.
 */
package com.zenrino.ui.state;

import com.zenrino.core.ui.state.ActivityIdTag;
import com.zenrino.poker.table.ui.radiator.RadiatorViewState;
import com.zenrino.ui.view.ITopPanelTableRadiatorView;

@ActivityIdTag("HomeGameRadiatorWebActivityId")
public class HomeGameRadiatorWebActivityState extends GeneralWebActivityState {

    protected RadiatorViewState radiatorViewState;

    @Override
    protected void onResume() {
        if (radiatorViewState != null)
            radiatorViewState.onResume();
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (radiatorViewState != null)
            radiatorViewState.onPause();
    }

    @Override
    public void onAttached() {
        if (getContainer() != null) {
            // The container must implement ITopPanelTableRadiatorView or this cast throws; every
            // attach builds a new RadiatorViewState.
            ITopPanelTableRadiatorView container = (ITopPanelTableRadiatorView)getContainer();
            radiatorViewState = new RadiatorViewState(this, container.getRadiatorView());
        }
        super.onAttached();
    }

    @Override
    public boolean webViewShouldOverrideUrlLoading(IGeneralWebActivityContainer container, String url) {
        // The close link is consumed by returning true, so the web view does not load it.
        if (url.startsWith("bwinex://?event=Panic_Button_Close")){
            closeActivity();
            return true;
        }
        return super.webViewShouldOverrideUrlLoading(container, url);
    }

}

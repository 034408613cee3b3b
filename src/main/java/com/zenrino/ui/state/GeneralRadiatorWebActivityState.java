package com.zenrino.ui.state;

import com.zenrino.core.ui.state.ActivityIdTag;
import com.zenrino.poker.table.ui.radiator.RadiatorViewState;
import com.zenrino.ui.view.ITopPanelTableRadiatorView;

/**
 * A web page (cashier, deposit, account, drawer pages...) with the strip of the user's running
 * tables under the top panel, so the user can go back to a table.
 */
@ActivityIdTag("GeneralRadiatorWebActivityId")
public class GeneralRadiatorWebActivityState extends GeneralWebActivityState {

    protected RadiatorViewState radiatorViewState;

    @Override
    public void onAttached() {
        if (getContainer() instanceof ITopPanelTableRadiatorView) {
            ITopPanelTableRadiatorView container = (ITopPanelTableRadiatorView) getContainer();
            if (container.getRadiatorView() != null) {
                radiatorViewState = new RadiatorViewState(this, container.getRadiatorView());
            }
        }
        super.onAttached();
    }

    @Override
    protected void setupTopPanel() {
        super.setupTopPanel();
        topPanelState.updateTitle(activityTitle());
    }

    @Override
    protected void onResume() {
        if (radiatorViewState != null) {
            radiatorViewState.onResume();
        }
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (radiatorViewState != null) {
            radiatorViewState.onPause();
        }
    }
}

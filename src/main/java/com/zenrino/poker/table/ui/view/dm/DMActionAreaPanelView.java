/*
 * Serves as the view for each deal-making panel interface it implements, and all it adds is
 * visibility. makeVisible shows the layout. dismiss sets it to GONE, so it takes no layout space
 * while hidden. Its children come from the layout it is inflated with.
 */
package com.zenrino.poker.table.ui.view.dm;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.zenrino.poker.table.ui.impl.pokeractioncontainer.handlers.dmsliderpanel.IDMPokerActionDMSliderpanelView;
import com.zenrino.poker.table.ui.impl.pokeractioncontainer.handlers.dmsubmitcancel.IDMAcceptRejectExitView;
import com.zenrino.poker.table.ui.impl.pokeractioncontainer.handlers.dmsubmitcancel.IDMActionSubmitCustomSummaryView;
import com.zenrino.poker.table.ui.impl.pokeractioncontainer.handlers.dmsubmitcancel.IDMCustomPayoutView;
import com.zenrino.poker.table.ui.impl.pokeractioncontainer.handlers.dmsubmitcancel.IDMPokerActionSubmitCancelButtonPanelView;
import com.zenrino.poker.table.ui.impl.pokeractioncontainer.handlers.dmsubmitcancel.IDMPostDealCustomPayoutView;
import com.zenrino.poker.table.ui.impl.pokeractioncontainer.handlers.dmsubmitcancel.IDMPostDealSummaryView;

/**
 * A deal-making panel of the landscape action area (submit / cancel, accept / reject / exit,
 * slider, payouts, summaries): shown while its deal-making step is active.
 */
public class DMActionAreaPanelView extends RelativeLayout implements IDMPokerActionSubmitCancelButtonPanelView,
        IDMAcceptRejectExitView, IDMPokerActionDMSliderpanelView, IDMCustomPayoutView, IDMPostDealSummaryView,
        IDMPostDealCustomPayoutView, IDMActionSubmitCustomSummaryView {

    /**
     * Code-only constructor; the two- and three-argument forms let the panel be inflated from XML
     * with attributes and a default style.
     */
    public DMActionAreaPanelView(Context context) {
        super(context);
    }

    public DMActionAreaPanelView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DMActionAreaPanelView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void makeVisible() {
        // Shows this layout and, with it, whatever children the XML gave it.
        setVisibility(VISIBLE);
    }

    @Override
    public void dismiss() {
        // GONE rather than INVISIBLE, so the surrounding action area can reflow into the freed
        // space.
        setVisibility(GONE);
    }
}

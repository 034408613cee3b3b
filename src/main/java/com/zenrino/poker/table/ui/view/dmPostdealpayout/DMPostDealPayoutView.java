/*
 * Holds the post-deal payout box as a layout whose only behaviour is being shown or hidden by its
 * presenter.
 */
package com.zenrino.poker.table.ui.view.dmPostdealpayout;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.zenrino.poker.table.ui.impl.pokeractioncontainer.handlers.dmsubmitcancel.IDMPostDealPayoutView;

/**
 * Deal-making: the box with the players' payouts after the deal (landscape action area).
 */
public class DMPostDealPayoutView extends RelativeLayout implements IDMPostDealPayoutView {

    public DMPostDealPayoutView(Context context) {
        super(context);
    }

    public DMPostDealPayoutView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DMPostDealPayoutView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void makeVisible() {
        setVisibility(VISIBLE);
    }

    /**
     * GONE removes the box from layout as well as from view; makeVisible brings it back.
     */
    @Override
    public void dismiss() {
        setVisibility(GONE);
    }
}

/*
 * Shows a prize pool label with its value, and hides both when no value is given.
 */
package com.zenrino.poker.table.ui.minitable.portrait;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenrino.poker.droid.lib.R;
import com.zenrino.resources.RR_basepokerapp;
import com.zenrino.resources.ResourcesManager;

public class PortPrizePoolView extends LinearLayout {

    private TextView prizePoolLabel;
    private TextView prizePoolValue;

    public PortPrizePoolView(Context context) {
        super(context);
    }

    public PortPrizePoolView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PortPrizePoolView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Both children must exist in the inflated layout, because the label text is set right
        // away and setPrizePoolValue uses both without null checks.
        prizePoolLabel = findViewById(R.id.ptm_prize_pool_label);
        prizePoolValue = findViewById(R.id.ptm_prize_pool_value);
        prizePoolLabel.setText(ResourcesManager.getString(RR_basepokerapp.string.ptm_prizepool));
    }

    public void setPrizePoolValue(String value) {
        // A null or empty value, for example "", sets both views to GONE so they take no space;
        // any other string shows both, with the value as text.
        if (value != null && value.length() > 0) {
            prizePoolLabel.setVisibility(View.VISIBLE);
            prizePoolValue.setVisibility(View.VISIBLE);
            prizePoolValue.setText(value);
        } else {
            prizePoolLabel.setVisibility(View.GONE);
            prizePoolValue.setVisibility(View.GONE);

        }

    }
}

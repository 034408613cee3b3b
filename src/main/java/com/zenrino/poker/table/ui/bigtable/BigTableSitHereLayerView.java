/*
 * Holds a row of equally weighted buttons, one per view place, that is rebuilt only when a larger
 * table needs more places. A tap reports the button's view place to the listener. Hiding with
 * INVISIBLE keeps every slot's width fixed, and setLayerVisible hides or shows the whole row.
 */
package com.zenrino.poker.table.ui.bigtable;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.zenrino.resources.RR_basepokerapp;
import com.zenrino.resources.ResourcesManager;

/**
 * "Sit here" buttons of the landscape table, one per view place.
 */
public class BigTableSitHereLayerView extends LinearLayout implements IBigTableSitHereLayerView {

    /**
     * The smallest number of buttons built.
     */
    private static final int VIEW_PLACES = 10;
    /**
     * Starts empty, so setSitHereVisible does nothing before setTableSize.
     */
    private Button[] buttons = new Button[0];
    private Listener listener;

    public BigTableSitHereLayerView(Context context) {
        super(context);
    }

    public BigTableSitHereLayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BigTableSitHereLayerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void setListener(Listener listener) {
        this.listener = listener;
    }

    /** The buttons go by view place, and the rotation puts the seats of any table on places 0 to 9. */
    @Override
    public void setTableSize(int tableSize) {
        // For example, tableSize 6 gives max(6, 10) = 10 buttons, and tableSize 12 gives 12.
        int places = Math.max(tableSize, VIEW_PLACES);
        // The row never shrinks; enough existing buttons are kept along with their visibility.
        if (buttons.length >= places) {
            return;
        }
        // A rebuild drops the old buttons and their visibility; each new button starts GONE.
        removeAllViews();
        buttons = new Button[places];
        for (int place = 0; place < places; place++) {
            // Final copy of the loop index, needed by the click listener.
            final int viewPlace = place;
            Button button = new Button(getContext());
            button.setText(ResourcesManager.getString(RR_basepokerapp.string.table_action_sit_here));
            // GONE takes no space in the weighted row. After setSitHereVisible, hidden buttons are
            // INVISIBLE and keep their slot.
            button.setVisibility(GONE);
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Taps before setListener are ignored.
                    if (listener != null) {
                        listener.onSitHereClicked(BigTableSitHereLayerView.this, viewPlace);
                    }
                }
            });
            buttons[place] = button;
            // Zero width with weight 1 gives each place an equal share of the row.
            addView(button, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        }
    }

    @Override
    public void setSitHereVisible(int viewPlace, boolean visible) {
        // Places outside the built buttons are ignored.
        if (viewPlace >= 0 && viewPlace < buttons.length) {
            buttons[viewPlace].setVisibility(visible ? VISIBLE : INVISIBLE);
        }
    }

    @Override
    public void setLayerVisible(boolean visible) {
        setVisibility(visible ? VISIBLE : GONE);
    }
}

/*
 * Builds the two buttons in code, each taking half the row, and forwards their clicks to one
 * Listener; the owner sets the captions and the selected look through the
 * IFilterCompositeButtonView methods.
 */
package com.zenrino.lobby.view.filter;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

/**
 * The "Filters" and "Sort by" buttons over a classic lobby list. The filter button shows
 * selected while any filter is active.
 */
public class FilterCompositeButtonView extends LinearLayout implements IFilterCompositeButtonView, View.OnClickListener {

    private final Button filterButton;
    private final Button sortButton;
    private Listener listener;

    public FilterCompositeButtonView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        filterButton = new Button(context);
        sortButton = new Button(context);
        filterButton.setText("Filters");
        sortButton.setText("Sort");
        // Zero width with weight 1 on both buttons splits the row evenly, whatever their captions.
        addView(filterButton, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        addView(sortButton, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        filterButton.setOnClickListener(this);
        sortButton.setOnClickListener(this);
    }

    @Override
    public void setListener(Listener listener) {
        this.listener = listener;
    }

    @Override
    public void setFilterCaption(String caption) {
        filterButton.setText(caption);
    }

    @Override
    public void setSortCaption(String caption) {
        sortButton.setText(caption);
    }

    @Override
    public void setFiltersActive(boolean active) {
        // Uses the selected state to mark the filter button while any filter is active.
        filterButton.setSelected(active);
    }

    @Override
    public void onClick(View view) {
        // Clicks before a listener is set, or after it is cleared with null, are dropped.
        if (listener == null) {
            return;
        }
        // Compares by identity, since both buttons share this one click listener.
        if (view == filterButton) {
            listener.onFilterButtonClick();
        } else if (view == sortButton) {
            listener.onSortButtonClick();
        }
    }
}

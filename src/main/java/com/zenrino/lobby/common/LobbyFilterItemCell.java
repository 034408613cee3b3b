/*
 * Builds a horizontal row with a caption that takes all spare width and a trailing icon, and fills
 * it from either a filter or a sorting value. The active flag drives both the view's selected
 * state and the icon: setActive picks one of two check drawables, while the sorting path looks up
 * a direction icon and hides the icon when the row is inactive or has no mapped icon.
 */
package com.zenrino.lobby.common;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenrino.lobby.ui.state.filter.vo.filter.FilterData;
import com.zenrino.lobby.ui.state.filter.vo.filter.SortingData;
import com.zenrino.poker.droid.lib.R;

/**
 * A filter or sorting row: a caption and a check mark. A filter row marks whether the filter is
 * active; a sorting row shows the direction icon of the active sorting. The select-all row of the
 * filter panel is one of these too.
 */
public class LobbyFilterItemCell extends BaseFilterCell<Object> {

    private final TextView description;
    private final ImageView checkIcon;
    /**
     * Kept in step with the view's selected state and read back through isActive.
     */
    private boolean active;

    public LobbyFilterItemCell(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        description = new TextView(context);
        checkIcon = new ImageView(context);
        // Zero width with weight 1 lets the caption take all the width the icon leaves.
        addView(description, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        addView(checkIcon, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        // Starts inactive so the icon has a drawable before any data arrives.
        setActive(false);
    }

    public void setDescription(String text) {
        description.setText(text);
    }

    public boolean isActive() {
        return active;
    }

    public void setActive(boolean active) {
        this.active = active;
        setSelected(active);
        checkIcon.setImageResource(active ? R.drawable.lobby_filter_basket_btn_1 : R.drawable.lobby_filter_basket_btn_0);
    }

    @Override
    public void setupWithData(Object data) {
        if (data instanceof FilterData) {
            FilterData filter = (FilterData) data;
            setDescription(filter.name());
            setActive(filter.isActive());
        } else if (data instanceof SortingData) {
            SortingData sorting = (SortingData) data;
            setDescription(sorting.name());
            // Sets the flag directly instead of through setActive, because the icon on this path
            // comes from the sorting icon map and not from the check drawables.
            this.active = sorting.isActive();
            setSelected(active);
            Integer icon = LobbyBaseFilterView.sortingIconsMap.get(sorting.iconKey());
            if (active && icon != null) {
                checkIcon.setImageResource(icon);
                checkIcon.setVisibility(VISIBLE);
            } else {
                checkIcon.setVisibility(INVISIBLE);
            }
        }
    }
}

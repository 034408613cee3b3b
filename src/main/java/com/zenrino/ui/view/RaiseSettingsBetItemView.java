/*
 * Shows a horizontal row of bet buttons, one for each PortraitBetButtonValue in the list, with the
 * held currentValue highlighted. The last entry is always drawn with the all-in layout.
 * updateValues replaces the list and the selection from outside. Tapping any button makes its
 * value current, reports it through the Listener set in setup, and rebinds every row so that the
 * highlight moves. The inner adapter reads the outer view's values, currentValue and listener
 * directly rather than keeping its own copy.
 */
package com.zenrino.ui.view;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zenrino.context.settings.vo.app.PortraitBetButtonValue;
import com.zenrino.poker.droid.lib.R;
import com.zenrino.resources.RR_basepokerapp;
import com.zenrino.resources.ResourcesManager;

import java.util.Collections;
import java.util.List;

public class RaiseSettingsBetItemView extends RelativeLayout implements View.OnClickListener {

    /**
     * View type codes returned by getItemViewType and checked in onCreateViewHolder and
     * onBindViewHolder.
     */
    private static int TYPE_BET_OPTION = 1;
    private static int TYPE_BET_ALL_IN = 2;

    private RecyclerView raiseRecycler;
    private RaiseButtonAdapter adapter;
    private LinearLayoutManager layoutManager;
    /**
     * Starts empty, so the adapter shows no items until updateValues is called.
     */
    private List<PortraitBetButtonValue> values = Collections.emptyList();
    /**
     * Matched to list entries by reference (==) when rows are bound.
     */
    private PortraitBetButtonValue currentValue;
    private Listener listener;

    public RaiseSettingsBetItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        // In the layout editor the recycler is never set up and adapter stays null; updateValues
        // checks for that.
        if (isInEditMode()) {
            return;
        }

        raiseRecycler = (RecyclerView) findViewById(R.id.raise_recycler);
        adapter = new RaiseButtonAdapter();
        layoutManager = new LinearLayoutManager(getContext(),
                LinearLayoutManager.HORIZONTAL, false);
        raiseRecycler.setLayoutManager(layoutManager);
        raiseRecycler.setAdapter(adapter);

        // Draws the divider between items along the horizontal orientation of the layout manager.
        DividerItemDecoration decoration = new DividerItemDecoration(raiseRecycler.getContext(), layoutManager.getOrientation());
        decoration.setDrawable(getResources().getDrawable(R.drawable.info_prizepool_list_view_divider));
        raiseRecycler.addItemDecoration(decoration);
    }

    public void setup(Listener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View view) {

    }

    public void updateValues(PortraitBetButtonValue potRaise, List<PortraitBetButtonValue> buttonValues) {
        this.currentValue = potRaise;
        // The list is kept as passed in and read again on each rebind.
        this.values = buttonValues;
        if (adapter != null) {
            // Rebinds every row so the new selection is highlighted.
            adapter.notifyDataSetChanged();
        }
    }


    private PortraitBetButtonValue updateValue(int delta) {
        // Moves the selection by delta and stays put if that leaves the list. With 4 items and the
        // current one at index 3, +1 gives 4, so currentValue is returned. If currentValue is not
        // in the list, indexOf gives -1, and a delta of 1 selects the first item.
        int index = values.indexOf(currentValue);
        index += delta;
        return index >= 0 && index < values.size() ? values.get(index) : currentValue;
    }


    public interface Listener {
        /**
         * Called each time a button is tapped, with the value that has just been selected.
         */
        void onPortBetDataChange(RaiseSettingsBetItemView betItemView, PortraitBetButtonValue buttonValue);
    }


    public class RaiseButtonAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        public class ViewHolder extends RecyclerView.ViewHolder {
            public TextView title;
            public TextView value;
            public RelativeLayout background;

            public ViewHolder(View view) {
                super(view);
                value = (TextView) view.findViewById(R.id.value);
                title = (TextView) view.findViewById(R.id.title);
                background = (RelativeLayout) view.findViewById(R.id.item_back);
            }
        }

        /**
         * The all-in label is set once when the holder is created, because it does not depend on
         * position.
         */
        public class ViewHolderAllIn extends RecyclerView.ViewHolder {
            public TextView allInTv;
            public RelativeLayout background;

            public ViewHolderAllIn(View view) {
                super(view);
                allInTv = (TextView) view.findViewById(R.id.value_all_in);
                background = (RelativeLayout) view.findViewById(R.id.item_back_new);
                allInTv.setText(ResourcesManager.getString(RR_basepokerapp.string.ptm_menu_all_in));
            }
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // Inflates a different layout for the last position; every other row uses raise_item.
            if (viewType == TYPE_BET_ALL_IN) {
                View v = LayoutInflater.from(getContext()).inflate(R.layout.raise_all_in, parent, false);
                return new ViewHolderAllIn(v);
            }
            View itemView = LayoutInflater.from(getContext()).inflate(R.layout.raise_item, parent, false);
            return new ViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
            // Uses the same view type test as onCreateViewHolder, so each cast matches the holder
            // that was created.
            if (getItemViewType(position) == TYPE_BET_ALL_IN) {
                setAllInButtonContent(position, (ViewHolderAllIn) holder);
            } else {
                setBetButtonContent(position, (ViewHolder) holder);
            }
        }

        private void setAllInButtonContent(final int position, ViewHolderAllIn holder) {
            if (currentValue == values.get(position)) {
                holder.background.setBackgroundColor(getResources().
                        getColor(R.color.portrait_raise_select_color));
            } else {
                holder.background.
                        setBackgroundColor(getResources().getColor(R.color.portrait_raise_deselct_color));
            }
            // The position is captured at bind time; every tap calls notifyDataSetChanged, which
            // rebinds all rows and so refreshes these handlers. The listener must have been set
            // through setup before the first tap.
            holder.background.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    currentValue = values.get(position);
                    listener.onPortBetDataChange(RaiseSettingsBetItemView.this,
                            currentValue);
                    notifyDataSetChanged();
                }
            });
        }

        private void setBetButtonContent(final int position, ViewHolder holder) {
            if (currentValue == values.get(position)) {
                holder.background.setBackgroundColor(getResources().
                        getColor(R.color.portrait_raise_select_color));
                holder.title.setTextColor(getResources()
                        .getColor(R.color.table_info_menu_generic_text_color));
            } else {
                holder.background.
                        setBackgroundColor(getResources().getColor(R.color.portrait_raise_deselct_color));
                holder.title.setTextColor(getResources()
                        .getColor(R.color.portrait_raise_item_title));
            }
            // Index 0 is shown as the value text and index 1 as the title.
            String[] data = values.get(position).toTitle(false);

            // POT_1 shows only its title, in the selected-row text color, whether or not it is
            // selected.
            if (values.get(position) == PortraitBetButtonValue.POT_1){
                holder.title.setText(data[1]);
                holder.value.setVisibility(View.GONE);
                holder.title.setTextColor(getResources().
                        getColor(R.color.table_info_menu_generic_text_color));
            } else {
                // Restores both views, because a holder reused from a POT_1 row still has its
                // value view hidden.
                holder.title.setVisibility(View.VISIBLE);
                holder.value.setVisibility(View.VISIBLE);
                holder.title.setText(data[1]);
                holder.value.setText(data[0]);
            }
            holder.background.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    currentValue = values.get(position);
                    listener.onPortBetDataChange(RaiseSettingsBetItemView.this,
                            currentValue);
                    notifyDataSetChanged();
                }
            });
        }

        @Override
        public int getItemViewType(int position) {
            // The last position is always all-in, so a list with one item shows only the all-in
            // button.
            if (position == (values.size() - 1)) {
                return TYPE_BET_ALL_IN;
            }
            return TYPE_BET_OPTION;
        }

        @Override
        public int getItemCount() {
            return values.size();
        }
    }
}

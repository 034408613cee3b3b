/*
 * Dialog container that lists entries, each row showing a title and a description, and reports the
 * tapped entry's itemId to its presenter. onAttachedToView binds the list and title views and
 * registers the container as the list's click listener. onPresenterAttached casts the presenter to
 * Listener. setGameTitles creates the adapter on its first call and refills that same adapter on
 * later calls. A row click needs both steps done first: it reads the listener and the adapter
 * without checks.
 */
package com.zenrino.ui.dialog.shelf;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.zenrino.app.BaseApplicationController;
import com.zenrino.poker.droid.lib.R;
import com.zenrino.ui.dialog.AppDialogContainer;
import com.zenrino.ui.dialog.impl.DialogIdTag;

import java.util.List;

@DialogIdTag("MaxNumberTableSelectorPopup")
public class MaxNumberTableSelectorContainer extends AppDialogContainer
    implements IMaxNumberTableSelectorContainer, AdapterView.OnItemClickListener {

    private static class TableGamesListAdapter extends ArrayAdapter<EntryVo> {

        public TableGamesListAdapter(Context context, List<EntryVo> games) {
            // The row layout passed to the base adapter comes from the brand's portrait-dialog
            // flag, the same check getView makes, so both always name the same layout.
            super(context, BaseApplicationController.instance().appContext().factoryClub().primitiveFactory().
                    getBrandCustomizationConfig().isPortraitDialogEnabled() ?
                    R.layout.ptm_lobby_max_number_table_selector_cell :
                    R.layout.lobby_max_number_table_selector_cell, games);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Recycled rows are reused as they are, and only a new row is inflated. Both layouts
            // must contain the two text view ids looked up below, or findViewById returns null and
            // setText throws.
            if (convertView == null) {
                LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                if (BaseApplicationController.instance().appContext().factoryClub().primitiveFactory()
                        .getBrandCustomizationConfig().isPortraitDialogEnabled()) {
                    convertView = inflater.inflate(R.layout.ptm_lobby_max_number_table_selector_cell, parent, false);
                } else {
                    convertView = inflater.inflate(R.layout.lobby_max_number_table_selector_cell, parent, false);
                }
            }

            EntryVo gameTitle = getItem(position);
            TextView title = (TextView) convertView.findViewById(R.id.lobby_max_number_tablename);
            title.setText(gameTitle.title);

            TextView description = (TextView) convertView.findViewById(R.id.lobby_max_number_description);
            description.setText(gameTitle.description);

            return convertView;
        }

        /**
         * The list is emptied and then refilled in place, so the ListView keeps this adapter
         * instance.
         */
        public void replaceGameTitles(List<EntryVo> games) {
            clear();
            addAll(games);
        }
    }

    private ListView listView;

    private TableGamesListAdapter adapter;

    private TextView titleView;

    private Listener listener;

    @Override
    protected void onAttachedToView(View view) {
        listView = (ListView) view.findViewById(R.id.max_number_table_list);
        titleView = (TextView) view.findViewById(R.id.max_number_table_title);
        listView.setOnItemClickListener(this);
    }

    @Override
    protected void onPresenterAttached() {
        // Throws ClassCastException if the presenter does not implement Listener.
        listener = (Listener) getPresenter();
    }

    @Override
    public void setTitleText(String text) {
        titleView.setText(text);
    }

    @Override
    public void setGameTitles(List<EntryVo> datas) {
        // The first call needs listView to be bound already; otherwise setAdapter fails on null.
        // Later calls reuse the adapter and swap only its contents.
        if (adapter == null) {
            adapter = new TableGamesListAdapter(getActivity(), datas);
            listView.setAdapter(adapter);
        } else {
            adapter.replaceGameTitles(datas);
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The position indexes the adapter's current list. Only the entry's itemId is passed on,
        // together with this container.
        listener.onItemToDropSelected(this, adapter.getItem(position).itemId);
    }
}

/*
 * Shows a title and a tappable list of environment names, and passes the tapped row's position to
 * the presenter if the presenter implements Listener. setup uses the views found in
 * onAttachedToView, so it must come after the attach.
 */
package com.zenrino.ui.dialog.shelf;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.zenrino.poker.droid.lib.R;
import com.zenrino.ui.dialog.AppDialogContainer;
import com.zenrino.ui.dialog.impl.DialogIdTag;

import java.util.ArrayList;
import java.util.List;

/**
 * Popup listing the environments (server setups) to choose from; the chosen index goes to the
 * presenter, which must implement Listener.
 */
@DialogIdTag(BaseAppDialogIds.EnvironmentSelectorPopup)
public class EnvironmentSelectorPopupContainer extends AppDialogContainer implements AdapterView.OnItemClickListener {

    public interface Listener {
        void onEnvironmentSelected(EnvironmentSelectorPopupContainer container, int index);
    }

    private TextView titleView;
    private ListView listView;

    @Override
    protected void onAttachedToView(View view) {
        titleView = (TextView) view.findViewById(R.id.environment_dialog_title);
        listView = (ListView) view.findViewById(R.id.environment_dialog_list);
        listView.setOnItemClickListener(this);
    }

    public void setup(String title, List<String> environmentNames) {
        titleView.setText(title);
        // A null name list shows an empty list instead of failing. The adapter shows the list it
        // is given.
        listView.setAdapter(new ArrayAdapter<String>(getActivity(), android.R.layout.simple_list_item_1,
                environmentNames != null ? environmentNames : new ArrayList<String>()));
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // position is the row index in the list passed to setup. Nothing here dismisses the popup,
        // and a presenter without Listener gets no call.
        if (getPresenter() instanceof Listener) {
            ((Listener) getPresenter()).onEnvironmentSelected(this, position);
        }
    }
}

/*
 * A constraint-layout panel that shows two localized labels above a vertical list of hand ranks.
 * After inflation it finds its children, sets the label texts and attaches a HandRankAdapter to
 * the list. Callers then push ranks through setHandRankList, which hands the list to that adapter.
 * The adapter, and so any list update, exists only once inflation has finished.
 */
package com.zenrino.poker.table.ui.view;

import android.content.Context;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.widget.TextView;

import com.zenrino.poker.droid.lib.R;
import com.zenrino.poker.table.ui.view.ItemDecorators.EndOffsetItemDecoration;
import com.zenrino.poker.table.ui.view.ItemDecorators.StartOffsetItemDecoration;
import com.zenrino.resources.RR_basepokerapp;
import com.zenrino.resources.ResourcesManager;

import java.lang.ref.WeakReference;
import java.util.List;

public class PortInfoDialogHandRankView extends ConstraintLayout {
    private RecyclerView handRankRV;
    HandRankAdapter handRankAdapter;
    private TextView handLabelTV;
    private TextView titleLabelTV;

    public PortInfoDialogHandRankView(Context context) {
        super(context);
    }

    public PortInfoDialogHandRankView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PortInfoDialogHandRankView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override protected void onFinishInflate() {
        super.onFinishInflate();
        handRankRV = (RecyclerView) findViewById(R.id.port_info_dialog_handrank_rv);
        handLabelTV = (TextView) findViewById(R.id.port_info_dialog_handrank_hand_label_tv);
        titleLabelTV = (TextView) findViewById(R.id.port_info_dialog_handrank_title_label_tv);
        // Label texts come from ResourcesManager rather than the layout, so they are set here,
        // once per inflation.
        handLabelTV.setText(ResourcesManager.getString(RR_basepokerapp.string.ptm_info_dialog_hand_title));
        titleLabelTV.setText(ResourcesManager.getString(RR_basepokerapp.string.ptm_info_dialog_title_tv));
        handRankRV.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        // Start and end offset decorations, both built with 10, are added here; onFinishInflate
        // runs once per inflation, so later data updates do not stack extra decorations.
        handRankRV.addItemDecoration(new StartOffsetItemDecoration(10));
        handRankRV.addItemDecoration(new EndOffsetItemDecoration(10));
        // The adapter is created without a list; rows arrive later through setHandRankList.
        handRankAdapter = new HandRankAdapter(new WeakReference<Context>(getContext()));
        handRankRV.setAdapter(handRankAdapter);
    }

    public void setHandRankList(List<HandRankAdapter.HandRank> handRankList){
        // Before onFinishInflate there is no adapter, so a list pushed earlier, or to a view built
        // in code without inflation, is dropped silently.
        if(handRankAdapter != null){
            this.handRankAdapter.setHandRankList(handRankList);
        }
    }

}

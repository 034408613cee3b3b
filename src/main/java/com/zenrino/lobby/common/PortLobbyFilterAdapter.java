/*
 * GridView adapter that shows each buy-in option as a toggle button and keeps the option's
 * iSSelected flag in step with taps. Item 0 works as the catch-all entry: checking it selects it
 * and clears every other option, while any other tap clears it. Each changed option is passed to
 * LobbyFilterAdapterListener, and the grid is refreshed afterwards.
 */
package com.zenrino.lobby.common;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ToggleButton;

import com.zenrino.lobby.sngjp.ui.LobbySpinsViewContainer;
import com.zenrino.poker.droid.lib.R;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

public class PortLobbyFilterAdapter extends BaseAdapter implements View.OnClickListener {
  private Context mContext;
  private ArrayList<BuyInData> mGridData = new ArrayList<>();
  private LobbyFilterAdapterListener mSelectbuyIn;
  private Set<String> selectedBuyIns = new HashSet<>();

  public PortLobbyFilterAdapter(Context context, LobbyFilterAdapterListener selectbuyIn) {
    this.mContext = context;
    this.mSelectbuyIn = selectbuyIn;

  }

  public void updateFilterData(ArrayList<BuyInData> arraylist) {
    mGridData = arraylist;
    notifyDataSetChanged();
  }

  /**
   * The set replaces the old one but triggers no refresh, so the change appears on the next
   * getView.
   */
  public void setSelectedBuyIns(Set<String> selectedBuyIns) {
    this.selectedBuyIns = selectedBuyIns;
  }

  @Override
  public int getCount() {
    return mGridData.size();
  }

  @Override
  public Object getItem(int position) {
    return mGridData.get(position);
  }

  @Override
  public long getItemId(int position) {
    return position;
  }

  @Override
  public View getView(int position, View convertView, ViewGroup parent) {
    View row = null;
    ViewHolder holder;
    LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    // New rows get a holder stored as their tag and the adapter as click listener; reused rows get
    // their existing holder back from the tag.
    if (convertView == null) {
      holder = new ViewHolder();
      row = inflater.inflate(R.layout.lobby_spins_filter_cell, null);
      holder.buyInValue = (ToggleButton) row.findViewById(R.id.lobby_filter_buy_in);
      // The holder tag records the row's current position, which onClick reads to find the
      // matching BuyInData.
      row.setOnClickListener(this);
    } else {
      holder = (ViewHolder) convertView.getTag();
      row = convertView;
    }
    holder.position = position;
    holder.buyInValue.setChecked(mGridData.get(position).iSSelected);
    // The entry whose text is the DEFAULT_ALL string object itself is shown as "All"; every other
    // entry shows its own text.
    holder.buyInValue.setText(mGridData.get(position).buyInText == LobbySpinsViewContainer.DEFAULT_ALL ? "All" : mGridData.get(position).buyInText);
    // Membership in selectedBuyIns can force a cell on even when iSSelected is false, but it never
    // turns a cell off.
    if (selectedBuyIns.contains(mGridData.get(position).buyInText)) {
      holder.buyInValue.setChecked(true);
    }
    row.setTag(holder);
    return row;
  }

  @Override
  public void onClick(View v) {
    ViewHolder holder = (ViewHolder) v.getTag();
    int position = holder.position;
    // The clicked row's root view is treated as the ToggleButton, so the cell layout must have the
    // toggle as its root.
    mGridData.get(position).iSSelected = ((ToggleButton) v).isChecked();
    mSelectbuyIn.filterBuyInSelectedData(mGridData.get(position));
    // Example: checking item 0 resets the whole grid to "All only"; tapping item 3 reports item 3,
    // then clears item 0 and reports it too. Unchecking item 0 also takes the second branch.
    if (position == 0 && mGridData.get(0).iSSelected) {
      setDefaultFilterItem();
    }
    else {
      mGridData.get(0).iSSelected = false;
      mSelectbuyIn.filterBuyInSelectedData(mGridData.get(0));
      notifyDataSetChanged();
    }
  }

  /**
   * The listener gets one call per entry, item 0 as selected and all the rest as unselected.
   */
  public void setDefaultFilterItem() {
    for (int i = 0; i < mGridData.size(); i++) {
      if (i == 0) {
        mGridData.get(i).iSSelected = true;
      }
      else
        mGridData.get(i).iSSelected = false;
      mSelectbuyIn.filterBuyInSelectedData(mGridData.get(i));
    }
    notifyDataSetChanged();
  }

  public interface LobbyFilterAdapterListener {
    void filterBuyInSelectedData(BuyInData item);
  }

  public class ViewHolder {
    ToggleButton buyInValue;
    int position;
  }
}

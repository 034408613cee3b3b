/*
 * Filter panel laid out in a ConstraintLayout. After inflation it finds its child views by id,
 * fills the title, labels and button texts with strings from ResourcesManager, and forwards close,
 * reset and apply taps to a PortLobbyCommonFilterViewListener. The click handlers call the
 * listener directly, so setFilterViewListener has to be called before the user can tap any of
 * these buttons.
 */
package com.zenrino.lobby.common;

import android.content.Context;
import android.support.constraint.ConstraintLayout;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.TextView;

import com.zenrino.poker.droid.lib.R;
import com.zenrino.resources.RR_basepokerapp;
import com.zenrino.resources.ResourcesManager;

public class PortLobbyCommonFilterView extends ConstraintLayout {
  PortLobbyCommonFilterViewListener filterViewListener;
  private GridView selectedBuyInsGridView;
  private TextView totalTablesFoundLabel, totalTablesFoundValue, filterHeaderTitle, selectedBuyInLabel;
  private Button filterApplyBtn, filterResetBtn;
  private View closeBtn;

  public void setFilterViewListener(PortLobbyCommonFilterViewListener filterViewListener) {
    this.filterViewListener = filterViewListener;
  }

  /**
   * Package-private, so only classes in this package can implement it and receive the panel's
   * button events.
   */
  interface PortLobbyCommonFilterViewListener {
    void onFilterCloseClick();

    void onFilterResetClick();

    void onFilterApplyClick();

  }

  public PortLobbyCommonFilterView(Context context) {
    super(context);
  }

  public PortLobbyCommonFilterView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public PortLobbyCommonFilterView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
  }

  @Override
  protected void onFinishInflate() {
    super.onFinishInflate();
    // isInEditMode is true inside the layout editor preview; returning here lets the preview
    // render without looking up views, loading strings or attaching listeners.
    if (isInEditMode()) {
      return;
    }
    // The order matters: initViews fills the fields that setUpViews and initListeners dereference.
    initViews();
    setUpViews();
    initListeners();
  }

  private void initListeners() {
    closeBtn.setOnClickListener(new OnClickListener() {
      @Override
      public void onClick(View v) {
        filterViewListener.onFilterCloseClick();
      }
    });

    filterResetBtn.setOnClickListener(new OnClickListener() {
      @Override
      public void onClick(View v) {
        filterViewListener.onFilterResetClick();
      }
    });

    filterApplyBtn.setOnClickListener(new OnClickListener() {
      @Override
      public void onClick(View v) {
        filterViewListener.onFilterApplyClick();
      }
    });
  }

  private void setUpViews() {
    filterHeaderTitle.setText(ResourcesManager.getString(RR_basepokerapp.string.lobby_filters_sorting_filters));
    selectedBuyInLabel.setText(ResourcesManager.getString(RR_basepokerapp.string.ptm_selected_buy_ins));
    // The empty argument fills any placeholder in the string, so this label shows no number of its
    // own.
    totalTablesFoundLabel.setText(String.format(ResourcesManager.getString(RR_basepokerapp.string.spins_total_table_found), ""));
    filterApplyBtn.setText(ResourcesManager.getString(RR_basepokerapp.string.ptm_apply));
    filterResetBtn.setText(ResourcesManager.getString(RR_basepokerapp.string.ptm_reset));
  }

  /**
   * Every id must exist in the inflated layout; a missing view leaves its field null and
   * setUpViews or initListeners fails on it.
   */
  private void initViews() {
    filterHeaderTitle = (TextView) findViewById(R.id.ptm_lobby_common_filter_title);
    selectedBuyInLabel = (TextView) findViewById(R.id.ptm_lobby_common_filter_selected_buy_in_label);
    closeBtn = (View) findViewById(R.id.ptm_lobby_common_filter_close_btn);
    selectedBuyInsGridView = (GridView) findViewById(R.id.ptm_lobby_common_filter_selected_buy_in_grid_view);
    filterApplyBtn = (Button) findViewById(R.id.ptm_lobby_common_filter_apply_btn);
    filterResetBtn = (Button) findViewById(R.id.ptm_lobby_common_filter_reset_btn);
    totalTablesFoundLabel = (TextView) findViewById(R.id.ptm_lobby_common_filter_total_table_label);
    totalTablesFoundValue = (TextView) findViewById(R.id.ptm_lobby_common_filter_total_table_value);
  }
}

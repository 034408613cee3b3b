/*
 * Filter-group row cell: after inflation it finds the basket icon, group name, subtitle and arrow
 * views and hides the icon, and setupWithData copies a FilterGroupData's active flag, name and
 * sub-name into them.
 */
package com.zenrino.lobby.common;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatImageButton;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenrino.lobby.ui.state.filter.vo.filter.FilterGroupData;
import com.zenrino.poker.droid.lib.R;

public class PortLobbyFilterGroupCell extends BaseFilterCell<FilterGroupData> {

  private ImageView filterIcon;
  private TextView description;
  private TextView subDescription;
  private AppCompatImageButton cellArrow;

  public PortLobbyFilterGroupCell(@NonNull Context context, @Nullable AttributeSet attrs) {
    super(context, attrs);
  }

  @Override
  protected void onFinishInflate() {
    super.onFinishInflate();
    filterIcon = (ImageView) findViewById(R.id.lobby_filter_cell_filter_basket_icon);
    description = (TextView) findViewById(R.id.lobby_filter_cell_filter_group_name);
    subDescription = (TextView) findViewById(R.id.lobby_filter_cell_filter_group_types_text);
    cellArrow = (AppCompatImageButton) findViewById(R.id.lobby_filter_cell_arrow_icon);

    // setActive only swaps the icon image, never its visibility, so the icon stays hidden unless
    // setFilterIconVisible is called.
    setFilterIconVisible(false);
  }

  private void setFilterIconVisible(boolean visible) {
    filterIcon.setVisibility(visible ? VISIBLE : GONE);
  }

  private void setDescription(String value) {
    description.setText(value);
  }

  private void setSubDescription(String value) {
    subDescription.setText(value);
  }

  public void setActive(boolean active) {
    // The _1 basket drawable is used for an active group and _0 for an inactive one.
    filterIcon.setImageResource(active ? R.drawable.lobby_filter_basket_btn_1 : R.drawable.lobby_filter_basket_btn_0);
    description.setTextColor(active ? getResources().getColor(R.color.lobby_filters_sorting_generic_color_potrait) : getResources().getColor(R.color.lobby_filters_sorting_generic_color_potrait));
  }

  @Override
  public void setupWithData(FilterGroupData data) {
    // Depends on onFinishInflate having already run, because the view fields are null until then.
    setActive(data.isActive());
    setDescription(data.name());
    setSubDescription(data.getSubName());
  }

}

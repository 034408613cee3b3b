/*
 * Base RecyclerView adapter that shows a list of items either as a grid or as a carousel,
 * inflating whichever layout the subclass supplies for the current mode and binding each item
 * through its view holder. In grid mode it keeps one selected item by remembering its position and
 * its selection-indicator view, so a click on another cell can move the highlight and report
 * onItemSelected. A click on the selected cell, or any click in carousel mode, reports
 * onItemClicked instead. updateDataList and onItemSelected keep the stored selection and an
 * optional page-dot indicator in step with the list.
 */
package com.zenrino.lobby.common;

import android.content.Context;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zenrino.context.state.data.NumberFormatterMap;
import com.zenrino.lobby.sngjp.ui.instadotlib.InstaDotView;

import java.util.ArrayList;
import java.util.List;

public abstract class PortLobbyCommonAdapter<DATA> extends RecyclerView.Adapter<LobbyBaseViewHolder<DATA>> {

  protected Context mContext;
  protected LayoutInflater mLayoutInflater;
  private LobbyAdapterListener<DATA> adapterListener;
  protected List<DATA> list = new ArrayList<>();
  protected boolean isGrid = true;
  private View previousSelectedView;
  /**
   * -1 means nothing is selected yet; updateDataList turns any out-of-range value, including -1,
   * into 0, so the first item becomes selected after data is loaded.
   */
  private int previousSelectedPosition = -1;
  private NumberFormatterMap numberFormatterMap;
  private InstaDotView mdotLayout;

  public PortLobbyCommonAdapter(Context context) {
    this.mLayoutInflater = LayoutInflater.from(context);
    this.mContext = context;
  }

  public PortLobbyCommonAdapter(Context context, LobbyAdapterListener<DATA> adapterListener) {
    this.mLayoutInflater = LayoutInflater.from(context);
    this.mContext = context;
    this.adapterListener = adapterListener;
  }

  public void setAdapterListener(LobbyAdapterListener<DATA> adapterListener) {
    this.adapterListener = adapterListener;
  }

  @Override
  @NonNull
  public LobbyBaseViewHolder<DATA> onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
    // The layout is picked from isGrid at the moment the holder is created, so the subclass must
    // provide both a grid and a carousel layout.
    View view = mLayoutInflater.inflate(isGrid ? getGridLayoutToInflate() : getCarousalLayoutToInflate(), parent, false);
    return getViewHolder(view);
  }

  @Override
  public void onBindViewHolder(@NonNull LobbyBaseViewHolder<DATA> holder, final int position) {
    holder.bindData(list.get(position), numberFormatterMap);
    final LobbyBaseViewHolder<DATA> viewHolder = holder;
    // Each time the selected row is bound, its indicator view is stored so a later click can clear
    // it, and onItemSelected fires again for that item.
    if (position == previousSelectedPosition && isGrid) {
      previousSelectedView = holder.getSelectionIndicatorView();
      if (holder.getSelectionIndicatorView() != null)
        holder.getSelectionIndicatorView().setSelected(true);
      if (adapterListener != null)
        adapterListener.onItemSelected(list.get(position), position);
    } else {
      // Recycled holders can keep the selected state from the item they showed before, so every
      // other row is explicitly cleared.
      if (holder.getSelectionIndicatorView() != null)
        holder.getSelectionIndicatorView().setSelected(false);
    }
    holder.clickableView().setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // getAdapterPosition returns the holder's current position, or NO_POSITION while it is
        // being removed; the click is then ignored in grid mode.
        int pos = viewHolder.getAdapterPosition();
        // The test uses the position captured at bind time; tapping the already selected cell, or
        // any cell in carousel mode, takes the click path instead.
        if (isGrid && previousSelectedPosition != position) {
          if (pos != RecyclerView.NO_POSITION) {
            if (previousSelectedView != null)
              previousSelectedView.setSelected(false);
            if (adapterListener != null)
              adapterListener.onItemSelected(list.get(pos), pos);
            if (viewHolder.getSelectionIndicatorView() != null)
              viewHolder.getSelectionIndicatorView().setSelected(true);
            previousSelectedView = viewHolder.getSelectionIndicatorView();
            previousSelectedPosition = pos;
          }
        } else {
          if (adapterListener != null) {
            adapterListener.onItemClicked(list.get(position), position);
          }
        }
      }
    });
  }

  @LayoutRes
  public abstract int getGridLayoutToInflate();

  @LayoutRes
  public abstract int getCarousalLayoutToInflate();

  public abstract LobbyBaseViewHolder<DATA> getViewHolder(View view);

  @Override
  public int getItemCount() {
    return list.size();
  }

  public void updateDataList(List<DATA> datas) {
    list.clear();
    list.addAll(datas);
    // Example: with position 5 selected and a new list of 3 items, the selection becomes 0; an
    // empty list also yields 0.
    if (previousSelectedPosition >= list.size() || previousSelectedPosition < 0)
      previousSelectedPosition = 0;
    if (mdotLayout != null) {
      mdotLayout.setNoOfPages(list.size());
      // The dot indicator is moved back to the first page only when there is at least one item.
      if (list.size() > 0)
        mdotLayout.onPageChange(0);
    }
    notifyDataSetChanged();
  }

  /**
   * Called from outside the adapter, for example on a page change, to move the dots and report the
   * item. It stores the position but does not refresh any rows, so highlights change only on the
   * next bind.
   */
  public void onItemSelected(int position) {
    if (mdotLayout != null) {
      mdotLayout.onPageChange(position);
      Log.e(PortLobbyCommonAdapter.class.getSimpleName(), "position : " + position);
    }
    // Positions past the end of the list update the stored selection without calling the listener.
    if (adapterListener != null && position < list.size())
      adapterListener.onItemSelected(list.get(position), position);
    previousSelectedPosition = position;
  }


  public interface LobbyAdapterListener<DATA> {
    void onItemSelected(DATA data, int position);

    void onItemClicked(DATA data, int position);
  }

  public void setDotLayout(InstaDotView dotLayout) {
    this.mdotLayout = dotLayout;
  }

  public void setGrid(boolean isGrid) {
    this.isGrid = isGrid;
    notifyDataSetChanged();
  }

  public int getSelectedPosition() {
    return previousSelectedPosition;
  }

  public void setNumberFormatterMap(NumberFormatterMap numberFormatterMap) {
    this.numberFormatterMap = numberFormatterMap;
  }
}

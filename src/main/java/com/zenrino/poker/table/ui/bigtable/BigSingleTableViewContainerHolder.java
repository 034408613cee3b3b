/*
 * Hosts one game table at a time in a single RelativeLayout, as supportOneTableOnly reports. Table
 * and casino web containers are inflated or reused as children of this layout, hidden when
 * allocated, and wrapped in state objects that the caller passes back into setTableSelected and
 * returnTable. Selecting a table makes its view visible and slides the previously selected one
 * out, choosing the direction by comparing list positions. Vertical swipes anywhere on the layout
 * go to the shared listener, which is handed to each newly created container, so a container only
 * gets whatever listener was set when it was made.
 */
package com.zenrino.poker.table.ui.bigtable;

import android.content.Context;
import android.support.v4.view.GestureDetectorCompat;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.RelativeLayout;

import com.zenrino.app.BaseApplicationController;
import com.zenrino.customization.BaseBrandCustomizationConfig;
import com.zenrino.poker.cashgame.manager.WebGameTableEntry;
import com.zenrino.poker.droid.lib.R;
import com.zenrino.poker.manager.IGameTableEntry;
import com.zenrino.poker.sngjp.manager.SngJpGameTableEntry;
import com.zenrino.poker.table.ui.ITableViewContainer;
import com.zenrino.poker.table.ui.tableholder.ITableContainerHolder;
import com.zenrino.poker.table.ui.tableholder.TableContainerHolderManager;
import com.zenrino.poker.vo.WebTableInfo;
import com.zenrino.ui.utils.SimpleSwipeListener;

import java.util.ArrayList;
import java.util.List;

public class BigSingleTableViewContainerHolder extends RelativeLayout implements ITableContainerHolder {

	/**
	 * Null until setListener is called; while null, swipes are ignored and new containers get no
	 * listener.
	 */
	ITableContainerHolder.Listener listener;
	/**
	 * Pool of non-web table states given back through returnTable; allocateTable takes from the
	 * end, so the most recently returned state is reused first.
	 */
	protected List<ITableViewContainer> cache = new ArrayList<ITableViewContainer>();

	public BigSingleTableViewContainerHolder(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		// Skips gesture wiring in the layout editor preview, where there is no running app.
		if (isInEditMode()) {
            return;
        }
		enableSwipes();
	}

	protected void enableSwipes() {
		// Swipe up asks for the next table and swipe down for the previous one; the holder passes
		// itself so the listener knows which holder raised it.
		final GestureDetectorCompat detector = new GestureDetectorCompat(getContext(), new SimpleSwipeListener() {
			@Override
			public void onSwipeUp() {
				if (listener != null){
					listener.onSwipeToNextTableInHolder(BigSingleTableViewContainerHolder.this);
				}
			}

			@Override
			public void onSwipeDown() {
				if (listener != null){
					listener.onSwipeToPreviousTableInHolder(BigSingleTableViewContainerHolder.this);
				}
			}
		});

		// view to capture touch events too
		setOnTouchListener(new OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				detector.onTouchEvent(event);
				// Returning true claims the whole gesture; returning false would give this view
				// only ACTION_DOWN, and the detector could never see the fling that ends a swipe.
				return true;
			}
		});
	}

	@Override
	public void setListener(Listener listener) {
		this.listener = listener;
	}

	@Override
	public void moveTable(int index, int newIndex, ITableViewContainer container, IGameTableEntry tableEntry) {
		// Only a web state paired with a web entry gets refreshed casino data; any other pairing
		// is ignored.
		if (container instanceof BigWebTableViewContainerState && tableEntry instanceof WebGameTableEntry) {
			container.setUpdatedCasinoData((WebGameTableEntry) tableEntry);
		}
	}

	@Override
	public ITableViewContainer allocateTable(Object gameTableKey, IGameTableEntry tableEntry, int index) {
		BigTableViewContainer container;

		// A cached state is returned as it is, without looking at tableEntry, so the portrait
		// choice below applies only to freshly inflated containers; its view stays GONE from
		// returnTable until setTableSelected shows it.
		if (cache != null && cache.size() > 0) { // first get from cache
			return cache.remove(cache.size() - 1);
		}

		// Inflated with attachToRoot false so it gets this layout's params, then added explicitly
		// after being hidden and given the listener.
		container = (BigTableViewContainer) LayoutInflater.from(getContext()).inflate(R.layout.table_container, BigSingleTableViewContainerHolder.this, false);
		container.setVisibility(View.INVISIBLE);
		container.setListener(listener);
		addView(container);

        // Portrait SNG JP entries pass the entry into the state; every other table gets a state
        // without it.
        if (tableEntry instanceof SngJpGameTableEntry && ((SngJpGameTableEntry) tableEntry).isTablePortrait()) {
            return new BigTableViewContainerState(container, tableEntry, null);
        }
		return new BigTableViewContainerState(container, null);
	}

	@Override
	public ITableViewContainer allocateWebView(Object gameTableKey, IGameTableEntry tableEntry) {
		GameTableViewContainer gtvc;
		// An alive casino web view stored on a WebGameTableEntry is reused so the running game
		// keeps going; it is detached first because a View that already has a parent cannot be
		// added to another ViewGroup.
		if(tableEntry instanceof WebGameTableEntry && tableEntry.getCasinoWebView() != null && tableEntry.getIsCasinoGameAlive()) {
			gtvc = (GameTableViewContainer) tableEntry.getCasinoWebView();
			if(gtvc.getParent() != null) {
				((ViewGroup) gtvc.getParent()).removeView(gtvc);
			}
		}else {
			gtvc = (GameTableViewContainer) LayoutInflater.from(getContext()).inflate(R.layout.game_container, this, false);
		}
		gtvc.setVisibility(View.INVISIBLE);
		addView(gtvc);
		gtvc.setListener(listener);

		// Snapshot of the entry's casino flags plus the brand and real-money mode, read from the
		// global application controller at allocation time.
		WebTableInfo tableInfo = new WebTableInfo();
		BaseBrandCustomizationConfig brandCustomizationConfig = BaseApplicationController.instance().appContext().factoryClub().primitiveFactory().getBrandCustomizationConfig();
		boolean isRealMode = BaseApplicationController.instance().appContext().sessionState().userSettings().isMainMenuInRealMoneyMode();
		tableInfo.isCasinoGameActive = tableEntry.getIsCasinoActive();
		tableInfo.gameType = tableEntry.getGameType();
		tableInfo.isGameAlive = tableEntry.getIsCasinoGameAlive();
		tableInfo.webview = tableEntry.getCasinoWebView();
		tableInfo.isNJBrand = brandCustomizationConfig.isNJBrand();

		return new BigWebTableViewContainerState(gtvc, tableInfo, isRealMode);
	}

	@Override
	public void returnTable(ITableViewContainer container, IGameTableEntry tableEntry) {
		// Web states are not pooled, so each allocateWebView call builds a new state; all returned
		// views are set GONE rather than removed and stay children of this layout.
		if (!(container instanceof BigWebTableViewContainerState)) {
			cache.add(container);
		}

		if (container instanceof BigWebTableViewContainerState) {
			((RelativeLayout) ((IBigTableViewContainerState) container).getTableView()).setVisibility(GONE);
		} else{
			((BigTableViewContainer) ((BigTableViewContainerState) container).getTableView()).setVisibility(GONE);
		}

	}

	@Override
	public void setTableSelected(int index, ITableViewContainer container, int selectedIndex, ITableViewContainer selectedTable, boolean showLines, boolean isCasinoTile, boolean isInTileView, IGameTableEntry tableEntry) {
		// Reselecting the current table, or passing null, leaves every view as it is.
		if(container == selectedTable) return;
		if(container == null) return;
		addWebTableState(index, container, selectedIndex, selectedTable, showLines, isCasinoTile);
	}

	private void addWebTableState(int index, ITableViewContainer container, int selectedIndex, ITableViewContainer selectedTable, boolean showLines, boolean isCasinoTile) {
		// Each container passed here must implement IBigTableViewContainerState, or this cast
		// throws ClassCastException.
		IBigTableViewContainerState bigTableViewContainerState = ((IBigTableViewContainerState) container);

		final RelativeLayout tableView = (RelativeLayout) bigTableViewContainerState.getTableView();
		tableView.setVisibility(View.VISIBLE);
		// The similar-table and casino-grid flags are applied before the early return, so they are
		// refreshed even when there is no previous table.
		bigTableViewContainerState.disableSimilarTable(showLines);
		bigTableViewContainerState.disableCasinoGrids(isCasinoTile);

		// With no previously selected table the new view just appears, without animation.
		if (selectedTable == null || container == selectedTable) { return; }

		Animation tableInAnim;
		Animation tableOutAnim;
		// Moving from selectedIndex 1 to index 3 uses the moving-up pair; 3 to 1, or equal
		// indexes, uses moving-down.
		if (index > selectedIndex) {
			tableInAnim = AnimationUtils.loadAnimation(getContext(), R.anim.table_movingup_in_anim);
			tableOutAnim = AnimationUtils.loadAnimation(getContext(), R.anim.table_movingup_out_anim);
		} else {
			tableInAnim = AnimationUtils.loadAnimation(getContext(), R.anim.table_movingdown_in_anim);
			tableOutAnim = AnimationUtils.loadAnimation(getContext(), R.anim.table_movingdown_out_anim);
		}
		final View oldTableView = (View) (((IBigTableViewContainerState) selectedTable).getTableView());
		tableOutAnim.setAnimationListener(new Animation.AnimationListener() {
			@Override
			public void onAnimationStart(Animation animation) {
			}

			@Override
			public void onAnimationEnd(Animation animation) {
				// The old view is hidden only when its out-animation ends, so it stays visible
				// while sliding away.
				oldTableView.setVisibility(View.GONE);
			}

			@Override
			public void onAnimationRepeat(Animation animation) {
			}
		});

		// Both animations start together so the new table enters as the old one leaves.
		tableView.startAnimation(tableInAnim);
		oldTableView.startAnimation(tableOutAnim);
	}

	@Override
	public void changeMiniTableIcon(int selectedIndex, ITableViewContainer container) {
	}

	@Override
	public void showTable(int index, ITableViewContainer container) {
	}

	@Override
	public boolean supportOneTableOnly() {
		return true;
	}

	@Override
	public String getHolderId() {
		return "tableActivity_BigTable";
	}

	@Override
	public void showAddSameTableButton(int index, boolean show) {

	}

	@Override
	public void isTileViewSelected(boolean isInTileView, List<TableContainerHolderManager.GameTableEntryVo> aliveCasinoTableEntryVos, int instancesIndex) {
		
	}
}

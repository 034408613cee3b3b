/*
 * A lobby panel that lists one level of a filter or sorting tree and passes every click to a
 * single Listener. Which row layout and click handler a level gets depends on the kind of node it
 * holds. show() shows or hides the panel, with or without a slide animation. While filters are
 * shown, it also puts a catch-all view over the activity content, so a tap outside the panel acts
 * as Done. Moving between levels can be animated by sliding a bitmap snapshot of the old content
 * out while the container slides in. Child views are looked up once after inflation, and the other
 * methods rely on that having run.
 */
package com.zenrino.lobby.common;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zenrino.core.ui.utils.UiUtils;
import com.zenrino.lobby.ui.state.filter.vo.filter.FilterData;
import com.zenrino.lobby.ui.state.filter.vo.filter.FilterTreeNode;
import com.zenrino.lobby.ui.state.filter.vo.filter.SortingData;
import com.zenrino.lobby.ui.view.LobbyFilterResultCount;
import com.zenrino.lobby.view.ILobbyFilterView;
import com.zenrino.poker.droid.lib.R;
import com.zenrino.utils.StringUtils;

import java.util.HashMap;
import java.util.Map;

public class LobbyBaseFilterView extends RelativeLayout implements ILobbyFilterView, View.OnClickListener {

    /**
     * Each key is a sorting key followed by true or false, e.g. KEY_LOBBY_SORTING_FILTER_NAME plus
     * true gives KEY_LOBBY_SORTING_FILTER_NAMEtrue. TICKET has only a true entry, so a lookup with
     * false returns null.
     */
    static Map<String, Integer> sortingIconsMap = new HashMap<String, Integer>();
    static {
        sortingIconsMap.put("KEY_LOBBY_SORTING_FILTER_AMOUNTtrue", R.drawable.lobby_sort_by_sorting_amount_btn_up);
        sortingIconsMap.put("KEY_LOBBY_SORTING_FILTER_AMOUNTfalse", R.drawable.lobby_sort_by_sorting_amount_btn_dn);
        sortingIconsMap.put("KEY_LOBBY_SORTING_FILTER_PLAYERStrue", R.drawable.lobby_sort_by_sorting_player_btn_up);
        sortingIconsMap.put("KEY_LOBBY_SORTING_FILTER_PLAYERSfalse", R.drawable.lobby_sort_by_sorting_player_btn_dn);
        sortingIconsMap.put("KEY_LOBBY_SORTING_FILTER_NAMEtrue", R.drawable.lobby_sort_by_sorting_name_btn_up);
        sortingIconsMap.put("KEY_LOBBY_SORTING_FILTER_NAMEfalse", R.drawable.lobby_sort_by_sorting_name_btn_dn);
        sortingIconsMap.put("KEY_LOBBY_SORTING_FILTER_TIMEtrue", R.drawable.lobby_sort_by_sorting_clock_btn_up);
        sortingIconsMap.put("KEY_LOBBY_SORTING_FILTER_TIMEfalse", R.drawable.lobby_sort_by_sorting_clock_btn_dn);
        sortingIconsMap.put("KEY_LOBBY_SORTING_FILTER_TICKETtrue", R.drawable.lobby_sort_by_sorting_ticket_btn);
    }

    private static int FILTER_ANIMATION_DURATION = 250;

    private Listener listener;

    private ViewGroup screenTopView;
    /**
     * Non-null only while the outside-touch overlay is attached; checking it stops show from
     * adding a second one.
     */
    private View onScreenTouchHandlerView;
    private FiltersArrayAdapter filtersArrayAdapter;
    /**
     * Holds the most recent animated show or hide, which isAnimated checks.
     */
    private Animation filterAppearanceAnimation;

    private ListView itemsList;
    private LobbyFilterResultCount filterResultCount;

    private ImageButton backButton;
    private Button resetFiltersButton;
    private Button showResultsButton;
    private Button leftButton;
    private Button rightButton;
    private LobbyFilterItemCell selectAllCell;
    private TextView titleText;
    private View animationContainer;

    /**
     * Shows the snapshot of the previous level during a transition and is GONE at other times.
     */
    protected ImageView filterSnapshotImageView;

    public LobbyBaseFilterView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected final void onFinishInflate() {
        super.onFinishInflate();
        // In the layout preview the lookups below, and the cast to Activity, are skipped.
        if (isInEditMode()) {
            return;
        }

        setupViewElements();
    }

    private void setupViewElements() {
        // The context must be an Activity. The overlay that show adds goes into this content root.
        screenTopView  =  (ViewGroup)((Activity) getContext()).getWindow().getDecorView().findViewById(android.R.id.content);

        selectAllCell = (LobbyFilterItemCell) findViewById(R.id.lobby_filters_sorting_select_all);
        animationContainer = findViewById(R.id.lobby_filters_sorting_animation_container);
        selectAllCell.setOnClickListener(this);

        filterResultCount = (LobbyFilterResultCount) findViewById(R.id.filter_result_count);
        backButton = (ImageButton) findViewById(R.id.lobby_filters_sorting_header_left_image_container);
        RelativeLayout headerLayout = (RelativeLayout) findViewById(R.id.lobby_filters_sorting_header);

        backButton.setOnClickListener(this);

        leftButton = (Button) findViewById(R.id.lobby_filters_sorting_header_left_button);
        rightButton = (Button) findViewById(R.id.lobby_filters_sorting_header_right_button);

        showResultsButton = (Button) findViewById(R.id.lobby_filters_sorting_show_result_btn);

        resetFiltersButton = (Button) findViewById(R.id.lobby_filters_sorting_reset_filters_btn);
        resetFiltersButton.setOnClickListener(this);

        titleText = (TextView) findViewById(R.id.lobby_filters_sorting_header_title_text);

        itemsList = (ListView) findViewById(R.id.lobby_filters_sorting_list);

        itemsList.setChoiceMode(ListView.CHOICE_MODE_SINGLE);

        itemsList.setDescendantFocusability(ViewGroup.FOCUS_BEFORE_DESCENDANTS);

        filterSnapshotImageView = (ImageView) findViewById(R.id.filter_snapshot_image_view);
        // The in-layout header is hidden and the result count is shown; the header's buttons are
        // still found and set up.
        filterResultCount.setVisibility(View.VISIBLE);
        headerLayout.setVisibility(View.GONE);

    }

    @Override
    public void onClick(View view) {
        // Clicks that arrive before setListener are dropped.
        if (listener == null) return;

        int viewId = view.getId();
        if (viewId == R.id.lobby_filters_sorting_show_result_btn) {
            listener.onShowResultsButtonClick();
        } else if (viewId == R.id.lobby_filters_sorting_header_left_button) {
            listener.onDoneButtonClick();
        } else if (viewId == R.id.lobby_filters_sorting_reset_filters_btn
                || viewId == R.id.lobby_filters_sorting_header_right_button) {
            listener.onResetButtonClick();
        } else if (viewId == R.id.lobby_filters_sorting_header_left_image_container) {
            listener.onBackButtonClick();
        } else if (viewId == R.id.lobby_filters_sorting_select_all) {
            // Passes the opposite of the cell's current state, so each tap asks for a toggle. The
            // cell itself only changes when showSelectAllCell is called.
            listener.onSelectAllButtonClick(!selectAllCell.isActive());
        }
    }

    @Override
    public void setupSortingList(FilterTreeNode rootNode) {
        updateFilterViewWithData(rootNode, new SortingItemClickListener(), R.layout.lobby_sorting_cell);
    }

    @Override
    public void setupFilteringList(FilterTreeNode rootNode) {
        FilterTreeNode firstChild = rootNode.getFirstChild();
        // Only the first child is checked. If it is a filter, every row gets the filter cell and
        // listener; otherwise every row is treated as a group.
        if (firstChild.isFilter()) {
            updateFilterViewWithData(rootNode, new FilterItemClickListener(), R.layout.lobby_filter_item_cell);
        } else {
            updateFilterViewWithData(rootNode, new FilterGroupItemClickListener(), R.layout.lobby_filter_group_cell);
        }
    }

    @Override
    public void updateUI() {
        if (filtersArrayAdapter != null) {
            filtersArrayAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void updateFilterResultCount(String title, long count, long total) {
        // Show results is disabled when the count is 0 and enabled for any positive count.
        showResultsButton.setEnabled(count > 0);
        filterResultCount.updateValues(title, count, total);
    }

    @Override
    public void setupButtonTitles(String leftButton, String title, String rightButton, String selectAllTitle) {
        // setupButton hides a view whose caption is null or empty, rather than showing blank text.
        setupButton(this.leftButton, leftButton);
        setupButton(this.titleText, title);
        setupButton(this.rightButton, rightButton);
        selectAllCell.setDescription(selectAllTitle);
    }

    @Override
    public void setupResultButton(String caption) {
        setupButton(showResultsButton, caption);
    }

    @Override
    public void setupResetFiltersButton(String caption) {
        setupButton(resetFiltersButton, caption);
    }

    @Override
    public boolean isVisible() {
        return this.getVisibility() == VISIBLE;
    }

    @Override
    public void setListener(Listener listener) {
        this.listener = listener;
    }

    @Override
    public void show(final boolean show, boolean animated, boolean isFiltersShown) {

        // The overlay is made at most once; a later call while it exists reuses it. If show is
        // false it is removed again just below.
        if (isFiltersShown && onScreenTouchHandlerView == null) {
            onScreenTouchHandlerView = new View(getContext());
            onScreenTouchHandlerView.setOnTouchListener(new OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    // A touch on the panel returns false, so the panel's own views still get it.
                    // Any other touch is consumed and reported as Done.
                    if (isTouchOnFilterView(event.getRawX(), event.getRawY())) {
                        return false;
                    } else {
                        if (listener != null) {
                            listener.onDoneButtonClick();
                        }
                        return true;
                    }
                }
            });
            screenTopView.addView(onScreenTouchHandlerView);
        }

        if (!show && onScreenTouchHandlerView != null) {
            onScreenTouchHandlerView.setOnTouchListener(null);
            screenTopView.removeView(onScreenTouchHandlerView);
            onScreenTouchHandlerView = null;
        }

        // Without animation the visibility changes at once, and filterAppearanceAnimation keeps
        // its previous value.
        if (!animated) {
            setVisibility(show ? VISIBLE : GONE);
            return;
        }

        if (show) {
            filterAppearanceAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.filter_moving_up_anim);
        } else {
            filterAppearanceAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.filter_moving_down_anim);
        }
        // VISIBLE is set when the slide-in starts and GONE only when the slide-out ends, so the
        // panel stays on screen for the whole animation.
        filterAppearanceAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                if (show) {
                    setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                if (!show) {
                    setVisibility(View.GONE);
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        startAnimation(filterAppearanceAnimation);
    }

    @Override
    public boolean isAnimated() {
        // False before any animated show or hide, and false again once the last one has ended.
        return filterAppearanceAnimation != null && !filterAppearanceAnimation.hasEnded();
    }

    @Override
    public void animatedFilterTransitions(boolean isGoingForward) {

        // The container is captured to a bitmap and laid over it, so the captured look can slide
        // out while the container slides in.
        Bitmap snapshot = UiUtils.snapshotView(animationContainer);
        filterSnapshotImageView.setImageBitmap(snapshot);
        filterSnapshotImageView.setVisibility(VISIBLE);

        Animation animationIn;
        Animation animationOut;

        if (isGoingForward) {
            animationIn = AnimationUtils.loadAnimation(getContext(), R.anim.filter_moving_left_in_anim);
            animationOut = AnimationUtils.loadAnimation(getContext(), R.anim.filter_moving_left_out_anim);
        } else {
            animationIn = AnimationUtils.loadAnimation(getContext(), R.anim.filter_moving_right_in_anim);
            animationOut = AnimationUtils.loadAnimation(getContext(), R.anim.filter_moving_right_out_anim);
        }

        animationOut.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation animation) {}

            @Override
            public void onAnimationRepeat(Animation animation) {}

            @Override
            public void onAnimationEnd(Animation animation) {
                // Hiding the image and clearing its bitmap once the slide-out ends drops the
                // reference to the snapshot.
                filterSnapshotImageView.setVisibility(GONE);
                filterSnapshotImageView.setImageBitmap(null);
            }

        });

        animationContainer.startAnimation(animationIn);
        filterSnapshotImageView.startAnimation(animationOut);
    }

    @Override
    public void onLobbyHeaderTitleChanged(String title) {
        titleText.setText(title);
    }

    @Override
    public void showSelectAllCell(boolean show, boolean active) {
        selectAllCell.setVisibility(show ? VISIBLE : GONE);
        selectAllCell.setActive(active);
    }

    @Override
    public void showSortingBkg() {
        this.setBackgroundResource(R.drawable.lobby_sorting_bkg);
    }

    @Override
    public void showFiltersBkg() {
        this.setBackgroundResource(R.drawable.lobby_filters_bkg);
    }

    /* package */ void updateFilterViewWithData(FilterTreeNode rootNode, AdapterView.OnItemClickListener rowClickListener, int dataViewLayout) {
        itemsList.setOnItemClickListener(rowClickListener);
        // Each call builds a new adapter over this node's children. The row listeners read
        // filtersArrayAdapter, so a position always maps to the current level.
        filtersArrayAdapter = new FiltersArrayAdapter(getContext(), dataViewLayout, rootNode.getChildren());

        itemsList.setAdapter(filtersArrayAdapter);

        // A root node has no parent, so the header's left button is shown there instead of the
        // back button.
        boolean showBackButton = rootNode.getParent() != null;

        showBackButton(showBackButton);
    }

    private void showBackButton(boolean show) {
        // INVISIBLE, not GONE, keeps the space of the hidden view, so the header layout does not
        // shift between levels.
        backButton.setVisibility(show ? View.VISIBLE : View.INVISIBLE);
        leftButton.setVisibility(show ? View.INVISIBLE : View.VISIBLE);
    }

    protected class SortingItemClickListener implements AdapterView.OnItemClickListener {

        @Override
        public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
            // position indexes this level's children. The node data is cast to SortingData, so
            // this listener only fits sorting levels.
            FilterTreeNode node = (FilterTreeNode) filtersArrayAdapter.getItem(position);
            SortingData sort = (SortingData) node.data();

            if (listener != null) {
                listener.onSortingItemChecked(sort);
            }
        }
    }

    protected class FilterItemClickListener implements AdapterView.OnItemClickListener {

        @Override
        public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
            FilterTreeNode node = (FilterTreeNode) filtersArrayAdapter.getItem(position);
            // The node data is cast to FilterData, so this listener fits only levels whose rows
            // are filters.
            FilterData filter = (FilterData) node.data();

            if (listener != null) {
                listener.onFilterItemChecked(filter);
            }
        }
    }

    protected class FilterGroupItemClickListener implements AdapterView.OnItemClickListener {

        @Override
        public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
            // A group row passes its whole node, so the listener can open that node's children as
            // the next level.
            FilterTreeNode filterNode = (FilterTreeNode) filtersArrayAdapter.getItem(position);

            if (listener != null) {
                listener.onFilterGroupButtonClick(filterNode);
            }
        }
    }

    private void setupButton(TextView button, String caption) {
        if (StringUtils.isNullOrEmpty(caption)) {
            button.setVisibility(View.GONE);
        } else {
            button.setVisibility(View.VISIBLE);
            button.setText(caption);
            button.setOnClickListener(this);
        }
    }

    // the area below the view counts as part of it
    private boolean isTouchOnFilterView(float eventX, float eventY) {
        int[] location = new int[2];
        this.getLocationOnScreen(location);
        int x = location[0];
        int y = location[1];

        int w = this.getWidth();

        // Edges are inclusive, and there is no bottom check. Example: a view at x=0, y=800 with
        // width 1080 treats a touch at (500, 1900) as inside. A touch at y=799 or x=1081 is
        // outside.
        if (eventX < x || eventX > (x + w)
                || eventY < y) {
            return false;
        }

        return true;
    }
}

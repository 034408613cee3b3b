/*
 * Builds a row of tab buttons in code from a list of menu items and shows the stored text of the
 * selected tab in a single text view. Tab texts are kept by tag apart from the buttons, so
 * setTabText works before or after setup and its text survives a new setup. The selection changes
 * through setup, switchToItem or a tap, and only a tap notifies the listener.
 */
package com.zenrino.poker.tableinfo;

import android.content.Context;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zenrino.poker.droid.lib.R;
import com.zenrino.poker.tableinfo.container.ITableInfoTabContainer;
import com.zenrino.poker.tableinfo.container.ITableInfoTabMenuContainer;
import com.zenrino.poker.tableinfo.vo.TableInfoMenuItem;

import java.util.List;

/**
 * The info page of the table menu: a row of tab buttons and the text of the selected tab.
 */
public class TableInfoTabMenuContainer extends RelativeLayout implements ITableInfoTabMenuContainer, View.OnClickListener {

    /**
     * Both keyed by item tag; setup rebuilds the buttons, while the texts stay across setups.
     */
    private final SparseArray<Button> tabButtons = new SparseArray<Button>();
    private final SparseArray<String> tabTexts = new SparseArray<String>();
    private LinearLayout tabBar;
    private TextView tabText;
    private Listener listener;
    /**
     * -1 means no tab has been selected yet.
     */
    private int selectedTag = -1;

    public TableInfoTabMenuContainer(Context context) {
        super(context);
    }

    public TableInfoTabMenuContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TableInfoTabMenuContainer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Either view may be absent from the layout; every later use checks for null.
        tabBar = (LinearLayout) findViewById(R.id.table_info_tab_bar);
        tabText = (TextView) findViewById(R.id.table_info_tab_text);
    }

    @Override
    public void setListener(Listener listener) {
        this.listener = listener;
    }

    @Override
    public void setup(List<TableInfoMenuItem> items) {
        // Old buttons are dropped, but tabTexts is kept.
        tabButtons.clear();
        if (tabBar != null) {
            tabBar.removeAllViews();
        }
        for (TableInfoMenuItem item : items) {
            Button button = new Button(getContext());
            button.setText(item.getTitle());
            button.setTag(item.getTag());
            button.setOnClickListener(this);
            tabButtons.put(item.getTag(), button);
            if (tabBar != null) {
                // Width 0 with weight 1 gives each tab an equal share of the bar.
                tabBar.addView(button, new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
            }
        }
        // Keeps the previous selection if the new items still contain it, otherwise selects the
        // first item; e.g. selected 3 with new tags 1 and 2 selects 1. An empty list leaves
        // selectedTag unchanged.
        if (!items.isEmpty() && tabButtons.get(selectedTag) == null) {
            selectTab(items.get(0).getTag());
        } else if (tabButtons.get(selectedTag) != null) {
            // Re-selecting marks the newly created button of the kept tab as selected.
            selectTab(selectedTag);
        }
    }

    /** The text shown while the tab is selected. */
    public void setTabText(int tabTag, String text) {
        tabTexts.put(tabTag, text);
        // Text for a tab that is not selected is only stored and appears once that tab is
        // selected.
        if (tabTag == selectedTag && tabText != null) {
            tabText.setText(text);
        }
    }

    @Override
    public void showTabItem(int tabTag, boolean visible) {
        Button button = tabButtons.get(tabTag);
        if (button != null) {
            // Hiding a tab leaves the selection unchanged.
            button.setVisibility(visible ? VISIBLE : GONE);
        }
    }

    @Override
    public void switchToItem(int fromTag, int toTag) {
        // fromTag is not used, and the listener is not notified.
        selectTab(toTag);
    }

    @Override
    public ITableInfoTabContainer tabContainerForTag(int tabTag) {
        // This page has no separate tab pages, so it returns null for every tag.
        return null;
    }

    @Override
    public void onClick(View v) {
        Object tag = v.getTag();
        // Only views whose tag is an Integer react; setup gives each tab button one.
        if (tag instanceof Integer) {
            selectTab((Integer) tag);
            if (listener != null) {
                listener.onTabSelected(this, (Integer) tag);
            }
        }
    }

    private void selectTab(int tag) {
        selectedTag = tag;
        for (int i = 0; i < tabButtons.size(); i++) {
            // Marks the button whose key equals tag; if no key matches, no button is selected.
            tabButtons.valueAt(i).setSelected(tabButtons.keyAt(i) == tag);
        }
        if (tabText != null) {
            String text = tabTexts.get(tag);
            // A tab without stored text clears the text view.
            tabText.setText(text != null ? text : "");
        }
    }
}

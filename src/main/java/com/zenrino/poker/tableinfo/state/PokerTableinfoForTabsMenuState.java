/*
 * Models the info page as an ordered list of tabs plus one text per tab tag, and mirrors both onto
 * whichever tab container is attached. The list starts with summary, game rules and history;
 * addTab appends more, and setData or setTabText fill the texts. Texts set while detached are kept
 * and pushed in attachToContainer, after container.setup has built the tabs. Tab taps come back
 * through onTabSelected and are passed to the TabSelectionListener, if one is set.
 */
package com.zenrino.poker.tableinfo.state;

import android.util.SparseArray;

import com.zenrino.poker.common.proposals.state.vo.TableExtraInfoDataVo;
import com.zenrino.poker.tableinfo.TableInfoTabMenuContainer;
import com.zenrino.poker.tableinfo.container.ITableInfoTabMenuContainer;
import com.zenrino.poker.tableinfo.ids.TableInfoMenuItemTag;
import com.zenrino.poker.tableinfo.ids.TableInfoTabMenuItemTag;
import com.zenrino.poker.tableinfo.vo.TableInfoMenuItem;
import com.zenrino.poker.vo.PokerGameType;
import com.zenrino.regulations.IRegulationIconsView;
import com.zenrino.resources.RR_basepokerapp;
import com.zenrino.resources.ResourcesManager;

import java.util.ArrayList;
import java.util.List;

/**
 * The info page of the table menu: tabs (summary, game rules, history, and what a tournament
 * menu adds) each showing a text.
 */
public class PokerTableinfoForTabsMenuState implements ITableInfoTabMenuState, ITableInfoTabMenuContainer.Listener {

    /**
     * Told the tag of the tab the user picked; SngTableInfoMenuState uses it to request a page for
     * the tables and players tabs.
     */
    public interface TabSelectionListener {
        void onTabSelected(int tabTag);
    }

    private final IRegulationIconsView.Listener regulationListener;
    /**
     * Tabs in display order; tags stay unique because addTab skips a tag already present.
     */
    private final List<TableInfoMenuItem> tabs = new ArrayList<TableInfoMenuItem>();
    /**
     * Last text per tab tag, kept across detach so a newly attached container gets all of them
     * again.
     */
    private final SparseArray<String> texts = new SparseArray<String>();
    private ITableInfoTabMenuContainer container;
    private TabSelectionListener tabSelectionListener;
    private boolean active;

    public PokerTableinfoForTabsMenuState(IRegulationIconsView.Listener regulationListener) {
        this.regulationListener = regulationListener;
        tabs.add(new TableInfoMenuItem(TableInfoTabMenuItemTag.SUMMARY.getId(), ResourcesManager.getString(RR_basepokerapp.string.ingame_menu_info)));
        tabs.add(new TableInfoMenuItem(TableInfoTabMenuItemTag.GAMERULES.getId(), ResourcesManager.getString(RR_basepokerapp.string.drawer_menu_item_game_rules)));
        tabs.add(new TableInfoMenuItem(TableInfoTabMenuItemTag.HISTORY.getId(), ResourcesManager.getString(RR_basepokerapp.string.ingame_menu_history)));
    }

    /** Adds a tab (tournament menus add players, tables, prizes). */
    public void addTab(int tabTag, String title) {
        // On a duplicate tag the first title stays and nothing is rebuilt.
        for (TableInfoMenuItem item : tabs) {
            if (item.getTag() == tabTag) {
                return;
            }
        }
        tabs.add(new TableInfoMenuItem(tabTag, title));
        // When attached, the whole list goes to container.setup again and the stored texts follow,
        // the same setup-then-texts order attachToContainer uses.
        if (container != null) {
            container.setup(tabs);
            pushTexts();
        }
    }

    public void setTabSelectionListener(TabSelectionListener listener) {
        this.tabSelectionListener = listener;
    }

    /** Cash table data: summary text from name, id and stakes, and the hand history. */
    public void setData(String tableName, int tableId, String title, String history, String currencyRate,
                        TableExtraInfoDataVo extraInfo, PokerGameType gameType) {
        StringBuilder summary = new StringBuilder();
        // Summary lines in order: optional title, "name #id", optional game type name, optional
        // non-empty rate, optional pair of auth codes; for example a null title, name Blue, id 7
        // and nothing else give "Blue #7".
        if (title != null) {
            summary.append(title).append('\n');
        }
        summary.append(tableName).append(" #").append(tableId);
        if (gameType != null) {
            summary.append('\n').append(gameType.name());
        }
        if (currencyRate != null && !currencyRate.isEmpty()) {
            summary.append('\n').append(currencyRate);
        }
        if (extraInfo != null && extraInfo.italiaVo != null) {
            summary.append('\n').append(extraInfo.italiaVo.authCode1).append(' ').append(extraInfo.italiaVo.authCode2);
        }
        setTabText(TableInfoTabMenuItemTag.SUMMARY.getId(), summary.toString());
        // A null history becomes an empty text.
        setTabText(TableInfoTabMenuItemTag.HISTORY.getId(), history != null ? history : "");
    }

    public void setTabText(int tabTag, String text) {
        texts.put(tabTag, text);
        // The text is always stored, but reaches the view only when the container is a
        // TableInfoTabMenuContainer; other containers get only the tab list.
        if (container instanceof TableInfoTabMenuContainer) {
            ((TableInfoTabMenuContainer) container).setTabText(tabTag, text);
        }
    }

    private void pushTexts() {
        // Re-putting an existing key replaces its value without changing the size, so the loop
        // visits each stored text once.
        for (int i = 0; i < texts.size(); i++) {
            setTabText(texts.keyAt(i), texts.valueAt(i));
        }
    }

    @Override
    public void attachToContainer(ITableInfoTabMenuContainer container) {
        // Assigned before the null check, so passing null leaves the state detached.
        this.container = container;
        if (container == null) {
            return;
        }
        // Registers for tab taps, then builds the tabs, then sends the stored texts.
        container.setListener(this);
        container.setup(tabs);
        pushTexts();
    }

    @Override
    public void detachFromContainer() {
        if (container != null) {
            // Clears the listener set on attach before the container is dropped.
            container.setListener(null);
        }
        container = null;
    }

    @Override
    public boolean isAttachedToContainer() {
        return container != null;
    }

    @Override
    public void setActive(boolean active) {
        this.active = active;
    }

    public boolean isActive() {
        return active;
    }

    @Override
    public int getTag() {
        return TableInfoMenuItemTag.INFO.getId();
    }

    @Override
    public void onTabSelected(ITableInfoTabMenuContainer container, int tabTag) {
        // Taps are dropped when no listener is set.
        if (tabSelectionListener != null) {
            tabSelectionListener.onTabSelected(tabTag);
        }
    }
}

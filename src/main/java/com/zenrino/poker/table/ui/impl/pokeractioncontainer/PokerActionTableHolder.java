/*
 * Supplies poker action table containers to the table holder framework and moves the view provider
 * between them when the selected table changes. Both allocate methods create a new
 * PokerActionTableContainer and use none of their arguments. returnTable detaches the container it
 * is given. setTableSelected detaches the deselected container and attaches the stored provider to
 * the newly selected one. The add-same-table, tile-view and mini-icon callbacks do nothing here.
 */
package com.zenrino.poker.table.ui.impl.pokeractioncontainer;

import com.zenrino.poker.manager.IGameTableEntry;
import com.zenrino.poker.table.ui.ITableViewContainer;
import com.zenrino.poker.table.ui.tableholder.ITableContainerHolder;
import com.zenrino.poker.table.ui.tableholder.TableContainerHolderAdapter;
import com.zenrino.poker.table.ui.tableholder.TableContainerHolderManager;

import java.util.List;

public class PokerActionTableHolder extends TableContainerHolderAdapter {

    /**
     * Kept as given by setListener; nothing in this class reads it.
     */
    ITableContainerHolder.Listener listener;
    private final IPokerActionTableViewProvider provider;

    public PokerActionTableHolder(IPokerActionTableViewProvider provider) {
        this.provider = provider;
    }

    @Override
    public void setListener(ITableContainerHolder.Listener listener) {
        this.listener = listener;
    }

    @Override
    public ITableViewContainer allocateTable(Object nativeTableContainer, IGameTableEntry gameTableEntry, int type) {
        PokerActionTableContainer result = new PokerActionTableContainer();
        return result;
    }

    @Override
    public ITableViewContainer allocateWebView(Object activity, IGameTableEntry gameTableEntry) {
        PokerActionTableContainer result = new PokerActionTableContainer();
        return result;
    }

    @Override
    public void returnTable(ITableViewContainer container, IGameTableEntry gameTableEntry) {
        // A container of any other type makes this cast throw ClassCastException; a null container
        // passes the cast and is skipped by the check below.
        PokerActionTableContainer pokerActionTableContainer = (PokerActionTableContainer) container;
        if (pokerActionTableContainer != null) {
            pokerActionTableContainer.detach();
        }
    }

    @Override
    public void showAddSameTableButton(int oldOrNew, boolean show) {
    }

    @Override
    public void isTileViewSelected(boolean isTileViewSelected, List<TableContainerHolderManager.GameTableEntryVo> tableEntries, int claims) {
    }

    @Override
    public void changeMiniTableIcon(int type, ITableViewContainer container) {
    }

    @Override
    public void setTableSelected(int nextType, ITableViewContainer selectedContainer, int previousType, ITableViewContainer deselectedContainer, boolean itemHadBeenReselectedAfterRecollection, boolean keepRelationship, boolean fromNativeSubmit, IGameTableEntry entry) {
        // Reselecting the container that is already active returns here, so it is not detached and
        // reattached to the same provider.
        if (selectedContainer == deselectedContainer) {
            return;
        }
        // Either side may be null and is then skipped, so a selection with no previous container
        // only attaches, and a deselection with no new one only detaches.
        PokerActionTableContainer oldContainer = (PokerActionTableContainer) deselectedContainer;
        PokerActionTableContainer newContainer = (PokerActionTableContainer) selectedContainer;
        if (oldContainer != null) {
            oldContainer.detach();
        }
        if (newContainer != null) {
            newContainer.attach(provider);
        }
    }

    @Override
    public boolean supportOneTableOnly() {
        // False lets this holder serve more than one table rather than restricting itself to a
        // single one.
        return false;
    }

    @Override
    public String getHolderId() {
        return "tableActivity_PokerActions";
    }

}

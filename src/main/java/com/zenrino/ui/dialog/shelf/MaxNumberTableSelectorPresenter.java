/*
 * Fills the selector with one row per table entry taken from the update notification. When the
 * user picks a row, it asks the games manager to quit that entry and closes the popup. Each row
 * carries its entry's unique id, and that id comes back as itemId in onItemToDropSelected.
 */
package com.zenrino.ui.dialog.shelf;

import com.zenrino.poker.manager.GamesManager;
import com.zenrino.poker.manager.IGameTableEntry;
import com.zenrino.resources.RR_basepokerapp;
import com.zenrino.resources.ResourcesManager;
import com.zenrino.ui.dialog.IDialogPresenter;
import com.zenrino.ui.dialog.impl.DialogIdTag;
import com.zenrino.ui.dialog.impl.DialogPresenter;

import java.util.ArrayList;
import java.util.List;

/**
 * Shown when more tables are open than allowed: lists them, and the chosen one is quit.
 */
@DialogIdTag(BaseAppDialogIds.MaxNumberTableSelectorPopup)
public class MaxNumberTableSelectorPresenter extends DialogPresenter implements IMaxNumberTableSelectorContainer.Listener {

    /**
     * Used only when a choice arrives, to quit the chosen entry.
     */
    private final GamesManager gamesManager;
    /**
     * Supplies the entries to list. It may be null, or hold a null list.
     */
    private final GamesManager.UpdateNotification notification;

    public MaxNumberTableSelectorPresenter(GamesManager gamesManager, GamesManager.UpdateNotification notification) {
        // one selector at a time: a second one while the first is queued is dropped
        super(IDialogPresenter.REPLACE_POLICY_KEEP_EXISTING, 2000, "MaxNumberTableSelectorPresenter");
        this.gamesManager = gamesManager;
        this.notification = notification;
    }

    @Override
    protected void attachedToView() {
        // The view must implement IMaxNumberTableSelectorContainer, or this cast fails.
        IMaxNumberTableSelectorContainer container = (IMaxNumberTableSelectorContainer) getContainer();
        container.setTitleText(ResourcesManager.getString(RR_basepokerapp.string.lobby_max_table_number_selector_message));
        List<IMaxNumberTableSelectorContainer.EntryVo> entries = new ArrayList<IMaxNumberTableSelectorContainer.EntryVo>();
        // A null notification or entry list gives an empty row list, which is still passed to
        // setGameTitles.
        if (notification != null && notification.allEntries != null) {
            for (IGameTableEntry entry : notification.allEntries) {
                // The unique id becomes itemId, and the name and short description become the
                // row's title and description.
                entries.add(new IMaxNumberTableSelectorContainer.EntryVo(
                        entry.getUniqueId(), entry.getEntryName(), entry.getShortDescription()));
            }
        }
        container.setGameTitles(entries);
    }

    @Override
    public void onItemToDropSelected(IMaxNumberTableSelectorContainer container, String itemId) {
        // The entry is quit before the popup is dismissed. itemId is whatever id the view reports
        // back for the chosen row.
        gamesManager.quitGameEntry(itemId);
        dismiss();
    }
}

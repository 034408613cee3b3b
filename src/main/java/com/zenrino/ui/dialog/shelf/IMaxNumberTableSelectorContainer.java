package com.zenrino.ui.dialog.shelf;

import java.util.List;

/**
 * The popup listing the open tables when too many are open; the user picks one to close.
 */
public interface IMaxNumberTableSelectorContainer {

    /** One row: the table's title and description, and the id the choice reports. */
    class EntryVo {
        public final String itemId;
        public final String title;
        public final String description;

        public EntryVo(String itemId, String title, String description) {
            this.itemId = itemId;
            this.title = title;
            this.description = description;
        }
    }

    interface Listener {
        void onItemToDropSelected(IMaxNumberTableSelectorContainer container, String itemId);
    }

    void setTitleText(String text);

    void setGameTitles(List<EntryVo> entries);
}

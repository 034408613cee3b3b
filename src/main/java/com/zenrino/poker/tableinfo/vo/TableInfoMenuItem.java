/*
 * Pairs a fixed tag with a title that setButtonTitle can change later, so an item compared by
 * isEqual before a rename may no longer match afterwards.
 */
package com.zenrino.poker.tableinfo.vo;

/**
 * A button of the table menu: its tag (TableInfoMenuItemTag id) and its title.
 */
public class TableInfoMenuItem {

    private final int tag;
    private String title;

    public TableInfoMenuItem(int tag, String title) {
        this.tag = tag;
        this.title = title;
    }

    public int getTag() {
        return tag;
    }

    public String getTitle() {
        return title;
    }

    public void setButtonTitle(String title) {
        this.title = title;
    }

    /**
     * This is a value comparison separate from equals(), which is not overridden and so stays
     * identity-based. Two null titles count as equal, and a null other is never equal.
     */
    public boolean isEqual(TableInfoMenuItem other) {
        if (other == null) {
            return false;
        }
        return tag == other.tag && (title == null ? other.title == null : title.equals(other.title));
    }

    @Override
    public String toString() {
        return "TableInfoMenuItem{" + tag + ", " + title + "}";
    }
}

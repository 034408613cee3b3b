/*
 * Supplies the base menu container's info area from a ViewStub that is inflated on first use and
 * cached. The raise, game and table theme settings getters all return null, and their activation
 * methods, setUserData and hideSubMenuView have empty bodies, so this container shows only the
 * info tab.
 */
package com.zenrino.poker.tableinfo;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewStub;

import com.zenrino.poker.droid.lib.R;
import com.zenrino.poker.tableinfo.container.ITableInfoMenuItemSettingsContainer;

// ------------------ Class ------------------
public class SngJpTableInfoMenuContainer extends TableInfoMenuContainer {
    // ------------------ Data ------------------
    private SngJpTableInfoTabMenuContainer sngJpTabContainer;

    // ------------------ Initialize ------------------
    public SngJpTableInfoMenuContainer(Context context, AttributeSet attrs) {
        // Only the two-argument constructor exists, so this view is meant for XML inflation.
        super(context, attrs);

    }

    // ------------------ Overridden: TableInfoMenuContainer ------------------
    @Override
    protected TableInfoTabMenuContainer infoViewContainer() {
        return sngJpViewContainer();
    }

    /**
     * The cached container matters: once inflate runs, the stub leaves the view hierarchy, so a
     * second inflate call on it would throw.
     */
    protected SngJpTableInfoTabMenuContainer sngJpViewContainer() {
        if (null == sngJpTabContainer) {
            ViewStub infoTablesStub = (ViewStub) findViewById(R.id.info_content);
            // The stub's layout must have an SngJpTableInfoTabMenuContainer as its root, or this
            // cast throws ClassCastException.
            sngJpTabContainer = (SngJpTableInfoTabMenuContainer) infoTablesStub.inflate();
        }
        return sngJpTabContainer;
    }

    @Override
    public void setActiveInfoContainer(boolean active) {
        // Before the first infoViewContainer call nothing has been inflated, so the call is
        // ignored instead of forcing inflation.
        if (sngJpTabContainer != null) {
            sngJpTabContainer.setVisibility(active ? VISIBLE : GONE);
        }
    }

    @Override
    public void setUserData(final String ownerUserName, final String ownerUserId) {
    }

    @Override
    public ITableInfoMenuItemSettingsContainer raiseSettingsContainer() {
        // Returns null, as do the other two settings getters below, so callers must check before
        // use.
        return null;
    }

    @Override
    public ITableInfoMenuItemSettingsContainer gameSettingsContainer() {
        return null;
    }

    @Override
    public ITableInfoMenuItemSettingsContainer tableThemeSettingsContainer() {
        return null;
    }

    @Override
    public void setActiveRaiseSettingsContainer(boolean active) {
    }

    @Override
    public void setActiveGameSettingsContainer(boolean active) {
    }

    @Override
    public void setActiveTableThemeSettingsContainer(boolean active) {
    }

    @Override
    public void hideSubMenuView() {
        
    }
}

/*
 * Cash-game variant of the table info menu: it adds a cashier button to the base button set and
 * supplies a single info panel, which is inflated from the info_content ViewStub the first time it
 * is requested and cached after that. Game, raise and table-theme settings are not offered here,
 * so their containers are null and their activation calls do nothing. Only the info panel's
 * visibility is ever toggled.
 */
package com.zenrino.poker.tableinfo;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewStub;

import com.zenrino.poker.droid.lib.R;
import com.zenrino.poker.tableinfo.container.ITableInfoMenuItemSettingsContainer;
import com.zenrino.poker.tableinfo.ids.TableInfoMenuItemTag;
import com.zenrino.poker.tableinfo.view.TableInfoMenuButton;

public class CashTableInfoForNormalContainer extends TableInfoMenuContainer {

    private PokerTableInfoTabMenuContainer cashWithOuttabContainer;
    private CashTableInfoForTabMenuContainer cashTabContainer;

    public CashTableInfoForNormalContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Base setup runs first, then the cashier button is looked up in this layout and registered in
     * the shared buttons map under the CASHIER id, with this container as the last setup argument.
     */
    @Override
    public void setupButtons() {
        super.setupButtons();
        TableInfoMenuButton cashierButton = (TableInfoMenuButton) findViewById(R.id.cashier_button);
        cashierButton.setup(TableInfoMenuItemTag.CASHIER.getId(), "", R.drawable.selector_table_info_menu_icon_cashier, this);
        buttons.put(TableInfoMenuItemTag.CASHIER.getId(), cashierButton);
    }

    @Override
    protected CashTableInfoForTabMenuContainer infoViewContainer() {
        return summaryGameRulesContainer();
    }

    @Override
    public void setUserData(String alias, String creditText) {

    }


    @Override
    public void setActiveGameSettingsContainer(boolean active) {
        // no-op
    }

    @Override
    public void setActiveRaiseSettingsContainer(boolean active) {
        // no-op
    }

    @Override
    public void setActiveTableThemeSettingsContainer(boolean active) {
        // no-op
    }

    /**
     * Before the panel has been inflated through infoViewContainer, the tab field is null; if the
     * other field is also null, the call changes nothing. GONE rather than INVISIBLE also takes
     * the panel out of layout.
     */
    @Override
    public void setActiveInfoContainer(boolean active) {
        if (null != cashTabContainer) {
            cashTabContainer.setVisibility(active ? VISIBLE : GONE);
        } else if (null != cashWithOuttabContainer) {
            cashWithOuttabContainer.setVisibility(active ? VISIBLE : GONE);
        }
    }

    @Override
    public ITableInfoMenuItemSettingsContainer gameSettingsContainer() {
        return null;
    }

    @Override
    public ITableInfoMenuItemSettingsContainer raiseSettingsContainer() {
        return null;
    }

    @Override
    public ITableInfoMenuItemSettingsContainer tableThemeSettingsContainer() {
        return null;
    }

    /**
     * A ViewStub can be inflated only once because it replaces itself in the hierarchy, so the
     * cached field makes later calls return the same instance instead of looking the stub up
     * again.
     */
    protected CashTableInfoForTabMenuContainer summaryGameRulesContainer() {
        if (cashTabContainer == null) {
            ViewStub viewStub = (ViewStub) findViewById(R.id.info_content);
            cashTabContainer = (CashTableInfoForTabMenuContainer) viewStub.inflate();
        }
        return cashTabContainer;
    }

    @Override
    public void hideSubMenuView() {
    }
}

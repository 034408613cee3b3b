/*
 * Table info menu for the ordinary poker table: on top of the base buttons it wires a cashier
 * button and, when the layout has one, a reduce-funds button, both with the cashier icon. Its only
 * content is an info panel inflated lazily from the info_content ViewStub. The settings containers
 * are null and their activation calls are empty, so only the info panel is ever shown or hidden.
 */
package com.zenrino.poker.tableinfo;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewStub;

import com.zenrino.poker.droid.lib.R;
import com.zenrino.poker.tableinfo.container.ITableInfoMenuItemSettingsContainer;
import com.zenrino.poker.tableinfo.container.ITableInfoTabMenuContainer;
import com.zenrino.poker.tableinfo.ids.TableInfoMenuItemTag;
import com.zenrino.poker.tableinfo.view.TableInfoMenuButton;

public class PokerTableInfoMenuContainer extends TableInfoMenuContainer {
    private CashTableInfoForTabMenuContainer pokerTabContainer;

    public PokerTableInfoMenuContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Base setup runs first; the cashier button is then used without a null check, so this layout
     * must contain it.
     */
    @Override
    public void setupButtons() {
        super.setupButtons();
        TableInfoMenuButton cashierButton = (TableInfoMenuButton) findViewById(R.id.cashier_button);
        cashierButton.setup(TableInfoMenuItemTag.CASHIER.getId(), "", R.drawable.selector_table_info_menu_icon_cashier, this);
        buttons.put(TableInfoMenuItemTag.CASHIER.getId(), cashierButton);

        // The reduce-funds button is optional in the layout: its setup is skipped when it is
        // absent, but the map entry under REDUCE_FUNDS is still written and holds null in that
        // case.
        TableInfoMenuButton reduceFundsButton = (TableInfoMenuButton) findViewById(R.id.reduce_funds_button);
        if (reduceFundsButton != null) {
            reduceFundsButton.setup(TableInfoMenuItemTag.REDUCE_FUNDS.getId(), "", R.drawable.selector_table_info_menu_icon_cashier,
                    this);
        }
        buttons.put(TableInfoMenuItemTag.REDUCE_FUNDS.getId(), reduceFundsButton);

    }

    @Override
    public void setUserData(String alias, String creditText) {

    }

    @Override
    protected ITableInfoTabMenuContainer infoViewContainer() {
        return pokerViewContainer();
    }

    /**
     * Inflates the info_content stub on the first call and caches the result; once inflated, a
     * ViewStub removes itself, so looking it up again would yield null. The inflated root must be
     * a CashTableInfoForTabMenuContainer, or the cast throws.
     */
    protected CashTableInfoForTabMenuContainer pokerViewContainer() {
        if (pokerTabContainer == null) {
            ViewStub viewStub = (ViewStub) findViewById(R.id.info_content);
            pokerTabContainer = (CashTableInfoForTabMenuContainer) viewStub.inflate();
        }
        return pokerTabContainer;
    }

    @Override
    public void setActiveGameSettingsContainer(boolean active) {
        // noop
    }

    @Override
    public void setActiveRaiseSettingsContainer(boolean active) {
        // noop
    }

    @Override
    public void setActiveTableThemeSettingsContainer(boolean active) {
        // noop
    }

    /**
     * Does nothing until pokerViewContainer has inflated the panel, so a call made before the
     * panel is first requested is not remembered.
     */
    @Override
    public void setActiveInfoContainer(boolean active) {
        if (pokerTabContainer != null) {
            pokerTabContainer.setVisibility(active ? VISIBLE : GONE);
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

    @Override
    public void hideSubMenuView() {
    }
}

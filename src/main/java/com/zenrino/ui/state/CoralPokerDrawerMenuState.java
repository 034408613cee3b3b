/*
 * Drawer menu state that builds its item list in a fixed order. Optional items from the poker
 * links and a rate-my-app item are inserted before the logout item.
 */
package com.zenrino.ui.state;

import com.zenrino.context.AppContext;
import com.zenrino.core.ui.factory.NativeUtilityFactory;
import com.zenrino.drawermenu.DrawerMenuItem;

import java.util.ArrayList;

public class CoralPokerDrawerMenuState extends WhiteLabelDrawerMenuState {

    public CoralPokerDrawerMenuState(AppContext appContext) {
        super(appContext);
    }

    @Override
    protected ArrayList<DrawerMenuItem> createItems() {
        // The list order follows the call order. Link-driven optional items come after the casino
        // rules item, and logout is always last.
        ArrayList<DrawerMenuItem> result = new ArrayList<DrawerMenuItem>();
        addMyTournaments(result);
        addOffersItem(result);
        addPromotionItem(result);
        addBonusesItem(result);
        addMissions(result);
        addLeaderBoards(result);
        addCashierItem(result);
        addAccountSettingsItem(result);
        addHandHistory(result);
        addMyTickets(result);
        addSettingsItem(result);
        addHelpItem(result);
        addCasinoRuleItem(result);
        result.addAll(createOptionalItems(appContext.appConfig().getPokerLinks()));
        // The rate-my-app item is added only when the config enables it and the build is a Play
        // Store build.
        if (appContext.appConfig().isRmaEnabled()
                && NativeUtilityFactory.instance().isPlayStoreBuild()) {
            addRatMyAppItem(result);
        }
        addLogoutItem(result);
        return result;
    }
}

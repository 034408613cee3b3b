/*
 * Builds the drawer menu items for the Vanilla 6 configuration: when that flag is on, it fills a
 * list in a fixed order using adder helpers from the parent class, with three entries that depend
 * on further config checks; otherwise it returns the parent's list unchanged.
 */
package com.zenrino.ui.state;

import com.zenrino.context.AppContext;
import com.zenrino.core.ui.factory.NativeUtilityFactory;
import com.zenrino.drawermenu.DrawerMenuItem;

import java.util.ArrayList;

public class WhiteLabelBwinV6DrawerMenuState extends WhiteLabelM2DrawerMenuState {


    public WhiteLabelBwinV6DrawerMenuState(AppContext appContext) {
        super(appContext);
    }

    @Override
    protected ArrayList<DrawerMenuItem> createItems() {
        if (appContext.appConfig().isVanilla6Enabled()){
            ArrayList<DrawerMenuItem> items = new ArrayList<>();
            addMyTournaments(items);//tournaments
            addCasinoItem(items);//casino
            addSportsItem(items);//sports
            addOffersItem(items);//offers
            // Invite-a-friend is added only when the frontend id is bz, bb or gd, ignoring case,
            // and the invite flag is also on.
            if( (appContext.appConfig().getPgFrontendId().equalsIgnoreCase("bz") ||
                    appContext.appConfig().getPgFrontendId().equalsIgnoreCase("bb") ||
                    appContext.appConfig().getPgFrontendId().equalsIgnoreCase("gd"))
                    && appContext.appConfig().IsIviteFriendsEnabled()){
                addInviteFriends(items);//invite a friend
            }
            addCashierItem(items);//cashier
            addAccountSettingsItem(items);//account settings
            addHandHistory(items);//hand history
            addMyTickets(items);//My Tickets items
            addSettingsItem(items);//settings
            addHelpItem(items);//help
            addCasinoRuleItem(items);//casino rules
            // Rate-my-app needs both the RMA config flag and a Play Store build.
            if (appContext.appConfig().isRmaEnabled() && NativeUtilityFactory.instance().isPlayStoreBuild()) {
                addRatMyAppItem(items);//rate my app
            }
            // Configured poker links become items and are inserted as one block after casino rules
            // and the optional rate-my-app item.
            items.addAll(createOptionalItems(appContext.appConfig().getPokerLinks()));//poker links
            addResponsibleGamingItem(items);//responsible gaming
            addContactItem(items);//contact
            addTACItem(items);//T&C
            addImprintItem(items);//imprint
            addLogoutItem(items);//logout
            return items;
        }else{
            return super.createItems();
        }
    }

}

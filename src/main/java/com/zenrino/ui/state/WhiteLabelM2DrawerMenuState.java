/*
 * Builds the ordered list of drawer menu entries by calling the inherited add* helpers in a fixed
 * sequence, so the order of calls is the order shown in the drawer. Several entries are
 * conditional: invite friends depends on the frontend id and a feature flag, casino on
 * isAllowedCasinoGames(), and rate-my-app on a flag plus a Play Store build. Contact, terms,
 * imprint and sports entries are added only when their URL key exists in the templates. Each of
 * these is an anonymous DrawerMenuItem whose executeAction resolves the URL at tap time and passes
 * it to the MainMenuActivityState it receives.
 */
package com.zenrino.ui.state;

import com.zenrino.app.BaseApplicationController;
import com.zenrino.context.AppContext;
import com.zenrino.core.ui.factory.NativeUtilityFactory;
import com.zenrino.drawermenu.BaseDrawerMenuItems;
import com.zenrino.drawermenu.DrawerMenuItem;
import com.zenrino.poker.utils.ToolBox;
import com.zenrino.resources.RR_basepokerapp;
import com.zenrino.resources.ResourcesManager;
import com.zenrino.trackers.impl.Tracker;

import java.util.ArrayList;

public class WhiteLabelM2DrawerMenuState extends WhiteLabelDrawerMenuState {
    public WhiteLabelM2DrawerMenuState(AppContext appContext) {
        super(appContext);
    }

    @Override
    protected ArrayList<DrawerMenuItem> createItems() {
        // A fresh list is built on every call; nothing is cached between builds.
        ArrayList<DrawerMenuItem> items = new ArrayList<DrawerMenuItem>();
        
        addMyTournaments(items);
        addOffersItem(items);
        addBonusesItem(items);
        addPromotionItem(items);
        
        // Ids are matched case-insensitively, so "BZ" and "bz" both qualify; getPgFrontendId()
        // must not return null, or equalsIgnoreCase throws a NullPointerException before the
        // feature flag is checked.
        if ((appContext.appConfig().getPgFrontendId().equalsIgnoreCase("bz")
                || appContext.appConfig().getPgFrontendId().equalsIgnoreCase("bb")
                || appContext.appConfig().getPgFrontendId().equalsIgnoreCase("gd"))
                && appContext.appConfig().IsIviteFriendsEnabled()) {
            addInviteFriends(items);
        }
        addCashierItem(items);
        if (isAllowedCasinoGames())
        	addCasinoItem(items);
        addAccountSettingsItem(items);
        addHandHistory(items);
        addMyTickets(items);
        addSettingsItem(items);
        addHelpItem(items);
        
        // Link-driven optional items sit between help and contact, in the order
        // createOptionalItems returns them.
        items.addAll(createOptionalItems(appContext.appConfig().getPokerLinks()));
        
        addContactItem(items);
        addResponsibleGamingItem(items);
        addTACItem(items);
        addImprintItem(items);
        
        // Both conditions must hold: the flag alone does not add the item on builds outside the
        // Play Store.
        if(appContext.appConfig().isRmaEnabled() && NativeUtilityFactory.instance().isPlayStoreBuild())
        	addRatMyAppItem(items);
        addLogoutItem(items);
        addDevSettingsItem(items);
        return items;
    }
    
    /**
     * The template check runs when the menu is built, but the URL is resolved again on each tap,
     * so a later template change alters the target without rebuilding the item.
     */
    protected void addContactItem(ArrayList<DrawerMenuItem> result) {
        if (ToolBox.urlExistsInTemplates(appContext, "portal:contact-url")) {
            result.add(new DrawerMenuItem(BaseDrawerMenuItems.DRAWER_MENU_M2_CONTACT.getId(), ResourcesManager.getString(RR_basepokerapp.string.drawer_menu_item_contact)) {

                @Override
                public void executeAction(MainMenuActivityState state) {
                    Tracker.trackAccessContactUs();
                    // Resolves through the application controller's context rather than this
                    // state's appContext field.
                    String url = ToolBox.resolveUrl(BaseApplicationController.instance().appContext(), "portal:contact-url");
                    String title = ResourcesManager.getString(RR_basepokerapp.string.drawer_menu_item_contact);
                    String source = "contact_page";
                    state.openInternalUrl(url, title, source);
                }
            });
        }
    }
    
    /**
     * Same pattern as the contact entry: the item is present only if "portal:tac-url" exists, and
     * the URL opens in the app's own web view with its own tracking call and source tag.
     */
    protected void addTACItem(ArrayList<DrawerMenuItem> result) {
        if (ToolBox.urlExistsInTemplates(appContext, "portal:tac-url")) {
            result.add(new DrawerMenuItem(BaseDrawerMenuItems.DRAWER_MENU_M2_TAC.getId(), ResourcesManager.getString(RR_basepokerapp.string.drawer_dynamic_item_terms_and_conditions)) {

                @Override
                public void executeAction(MainMenuActivityState state) {
                    Tracker.trackAccessTermsAndConditionsPage();
                    String url = ToolBox.resolveUrl(BaseApplicationController.instance().appContext(), "portal:tac-url");
                    String title = ResourcesManager.getString(RR_basepokerapp.string.drawer_dynamic_item_terms_and_conditions);
                    String source = "terms_and_conditions_page";
                    state.openInternalUrl(url, title, source);
                }
            });
        }
    }
    
    /**
     * Same pattern, keyed on "portal:imprint-url" with the "imprint_page" source.
     */
    protected void addImprintItem(ArrayList<DrawerMenuItem> result) {
        if (ToolBox.urlExistsInTemplates(appContext, "portal:imprint-url")) {
            result.add(new DrawerMenuItem(BaseDrawerMenuItems.DRAWER_MENU_M2_IMPRINT.getId(), ResourcesManager.getString(RR_basepokerapp.string.drawer_menu_item_imprint)) {

                @Override
                public void executeAction(MainMenuActivityState state) {
                    Tracker.trackAccessImprintPage();
                    String url = ToolBox.resolveUrl(BaseApplicationController.instance().appContext(), "portal:imprint-url");
                    String title = ResourcesManager.getString(RR_basepokerapp.string.drawer_menu_item_imprint);
                    String source = "imprint_page";
                    state.openInternalUrl(url, title, source);
                }
            });
        }
    }
    
    /**
     * Unlike the other URL entries, sports opens in an external browser and makes no tracking
     * call.
     */
    protected void addSportsItem(ArrayList<DrawerMenuItem> result) {
        if (ToolBox.urlExistsInTemplates(appContext, "sports:drawer-url")) {
            result.add(new DrawerMenuItem(BaseDrawerMenuItems.DRAWER_MENU_M2_SPORTS.getId(), ResourcesManager.getString(RR_basepokerapp.string.main_menu_sports_btn)) {

                @Override
                public void executeAction(MainMenuActivityState state) {
                    String url = ToolBox.resolveUrl(BaseApplicationController.instance().appContext(), "sports:drawer-url");
                    state.openExternalUrl(url);
                }
            });
        }
    }
}

/*
 * Builds drawer menu items for a white-label main menu. Each add method appends at most one
 * DrawerMenuItem to the caller's list, and the item's executeAction later runs against the
 * MainMenuActivityState that hosts the drawer. Items that open a page check their URL template
 * when the list is built and resolve the URL only when tapped. The account and casino items defer
 * to WhiteLabelMainMenuActivityState when the host is one. The settings items show a popup on the
 * host state.
 */
package com.zenrino.ui.state;

import com.zenrino.context.AppContext;
import com.zenrino.drawermenu.BaseDrawerMenuItems;
import com.zenrino.drawermenu.DrawerMenuItem;
import com.zenrino.drawermenu.state.DrawerMenuState;
import com.zenrino.poker.utils.ToolBox;
import com.zenrino.resources.RR_basepokerapp;
import com.zenrino.resources.ResourcesManager;
import com.zenrino.trackers.impl.Tracker;
import com.zenrino.trackers.impl.TrackingEventSource;
import com.zenrino.ui.dialog.shelf.DevSettingsPopupPresenter;
import com.zenrino.ui.dialog.shelf.SettingsPopupPresenter;

import java.util.ArrayList;

/**
 * The white-label drawer items. Most of them open a portal page (a URL template id) in the web
 * screen; an item whose page is not configured is left out.
 */
public abstract class WhiteLabelDrawerMenuState extends DrawerMenuState {

    /**
     * The base class keeps the app context; the items use it through the inherited appContext
     * field for URL templates and popups.
     */
    public WhiteLabelDrawerMenuState(AppContext appContext) {
        super(appContext);
    }

    /**
     * Adds an item that opens the page of the URL template id in the in-app web screen, if the
     * template exists.
     */
    protected void addWebPageItem(ArrayList<DrawerMenuItem> items, BaseDrawerMenuItems id, final String title,
                                  final String urlTemplateId, final String analyticId) {
        // The check runs when the list is built, so a template missing at that moment leaves the
        // item out of this list.
        if (!ToolBox.urlExistsInTemplates(appContext, urlTemplateId)) {
            return;
        }
        // An anonymous subclass that captures the title, template id and analytics id, which must
        // be final to be used inside it.
        items.add(new DrawerMenuItem(id.getId(), title) {
            @Override
            public void executeAction(MainMenuActivityState state) {
                // Resolved at tap time, so the URL comes from the app context as it is then, not
                // as it was when the list was built.
                String url = ToolBox.resolveUrl(appContext, urlTemplateId);
                // The page opens inside the app with the item's title, and the analytics id is
                // passed along.
                state.openInternalUrl(url, title, analyticId);
            }
        });
    }

    protected void addOffersItem(ArrayList<DrawerMenuItem> items) {
        // Each page item hands its item id, localized title, template id and analytics id to
        // addWebPageItem.
        addWebPageItem(items, BaseDrawerMenuItems.DRAWER_MENU_OFFERS,
                ResourcesManager.getString(RR_basepokerapp.string.drawer_menu_item_offers),
                "portal:drawer-offers-url", "offers_page");
    }

    protected void addPromotionItem(ArrayList<DrawerMenuItem> items) {
        addWebPageItem(items, BaseDrawerMenuItems.DRAWER_MENU_PROMOTION,
                ResourcesManager.getString(RR_basepokerapp.string.drawer_menu_item_promotions),
                "portal:drawer-promotions-url", "promotions_page");
    }

    protected void addBonusesItem(ArrayList<DrawerMenuItem> items) {
        addWebPageItem(items, BaseDrawerMenuItems.DRAWER_MENU_BONUSES,
                ResourcesManager.getString(RR_basepokerapp.string.drawer_menu_item_bonuses),
                "portal:drawer-bonuses-url", "bonuses_page");
    }

    protected void addMissions(ArrayList<DrawerMenuItem> items) {
        // Missions, leaderboards, hand history and my tickets share the generic analytics id
        // web_page, unlike the other page items.
        addWebPageItem(items, BaseDrawerMenuItems.DRAWER_MENU_MISSIONS,
                ResourcesManager.getString(RR_basepokerapp.string.drawer_menu_missions),
                "portal:missions", "web_page");
    }

    protected void addLeaderBoards(ArrayList<DrawerMenuItem> items) {
        // Uses a static: template id rather than a portal: one; addWebPageItem handles both kinds
        // the same way.
        addWebPageItem(items, BaseDrawerMenuItems.DRAWER_MENU_LEADERBOARDS,
                ResourcesManager.getString(RR_basepokerapp.string.drawer_menu_leaderboards),
                "static:leaderboards", "web_page");
    }

    protected void addHandHistory(ArrayList<DrawerMenuItem> items) {
        addWebPageItem(items, BaseDrawerMenuItems.DRAWER_MENU_HAND_HISTORY,
                ResourcesManager.getString(RR_basepokerapp.string.drawer_menu_hand_history),
                "portal:hand_history", "web_page");
    }

    protected void addMyTickets(ArrayList<DrawerMenuItem> items) {
        addWebPageItem(items, BaseDrawerMenuItems.DRAWER_MENU_MY_TICKETS,
                ResourcesManager.getString(RR_basepokerapp.string.drawer_menu_my_tickets),
                "portal:myTickets", "web_page");
    }

    protected void addCasinoRuleItem(ArrayList<DrawerMenuItem> items) {
        // The casino rules page is tracked under the game rules analytics id.
        addWebPageItem(items, BaseDrawerMenuItems.DRAWER_MENU_CASINO_RULE,
                ResourcesManager.getString(RR_basepokerapp.string.drawer_menu_casinorules),
                "static:casino_rules", "game_rules_page");
    }

    protected void addInviteFriends(ArrayList<DrawerMenuItem> items) {
        addWebPageItem(items, BaseDrawerMenuItems.DRAWER_MENU_INVITE_FRIENDS,
                ResourcesManager.getString(RR_basepokerapp.string.drawer_menu_raf),
                "portal:invitefriends-url", "invite_friends_page");
    }

    protected void addResponsibleGamingItem(ArrayList<DrawerMenuItem> items) {
        // Follows addWebPageItem's check-then-resolve pattern, but records a tracking event before
        // opening the page.
        final String title = ResourcesManager.getString(RR_basepokerapp.string.ingame_menu_responsible_gaming);
        if (!ToolBox.urlExistsInTemplates(appContext, "rg:responsible-gaming-url")) {
            return;
        }
        items.add(new DrawerMenuItem(BaseDrawerMenuItems.DRAWER_MENU_M2_RESPONSIBLE_GAMING.getId(), title) {
            @Override
            public void executeAction(MainMenuActivityState state) {
                // Tracked on each tap, before the page opens.
                Tracker.trackAccessResponsibleGamingPage();
                state.openInternalUrl(ToolBox.resolveUrl(appContext, "rg:responsible-gaming-url"), title, "responsible_gaming_page");
            }
        });
    }

    protected void addHelpItem(ArrayList<DrawerMenuItem> items) {
        // Same pattern as the responsible gaming item, with the help template and the help
        // tracking event.
        final String title = ResourcesManager.getString(RR_basepokerapp.string.main_menu_help);
        if (!ToolBox.urlExistsInTemplates(appContext, "portal:help-url")) {
            return;
        }
        items.add(new DrawerMenuItem(BaseDrawerMenuItems.DRAWER_MENU_HELP.getId(), title) {
            @Override
            public void executeAction(MainMenuActivityState state) {
                Tracker.trackAccessHelpPage();
                state.openInternalUrl(ToolBox.resolveUrl(appContext, "portal:help-url"), title, "help_page");
            }
        });
    }

    protected void addAccountSettingsItem(ArrayList<DrawerMenuItem> items) {
        // Always added; unlike the page items, there is no template check.
        items.add(new DrawerMenuItem(BaseDrawerMenuItems.DRAWER_MENU_ACCOUNT_SETTINGS.getId(),
                ResourcesManager.getString(RR_basepokerapp.string.drawer_menu_item_account_settings)) {
            @Override
            public void executeAction(MainMenuActivityState state) {
                // A white-label host opens the account through its own openAccount. Any other host
                // tracks the access and opens the user account page through openInternalUrl,
                // titled with this item's name.
                if (state instanceof WhiteLabelMainMenuActivityState) {
                    ((WhiteLabelMainMenuActivityState) state).openAccount();
                } else {
                    Tracker.trackAccessAccountPage();
                    state.openInternalUrl(ToolBox.resolveUrl(appContext, "portal:user-account-url"), getItemName(), "account_page");
                }
            }
        });
    }

    protected void addCasinoItem(ArrayList<DrawerMenuItem> items) {
        // Always added, with no template check.
        items.add(new DrawerMenuItem(BaseDrawerMenuItems.DRAWER_MENU_CASINO.getId(),
                ResourcesManager.getString(RR_basepokerapp.string.main_menu_casino_btn)) {
            @Override
            public void executeAction(MainMenuActivityState state) {
                // A white-label host handles the casino itself, with the native menu as the
                // source. Any other host tracks the access and opens the casino URL through
                // openExternalUrl rather than openInternalUrl.
                if (state instanceof WhiteLabelMainMenuActivityState) {
                    ((WhiteLabelMainMenuActivityState) state).openCasino(TrackingEventSource.NATIVE_MENU);
                } else {
                    Tracker.trackAccessCasinoPage(TrackingEventSource.NATIVE_MENU);
                    state.openExternalUrl(ToolBox.resolveUrl(appContext, "casino:external-url"));
                }
            }
        });
    }

    protected void addSettingsItem(ArrayList<DrawerMenuItem> items) {
        // Shown as a popup through the host state's showDialog.
        items.add(new DrawerMenuItem(BaseDrawerMenuItems.DRAWER_MENU_SETTINGS.getId(),
                ResourcesManager.getString(RR_basepokerapp.string.drawer_menu_item_settings)) {
            @Override
            public void executeAction(MainMenuActivityState state) {
                state.showDialog(new SettingsPopupPresenter(appContext));
            }
        });
    }

    protected void addDevSettingsItem(ArrayList<DrawerMenuItem> items) {
        // The label is the common settings string plus a (dev) suffix, and the popup also receives
        // the host state.
        items.add(new DrawerMenuItem(BaseDrawerMenuItems.DRAWER_MENU_DEV_SETTING.getId(),
                ResourcesManager.getString(RR_basepokerapp.string.common_settings) + " (dev)") {
            @Override
            public void executeAction(MainMenuActivityState state) {
                state.showDialog(new DevSettingsPopupPresenter(appContext, state));
            }
        });
    }
}

/*
 * Builds the side drawer's item list, binds it to a view container, and keeps the container's
 * balance text current. attachToContainer lazily creates the items and pushes them, the screen
 * name and a closed state to the container. onResume registers an observer for balance updates and
 * onPause removes it. Each balance update is formatted for the current money type and posted to
 * the main thread. A click closes the drawer, then runs the clicked item's action against the
 * MainMenuActivityState, which must be set beforehand. The protected add* helpers append
 * ready-made items for createItems to use.
 */
package com.zenrino.drawermenu.state;

import com.zenrino.app.AppConsts;
import com.zenrino.app.BaseApplicationController;
import com.zenrino.components.ComponentManager;
import com.zenrino.components.PGUserBalanceHandlerComponent;
import com.zenrino.config.PokerAppConfig;
import com.zenrino.context.AppContext;
import com.zenrino.context.state.BackendDataState;
import com.zenrino.context.state.SessionState;
import com.zenrino.core.app.PAMApplicationHelper;
import com.zenrino.core.ui.factory.NativeUtilityFactory;
import com.zenrino.drawermenu.BaseDrawerMenuItems;
import com.zenrino.drawermenu.DrawerMenuItem;
import com.zenrino.drawermenu.config.PokerLinkVo;
import com.zenrino.drawermenu.container.IDrawerMenuContainer;
import com.zenrino.lobby.mtct.ui.state.LobbyMyRegistrationsActivityState;
import com.zenrino.lobby.ui.state.LobbyBaseActivityState;
import com.zenrino.poker.table.ui.factories.impl.ActivityStateFactory;
import com.zenrino.poker.utils.ToolBox;
import com.zenrino.poker.vo.PokerGameMoneyType;
import com.zenrino.resources.RR_basepokerapp;
import com.zenrino.resources.ResourcesManager;
import com.zenrino.ui.dialog.shelf.BasicMessagePopupPresenter;
import com.zenrino.ui.state.MainMenuActivityState;
import com.zenrino.utils.LoggerD;
import com.zenrino.utils.NumberFormatter;
import com.zenrino.utils.ThreadUtils;
import com.google.common.base.Strings;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class DrawerMenuState implements IDrawerMenuState {
    /**
     * Prepended to a link name to form the resource key that is looked up for that link's
     * localized label.
     */
    public static final String DRAWER_DYNAMIC_ITEM_PREFIX = "drawer_dynamic_item_";
    private IDrawerMenuContainer container;
    private List<DrawerMenuItem> drawerItems = null;
    private MainMenuActivityState mainMenuActivityState;
    protected final AppContext appContext;
    /**
     * Selects which balance updateUserBalance shows: the real-money balance when REAL, otherwise
     * the play-money balance.
     */
    private PokerGameMoneyType gameMoneyType = PokerGameMoneyType.REAL;

    /**
     * Holds the observable returned by requestUserBalance so that onPause can detach the observer;
     * being weak, its referent may already be gone.
     */
    private WeakReference<PGUserBalanceHandlerComponent.UserBalanceObservable> userBalanceObservable;

    /**
     * Passes both balances through, and updateUserBalance picks one according to gameMoneyType.
     */
    private PGUserBalanceHandlerComponent.UserBalanceObserver userBalanceObserver = new PGUserBalanceHandlerComponent.UserBalanceObserver() {
        @Override
        public void onUserBalanceInfo(PGUserBalanceHandlerComponent.UserBalance balance) {
            updateUserBalance(balance.getRealMoneyBalance(), balance.getPlayMoneyBalance());
        }
    };

    public DrawerMenuState(AppContext appContext) {
        this.appContext = appContext;
    }

    @Override
    public void attachToContainer(IDrawerMenuContainer container) {
        // The container gets this state before its content; getItems builds the item list on first
        // use here.
        this.container = container;
        this.container.attachToState(this);
        this.container.setItems(getItems());
        this.container.setUserName(this.appContext.sessionState().serverUserProfile().getScreenName());
        this.container.showDrawerMenu(false);
    }

    @Override
    public void onResume() {
        // Registers a fresh observer on each resume, which is undone by onPause.
        requestUserBalance();
    }

    @Override
    public void onPause() {
        // Each get() is checked because the weak referent can be cleared between calls, and
        // nothing is removed when no observers remain.
        if (userBalanceObservable != null && userBalanceObservable.get() != null && userBalanceObservable.get().countObservers() > 0) {
            userBalanceObservable.get().deleteObserver(userBalanceObserver);
        }
    }

    @Override
    public void setGameMoneyType(PokerGameMoneyType gameMoneyType) {
        this.gameMoneyType = gameMoneyType;
        BackendDataState backendDataState = appContext.sessionState().backendDataState();
        // Redraws at once from the session's stored balances instead of waiting for the next
        // observer callback.
        updateUserBalance(backendDataState.getRealMoneyBalance(), backendDataState.getPlayMoneyBalance());
    }

    @Override
    public void detachFromContainer() {
        // showDrawerMenu and onItemClicked use container without a null check, so they expect an
        // attached container; only updateUserBalance tolerates its absence.
        container = null;
    }

    @Override
    public void onItemClicked(int position) {
        // The drawer closes even when no action can run; position indexes the same list that was
        // handed to the container.
        container.showDrawerMenu(false);
        if (mainMenuActivityState == null || drawerItems == null) {
            return;
        }
        drawerItems.get(position).executeAction(mainMenuActivityState);
    }

    @Override
    public void setMainMenuActivityState(MainMenuActivityState mainMenuActivityState) {
        this.mainMenuActivityState = mainMenuActivityState;
    }

    @Override
    public void showDrawerMenu(boolean show) {
        this.container.showDrawerMenu(show);
    }

    public List<DrawerMenuItem> getItems() {
        // Creation is cached only when non-null, so a null result makes createItems run again on
        // the next call.
        if (drawerItems == null) {
            drawerItems = createItems();
        }
        return drawerItems;
    }

    protected ArrayList<DrawerMenuItem> createItems() {
        // Returns null here, which leaves the drawer without items until createItems is
        // overridden.
        return null;
    }

    /**
     * Turns configured links into external-link items, skipping any link whose name or URL is null
     * or empty. For example, a link named "news" looks up the key "drawer_dynamic_item_news", and
     * if the lookup returns that key unchanged, the label falls back to "news".
     */
    protected List<DrawerMenuItem> createOptionalItems(List<PokerLinkVo> links) {
        final ArrayList<DrawerMenuItem> items = new ArrayList<>();
        if (links != null && !links.isEmpty()) {

            for (final PokerLinkVo node : links) {
                if (null == node.getName() || "".equals(node.getName()) || (null == node.getUrl() || "".equals(node.getUrl()))) {
                    continue;
                }
                String resKey = DRAWER_DYNAMIC_ITEM_PREFIX + node.getName();
                String text = getStringFromResByKeyName(resKey);
                // Fall back to the link name when no localized text exists for the key
                if (text.equals(resKey)) {
                    text = node.getName();
                }
                // Every external link shares one item id; the action passes the URL, the label and
                // the "web_page" tag to openInternalUrl.
                DrawerMenuItem external = new DrawerMenuItem(BaseDrawerMenuItems.DRAWER_MENU_EXTERNAL_LINK.getId(), text, node.getUrl()) {
                    @Override
                    public void executeAction(MainMenuActivityState mainMenuActivityState) {
                        mainMenuActivityState.openInternalUrl(getItemUrl(), getItemName(), "web_page");
                    }
                };
                items.add(external);
            }
        }
        return items;
    }

    /**
     * Returns the key itself when no text is resolved, which createOptionalItems treats as the
     * signal that no localized label exists.
     */
    protected String getStringFromResByKeyName(final String key) {
        final String keyName = "";
        if (!Strings.isNullOrEmpty(keyName)) {
            return keyName;
        } else {
            return key;
        }
    }

    protected void addRatMyAppItem(ArrayList<DrawerMenuItem> items) {
        items.add(new DrawerMenuItem(BaseDrawerMenuItems.DRAWER_MENU_RATE_APP.getId(), ResourcesManager.getString(RR_basepokerapp.string.main_menu_rateapp_btn)) {
            @Override
            public void executeAction(MainMenuActivityState mainMenuActivityState) {
                // Opens the app's store page through the native utility layer.
                NativeUtilityFactory.instance().openPlayStoreForRateApp();
            }
        });
    }
    protected void addMyTournaments(ArrayList<DrawerMenuItem> items) {
        items.add(new DrawerMenuItem(BaseDrawerMenuItems.DRAWER_MENU_MY_TOURNAMENTS.getId(), ResourcesManager.getString(RR_basepokerapp.string.lobby_my_mtt_caption)) {
            @Override
            public void executeAction(MainMenuActivityState mainMenuActivityState) {
                openMyTournaments(mainMenuActivityState);
            }
        });
    }

    private void openMyTournaments(final MainMenuActivityState mainMenuActivityState) {
        // Resolves the concrete activity-state class registered for the base
        // LobbyMyRegistrationsActivityState.
        Class stateClass = ActivityStateFactory.stateForBaseClass(LobbyMyRegistrationsActivityState.class);
        if (appContext != null && appContext.sessionState() != null && appContext.sessionState().userSettings() != null) {
            // The lobby's money type comes from the user's main-menu setting, not from this
            // drawer's gameMoneyType. Nothing opens if the session or user settings are missing.
            PokerGameMoneyType moneyType = (appContext.sessionState().userSettings().isMainMenuInRealMoneyMode() ? PokerGameMoneyType.REAL : PokerGameMoneyType.PLAY);
            mainMenuActivityState.startActivityState(stateClass, moneyType != null ? new LobbyBaseActivityState.OpeningData(moneyType, null) : null);
        }
    }

    protected void addLogoutItem(final ArrayList<DrawerMenuItem> items) {
        items.add(new DrawerMenuItem(BaseDrawerMenuItems.DRAWER_MENU_LOG_OUT.getId(), ResourcesManager.getString(RR_basepokerapp.string.main_menu_logout_btn)) {
            @Override
            public void executeAction(final MainMenuActivityState mainMenuActivityState) {
                // For this brand, the user confirms in a yes/no dialog and disconnect runs only on
                // a positive answer. Other brands disconnect immediately, with the logout message
                // shown only if the config asks for it.
                if (BaseApplicationController.instance().appContext().factoryClub().primitiveFactory().getBrandCustomizationConfig().isNJBrand()) {
                    mainMenuActivityState.showDialog(BasicMessagePopupPresenter.yesNoDialog("Log out",
                            ResourcesManager.getString(RR_basepokerapp.string.main_menu_logout_popup_message),
                            "OK", "CANCEL", new BasicMessagePopupPresenter.Listener() {
                                @Override
                                public void onBasicMessagePopupResult(BasicMessagePopupPresenter presenter, boolean positive) {
                                    if(positive) {
                                        mainMenuActivityState.appContext().app().performDisconnect(AppConsts.DisconnectReason.LOGOUT, ResourcesManager.getString(RR_basepokerapp.string.authbackend_you_have_been_logged_out));
                                    }
                                }
                            }));
                } else {
                    String logoutMessage = mainMenuActivityState.appConfig().shouldShowLogoutMessage()
                            ? ResourcesManager.getString(RR_basepokerapp.string.authbackend_you_have_been_logged_out)
                            : null;
                    mainMenuActivityState.appContext().app().performDisconnect(AppConsts.DisconnectReason.LOGOUT, logoutMessage);
                }
                // This reset runs right after the branch above, so in the dialog case it happens
                // before the user has answered.
                if(appContext.appConfig().isRmaEnabled()
                        && NativeUtilityFactory.instance().isPlayStoreBuild()
                        && (NativeUtilityFactory.instance().isPlayerProfit()
                        || NativeUtilityFactory.instance().isPlayerStatus())) {

                    NativeUtilityFactory.instance().setPlayerProfit(false);
                    NativeUtilityFactory.instance().setPlayerStatus(-1, false);
                }
            }
        });
    }

    protected void addCashierItem(final ArrayList<DrawerMenuItem> items) {
        items.add(new DrawerMenuItem(BaseDrawerMenuItems.DRAWER_MENU_CASHIER.getId(), ResourcesManager.getString(RR_basepokerapp.string.main_menu_cashier_btn)) {
            @Override
            public void executeAction(MainMenuActivityState mainMenuActivityState) {
                mainMenuActivityState.openCashier();
            }
        });
    }

    /**
     * A null country list allows casino games everywhere. Otherwise the result compares whitelist
     * mode with list membership. For a whitelist ["US"], country "US" gives true == true, which
     * allows it, while "CA" gives true == false, which does not. In blacklist mode, "US" gives
     * false == true, which disallows it.
     */
    protected boolean isAllowedCasinoGames() {
        final PokerAppConfig appConfig = appContext.appConfig();
        final ArrayList<String> allowedCountriesCasino = appConfig.getAllowedCountriesCasino();
        if (allowedCountriesCasino == null) {
            return true;
        } else {
            return appConfig.isAllowedCountriesCasinoWhiteList() == allowedCountriesCasino.contains(appContext.appState().getLocationCountryCode());
        }
    }

    /**
     * Returns silently when there is no session or component manager, so no observer is registered
     * in that case.
     */
    private void requestUserBalance() {
        SessionState sessionState = BaseApplicationController.instance().appContext().sessionState();
        if (sessionState == null) {
            return;
        }

        ComponentManager componentManager = sessionState.componentManager();
        if (componentManager == null) {
            return;
        }

        // The component is looked up by its string name and cast, so the registered component must
        // be of this type.
        PGUserBalanceHandlerComponent component = (PGUserBalanceHandlerComponent) componentManager.getComponent("PGUserBalanceHandlerComponent");
        userBalanceObservable = component.requestBalanceUpdate();

        // The observer is added only while the observable is still referenced.
        if (userBalanceObservable.get() != null) {
            userBalanceObservable.get().addUserBalanceObserver(userBalanceObserver);
        }
    }

    protected void updateUserBalance(long realMoneyBalance, long playMoneyBalance) {
        final AppContext appContext = BaseApplicationController.instance().appContext();
        // REAL uses the user's currency formatter on the real balance; any other type formats the
        // play balance with the EMPTY formatter.
        String userBalanceString = (gameMoneyType == PokerGameMoneyType.REAL)
                ? ToolBox.userCurrencyNumberFormatterWithType(appContext).format(realMoneyBalance, true)
                : NumberFormatter.EMPTY.format(playMoneyBalance, true);
        PAMApplicationHelper pamApplicationHelper = appContext.factoryClub().primitiveFactory().getPAMApplicationHelper();
        LoggerD.d("ACCOUNT BALANCE - "+userBalanceString);
        // The PAM helper is optional and gets the same formatted string when present.
        if(pamApplicationHelper!=null){
            pamApplicationHelper.updateBalance(userBalanceString);
        }
        final String balance = userBalanceString;

        // The view update is posted to the main thread, and container is checked there because it
        // may have been detached by the time the task runs.
        ThreadUtils.performOnMainThread(new Runnable() {
            @Override
            public void run() {
                if (container != null) {
                    container.setUserBalance(balance);
                }
            }
        });
    }


}

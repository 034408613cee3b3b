/*
 * Turns each static track call into a named event: the arguments are paired into an ordered
 * key-value map, logged at debug level and sent to trackers implementing IUserActionEvents. Login,
 * registration and deposit calls also go, after that event, to the typed ILoginLogoutEvents or
 * IMoneyFlowEvents method. The tracker list is looked up anew on every call, from the context
 * given to setup or, before setup, from the application controller. When neither has app state the
 * list is empty and calls do nothing. Page views are named events called page_view, with the page
 * name under the key page.
 */
package com.zenrino.trackers.impl;

import com.zenrino.app.AppConsts;
import com.zenrino.app.BaseApplicationController;
import com.zenrino.context.AppContext;
import com.zenrino.poker.vo.PokerGameMoneyType;
import com.zenrino.trackers.ITrackerPortal;
import com.zenrino.trackers.events.ILoginLogoutEvents;
import com.zenrino.trackers.events.IMoneyFlowEvents;
import com.zenrino.trackers.events.IUserActionEvents;
import com.zenrino.utils.LoggerD;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The app's single reporting point. Every static track call is handed to the registered trackers
 * (AppState.trackersList) that are enabled and implement the matching events interface: login
 * and registration to ILoginLogoutEvents, deposits to IMoneyFlowEvents, and every call as a named
 * event to IUserActionEvents. A failing tracker never breaks the caller.
 */
public class Tracker implements ITrackerPortal {

    private static final LoggerD.Log log = LoggerD.getLogger("Tracker");

    /**
     * Written by setup and read by track calls from any thread; volatile makes the latest setup
     * visible to them without locking.
     */
    private static volatile AppContext appContext;

    @Override
    public void setup(AppContext appContext) {
        Tracker.appContext = appContext;
    }

    // ------------------------------------------------------------------ dispatch

    private interface Call<T> {
        /**
         * One typed tracker call, run once per matching tracker by dispatch.
         */
        void run(T tracker);
    }

    /**
     * Resolves the tracker array on each call rather than caching it, so a list replaced in app
     * state is seen on the next event.
     */
    private static IAppUsageTracker[] trackers() {
        // Read once into a local, so the null check and the later use see the same context even if
        // setup runs meanwhile.
        AppContext context = appContext;
        if (context == null) {
            // Fallback for events fired before setup; the controller itself may also be null.
            BaseApplicationController controller = BaseApplicationController.instance();
            context = controller != null ? controller.appContext() : null;
        }
        if (context == null || context.appState() == null) {
            // An empty array lets the callers' loops run zero times instead of checking for null.
            return new IAppUsageTracker[0];
        }
        IAppUsageTracker[] list = context.appState().trackersList();
        return list != null ? list : new IAppUsageTracker[0];
    }

    /**
     * Runs the call on each tracker that is non-null, an instance of the given events interface
     * and enabled, in list order.
     */
    private static <T> void dispatch(Class<T> events, Call<T> call) {
        for (IAppUsageTracker tracker : trackers()) {
            // Filtering by interface comes first, so a tracker that lacks the interface is never
            // asked isEnabled.
            if (tracker == null || !events.isInstance(tracker)) {
                continue;
            }
            try {
                // isEnabled sits inside the try, so a tracker whose isEnabled throws is logged and
                // skipped like one whose call throws, and the loop goes on to the next tracker.
                if (!tracker.isEnabled()) {
                    continue;
                }
                call.run(events.cast(tracker));
            } catch (Throwable t) {
                if (LoggerD.isLoggableE()) log.e("tracker " + tracker.getClass().getSimpleName() + " failed", t);
            }
        }
    }

    /**
     * Reads keyValues as key, value, key, value. Example: ("step", 2, "x") gives {step=2}; the
     * unpaired last element is dropped.
     */
    private static void event(final String name, Object... keyValues) {
        final Map<String, Object> params = new LinkedHashMap<>();
        // The bound i + 1 < length stops before a lone trailing key, so an odd count never reads
        // past the array.
        for (int i = 0; i + 1 < keyValues.length; i += 2) {
            // Keys become strings, a null key becomes "null"; a repeated key keeps its first place
            // in the map but takes the later value.
            params.put(String.valueOf(keyValues[i]), keyValues[i + 1]);
        }
        // The debug line is built only when debug logging is on, so the string concatenation costs
        // nothing otherwise.
        if (LoggerD.isLoggableD()) log.d(name + " " + params);
        // The same params map instance is handed to each IUserActionEvents tracker in turn.
        dispatch(IUserActionEvents.class, new Call<IUserActionEvents>() {
            @Override
            public void run(IUserActionEvents tracker) {
                tracker.trackEvent(name, params);
            }
        });
    }

    /**
     * Prepends the page pair to the caller's pairs. Example: page("p", "source", "top_panel")
     * becomes event("page_view", "page", "p", "source", "top_panel"), that is {page=p,
     * source=top_panel}.
     */
    private static void page(String pageName, Object... keyValues) {
        // Two extra slots at the front for the page key and name; the caller's pairs are copied in
        // after them unchanged.
        Object[] all = new Object[keyValues.length + 2];
        all[0] = "page";
        all[1] = pageName;
        System.arraycopy(keyValues, 0, all, 2, keyValues.length);
        event("page_view", all);
    }

    /**
     * Value of the money_type parameter in lobby page views: true gives "real", false gives
     * "play".
     */
    private static String money(boolean isRealMoney) {
        return isRealMoney ? "real" : "play";
    }

    // ------------------------------------------------------------------ app

    public static void uninstall() {
        // Unlike dispatch, this goes to every non-null enabled tracker whatever events interfaces
        // it implements, and sends no named event.
        for (IAppUsageTracker tracker : trackers()) {
            if (tracker == null) {
                continue;
            }
            try {
                if (tracker.isEnabled()) {
                    tracker.uninstall();
                }
            } catch (Throwable t) {
                // A failing tracker is logged and the loop continues with the next one.
                if (LoggerD.isLoggableE()) log.e("uninstall failed", t);
            }
        }
    }

    public static void trackCountryCodeReceived() {
        event("country_code_received");
    }

    // ------------------------------------------------------------------ login, logout, registration

    public static void trackLoginWorkflow(final int step) {
        // The named event is sent before the typed call, so a tracker implementing both interfaces
        // hears the step twice, first as login_workflow.
        event("login_workflow", "step", step);
        dispatch(ILoginLogoutEvents.class, new Call<ILoginLogoutEvents>() {
            @Override
            public void run(ILoginLogoutEvents tracker) {
                tracker.trackLoginWorkflow(step);
            }
        });
    }

    public static void trackLoginFailed(final String username, final String message, final String loginType) {
        // The named event carries only the message and, under the key code, the login type; the
        // username goes only to the typed ILoginLogoutEvents call.
        event("login_failed", "message", message, "code", loginType);
        dispatch(ILoginLogoutEvents.class, new Call<ILoginLogoutEvents>() {
            @Override
            public void run(ILoginLogoutEvents tracker) {
                tracker.trackLoginFailed(username, message, loginType);
            }
        });
    }

    public static void trackLoginSuccess(final String userName, final String userId, final String accountTypeCode, final String loginTypeCode) {
        // In the named event, accountTypeCode is sent under the key currency and loginTypeCode
        // under country; userName and userId go only to the typed call.
        event("login_success", "currency", accountTypeCode, "country", loginTypeCode);
        dispatch(ILoginLogoutEvents.class, new Call<ILoginLogoutEvents>() {
            @Override
            public void run(ILoginLogoutEvents tracker) {
                tracker.trackLoginSuccess(userName, userId, accountTypeCode, loginTypeCode);
            }
        });
    }

    public static void trackTouchIdLoginSuccess() {
        event("touch_id_login_success");
        dispatch(ILoginLogoutEvents.class, new Call<ILoginLogoutEvents>() {
            @Override
            public void run(ILoginLogoutEvents tracker) {
                tracker.trackTouchIdLoginSuccess();
            }
        });
    }

    /**
     * Named event only; no typed interface receives it.
     */
    public static void trackLoggedIn(String accountId, String timestamp) {
        event("logged_in", "account", accountId, "time", timestamp);
    }

    public static void trackLoggedOut(String screenName, String timestamp) {
        // The screenName argument is sent under the key account.
        event("logged_out", "account", screenName, "time", timestamp);
    }

    public static void trackLogout() {
        // Typed call only; no named event is sent for logout.
        dispatch(ILoginLogoutEvents.class, new Call<ILoginLogoutEvents>() {
            @Override
            public void run(ILoginLogoutEvents tracker) {
                tracker.trackLogout();
            }
        });
    }

    public static void trackAccessRegistrationPage() {
        // Opening the registration page is reported both as a page view and as the registration
        // start of ILoginLogoutEvents.
        page(TrackingActivityName.TrackedRegistrationPage);
        dispatch(ILoginLogoutEvents.class, new Call<ILoginLogoutEvents>() {
            @Override
            public void run(ILoginLogoutEvents tracker) {
                tracker.trackRegistrationStart();
            }
        });
    }

    public static void trackRegistrationComplete(final String userId) {
        // The named event has no parameters; userId goes only to the typed call.
        event("registration_complete");
        dispatch(ILoginLogoutEvents.class, new Call<ILoginLogoutEvents>() {
            @Override
            public void run(ILoginLogoutEvents tracker) {
                tracker.trackRegistrationComplete(userId);
            }
        });
    }

    // ------------------------------------------------------------------ money

    public static void trackDeposit(final String amount, final String currency, final String transactionType, final boolean firstDeposit) {
        // The event name depends on firstDeposit: true sends deposit_first, false sends deposit,
        // with the same three parameters either way.
        event(firstDeposit ? "deposit_first" : "deposit", "amount", amount, "currency", currency, "type", transactionType);
        dispatch(IMoneyFlowEvents.class, new Call<IMoneyFlowEvents>() {
            @Override
            public void run(IMoneyFlowEvents tracker) {
                tracker.trackDeposit(amount, currency, transactionType, firstDeposit);
            }
        });
    }

    public static void trackBuyInSuccess(long amount, String currencyCode, Object moneyType) {
        // The amount stays a long in the map, while moneyType is turned into text, so a null one
        // arrives as "null".
        event("buy_in_success", "amount", amount, "currency", currencyCode, "money_type", String.valueOf(moneyType));
    }

    public static void trackPoolBuyInSuccess(Object gameEntry, long amount) {
        event("pool_buy_in_success", "entry", String.valueOf(gameEntry), "amount", amount);
    }

    public static void trackFailedToJoinPool(long poolId, String errorMessage) {
        // Named event only; the pool id is stored as a boxed Long.
        event("pool_join_failed", "pool_id", poolId, "message", errorMessage);
    }

    public static void trackLobbyMoneyTypeChanged(PokerGameMoneyType moneyType) {
        // Text form of the enum; a null money type arrives as "null".
        event("lobby_money_type_changed", "money_type", String.valueOf(moneyType));
    }

    // ------------------------------------------------------------------ pages

    public static void trackAccessMainMenu() {
        page(TrackingActivityName.TrackedMainMenuPage);
    }

    public static void trackAccessCashierPage(TrackingEventSource source) {
        String page;
        // Picks the cashier page name from where the action started: TOP_PANEL and NATIVE_MENU
        // each have their own page, and any other source, MAIN_MENU or null included, maps to the
        // main menu page.
        if (source == TrackingEventSource.TOP_PANEL) {
            page = TrackingActivityName.TrackedCashierPageTopPanel;
        } else if (source == TrackingEventSource.NATIVE_MENU) {
            page = TrackingActivityName.TrackedCashierPageNativeMenu;
        } else {
            page = TrackingActivityName.TrackedCashierPageMainMenu;
        }
        // The source parameter is always present; for a null source its value is null rather than
        // the key being left out.
        page(page, "source", source != null ? source.getValue() : null);
    }

    public static void trackAccessCasinoPage(TrackingEventSource source) {
        // A single page name for every source; the source is only told apart through the
        // parameter.
        page("casino_page", "source", source != null ? source.getValue() : null);
    }

    public static void trackAccessCashbackPage() {
        page(TrackingActivityName.TrackedCashbackPageMainMenu);
    }

    public static void trackAccessAccountPage() {
        page(TrackingActivityName.TrackedAccountPage);
    }

    public static void trackAccessMyTournaments() {
        page(TrackingActivityName.TrackedMyTournamentsPage);
    }

    public static void trackAccessHelpPage() {
        page(TrackingActivityName.TrackedHelpPage);
    }

    public static void trackAccessForgotPasswordPage() {
        page("forgot_password_page");
    }

    public static void trackAccessFranceBlacklist() {
        page("france_blacklist_page");
    }

    public static void trackAccessContactUs() {
        page(TrackingActivityName.TrackedContactPage);
    }

    public static void trackAccessTermsAndConditionsPage() {
        page(TrackingActivityName.TrackedTermsAndConditionsPage);
    }

    public static void trackAccessImprintPage() {
        page(TrackingActivityName.TrackedImprintPage);
    }

    public static void trackAccessResponsibleGamingPage() {
        page(TrackingActivityName.TrackedRGPage);
    }

    public static void trackAccessGameCarePage() {
        page("game_care_page");
    }

    public static void trackAccessGovernmentPage() {
        page("government_page");
    }

    public static void trackCrestPage() {
        page("crest_page");
    }

    public static void track18PlusPage() {
        page("regulation_18_plus_page");
    }

    public static void track21PlusPage() {
        page("regulation_21_plus_page");
    }

    public static void trackArjelPage() {
        page("arjel_page");
    }

    public static void trackAccessSngJpInfoPage() {
        page(TrackingActivityName.TrackedSNGJPInfoPage);
    }

    public static void trackAccessInGameMenuSettingsPage() {
        page("in_game_menu_settings_page");
    }

    // ------------------------------------------------------------------ lobbies

    public static void trackAccessCGLobby(boolean isRealMoney) {
        // Lobby page views all carry money_type as real or play from money(); the same pattern
        // follows for each lobby.
        page(TrackingActivityName.TrackedCashGameLobby, "money_type", money(isRealMoney));
    }

    public static void trackAccessFFLobby(boolean isRealMoney) {
        page(TrackingActivityName.TrackedFastForwardLobby, "money_type", money(isRealMoney));
    }

    public static void trackAccessTournamentLobby(boolean isRealMoney) {
        page(TrackingActivityName.TrackedMTTLobby, "money_type", money(isRealMoney));
    }

    public static void trackAccessTournamentLiveLobby(boolean isRealMoney) {
        page(TrackingActivityName.TrackedMTTLiveLobby, "money_type", money(isRealMoney));
    }

    public static void trackAccessSNGLobby(boolean isRealMoney) {
        page(TrackingActivityName.TrackedSNGLobby, "money_type", money(isRealMoney));
    }

    public static void trackAccessSNGJPLobby(boolean isRealMoney) {
        page(TrackingActivityName.TrackedSNGJPLobby, "money_type", money(isRealMoney));
    }

    public static void trackSelectRing(Object entry, int index) {
        // The lobby entry is sent as its text form and the position as a boxed int, so a null
        // entry arrives as "null".
        event("select_ring_table", "entry", String.valueOf(entry), "position", index);
    }

    public static void trackSelectPoolTable(Object entry, int index) {
        event("select_pool", "entry", String.valueOf(entry), "position", index);
    }

    public static void trackSelectMtctTournament(Object entry, int position) {
        event("select_tournament", "entry", String.valueOf(entry), "position", position);
    }

    public static void trackSelectSNG(Object entry, int position) {
        event("select_sng", "entry", String.valueOf(entry), "position", position);
    }

    public static void trackSelectSpins(Object entry, int position) {
        event("select_spins", "entry", String.valueOf(entry), "position", position);
    }

    public static void trackSngJpPlayNowClicked(Object entry) {
        event("spins_play_now", "entry", String.valueOf(entry));
    }

    public static void trackSngJpRegistered(Object entry) {
        event("spins_registered", "entry", String.valueOf(entry));
    }

    public static void trackSngJpUnRegistered(long instanceId) {
        // The instance id is sent as a number, not the entry text used by the other spins events.
        event("spins_unregistered", "instance_id", instanceId);
    }

    public static void trackSngJpReplayOkButtonPressed(Object lobbyEntry) {
        event("spins_replay_ok", "entry", String.valueOf(lobbyEntry));
    }

    public static void trackSngJpReplayCancelButtonPressed() {
        // No parameters; only the event name is sent.
        event("spins_replay_cancel");
    }

    // ------------------------------------------------------------------ table

    public static void trackSeatedAtTable(AppConsts.GameMode gameMode) {
        // Text form of the game mode; a null one arrives as "null".
        event("seated_at_table", "game_mode", String.valueOf(gameMode));
    }

    public static void trackBet(Object actionType, String currencyCode, long amount, Object moneyType) {
        // Four parameters in this order: action text, currency code, amount as a long and money
        // type text.
        event("bet", "action", String.valueOf(actionType), "currency", currencyCode, "amount", amount, "money_type", String.valueOf(moneyType));
    }

    public static void trackPreSelectionButtonsSelected(Object option) {
        event("pre_selection_button", "option", String.valueOf(option));
    }

    public static void trackTournamentFinished(Object category, long instanceId, int place) {
        // The category is sent as text, while instance id and place stay numbers.
        event("tournament_finished", "category", String.valueOf(category), "instance_id", instanceId, "place", place);
    }

    public static void trackOpenInGameMenu() {
        event("open_in_game_menu");
    }

    public static void trackOpenGameSettings() {
        event("open_game_settings");
    }

    public static void trackSetRaise(boolean enabled) {
        // The flag is kept as a Boolean value in the map, not turned into text.
        event("set_raise_bar", "enabled", enabled);
    }
}

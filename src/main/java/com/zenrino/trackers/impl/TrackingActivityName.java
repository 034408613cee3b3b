/*
 * String constants that name tracked screens, lobbies, tables and menu pages, grouped by blank
 * lines into entry and info pages, lobby and game views, and main-menu destinations. The class has
 * no behaviour; callers pass these values wherever a tracked activity name is expected. Because
 * each field is a static final String initialised with a literal, Java inlines the value into
 * every class that reads it, so changing a value takes effect in a caller only after that caller
 * is recompiled. All values in the class are distinct lowercase snake_case strings.
 */
package com.zenrino.trackers.impl;

@SuppressWarnings("all")
public class TrackingActivityName
{
    /**
     * Entry and information pages; the values end in _page, unlike the lobby group below.
     */
    public static final String TrackedWebPage = "web_page";
    public static final String TrackedRegistrationPage = "registration_page";
    public static final String TrackedLoginPage = "login_page";
    public static final String TrackedLoginWorkflowPage = "login_workflow_page";
    public static final String TrackedCashInfoPage = "cash_info_page";
    public static final String TrackedFFInfoPage = "ff_info_page";
    public static final String TrackedSNGJPInfoPage = "sngjp_info_page";

    /**
     * Lobby and tournament-detail views; values end in _lobby or name the tournament kind, and
     * some use short forms such as cg and ff.
     */
    public static final String TrackedSNGLobby = "sng_lobby";
    public static final String TrackedMTTLobby = "mtt_lobby";
    public static final String TrackedCashGameLobby = "cg_lobby";
    public static final String TrackedSNGJPLobby = "sngjp_lobby";
    public static final String TrackedFastForwardLobby = "ff_lobby";
    public static final String TrackedMTTLiveLobby = "mtt_live_lobby";
    public static final String TrackedTournamentDetailsSNG = "tournament_details_sng";
    public static final String TrackedTournamentDetailsMTT = "tournament_details_mtt";
    /**
     * The only value here without a _page or _lobby part.
     */
    public static final String TrackedGameTable = "table";

    /**
     * Main-menu destinations; every value in this group except invite_friends_page matches its
     * constant name without the Tracked prefix.
     */
    public static final String TrackedMainMenuPage = "main_menu_page";
    /**
     * Three cashier constants share the cashier_page prefix and differ only by the suffix naming
     * where the cashier was opened.
     */
    public static final String TrackedCashierPageTopPanel = "cashier_page_top_panel";
    public static final String TrackedCashierPageMainMenu = "cashier_page_main_menu";
    public static final String TrackedCashierPageNativeMenu = "cashier_page_native_menu";
    public static final String TrackedMyPokerPage = "my_poker_page";
    public static final String TrackedTransactionHistoryPage = "transaction_history_page";
    public static final String TrackedBonusesPage = "bonuses_page";
    public static final String TrackedCashbackPageMainMenu = "cashback_page_main_menu";
    public static final String TrackedOffersPage = "offers_page";
    public static final String TrackedAccountPage = "account_page";
    public static final String TrackedMyTournamentsPage = "my_tournaments_page";
    public static final String TrackedDocumentUploadPage = "document_upload_page";
    public static final String TrackedHowToPlayPage = "how_to_play_page";
    public static final String TrackedInfoPage = "info_page";
    public static final String TrackedPromotionsPage = "promotions_page";
    public static final String TrackedCompanyPage = "company_page";
    public static final String TrackedImprintPage = "imprint_page";
    public static final String TrackedTermsAndConditionsPage = "terms_and_conditions_page";
    public static final String TrackedGameRulesPage = "game_rules_page";
    public static final String TrackedHelpPage = "help_page";
    public static final String TrackedContactPage = "contact_page";
    /**
     * The value adds _page, which the constant name lacks.
     */
    public static final String TrackedInviteFriends = "invite_friends_page";
    /**
     * The value string is spelled out in full, unlike the constant name.
     */
    public static final String TrackedRGPage = "responsible_gaming_page";
    public static final String TrackedPreviewPage = "preview_page";
    public static final String TrackedMaintenancePage = "maintenance_page";
}

/*
 * Collects string keys grouped into nested classes by area: portal pages, drawer and sub-drawer
 * entries, legal and regulation links, actions and casino links. Most values carry a namespace
 * prefix such as portal:, rg:, casino: or static:, while several regulation keys have none. The
 * classes hold only constants and have no behaviour.
 */
package com.zenrino.config;

public class WhiteLabelUrlTemplateIds {

    public static class portal {

        public static final String cashMoreInfo = "portal:cash-more-info-url";
        public static final String ffMoreInfo = "portal:ff-more-info-url";
        public static final String homeGamesMoreInfo = "portal:homeclubgames-more-info-url";
        public static final String sngJpMoreInfo = "portal:sng-jp-more-info-url";
        /**
         * Not final, unlike its neighbours, so any code can reassign this key at runtime and every
         * later reader sees the new value.
         */
        public static String rofus = "portal:rofus";
        public static final String tutorial = "portal:tutorial-url";
        /**
         * Differs from deposite below, which lacks the -new suffix; the two are separate keys.
         */
        public static final String deposit = "portal:deposit-url-new";
        public static final String sweden_regulatory_game_limits = "portal:regulatory_game_limits";

        /* NJ PP URL*/
        public static final String MGM_POST_LOGIN_URL = "portal:postlogin-url";
        public static final String NJ_POST_LOGIN_PENDING_ACTIONS_URL = "portal:pending-actions-url";
        public static final String cashback = "portal:cashback-url";
        public static final String raf = "portal:raf-url";
        public static final String crystal_bet_login = "portal:cblogin";

        /* Generic portal urls*/
        public static final String account = "portal:user-account-url";
        public static final String registraion = "portal:user-registration-url";
        public static final String loginWorkflow = "portal:login-workflow-url";
        public static final String cashier = "portal:cashier-url-new";
        public static final String deposite = "portal:deposit-url";
        public static final String forgotPassword = "portal:forgot-password-url";
        public static final String help = "portal:help-url";
        public static final String inviteFriends = "portal:invitefriends-url";
        public static final String postlogin = "portal:postlogin-url";
        public static final String myBalance = "portal:myBalance";
        public static final String identification = "portal:identification";
        /**
         * Same value as documentUpload in UrlTemplateIds.portal.
         */
        public static final String documentUpload ="portal:document-upload-url";
        public static final String casinoUrl = "casino:side-game-url";
    }

    /**
     * Drawer keys: bank_login_url and panic sit under portal: with sweden-prefixed names, and the
     * nested classes split static and poker entries.
     */
    public static class drawer {

        public static final String bank_login_url = "portal:sweden_bank_login_id";
        public static final String panic = "portal:sweden_panic_url";

        /*Sub Drawer Options*/
        public static final String bonuses = "portal:drawer-bonuses-url";
        public static final String myPoker = "portal:drawer-my-poker-url";
        public static final String offers = "portal:drawer-offers-url";
        public static final String transactionHistory = "portal:drawer-transaction-history-url";
        public static final String promotions = "portal:drawer-promotions-url";


        /**
         * Uses the static: prefix rather than portal:.
         */
        public static class StaticUrls{
            public static final String casinoRules = "static:casino_rules";
            public static final String leaderboards = "static:leaderboards";
        }

        public static class poker {
            public static final String missions = "portal:missions";
            public static final String handHistory = "portal:hand_history";
            public static final String myTickets = "portal:myTickets";
        }
    }

    /**
     * Legal-page links plus a sports entry that uses the sports: prefix.
     */
    public static class m2drawer {

        public static final String company = "portal:company-url";
        public static final String tac = "portal:tac-url";
        public static final String contact = "portal:contact-url";
        public static final String imprint = "portal:imprint-url";
        public static final String sports = "sports:drawer-url";

    }

    public static class m2regulations {
        public static final String reg18plus = "rg:regulation-18plus-url";
        public static final String reg21plus = "rg:regulation-21plus-url";
        /**
         * Has no namespace prefix, unlike the two rg: keys above.
         */
        public static final String stopSpillet = "stop-spillet-url";

    }

    /**
     * Declares no members.
     */
    public static class sports {

    }

    /**
     * RGE_LINK and dge_link carry no prefix, while responsibleGaming uses rg:.
     */
    public static class regulations {
        public static final String RGE_LINK = "rge-url";
        public static final String dge_link = "dge-url";
        public static final String responsibleGaming = "rg:responsible-gaming-url";
    }

    public static class frRegulations {
        public static final String regArjel = "arjel-url-key";
    }

    public static class BwinGrRegulations {
        public static final String kethea_link = "kethea-url-key";
    }

    /**
     * loginContactUs is the only key in these classes with the app: prefix.
     */
    public static class action {
        public static final String portalLogout = "portal:logout-url";
        public static final String loginContactUs = "app:blocked-contact-us-url";
    }

    /**
     * Keys under casino:, the same prefix that casinoUrl in portal uses.
     */
    public static class casino {
        public static final String casinoLobby = "casino:lobby-url";
        public static final String casinoExternal = "casino:external-url";
    }
}

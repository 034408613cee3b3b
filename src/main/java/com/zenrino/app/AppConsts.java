/*
 * Groups app-wide constants: the lobby game modes, the reasons a backend session can end, and the
 * string keys for client-config settings.
 */
package com.zenrino.app;

public final class AppConsts {

    private AppConsts() {
    }

    public enum GameMode {

        CASH_GAME,
        FF,
        TOURNAMENTS,
        TOURNAMENTS_LIVE,
        SIT_AND_GO,
        SNG_JP,
        MY_TOURNAMENTS,
        HOME_GAMES ,
    }

    /**
     * performDisconnect sorts these values two ways. LOGOUT and USER_SWITCH log the backend out,
     * and every other value shuts it down. Only LOGOUT also records tracking and clears the saved
     * tokens.
     */
    public enum DisconnectReason {
        CONNECTION_LOST,
        LOGOUT,
        USER_KICKED,
        HANDSHAKE_FAILED,
        USER_SWITCH,
    }

    public static class ClientConfig {

        public static final String RG_RANDOM_SEATING_ON_CHANNELS = "FE_RG_RANDOM_SEATING_ON_CHANNELS";
        public static final String REDUCE_FUNDS_ALLOWED_CHANNELS = "REDUCE_FUNDS_ALLOWED_CHANNELS";
        public static final String ENABLE_WIN_PERCENTAGE_ON_AVATAR = "ENABLE_WIN_PERCENTAGE_ON_AVATAR";
        public static final String ENABLE_HHFILE_PLAYERMASKING = "ENABLE_HHFILE_PLAYERMASKING";
        public static final String ENABLED_PROTECTED_TABLES_MAXCAP = "ENABLED_PROTECTED_TABLES_MAXCAP";
        public static final String ANONYMIZE_SNG_TRNYLOBBY = "ANONYMIZE_SNG_TRNYLOBBY";

    }


}

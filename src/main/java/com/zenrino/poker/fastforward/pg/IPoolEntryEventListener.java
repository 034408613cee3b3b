package com.zenrino.poker.fastforward.pg;

/**
 * Events of one pool entry, as the pool's dispatcher hands them on.
 */
public interface IPoolEntryEventListener {

    /**
     * Why the server sat the entry out. The codes are the server's.
     */
    enum SitOutReason {
        USER_REQUEST(0), INSUFFICIENT_BALANCE(1), TIMED_OUT(2), NJ_GEOLOCATION_INVALID(3), NJ_SESSION_EXPIRED(4);

        private final int code;

        SitOutReason(int code) {
            this.code = code;
        }

        /**
         * The reason of a server code; null for none or an unknown one.
         */
        public static SitOutReason fromCode(int code) {
            for (SitOutReason r : values()) {
                if (r.code == code) {
                    return r;
                }
            }
            return null;
        }
    }

    /**
     * Outcome of a pool rebuy; 0 is success.
     */
    enum RebuyStatus {
        SUCCESS, FAILED;

        public static RebuyStatus fromCode(int code) {
            return code == 0 ? SUCCESS : FAILED;
        }
    }

    void onGameStarted(int tableId);

    void onGameFinished(int tableId);

    void onGameClosed(int tableId);

    void onWaitNotification();

    void onPoolSitOut(SitOutReason sitOutReason);

    void onPoolBalanceUpdate(long newBalance, long newPayIn, long nextRebuyAmount);

    void onPoolRebuyResponse(RebuyStatus status, String message, long balance);

    void onPoolKickOut(String kickMessage);

    void onItaliaAuthorizationCodes(String authCode1, String authCode2);
}

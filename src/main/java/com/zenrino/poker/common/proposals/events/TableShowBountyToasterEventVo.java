package com.zenrino.poker.common.proposals.events;

/**
 * A toaster to show on the table: a ready message with how long to show it (seconds), or a bounty
 * won by a player (name and amount in cents) that the toaster state turns into a message.
 */
public class TableShowBountyToasterEventVo {

    public static final long DEFAULT_DURATION_SEC = 5;

    public final String message;
    public final long durationSec;
    public final String playerUserName;
    public final int amount;

    public TableShowBountyToasterEventVo(String message, long durationSec) {
        this.message = message;
        this.durationSec = durationSec;
        this.playerUserName = null;
        this.amount = 0;
    }

    public TableShowBountyToasterEventVo(String playerUserName, int amount) {
        this.message = null;
        this.durationSec = DEFAULT_DURATION_SEC;
        this.playerUserName = playerUserName;
        this.amount = amount;
    }

    public boolean isBounty() {
        return message == null;
    }
}

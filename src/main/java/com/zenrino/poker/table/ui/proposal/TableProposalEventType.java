/*
 * Names the table events that proposal states can hear, and gives each event its own bit. A state
 * puts the events it wants into one long mask, and the proposal center tests that mask against
 * each event's bit.
 */
package com.zenrino.poker.table.ui.proposal;

/**
 * Table events the proposal center passes on to the proposal states whose mask names them.
 */
public enum TableProposalEventType {
    RESET_ALL_DATA,
    TABLE_IS_AVAILABLE,
    AVAILABLE_SEATS_CHANGED,
    PLAYER_STATUS_CHANGED,
    PLAYER_DID_ACT,
    PLAYER_LATE_TO_ACT,
    PLAYER_ACTIVE_BY_RECEIVING_TURN_OPTIONS,
    TABLE_START_HAND,
    TABLE_END_HAND,
    TABLE_END_ROUND,
    TABLE_EXTRA_DATA_UPDATE,
    TOURNAMENT_LEVEL_CHANGED,
    UPDATE_AUTO_CHECK_MODE,
    INFO_LEAVE_TABLE,
    INFO_SHOW_SIT_IN_OUT_BUTTON,
    INFO_SIT_IN_OUT_BUTTON_PRESSED,
    INFO_SHOW_BUY_IN_BUTTON,
    INFO_SHOW_REDUCE_FUNDS,
    CHAT_NOTIFICATION,
    SHOW_TOASTER_ON_TABLE,
    DM_DATA_CHANGED;

    public long bit() {
        // The bit is two to the power of the ordinal. For example, PLAYER_DID_ACT has ordinal 4
        // and gets 16. Reordering the constants changes every mask built from them.
        return 1L << ordinal();
    }

    public static long mask(TableProposalEventType... types) {
        // Called with no types, this returns 0, a mask that matches no event. Repeating a type
        // adds nothing.
        long mask = 0;
        for (TableProposalEventType type : types) {
            mask |= type.bit();
        }
        return mask;
    }
}

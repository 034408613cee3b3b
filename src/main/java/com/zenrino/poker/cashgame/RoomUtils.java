package com.zenrino.poker.cashgame;

import com.zenrino.resources.RR_basepokerapp;
import com.zenrino.resources.ResourcesManager;

/**
 * Texts for the restricted rooms (club tables) of the cash lobby.
 */
public class RoomUtils {

    private static final RoomUtils INSTANCE = new RoomUtils();

    private RoomUtils() {
    }

    public static RoomUtils getInstance() {
        return INSTANCE;
    }

    /**
     * The text shown when a seat in the given restricted room was refused: the room is open to
     * invited players only.
     */
    public String getFormattedString(int roomId) {
        return ResourcesManager.getString(RR_basepokerapp.string.party_poker_gs_restricted_room_error_msg_102);
    }
}

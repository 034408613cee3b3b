package com.zenrino.poker.vo;

/**
 * Club (themed room) a cash table belongs to. getVal() is the room code, used by the lobby as a
 * view type; CLUB_GAMES_NONE is a table of no club.
 */
public enum ClubGames {
    CLUB_GAMES_NONE(0), CLUB_GAMES_TICKET_ROOM(1), CLUB_GAMES_RESTRICTED_ROOM(2), CLUB_GAMES_DTD(3),
    CLUB_GAMES_PLAY_GROUND(4), CLUB_GAMES_JUBLIEE(5), CLUB_GAMES_KINGS(6);

    private final int val;

    ClubGames(int val) {
        this.val = val;
    }

    public int getVal() {
        return val;
    }
}

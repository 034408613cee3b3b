/*
 * Builds an info dialog title by appending a short limit-and-game code to a caller's title. For
 * example, NO_LIMIT with TEXAS_HOLDEM gives "NL" plus "H", so the title "Info" becomes "Info NLH".
 * The limit and game codes are looked up separately and joined, and short deck drops the limit
 * part.
 */
package com.zenrino.utils;

import com.zenrino.poker.pg.data.PGPokerData;
import com.zenrino.poker.vo.PokerBettingLimitType;
import com.zenrino.poker.vo.PokerGameType;

public class LobbyUtils {
    public static String getInfoDialogTitle(PokerGameType type, PokerBettingLimitType limitType, String title){
        return String.format("%s %s",title, getGameTypeText(type, limitType));
    }

    private static String getGameTypeText(PokerGameType gameType, PokerBettingLimitType limitsType) {
        // Short deck takes no limit code, so whatever limit the caller passed is discarded here.
        if (gameType == PokerGameType.SHORT_DECK) limitsType = null;
        String limit = getLimitType(limitsType);

        // When the limit code is empty, the result starts with a space instead. Together with the
        // space in the format string, a short-deck title reads: title, two spaces, game text.
        String res = limit != null && limit.length() > 0 ? limit : " ";

        String game = gameType(gameType);
        if (game != null && game.length() > 0)
            res = res.concat(game);
        return res;
    }

    /**
     * A null or unmatched limit returns "", which getGameTypeText treats as no limit code.
     */
    private static String getLimitType(PokerBettingLimitType limitType) {
        String result = "";
        if (limitType == PokerBettingLimitType.FIXED_LIMIT) {
            result = "FL";
        } else if (limitType == PokerBettingLimitType.NO_LIMIT) {
            result = "NL";
        } else if (limitType == PokerBettingLimitType.POT_LIMIT) {
            result = "PL";
        }
        return result;
    }

    private static String gameType(PokerGameType gameType) {
        String game = "";

        if (gameType == PokerGameType.SHORT_DECK) {
            // Unlike the fixed letter codes below, short-deck text comes from PGPokerData applied
            // to the simplified game type.
            game = PGPokerData.valueToString(gameType.simplify());
        } else if (gameType == PokerGameType.TEXAS_HOLDEM || gameType == PokerGameType.EASY_HOLDEM || gameType == PokerGameType.DOUBLE_HOLDEM) {
            game = "H";
        }  else if (gameType == PokerGameType.OMAHA_HI ||gameType == PokerGameType.OMAHA_HI_LOW) {
            game = "O";
        } else if (gameType == PokerGameType.STUD || gameType == PokerGameType.STUD_HI_LOW) {
            game = "7H";
        }
        return game;
    }
}

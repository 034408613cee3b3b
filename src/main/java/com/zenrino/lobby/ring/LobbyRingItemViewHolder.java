/*
 * Fills one cash table row from a ring table entry: name, limit and game, blinds, seated over
 * seats, and buy-in. The helpers gameText and formatterFor are package-visible statics, so other
 * holders in the package can build the same game text and pick a formatter the same way.
 */
package com.zenrino.lobby.ring;

import android.view.View;

import com.zenrino.context.state.data.NumberFormatterMap;
import com.zenrino.lobby.common.TextLobbyItemViewHolder;
import com.zenrino.lobby.ring.vo.PGRingLobbyTableEntry;
import com.zenrino.poker.pg.data.PGPokerData;
import com.zenrino.poker.vo.PokerBettingLimitType;
import com.zenrino.poker.vo.PokerGameMoneyType;
import com.zenrino.utils.NumberFormatter;

/**
 * A cash table row: name, game and limit, blinds, seated/seats and buy-in.
 */
public class LobbyRingItemViewHolder extends TextLobbyItemViewHolder<PGRingLobbyTableEntry> {

    public LobbyRingItemViewHolder(View itemView, Listener<PGRingLobbyTableEntry> listener) {
        super(itemView, listener);
    }

    @Override
    protected void bindData(PGRingLobbyTableEntry entry, NumberFormatterMap numberFormatterMap) {
        NumberFormatter formatter = formatterFor(entry, numberFormatterMap);
        setText(nameText, entry.getTableName());
        setText(gameText, gameText(entry));
        setText(stakesText, formatter == null ? "" : entry.makeBlindsValueText(formatter));
        // For example, 3 players at a 6-seat table gives "3/6".
        setText(playersText, entry.getPlayerCount() + "/" + entry.getTableSeatCount());
        // Fixed-limit tables show their minimum buy-in. Every other limit type shows the maximum.
        long buyIn = entry.getLimitType() == PokerBettingLimitType.FIXED_LIMIT ? entry.getMinBuyIn() : entry.getMaxBuyIn();
        setText(buyInText, formatter == null ? String.valueOf(buyIn) : formatter.format(buyIn));
    }

    static String gameText(PGRingLobbyTableEntry entry) {
        String limit = PGPokerData.valueToString(entry.getLimitType());
        String game = PGPokerData.valueToString(entry.getPokerGameType());
        // Either part may be null and is then left out. For example, with no game value the result
        // is the limit text followed by a space.
        return (limit == null ? "" : limit + " ") + (game == null ? "" : game);
    }

    static NumberFormatter formatterFor(PGRingLobbyTableEntry entry, NumberFormatterMap numberFormatterMap) {
        // With no map there is no formatter, and callers then leave the stakes blank and print
        // amounts as plain numbers.
        if (numberFormatterMap == null) {
            return null;
        }
        return numberFormatterMap.formatterForEntry(entry.getGameCurrencyCode(), entry.getMoneyType() == PokerGameMoneyType.PLAY);
    }
}

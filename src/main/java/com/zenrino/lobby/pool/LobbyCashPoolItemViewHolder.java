/*
 * Fills one text row of the cash lobby from a ring table entry that stands for a fast-forward
 * pool. It shows the pool name, the limit and game, the blinds, the pool's player total and the
 * maximum buy-in. With no formatter map the blinds stay blank and the buy-in is printed as a raw
 * number.
 */
package com.zenrino.lobby.pool;

import android.view.View;

import com.zenrino.context.state.data.NumberFormatterMap;
import com.zenrino.lobby.common.TextLobbyItemViewHolder;
import com.zenrino.lobby.ring.vo.PGRingLobbyTableEntry;
import com.zenrino.poker.pg.data.PGPokerData;
import com.zenrino.poker.vo.PokerGameMoneyType;
import com.zenrino.utils.NumberFormatter;

/**
 * A fast-forward row of the cash lobby: pool name, game, blinds, players in the pool, buy-in.
 */
public class LobbyCashPoolItemViewHolder extends TextLobbyItemViewHolder<PGRingLobbyTableEntry> {

    public LobbyCashPoolItemViewHolder(View itemView, Listener<PGRingLobbyTableEntry> listener) {
        super(itemView, listener);
    }

    @Override
    protected void bindData(PGRingLobbyTableEntry entry, NumberFormatterMap numberFormatterMap) {
        // The formatter is picked by the entry's currency code and by whether it is play money. A
        // null map gives a null formatter, and the lines below read that as "no formatting".
        NumberFormatter formatter = numberFormatterMap == null ? null
                : numberFormatterMap.formatterForEntry(entry.getGameCurrencyCode(), entry.getMoneyType() == PokerGameMoneyType.PLAY);
        setText(nameText, entry.getTableName());
        String limit = PGPokerData.valueToString(entry.getLimitType());
        String game = PGPokerData.valueToString(entry.getPokerGameType());
        // A null half is dropped. When only the limit is known, the text keeps its trailing space.
        setText(gameText, (limit == null ? "" : limit + " ") + (game == null ? "" : game));
        setText(stakesText, formatter == null ? "" : entry.makeBlindsValueText(formatter));
        // This uses the total player count, not the seated count. For entries built by
        // PortFFLobbyAdapter.asCashEntry, the total is the pool's participant count.
        setText(playersText, String.valueOf(entry.getTotalPlayerCount()));
        setText(buyInText, formatter == null ? String.valueOf(entry.getMaxBuyIn()) : formatter.format(entry.getMaxBuyIn()));
    }
}

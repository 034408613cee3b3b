/*
 * Listens on a table's handler list for two server messages and passes them to its callback. A
 * TourneyRanked becomes a replay offer built as a cash buy-in with the win amount, and is sent on
 * with the player's rank and a null ticket type. A PlayersBountyWonInfo is split into one bounty
 * callback per map entry.
 */
package com.zenrino.poker.sngjp.pg;

import com.zenrino.context.AppContext;
import com.zenrino.lobby.vo.MtctBuyInType;
import com.zenrino.pgbackend.impl.BaseMessageHandlerList;
import com.zenrino.pgbackend.impl.BaseMessagesHandler;
import com.zenrino.pgbackend.impl.MessageHandlerTag;
import com.zenrino.poker.sngjp.pg.vo.SngJpReplayProposalVo;
import com.zenrino.utils.CurrencyConverter;
import com.zenrino.utils.NumberFormatter;

import java.util.Map;

import messages.PlayersBountyWonInfo;
import messages.TourneyRanked;

/**
 * Hears how the player finished a spins game (rank and win, with the offer to play the same
 * spins again) and the bounties won at the table.
 */
public class PGSngJpListenerForRank extends BaseMessagesHandler {

    public interface Callback {
        void onPlayerBountyMessage(PGSngJpListenerForRank source, String playerUserName, int amount);

        void onPlayerFinishedWithReplayProposal(PGSngJpListenerForRank source, String ticketType, int placing,
                                                SngJpReplayProposalVo vo);
    }

    private final AppContext appContext;
    private final NumberFormatter formatter;
    private final Callback callback;

    public PGSngJpListenerForRank(AppContext appContext, NumberFormatter formatter, BaseMessageHandlerList handlerList,
                                  Callback callback) {
        super(handlerList);
        this.appContext = appContext;
        this.formatter = formatter;
        this.callback = callback;
    }

    @MessageHandlerTag
    private void onTourneyRanked(TourneyRanked ranked) {
        // A new converter is made from the formatter for each ranking message. The offer always
        // uses the CASH buy-in type.
        CurrencyConverter converter = new CurrencyConverter(formatter);
        SngJpReplayProposalVo vo = new SngJpReplayProposalVo(MtctBuyInType.CASH, converter, false, ranked.getWinAmount());
        callback.onPlayerFinishedWithReplayProposal(this, null, ranked.getRank(), vo);
    }

    @MessageHandlerTag
    private void onBountyWon(PlayersBountyWonInfo info) {
        Map<?, ?> won = info.getBoountyAmountWon();
        if (won == null) {
            return;
        }
        // Entries with a null key, or with a value that is not a Number, are skipped. The key's
        // string form is passed as the user name, and the amount is narrowed to int through
        // intValue.
        for (Map.Entry<?, ?> e : won.entrySet()) {
            if (e.getKey() != null && e.getValue() instanceof Number) {
                callback.onPlayerBountyMessage(this, String.valueOf(e.getKey()), ((Number) e.getValue()).intValue());
            }
        }
    }
}

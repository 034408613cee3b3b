package com.zenrino.poker.sngjp.pg.vo;

import com.zenrino.lobby.vo.MtctBuyInType;
import com.zenrino.utils.CurrencyConverter;

/**
 * Offer to play the same spins again after finishing: how it can be paid, whether a ticket is
 * there, and what the finished game won.
 */
public class SngJpReplayProposalVo {
    public final MtctBuyInType buyInType;
    public final CurrencyConverter currencyConverter;
    public final boolean hasTicket;
    public final long winAmount;

    public SngJpReplayProposalVo(MtctBuyInType buyInType, CurrencyConverter currencyConverter, boolean hasTicket, long winAmount) {
        this.buyInType = buyInType;
        this.currencyConverter = currencyConverter;
        this.hasTicket = hasTicket;
        this.winAmount = winAmount;
    }
}

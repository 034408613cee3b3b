package com.zenrino.poker.pg.session.vo;

import com.zenrino.lobby.vo.MtctBuyInType;
import com.zenrino.poker.vo.PokerGameMoneyType;

/**
 * What the server offers for a tournament or spins registration: the buy-in and fee in the game
 * currency, how it may be paid, the user's balance and whether a ticket or password is involved.
 */
public class MtctRegisterProposalVo {
    public final int tournamentId;
    public final String entryName;
    public final PokerGameMoneyType moneyType;
    public final String currencyCode;
    public final MtctBuyInType buyInType;
    public final long buyIn;
    public final long fee;
    public final long userBalance;
    public final boolean hasTicket;
    public final boolean isPasswordProtected;

    public MtctRegisterProposalVo(int tournamentId, String entryName, PokerGameMoneyType moneyType, String currencyCode,
                                  MtctBuyInType buyInType, long buyIn, long fee, long userBalance, boolean hasTicket,
                                  boolean isPasswordProtected) {
        this.tournamentId = tournamentId;
        this.entryName = entryName;
        this.moneyType = moneyType;
        this.currencyCode = currencyCode;
        this.buyInType = buyInType;
        this.buyIn = buyIn;
        this.fee = fee;
        this.userBalance = userBalance;
        this.hasTicket = hasTicket;
        this.isPasswordProtected = isPasswordProtected;
    }

    /**
     * Buy-in plus fee.
     */
    public long getTotalBuyIn() {
        return buyIn + fee;
    }
}

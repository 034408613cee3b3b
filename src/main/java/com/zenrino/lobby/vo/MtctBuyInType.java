package com.zenrino.lobby.vo;

/** How a tournament is paid for. */
public enum MtctBuyInType {
    CASH,
    TICKET,
    CASH_OR_TICKET,
    POINTS,
    TICKET_ONLY
}

package com.zenrino.pgbackend.data;

import com.zenrino.poker.table.vo.PokerLong;

/**
 * Values shared by the table error flows: the stack of the last seated player and how many times
 * the table rules dialogue was shown.
 */
public class ErrorFlowConstants {

    public static PokerLong STACK_BALANCE;

    public static int DIALOGUE_VIEW_RULES_COUNT = 0;

    private ErrorFlowConstants() {
    }
}

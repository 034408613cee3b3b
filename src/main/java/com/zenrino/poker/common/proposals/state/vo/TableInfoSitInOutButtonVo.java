package com.zenrino.poker.common.proposals.state.vo;

/**
 * Which of the sit-in / sit-out buttons the table info menu shows: sit out while the player
 * plays, sit in while sitting out.
 */
public class TableInfoSitInOutButtonVo {

    public final boolean isSitOut;

    public TableInfoSitInOutButtonVo(boolean isSitOut) {
        this.isSitOut = isSitOut;
    }

    /** The player pressed sit in (false) or sit out (true) in the menu. */
    public static class Response {
        public final boolean isSitOut;

        public Response(boolean isSitOut) {
            this.isSitOut = isSitOut;
        }
    }
}

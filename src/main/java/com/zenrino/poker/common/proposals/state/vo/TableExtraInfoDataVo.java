package com.zenrino.poker.common.proposals.state.vo;

/**
 * Extra data a table receives beside the game (shown in the table info menu). Italian tables get
 * the two authorization codes of the session.
 */
public class TableExtraInfoDataVo {

    public ItaliaVo italiaVo;

    public TableExtraInfoDataVo() {
    }

    public TableExtraInfoDataVo(TableExtraInfoDataVo other) {
        if (other != null) {
            this.italiaVo = other.italiaVo;
        }
    }

    public static class ItaliaVo {
        public final String authCode1;
        public final String authCode2;

        public ItaliaVo(String authCode1, String authCode2) {
            this.authCode1 = authCode1;
            this.authCode2 = authCode2;
        }
    }
}

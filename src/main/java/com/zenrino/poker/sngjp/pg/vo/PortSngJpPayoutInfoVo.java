package com.zenrino.poker.sngjp.pg.vo;

import java.util.List;

/**
 * Spins prize data ready for the portrait table: the total prize and each paid place, already
 * formatted.
 */
public class PortSngJpPayoutInfoVo {
    public final int sngJpID;
    public final String totalPrize;
    public final List<String> prizesInfo;

    public PortSngJpPayoutInfoVo(int sngJpID, String totalPrize, List<String> prizesInfo) {
        this.sngJpID = sngJpID;
        this.totalPrize = totalPrize;
        this.prizesInfo = prizesInfo;
    }
}

package com.zenrino.poker.sngjp.pg.vo;

import java.util.ArrayList;
import java.util.List;

/**
 * Payout of a spins instance as the server drew it: the multiplier, the total prize and the prize
 * of each place (cents), an optional bounty and an optional table background.
 */
public class SngJpBountyPayoutInfoVo {

    /**
     * The player whose elimination pays a bounty, and its amount.
     */
    public static class BountyInfo {
        public final String bountyPlayerScrName;
        public final long bountyAmount;

        public BountyInfo(String bountyPlayerScrName, long bountyAmount) {
            this.bountyPlayerScrName = bountyPlayerScrName;
            this.bountyAmount = bountyAmount;
        }
    }

    public final int sngJpID;
    public final int multiplier;
    public final long totalPrize;
    public final List<Long> prizes;
    public final BountyInfo bountyInfo;
    public final String tableBackgroundImage;

    public SngJpBountyPayoutInfoVo(int sngJpID, int multiplier, long totalPrize, List<Long> prizes, BountyInfo bountyInfo,
                                   String tableBackgroundImage) {
        this.sngJpID = sngJpID;
        this.multiplier = multiplier;
        this.totalPrize = totalPrize;
        this.prizes = prizes != null ? prizes : new ArrayList<Long>();
        this.bountyInfo = bountyInfo;
        this.tableBackgroundImage = tableBackgroundImage;
    }
}

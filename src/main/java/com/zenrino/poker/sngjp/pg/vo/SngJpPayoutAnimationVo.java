package com.zenrino.poker.sngjp.pg.vo;

/**
 * The multiplier draw shown before a spins game: the multipliers the wheel shows and the index of
 * the one drawn.
 */
public class SngJpPayoutAnimationVo {
    public final Integer[] payoutOptions;
    public final int selectedIndex;
    public final long animationTime;

    public SngJpPayoutAnimationVo(Integer[] payoutOptions, int selectedIndex, long animationTime) {
        this.payoutOptions = payoutOptions;
        this.selectedIndex = selectedIndex;
        this.animationTime = animationTime;
    }
}

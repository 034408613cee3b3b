package com.zenrino.poker.mtct.manager;

/**
 * A finished heads-up sit & go offers a rematch: registering for the same heads-up again.
 */
class MtctGameSngRankWithHuRematchState extends MtctGameSngRankWithReplayState {

    MtctGameSngRankWithHuRematchState(MtctBaseGameTableEntry entry, int rank, long winAmount) {
        super(entry, rank, winAmount);
    }
}

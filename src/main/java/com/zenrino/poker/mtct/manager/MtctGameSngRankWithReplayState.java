package com.zenrino.poker.mtct.manager;

public class MtctGameSngRankWithReplayState {
}

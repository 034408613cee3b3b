package com.zenrino.poker.pg.session;

public class PGGhostTournamentRankComponent {
}

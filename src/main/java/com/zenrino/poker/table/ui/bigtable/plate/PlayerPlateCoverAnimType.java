package com.zenrino.poker.table.ui.bigtable.plate;

/**
 * Animations played over a player plate.
 */
public enum PlayerPlateCoverAnimType {
    ANIM_BOUNTY_WIN,
    ANIM_BOUNTY_BUSTED
}

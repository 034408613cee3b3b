/*
 * Two presentation modes for a table screen, each with a fixed flag saying whether progressive
 * bounty mode is on; only PROGRESSIVE_BOUNTY turns it on.
 */
package com.zenrino.poker.table.vo;

/**
 * How a table screen presents the game.
 */
public enum TableContainerConfig {
    GENERIC(false), PROGRESSIVE_BOUNTY(true);

    private final boolean progressiveBountyMode;

    TableContainerConfig(boolean progressiveBountyMode) {
        this.progressiveBountyMode = progressiveBountyMode;
    }

    public boolean isProgressiveBountyMode() {
        return progressiveBountyMode;
    }
}

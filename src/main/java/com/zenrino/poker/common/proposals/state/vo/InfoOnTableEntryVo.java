/*
 * Carries the read-only details shown when entering a table: the current and next blind level in
 * LevelVo, sit-and-go jackpot prize data in SngJpVo, and display strings, a final-table flag and
 * the table spec in the outer object. Each of the three types is filled only through its
 * constructor and has getters but no setters, so changing a value means building a new instance.
 * The outer constructor takes the two nested objects ready-made, and nothing here checks them or
 * the strings for null.
 */
package com.zenrino.poker.common.proposals.state.vo;

import com.zenrino.poker.table.vo.BaseTableSpec;

public class InfoOnTableEntryVo {
    /**
     * Blind amounts for the current level plus the values that take effect at the next one; every
     * field is final, so an instance never changes after construction.
     */
    public static class LevelVo {
        private final int currentLevel;
        private final long lowStake;
        private final long highStake;
        private final long ante;
        private final long nextLevelLowStake;
        private final long nextLevelHighStake;
        private final long nextLevelAnte;
        private final long nextLevelValue;
        private final int blindLevelType;

        public LevelVo(int currentLevel, long lowStake, long highStake, long ante, long nextLevelLowStake,
                long nextLevelHighStake, long nextLevelAnte, long nextLevelValue, int blindLevelType) {
            this.currentLevel = currentLevel;
            this.lowStake = lowStake;
            this.highStake = highStake;
            this.ante = ante;
            this.nextLevelLowStake = nextLevelLowStake;
            this.nextLevelHighStake = nextLevelHighStake;
            this.nextLevelAnte = nextLevelAnte;
            this.nextLevelValue = nextLevelValue;
            this.blindLevelType = blindLevelType;
        }

        public int getCurrentLevel() {
            return currentLevel;
        }

        public long getLowStake() {
            return lowStake;
        }

        public long getHighStake() {
            return highStake;
        }

        public long getAnte() {
            return ante;
        }

        public long getNextLevelLowStake() {
            return nextLevelLowStake;
        }

        public long getNextLevelHighStake() {
            return nextLevelHighStake;
        }

        public long getNextLevelAnte() {
            return nextLevelAnte;
        }

        public long getNextLevelValue() {
            return nextLevelValue;
        }

        /**
         * Returns the int field widened to long, so callers receive a long even though the
         * constructor accepts an int.
         */
        public long getBlindLevelType() {
            return blindLevelType;
        }
    }

    /**
     * Prize and bounty are held as strings rather than numbers, so no arithmetic or formatting is
     * done on them here.
     */
    public static class SngJpVo {
        private String totalPrize;
        private String bountyAmount;
        private int seatCount;

        public SngJpVo(String totalPrize, String bountyAmount, int seatCount) {
            this.totalPrize = totalPrize;
            this.bountyAmount = bountyAmount;
            this.seatCount = seatCount;
        }

        public String getTotalPrize() {
            return totalPrize;
        }

        public String getBountyAmount() {
            return bountyAmount;
        }

        /**
         * Exposes seatCount under the name getTotalSeat; there is no getter named after the field
         * itself.
         */
        public int getTotalSeat() {
            return seatCount;
        }
    }

    private LevelVo levelVo;
    private SngJpVo sngJpVo;
    /**
     * Player count, hand number, tournament info, buy-in and game name are all strings, so this
     * class does no parsing or formatting of them.
     */
    private String players;
    private String handNumber;
    private String tournamentInfo;
    private boolean isFinalTable;
    private BaseTableSpec spec;
    private String buyIn;
    private String gameName;

    public InfoOnTableEntryVo(LevelVo levelVo, SngJpVo sngJpVo, String players, String handNumber, String tournamentInfo, boolean isFinalTable, BaseTableSpec spec, String buyIn, String gameName) {
        this.levelVo = levelVo;
        this.sngJpVo = sngJpVo;
        this.players = players;
        this.handNumber = handNumber;
        this.tournamentInfo = tournamentInfo;
        this.isFinalTable = isFinalTable;
        this.spec = spec;
        this.buyIn = buyIn;
        this.gameName = gameName;
    }

    public String getBuyIn() {
        return buyIn;
    }

    public String getGameName() {
        return gameName;
    }

    public LevelVo getLevelVo() {
        return levelVo;
    }

    public SngJpVo getSngJpVo() {
        return sngJpVo;
    }

    public String getPlayers() {
        return players;
    }

    public String getHandNumber() {
        return handNumber;
    }

    public String getTournamentInfo() {
        return tournamentInfo;
    }

    public boolean isFinalTable() {
        return isFinalTable;
    }

    public BaseTableSpec getSpec() {
        return spec;
    }
}

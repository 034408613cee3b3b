/*
 * Describes one tournament level: its number, the small and big blinds, the ante and a levelEndsAt
 * value. Both full constructors set every field and each field has its own setter, with no check
 * that bigBlind is at least smallBlind or that ante is non-negative. toString prints all five
 * values in pipe form after the name and msgNumber.
 */
package messages;

import common.Message;

public class TourneyLevelInfo extends Message {
    private static final String MESSAGE_NAME = "TourneyLevelInfo";
    private int level;
    private long smallBlind;
    private long bigBlind;
    private long ante;
    /**
     * The class fixes neither whether this is a time point nor its unit; it stores whatever long
     * the sender supplies.
     */
    private long levelEndsAt;

    public TourneyLevelInfo() {
    }

    public TourneyLevelInfo(int msgNumber, int level, long smallBlind, long bigBlind, long ante, long levelEndsAt) {
        super(msgNumber);
        this.level = level;
        this.smallBlind = smallBlind;
        this.bigBlind = bigBlind;
        this.ante = ante;
        this.levelEndsAt = levelEndsAt;
    }

    /**
     * Leaves msgNumber to Message's no-argument constructor.
     */
    public TourneyLevelInfo(int level, long smallBlind, long bigBlind, long ante, long levelEndsAt) {
        this.level = level;
        this.smallBlind = smallBlind;
        this.bigBlind = bigBlind;
        this.ante = ante;
        this.levelEndsAt = levelEndsAt;
    }

    public final String _getMessageName() {
        return MESSAGE_NAME;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public long getSmallBlind() {
        return smallBlind;
    }

    public void setSmallBlind(long smallBlind) {
        this.smallBlind = smallBlind;
    }

    public long getBigBlind() {
        return bigBlind;
    }

    public void setBigBlind(long bigBlind) {
        this.bigBlind = bigBlind;
    }

    public long getAnte() {
        return ante;
    }

    public void setAnte(long ante) {
        this.ante = ante;
    }

    public long getLevelEndsAt() {
        return levelEndsAt;
    }

    public void setLevelEndsAt(long levelEndsAt) {
        this.levelEndsAt = levelEndsAt;
    }

    public String toString() {
        return "|MN-" + MESSAGE_NAME + "|mN-" + msgNumber + "|l-" + level + "|sB-" + smallBlind + "|bB-" + bigBlind + "|a-" + ante + "|lEA-" + levelEndsAt;
    }
}

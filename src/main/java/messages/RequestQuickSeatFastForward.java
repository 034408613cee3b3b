/*
 * Bundles the criteria of a quick-seat request: a request id, game, limit and speed types, the
 * lower stakes or blinds, the seat count and a buy-in value. The class stores every field as a
 * primitive with no range checks, so zero or negative values are kept as given. buyInValue is the
 * only long; the other fields are ints.
 */
package messages;

import common.Message;

public class RequestQuickSeatFastForward extends Message {
    private static final String MESSAGE_NAME = "RequestQuickSeatFastForward";
    /**
     * Has the same name and int type as the requestId field of ResponseQuickSeatFastForward; this
     * class does no matching itself.
     */
    private int requestId;
    private int gameType;
    private int limitType;
    private int lowerStakesOrBlinds;
    private int maxSeats;
    private int speedType;
    /**
     * Declared long, unlike the int fields, so a value above 2147483647 fits here but would be
     * truncated if cast into any of the others.
     */
    private long buyInValue;

    public RequestQuickSeatFastForward() {
    }

    public RequestQuickSeatFastForward(int msgNumber, int requestId, int gameType, int limitType, int lowerStakesOrBlinds, int maxSeats, int speedType, long buyInValue) {
        super(msgNumber);
        this.requestId = requestId;
        this.gameType = gameType;
        this.limitType = limitType;
        this.lowerStakesOrBlinds = lowerStakesOrBlinds;
        this.maxSeats = maxSeats;
        this.speedType = speedType;
        this.buyInValue = buyInValue;
    }

    /**
     * Makes the same field assignments as the eight-argument constructor, but leaves msgNumber to
     * Message's no-argument constructor.
     */
    public RequestQuickSeatFastForward(int requestId, int gameType, int limitType, int lowerStakesOrBlinds, int maxSeats, int speedType, long buyInValue) {
        this.requestId = requestId;
        this.gameType = gameType;
        this.limitType = limitType;
        this.lowerStakesOrBlinds = lowerStakesOrBlinds;
        this.maxSeats = maxSeats;
        this.speedType = speedType;
        this.buyInValue = buyInValue;
    }

    public final String _getMessageName() {
        return MESSAGE_NAME;
    }

    public int getRequestId() {
        return requestId;
    }

    public void setRequestId(int requestId) {
        this.requestId = requestId;
    }

    public int getGameType() {
        return gameType;
    }

    public void setGameType(int gameType) {
        this.gameType = gameType;
    }

    public int getLimitType() {
        return limitType;
    }

    public void setLimitType(int limitType) {
        this.limitType = limitType;
    }

    public int getLowerStakesOrBlinds() {
        return lowerStakesOrBlinds;
    }

    public void setLowerStakesOrBlinds(int lowerStakesOrBlinds) {
        this.lowerStakesOrBlinds = lowerStakesOrBlinds;
    }

    public int getMaxSeats() {
        return maxSeats;
    }

    public void setMaxSeats(int maxSeats) {
        this.maxSeats = maxSeats;
    }

    public int getSpeedType() {
        return speedType;
    }

    public void setSpeedType(int speedType) {
        this.speedType = speedType;
    }

    public long getBuyInValue() {
        return buyInValue;
    }

    public void setBuyInValue(long buyInValue) {
        this.buyInValue = buyInValue;
    }

    public String toString() {
        // Keys are the initials of each field name, so lowerStakesOrBlinds prints as |lSOB- and
        // buyInValue as |bIV-.
        return "|MN-" + MESSAGE_NAME + "|mN-" + msgNumber + "|rI-" + requestId + "|gT-" + gameType + "|lT-" + limitType + "|lSOB-" + lowerStakesOrBlinds + "|mS-" + maxSeats + "|sT-" + speedType + "|bIV-" + buyInValue;
    }
}

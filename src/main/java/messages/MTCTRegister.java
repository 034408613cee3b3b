/*
 * Holds a registration request for the id mtctId, carrying a buy-in type code, a buy-in amount and
 * a password as plain fields that the constructors and setters store and the getters return
 * unchanged, with toString printing them after the name and msgNumber.
 */
package messages;

import common.Message;

public class MTCTRegister extends Message {
    private static final String MESSAGE_NAME = "MTCTRegister";
    private int mtctId;
    private int buyInType;
    /**
     * Held as a long exactly as given; nothing here checks it against buyInType or against any
     * limit.
     */
    private long buyIn;
    /**
     * Stored and returned as the caller supplied it; nothing here rejects a null value.
     */
    private String password;

    public MTCTRegister() {
    }

    /**
     * msgNumber goes to the Message constructor; the other four arguments are copied into their
     * fields.
     */
    public MTCTRegister(int msgNumber, int mtctId, int buyInType, long buyIn, String password) {
        super(msgNumber);
        this.mtctId = mtctId;
        this.buyInType = buyInType;
        this.buyIn = buyIn;
        this.password = password;
    }

    public MTCTRegister(int mtctId, int buyInType, long buyIn, String password) {
        this.mtctId = mtctId;
        this.buyInType = buyInType;
        this.buyIn = buyIn;
        this.password = password;
    }

    public final String _getMessageName() {
        return MESSAGE_NAME;
    }

    public int getMtctId() {
        return mtctId;
    }

    public void setMtctId(int mtctId) {
        this.mtctId = mtctId;
    }

    public int getBuyInType() {
        return buyInType;
    }

    public void setBuyInType(int buyInType) {
        this.buyInType = buyInType;
    }

    public long getBuyIn() {
        return buyIn;
    }

    public void setBuyIn(long buyIn) {
        this.buyIn = buyIn;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String toString() {
        return "|MN-" + MESSAGE_NAME + "|mN-" + msgNumber + "|mI-" + mtctId + "|bIT-" + buyInType + "|bI-" + buyIn + "|p-" + password;
    }
}

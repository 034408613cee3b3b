/*
 * Holds a registration for one sngJPId, with an int buy-in type and an int entries count, stored
 * without checks.
 */
package messages;

import common.Message;

public class SNGJPRegistration extends Message {
    private static final String MESSAGE_NAME = "SNGJPRegistration";
    private int sngJPId;
    private int buyInType;
    /**
     * An int count with no range check, so zero or negative values are kept as given.
     */
    private int entries;

    public SNGJPRegistration() {
    }

    /**
     * Takes msgNumber first and passes it to Message; the three-argument form below leaves it to
     * Message's no-argument constructor.
     */
    public SNGJPRegistration(int msgNumber, int sngJPId, int buyInType, int entries) {
        super(msgNumber);
        this.sngJPId = sngJPId;
        this.buyInType = buyInType;
        this.entries = entries;
    }

    public SNGJPRegistration(int sngJPId, int buyInType, int entries) {
        this.sngJPId = sngJPId;
        this.buyInType = buyInType;
        this.entries = entries;
    }

    public final String _getMessageName() {
        return MESSAGE_NAME;
    }

    public int getSngJPId() {
        return sngJPId;
    }

    public void setSngJPId(int sngJPId) {
        this.sngJPId = sngJPId;
    }

    public int getBuyInType() {
        return buyInType;
    }

    public void setBuyInType(int buyInType) {
        this.buyInType = buyInType;
    }

    public int getEntries() {
        return entries;
    }

    public void setEntries(int entries) {
        this.entries = entries;
    }

    public String toString() {
        // With sngJPId 5, buyInType 1 and entries 2, the tail reads |sJPI-5|bIT-1|e-2.
        return "|MN-" + MESSAGE_NAME + "|mN-" + msgNumber + "|sJPI-" + sngJPId + "|bIT-" + buyInType + "|e-" + entries;
    }
}

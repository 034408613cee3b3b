/*
 * Carries one long balance for a tourney currency, with a msgNumber constructor, a plain one, and
 * the pipe-format toString; nothing here checks its sign or range.
 */
package messages;

import common.Message;

public class TourneyCurrencyBalance extends Message {
    private static final String MESSAGE_NAME = "TourneyCurrencyBalance";
    private long tourneyCurrencyBalance;

    public TourneyCurrencyBalance() {
    }

    public TourneyCurrencyBalance(int msgNumber, long tourneyCurrencyBalance) {
        super(msgNumber);
        this.tourneyCurrencyBalance = tourneyCurrencyBalance;
    }

    /**
     * Leaves msgNumber to Message's no-argument constructor, whereas the two-argument form passes
     * it up.
     */
    public TourneyCurrencyBalance(long tourneyCurrencyBalance) {
        this.tourneyCurrencyBalance = tourneyCurrencyBalance;
    }

    public final String _getMessageName() {
        return MESSAGE_NAME;
    }

    public long getTourneyCurrencyBalance() {
        return tourneyCurrencyBalance;
    }

    public void setTourneyCurrencyBalance(long tourneyCurrencyBalance) {
        this.tourneyCurrencyBalance = tourneyCurrencyBalance;
    }

    public String toString() {
        return "|MN-" + MESSAGE_NAME + "|mN-" + msgNumber + "|tCB-" + tourneyCurrencyBalance;
    }
}

/*
 * Groups three balance objects, a net real balance, a play balance and a tourney currency balance,
 * into one reply. The class holds the references only and neither copies nor combines them;
 * toString shows each one through its own toString.
 */
package messages;

import common.Message;

public class ResponseNetUserBalanceInfo extends Message {
    private static final String MESSAGE_NAME = "ResponseNetUserBalanceInfo";
    /**
     * Null when left unset, and toString then prints |nRB-null.
     */
    private NetRealBalance netRealBalance;
    private PlayBalance playBalance;
    /**
     * ResponseUserBalanceInfo has no counterpart to this field; it carries only real and play
     * balances.
     */
    private TourneyCurrencyBalance tourneyCurrencyBalance;

    public ResponseNetUserBalanceInfo() {
    }

    public ResponseNetUserBalanceInfo(int msgNumber, NetRealBalance netRealBalance, PlayBalance playBalance, TourneyCurrencyBalance tourneyCurrencyBalance) {
        super(msgNumber);
        this.netRealBalance = netRealBalance;
        this.playBalance = playBalance;
        this.tourneyCurrencyBalance = tourneyCurrencyBalance;
    }

    /**
     * Makes the same assignments as the four-argument constructor without passing msgNumber to
     * Message.
     */
    public ResponseNetUserBalanceInfo(NetRealBalance netRealBalance, PlayBalance playBalance, TourneyCurrencyBalance tourneyCurrencyBalance) {
        this.netRealBalance = netRealBalance;
        this.playBalance = playBalance;
        this.tourneyCurrencyBalance = tourneyCurrencyBalance;
    }

    public final String _getMessageName() {
        return MESSAGE_NAME;
    }

    public NetRealBalance getNetRealBalance() {
        return netRealBalance;
    }

    public void setNetRealBalance(NetRealBalance netRealBalance) {
        this.netRealBalance = netRealBalance;
    }

    public PlayBalance getPlayBalance() {
        return playBalance;
    }

    public void setPlayBalance(PlayBalance playBalance) {
        this.playBalance = playBalance;
    }

    public TourneyCurrencyBalance getTourneyCurrencyBalance() {
        return tourneyCurrencyBalance;
    }

    public void setTourneyCurrencyBalance(TourneyCurrencyBalance tourneyCurrencyBalance) {
        this.tourneyCurrencyBalance = tourneyCurrencyBalance;
    }

    public String toString() {
        return "|MN-" + MESSAGE_NAME + "|mN-" + msgNumber + "|nRB-" + netRealBalance + "|pB-" + playBalance + "|tCB-" + tourneyCurrencyBalance;
    }
}

/*
 * Carries two raw lists, screen names and full names, as a message named PromoWinnerPlayerList. It
 * can be built with or without a msgNumber, or filled through setters. The lists are kept and
 * returned by reference, and nothing checks that their lengths or their order match each other.
 */
package messages;

import common.Message;

import java.util.List;

public class PromoWinnerPlayerList extends Message {
    private static final String MESSAGE_NAME = "PromoWinnerPlayerList";

    private List promoWinnerPlayerScreenNames;
    private List promoWinnerPlayerFullNames;

    public PromoWinnerPlayerList() {
    }

    /**
     * The super call must come first, so msgNumber reaches Message before either list is stored.
     */
    public PromoWinnerPlayerList(int msgNumber, List promoWinnerPlayerScreenNames, List promoWinnerPlayerFullNames) {
        super(msgNumber);
        this.promoWinnerPlayerScreenNames = promoWinnerPlayerScreenNames;
        this.promoWinnerPlayerFullNames = promoWinnerPlayerFullNames;
    }

    /**
     * Without an explicit super call, Message's no-argument constructor decides msgNumber.
     */
    public PromoWinnerPlayerList(List promoWinnerPlayerScreenNames, List promoWinnerPlayerFullNames) {
        this.promoWinnerPlayerScreenNames = promoWinnerPlayerScreenNames;
        this.promoWinnerPlayerFullNames = promoWinnerPlayerFullNames;
    }

    public final String _getMessageName() {
        return MESSAGE_NAME;
    }

    public List getPromoWinnerPlayerFullNames() {
        return promoWinnerPlayerFullNames;
    }

    public List getPromoWinnerPlayerScreenNames() {
        return promoWinnerPlayerScreenNames;
    }

    public void setPromoWinnerPlayerFullNames(List promoWinnerPlayerFullNames) {
        this.promoWinnerPlayerFullNames = promoWinnerPlayerFullNames;
    }

    public void setPromoWinnerPlayerScreenNames(List promoWinnerPlayerScreenNames) {
        this.promoWinnerPlayerScreenNames = promoWinnerPlayerScreenNames;
    }

    public String toString(){
        StringBuffer s = new StringBuffer();
        s.append("|MN-").append(MESSAGE_NAME);
        s.append("|mN-").append(this.msgNumber);
        // The keys pWPSN- and pWPFN- are fixed text, so any code that parses this output has to
        // match these exact spellings.
        s.append("|pWPSN-").append(this.promoWinnerPlayerScreenNames);
        s.append("|pWPFN-").append(this.promoWinnerPlayerFullNames);
        return s.toString();
    }
}

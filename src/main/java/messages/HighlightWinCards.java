/*
 * Carries a list of WinnerCards entries as one Message; the list is held by reference, neither
 * copied nor checked for null.
 */
package messages;

import common.Message;
import java.util.List;

public class HighlightWinCards extends Message {
    private static final String MESSAGE_NAME = "HighlightWinCards";
    private List<WinnerCards> winnersCards;

    public HighlightWinCards() {
    }

    public HighlightWinCards(int msgNumber, List<WinnerCards> winnersCards) {
        super(msgNumber);
        this.winnersCards = winnersCards;
    }

    /**
     * The message number is left to Message's no-argument constructor.
     */
    public HighlightWinCards(List<WinnerCards> winnersCards) {
        this.winnersCards = winnersCards;
    }

    public final String _getMessageName() {
        return MESSAGE_NAME;
    }

    public List<WinnerCards> getWinnersCards() {
        return winnersCards;
    }

    public void setWinnersCards(List<WinnerCards> winnersCards) {
        this.winnersCards = winnersCards;
    }

    /**
     * The list is rendered by its own toString, or as null when unset.
     */
    public String toString() {
        return "|MN-" + MESSAGE_NAME + "|mN-" + msgNumber + "|wC-" + winnersCards;
    }
}

/*
 * Carries a pot number plus a list of Winner objects.
 */
package messages;

import common.Message;
import java.util.List;

public class PotWinners extends Message {
    private static final String MESSAGE_NAME = "PotWinners";
    private int potNumber;
    /**
     * Stored and returned by reference, so the list passed in is the one later readers see. After
     * the no-arg constructor it is null, and toString prints w-null.
     */
    private List<Winner> winners;

    public PotWinners() {
    }

    public PotWinners(int msgNumber, int potNumber, List<Winner> winners) {
        super(msgNumber);
        this.potNumber = potNumber;
        this.winners = winners;
    }

    public PotWinners(int potNumber, List<Winner> winners) {
        this.potNumber = potNumber;
        this.winners = winners;
    }

    public final String _getMessageName() {
        return MESSAGE_NAME;
    }

    public int getPotNumber() {
        return potNumber;
    }

    public void setPotNumber(int potNumber) {
        this.potNumber = potNumber;
    }

    public List<Winner> getWinners() {
        return winners;
    }

    public void setWinners(List<Winner> winners) {
        this.winners = winners;
    }

    public String toString() {
        return "|MN-" + MESSAGE_NAME + "|mN-" + msgNumber + "|pN-" + potNumber + "|w-" + winners;
    }
}

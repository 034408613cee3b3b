/*
 * Answers a pool join with a status code, a list of entry ids, the user's balance, a StringEx
 * message, an FXConversionFactor and a PlayerStatus. Every field is a plain value or reference set
 * through a constructor or setter; nothing is copied or checked, so any reference field may be
 * null. toString writes all six after the message name and number, in declaration order.
 */
package messages;

import common.Message;
import common.StringEx;
import common.messages.FXConversionFactor;
import java.util.List;

public class JoinPoolResponse extends Message {
    private static final String MESSAGE_NAME = "JoinPoolResponse";
    private int poolJoinStatus;
    /**
     * Boxed Long values in the caller's own list, so later changes to it are visible through
     * getEntryIds and toString.
     */
    private List<Long> entryIds;
    private long userBalance;
    private StringEx messageToClient;
    /**
     * Its type comes from common.messages, while PlayerStatus, having no import, resolves from
     * this messages package.
     */
    private FXConversionFactor fXConversionFactor;
    private PlayerStatus playerStatus;

    public JoinPoolResponse() {
    }

    public JoinPoolResponse(int msgNumber, int poolJoinStatus, List<Long> entryIds, long userBalance, StringEx messageToClient, FXConversionFactor fXConversionFactor, PlayerStatus playerStatus) {
        super(msgNumber);
        this.poolJoinStatus = poolJoinStatus;
        this.entryIds = entryIds;
        this.userBalance = userBalance;
        this.messageToClient = messageToClient;
        this.fXConversionFactor = fXConversionFactor;
        this.playerStatus = playerStatus;
    }

    /**
     * Leaves msgNumber to Message's no-argument constructor because super(int) is not called.
     */
    public JoinPoolResponse(int poolJoinStatus, List<Long> entryIds, long userBalance, StringEx messageToClient, FXConversionFactor fXConversionFactor, PlayerStatus playerStatus) {
        this.poolJoinStatus = poolJoinStatus;
        this.entryIds = entryIds;
        this.userBalance = userBalance;
        this.messageToClient = messageToClient;
        this.fXConversionFactor = fXConversionFactor;
        this.playerStatus = playerStatus;
    }

    public final String _getMessageName() {
        return MESSAGE_NAME;
    }

    public int getPoolJoinStatus() {
        return poolJoinStatus;
    }

    public void setPoolJoinStatus(int poolJoinStatus) {
        this.poolJoinStatus = poolJoinStatus;
    }

    public List<Long> getEntryIds() {
        return entryIds;
    }

    public void setEntryIds(List<Long> entryIds) {
        this.entryIds = entryIds;
    }

    public long getUserBalance() {
        return userBalance;
    }

    public void setUserBalance(long userBalance) {
        this.userBalance = userBalance;
    }

    public StringEx getMessageToClient() {
        return messageToClient;
    }

    public void setMessageToClient(StringEx messageToClient) {
        this.messageToClient = messageToClient;
    }

    public FXConversionFactor getFXConversionFactor() {
        return fXConversionFactor;
    }

    public void setFXConversionFactor(FXConversionFactor fXConversionFactor) {
        this.fXConversionFactor = fXConversionFactor;
    }

    public PlayerStatus getPlayerStatus() {
        return playerStatus;
    }

    public void setPlayerStatus(PlayerStatus playerStatus) {
        this.playerStatus = playerStatus;
    }

    /**
     * Reference fields are rendered by their own toString, and any that are null appear as the
     * text null.
     */
    public String toString() {
        return "|MN-" + MESSAGE_NAME + "|mN-" + msgNumber + "|pJS-" + poolJoinStatus + "|eI-" + entryIds + "|uB-" + userBalance + "|mTC-" + messageToClient + "|fXCF-" + fXConversionFactor + "|pS-" + playerStatus;
    }
}

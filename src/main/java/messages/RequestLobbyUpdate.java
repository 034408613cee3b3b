/*
 * Carries a domain, a lobby type, a list of tab ids and a boolean subscribe flag, all passed
 * through without checks.
 */
package messages;

import common.Message;
import java.util.List;

public class RequestLobbyUpdate extends Message {
    private static final String MESSAGE_NAME = "RequestLobbyUpdate";
    private int domain;
    private int lobbyType;
    /**
     * Stored and returned by reference with no copy, so changes the caller makes to the list after
     * construction appear in this message. It is null after the no-arg constructor.
     */
    private List<Integer> tabIds;
    private boolean subscribe;

    public RequestLobbyUpdate() {
    }

    public RequestLobbyUpdate(int msgNumber, int domain, int lobbyType, List<Integer> tabIds, boolean subscribe) {
        super(msgNumber);
        this.domain = domain;
        this.lobbyType = lobbyType;
        this.tabIds = tabIds;
        this.subscribe = subscribe;
    }

    public RequestLobbyUpdate(int domain, int lobbyType, List<Integer> tabIds, boolean subscribe) {
        this.domain = domain;
        this.lobbyType = lobbyType;
        this.tabIds = tabIds;
        this.subscribe = subscribe;
    }

    public final String _getMessageName() {
        return MESSAGE_NAME;
    }

    public int getDomain() {
        return domain;
    }

    public void setDomain(int domain) {
        this.domain = domain;
    }

    public int getLobbyType() {
        return lobbyType;
    }

    public void setLobbyType(int lobbyType) {
        this.lobbyType = lobbyType;
    }

    public List<Integer> getTabIds() {
        return tabIds;
    }

    public void setTabIds(List<Integer> tabIds) {
        this.tabIds = tabIds;
    }

    public boolean getSubscribe() {
        return subscribe;
    }

    public void setSubscribe(boolean subscribe) {
        this.subscribe = subscribe;
    }

    /**
     * The list prints through its own toString; a standard list gives, for example, |tI-[1, 2],
     * and a null list gives |tI-null.
     */
    public String toString() {
        return "|MN-" + MESSAGE_NAME + "|mN-" + msgNumber + "|d-" + domain + "|lT-" + lobbyType + "|tI-" + tabIds + "|s-" + subscribe;
    }
}

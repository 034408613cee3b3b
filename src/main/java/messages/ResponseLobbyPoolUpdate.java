package messages;

import common.Message;
import java.util.List;

public class ResponseLobbyPoolUpdate extends Message {
    private static final String MESSAGE_NAME = "ResponseLobbyPoolUpdate";
    private int domain;
    private boolean isFullUpdate;
    private List<LobbyPool> pools;
    private List<Integer> deletedPoolIds;

    public ResponseLobbyPoolUpdate() {
    }

    public ResponseLobbyPoolUpdate(int msgNumber, int domain, boolean isFullUpdate, List<LobbyPool> pools, List<Integer> deletedPoolIds) {
        super(msgNumber);
        this.domain = domain;
        this.isFullUpdate = isFullUpdate;
        this.pools = pools;
        this.deletedPoolIds = deletedPoolIds;
    }

    public ResponseLobbyPoolUpdate(int domain, boolean isFullUpdate, List<LobbyPool> pools, List<Integer> deletedPoolIds) {
        this.domain = domain;
        this.isFullUpdate = isFullUpdate;
        this.pools = pools;
        this.deletedPoolIds = deletedPoolIds;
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

    public boolean getIsFullUpdate() {
        return isFullUpdate;
    }

    public void setIsFullUpdate(boolean isFullUpdate) {
        this.isFullUpdate = isFullUpdate;
    }

    public List<LobbyPool> getPools() {
        return pools;
    }

    public void setPools(List<LobbyPool> pools) {
        this.pools = pools;
    }

    public List<Integer> getDeletedPoolIds() {
        return deletedPoolIds;
    }

    public void setDeletedPoolIds(List<Integer> deletedPoolIds) {
        this.deletedPoolIds = deletedPoolIds;
    }

    public String toString() {
        return "|MN-" + MESSAGE_NAME + "|mN-" + msgNumber + "|d-" + domain + "|iFU-" + isFullUpdate + "|p-" + pools + "|dPI-" + deletedPoolIds;
    }
}

package messages;

import common.Message;
import java.util.List;

public class ResponseLobbyRingUpdate extends Message {
    private static final String MESSAGE_NAME = "ResponseLobbyRingUpdate";
    private int domain;
    private boolean isFullUpdate;
    private List<LobbyRingTable> tables;
    private List<Integer> deletedTableIds;

    public ResponseLobbyRingUpdate() {
    }

    public ResponseLobbyRingUpdate(int msgNumber, int domain, boolean isFullUpdate, List<LobbyRingTable> tables, List<Integer> deletedTableIds) {
        super(msgNumber);
        this.domain = domain;
        this.isFullUpdate = isFullUpdate;
        this.tables = tables;
        this.deletedTableIds = deletedTableIds;
    }

    public ResponseLobbyRingUpdate(int domain, boolean isFullUpdate, List<LobbyRingTable> tables, List<Integer> deletedTableIds) {
        this.domain = domain;
        this.isFullUpdate = isFullUpdate;
        this.tables = tables;
        this.deletedTableIds = deletedTableIds;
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

    public List<LobbyRingTable> getTables() {
        return tables;
    }

    public void setTables(List<LobbyRingTable> tables) {
        this.tables = tables;
    }

    public List<Integer> getDeletedTableIds() {
        return deletedTableIds;
    }

    public void setDeletedTableIds(List<Integer> deletedTableIds) {
        this.deletedTableIds = deletedTableIds;
    }

    public String toString() {
        return "|MN-" + MESSAGE_NAME + "|mN-" + msgNumber + "|d-" + domain + "|iFU-" + isFullUpdate + "|t-" + tables + "|dTI-" + deletedTableIds;
    }
}

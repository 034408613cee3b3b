package messages;

import common.Message;
import java.util.List;

public class ResponseLobbyMtctUpdate extends Message {
    private static final String MESSAGE_NAME = "ResponseLobbyMtctUpdate";
    private int domain;
    private int lobbyType;
    private boolean isFullUpdate;
    private List<LobbyMtct> tournaments;
    private List<Integer> deletedMtctIds;

    public ResponseLobbyMtctUpdate() {
    }

    public ResponseLobbyMtctUpdate(int msgNumber, int domain, int lobbyType, boolean isFullUpdate, List<LobbyMtct> tournaments, List<Integer> deletedMtctIds) {
        super(msgNumber);
        this.domain = domain;
        this.lobbyType = lobbyType;
        this.isFullUpdate = isFullUpdate;
        this.tournaments = tournaments;
        this.deletedMtctIds = deletedMtctIds;
    }

    public ResponseLobbyMtctUpdate(int domain, int lobbyType, boolean isFullUpdate, List<LobbyMtct> tournaments, List<Integer> deletedMtctIds) {
        this.domain = domain;
        this.lobbyType = lobbyType;
        this.isFullUpdate = isFullUpdate;
        this.tournaments = tournaments;
        this.deletedMtctIds = deletedMtctIds;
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

    public boolean getIsFullUpdate() {
        return isFullUpdate;
    }

    public void setIsFullUpdate(boolean isFullUpdate) {
        this.isFullUpdate = isFullUpdate;
    }

    public List<LobbyMtct> getTournaments() {
        return tournaments;
    }

    public void setTournaments(List<LobbyMtct> tournaments) {
        this.tournaments = tournaments;
    }

    public List<Integer> getDeletedMtctIds() {
        return deletedMtctIds;
    }

    public void setDeletedMtctIds(List<Integer> deletedMtctIds) {
        this.deletedMtctIds = deletedMtctIds;
    }

    public String toString() {
        return "|MN-" + MESSAGE_NAME + "|mN-" + msgNumber + "|d-" + domain + "|lT-" + lobbyType + "|iFU-" + isFullUpdate + "|t-" + tournaments + "|dMI-" + deletedMtctIds;
    }
}

/*
 * Specialises the shared lobby update for LobbyMtct entries and adds a lobbyType int.
 */
package messages;

import java.util.List;

public class ResponseLobbyMtctUpdate extends ResponseLobbyUpdate<LobbyMtct> {
    private static final String MESSAGE_NAME = "ResponseLobbyMtctUpdate";
    private int lobbyType;

    public ResponseLobbyMtctUpdate() {
    }

    /**
     * Hands the domain, the full-update flag, the tournaments and the deleted ids to
     * ResponseLobbyUpdate; lobbyType stays here and does not appear in the inherited toString
     * output.
     */
    public ResponseLobbyMtctUpdate(int domain, int lobbyType, boolean isFullUpdate, List<LobbyMtct> tournaments, List<Integer> deletedMtctIds) {
        super(domain, isFullUpdate, tournaments, deletedMtctIds);
        this.lobbyType = lobbyType;
    }

    public final String _getMessageName() {
        return MESSAGE_NAME;
    }

    public int getLobbyType() {
        return lobbyType;
    }

    public void setLobbyType(int lobbyType) {
        this.lobbyType = lobbyType;
    }
}

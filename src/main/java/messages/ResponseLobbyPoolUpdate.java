/*
 * Binds the shared lobby update to LobbyPool entries; the inherited toString calls
 * _getMessageName, so its output starts with |MN-ResponseLobbyPoolUpdate.
 */
package messages;

import java.util.List;

public class ResponseLobbyPoolUpdate extends ResponseLobbyUpdate<LobbyPool> {
    private static final String MESSAGE_NAME = "ResponseLobbyPoolUpdate";

    public ResponseLobbyPoolUpdate() {
    }

    public ResponseLobbyPoolUpdate(int domain, boolean isFullUpdate, List<LobbyPool> entries, List<Integer> deletedIds) {
        super(domain, isFullUpdate, entries, deletedIds);
    }

    public final String _getMessageName() {
        return MESSAGE_NAME;
    }
}

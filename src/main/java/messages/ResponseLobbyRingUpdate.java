/*
 * Binds the shared lobby update to LobbyRingTable entries and adds no fields; the inherited
 * toString prints this class's name through _getMessageName.
 */
package messages;

import java.util.List;

public class ResponseLobbyRingUpdate extends ResponseLobbyUpdate<LobbyRingTable> {
    private static final String MESSAGE_NAME = "ResponseLobbyRingUpdate";

    public ResponseLobbyRingUpdate() {
    }

    public ResponseLobbyRingUpdate(int domain, boolean isFullUpdate, List<LobbyRingTable> entries, List<Integer> deletedIds) {
        super(domain, isFullUpdate, entries, deletedIds);
    }

    public final String _getMessageName() {
        return MESSAGE_NAME;
    }
}

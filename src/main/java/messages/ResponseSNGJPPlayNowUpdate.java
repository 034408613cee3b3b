/*
 * Binds the shared lobby update to SNGJPCard entries with no added fields; the entries and
 * deletedIds use the base class's full-update flag and toString.
 */
package messages;

import java.util.List;

public class ResponseSNGJPPlayNowUpdate extends ResponseLobbyUpdate<SNGJPCard> {
    private static final String MESSAGE_NAME = "ResponseSNGJPPlayNowUpdate";

    public ResponseSNGJPPlayNowUpdate() {
    }

    public ResponseSNGJPPlayNowUpdate(int domain, boolean isFullUpdate, List<SNGJPCard> entries, List<Integer> deletedIds) {
        super(domain, isFullUpdate, entries, deletedIds);
    }

    public final String _getMessageName() {
        return MESSAGE_NAME;
    }
}

package messages;

import common.Message;
import java.util.List;

/**
 * The shared shape of the lobby feed updates: the domain, whether the update replaces the whole
 * list, the new or changed entries and the ids of the deleted ones.
 */
public abstract class ResponseLobbyUpdate<T> extends Message {
    private int domain;
    private boolean isFullUpdate;
    private List<T> entries;
    private List<Integer> deletedIds;

    protected ResponseLobbyUpdate() {
    }

    protected ResponseLobbyUpdate(int domain, boolean isFullUpdate, List<T> entries, List<Integer> deletedIds) {
        this.domain = domain;
        this.isFullUpdate = isFullUpdate;
        this.entries = entries;
        this.deletedIds = deletedIds;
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

    public List<T> getEntries() {
        return entries;
    }

    public void setEntries(List<T> entries) {
        this.entries = entries;
    }

    public List<Integer> getDeletedIds() {
        return deletedIds;
    }

    public void setDeletedIds(List<Integer> deletedIds) {
        this.deletedIds = deletedIds;
    }

    public String toString() {
        return "|MN-" + _getMessageName() + "|mN-" + msgNumber + "|d-" + domain + "|iFU-" + isFullUpdate + "|e-" + entries + "|dI-" + deletedIds;
    }
}

/*
 * Creates one dialog container per table and plugs their queues into a single screen-level proxy
 * queue. In tile view, every table's container is activated and plugged in together. Otherwise,
 * setTableSelected activates the selected table's container and hands its queue to the proxy.
 * Whenever a container reports a queue change, or the selection changes, the activity state is
 * asked to show pending dialogs.
 */
package com.zenrino.poker.table.ui.impl.dialogtablecontainer;

import com.zenrino.poker.manager.IGameTableEntry;
import com.zenrino.poker.table.ui.ITableViewContainer;
import com.zenrino.poker.table.ui.tableholder.TableContainerHolderAdapter;
import com.zenrino.poker.table.ui.tableholder.TableContainerHolderManager;
import com.zenrino.ui.dialog.IDialogQueue;
import com.zenrino.ui.dialog.impl.DialogProxyQueue;
import com.zenrino.ui.state.PokerActivityState;

import java.util.List;

public class DialogActionTableHolder extends TableContainerHolderAdapter implements DialogActionTableContainer.Listener  {

    /**
     * Screen-wide proxy queue; the containers' own queues are plugged into it or removed from it
     * as selection and tile view change.
     */
    private final DialogProxyQueue queue;
    private final PokerActivityState state;
    
    public DialogActionTableHolder(DialogProxyQueue queue, PokerActivityState state) {
        this.queue = queue; 
        this.state = state;
    }

    @Override
    public ITableViewContainer allocateWebView(Object data, IGameTableEntry entry) {
        // Both allocation paths build the same kind of container with this holder as listener,
        // ignoring data, entry and tableId.
        return new DialogActionTableContainer(this);
    }

    @Override
    public ITableViewContainer allocateTable(Object data, IGameTableEntry entry, int tableId) {
        return new DialogActionTableContainer(this);
    }

    @Override
    public void changeMiniTableIcon(int tableId, ITableViewContainer container) {
    }

    @Override
    public void isTileViewSelected(boolean selected, List<TableContainerHolderManager.GameTableEntryVo> entries, int selectedIndex) {
        if (selected) {
            for (int i = 0; i < entries.size(); i++) {
                // Each entry keeps its containers keyed by holder id, so this lookup finds this
                // holder's container only under the id returned by getHolderId.
                ITableViewContainer container = (ITableViewContainer) entries.get(i).getContainers().get(getHolderId());
                if (container != null && container instanceof DialogActionTableContainer) {
                    DialogActionTableContainer cont = (DialogActionTableContainer) container;
                    cont.setActive(true);
                    queue.addPluggableQueue(cont.getQueue());
                }
            }
            // Called once after all queues are plugged in, not once per container.
            state.showPendingDialogs();
        } else {
            // Leaving tile view unplugs every container queue from the proxy queue.
            queue.clearPluggableQueueList();
        }
    }

    @Override
    public String getHolderId() {
        return "tableActivity_DialogActions";
    }

    @Override
    public void returnTable(ITableViewContainer container, IGameTableEntry entry) {
    }

    @Override
    public void setTableSelected(int newSelectedTableId, ITableViewContainer newSelectedContainer,
            int oldSelectedTableId, ITableViewContainer oldSelectedContainer, boolean isKeepOn,
            boolean hasOpponentsInTable, boolean needToOpenNewTable, IGameTableEntry entry) {

        // Reselecting the same container, including null to null, changes nothing.
        if (newSelectedContainer == oldSelectedContainer) {
            return;
        }

        // The casts rely on this holder's containers coming from allocateWebView or allocateTable,
        // which only create DialogActionTableContainer.
        if (oldSelectedContainer != null) {
            ((DialogActionTableContainer) oldSelectedContainer).setActive(false);
        }

        IDialogQueue pluggableQueue = null;
        DialogActionTableContainer newContainer = (DialogActionTableContainer) newSelectedContainer;
        if (newContainer != null) {
            newContainer.setActive(true);
            pluggableQueue = newContainer.getQueue();
        }

        // Runs even when newContainer is null, in which case null is handed to the proxy queue.
        queue.replacePlugableQueue(pluggableQueue);

        // Asks for pending dialogs to be shown right after the switch, even though no handler
        // reported a change.
        onDialogQueueChanged(newContainer);
    }

    @Override
    public void onDialogQueueChanged(DialogActionTableContainer container) {
        // The container argument is not used.
        state.showPendingDialogs();
    }

    @Override
    public void showAddSameTableButton(int tableId, boolean show) {
    }

    @Override
    public boolean supportOneTableOnly() {
        return false;
    }
}

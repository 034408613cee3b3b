package com.zenrino.poker.table.ui.impl.dialogtablecontainer.handlers;

import com.zenrino.poker.table.ui.impl.dialogtablecontainer.DialogActionTableContainer;
import com.zenrino.poker.table.ui.proposal.ITableActionProposal;
import com.zenrino.poker.table.ui.proposal.TableActionProposalType;
import com.zenrino.ui.dialog.IDialogPresenter;
import com.zenrino.ui.dialog.IDialogQueue;

/**
 * Shows the proposal of one type as a popup on the table's dialog queue: a new proposal replaces
 * the popup of the previous one, a cleared proposal removes it.
 */
public abstract class BaseTableDialogHandler<T extends ITableActionProposal> implements DialogActionTableContainer.IHandler {

    protected final IDialogQueue dialogQueue;
    protected final TableActionProposalType type;
    protected T activeProposal;
    protected IDialogPresenter activePresenter;

    protected BaseTableDialogHandler(IDialogQueue dialogQueue, TableActionProposalType type) {
        this.dialogQueue = dialogQueue;
        this.type = type;
    }

    /** The popup that shows the proposal. */
    protected abstract IDialogPresenter allocateDialogPresenter(T proposal);

    @Override
    public TableActionProposalType type() {
        return type;
    }

    /** Returns true when the popups of the queue changed. */
    @Override
    @SuppressWarnings("unchecked")
    public boolean handleProposal(ITableActionProposal proposal) {
        if (proposal == activeProposal) {
            return false;
        }
        boolean changed = false;
        if (activePresenter != null) {
            IDialogPresenter old = activePresenter;
            activePresenter = null;
            dialogQueue.remove(old);
            changed = true;
        }
        activeProposal = (T) proposal;
        if (activeProposal != null) {
            IDialogPresenter presenter = allocateDialogPresenter(activeProposal);
            if (presenter != null) {
                activePresenter = dialogQueue.push(presenter);
                changed = true;
            }
        }
        return changed;
    }
}

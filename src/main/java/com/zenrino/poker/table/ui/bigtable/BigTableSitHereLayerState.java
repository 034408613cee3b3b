/*
 * Keeps the active take-seat proposal, the table size and the rotation. Every change to them runs
 * update(), which makes each seat's button visible when the proposal marks that seat open, at the
 * view place the rotation gives it. A tap is turned back from view place to seat, checked against
 * the proposal again and answered with makeResponse(seat). A null view turns all view work off
 * while the state is still kept.
 */
package com.zenrino.poker.table.ui.bigtable;

import com.zenrino.poker.cashgame.proposals.cooked.TableActionTakeSeatSitHereProposal;
import com.zenrino.poker.utils.ITableRotation;

/**
 * Shows a "sit here" button on every open seat of the take-seat proposal (at the seat's view
 * place) and answers the proposal with the seat the user taps.
 */
public class BigTableSitHereLayerState implements IBigTableSitHereLayerView.Listener {

    private final IBigTableSitHereLayerView view;
    private int tableSize;
    private ITableRotation rotator;
    private TableActionTakeSeatSitHereProposal activeProposal;

    public BigTableSitHereLayerState(IBigTableSitHereLayerView view, int tableSize, ITableRotation rotator) {
        this.view = view;
        this.tableSize = tableSize;
        this.rotator = rotator;
        // Registers itself as the view's listener so taps come back to onSitHereClicked.
        if (view != null) {
            view.setListener(this);
            view.setTableSize(tableSize);
        }
    }

    /** New table size or rotation: the buttons move to the seats' new places. */
    public void applyConfiguration(int tableSize, ITableRotation rotator) {
        if (view != null) {
            // Hides the buttons at their old places, using the old size and rotation, before
            // replacing them. Otherwise buttons could stay visible at places the new rotation no
            // longer uses.
            for (int seat = 0; seat < this.tableSize; seat++) {
                view.setSitHereVisible(viewPlace(seat), false);
            }
        }
        this.tableSize = tableSize;
        this.rotator = rotator;
        if (view != null) {
            view.setTableSize(tableSize);
        }
        update();
    }

    public void handleProposal(TableActionTakeSeatSitHereProposal proposal) {
        // Compared by identity, so a new proposal object with the same seats still runs update().
        if (proposal == activeProposal) {
            return;
        }
        activeProposal = proposal;
        update();
    }

    private void update() {
        if (view == null) {
            return;
        }
        if (activeProposal == null) {
            // With no proposal the whole layer is hidden; the buttons keep whatever visibility
            // they had.
            view.setLayerVisible(false);
            return;
        }
        boolean[] seatsOpen = activeProposal.getSeatsOpen();
        for (int seat = 0; seat < tableSize; seat++) {
            // A null array, or a seat past its end, counts as closed. For example, with tableSize
            // 6 and seatsOpen of length 4, seats 4 and 5 are hidden.
            boolean open = seatsOpen != null && seat < seatsOpen.length && seatsOpen[seat];
            view.setSitHereVisible(viewPlace(seat), open);
        }
        view.setLayerVisible(true);
    }

    private int viewPlace(int seat) {
        // Without a rotator, the view place equals the seat number.
        return rotator != null ? rotator.getViewPlaceHolder(seat) : seat;
    }

    @Override
    public void onSitHereClicked(IBigTableSitHereLayerView sitHereView, int viewPlace) {
        if (activeProposal == null) {
            return;
        }
        // Reverse of viewPlace, so the tapped place becomes a seat number again.
        int seat = rotator != null ? rotator.getSeatByPlaceholder(viewPlace) : viewPlace;
        // The proposal has the final say on whether the seat is open.
        if (!activeProposal.isSeatOpen(seat)) {
            return;
        }
        // activeProposal is not cleared after answering, so the buttons stay until handleProposal
        // gets a different proposal.
        TableActionTakeSeatSitHereProposal proposal = activeProposal;
        proposal.getResponseListener().handleTableActionResponse(proposal.makeResponse(seat));
    }
}

package com.zenrino.poker.common.proposals.state;

import com.zenrino.poker.table.controller.BaseTableController;
import com.zenrino.poker.table.ui.proposal.TableProposalEventType;

/**
 * Passes proposal events the table view must show to the table controller: when the player's
 * turn offer arrives the own seat becomes the active one.
 */
public class TableActionToTableControllerProposalState extends BaseTableActionProposalState {

    public static final String STATE_ID = "TableActionToTableControllerProposalState";

    private final BaseTableController tableController;

    public TableActionToTableControllerProposalState(BaseTableController tableController) {
        super(STATE_ID, null);
        this.tableController = tableController;
        this.eventMask = TableProposalEventType.mask(TableProposalEventType.PLAYER_ACTIVE_BY_RECEIVING_TURN_OPTIONS);
    }

    @Override
    public void handleEvent(TableProposalEventType eventType, Object eventData) {
        if (eventType == TableProposalEventType.PLAYER_ACTIVE_BY_RECEIVING_TURN_OPTIONS && tableController != null) {
            tableController.setActiveOwnSeat();
        }
    }
}

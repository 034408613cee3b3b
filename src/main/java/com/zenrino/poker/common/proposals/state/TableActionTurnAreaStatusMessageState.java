/*
 * Keeps the "please wait to be dealt in" line in the action panel in step with the player's state.
 * The line is shown when a seated player's state turns NOT_IN_GAME. It is removed on any other
 * status change, on a reset, at hand start or when turn options arrive. All changes run under
 * grandLock, and detaching removes the line.
 */
package com.zenrino.poker.common.proposals.state;

import com.zenrino.poker.common.proposals.cooked.TableActionInfoOnTableProposal;
import com.zenrino.poker.common.proposals.events.TableEventPlayerStateChangedVo;
import com.zenrino.poker.table.ui.proposal.TableActionProposalCenter;
import com.zenrino.poker.table.ui.proposal.TableActionProposalType;
import com.zenrino.poker.table.ui.proposal.TableProposalEventType;
import com.zenrino.poker.table.vo.PlayerState;
import com.zenrino.resources.RR_basepokerapp;
import com.zenrino.resources.ResourcesManager;

/**
 * The line in the player's action area while the player is seated but not dealt in: "please wait
 * to be dealt in" until the next hand starts.
 */
public class TableActionTurnAreaStatusMessageState extends BaseTableActionProposalState {

    public static final String STATE_ID = "TableActionTurnAreaStatusMessageState";

    private TableActionInfoOnTableProposal activeProposal;

    public TableActionTurnAreaStatusMessageState(Object owner, TableActionProposalCenter center) {
        super(STATE_ID, owner);
        // The base constructor used here takes no center, so it is set directly; show and remove
        // publish through it.
        this.center = center;
        this.eventMask = TableProposalEventType.mask(
                TableProposalEventType.RESET_ALL_DATA,
                TableProposalEventType.PLAYER_STATUS_CHANGED,
                TableProposalEventType.TABLE_START_HAND,
                TableProposalEventType.PLAYER_ACTIVE_BY_RECEIVING_TURN_OPTIONS);
    }

    @Override
    public void handleEvent(TableProposalEventType eventType, Object eventData) {
        synchronized (grandLock) {
            switch (eventType) {
                case PLAYER_STATUS_CHANGED: {
                    TableEventPlayerStateChangedVo vo = (TableEventPlayerStateChangedVo) eventData;
                    // Needs a seat position of 0 or more, so a change with a negative seat, or
                    // null data, removes the line instead of showing it.
                    if (vo != null && vo.playerSeatPos >= 0 && vo.playerState == PlayerState.NOT_IN_GAME) {
                        show(ResourcesManager.getString(RR_basepokerapp.string.table_msg_please_wait_to_be_dealt_in));
                    } else {
                        remove();
                    }
                    break;
                }
                // RESET_ALL_DATA, TABLE_START_HAND and PLAYER_ACTIVE_BY_RECEIVING_TURN_OPTIONS all
                // land here and remove the line.
                default:
                    remove();
                    break;
            }
        }
    }

    private void show(String text) {
        // Repeated status changes with the same text keep the published proposal instead of
        // replacing it.
        if (activeProposal != null && text.equals(activeProposal.getMessage())) {
            return;
        }
        activeProposal = new TableActionInfoOnTableProposal(getStateId(), TableActionProposalType.ACTION_PANEL_STATUS_MESSAGE,
                text, center);
        center.putCookedProposal(activeProposal.getType(), activeProposal);
    }

    private void remove() {
        if (activeProposal != null) {
            center.putCookedProposal(activeProposal.getType(), null);
            activeProposal = null;
        }
    }

    @Override
    public void onDetached() {
        synchronized (grandLock) {
            remove();
        }
    }
}

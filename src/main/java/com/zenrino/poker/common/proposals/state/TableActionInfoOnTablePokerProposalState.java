/*
 * Keeps the info strip of a cash or fast-forward table. handleEvent records the seats-taken text
 * from table-available and seat-change events and the hand number from hand start, then publishes
 * a new info proposal holding both. A reset forgets both and clears the strip. clear and
 * onDetached remove the strip only while the center still shows this state's own proposal.
 */
package com.zenrino.poker.common.proposals.state;

import com.zenrino.context.AppContext;
import com.zenrino.poker.common.proposals.cooked.PokerTableActionInfoOnTableProposal;
import com.zenrino.poker.common.proposals.events.TableEventAvailableGameVo;
import com.zenrino.poker.common.proposals.events.TableEventAvailableSeatsVo;
import com.zenrino.poker.common.proposals.state.vo.InfoOnTableEntryVo;
import com.zenrino.poker.table.ui.proposal.ITableActionProposal;
import com.zenrino.poker.table.ui.proposal.TableActionProposalCenter;
import com.zenrino.poker.table.ui.proposal.TableProposalEventType;
import com.zenrino.poker.table.vo.BaseTableSpec;
import com.zenrino.poker.table.vo.SeatData;
import com.zenrino.poker.table.vo.TableData;

/**
 * The info strip of a cash or fast-forward table: the hand number and how many seats are taken.
 */
public class TableActionInfoOnTablePokerProposalState extends BaseTableActionProposalState {

    private final BaseTableSpec spec;
    private PokerTableActionInfoOnTableProposal activeProposal;
    private String handNumber;
    private String players;

    public TableActionInfoOnTablePokerProposalState(AppContext appContext, Object owner, int tableId,
                                                    TableActionProposalCenter center, BaseTableSpec spec) {
        // The table id is part of the state id, so the states of different tables are told apart.
        super(TableActionInfoOnTablePokerProposalState.class.getSimpleName() + tableId, appContext, owner, center);
        this.spec = spec;
        // Only these four events reach handleEvent.
        this.eventMask = TableProposalEventType.mask(
                TableProposalEventType.RESET_ALL_DATA,
                TableProposalEventType.TABLE_IS_AVAILABLE,
                TableProposalEventType.AVAILABLE_SEATS_CHANGED,
                TableProposalEventType.TABLE_START_HAND);
    }

    @Override
    public void handleEvent(TableProposalEventType eventType, Object eventData) {
        synchronized (grandLock) {
            switch (eventType) {
                case RESET_ALL_DATA:
                    handNumber = null;
                    players = null;
                    clear();
                    // Returns before publish, so nothing is shown again until the next table or
                    // hand event.
                    return;
                case TABLE_IS_AVAILABLE:
                    players = playersText(((TableEventAvailableGameVo) eventData).tableData);
                    break;
                case AVAILABLE_SEATS_CHANGED:
                    players = playersText(((TableEventAvailableSeatsVo) eventData).tableData);
                    break;
                case TABLE_START_HAND:
                    // A null hand number leaves the field empty; anything else is shown through
                    // toString.
                    handNumber = eventData != null ? eventData.toString() : null;
                    break;
                // Any other event type changes nothing and publishes nothing.
                default:
                    return;
            }
            publish();
        }
    }

    private String playersText(TableData tableData) {
        if (tableData == null || tableData.seats == null) {
            return null;
        }
        // Counts non-null seats as taken. The total is the spec's seat count when that is
        // positive, otherwise the seat array length: 4 of 10 entries set with no spec gives
        // "4/10", and with a 6-seat spec "4/6".
        int taken = 0;
        for (SeatData seat : tableData.seats) {
            if (seat != null) {
                taken++;
            }
        }
        return taken + "/" + (spec != null && spec.tableSeatCount > 0 ? spec.tableSeatCount : tableData.seats.length);
    }

    private void publish() {
        // Only players, hand number and spec are filled in; every other entry field is null or
        // false.
        InfoOnTableEntryVo entry = new InfoOnTableEntryVo(null, null, players, handNumber, null, false, spec, null, null);
        // Each publish replaces activeProposal with a new proposal in the center's slot for its
        // type.
        activeProposal = new PokerTableActionInfoOnTableProposal(getStateId(), entry, null, center);
        center.putCookedProposal(activeProposal.getType(), activeProposal);
    }

    /** Takes the strip away (unless another state shows its own line there). */
    public void clear() {
        synchronized (grandLock) {
            if (activeProposal == null) {
                return;
            }
            // Compares the center's slot for this type with activeProposal, so a line another
            // state put there is left in place.
            ITableActionProposal shown = center.getAllCookedProposal()[activeProposal.getType().ordinal()];
            if (shown == activeProposal) {
                center.putCookedProposal(activeProposal.getType(), null);
            }
            activeProposal = null;
        }
    }

    @Override
    public void onDetached() {
        clear();
    }
}

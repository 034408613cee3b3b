package com.zenrino.poker.common.proposals.cooked;

import com.zenrino.customization.delegates.TableClockDelegate;
import com.zenrino.poker.common.proposals.state.vo.InfoOnTableEntryVo;
import com.zenrino.poker.table.ui.proposal.TableActionProposalType;

/**
 * The information strip of a table: level and blinds, hand number, players, tournament info and,
 * where a regulation asks for it, a clock. It has no line of text of its own (the big table's
 * info line stays empty for it).
 */
public class PokerTableActionInfoOnTableProposal extends TableActionInfoOnTableProposal {

    private final InfoOnTableEntryVo entry;
    private final TableClockDelegate clock;

    public PokerTableActionInfoOnTableProposal(String stateId, InfoOnTableEntryVo entry, TableClockDelegate clock,
                                               IResponseListener responseListener) {
        super(stateId, TableActionProposalType.INFO_ON_TABLE, null, responseListener);
        this.entry = entry;
        this.clock = clock;
    }

    public InfoOnTableEntryVo getEntry() {
        return entry;
    }

    public TableClockDelegate getClock() {
        return clock;
    }
}

/*
 * Holds an offer to open another table against the same opponent: the opponent's name, the least
 * buy-in for that table, and whether the player has selected it. Only the selection changes, in
 * place through setSelected or by building a copy with the second constructor.
 */
package com.zenrino.poker.cashgame.proposals.cooked;

import com.zenrino.poker.common.proposals.cooked.BaseTableActionProposal;
import com.zenrino.poker.table.ui.proposal.TableActionProposalType;

/**
 * Heads-up offer to open another table against the same opponent; selected is the toggle the
 * player set.
 */
public class TableActionPlayAnotherTableProposal extends BaseTableActionProposal {
    private final String opponentName;
    private final long minBuyInAmount;
    private boolean selected;

    public TableActionPlayAnotherTableProposal(String stateId, TableActionProposalType type, IResponseListener responseListener,
                                               String opponentName, boolean selected, long minBuyInAmount) {
        super(stateId, type, responseListener);
        this.opponentName = opponentName;
        this.selected = selected;
        this.minBuyInAmount = minBuyInAmount;
    }

    /**
     * A copy of other with a new selection.
     */
    public TableActionPlayAnotherTableProposal(TableActionPlayAnotherTableProposal other, boolean selected) {
        // The copy keeps the state id, type, response listener, opponent name and minimum buy-in
        // of other; only selected differs, and other itself is left unchanged.
        this(other.getStateId(), other.getType(), other.getResponseListener(), other.opponentName, selected, other.minBuyInAmount);
    }

    public String getOpponentName() {
        return opponentName;
    }

    public long getMinBuyInAmount() {
        return minBuyInAmount;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}

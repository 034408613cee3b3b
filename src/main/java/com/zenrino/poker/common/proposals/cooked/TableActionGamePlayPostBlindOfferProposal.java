/*
 * Describes a blind-posting offer: the blind and dead amounts with the formatter used to print
 * them, and the window from generatedAt to expiredAt that drives a countdown through ITimerData.
 * The type is always POKER_POST_BLIND. The answer is a single accept flag wrapped by makeResponse.
 */
package com.zenrino.poker.common.proposals.cooked;

import com.zenrino.poker.table.ui.proposal.ITableActionProposal;
import com.zenrino.poker.table.ui.proposal.TableActionProposalType;
import com.zenrino.utils.NumberFormatter;

/**
 * The server asks the player to post a blind (plus a dead amount) before the offer expires.
 */
public class TableActionGamePlayPostBlindOfferProposal extends BaseTableActionProposal implements ITableActionProposal.ITimerData {

    private final long amount;
    private final long deadAmt;
    private final NumberFormatter formatter;
    private final long generatedAt;
    private final long expiredAt;

    public TableActionGamePlayPostBlindOfferProposal(String stateId, long amount, long deadAmt, NumberFormatter formatter,
                                                     long generatedAt, long expiredAt, IResponseListener responseListener) {
        super(stateId, TableActionProposalType.POKER_POST_BLIND, responseListener);
        this.amount = amount;
        this.deadAmt = deadAmt;
        this.formatter = formatter;
        this.generatedAt = generatedAt;
        this.expiredAt = expiredAt;
    }

    public long getAmount() {
        return amount;
    }

    public long getDeadAmt() {
        return deadAmt;
    }

    public NumberFormatter getFormatter() {
        return formatter;
    }

    @Override
    public long getGeneratedAt() {
        return generatedAt;
    }

    @Override
    public long getExpiredAt() {
        return expiredAt;
    }

    /**
     * Timeout type is the constant 0 and hasTimeBank is always false, so the countdown runs only
     * from generatedAt to expiredAt with no extension.
     */
    @Override
    public int getTimeOutType() {
        return 0;
    }

    @Override
    public boolean hasTimeBank() {
        return false;
    }

    /**
     * accepted false declines posting; the response does not carry the amounts, which stay on the
     * proposal it references.
     */
    public Response makeResponse(boolean accepted) {
        return new Response(this, accepted);
    }

    public static class Response extends BaseResponse {
        private final boolean accepted;

        public Response(TableActionGamePlayPostBlindOfferProposal proposal, boolean accepted) {
            super(proposal);
            this.accepted = accepted;
        }

        public boolean isAccepted() {
            return accepted;
        }
    }
}

/*
 * Reuses the auto-options panel for a single fold toggle. The constructor builds an options array
 * in which only FOLD is offered, and marks FOLD as selected while activated is true. Both
 * makeResponse overloads end in a Response whose activated flag and inherited selection agree.
 */
package com.zenrino.poker.common.proposals.cooked;

import com.zenrino.poker.vo.PokerAutoOption;
import com.zenrino.utils.NumberFormatter;

/**
 * After the player acted, a "fold" preselection for the rest of the hand. It is shown on the
 * auto-options panel as a single fold option, selected while auto-fold is on.
 */
public class TableActionGamePlaySoftwareFoldProposal extends TableActionGamePlayAutoOptionsProposal {

    private final boolean activated;

    public TableActionGamePlaySoftwareFoldProposal(String stateId, boolean activated, IResponseListener responseListener) {
        super(stateId, foldOnly(), activated ? PokerAutoOption.FOLD : null, NumberFormatter.EMPTY, responseListener);
        this.activated = activated;
    }

    private static Long[] foldOnly() {
        // Sized to the whole enum so ordinal indexing matches the parent's layout; every other
        // slot stays null, meaning not offered, and only the FOLD slot holds 0L.
        Long[] options = new Long[PokerAutoOption.values().length];
        options[PokerAutoOption.FOLD.ordinal()] = 0L;
        return options;
    }

    public boolean isActivated() {
        return activated;
    }

    @Override
    public Response makeResponse(PokerAutoOption selected) {
        // Any selection other than FOLD, null included, becomes a deactivation.
        return new Response(this, selected == PokerAutoOption.FOLD);
    }

    public Response makeResponse(boolean activate) {
        return new Response(this, activate);
    }

    public static class Response extends TableActionGamePlayAutoOptionsProposal.Response {
        private final boolean activated;

        public Response(TableActionGamePlaySoftwareFoldProposal proposal, boolean activated) {
            super(proposal, activated ? PokerAutoOption.FOLD : null);
            this.activated = activated;
        }

        public boolean isActivated() {
            return activated;
        }
    }
}

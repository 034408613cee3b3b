package com.zenrino.poker.common.proposals.cooked;

import com.zenrino.poker.table.ui.proposal.TableActionProposalType;
import com.zenrino.poker.vo.PokerAutoOption;
import com.zenrino.utils.NumberFormatter;

/**
 * Options the player can preselect before the turn (indexed by PokerAutoOption ordinal, null when
 * not offered) and the one selected now (null for none).
 */
public class TableActionGamePlayAutoOptionsProposal extends BaseTableActionProposal {

    private final Long[] options;
    private final PokerAutoOption selected;
    private final NumberFormatter formatter;

    public TableActionGamePlayAutoOptionsProposal(String stateId, Long[] options, PokerAutoOption selected,
                                                  NumberFormatter formatter, IResponseListener responseListener) {
        super(stateId, TableActionProposalType.POKER_AUTO_OPTIONS, responseListener);
        this.options = options;
        this.selected = selected;
        this.formatter = formatter;
    }

    public Long[] getOptions() {
        return options;
    }

    public PokerAutoOption getSelected() {
        return selected;
    }

    public NumberFormatter getFormatter() {
        return formatter;
    }

    /** @param selected the option chosen, or null to clear the selection */
    public Response makeResponse(PokerAutoOption selected) {
        return new Response(this, selected);
    }

    public static class Response extends BaseResponse {
        private final PokerAutoOption selected;

        public Response(TableActionGamePlayAutoOptionsProposal proposal, PokerAutoOption selected) {
            super(proposal);
            this.selected = selected;
        }

        public PokerAutoOption getSelected() {
            return selected;
        }
    }
}

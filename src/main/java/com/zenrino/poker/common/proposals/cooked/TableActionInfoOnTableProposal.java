package com.zenrino.poker.common.proposals.cooked;

import com.zenrino.poker.table.ui.proposal.TableActionProposalType;
import com.zenrino.resources.RR_basepokerapp;
import com.zenrino.resources.ResourcesManager;

/**
 * A status line on the table (for example "connecting", "waiting for players"). With a time
 * formatter the text counts down to expiredAt. Where it is shown as a dialog (short deck info) it
 * reads as an OK message, the line being the body.
 */
public class TableActionInfoOnTableProposal extends TableActionGenericMessageProposal {

    /** Builds the text for the time left (ms, never negative). */
    public interface TimeFormatter {
        String buildMessage(long timeLeftMs);
    }

    private final String message;
    private final TimeFormatter timeFormatter;
    private final long expiredAt;

    public TableActionInfoOnTableProposal(String stateId, TableActionProposalType type, String message,
                                          IResponseListener responseListener) {
        this(stateId, type, message, null, 0, responseListener);
    }

    public TableActionInfoOnTableProposal(String stateId, TableActionProposalType type, String message,
                                          TimeFormatter timeFormatter, long expiredAt, IResponseListener responseListener) {
        super(stateId, type, null, message, ResourcesManager.getString(RR_basepokerapp.string.common_ok), null, null,
                false, false, false, responseListener);
        this.message = message;
        this.timeFormatter = timeFormatter;
        this.expiredAt = expiredAt;
    }

    /**
     * The line shown as a yes / no dialog (title, text, the two buttons) where its type is shown
     * as a dialog.
     */
    public TableActionInfoOnTableProposal(String stateId, TableActionProposalType type, String title, String message,
                                          String yesTitle, String noTitle, IResponseListener responseListener) {
        super(stateId, type, title, message, yesTitle, noTitle, null, true, false, false, responseListener);
        this.message = message;
        this.timeFormatter = null;
        this.expiredAt = 0;
    }

    public String getMessage() {
        return message;
    }

    public TimeFormatter getTimeFormatter() {
        return timeFormatter;
    }

    public long getExpiredAt() {
        return expiredAt;
    }
}

/*
 * Shows one toaster at a time on a tournament table. Each SHOW_TOASTER_ON_TABLE event takes away
 * the shown toaster and its timer, publishes the new one and starts a timer for its duration. When
 * that timer fires, onTimer takes the toaster down unless a newer one has replaced it, and
 * detaching takes it down at once. activeProposal and timerRef are only changed under grandLock.
 */
package com.zenrino.poker.common.proposals.state;

import com.zenrino.context.AppContext;
import com.zenrino.poker.common.proposals.cooked.TableActionToasterProposal;
import com.zenrino.poker.common.proposals.events.TableShowBountyToasterEventVo;
import com.zenrino.poker.table.ui.proposal.TableActionProposalCenter;
import com.zenrino.poker.table.ui.proposal.TableProposalEventType;
import com.zenrino.resources.RR_basepokerapp;
import com.zenrino.resources.ResourcesManager;
import com.zenrino.utils.NumberFormatter;
import com.zenrino.utils.TimerUtils;

/**
 * Shows the toasters of a tournament table (table switch, bounty won) for their time, one at a
 * time; a newer toaster replaces the shown one.
 */
public class TableActionToasterProposalState extends BaseTableActionProposalState implements TimerUtils.Callback {

    private TableActionToasterProposal activeProposal;
    private TimerUtils.Cancelable timerRef;

    public TableActionToasterProposalState(AppContext appContext, Object owner, int tournamentId, TableActionProposalCenter center) {
        super(TableActionToasterProposalState.class.getSimpleName() + tournamentId, appContext, owner, center);
        this.eventMask = TableProposalEventType.mask(TableProposalEventType.SHOW_TOASTER_ON_TABLE);
    }

    @Override
    public void handleEvent(TableProposalEventType eventType, Object eventData) {
        // Events of other types, or whose data is not a TableShowBountyToasterEventVo, are
        // ignored.
        if (eventType != TableProposalEventType.SHOW_TOASTER_ON_TABLE || !(eventData instanceof TableShowBountyToasterEventVo)) {
            return;
        }
        TableShowBountyToasterEventVo vo = (TableShowBountyToasterEventVo) eventData;
        String message = vo.message;
        // A bounty toaster replaces the event's message with the winner's name, followed by the
        // localized text with the bounty formatted by NumberFormatter.EMPTY.
        if (vo.isBounty()) {
            String amount = NumberFormatter.EMPTY.format(vo.amount);
            message = vo.playerUserName + ": "
                    + String.format(ResourcesManager.getString(RR_basepokerapp.string.sng_jp_byu_in_you_won_bounty), amount);
        }
        synchronized (grandLock) {
            // Cancels the previous timer before the new one starts, so an earlier timer cannot
            // remove this toaster.
            removeToaster();
            activeProposal = new TableActionToasterProposal(getStateId(), message, center);
            center.putCookedProposal(activeProposal.getType(), activeProposal);
            // durationSec is cast to whole seconds before it is converted to milliseconds.
            timerRef = TimerUtils.delayMS(TimerUtils.secondsToMs((int) vo.durationSec), false, this);
        }
    }

    @Override
    public void onTimer(TimerUtils.Cancelable cancelable) {
        synchronized (grandLock) {
            // A timer that is no longer the current one belongs to a replaced toaster and is
            // ignored.
            if (cancelable != timerRef) {
                return;
            }
            timerRef = null;
            removeToaster();
        }
    }

    private void removeToaster() {
        if (timerRef != null) {
            timerRef.cancel();
            timerRef = null;
        }
        if (activeProposal != null) {
            center.putCookedProposal(activeProposal.getType(), null);
            activeProposal = null;
        }
    }

    @Override
    public void onDetached() {
        synchronized (grandLock) {
            removeToaster();
        }
    }
}

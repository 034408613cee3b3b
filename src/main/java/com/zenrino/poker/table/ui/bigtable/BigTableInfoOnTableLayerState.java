/*
 * Drives an info text on the table from the most recent info proposal. A proposal with a time
 * formatter is re-rendered every second with its remaining time, through a TimerUtils callback
 * that reschedules itself; otherwise its plain message, or null, is shown once. Only one timer is
 * pending at a time, and callbacks from replaced timers are ignored.
 */
package com.zenrino.poker.table.ui.bigtable;

import com.zenrino.poker.common.proposals.cooked.TableActionInfoOnTableProposal;
import com.zenrino.utils.TimerUtils;

public class BigTableInfoOnTableLayerState implements TimerUtils.Callback {

	public interface IInfoOnTableView{
		void setInfoText(String infoText);
	}

	private final IInfoOnTableView layerView;
	private TableActionInfoOnTableProposal lastSeenProposal;
	private TimerUtils.Cancelable timerRef;

	public BigTableInfoOnTableLayerState(final IInfoOnTableView layerView) {
		this.layerView = layerView;
	}

	public void handleProposal(final TableActionInfoOnTableProposal proposal) {
        // Identity check: the same proposal object again leaves the text and timer untouched.
        if (proposal == lastSeenProposal) {
            return;
        }
        lastSeenProposal = proposal;
		updateInfoText();
	}

	private void updateInfoText() {
		// Cancelling first keeps at most one pending refresh, even when a new proposal arrives
		// mid-countdown.
		cancelTimer();

        if (lastSeenProposal == null) {
            layerView.setInfoText(null);
            return;
        }
		if (lastSeenProposal.getTimeFormatter() != null) {
			// Remaining time is clamped at zero: expiredAt 1000 with timestamp 1200 gives -200,
			// formatted as 0.
			long prevTimeoutLeft = lastSeenProposal.getExpiredAt() - TimerUtils.timeStamp();
			if (prevTimeoutLeft < 0) {
                prevTimeoutLeft = 0;
            }

			final String infoText = lastSeenProposal.getTimeFormatter().buildMessage(prevTimeoutLeft);
			layerView.setInfoText(infoText);
			timerRef = TimerUtils.delayMS(TimerUtils.SECOND, this);
        } else if (layerView != null && lastSeenProposal != null && lastSeenProposal.getMessage() != null) {
            layerView.setInfoText(lastSeenProposal.getMessage());
        } else {
            layerView.setInfoText(null);
        }
	}

	@Override
	public void onTimer(TimerUtils.Cancelable cancelable) {
        // A callback from a timer already cancelled or replaced is dropped.
        if (timerRef != cancelable) {
            return;
        }
		updateInfoText();
	}

	private void cancelTimer() {
        if (timerRef == null) {
            return;
        }
		timerRef.cancel();
		timerRef = null;
	}
}

/*
 * Follows the active payout-animation proposal. A new proposal cancels any pending done timer,
 * resets and shows the layer, starts the animation for the proposal's time, and starts a timer of
 * the same length. When that timer fires for the same proposal, it sends makeAnimationDoneResponse
 * to the proposal's listener. A null proposal cancels the view's animation and hides the layer.
 * Proposals are compared by identity, so handing in the same one again does nothing.
 */
package com.zenrino.poker.table.ui.bigtable;

import com.zenrino.poker.sngjp.proposals.cooked.TableActionSngJpPayoutAnimationProposal;
import com.zenrino.poker.table.sound.PokerSoundPlayer;
import com.zenrino.poker.utils.ITableRotation;
import com.zenrino.poker.vo.PokerGameType;
import com.zenrino.utils.TimerUtils;

/**
 * Plays the spins prize draw on the animation layer while the payout-animation proposal is
 * active, and tells the proposal when the draw has run its time.
 */
public class BigTableSngJpAnimationLayerState implements IBigTableSngJpAnimationLayerView.Listener {

    /**
     * Animation name passed to the view.
     */
    private static final String ANIMATION_NAME = "spins_payout";

    private final IBigTableSngJpAnimationLayerView view;
    private final BigTableViewContainerState tableState;
    private int tableSize;
    private ITableRotation rotator;
    private PokerSoundPlayer soundPlayer;
    private TableActionSngJpPayoutAnimationProposal activeProposal;
    /**
     * Timer for the current proposal's done response; null when none is pending.
     */
    private TimerUtils.Cancelable doneTimer;

    public BigTableSngJpAnimationLayerState(IBigTableSngJpAnimationLayerView view, int tableSize, BigTableViewContainerState tableState) {
        this.view = view;
        this.tableSize = tableSize;
        this.tableState = tableState;
        if (view != null) {
            view.setListener(this);
        }
    }

    /**
     * The sound player given here is the one passed to the next animation that starts.
     */
    public void setup(int tableSize, ITableRotation rotator, PokerSoundPlayer soundPlayer) {
        this.tableSize = tableSize;
        this.rotator = rotator;
        this.soundPlayer = soundPlayer;
    }

    public void handleProposal(TableActionSngJpPayoutAnimationProposal proposal, int ownSeat, PokerGameType gameType) {
        if (proposal == activeProposal) {
            return;
        }
        activeProposal = proposal;
        // Cancelled before the view check, so the old proposal's done response cannot fire once it
        // has been replaced.
        cancelTimer();
        if (view == null) {
            return;
        }
        if (proposal == null) {
            view.cancelAnimationManager();
            view.setLayerVisible(false);
            return;
        }
        // Clears what the previous animation left in the views before the new one starts.
        view.resetAllViews();
        view.setLayerVisible(true);
        view.startPortraitAnimation(ANIMATION_NAME, proposal.getAnimationTime(), proposal, this, soundPlayer);
        // Captured so the timer callback can tell whether its proposal is still the active one.
        final TableActionSngJpPayoutAnimationProposal started = proposal;
        // A negative time is clamped to 0; for example, -5 fires with no delay.
        doneTimer = TimerUtils.delayMS(Math.max(0L, proposal.getAnimationTime()), true, new TimerUtils.Callback() {
            @Override
            public void onTimer(TimerUtils.Cancelable cancelable) {
                // A second check, in case the callback runs for a timer that was replaced or for a
                // proposal that has changed.
                if (cancelable != doneTimer || activeProposal != started) {
                    return;
                }
                // Cleared before responding, so a later cancelTimer does not cancel a timer that
                // has already finished.
                doneTimer = null;
                started.getResponseListener().handleTableActionResponse(started.makeAnimationDoneResponse());
            }
        });
    }

    private void cancelTimer() {
        if (doneTimer != null) {
            doneTimer.cancel();
            doneTimer = null;
        }
    }

    @Override
    public void onViewLayout(IBigTableSngJpAnimationLayerView layerView) {
    }
}

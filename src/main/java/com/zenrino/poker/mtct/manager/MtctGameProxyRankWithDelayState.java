/*
 * Holds the rank for a fixed delay, then picks the rank state by tournament category, re-entry
 * rules and seat count.
 */
package com.zenrino.poker.mtct.manager;

import com.zenrino.lobby.vo.MtctCategory;
import com.zenrino.lobby.vo.MtctEntryType;
import com.zenrino.lobby.vo.MtctStatus;
import com.zenrino.utils.TimerUtils;

/**
 * The rank has arrived while the last hand may still be shown: after a short delay the entry
 * moves on to the rank state that fits the tournament (re-entry, heads-up rematch, sit & go
 * replay, or the plain result).
 */
class MtctGameProxyRankWithDelayState extends MtctBaseGameTableEntry.State implements TimerUtils.Callback {

    /**
     * 3000 ms between the rank arriving and the rank state.
     */
    private static final long DELAY_MS = 3000L;

    private final int rank;
    private final long winAmount;
    private TimerUtils.Cancelable timer;

    MtctGameProxyRankWithDelayState(MtctBaseGameTableEntry entry, int rank, long winAmount) {
        super(entry);
        this.rank = rank;
        this.winAmount = winAmount;
    }

    @Override
    public void enter() {
        timer = TimerUtils.delayMS(DELAY_MS, this);
    }

    @Override
    public void exit() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    @Override
    public void onTimer(TimerUtils.Cancelable t) {
        synchronized (grandLock) {
            // A cancelled or replaced timer may still fire; only the current one switches state.
            if (t != timer) {
                return;
            }
            timer = null;
            switchToState(nextState());
        }
    }

    private MtctBaseGameTableEntry.State nextState() {
        // MTT case: re-entry is offered only when the player won nothing (winAmount 0 or less),
        // the entry type is REENTRY and the tournament is still registering or in late
        // registration. Example: winAmount 0, REENTRY, late registration open gives the re-entry
        // state; winAmount 500 gives the plain rank state.
        if (gameEntry.lobbyEntry.getMtctCategory() == MtctCategory.MTCT) {
            boolean canReenter = winAmount <= 0
                    && gameEntry.lobbyEntry.getEntryType() == MtctEntryType.REENTRY
                    && (gameEntry.lobbyEntry.isLateRegistration() || gameEntry.lobbyEntry.getMtctStatus() == MtctStatus.REGISTERING);
            return canReenter ? new MtctGameMttRankWithReentryState(gameEntry, rank, winAmount)
                    : new MtctGameGenericRankState(gameEntry, rank, winAmount);
        }
        // Any other category: a 2-seat table gives the heads-up rematch state, any other seat
        // count the replay state.
        if (gameEntry.lobbyEntry.getTableSeatCount() == 2) {
            return new MtctGameSngRankWithHuRematchState(gameEntry, rank, winAmount);
        }
        return new MtctGameSngRankWithReplayState(gameEntry, rank, winAmount);
    }
}

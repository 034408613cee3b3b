/*
 * Turns a spins table's payout and first-hand messages into listener calls. Each SNGJPPayoutInfo
 * is reduced to a payout summary of the drawn multiplier, prize total and prize list. That summary
 * is stored as the latest and sent either with an animation request or as plain info. The first
 * NewGame after a payout info reports the game as about to start with the latest summary. From
 * then on no more animations are requested, and later NewGame messages are ignored.
 */
package com.zenrino.poker.sngjp.pg;

import com.zenrino.pgbackend.impl.BaseMessageHandlerList;
import com.zenrino.pgbackend.impl.BaseMessagesHandler;
import com.zenrino.pgbackend.impl.MessageHandlerTag;
import com.zenrino.poker.sngjp.pg.vo.SngJpBountyPayoutInfoVo;
import com.zenrino.poker.sngjp.pg.vo.SngJpPayoutAnimationVo;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;

import messages.NewGame;
import messages.SNGJPPayoutInfo;

/**
 * Hears the prize draw of a spins table. SNGJPPayoutInfo names the drawn multiplier first and
 * then the other multipliers of the wheel, and the prize of each place. With more than one
 * multiplier the draw is animated first; the first hand tells that the game is about to start.
 */
public class PGSngJpMessageListener extends BaseMessagesHandler {

    public interface Listener {
        void onSngJpInfoReceived(PGSngJpMessageListener source, SngJpBountyPayoutInfoVo payoutInfo, boolean isUltraSngJpToastr,
                                 int ultraSngJpId);

        void onSngJpPayoutAnimation(PGSngJpMessageListener source, SngJpPayoutAnimationVo animationVo,
                                    SngJpBountyPayoutInfoVo payoutInfo);

        void onSngJpGameAboutToStart(PGSngJpMessageListener source, SngJpBountyPayoutInfoVo payoutInfo);
    }

    /** Time the multiplier wheel turns. */
    private static final long ANIMATION_TIME_MS = 5000L;

    private final Listener listener;
    private SngJpBountyPayoutInfoVo lastPayoutInfo;
    private boolean gameStarted;

    public PGSngJpMessageListener(BaseMessageHandlerList handlerList, Listener listener) {
        super(handlerList);
        this.listener = listener;
    }

    @MessageHandlerTag
    private void onPayoutInfo(SNGJPPayoutInfo info) {
        // Missing lists are read as empty, so a payout info without them gives multiplier 1 and a
        // total of 0.
        List<Integer> multipliers = info.getMultipliers() != null ? info.getMultipliers() : new ArrayList<Integer>();
        List<Long> prizes = info.getPrizes() != null ? info.getPrizes() : new ArrayList<Long>();
        long total = 0;
        // Null prizes are skipped in the sum. For example, prizes [500, null, 100] give a total of
        // 600.
        for (Long prize : prizes) {
            if (prize != null) {
                total += prize;
            }
        }
        // The first listed multiplier is taken as the drawn one. An empty list or a null first
        // element defaults to 1.
        int multiplier = multipliers.isEmpty() || multipliers.get(0) == null ? 1 : multipliers.get(0);
        SngJpBountyPayoutInfoVo payoutInfo = new SngJpBountyPayoutInfoVo(getPeerId(), multiplier, total, prizes, null, null);
        lastPayoutInfo = payoutInfo;

        // Duplicates and nulls are dropped while first-seen order is kept. For example, [2, 5, 2,
        // 10] gives a wheel of 2, 5, 10 with the drawn value first.
        LinkedHashSet<Integer> wheel = new LinkedHashSet<Integer>();
        for (Integer m : multipliers) {
            if (m != null) {
                wheel.add(m);
            }
        }
        // Only a wheel with two or more distinct values is animated, and never after the first
        // hand has started. Otherwise the summary is delivered directly.
        if (wheel.size() > 1 && !gameStarted) {
            Integer[] options = wheel.toArray(new Integer[0]);
            listener.onSngJpPayoutAnimation(this, new SngJpPayoutAnimationVo(options, 0, ANIMATION_TIME_MS), payoutInfo);
        } else {
            listener.onSngJpInfoReceived(this, payoutInfo, false, 0);
        }
    }

    @MessageHandlerTag
    private void onNewGame(NewGame newGame) {
        // Before any payout info there is nothing to report. Such a NewGame is ignored and does
        // not mark the game as started.
        if (gameStarted || lastPayoutInfo == null) {
            return;
        }
        gameStarted = true;
        listener.onSngJpGameAboutToStart(this, lastPayoutInfo);
    }
}

package com.zenrino.poker.table.ui.minitable;

import com.zenrino.poker.table.ui.proposal.ITableActionProposal;
import com.zenrino.utils.TimerUtils;

import org.junit.Test;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The mini table's countdown, from the proposals a table hands its mini table. */
public class MiniTableStateTest {

    /** A proposal of the table with a timer that ends at the given time. */
    private static ITableActionProposal timer(long expiredAt) {
        return (ITableActionProposal) Proxy.newProxyInstance(MiniTableStateTest.class.getClassLoader(),
                new Class<?>[]{ITableActionProposal.class, ITableActionProposal.ITimerData.class},
                (proxy, method, args) -> method.getName().equals("getExpiredAt") ? (Object) expiredAt : null);
    }

    @Test
    public void aProposalWhoseTimeHasRunOutStartsNoCountdownWhileALiveOneDoes() {
        List<long[]> countdowns = new ArrayList<>();
        MiniTableState.IMiniTableViewContainer container = (MiniTableState.IMiniTableViewContainer) Proxy.newProxyInstance(
                getClass().getClassLoader(), new Class<?>[]{MiniTableState.IMiniTableViewContainer.class}, (p, m, a) -> null);
        MiniTableState.IMiniTableView<?> view = (MiniTableState.IMiniTableView<?>) Proxy.newProxyInstance(
                getClass().getClassLoader(), new Class<?>[]{MiniTableState.IMiniTableView.class}, (p, m, a) -> {
                    if (m.getName().equals("animateProgressBar")) {
                        countdowns.add(new long[]{(Long) a[0], (Long) a[1]});
                    }
                    return null;
                });
        MiniTableState state = new MiniTableState(container, view);
        long now = TimerUtils.timeStamp();

        // a seat reservation that ran out 294 ms ago, not yet withdrawn: no countdown (as for no timer)
        state.proposeUserAction(new ITableActionProposal[]{timer(now - 294)});
        assertTrue(countdowns.isEmpty());

        // a turn with 15 s left: the countdown runs from now to its end
        state.proposeUserAction(new ITableActionProposal[]{timer(now + 15000)});
        assertEquals(1, countdowns.size());
        assertTrue(countdowns.get(0)[0] >= now && countdowns.get(0)[1] == now + 15000);
    }
}

/*
 * Adapts the cash-table seat taking for the portrait table by overriding three hooks of the base
 * state machine: the buy-in dialog it builds, how a buy-in answer is read, and what follows a
 * closed seat error. The base machine drives every step and calls these hooks from its buy-in and
 * error steps. Only a table opened through a quick seat reacts to a closed seat error, by telling
 * the close listener to close it.
 */
package com.zenrino.poker.cashgame.proposals.state;

import com.zenrino.app.AppConsts;
import com.zenrino.context.AppContext;
import com.zenrino.pgbackend.impl.BaseMessageHandlerList;
import com.zenrino.poker.cashgame.manager.CashGameTableEntry;
import com.zenrino.poker.common.proposals.state.TableActionGenericMessageProposalState;
import com.zenrino.poker.mtct.proposals.cooked.portrait.PortTableActionGenericBuyInProposal;
import com.zenrino.poker.pg.session.vo.ResultQuickSeatRingVo;
import com.zenrino.poker.table.ui.proposal.ITableActionProposal;
import com.zenrino.poker.table.ui.proposal.ITableActionResponse;
import com.zenrino.poker.table.ui.proposal.TableActionProposalCenter;
import com.zenrino.poker.table.ui.proposal.TableActionProposalType;
import com.zenrino.poker.table.vo.CashTableInfo;
import com.zenrino.resources.RR_basepokerapp;
import com.zenrino.resources.ResourcesManager;
import com.zenrino.utils.CurrencyConverter;

/**
 * The portrait table's seat taking: the buy-in uses the portrait buy-in dialog, and a table that
 * was opened by a quick seat is closed when its seat cannot be had (the player asked for a seat,
 * not for this table).
 */
public class PortTableActionTakeSeatStateMachine extends TableActionTakeSeatStateMachine {

    private final TableActionGenericMessageProposalState.Listener closeListener;
    /**
     * Kept here because the base class keeps its quick seat result private and clears it once its
     * seat has been tried, so this flag still tells, at later seat errors, how the table was
     * opened.
     */
    private final boolean openedByQuickSeat;

    public PortTableActionTakeSeatStateMachine(AppContext appContext, Object grandLock, TableActionProposalCenter center,
                                               BaseMessageHandlerList handlerList, CashTableInfo tableInfo,
                                               ResultQuickSeatRingVo quickSeatResult, CashGameTableEntry gameEntry,
                                               TableActionGenericMessageProposalState.Listener closeListener) {
        super(appContext, grandLock, center, handlerList, tableInfo, quickSeatResult, gameEntry);
        this.closeListener = closeListener;
        this.openedByQuickSeat = quickSeatResult != null;
    }

    @Override
    public String getStateId() {
        return "PortTableActionTakeSeatStateMachine";
    }

    @Override
    protected ITableActionProposal makeBuyInProposal(int seatNo, long balance, long minBuyIn, long maxBuyIn,
                                                     long generatedAt, long expiredAt) {
        CurrencyConverter converter = makeConverter();
        long balanceGC = converter.balanceToGame(balance);
        // The upper bound is the lower of the table maximum and the game-currency balance, but
        // never below the minimum, so the range is never inverted. Example: min 200, max 1000,
        // balance 500 gives 500; balance 100 gives 200 with canBuyIn false and the warning. With a
        // big blind of 10 the step is 10; when min equals max it is 0.
        long max = Math.max(Math.min(maxBuyIn, balanceGC), minBuyIn);
        boolean canBuyIn = balanceGC >= minBuyIn;
        // The slider moves in big blinds, but never further than the whole range.
        long step = Math.min(tableInfo.spec.bigBlind, Math.max(0, maxBuyIn - minBuyIn));
        String warning = canBuyIn ? null : ResourcesManager.getString(RR_basepokerapp.string.sit_response_insufficient_cash_err);
        // The portrait table has one buy-in dialog, shown for the PORT_POOL_BUY_IN slot.
        return new PortTableActionGenericBuyInProposal(getStateId(), TableActionProposalType.PORT_POOL_BUY_IN, seatNo,
                balance, balanceGC, minBuyIn, max, step, converter, gameEntry.isAutoRebuyEnabledOnMenu(), false, false,
                canBuyIn, generatedAt, expiredAt, warning, null, tableInfo.isRealNameDisplay, tableInfo.name, tableInfo.spec,
                center, AppConsts.GameMode.CASH_GAME, tableInfo.tableProfileType, tableInfo.spec.tableSeatCount);
    }

    @Override
    protected long buyInAmount(ITableActionResponse response) {
        // A refill answer and any answer of another type return -1, which the base buy-in step
        // treats like a cancel: the reserved seat is released and the seats are offered again.
        if (response instanceof PortTableActionGenericBuyInProposal.Response) {
            PortTableActionGenericBuyInProposal.Response r = (PortTableActionGenericBuyInProposal.Response) response;
            if (r.isRefill()) {
                return -1;
            }
            // Stored before the amount is returned because the base buying-in step sends the
            // entry's auto-rebuy setting along with the buy-in.
            gameEntry.setAutoRebuyEnabledOnMenu(r.isRebuy());
            return r.getAmount();
        }
        return -1;
    }

    @Override
    protected void onSeatErrorClosed() {
        // The base error step calls this after it has already switched to the seat offer or the
        // seated step; without a quick seat, or with no listener, the table stays open.
        if (openedByQuickSeat && closeListener != null) {
            closeListener.onGenericMessageClosed(true);
        }
    }
}

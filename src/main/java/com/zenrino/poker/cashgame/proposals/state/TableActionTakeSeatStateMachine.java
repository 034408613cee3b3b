/*
 * Drives seat taking at a joined cash table as a chain of step objects held by a small state
 * machine: waiting for the table, offering seats, reserving one, asking for the buy-in, sending
 * it, seated, and an error step. Table events update lastTableData and ownPlayerSeated and then
 * call the active step's onTableChanged; dialog answers and the server's TakeSeat and BuyIn
 * responses are likewise handed to the active step only. Each step publishes its dialog or starts
 * its timer in enter and withdraws or cancels it in exit. Subclasses adjust the buy-in dialog, how
 * its answer is read, and what follows a closed error.
 */
package com.zenrino.poker.cashgame.proposals.state;

import com.zenrino.app.AppConsts;
import com.zenrino.context.AppContext;
import com.zenrino.pgbackend.impl.BaseMessageHandlerList;
import com.zenrino.pgbackend.impl.BaseMessagesHandler;
import com.zenrino.pgbackend.impl.MessageHandlerTag;
import com.zenrino.poker.cashgame.manager.CashGameTableEntry;
import com.zenrino.poker.cashgame.pg.PGCashGameErrorMessageBuilder;
import com.zenrino.poker.cashgame.proposals.cooked.TableActionTakeSeatSitHereProposal;
import com.zenrino.poker.common.proposals.cooked.TableActionGenericBuyInProposal;
import com.zenrino.poker.common.proposals.cooked.TableActionGenericMessageProposal;
import com.zenrino.poker.common.proposals.events.TableEventAvailableGameVo;
import com.zenrino.poker.common.proposals.events.TableEventAvailableSeatsVo;
import com.zenrino.poker.common.proposals.events.TableEventPlayerStateChangedVo;
import com.zenrino.poker.common.proposals.state.BaseTableActionProposalState;
import com.zenrino.poker.mtct.proposals.cooked.portrait.PortTableActionGenericBuyInProposal;
import com.zenrino.poker.pg.session.vo.ResultQuickSeatRingVo;
import com.zenrino.poker.table.ui.proposal.ITableActionProposal;
import com.zenrino.poker.table.ui.proposal.ITableActionResponse;
import com.zenrino.poker.table.ui.proposal.TableActionProposalCenter;
import com.zenrino.poker.table.ui.proposal.TableActionProposalType;
import com.zenrino.poker.table.ui.proposal.TableProposalEventType;
import com.zenrino.poker.table.vo.CashTableInfo;
import com.zenrino.poker.table.vo.PlayerState;
import com.zenrino.poker.table.vo.TableData;
import com.zenrino.poker.utils.ToolBox;
import com.zenrino.poker.vo.PokerGameMoneyType;
import com.zenrino.resources.RR_basepokerapp;
import com.zenrino.resources.ResourcesManager;
import com.zenrino.utils.BasicStateMachine;
import com.zenrino.utils.CurrencyConverter;
import com.zenrino.utils.TimerUtils;

import messages.BuyIn;
import messages.BuyInResponse;
import messages.TakeSeat;
import messages.TakeSeatResponse;

/**
 * Takes a seat at a joined cash table: offers the free seats ("sit here"), reserves the seat the
 * player picks (or the one a quick seat found), asks for the buy-in and waits until the player
 * shows up in that seat. A refused seat or buy-in shows an error and the seats are offered again.
 * Everything runs under the table entry's lock.
 */
public class TableActionTakeSeatStateMachine extends BaseTableActionProposalState {

    /** How long the player has to choose a buy-in. */
    protected static final long BUY_IN_TIME_MS = 30000L;
    /** How long the server has to answer a seat or buy-in request. */
    private static final long SERVER_TIMEOUT_MS = 15000L;

    protected final CashTableInfo tableInfo;
    protected final CashGameTableEntry gameEntry;
    /**
     * Set only when the table was opened by a quick seat; cleared once its seat has been tried,
     * after which seats are offered the usual way.
     */
    private ResultQuickSeatRingVo quickSeatResult;
    private final SeatMachine machine = new SeatMachine();
    private final SeatMessages messages;
    /**
     * Latest snapshot; null until the first table event and after RESET_ALL_DATA, which keeps the
     * machine in its waiting or seated step.
     */
    private TableData lastTableData;
    /**
     * Whether the own player holds a seat, as told by the latest full snapshot, seat change or
     * player status event.
     */
    private boolean ownPlayerSeated;

    public TableActionTakeSeatStateMachine(AppContext appContext, Object grandLock, TableActionProposalCenter center,
                                           BaseMessageHandlerList handlerList, CashTableInfo tableInfo,
                                           ResultQuickSeatRingVo quickSeatResult, CashGameTableEntry gameEntry) {
        super("TableActionTakeSeatStateMachine", appContext, grandLock, center, handlerList);
        this.tableInfo = tableInfo;
        this.quickSeatResult = quickSeatResult;
        this.gameEntry = gameEntry;
        this.eventMask = TableProposalEventType.mask(TableProposalEventType.RESET_ALL_DATA,
                TableProposalEventType.TABLE_IS_AVAILABLE, TableProposalEventType.AVAILABLE_SEATS_CHANGED,
                TableProposalEventType.PLAYER_STATUS_CHANGED);
        // Without a handler list, reserving a seat fails at once with the join-failed error.
        this.messages = handlerList != null ? new SeatMessages(handlerList) : null;
    }

    /**
     * The seat-taking step the table is in (StateSeatOffer while free seats are offered), or null.
     */
    public BasicStateMachine.State getActiveState() {
        return machine.getActiveState();
    }

    @Override
    public void onAttached(TableActionProposalCenter center) {
        synchronized (grandLock) {
            super.onAttached(center);
            // Starts from no step; StateWaitingForTable checks at once whether table data is
            // already known.
            machine.go(null, new StateWaitingForTable());
        }
    }

    @Override
    public void onDetached() {
        synchronized (grandLock) {
            // Switching to no step runs the active step's exit, which withdraws its dialog and
            // cancels its timer.
            machine.go(machine.getActiveState(), null);
            if (messages != null && handlerList != null) {
                handlerList.removeHandler(messages);
            }
        }
    }

    @Override
    public void handleEvent(TableProposalEventType eventType, Object eventData) {
        synchronized (grandLock) {
            switch (eventType) {
                case RESET_ALL_DATA:
                    lastTableData = null;
                    break;
                case TABLE_IS_AVAILABLE:
                    if (eventData instanceof TableEventAvailableGameVo) {
                        lastTableData = ((TableEventAvailableGameVo) eventData).tableData;
                        // A full snapshot sets the flag either way.
                        ownPlayerSeated = lastTableData != null && lastTableData.ownSeat >= 0;
                    }
                    break;
                case AVAILABLE_SEATS_CHANGED:
                    if (eventData instanceof TableEventAvailableSeatsVo) {
                        lastTableData = ((TableEventAvailableSeatsVo) eventData).tableData;
                        // A seat change can mark the player seated but never clears the flag; only
                        // a full snapshot or a player status event does.
                        if (lastTableData != null && lastTableData.ownSeat >= 0) {
                            ownPlayerSeated = true;
                        }
                    }
                    break;
                case PLAYER_STATUS_CHANGED:
                    if (eventData instanceof TableEventPlayerStateChangedVo) {
                        TableEventPlayerStateChangedVo vo = (TableEventPlayerStateChangedVo) eventData;
                        // Seated means a seat position of zero or more and any state other than
                        // NOT_IN_GAME.
                        ownPlayerSeated = vo.playerSeatPos >= 0 && vo.playerState != PlayerState.NOT_IN_GAME;
                    }
                    break;
                default:
                    break;
            }
            // Every listened event, the reset included, reaches the active step after the fields
            // are updated.
            SeatState active = machine.getActiveState();
            if (active != null) {
                active.onTableChanged();
            }
        }
    }

    @Override
    public void handleProposalResponse(ITableActionResponse response) {
        synchronized (grandLock) {
            // Dialog answers go to the active step, which ignores answers to proposals other than
            // its own.
            SeatState active = machine.getActiveState();
            if (active != null) {
                active.onResponse(response);
            }
        }
    }

    /* ********************** HELPERS ********************** */

    private boolean[] openSeats() {
        // The seat count comes from the snapshot when there is one, otherwise from the table spec;
        // before any snapshot every seat counts as open.
        int count = tableInfo.spec.tableSeatCount;
        TableData data = lastTableData;
        if (data != null) {
            count = data.seats.length;
        }
        boolean[] open = new boolean[Math.max(0, count)];
        for (int i = 0; i < open.length; i++) {
            // A seat is open when no player sits there and it is not reserved; a reserved array
            // shorter than seats leaves the rest unreserved. Example: seats [player, empty, empty]
            // with reserved [false, true] gives [false, false, true].
            open[i] = data == null || (data.seats[i] == null && !(data.reservedSeats != null && i < data.reservedSeats.length && data.reservedSeats[i]));
        }
        return open;
    }

    /**
     * Decides whether the seat offer is published at all.
     */
    private static boolean anyOpen(boolean[] seats) {
        for (boolean b : seats) {
            if (b) {
                return true;
            }
        }
        return false;
    }

    protected CurrencyConverter makeConverter() {
        // Converts with no currency rate given.
        return ToolBox.converterForGame(appContext, tableInfo.spec.moneyType, tableInfo.spec.currencyCode, null);
    }

    /**
     * The buy-in dialog for a reserved seat. Landscape tables use the generic buy-in dialog.
     */
    protected ITableActionProposal makeBuyInProposal(int seatNo, long balance, long minBuyIn, long maxBuyIn,
                                                     long generatedAt, long expiredAt) {
        CurrencyConverter converter = makeConverter();
        long balanceGC = converter.balanceToGame(balance);
        // The balance in game currency caps the maximum, which is raised back to minBuyIn when the
        // balance is lower, with canBuyIn false and the insufficient-cash warning. Example: min
        // 200, max 1000, balance 150 gives the range 200 to 200.
        long max = Math.min(maxBuyIn, balanceGC);
        boolean canBuyIn = balanceGC >= minBuyIn;
        String warning = canBuyIn ? null : ResourcesManager.getString(RR_basepokerapp.string.sit_response_insufficient_cash_err);
        // Published in the TAKE_SEAT_BUY_IN slot with one big blind as the slider step.
        return new PortTableActionGenericBuyInProposal(getStateId(), TableActionProposalType.TAKE_SEAT_BUY_IN, seatNo,
                balance, balanceGC, minBuyIn, Math.max(max, minBuyIn), tableInfo.spec.bigBlind, converter,
                gameEntry.isAutoRebuyEnabledOnMenu(), false, false, canBuyIn, generatedAt, expiredAt, warning, null,
                tableInfo.isRealNameDisplay, tableInfo.name, tableInfo.spec, center, AppConsts.GameMode.CASH_GAME,
                tableInfo.tableProfileType, tableInfo.spec.tableSeatCount);
    }

    /**
     * The amount of a buy-in answer, or -1 for a cancel (any other answer).
     */
    protected long buyInAmount(ITableActionResponse response) {
        if (response instanceof TableActionGenericBuyInProposal.Response) {
            TableActionGenericBuyInProposal.Response r = (TableActionGenericBuyInProposal.Response) response;
            // Stored in the table entry before returning, because StateBuyingIn sends the entry's
            // auto-rebuy setting with the buy-in.
            gameEntry.setAutoRebuyEnabledOnMenu(r.isRebuy());
            return r.getAmount();
        }
        return -1;
    }

    /**
     * Called when a seat error dialog is closed. Landscape tables offer the seats again.
     */
    protected void onSeatErrorClosed() {
    }

    private String errorTitle() {
        return ResourcesManager.getString(RR_basepokerapp.string.common_error);
    }

    private PGCashGameErrorMessageBuilder errorBuilder() {
        return appContext.factoryClub().primitiveFactory().createCashTableErrorMessageBuilder(appContext);
    }

    /* ********************** STATES ********************** */

    private static class SeatMachine extends BasicStateMachine.Machine<SeatState> {
        void go(SeatState from, SeatState to) {
            // Gives the steps of this class access to the machine's switch.
            switchToState(from, to);
        }
    }

    abstract class SeatState extends BasicStateMachine.State {
        void switchTo(SeatState next) {
            machine.go(this, next);
        }

        /**
         * The default handlers do nothing, so a step ignores every event it does not override.
         */
        void onTableChanged() {
        }

        void onResponse(ITableActionResponse response) {
        }

        void onTakeSeatResponse(TakeSeatResponse response) {
        }

        void onBuyInResponse(BuyInResponse response) {
        }
    }

    /**
     * Nothing is offered until the table's data has arrived.
     */
    class StateWaitingForTable extends SeatState {
        @Override
        public void enter() {
            // Checks right away, so a table whose data is already known moves on without waiting
            // for the next event.
            onTableChanged();
        }

        @Override
        void onTableChanged() {
            // Stays here until a snapshot is known, since seats cannot be offered without one.
            if (lastTableData == null) {
                return;
            }
            // A player already seated skips the offer; otherwise a quick seat's seat is reserved
            // first, and seats are offered only when there is none.
            if (ownPlayerSeated) {
                switchTo(new StateSeated());
            } else if (quickSeatResult != null) {
                int seat = quickSeatResult.getSeatNo();
                // The quick seat is taken once; afterwards the seats are offered as usual.
                quickSeatResult = null;
                switchTo(new StateTakingSeat(seat));
            } else {
                switchTo(new StateSeatOffer());
            }
        }
    }

    /**
     * The free seats are offered; picking one reserves it.
     */
    public class StateSeatOffer extends SeatState {
        private TableActionTakeSeatSitHereProposal proposal;
        private TableActionProposalType type;

        @Override
        public void enter() {
            // The slot depends on the session's seating mode and is kept for the whole step so
            // exit clears the same slot.
            type = appContext.sessionState().backendDataState().isRandomSeatingMode()
                    ? TableActionProposalType.RANDOM_SEATING_JOIN_TABLE : TableActionProposalType.TAKE_SEAT;
            publish();
        }

        @Override
        public void exit() {
            if (proposal != null) {
                center.putCookedProposal(type, null);
                proposal = null;
            }
        }

        private void publish() {
            // Each table change builds a new proposal so the open seats stay current; with no open
            // seat the slot is cleared, but the proposal is kept so exit still clears the slot.
            boolean[] seats = openSeats();
            proposal = new TableActionTakeSeatSitHereProposal(getStateId(), type, seats, center);
            center.putCookedProposal(type, anyOpen(seats) ? proposal : null);
        }

        @Override
        void onTableChanged() {
            if (ownPlayerSeated) {
                switchTo(new StateSeated());
            } else {
                publish();
            }
        }

        @Override
        void onResponse(ITableActionResponse response) {
            // Only answers to the proposal currently published count; answers to an older one are
            // ignored.
            if (proposal == null || response.originalProposal() != proposal
                    || !(response instanceof TableActionTakeSeatSitHereProposal.Response)) {
                return;
            }
            int seat = ((TableActionTakeSeatSitHereProposal.Response) response).seatNo;
            // With random seating, or a seat no longer open, the lowest open seat of the published
            // proposal is used. Example: open [false, true, true] picks seat 1; with no open seat
            // the step stays as it is.
            if (type == TableActionProposalType.RANDOM_SEATING_JOIN_TABLE || !proposal.isSeatOpen(seat)) {
                // Random seating: the server is asked for any free seat.
                seat = -1;
                boolean[] open = proposal.getSeatsOpen();
                for (int i = 0; i < open.length; i++) {
                    if (open[i]) {
                        seat = i;
                        break;
                    }
                }
            }
            if (seat >= 0) {
                switchTo(new StateTakingSeat(seat));
            }
        }
    }

    /**
     * The seat is being reserved at the server.
     */
    class StateTakingSeat extends SeatState implements TimerUtils.Callback {
        private final int seatNo;
        private TimerUtils.Cancelable timeout;

        StateTakingSeat(int seatNo) {
            this.seatNo = seatNo;
        }

        @Override
        public void enter() {
            // No handler list means no request can be sent, so the step fails at once.
            if (messages == null) {
                switchTo(new StateSeatError(ResourcesManager.getString(RR_basepokerapp.string.join_table_failed_to_join)));
                return;
            }
            // The timer starts before sending, so a response that never comes still ends the step
            // after SERVER_TIMEOUT_MS.
            timeout = TimerUtils.delayMS(SERVER_TIMEOUT_MS, this);
            messages.send(new TakeSeat(seatNo));
        }

        @Override
        public void exit() {
            // Cancelled on every way out of the step so its callback is dropped afterwards.
            if (timeout != null) {
                timeout.cancel();
                timeout = null;
            }
        }

        @Override
        public void onTimer(TimerUtils.Cancelable timer) {
            synchronized (grandLock) {
                // Timer callbacks arrive outside event handling and so take grandLock themselves;
                // a callback whose timer is no longer the current one is dropped. On timeout the
                // error builder's block-seat message is shown.
                if (timer != timeout) {
                    return;
                }
                timeout = null;
                switchTo(new StateSeatError(errorBuilder().messageForBlockSeatResponse(8, 0)));
            }
        }

        @Override
        void onTakeSeatResponse(TakeSeatResponse response) {
            // Responses for another seat number belong to a different request and are ignored.
            if (response.getSeatNo() != seatNo) {
                return;
            }
            if (response.getResponseCode() == 0) {
                long now = TimerUtils.timeStamp();
                // Code 0 reserves the seat: the buy-in dialog follows with the balance and limits
                // from the response and expires BUY_IN_TIME_MS from now.
                switchTo(new StateBuyIn(seatNo, response.getUserBalance(), response.getMinBuyIn(), response.getMaxBuyIn(),
                        now, now + BUY_IN_TIME_MS));
            } else {
                String message = response.getMessage();
                if (message == null || message.isEmpty()) {
                    // Without server text, the builder turns the response code into a message.
                    message = errorBuilder().messageForBlockSeatResponse(response.getResponseCode(), 0);
                }
                switchTo(new StateSeatError(message));
            }
        }
    }

    /**
     * The reserved seat waits for the player's buy-in.
     */
    class StateBuyIn extends SeatState implements TimerUtils.Callback {
        private final int seatNo;
        private final long balance;
        private final long minBuyIn;
        private final long maxBuyIn;
        private final long generatedAt;
        private final long expiredAt;
        private ITableActionProposal proposal;
        private TimerUtils.Cancelable timeout;

        StateBuyIn(int seatNo, long balance, long minBuyIn, long maxBuyIn, long generatedAt, long expiredAt) {
            this.seatNo = seatNo;
            this.balance = balance;
            // A limit the response leaves at zero or below falls back to the table's own buy-in
            // limit.
            this.minBuyIn = minBuyIn > 0 ? minBuyIn : tableInfo.minBuyInAmount;
            this.maxBuyIn = maxBuyIn > 0 ? maxBuyIn : tableInfo.maxBuyInAmount;
            this.generatedAt = generatedAt;
            this.expiredAt = expiredAt;
        }

        @Override
        public void enter() {
            // The dialog comes from the subclass hook, and its own type is used for both
            // publishing and clearing the slot.
            proposal = makeBuyInProposal(seatNo, balance, minBuyIn, maxBuyIn, generatedAt, expiredAt);
            center.putCookedProposal(proposal.getType(), proposal);
            // Scheduled at the dialog's absolute expiry time rather than after a delay.
            timeout = TimerUtils.scheduleAtMS(expiredAt, true, this);
        }

        @Override
        public void exit() {
            if (proposal != null) {
                center.putCookedProposal(proposal.getType(), null);
                proposal = null;
            }
            if (timeout != null) {
                timeout.cancel();
                timeout = null;
            }
        }

        @Override
        public void onTimer(TimerUtils.Cancelable timer) {
            synchronized (grandLock) {
                // Stale callbacks are dropped as in the other timed steps.
                if (timer != timeout) {
                    return;
                }
                timeout = null;
                // The seat is released; the player gets the seats offered again.
                messages.send(new BuyIn(seatNo, 0, false));
                switchTo(new StateSeatError(errorBuilder().messageForBlockSeatResponse(8, 0)));
            }
        }

        @Override
        void onResponse(ITableActionResponse response) {
            if (proposal == null || response.originalProposal() != proposal) {
                return;
            }
            // The subclass hook reads the answer; a cancel or an unknown answer comes back as -1.
            long amount = buyInAmount(response);
            // Zero or less releases the seat with a zero buy-in and returns straight to the seat
            // offer without an error.
            if (amount <= 0) {
                messages.send(new BuyIn(seatNo, 0, false));
                switchTo(new StateSeatOffer());
                return;
            }
            // Real-money tables also release the seat when the amount is below the minimum and
            // show the insufficient-cash error; on other money types such an amount is sent as it
            // is.
            if (tableInfo.spec.moneyType == PokerGameMoneyType.REAL && amount < minBuyIn) {
                messages.send(new BuyIn(seatNo, 0, false));
                switchTo(new StateSeatError(ResourcesManager.getString(RR_basepokerapp.string.sit_response_insufficient_cash_err)));
                return;
            }
            switchTo(new StateBuyingIn(seatNo, amount));
        }
    }

    /**
     * The buy-in was sent; the server answers and then seats the player.
     */
    class StateBuyingIn extends SeatState implements TimerUtils.Callback {
        private final int seatNo;
        private final long amount;
        private TimerUtils.Cancelable timeout;

        StateBuyingIn(int seatNo, long amount) {
            this.seatNo = seatNo;
            this.amount = amount;
        }

        @Override
        public void enter() {
            timeout = TimerUtils.delayMS(SERVER_TIMEOUT_MS, this);
            // The auto-rebuy setting stored by buyInAmount is sent with the amount.
            messages.send(new BuyIn(seatNo, amount, gameEntry.isAutoRebuyEnabledOnMenu()));
        }

        @Override
        public void exit() {
            if (timeout != null) {
                timeout.cancel();
                timeout = null;
            }
        }

        @Override
        public void onTimer(TimerUtils.Cancelable timer) {
            synchronized (grandLock) {
                if (timer != timeout) {
                    return;
                }
                timeout = null;
                // A buy-in without answer shows the join-failed error; no release is sent here.
                switchTo(new StateSeatError(ResourcesManager.getString(RR_basepokerapp.string.join_table_failed_to_join)));
            }
        }

        @Override
        void onBuyInResponse(BuyInResponse response) {
            // Responses for another seat are ignored.
            if (response.getSeatNo() != seatNo) {
                return;
            }
            if (response.getResponseCode() == 0) {
                // On success StateSeated waits for the player's status; a failure shows the
                // server's text or one built from the response code.
                switchTo(new StateSeated());
            } else {
                String message = response.getMessage();
                if (message == null || message.isEmpty()) {
                    message = errorBuilder().messageForSitResponse(appContext.sessionState().backendDataState().stringExResolver(),
                            response.getResponseCode(), null);
                }
                switchTo(new StateSeatError(message));
            }
        }

        @Override
        void onTableChanged() {
            // A table event showing the player seated ends the step even before the buy-in
            // response arrives.
            if (ownPlayerSeated) {
                switchTo(new StateSeated());
            }
        }
    }

    /**
     * The player has a seat; nothing is offered until he loses it.
     */
    class StateSeated extends SeatState {
        @Override
        void onTableChanged() {
            // Losing the seat offers the seats again, but only once a snapshot is known, so a
            // reset alone does not.
            if (!ownPlayerSeated && lastTableData != null) {
                switchTo(new StateSeatOffer());
            }
        }
    }

    /**
     * A seat or buy-in was refused: the reason is shown, then the seats are offered again.
     */
    class StateSeatError extends SeatState {
        private final String message;
        private TableActionGenericMessageProposal proposal;

        StateSeatError(String message) {
            this.message = message;
        }

        @Override
        public void enter() {
            // An ok-only dialog in the TAKE_SEAT_ERROR slot under the common error title.
            proposal = TableActionGenericMessageProposal.okMessage(getStateId(), TableActionProposalType.TAKE_SEAT_ERROR,
                    errorTitle(), message, center);
            center.putCookedProposal(TableActionProposalType.TAKE_SEAT_ERROR, proposal);
        }

        @Override
        public void exit() {
            if (proposal != null) {
                center.putCookedProposal(TableActionProposalType.TAKE_SEAT_ERROR, null);
                proposal = null;
            }
        }

        @Override
        void onResponse(ITableActionResponse response) {
            if (proposal == null || response.originalProposal() != proposal) {
                return;
            }
            // Any answer to the error dialog closes it; a player seated meanwhile goes to
            // StateSeated instead of the offer. The hook runs after the switch, so a subclass
            // acting on it sees the new step already active.
            switchTo(ownPlayerSeated ? new StateSeated() : new StateSeatOffer());
            onSeatErrorClosed();
        }
    }

    /**
     * Server answers to the seat and buy-in requests, handed to the active step.
     */
    private class SeatMessages extends BaseMessagesHandler {
        SeatMessages(BaseMessageHandlerList list) {
            super(list);
        }

        @MessageHandlerTag
        private void onTakeSeatResponse(TakeSeatResponse response) {
            synchronized (grandLock) {
                // Server responses reach only the active step; a step that does not override the
                // handler ignores them.
                SeatState active = machine.getActiveState();
                if (active != null) {
                    active.onTakeSeatResponse(response);
                }
            }
        }

        @MessageHandlerTag
        private void onBuyInResponse(BuyInResponse response) {
            synchronized (grandLock) {
                SeatState active = machine.getActiveState();
                if (active != null) {
                    active.onBuyInResponse(response);
                }
            }
        }
    }
}

/*
 * Follows the own seat through the table events and shows a buy-more-chips dialog, either by
 * itself when that seat's stack reaches zero or when asked with REQUEST. The dialog's limits come
 * from the table's buy-in range, the chips already on the table and the account balance converted
 * to game currency. A confirmed positive amount is sent as BuyMoreChips, and requestPending stays
 * set until the response, blocking another automatic offer meanwhile; a refusal becomes an ok-only
 * error dialog. All state is read and changed under grandLock, and onDetached withdraws both
 * dialogs and the message handler.
 */
package com.zenrino.poker.cashgame.proposals.state;

import com.zenrino.app.AppConsts;
import com.zenrino.context.AppContext;
import com.zenrino.pgbackend.impl.BaseMessageHandlerList;
import com.zenrino.pgbackend.impl.BaseMessagesHandler;
import com.zenrino.pgbackend.impl.MessageHandlerTag;
import com.zenrino.poker.common.proposals.cooked.TableActionGenericBuyInProposal;
import com.zenrino.poker.common.proposals.cooked.TableActionGenericMessageProposal;
import com.zenrino.poker.common.proposals.events.TableEventAvailableGameVo;
import com.zenrino.poker.common.proposals.events.TableEventAvailableSeatsVo;
import com.zenrino.poker.common.proposals.state.BaseTableActionProposalState;
import com.zenrino.poker.mtct.proposals.cooked.portrait.PortTableActionGenericBuyInProposal;
import com.zenrino.poker.table.ui.proposal.ITableActionResponse;
import com.zenrino.poker.table.ui.proposal.TableActionProposalCenter;
import com.zenrino.poker.table.ui.proposal.TableActionProposalType;
import com.zenrino.poker.table.ui.proposal.TableProposalEventType;
import com.zenrino.poker.table.vo.CashTableInfo;
import com.zenrino.poker.table.vo.SeatData;
import com.zenrino.poker.table.vo.TableData;
import com.zenrino.poker.utils.ToolBox;
import com.zenrino.poker.vo.PokerGameMoneyType;
import com.zenrino.resources.RR_basepokerapp;
import com.zenrino.resources.ResourcesManager;
import com.zenrino.utils.CurrencyConverter;
import com.zenrino.utils.CurrencyRate;
import com.zenrino.utils.TimerUtils;

import messages.BuyMoreChips;
import messages.BuyMoreChipsResponse;

/**
 * Buying more chips at a cash table. The buy-in dialog is offered when the seated player's stack
 * runs out, or when the table asks for it (event INFO_SHOW_BUY_IN_BUTTON with REQUEST). The
 * amount may top the stack up to the table's maximum buy-in; a refusal is shown as an error.
 */
public class TableActionCashRebuyProposalStateMachine extends BaseTableActionProposalState {

    /** Event data of INFO_SHOW_BUY_IN_BUTTON that asks for the rebuy dialog. */
    public static final Object REQUEST = new Object();

    /**
     * The dialog expires this long after it is generated.
     */
    private static final long BUY_IN_TIME_MS = 30000L;

    private final CashTableInfo tableInfo;
    private final CurrencyRate currencyRate;
    private final RebuyMessages messages;
    /**
     * Latest table snapshot; null before the first table event and after RESET_ALL_DATA, and then
     * no own seat is known, so no dialog can be offered.
     */
    private TableData tableData;
    private TableActionGenericBuyInProposal buyInProposal;
    private TableActionGenericMessageProposal errorProposal;
    /**
     * Set from sending BuyMoreChips until its response arrives; the response handler ignores
     * responses while it is clear.
     */
    private boolean requestPending;

    public TableActionCashRebuyProposalStateMachine(AppContext appContext, Object grandLock, TableActionProposalCenter center,
                                                    BaseMessageHandlerList handlerList, CashTableInfo tableInfo,
                                                    CurrencyRate currencyRate) {
        super("TableActionCashRebuyProposalStateMachine", appContext, grandLock, center, handlerList);
        this.tableInfo = tableInfo;
        this.currencyRate = currencyRate;
        this.eventMask = TableProposalEventType.mask(TableProposalEventType.RESET_ALL_DATA,
                TableProposalEventType.TABLE_IS_AVAILABLE, TableProposalEventType.AVAILABLE_SEATS_CHANGED,
                TableProposalEventType.PLAYER_STATUS_CHANGED, TableProposalEventType.INFO_SHOW_BUY_IN_BUTTON);
        // Without a handler list nothing can be sent, so a confirmed amount only closes the
        // dialog.
        this.messages = handlerList != null ? new RebuyMessages(handlerList) : null;
    }

    @Override
    public void onDetached() {
        synchronized (grandLock) {
            removeBuyIn();
            removeError();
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
                    tableData = null;
                    removeBuyIn();
                    break;
                case TABLE_IS_AVAILABLE:
                    if (eventData instanceof TableEventAvailableGameVo) {
                        tableData = ((TableEventAvailableGameVo) eventData).tableData;
                    }
                    break;
                case AVAILABLE_SEATS_CHANGED:
                    if (eventData instanceof TableEventAvailableSeatsVo) {
                        tableData = ((TableEventAvailableSeatsVo) eventData).tableData;
                    }
                    break;
                case INFO_SHOW_BUY_IN_BUTTON:
                    // The explicit request returns at once and skips the seat check below, so it
                    // can only offer a dialog, never withdraw one.
                    if (eventData == REQUEST) {
                        offerBuyIn();
                    }
                    return;
                default:
                    break;
            }
            // After each snapshot change: losing the own seat withdraws an open dialog, and a
            // stack of exactly zero offers one unless a dialog is up or a purchase still waits for
            // its answer.
            SeatData own = ownSeat();
            if (own == null) {
                removeBuyIn();
            } else if (own.stack != null && own.stack.value == 0 && buyInProposal == null && !requestPending) {
                offerBuyIn();
            }
        }
    }

    private SeatData ownSeat() {
        TableData data = tableData;
        // ownSeat indexes seats; a negative value means the player is not seated, and an index
        // past the end is treated the same.
        if (data == null || data.ownSeat < 0 || data.ownSeat >= data.seats.length) {
            return null;
        }
        return data.seats[data.ownSeat];
    }

    private long accountBalance() {
        // Play-money tables draw on the play-money balance, every other money type on the
        // real-money balance.
        return tableInfo.spec.moneyType == PokerGameMoneyType.PLAY
                ? appContext.sessionState().backendDataState().getPlayMoneyBalance()
                : appContext.sessionState().backendDataState().getRealMoneyBalance();
    }

    /**
     * Shows the dialog when the player sits at the table and can still add chips.
     */
    public void offerBuyIn() {
        synchronized (grandLock) {
            SeatData own = ownSeat();
            // One dialog at a time; an offer while one is shown does nothing.
            if (own == null || buyInProposal != null) {
                return;
            }
            long stack = own.stack != null ? own.stack.value : 0;
            long room = tableInfo.maxBuyInAmount - stack;
            // Example: a stack of 1200 at a table with maximum 1000 leaves room -200, so the error
            // dialog is shown instead.
            if (room <= 0) {
                showError(ResourcesManager.getString(
                        RR_basepokerapp.string.cashier_error_you_already_have_more_chips_than_the_max_buy_in_for_this_table));
                return;
            }
            CurrencyConverter converter = ToolBox.converterForGame(appContext, tableInfo.spec.moneyType,
                    tableInfo.spec.currencyCode, currencyRate);
            long balance = accountBalance();
            long balanceGC = converter.balanceToGame(balance);
            // The minimum tops the stack up to the table minimum, never above the room. Example:
            // minimum 400, maximum 1000, stack 300 gives room 700 and min 100; with stack 500 the
            // difference is negative, min becomes 0 and falls back to one big blind, capped by the
            // room.
            long min = Math.max(0, Math.min(tableInfo.minBuyInAmount - stack, room));
            if (min == 0) {
                min = Math.min(tableInfo.spec.bigBlind, room);
            }
            // The balance caps the maximum; when it is below min, canBuyIn is false, the warning
            // is set and the upper bound passed to the dialog is raised to min so the range stays
            // valid.
            long max = Math.min(room, balanceGC);
            boolean canBuyIn = balanceGC >= min;
            long now = TimerUtils.timeStamp();
            String warning = canBuyIn ? null : ResourcesManager.getString(
                    RR_basepokerapp.string.cashier_error_you_do_not_have_enough_money_in_your_account_to_buy_more_chips);
            // The dialog steps by one big blind and expires BUY_IN_TIME_MS after now.
            buyInProposal = new PortTableActionGenericBuyInProposal(getStateId(), TableActionProposalType.BUY_MORE_CHIPS,
                    tableData.ownSeat, balance, balanceGC, min, Math.max(max, min), tableInfo.spec.bigBlind, converter, false,
                    false, false, canBuyIn, now, now + BUY_IN_TIME_MS, warning, null, tableInfo.isRealNameDisplay,
                    tableInfo.name, tableInfo.spec, center, AppConsts.GameMode.CASH_GAME, tableInfo.tableProfileType,
                    tableInfo.spec.tableSeatCount);
            center.putCookedProposal(TableActionProposalType.BUY_MORE_CHIPS, buyInProposal);
        }
    }

    @Override
    public void handleProposalResponse(ITableActionResponse response) {
        synchronized (grandLock) {
            // Only answers to the dialog currently shown count; answers to a withdrawn one are
            // ignored.
            if (buyInProposal != null && response.originalProposal() == buyInProposal) {
                removeBuyIn();
                // The dialog is withdrawn whatever the answer; a zero amount or an answer of
                // another type sends nothing.
                if (response instanceof TableActionGenericBuyInProposal.Response) {
                    long amount = ((TableActionGenericBuyInProposal.Response) response).getAmount();
                    if (amount > 0 && messages != null) {
                        // Set before sending so the response handler accepts the answer that
                        // follows.
                        requestPending = true;
                        messages.send(new BuyMoreChips(amount));
                    }
                }
            } else if (errorProposal != null && response.originalProposal() == errorProposal) {
                removeError();
            }
        }
    }

    private void removeBuyIn() {
        if (buyInProposal != null) {
            // Clearing the slot in the center takes the dialog off the table view.
            center.putCookedProposal(TableActionProposalType.BUY_MORE_CHIPS, null);
            buyInProposal = null;
        }
    }

    private void removeError() {
        if (errorProposal != null) {
            center.putCookedProposal(TableActionProposalType.BUY_MORE_CHIPS_ERROR, null);
            errorProposal = null;
        }
    }

    private void showError(String message) {
        // An earlier error dialog is replaced, so only the latest message is shown.
        removeError();
        errorProposal = TableActionGenericMessageProposal.okMessage(getStateId(), TableActionProposalType.BUY_MORE_CHIPS_ERROR,
                ResourcesManager.getString(RR_basepokerapp.string.common_error), message, center);
        center.putCookedProposal(TableActionProposalType.BUY_MORE_CHIPS_ERROR, errorProposal);
    }

    private class RebuyMessages extends BaseMessagesHandler {
        RebuyMessages(BaseMessageHandlerList list) {
            super(list);
        }

        @MessageHandlerTag
        private void onBuyMoreChipsResponse(BuyMoreChipsResponse response) {
            synchronized (grandLock) {
                // Responses that arrive while no purchase of this machine is pending are ignored.
                if (!requestPending) {
                    return;
                }
                requestPending = false;
                // A non-zero code is a refusal; the server's text is preferred, with the general
                // cashier error when it is missing or empty. Success shows nothing here.
                if (response.getResponseCode() != 0) {
                    String message = response.getMessage();
                    if (message == null || message.isEmpty()) {
                        message = ResourcesManager.getString(RR_basepokerapp.string.cashier_error_general);
                    }
                    showError(message);
                }
            }
        }
    }
}

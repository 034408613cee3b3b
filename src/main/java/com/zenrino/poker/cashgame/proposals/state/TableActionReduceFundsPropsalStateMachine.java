/*
 * Offers to take the chips above the table's maximum buy-in off the table and tracks the own stack
 * in stackBalance, which getStackBalance exposes. Table events keep the latest snapshot and copy
 * the own seat's stack into stackBalance; a REQUEST event opens a yes/no dialog showing the
 * surplus. On yes the surplus is sent as a negative BuyMoreChips, and pendingReduction stays set
 * until the response, which either replaces stackBalance with the reported stack or shows an error
 * dialog. Dialogs are published to and cleared from the proposal center under grandLock, and
 * onDetached withdraws them together with the message handler.
 */
package com.zenrino.poker.cashgame.proposals.state;

import com.zenrino.context.AppContext;
import com.zenrino.pgbackend.impl.BaseMessageHandlerList;
import com.zenrino.pgbackend.impl.BaseMessagesHandler;
import com.zenrino.pgbackend.impl.MessageHandlerTag;
import com.zenrino.poker.common.proposals.cooked.TableActionGenericMessageProposal;
import com.zenrino.poker.common.proposals.events.TableEventAvailableGameVo;
import com.zenrino.poker.common.proposals.events.TableEventAvailableSeatsVo;
import com.zenrino.poker.common.proposals.state.BaseTableActionProposalState;
import com.zenrino.poker.table.ui.proposal.ITableActionResponse;
import com.zenrino.poker.table.ui.proposal.TableActionProposalCenter;
import com.zenrino.poker.table.ui.proposal.TableActionProposalType;
import com.zenrino.poker.table.ui.proposal.TableProposalEventType;
import com.zenrino.poker.table.vo.BaseTableSpec;
import com.zenrino.poker.table.vo.CashTableInfo;
import com.zenrino.poker.table.vo.PokerLong;
import com.zenrino.poker.table.vo.SeatData;
import com.zenrino.poker.table.vo.TableData;
import com.zenrino.poker.utils.ToolBox;
import com.zenrino.resources.RR_basepokerapp;
import com.zenrino.resources.ResourcesManager;
import com.zenrino.utils.CurrencyRate;
import com.zenrino.utils.NumberFormatter;

import messages.BuyMoreChips;
import messages.BuyMoreChipsResponse;

/**
 * Reducing the own stack at a cash table back to the table's maximum buy-in. The table asks for
 * it with INFO_SHOW_REDUCE_FUNDS carrying REQUEST; the player confirms in a yes/no dialog, the
 * surplus goes back to the account and the stack is kept in stackBalance.
 */
public class TableActionReduceFundsPropsalStateMachine extends BaseTableActionProposalState {

    /** Event data of INFO_SHOW_REDUCE_FUNDS that asks for the dialog. */
    public static final Object REQUEST = new Object();

    private final CashTableInfo tableInfo;
    private final BaseTableSpec spec;
    private final CurrencyRate currencyRate;
    private final boolean isPortraitMode;
    private final ReduceMessages messages;
    /**
     * Starts as the constructor's value and is replaced whenever a snapshot carries the own stack
     * or a reduction succeeds.
     */
    private PokerLong stackBalance;
    private TableData tableData;
    private TableActionGenericMessageProposal confirmProposal;
    private TableActionGenericMessageProposal errorProposal;
    /**
     * Surplus offered in the open dialog or already sent; above zero only from the offer until the
     * player declines or the response arrives.
     */
    private long pendingReduction;

    public TableActionReduceFundsPropsalStateMachine(String stateId, AppContext appContext, Object grandLock,
                                                     TableActionProposalCenter center, BaseMessageHandlerList handlerList,
                                                     CashTableInfo tableInfo, BaseTableSpec spec, CurrencyRate currencyRate,
                                                     PokerLong stackBalance, boolean isPortraitMode) {
        super(stateId, appContext, grandLock, center, handlerList);
        this.tableInfo = tableInfo;
        this.spec = spec;
        this.currencyRate = currencyRate;
        this.stackBalance = stackBalance;
        this.isPortraitMode = isPortraitMode;
        this.eventMask = TableProposalEventType.mask(TableProposalEventType.RESET_ALL_DATA,
                TableProposalEventType.TABLE_IS_AVAILABLE, TableProposalEventType.AVAILABLE_SEATS_CHANGED,
                TableProposalEventType.INFO_SHOW_REDUCE_FUNDS);
        // Without a handler list a confirmed reduction cannot be sent and is dropped.
        this.messages = handlerList != null ? new ReduceMessages(handlerList) : null;
    }

    public PokerLong getStackBalance() {
        return stackBalance;
    }

    @Override
    public void onDetached() {
        synchronized (grandLock) {
            removeConfirm();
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
                    // While the confirmation is still open nothing has been sent, so its amount is
                    // dropped with the dialog; a reduction already sent keeps pendingReduction so
                    // its response is still matched.
                    if (confirmProposal != null) {
                        pendingReduction = 0;
                    }
                    removeConfirm();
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
                case INFO_SHOW_REDUCE_FUNDS:
                    if (eventData == REQUEST) {
                        offerReduceFunds();
                    }
                    break;
                default:
                    break;
            }
            // Runs after every event, the request included, so stackBalance follows the newest
            // snapshot; a snapshot without the own seat or stack leaves it unchanged.
            SeatData own = ownSeat();
            if (own != null && own.stack != null) {
                stackBalance = own.stack;
            }
        }
    }

    private SeatData ownSeat() {
        TableData data = tableData;
        if (data == null || data.ownSeat < 0 || data.ownSeat >= data.seats.length) {
            return null;
        }
        return data.seats[data.ownSeat];
    }

    /**
     * Asks the player to take the chips above the table maximum off the table.
     */
    public void offerReduceFunds() {
        SeatData own = ownSeat();
        // No dialog without a known own stack, and no second one while a confirmation is open.
        if (own == null || own.stack == null || confirmProposal != null) {
            return;
        }
        // Example: a stack of 1500 at a table with maximum 1000 gives a surplus of 500; a stack at
        // or below the maximum shows the general cashier error under the reduce-funds title
        // instead.
        long surplus = own.stack.value - tableInfo.maxBuyInAmount;
        String title = ResourcesManager.getString(RR_basepokerapp.string.reduce_funds);
        if (surplus <= 0) {
            showError(title, ResourcesManager.getString(RR_basepokerapp.string.cashier_error_general));
            return;
        }
        // The surplus is formatted in the table's game currency for the dialog text.
        NumberFormatter formatter = ToolBox.gameCurrencyNumberFormatter(appContext, spec.moneyType, spec.currencyCode);
        // Remembered now because the answer is handled with this amount; the stack may change
        // before the player confirms.
        pendingReduction = surplus;
        String body = title + ": " + formatter.format(surplus);
        confirmProposal = TableActionGenericMessageProposal.yesNoMessage(getStateId(),
                TableActionProposalType.REDUCE_FUNDS_DIALOGUE, title, body, center);
        center.putCookedProposal(TableActionProposalType.REDUCE_FUNDS_DIALOGUE, confirmProposal);
    }

    @Override
    public void handleProposalResponse(ITableActionResponse response) {
        synchronized (grandLock) {
            // Only answers to the open confirmation count, and anything but a yes answer of the
            // generic message type is read as no.
            if (confirmProposal != null && response.originalProposal() == confirmProposal) {
                boolean yes = response instanceof TableActionGenericMessageProposal.Response
                        && ((TableActionGenericMessageProposal.Response) response).isYesOrOkClicked();
                removeConfirm();
                // Example: a surplus of 500 is sent as BuyMoreChips(-500), and pendingReduction
                // stays 500 until the response.
                if (yes && pendingReduction > 0 && messages != null) {
                    // A negative amount takes chips off the table.
                    messages.send(new BuyMoreChips(-pendingReduction));
                } else {
                    // Declining, or having no handler list, clears the amount so a later response
                    // is not taken for this machine's.
                    pendingReduction = 0;
                }
            } else if (errorProposal != null && response.originalProposal() == errorProposal) {
                removeError();
            }
        }
    }

    private void removeConfirm() {
        if (confirmProposal != null) {
            center.putCookedProposal(TableActionProposalType.REDUCE_FUNDS_DIALOGUE, null);
            confirmProposal = null;
        }
    }

    private void removeError() {
        if (errorProposal != null) {
            center.putCookedProposal(TableActionProposalType.REDUCE_FUNDS_ERROR, null);
            errorProposal = null;
        }
    }

    private void showError(String title, String message) {
        // An earlier error dialog is replaced, so only the latest message is shown.
        removeError();
        errorProposal = TableActionGenericMessageProposal.okMessage(getStateId(), TableActionProposalType.REDUCE_FUNDS_ERROR,
                title, message, center);
        center.putCookedProposal(TableActionProposalType.REDUCE_FUNDS_ERROR, errorProposal);
    }

    private class ReduceMessages extends BaseMessagesHandler {
        ReduceMessages(BaseMessageHandlerList list) {
            super(list);
        }

        @MessageHandlerTag
        private void onBuyMoreChipsResponse(BuyMoreChipsResponse response) {
            synchronized (grandLock) {
                // A response is only taken while a reduction of this machine is pending;
                // BuyMoreChips responses arriving otherwise are ignored.
                if (pendingReduction <= 0) {
                    return;
                }
                // Cleared before the result is read, so each reduction is answered once.
                pendingReduction = 0;
                if (response.getResponseCode() != 0) {
                    String message = response.getMessage();
                    if (message == null || message.isEmpty()) {
                        message = ResourcesManager.getString(RR_basepokerapp.string.cashier_error_general);
                    }
                    showError(ResourcesManager.getString(RR_basepokerapp.string.reduce_funds), message);
                } else {
                    // On success the stack reported by the server becomes stackBalance, formatted
                    // in the table's game currency.
                    stackBalance = PokerLong.get(response.getStack(),
                            ToolBox.gameCurrencyNumberFormatter(appContext, spec.moneyType, spec.currencyCode));
                }
            }
        }
    }
}

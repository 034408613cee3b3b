/*
 * Owns the table's dealer-chat helper, built on the table's message handler list with a formatter
 * for the table's money type and currency. The helper calls onChatEvent, which passes each entry
 * to the proposal center as CHAT_NOTIFICATION. Detaching removes the helper from the handler list.
 */
package com.zenrino.poker.common.proposals.state;

import com.zenrino.context.AppContext;
import com.zenrino.pgbackend.impl.BaseMessageHandlerList;
import com.zenrino.poker.common.proposals.pg.PGTableChatHelper;
import com.zenrino.poker.pg.handlers.cashtable.PGTableMessageHandler;
import com.zenrino.poker.table.controller.BaseTableController;
import com.zenrino.poker.table.ui.proposal.TableActionProposalCenter;
import com.zenrino.poker.table.ui.proposal.TableProposalEventType;
import com.zenrino.poker.table.vo.BaseTableSpec;
import com.zenrino.poker.utils.ToolBox;

/**
 * The table's dealer chat: a chat helper writes the hands from the game messages and every entry
 * goes to the other proposal states as CHAT_NOTIFICATION (the info menu keeps the hand history).
 */
public class TableActionChatCenterProposalState extends BaseTableActionProposalState implements PGTableMessageHandler.Listener {

    public static final String STATE_ID = "TableActionChatCenterProposalState";

    private final PGTableChatHelper chatHelper;

    public TableActionChatCenterProposalState(AppContext appContext, Object owner, TableActionProposalCenter center,
                                              BaseTableSpec spec, BaseMessageHandlerList handlerList,
                                              BaseTableController tableController) {
        super(STATE_ID, appContext, owner, center, handlerList);
        // Without a handler list no helper is made, so no chat entries arrive and onDetached does
        // nothing.
        chatHelper = handlerList != null ? new PGTableChatHelper(handlerList, tableController,
                ToolBox.gameCurrencyNumberFormatter(appContext, spec.moneyType, spec.currencyCode), this) : null;
    }

    @Override
    public void onChatEvent(PGTableChatHelper tableChatHelper, PGTableChatHelper.ChatVo chatVo) {
        synchronized (grandLock) {
            // Entries from any other helper, or any that arrive before a center is attached, are
            // dropped.
            if (tableChatHelper != chatHelper || center == null) {
                return;
            }
            center.handleEvent(this, TableProposalEventType.CHAT_NOTIFICATION, chatVo);
        }
    }

    @Override
    public void onDetached() {
        // Removing the helper stops it from getting the table's messages after this state leaves
        // the center.
        if (chatHelper != null && handlerList != null) {
            handlerList.removeHandler(chatHelper);
        }
    }
}

/*
 * Shows the short deck rules dialog once the state is attached to a proposal center. When the
 * answer is yes or OK, it opens the game rules through the regulation config's delegate and tells
 * the listener. Any answer to the current dialog removes it, and after that the state publishes
 * nothing more until it is attached again. Detaching removes a dialog that is still shown.
 */
package com.zenrino.poker.common.proposals.state;

import com.zenrino.context.AppContext;
import com.zenrino.customization.delegates.TableInfoGameRulesDelegate;
import com.zenrino.poker.cashgame.manager.CashGameTableEntry;
import com.zenrino.poker.common.proposals.cooked.TableActionGenericMessageProposal;
import com.zenrino.poker.common.proposals.cooked.TableActionInfoOnTableProposal;
import com.zenrino.poker.table.ui.proposal.ITableActionResponse;
import com.zenrino.poker.table.ui.proposal.TableActionProposalCenter;
import com.zenrino.poker.table.ui.proposal.TableActionProposalType;
import com.zenrino.regulations.RegulationConfig;
import com.zenrino.resources.RR_basepokerapp;
import com.zenrino.resources.ResourcesManager;

/**
 * On joining a short deck table: a dialog says how its rules differ, with a "view rules" button
 * that opens the game rules.
 */
public class TableActionViewRulesDialogueProposalState extends BaseTableActionProposalState {

    public static final String STATE_ID = "TableActionViewRulesDialogueProposalState";

    public interface Listener {
        void onGamerulesViewrulesOpen();
    }

    private final Listener listener;
    private final CashGameTableEntry gameEntry;
    private TableActionInfoOnTableProposal activeProposal;

    public TableActionViewRulesDialogueProposalState(AppContext appContext, Object owner, Listener listener,
                                                     CashGameTableEntry gameEntry) {
        // No center is passed here; the dialog is built in onAttached, which receives one.
        super(STATE_ID, appContext, owner, null);
        this.listener = listener;
        this.gameEntry = gameEntry;
    }

    @Override
    public void onAttached(TableActionProposalCenter center) {
        super.onAttached(center);
        synchronized (grandLock) {
            activeProposal = new TableActionInfoOnTableProposal(getStateId(), TableActionProposalType.INFO_ON_SHORT_DECK_TABLE,
                    ResourcesManager.getString(RR_basepokerapp.string.short_deck_game_rules_tab_title),
                    ResourcesManager.getString(RR_basepokerapp.string.table_action_view_rules_dialogue_body),
                    ResourcesManager.getString(RR_basepokerapp.string.table_action_view_rules_button_title),
                    ResourcesManager.getString(RR_basepokerapp.string.common_ok), center);
            // Marks it as the view rules dialog type; the title, body and both button texts come
            // from resources.
            activeProposal.withDialogType(TableActionGenericMessageProposal.DialogTypes.VIEW_RULES);
            center.putCookedProposal(activeProposal.getType(), activeProposal);
        }
    }

    @Override
    public void handleProposalResponse(ITableActionResponse response) {
        synchronized (grandLock) {
            // Ignores responses once the dialog is gone, or when they answer another proposal.
            if (activeProposal == null || response.originalProposal() != activeProposal) {
                return;
            }
            // The dialog is taken down before acting, so it closes whichever button was pressed.
            removeProposal();
            if (((TableActionGenericMessageProposal.Response) response).isYesOrOkClicked()) {
                RegulationConfig regulationConfig = appContext.factoryClub().primitiveFactory().getRegulationConfig();
                // With no regulation config or no rules delegate nothing opens, but the listener
                // is still told.
                TableInfoGameRulesDelegate rules = regulationConfig != null ? regulationConfig.getTableInfoGameRulesDelegate() : null;
                if (rules != null) {
                    rules.performAction(appContext, gameEntry);
                }
                if (listener != null) {
                    listener.onGamerulesViewrulesOpen();
                }
            }
        }
    }

    private void removeProposal() {
        if (activeProposal != null) {
            center.putCookedProposal(activeProposal.getType(), null);
            activeProposal = null;
        }
    }

    @Override
    public void onDetached() {
        synchronized (grandLock) {
            removeProposal();
        }
    }
}

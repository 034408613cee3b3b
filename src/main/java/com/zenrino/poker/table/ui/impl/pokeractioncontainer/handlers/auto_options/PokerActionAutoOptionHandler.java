/*
 * Turns an auto-options proposal into a panel of at most two buttons and sends the player's
 * preselected auto action back as a response. handleProposal stores each new proposal and, when a
 * provider is attached, fetches the panel and fills it through updateWithProposal. attached
 * rebuilds the panel for a stored proposal, and detached dismisses it and drops the provider. Slot
 * 0 takes a fold-type option and slot 1 a check- or call-type option, both found with
 * ObjectUtils.findFirstEnumEntry, and a forward fold in slot 0 switches the panel to a single
 * forward-fold button. Clicks map the button index back through buttons, toggle the selection and
 * answer the proposal.
 */
package com.zenrino.poker.table.ui.impl.pokeractioncontainer.handlers.auto_options;

import com.zenrino.poker.common.proposals.cooked.TableActionGamePlayAutoOptionsProposal;
import com.zenrino.poker.pg.data.PGPokerData;
import com.zenrino.poker.pg.data.PortraitPokerData;
import com.zenrino.poker.table.ui.impl.pokeractioncontainer.IPokerActionTableViewProvider;
import com.zenrino.poker.table.ui.impl.pokeractioncontainer.PokerActionTableContainer;
import com.zenrino.poker.table.ui.proposal.ITableActionProposal;
import com.zenrino.poker.table.ui.proposal.ITableActionResponse;
import com.zenrino.poker.table.ui.proposal.TableActionProposalType;
import com.zenrino.poker.vo.PokerAutoOption;
import com.zenrino.resources.RR_basepokerapp;
import com.zenrino.resources.ResourcesManager;
import com.zenrino.utils.NumberFormatter;
import com.zenrino.utils.ObjectUtils;

public class PokerActionAutoOptionHandler implements PokerActionTableContainer.IHandler, IPokerActionAutoOptionsPanelView.Listener {

    /**
     * Candidate lists for slot 0 and slot 1, searched in the order written here against the
     * proposal's options.
     */
    private static final PokerAutoOption[] supportedFoldButtonActions = new PokerAutoOption[] { PokerAutoOption.FORWARD_FOLD, PokerAutoOption.FOLD, PokerAutoOption.FOLD_CHECK };
    private static final PokerAutoOption[] supportedCheckButtonActions = new PokerAutoOption[] { PokerAutoOption.CHECK, PokerAutoOption.CALL, PokerAutoOption.CHECK_CALL, PokerAutoOption.CALL_ANY, PokerAutoOption.CALL_BB };

    /**
     * Indexed like the view's buttons; the click callbacks use the reported index to look up the
     * option here.
     */
    PokerAutoOption[] buttons;
    IPokerActionAutoOptionsPanelView container;
    TableActionGamePlayAutoOptionsProposal activeProposal;
    /**
     * Holds the last selection, whether it came from the proposal or from a click; handleProposal
     * compares it with the new proposal's selection to decide whether to redraw.
     */
    private PokerAutoOption selectedAutoOption;
    IPokerActionTableViewProvider provider;

    @Override public TableActionProposalType type() {
        return TableActionProposalType.POKER_AUTO_OPTIONS;
    }

    @Override public void attached(IPokerActionTableViewProvider provider) {
        this.provider = provider;

        if (activeProposal != null) {
            allocateContainer();
            updateWithProposal(); //apply activeProposal's info
            container.makeVisible();
        }
    }

    @Override public void detached() {
        dismiss();
        provider = null;
    }

    @Override public void handleProposal(ITableActionProposal proposal) {
        // Proposals are compared by identity, so passing the same instance again changes nothing.
        if (activeProposal == proposal) {
            return;
        }
        TableActionGamePlayAutoOptionsProposal lastProposal = activeProposal;
        activeProposal = (TableActionGamePlayAutoOptionsProposal) proposal;
        if (activeProposal == null) {
            dismiss();
        } else {
            // Without a provider the proposal is only stored, and attached builds the panel later.
            if (container == null && provider != null) {
                allocateContainer();
            }
            if (container != null) {
                // refresh only when options or selection changed
                if (lastProposal == null || lastProposal.getOptions() != activeProposal.getOptions()
                        || selectedAutoOption != activeProposal.getSelected()) {
                    updateWithProposal();//apply activeProposal's info
                }
            }
        }
    }

    private void dismiss() {
        if (container != null) {
            container.dismiss();
            // Clearing the field makes the next proposal or attach fetch the panel again from the
            // provider.
            container = null;
        }
    }

    private void allocateContainer() {
        if (provider == null) {
            return;
        }
        container = provider.getAutoOptionsPanelView();
        container.makeVisible();
        // Registering this handler routes the panel's clicks to the two callbacks below.
        container.setListener(this);
    }

    /**
     * A zero amount is sent to the view as a null value rather than formatted as zero.
     */
    private static final String EMPTY_VALUE = null;

    private void updateWithProposal() {
        Long[] options = activeProposal.getOptions();

        // Rebuilt on every update; a slot whose lookup finds no option stays null, and the loop
        // below skips it.
        buttons = new PokerAutoOption[2];

        buttons[0] = ObjectUtils.findFirstEnumEntry(supportedFoldButtonActions, options);
        buttons[1] = ObjectUtils.findFirstEnumEntry(supportedCheckButtonActions, options);

        NumberFormatter formatter = activeProposal.getFormatter();

        IPokerActionAutoOptionsPanelView.ButtonDataHolder[] buttonDataHolders = new IPokerActionAutoOptionsPanelView.ButtonDataHolder[buttons.length];

        selectedAutoOption = activeProposal.getSelected();
        int selectedN = -1;
        // The forward-fold branch fills only holder 0 and returns before the selection is applied;
        // portrait tables use setupForwardFold, and other tables use the normal buttons with
        // nothing selected plus the hint message.
        if (buttons[0] == PokerAutoOption.FORWARD_FOLD) {

            buttonDataHolders[0] = new IPokerActionAutoOptionsPanelView.ButtonDataHolder();

            // The options array is indexed by PokerAutoOption ordinal, so it must be longer than
            // the ordinal of every option that can be picked.
            long amount = options[buttons[0].ordinal()];
            buttonDataHolders[0].value = amount == 0 ? EMPTY_VALUE : formatter.format(amount);
            buttonDataHolders[0].checkBoxMode = false;
            if(provider != null && provider.isTablePortraitType()){
                buttonDataHolders[0].title = PortraitPokerData.valueToString(buttons[0]);
                container.setupForwardFold(buttonDataHolders);
            }
            else {
                buttonDataHolders[0].title = PGPokerData.valueToString(buttons[0]);
                container.setupButtons(buttonDataHolders);
                container.setButtonSelected(-1);
                container.setMessage(ResourcesManager.getString(RR_basepokerapp.string.table_action_auto_options_hint));
            }

            return;
        }

        for (int i = 0; i < buttons.length; i++) {
            if (buttons[i] == null) {
                continue;
            }

            buttonDataHolders[i] = new IPokerActionAutoOptionsPanelView.ButtonDataHolder();
            if(provider != null && provider.isTablePortraitType()){
                buttonDataHolders[i].title = PortraitPokerData.valueToString(buttons[i]);
            }
            else {
                buttonDataHolders[i].title = PGPokerData.valueToString(buttons[i]);
            }

            long amount = options[buttons[i].ordinal()];
            // A big-blind call with a zero amount shows the short big-blind label instead of an
            // empty value; any other zero amount becomes EMPTY_VALUE.
            if (buttons[i] == PokerAutoOption.CALL_BB && amount == 0) {
                buttonDataHolders[i].value = ResourcesManager.getString(RR_basepokerapp.string.common_big_blind_short);
            } else {
                buttonDataHolders[i].value = amount == 0 ? EMPTY_VALUE : formatter.format(amount);
            }

            // selectedN stays -1 unless one slot holds the proposal's selected option.
            if (selectedAutoOption == buttons[i]) {
                selectedN = i;
            }
        }

        container.setupButtons(buttonDataHolders);
        container.setButtonSelected(selectedN);
        container.setMessage(ResourcesManager.getString(RR_basepokerapp.string.table_action_auto_options_hint));
    }

    @Override public void onPokerAutoOptionButtonClick(IPokerActionAutoOptionsPanelView view, int buttonIndex) {
        if (activeProposal == null) {
            return;
        }
        // The response below carries null when this click clears the current choice.
        PokerAutoOption autoOption = buttons[buttonIndex];
        // clicking the selected option again clears the selection
        if (selectedAutoOption == autoOption) {
            autoOption = null;
            buttonIndex = -1;
        }
        ITableActionResponse response = activeProposal.makeResponse(autoOption);
        activeProposal.getResponseListener().handleTableActionResponse(response);
        // The local selection and the view are updated only after the response is sent, so the
        // next click toggles against this choice.
        selectedAutoOption = autoOption;
        container.setButtonSelected(buttonIndex);
    }

    @Override public void onForwardFoldButtonClick(IPokerActionAutoOptionsPanelView view, int buttonIndex) {
        if (activeProposal == null) {
            return;
        }
        PokerAutoOption autoOption = buttons[buttonIndex];
        // The same toggle as a normal click, but the view's selection is not changed here.
        if (selectedAutoOption == autoOption) {
            autoOption = null;
        }
        ITableActionResponse response = activeProposal.makeResponse(autoOption);
        activeProposal.getResponseListener().handleTableActionResponse(response);
        selectedAutoOption = autoOption;
    }
}

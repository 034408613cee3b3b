/*
 * Presents one tournament registration proposal. The constructor builds the list of payment
 * options from the proposal. Attaching to the view fills the container, and choosing another
 * option recomputes the amount, balance, warning and register-button state. Register and cancel
 * both take the listener and clear it before dismissing, so only the first of them reaches it.
 * Registering without enough cash for the chosen option calls the cashier callback instead of the
 * result.
 */
package com.zenrino.lobby.mtct.ui.dialog;

import com.zenrino.app.BaseApplicationController;
import com.zenrino.lobby.vo.MtctBuyInType;
import com.zenrino.lobby.vo.MtctRegType;
import com.zenrino.poker.pg.session.vo.MtctRegisterProposalVo;
import com.zenrino.poker.utils.ToolBox;
import com.zenrino.poker.vo.PokerGameMoneyType;
import com.zenrino.resources.RR_basepokerapp;
import com.zenrino.resources.ResourcesManager;
import com.zenrino.ui.dialog.IDialogPresenter;
import com.zenrino.ui.dialog.impl.DialogIdTag;
import com.zenrino.ui.dialog.impl.DialogPresenter;
import com.zenrino.utils.NumberFormatter;

import java.util.ArrayList;
import java.util.List;

/**
 * The tournament buy-in dialog: shows the proposal (name, amount, balance), lets the user pick how
 * to pay when the tournament takes cash or a ticket, asks for the password of a protected
 * tournament, and reports the choice once.
 */
@DialogIdTag("MtctRegisterDialogView")
public class RegisterToMtctDialogPresenter extends DialogPresenter implements IRegisterToMtctDialogContainer.Listener {

    public interface Listener {
        void onBuyInResult(RegisterToMtctDialogPresenter presenter, MtctBuyInType buyInType, long proposedBuyin,
                           String password, MtctRegType regType);

        void onBuyInCanceled(RegisterToMtctDialogPresenter presenter);

        void onBuyInOpenCashier(RegisterToMtctDialogPresenter presenter);
    }

    /**
     * Null keeps the dialog id of the base class.
     */
    private final String dialogIdOverride;
    private final MtctRegisterProposalVo proposal;
    /**
     * The order fixes the indexes shown in the dialog: the ticket, when available, comes first.
     */
    private final List<MtctBuyInType> options = new ArrayList<MtctBuyInType>();
    private Listener listener;
    /**
     * Index into options; it starts at 0 and is changed only by onBuyInTypeChanged, after a bounds
     * check.
     */
    private int selectedOption;
    /**
     * Starts false, so a protected tournament opens with the register button disabled.
     */
    private boolean passwordEntered;

    /**
     * dialogIdOverride picks another buy-in dialog view (e.g. "MtctRegisterOnTableDialogView");
     * null keeps the lobby one.
     */
    public RegisterToMtctDialogPresenter(String dialogIdOverride, MtctRegisterProposalVo proposal, Listener listener) {
        super(IDialogPresenter.REPLACE_POLICY_REPLACE, 1000, "RegisterToMtctDialogPresenter");
        this.dialogIdOverride = dialogIdOverride;
        this.proposal = proposal;
        this.listener = listener;

        // A null buy-in type is treated as cash.
        MtctBuyInType type = proposal.buyInType == null ? MtctBuyInType.CASH : proposal.buyInType;
        // CASH_OR_TICKET gives [TICKET, CASH] when the user has a ticket, which preselects the
        // ticket, and [CASH] when not. Any other type gives a single option, so no choice is
        // offered.
        if (type == MtctBuyInType.CASH_OR_TICKET) {
            if (proposal.hasTicket) {
                options.add(MtctBuyInType.TICKET);
            }
            options.add(MtctBuyInType.CASH);
        } else {
            options.add(type);
        }
    }

    @Override
    public String dialogId() {
        return dialogIdOverride != null ? dialogIdOverride : super.dialogId();
    }

    public MtctBuyInType getSelectedBuyInType() {
        // options always holds at least one element, since every constructor branch adds one.
        return options.get(selectedOption);
    }

    @Override
    protected void attachedToView() {
        // The container must implement IRegisterToMtctDialogContainer, otherwise the cast fails.
        IRegisterToMtctDialogContainer container = (IRegisterToMtctDialogContainer) getContainer();
        container.setListener(this);
        container.setTitles(ResourcesManager.getString(RR_basepokerapp.string.lobby_sng_buy_in_using_title),
                ResourcesManager.getString(RR_basepokerapp.string.lobby_sng_buy_in),
                ResourcesManager.getString(RR_basepokerapp.string.lobby_sng_buy_in_available_balance_title));
        container.setTournamentName(proposal.entryName);
        container.setupRegisterButtonTitle(ResourcesManager.getString(RR_basepokerapp.string.lobby_sng_buy_in_register));
        // The password field gets a hint only for protected tournaments; every other tournament
        // passes null.
        container.setPasswordField(proposal.isPasswordProtected ? ResourcesManager.getString(RR_basepokerapp.string.welcome_screen_login_password) : null);
        container.setHeaderTextWithPrizeType(false, null, false);
        container.setRealNameGameDisplayMsgText(false, null);
        container.setConvRate(null);
        container.setConvertedValue(null);
        container.setFirstWarningBelowRegister(null);

        String[] optionTitles = new String[options.size()];
        for (int i = 0; i < options.size(); i++) {
            // A ticket option gets the ticket label; any other option gets the play-money or
            // real-money label, chosen by the proposal's money type.
            optionTitles[i] = options.get(i) == MtctBuyInType.TICKET
                    ? ResourcesManager.getString(RR_basepokerapp.string.common_ticket)
                    : ResourcesManager.getString(proposal.moneyType == PokerGameMoneyType.PLAY
                    ? RR_basepokerapp.string.common_play_money : RR_basepokerapp.string.common_real_money);
        }
        container.setBuyInOptions(selectedOption, optionTitles);
        // Runs after the options are set, so the amounts shown match the selected option.
        updateAmounts(container);
    }

    private void updateAmounts(IRegisterToMtctDialogContainer container) {
        NumberFormatter formatter = ToolBox.gameCurrencyNumberFormatter(
                BaseApplicationController.instance().appContext(), proposal.moneyType, proposal.currencyCode);
        // A ticket shows the ticket label in place of an amount; the balance is always formatted.
        boolean ticket = getSelectedBuyInType() == MtctBuyInType.TICKET;
        container.setBuyInAmount(ticket ? ResourcesManager.getString(RR_basepokerapp.string.common_ticket)
                : formatter.format(proposal.getTotalBuyIn()));
        container.setBalance(formatter.format(proposal.userBalance));
        // A ticket always counts as enough. Cash needs a balance of at least the total buy-in: a
        // balance of 50 against a total of 55 shows the warning.
        boolean enoughMoney = ticket || proposal.userBalance >= proposal.getTotalBuyIn();
        container.setWarningLabelText(enoughMoney ? null
                : ResourcesManager.getString(RR_basepokerapp.string.join_mtt_unable_register_tourney_err));
        // Enabling depends only on the password, so a short balance still allows a click, which
        // then leads to the cashier.
        container.setupRegisterButtonEnabled(!proposal.isPasswordProtected || passwordEntered);
    }

    private boolean hasEnoughMoney() {
        // The same test as in updateAmounts, evaluated at click time with the current selection.
        return getSelectedBuyInType() == MtctBuyInType.TICKET || proposal.userBalance >= proposal.getTotalBuyIn();
    }

    @Override
    public void onBuyInResult(IRegisterToMtctDialogContainer container, String password) {
        // Taking and clearing the listener first makes later clicks or a cancel after this one do
        // nothing.
        Listener listenerRef = listener;
        listener = null;
        dismiss();
        if (listenerRef == null) {
            return;
        }
        // Not enough cash sends the user to the cashier, and the typed password is not passed on.
        if (!hasEnoughMoney()) {
            listenerRef.onBuyInOpenCashier(this);
            return;
        }
        // An empty password is sent as null, and the registration type is always REGISTERED.
        listenerRef.onBuyInResult(this, getSelectedBuyInType(), proposal.getTotalBuyIn(),
                password == null || password.isEmpty() ? null : password, MtctRegType.REGISTERED);
    }

    @Override
    public void onBuyInCanceled(IRegisterToMtctDialogContainer container) {
        // The same one-shot handover as in onBuyInResult.
        Listener listenerRef = listener;
        listener = null;
        dismiss();
        if (listenerRef != null) {
            listenerRef.onBuyInCanceled(this);
        }
    }

    @Override
    public void onBuyInTypeChanged(IRegisterToMtctDialogContainer container, int optionIndex) {
        // An index out of range is ignored and the previous selection stays.
        if (optionIndex >= 0 && optionIndex < options.size()) {
            selectedOption = optionIndex;
            updateAmounts(container);
        }
    }

    @Override
    public void onPasswordEntered(boolean entered) {
        // Stored even when no container is attached, so the next updateAmounts applies it.
        passwordEntered = entered;
        if (getContainer() != null) {
            ((IRegisterToMtctDialogContainer) getContainer()).setupRegisterButtonEnabled(!proposal.isPasswordProtected || entered);
        }
    }
}

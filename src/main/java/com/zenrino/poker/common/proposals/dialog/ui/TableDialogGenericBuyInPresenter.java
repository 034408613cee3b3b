/*
 * Presenter of the buy-in dialog for one buy-in proposal. When its view is attached it registers
 * itself as the view's listener and fills the view from the proposal: currency, min / max range
 * and step, balance, time to act, real-name info, and for portrait proposals the table's title,
 * ante, game type and stakes. A buy-in amount or a cancel from the view goes through answer, which
 * sends at most one response to the proposal's listener and then dismisses the dialog. Opening the
 * cashier starts a web page and leaves the proposal unanswered.
 */
package com.zenrino.poker.common.proposals.dialog.ui;

import com.zenrino.app.BaseApplicationController;
import com.zenrino.context.AppContext;
import com.zenrino.core.ui.state.ActivityStateStack;
import com.zenrino.poker.common.proposals.cooked.TableActionGenericBuyInProposal;
import com.zenrino.poker.common.proposals.dialog.handlers.IPokerActionGenericBuyInView;
import com.zenrino.poker.mtct.proposals.cooked.portrait.PortTableActionGenericBuyInProposal;
import com.zenrino.poker.pg.data.PGPokerData;
import com.zenrino.poker.table.vo.BaseTableSpec;
import com.zenrino.poker.utils.ToolBox;
import com.zenrino.resources.RR_basepokerapp;
import com.zenrino.resources.ResourcesManager;
import com.zenrino.ui.dialog.impl.DialogIdTag;
import com.zenrino.ui.dialog.impl.DialogPresenter;
import com.zenrino.ui.state.GeneralRadiatorWebActivityState;
import com.zenrino.ui.state.GeneralWebActivityState;
import com.zenrino.utils.CurrencyConverter;
import com.zenrino.utils.NumberFormatter;
import com.zenrino.utils.StringUtils;

/**
 * Drives the buy-in dialog (the "InitialCashBuyInView" container, an IPokerActionGenericBuyInView)
 * for one buy-in proposal and answers the proposal with the player's choice: an amount, a cancel,
 * or (without answering) the cashier page.
 */
@DialogIdTag(TableDialogGenericBuyInPresenter.DIALOG_ID)
public class TableDialogGenericBuyInPresenter extends DialogPresenter implements IPokerActionGenericBuyInView.Listener {

    public static final String DIALOG_ID = "InitialCashBuyInView";

    private final TableActionGenericBuyInProposal proposal;
    /**
     * Set by the first answer; any later click, such as a cancel arriving after a buy-in, is
     * ignored, so the listener hears one response per proposal.
     */
    private boolean answered;

    public TableDialogGenericBuyInPresenter(TableActionGenericBuyInProposal proposal) {
        super(0, 1000, DIALOG_ID);
        this.proposal = proposal;
    }

    @Override
    protected void attachedToView() {
        // The container is cast, so the view registered under DIALOG_ID has to implement
        // IPokerActionGenericBuyInView or this throws ClassCastException.
        IPokerActionGenericBuyInView view = (IPokerActionGenericBuyInView) getContainer();
        view.setListener(this);
        CurrencyConverter converter = proposal.getConverter();
        AppContext appContext = BaseApplicationController.instance().appContext();
        // If the session state or its profile is missing, the currency is null, and null goes to
        // the view for both currency arguments.
        String accountCurrency = appContext.sessionState() != null && appContext.sessionState().serverUserProfile() != null
                ? appContext.sessionState().serverUserProfile().getAccountCurrencyCode() : null;
        view.setCurrency(accountCurrency, accountCurrency);
        // The range goes in twice: as game-currency strings for display and as raw amounts with
        // the step, converter and balance; note the raw values come max first, then min, unlike
        // the strings.
        view.setMinMaxBuyIN(converter.gameStr(proposal.getMinBuyIn()), converter.gameStr(proposal.getMaxBuyIn()),
                proposal.getMaxBuyIn(), proposal.getMinBuyIn(), proposal.getStep(), converter, proposal.getBalance());
        view.updatePlayerBalance(converter.balanceStr(proposal.getBalance()));
        // Only the portrait proposal subclass carries a table spec, so on other proposals the
        // header fields below stay unset.
        if (proposal instanceof PortTableActionGenericBuyInProposal) {
            // the table's name and stakes, as the portrait buy-in handler shows them
            PortTableActionGenericBuyInProposal table = (PortTableActionGenericBuyInProposal) proposal;
            BaseTableSpec spec = table.getSpec();
            NumberFormatter formatter = ToolBox.gameCurrencyNumberFormatter(appContext, spec.moneyType, spec.currencyCode);
            view.tableTitle(table.getTableTitle());
            // The ante line is empty when the ante is zero or less; an ante of 50 reads as the
            // localized ante label, a colon, a space and 50 formatted in the table's currency.
            view.setAnte(spec.anteCashAmount > 0 ? ResourcesManager.getString(RR_basepokerapp.string.table_action_badge_ante)
                    + ": " + formatter.format(spec.anteCashAmount) : "");
            view.setGameType(PGPokerData.valueToString(spec.limitType) + " " + PGPokerData.valueToString(spec.pokerType));
            // Small blind 1 and big blind 2 give "1/2" before the formatter applies the table's
            // currency style.
            view.setStakes(formatter.format(spec.smallBlind) + "/" + formatter.format(spec.bigBlind));
        }
        view.setTimeToAct(proposal.getGeneratedAt(), proposal.getExpiredAt());
        view.isRealName(proposal.isRealNameDisplay());
        view.setRealNameInfo(proposal.isRealNameDisplay(),
                ResourcesManager.getString(RR_basepokerapp.string.REALNAME_CASHGAME_BUYIN_INFO_MSG));
    }

    @Override
    public void onBuyInResponseClicked(IPokerActionGenericBuyInView view, boolean rebuy, int slotType, long buyInAmount) {
        // slotType is not used; only the amount and the rebuy flag reach the response.
        answer(proposal.makeResponse(buyInAmount, rebuy));
    }

    @Override
    public void onCancelClicked(IPokerActionGenericBuyInView view) {
        answer(proposal.makeCancelResponse());
    }

    @Override
    public void onOpenCashier(IPokerActionGenericBuyInView view) {
        String cashierUrl = ToolBox.resolveUrl(BaseApplicationController.instance().appContext(), "portal:cashier-url-new");
        // An unresolved cashier URL opens nothing; in either case the dialog stays up and the
        // proposal stays unanswered.
        if (StringUtils.isNullOrEmpty(cashierUrl)) {
            return;
        }
        ActivityStateStack.startActivityState(GeneralRadiatorWebActivityState.class,
                new GeneralWebActivityState.DataBundle(cashierUrl,
                        ResourcesManager.getString(RR_basepokerapp.string.main_menu_cashier_btn), "cashier_page_table"));
    }

    /**
     * Single exit for answers: the flag is set before the listener runs, so a click arriving
     * during the callback is also dropped, and the dialog is dismissed even when the proposal has
     * no listener.
     */
    private void answer(TableActionGenericBuyInProposal.Response response) {
        if (answered) {
            return;
        }
        answered = true;
        if (proposal.getResponseListener() != null) {
            proposal.getResponseListener().handleTableActionResponse(response);
        }
        dismiss();
    }
}

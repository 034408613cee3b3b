/*
 * Drives the portrait pool buy-in prompt: it holds the latest buy-in proposal, fills the view
 * supplied by the table's view provider, and turns the player's choice into a response for the
 * proposal's listener. A proposal can arrive before or after the provider is attached, and
 * whichever comes second creates the view, fills it and makes it visible. The view calls back into
 * this class as its listener. Confirm or cancel sends a response and dismisses the view, while the
 * cashier button opens a web page instead.
 */
package com.zenrino.poker.common.proposals.dialog.handlers;

import com.zenrino.app.BaseApplicationController;
import com.zenrino.context.AppContext;
import com.zenrino.core.ui.state.ActivityStateStack;
import com.zenrino.poker.mtct.proposals.cooked.portrait.PortTableActionGenericBuyInProposal;
import com.zenrino.poker.pg.data.PGPokerData;
import com.zenrino.poker.table.ui.impl.pokeractioncontainer.IPokerActionTableViewProvider;
import com.zenrino.poker.table.ui.impl.pokeractioncontainer.PokerActionTableContainer;
import com.zenrino.poker.table.ui.proposal.ITableActionProposal;
import com.zenrino.poker.table.ui.proposal.TableActionProposalType;
import com.zenrino.poker.utils.ToolBox;
import com.zenrino.resources.RR_basepokerapp;
import com.zenrino.resources.ResourcesManager;
import com.zenrino.ui.state.GeneralRadiatorWebActivityState;
import com.zenrino.ui.state.GeneralWebActivityState;
import com.zenrino.utils.CurrencyConverter;
import com.zenrino.utils.LobbyUtils;
import com.zenrino.utils.NumberFormatter;
import com.google.common.base.Strings;

public class PortTableDialogGenericBuyInHandler
        implements PokerActionTableContainer.IHandler, IPokerActionGenericBuyInView.Listener {
    /**
     * Latest proposal received, or null when none is pending; the fill and response methods read
     * it.
     */
    PortTableActionGenericBuyInProposal activeProposal;
    /**
     * Fetched from the provider once one is attached; stays null until then or if the provider
     * returns none.
     */
    IPokerActionGenericBuyInView container;
    IPokerActionTableViewProvider provider;
    /**
     * Set in attached and read by updateData for the equal-HU config check.
     */
    private AppContext appContext;

    @Override
    public void onBuyInResponseClicked(IPokerActionGenericBuyInView pokerActionTopUpView, boolean rebuy, int slotType, long buyInAmount) {

        // A response is built and sent whenever a proposal is held; with none, the view is still
        // dismissed below.
        if (pokerActionTopUpView == activeProposal || (activeProposal != null)) {

            final PortTableActionGenericBuyInProposal.Response response =
                    activeProposal.makeResponse(buyInAmount, rebuy, slotType);
            activeProposal.getResponseListener().handleTableActionResponse(response);
        }

        pokerActionTopUpView.dismiss();
    }


    @Override
    public void onCancelClicked(IPokerActionGenericBuyInView seatActionTopUpView) {
        // Same rule as the buy-in path: the cancel response goes out whenever a proposal is held,
        // and the view is dismissed either way.
        if (seatActionTopUpView == activeProposal || (activeProposal != null)) {
            final PortTableActionGenericBuyInProposal.Response response = activeProposal.makeCancelResponse();
            activeProposal.getResponseListener().handleTableActionResponse(response);
        }


        seatActionTopUpView.dismiss();
    }

    @Override
    public void onOpenCashier(IPokerActionGenericBuyInView seatActionTopUpView) {

        // Opens the cashier page in a web activity state; when the configured URL resolves to null
        // or empty nothing happens, and in both cases the buy-in view is left open.
        String newCashierUrl = ToolBox.resolveUrl(BaseApplicationController.instance().appContext(), "portal:cashier-url-new");
        if (Strings.isNullOrEmpty(newCashierUrl)) {
            return;
        }
        ActivityStateStack.startActivityState(GeneralRadiatorWebActivityState.class,
                new GeneralWebActivityState.DataBundle(newCashierUrl,
                        ResourcesManager.getString(RR_basepokerapp.string.main_menu_cashier_btn),
                        "cashier_page_main_menu")
        );
    }


    /**
     * Identifies the proposal type this handler is registered for.
     */
    @Override
    public TableActionProposalType type() {
        return TableActionProposalType.PORT_POOL_BUY_IN;
    }

    @Override
    public void attached(IPokerActionTableViewProvider provider) {
        this.appContext = BaseApplicationController.instance().appContext();
        this.provider = provider;
        // A proposal that arrived before any provider is shown now; appContext is stored first
        // because updateData reads it.
        if (activeProposal != null) {
            allocateContainer();
            updateWithProposal();
            container.makeVisible();
        }
    }

    @Override
    public void detached() {

    }

    @Override
    public void handleProposal(ITableActionProposal proposal) {
        // A repeat delivery of the same proposal is ignored so the view is not refilled.
        if (activeProposal == proposal) {
            return;
        }

        // A proposal of another class throws ClassCastException here; a null clears the held
        // proposal and stops.
        activeProposal = (PortTableActionGenericBuyInProposal) proposal;
        if (activeProposal == null) {
            detached();
            return;
        }

        // Without a provider no view is created here; attached will create and fill it later.
        if (container == null && provider != null) {
            allocateContainer();
        }

        if (container != null) {
            updateWithProposal();
            container.makeVisible();
        }

    }

    private void allocateContainer() {
        if (provider == null) {
            return;
        }

        container = provider.getpoolBuyInView();
        if (container == null) {
            return;
        }

        container.makeVisible();
        // Registering this handler as listener routes the view's button clicks to the callback
        // methods above.
        container.setListener(this);
    }

    private void updateWithProposal() {

        // Skipped when the provider supplied no view.
        if (container != null) {
            updateData();
        }
    }

    /**
     * Pushes the proposal's values into the view; the raw maximum fills the high slot and the raw
     * minimum the low slot, beside their formatted strings.
     */
    private void updateData() {

        CurrencyConverter msgFormatter = activeProposal.getConverter();
        // Account currency comes from the session's user profile and the buy-in currency from the
        // table spec, so the view receives both.
        String acountCurrencyCode = BaseApplicationController.instance().appContext().sessionState().serverUserProfile().getAccountCurrencyCode();
        container.setCurrency(acountCurrencyCode, activeProposal.getSpec().currencyCode);
        container.setMinMaxBuyIN((msgFormatter.gameStr(activeProposal.getMinBuyIn())), (msgFormatter.gameStr(activeProposal.getMaxBuyIn())), activeProposal.getMaxBuyIn(), activeProposal.getMinBuyIn(), activeProposal.getStep(), activeProposal.getConverter(), activeProposal.getBalance());

        container.updatePlayerBalance(msgFormatter.balanceStr(activeProposal.getBalance()));

        container.tableTitle(activeProposal.getTableTitle());

        container.setGameType(getLimitAndGameType());
        container.setStakes(getStakes());
        container.setAnte(getAnte());
        container.setTimeToAct(activeProposal.getGeneratedAt(), activeProposal.getExpiredAt());
        container.isRealName(activeProposal.isRealNameDisplay());
        container.tableProfileType(activeProposal.getTableProfileType());
        container.setGameMode(activeProposal.getGameMode());

        // general realname info
        String realNameCashGameInfo = ResourcesManager.getString(RR_basepokerapp.string.REALNAME_CASHGAME_BUYIN_INFO_MSG);
        String equalHuInfo = ResourcesManager.getString(RR_basepokerapp.string.equal_hu_buyin_info);
        String cumulative_Equal_Hu_Info = ResourcesManager.getString(RR_basepokerapp.string.realname_cum_equal_hu_buyin_info);

        // The general real-name text is applied first as a default and may be replaced below.
        container.setRealNameInfo(activeProposal.isRealNameDisplay(), realNameCashGameInfo);

        // When the config applies, real-name display plus a 2-seat table gives the cumulative
        // text, real-name alone gives the general text again, and a 2-seat table alone gives the
        // equal-HU text with the flag forced to true, so it shows even without real-name display.
        // With neither condition, the default set above stays.
        if (appContext.appConfig().isDisplayEqualHuInfoApplicable()) {
            if (activeProposal.isRealNameDisplay() && activeProposal.getTableSeatCount() == 2) {
                container.setRealNameInfo(activeProposal.isRealNameDisplay(), cumulative_Equal_Hu_Info);
            } else if (activeProposal.isRealNameDisplay()) {
                container.setRealNameInfo(activeProposal.isRealNameDisplay(), realNameCashGameInfo);
            } else if (activeProposal.getTableSeatCount() == 2) {
                container.setRealNameInfo(true, equalHuInfo);
            }
        }
    }

    private String getInfoDialogTitle() {

        NumberFormatter ACgameCurrencyNumberFormatter = ToolBox.gameCurrencyNumberFormatter(
                BaseApplicationController.instance().appContext(),
                activeProposal.getSpec().moneyType,
                activeProposal.getSpec().currencyCode);

        String maxbuyInAmt = ACgameCurrencyNumberFormatter.format(activeProposal.getMaxBuyIn());

        String dialogTitle = LobbyUtils.getInfoDialogTitle(activeProposal.getSpec().pokerType, activeProposal.getSpec().limitType, maxbuyInAmt);
        return dialogTitle;
    }

    private String getLimitAndGameType() {

        // e.g - Fixed Limit
        StringBuilder gameType = new StringBuilder();
        // The result is the limit name, one space, then the poker type name.
        gameType.append(PGPokerData.valueToString(activeProposal.getSpec().limitType));
        gameType.append(" ");
        // e.g - Hold 'em
        gameType.append(PGPokerData.valueToString(activeProposal.getSpec().pokerType));
        return gameType.toString();
    }

    private String getStakes() {

        // Both blinds are formatted in the table's money type and currency and joined with a
        // slash, e.g. blinds 1 and 2 come out as the formatted 1/2.
        NumberFormatter msgFormatter = ToolBox.gameCurrencyNumberFormatter(
                BaseApplicationController.instance().appContext(),
                activeProposal.getSpec().moneyType,
                activeProposal.getSpec().currencyCode);

        StringBuilder stakes = new StringBuilder();
        stakes.append(msgFormatter.format(activeProposal.getSpec().smallBlind));
        stakes.append("/");
        stakes.append(msgFormatter.format(activeProposal.getSpec().bigBlind));
        return stakes.toString();
    }

    private String getAnte() {

        NumberFormatter msgFormatter = ToolBox.gameCurrencyNumberFormatter(
                BaseApplicationController.instance().appContext(),
                activeProposal.getSpec().moneyType,
                activeProposal.getSpec().currencyCode);

        StringBuilder anteStr = new StringBuilder();
        // With an ante of zero or less the result is the empty string; otherwise it is the ante
        // label, a colon and a space, then the formatted amount.
        if (activeProposal.getSpec().anteCashAmount > 0) {
            anteStr.append(ResourcesManager.getString(RR_basepokerapp.string.table_action_badge_ante));
            anteStr.append(": ");
            anteStr.append(msgFormatter.format(activeProposal.getSpec().anteCashAmount));
        }
        return anteStr.toString();
    }
}

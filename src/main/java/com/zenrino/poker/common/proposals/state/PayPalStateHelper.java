package com.zenrino.poker.common.proposals.state;

import com.zenrino.app.BaseApplicationController;
import com.zenrino.components.PGUserBalanceHandlerComponent;
import com.zenrino.config.LocalBrandConfig;
import com.zenrino.config.PokerAppConfig;
import com.zenrino.context.AppContext;
import com.zenrino.context.state.BackendDataState;
import com.zenrino.poker.utils.ToolBox;
import com.zenrino.poker.vo.PokerGameMoneyType;
import com.zenrino.resources.RR_basepokerapp;
import com.zenrino.resources.ResourcesManager;
import com.zenrino.utils.NumberFormatter;

/**
 * PayPal brands keep part of the player's money in a PayPal wallet; before a real-money game the
 * player is asked to release it for poker (once per session unless ticked off).
 */
public final class PayPalStateHelper {

    private PayPalStateHelper() {
    }

    public static boolean isPayPalTransferBrand() {
        AppContext appContext = BaseApplicationController.instance().appContext();
        PokerAppConfig config = appContext != null ? appContext.appConfig() : null;
        return config != null && config.isBrand(LocalBrandConfig.PPNJ);
    }

    public static boolean showPayPalTransferDialog(PokerGameMoneyType moneyType, AppContext appContext) {
        return moneyType == PokerGameMoneyType.REAL && isPayPalTransferBrand()
                && appContext.sessionState() != null && appContext.sessionState().shouldShowPayPalDialog();
    }

    public static String getTitle() {
        return ResourcesManager.getString(RR_basepokerapp.string.my_balance);
    }

    /** The poker balance and the PayPal amount that can be released, in the account currency. */
    public static String getBody(AppContext appContext) {
        BackendDataState data = appContext.sessionState().backendDataState();
        NumberFormatter formatter = ToolBox.userCurrencyNumberFormatterWithType(appContext);
        return String.format(ResourcesManager.getString(RR_basepokerapp.string.paypal_current_balance),
                formatter.format(data.getRealMoneyBalance()))
                + String.format(ResourcesManager.getString(RR_basepokerapp.string.paypal_release_balance),
                formatter.format(data.getPayPalBalance()));
    }

    public static String getYesTitle() {
        return ResourcesManager.getString(RR_basepokerapp.string.paypal_release_button);
    }

    public static String getNoTitle() {
        return ResourcesManager.getString(RR_basepokerapp.string.paypal_dismiss_button);
    }

    public static String getCheckBoxTitle() {
        return ResourcesManager.getString(RR_basepokerapp.string.paypal_donotshow_msg);
    }

    /**
     * The player agreed to use the PayPal money: the balance is asked for again so the released
     * amount shows.
     */
    public static void releaseFund(AppContext appContext) {
        if (appContext.sessionState() == null) {
            return;
        }
        PGUserBalanceHandlerComponent balance = (PGUserBalanceHandlerComponent) appContext.sessionState()
                .componentManager().getComponent(PGUserBalanceHandlerComponent.NAME);
        if (balance != null) {
            balance.requestBalanceUpdate();
        }
    }
}

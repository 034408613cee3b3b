/*
 * Declares the view contract for a buy-in prompt: a handler fills it with currency, limits,
 * balance and table details, and hears back the player's confirm, cancel or cashier choice through
 * the nested Listener.
 */
package com.zenrino.poker.common.proposals.dialog.handlers;

import com.zenrino.app.AppConsts;
import com.zenrino.poker.table.ui.impl.pokeractioncontainer.handlers.IPokerActionView;
import com.zenrino.utils.CurrencyConverter;

public interface IPokerActionGenericBuyInView extends IPokerActionView {


    /**
     * Callbacks the view raises; each passes the view itself so the receiver can dismiss it.
     */
    interface Listener {
        public void onBuyInResponseClicked(IPokerActionGenericBuyInView pokerActionTopUpView, boolean rebuy, int slotType, long buyInAmount);
        public void onCancelClicked(IPokerActionGenericBuyInView seatActionTopUpView);
        public void onOpenCashier(IPokerActionGenericBuyInView seatActionTopUpView);
    }

    void setListener(Listener listener);

    void setCurrency(String accountCurrencyCode, String buyInCurrency);

    /**
     * Takes the limits twice: as formatted strings for display, and as raw amounts with the step
     * and balance for choosing a value.
     */
    void setMinMaxBuyIN(String minBuyIN, String maxBuyIN, long totalHighBuyIN, long totalLowBuyIN,long step, CurrencyConverter msgFormatter, long balance);

    void updatePlayerBalance(String balance);

    void isRealName(boolean isRealName);

    void setRealNameInfo(boolean isRealName, String json);

    void tableTitle(String title);

    void setGameType(String gameType);

    void setStakes(String stakes);

    void setTimeToAct(long timeToAct, long totalTime);

    void setAnte(String ante);

    void tableProfileType(int profileType);

    void setGameMode(AppConsts.GameMode gameMode);
}

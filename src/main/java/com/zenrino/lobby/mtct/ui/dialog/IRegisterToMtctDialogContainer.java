/*
 * The view side of the buy-in dialog. The presenter pushes titles, amounts, options and warnings
 * through the setters and gets user actions back through the Listener passed to setListener. The
 * presenter passes null to several setters, such as the conversion rate, the converted value and
 * the warning below the register button, for content it does not use.
 */
package com.zenrino.lobby.mtct.ui.dialog;

/**
 * The tournament buy-in dialog as its presenter sees it.
 */
public interface IRegisterToMtctDialogContainer {

    interface Listener {
        void onBuyInResult(IRegisterToMtctDialogContainer container, String password);

        void onBuyInCanceled(IRegisterToMtctDialogContainer container);

        /**
         * optionIndex refers to the array last passed to setBuyInOptions.
         */
        void onBuyInTypeChanged(IRegisterToMtctDialogContainer container, int optionIndex);

        void onPasswordEntered(boolean entered);
    }

    void setListener(Listener listener);

    void setTitles(String buyInTitle, String amountTitle, String balanceTitle);

    void setupRegisterButtonTitle(String registerButtonTitle);

    void setupRegisterButtonEnabled(boolean isRegisterButtonEnabled);

    /**
     * A null hint hides the password field.
     */
    void setPasswordField(String hint);

    void setBuyInAmount(String amount);

    void setTournamentName(String tournamentName);

    void setHeaderTextWithPrizeType(boolean show, String infoText, boolean isAutoReg);

    void setRealNameGameDisplayMsgText(boolean show, String infoText);

    void setBalance(String balance);

    void setConvRate(String convRate);

    void setConvertedValue(String convValue);

    /**
     * Fewer than two options hide the choice.
     */
    void setBuyInOptions(int selectedIndex, String[] options);

    void setWarningLabelText(String text);

    void setFirstWarningBelowRegister(String text);
}

package com.zenrino.ui.view;

/**
 * Top panel view with a balance label and a deposit button.
 */
public interface ITopPanelBalanceContainer extends ITopPanelContainer {

    void updateBalance(String balance);

    void showDepositButton(boolean show);

    void onResumeContainer();
}

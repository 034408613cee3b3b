/*
 * Main menu container that a main menu state drives. It binds to the state together with the menu
 * list and money mode. It then receives updates for menu buttons, the last-login and
 * player/table-count labels, tournament counts, banners, deposit and money switch visibility, and
 * the home games tile. It also hands out the drawer container, the radiator view and the counts
 * container so states can wire their own views.
 */
package com.zenrino.ui.state;

import com.zenrino.drawermenu.container.IDrawerMenuContainer;
import com.zenrino.poker.table.ui.radiator.RadiatorTableContainerHolder;
import com.zenrino.regulations.IRegulationIconsView;
import com.zenrino.ui.view.ILastLoginTimeView;
import com.zenrino.ui.view.IPlayerAndTableCountsContainer;
import com.zenrino.ui.view.ITopPanelContainerProvider;

import java.util.ArrayList;

public interface IMainMenuActivityContainer extends ITopPanelContainerProvider {

    IDrawerMenuContainer getDrawerContainer();

    void updateButtons(ArrayList menuList, boolean isRealMoneyMode);

    void attachToState(IMainMenuActivityState state, ArrayList menuList, boolean isRealMoney);

    void showLastLogin(ILastLoginTimeView.LastLoginTimeLabelData respData);

    void showPlayerAndTableCounts(boolean show);
    void hideLastLogin();

    RadiatorTableContainerHolder.IRadiatorView getRadiatorView();

    void updateMyTournamentsCount(String tournamentsCount);

    void setMoneyTypeSwitchVisible(boolean isVisible) ;

    void setupAdditionsView(String url, String bannerImageUrl);

    void sendBannerImage(String bannerImageUrl);

    void setDepositVisible(boolean isNeedToShow);

    void setRegulationIconClickListener(IRegulationIconsView.Listener l);

    void setupSwitcher(boolean isRealMoney);

    IPlayerAndTableCountsContainer getPlayerAndTableCountsContainer();
    void hideHomeGamesTile(boolean hideTile);
}

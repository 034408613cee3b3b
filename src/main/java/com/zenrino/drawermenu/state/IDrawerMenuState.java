package com.zenrino.drawermenu.state;

import com.zenrino.drawermenu.container.IDrawerMenuContainer;
import com.zenrino.poker.vo.PokerGameMoneyType;
import com.zenrino.ui.state.MainMenuActivityState;

/**
 * Logic of the drawer menu.
 */
public interface IDrawerMenuState {

    void attachToContainer(IDrawerMenuContainer container);

    void detachFromContainer();

    void onResume();

    void onPause();

    void setGameMoneyType(PokerGameMoneyType gameMoneyType);

    /**
     * @param position index into the item list given to the container
     */
    void onItemClicked(int position);

    void setMainMenuActivityState(MainMenuActivityState mainMenuActivityState);

    void showDrawerMenu(boolean show);
}

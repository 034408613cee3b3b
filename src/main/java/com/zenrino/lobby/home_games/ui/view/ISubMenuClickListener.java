package com.zenrino.lobby.home_games.ui.view;

import com.zenrino.lobby.home_games.vo.SubMenuType;

/**
 * Hears the club games menu buttons.
 */
public interface ISubMenuClickListener {
    void onMenuButtonPressed(SubMenuType subType);
}

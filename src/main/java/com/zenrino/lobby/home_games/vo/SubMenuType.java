package com.zenrino.lobby.home_games.vo;

/**
 * The club games menu button that was pressed.
 */
public class SubMenuType {

    public final HomeGameMenuSubType gameMenuSubType;

    public SubMenuType(HomeGameMenuSubType gameMenuSubType) {
        this.gameMenuSubType = gameMenuSubType;
    }
}

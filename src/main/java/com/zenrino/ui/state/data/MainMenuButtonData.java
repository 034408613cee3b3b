package com.zenrino.ui.state.data;

import com.zenrino.app.AppConsts;

/**
 * One main menu button: its tag, the game mode it opens (null for buttons that open no lobby),
 * its title and optional subtitle.
 */
public class MainMenuButtonData {

    private final int tag;
    private final AppConsts.GameMode gameMode;
    public final String title;
    public final String subTitle;

    public MainMenuButtonData(int tag, AppConsts.GameMode gameMode, String title, String subTitle) {
        this.tag = tag;
        this.gameMode = gameMode;
        this.title = title;
        this.subTitle = subTitle;
    }

    public int getTag() {
        return tag;
    }

    public AppConsts.GameMode getGameMode() {
        return gameMode;
    }
}

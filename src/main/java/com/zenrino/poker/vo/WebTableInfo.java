package com.zenrino.poker.vo;

/**
 * A casino web game that takes a table slot.
 */
public class WebTableInfo {
    public String name;
    public int tableId;
    public int gameType;
    public boolean isCasinoGameActive;
    public boolean isGameAlive;
    public boolean isNJBrand;
    public Object webview;
}

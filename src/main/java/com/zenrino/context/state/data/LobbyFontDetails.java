package com.zenrino.context.state.data;

/**
 * How the lobby draws the name of an entry with a given font id, as the server configures it.
 */
public class LobbyFontDetails {

    private final int fontId;
    private final String fontName;
    private final String color;
    private final int size;
    private final boolean bold;

    public LobbyFontDetails(int fontId, String fontName, String color, int size, boolean bold) {
        this.fontId = fontId;
        this.fontName = fontName;
        this.color = color;
        this.size = size;
        this.bold = bold;
    }

    /**
     * e.g. "#FFCC00"; may be null.
     */
    public String getColor() {
        return color;
    }
}

package com.zenrino.poker.table.ui.view.emoji.model;

import java.util.HashMap;
import java.util.Map;

/**
 * Quick-chat texts a player can show over the own plate, by wire id.
 */
public enum TextEmojiEnum {
    NICE_HAND(new TextEmojiModel(2001, "Nice hand!")),
    GOOD_LUCK(new TextEmojiModel(2002, "Good luck!")),
    WELL_PLAYED(new TextEmojiModel(2003, "Well played")),
    THANKS(new TextEmojiModel(2004, "Thanks!")),
    UNLUCKY(new TextEmojiModel(2005, "Unlucky")),
    HURRY_UP(new TextEmojiModel(2006, "Hurry up!"));

    private static final Map<Integer, TextEmojiEnum> BY_ID = new HashMap<>();

    static {
        for (TextEmojiEnum e : values()) {
            BY_ID.put(e.emojiModel.id, e);
        }
    }

    public final TextEmojiModel emojiModel;

    TextEmojiEnum(TextEmojiModel emojiModel) {
        this.emojiModel = emojiModel;
    }

    /** Null for an unknown id. */
    public static TextEmojiEnum getEmojiByID(int id) {
        return BY_ID.get(id);
    }
}

package com.zenrino.poker.table.ui.view.emoji.model;

import java.util.HashMap;
import java.util.Map;

/**
 * Quick-chat texts a player can show over the own plate, by wire id. The table shows ids up to
 * 1000 as chat text (animated emojis start at 1001).
 */
public enum TextEmojiEnum {
    NICE_HAND(new TextEmojiModel(1, "Nice hand!")),
    GOOD_LUCK(new TextEmojiModel(2, "Good luck!")),
    WELL_PLAYED(new TextEmojiModel(3, "Well played")),
    THANKS(new TextEmojiModel(4, "Thanks!")),
    UNLUCKY(new TextEmojiModel(5, "Unlucky")),
    HURRY_UP(new TextEmojiModel(6, "Hurry up!"));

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

/*
 * Enumerates the table emoji, each constant wrapping one SmilyEmojiModel built from a numeric id,
 * a drawable resource, an asset path and a trailing integer. A static map filled once at class
 * initialisation lets network or stored ids be turned back into constants through getEmojiByID.
 * Ids run 1001 to 1023, one per constant, with no gaps.
 */
package com.zenrino.poker.table.ui.view.emoji.model;

import com.zenrino.poker.droid.lib.R;

import java.util.HashMap;
import java.util.Map;

public enum EmojiEnum {
    SMILE(new SmilyEmojiModel(1001, R.drawable.emoji_smile,  "emoji/smiley/Emoji_Smiley", 108)),
    FROWN(new SmilyEmojiModel(1002, R.drawable.emoji_frown, "emoji/frown/frown", 108)),
    SURPRISED(new SmilyEmojiModel(1003, R.drawable.emoji_surprised, "emoji/surprise/surprise", 108)),
    DEVIL(new SmilyEmojiModel(1004, R.drawable.emoji_devil, "emoji/devil/devil", 108)),
    CONFUSED(new SmilyEmojiModel(1005, R.drawable.emoji_confused, "emoji/confused/confused", 108)),
    VOMITING(new SmilyEmojiModel(1006, R.drawable.emoji_vomiting, "emoji/vomiting/Vomiting", 108)),
    VIOLIN(new SmilyEmojiModel(1007, R.drawable.emoji_violin, "emoji/violin/violin", 108)),
    SARKY(new SmilyEmojiModel(1008, R.drawable.emoji_sarky, "emoji/sarky/sarky", 108)),
    BORED(new SmilyEmojiModel(1009, R.drawable.emoji_bored, "emoji/bored/bored", 108)),
    CRYING(new SmilyEmojiModel(1010, R.drawable.emoji_crying, "emoji/crying/crying", 108)),
    LAUGHING(new SmilyEmojiModel(1011, R.drawable.emoji_laughing, "emoji/laughing/laughing", 86)),
    THUMBS_UP(new SmilyEmojiModel(1012, R.drawable.emoji_thumbs_up, "emoji/thumps_up/thumpsup", 108)),
    THUMBS_DOWN(new SmilyEmojiModel(1013, R.drawable.emoji_thumbs_down, "emoji/thumps_down/thumpsDown", 108)),
    LUCKY(new SmilyEmojiModel(1014, R.drawable.emoji_lucky, "emoji/lucky/lucky", 108)),
    DONKEY(new SmilyEmojiModel(1015, R.drawable.emoji_donkey, "emoji/donkey/donkey", 108)),
    WHALE(new SmilyEmojiModel(1016, R.drawable.emoji_whale, "emoji/whale/whale", 108)),
    FISH(new SmilyEmojiModel(1017, R.drawable.emoji_fish, "emoji/fish/fish", 108)),
    SHARK(new SmilyEmojiModel(1018, R.drawable.emoji_shark, "emoji/shark/shark", 108)),
    PP_DIAMOND(new SmilyEmojiModel(1019, R.drawable.emoji_pp_diamond, "emoji/poker/ppicon", 128)),
    CLUB(new SmilyEmojiModel(1020, R.drawable.emoji_club, "emoji/club/club", 100)),
    DIAMOND(new SmilyEmojiModel(1021, R.drawable.emoji_diamond, "emoji/diamond/diamond", 100)),
    HEART(new SmilyEmojiModel(1022, R.drawable.emoji_heart, "emoji/heart/heart", 100)),
    SPADE(new SmilyEmojiModel(1023, R.drawable.emoji_spade, "emoji/spade/spade", 100));


    /**
     * Keyed by the model id, not by a label; filled only by the static block below.
     */
    private static final Map<Integer, EmojiEnum> BY_LABEL = new HashMap<>();

    static {
        // The static block runs after every constant is constructed, so values() is complete here;
        // a repeated id would make the later constant replace the earlier one.
        for (EmojiEnum e: values()) {
            BY_LABEL.put(e.emojiModel.id, e);
        }
    }

    /**
     * Public and not final; the map keeps the id read at class initialisation, so reassigning this
     * field later does not change lookups.
     */
    public SmilyEmojiModel emojiModel;

    EmojiEnum(SmilyEmojiModel emojiModel) {
        this.emojiModel = emojiModel;
    }

    /**
     * Plain map lookup: 1011 returns LAUGHING, while an id outside 1001 to 1023, such as 999,
     * returns null, so callers must handle null.
     */
    public static EmojiEnum getEmojiByID(int id) {
        return BY_LABEL.get(id);
    }

}

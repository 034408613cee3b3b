/*
 * Emoji model carrying text plus the base id; the constructor leaves resID at 0 until assigned.
 */
package com.zenrino.poker.table.ui.view.emoji.model;

import android.support.annotation.DrawableRes;

public class TextEmojiModel extends BaseEmojiModel {
    public String emojiText;
    @DrawableRes
    public int resID;

    public TextEmojiModel (int id, String emojiText){
        super(id);
        this.emojiText = emojiText;
    }
}

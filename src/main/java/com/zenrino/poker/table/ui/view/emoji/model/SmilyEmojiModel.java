package com.zenrino.poker.table.ui.view.emoji.model;

import android.support.annotation.DrawableRes;

/**
 * An animated emoji: its picker icon and the sprite sheet (asset path and frame count) played
 * over the plate.
 */
public class SmilyEmojiModel extends BaseEmojiModel {
    @DrawableRes
    public final int resID;
    public final String sprite;
    public final int totalFrames;

    public SmilyEmojiModel(int id, @DrawableRes int resID, String sprite, int totalFrames) {
        super(id);
        this.resID = resID;
        this.sprite = sprite;
        this.totalFrames = totalFrames;
    }
}

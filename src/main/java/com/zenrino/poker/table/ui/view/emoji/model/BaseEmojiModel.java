package com.zenrino.poker.table.ui.view.emoji.model;

/**
 * An emoji a player can show at the table; the id is what goes over the wire.
 */
public abstract class BaseEmojiModel {
    public final int id;

    protected BaseEmojiModel(int id) {
        this.id = id;
    }
}

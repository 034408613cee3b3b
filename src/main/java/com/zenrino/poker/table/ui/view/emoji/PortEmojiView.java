/*
 * Builds the whole emoji picker in code. A full-size clickable backdrop holds a dark panel
 * anchored to the bottom. The panel carries a grid of animated emoji icons and, under it, one text
 * row per quick-chat phrase. Tapping an icon or phrase sends its id through the helper and then to
 * the listener. Tapping the backdrop asks the listener to dismiss. Both collaborators are optional
 * and set after construction.
 */
package com.zenrino.poker.table.ui.view.emoji;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zenrino.poker.animation.emoji.SmileyEmojiHelper;
import com.zenrino.poker.table.ui.view.emoji.model.EmojiEnum;
import com.zenrino.poker.table.ui.view.emoji.model.TextEmojiEnum;

/**
 * The emoji picker of the portrait table: the animated emojis and the quick-chat texts. A pick
 * is sent to the table (through the emoji helper) and reported to the listener; a tap outside
 * the picker closes it.
 */
public class PortEmojiView extends RelativeLayout {

    /**
     * Callbacks to the picker's owner; the picker never hides itself, closing is left to the
     * listener.
     */
    public interface EmojiDialogListener {
        void onEmojiSelected(int emojiId);

        void dismissEmojiDialog();
    }

    /**
     * Icons per grid row; emojis beyond six wrap to the next row.
     */
    private static final int COLUMNS = 6;

    private EmojiDialogListener listener;
    private SmileyEmojiHelper emojiHelper;
    private LinearLayout panel;

    public PortEmojiView(Context context) {
        super(context);
        init();
    }

    public PortEmojiView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public PortEmojiView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // The backdrop fills the view, so any tap outside the panel lands here and requests a
        // dismiss.
        setClickable(true);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.dismissEmojiDialog();
                }
            }
        });
        panel = new LinearLayout(getContext());
        panel.setOrientation(LinearLayout.VERTICAL);
        // Near-opaque dark grey, with alpha 230 of 255.
        panel.setBackgroundColor(Color.argb(230, 20, 20, 20));
        // A clickable panel consumes taps on its own background, so they do not reach the
        // backdrop's dismiss listener.
        panel.setClickable(true);
        LayoutParams panelParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        panelParams.addRule(ALIGN_PARENT_BOTTOM);
        addView(panel, panelParams);

        GridLayout grid = new GridLayout(getContext());
        grid.setColumnCount(COLUMNS);
        // 40 dp in pixels, e.g. 80 px at density 2, used for icon size and text padding.
        int size = Math.round(40 * getResources().getDisplayMetrics().density);
        // One icon per EmojiEnum constant, in declaration order.
        for (final EmojiEnum emoji : EmojiEnum.values()) {
            ImageView icon = new ImageView(getContext());
            icon.setImageResource(emoji.emojiModel.resID);
            icon.setContentDescription(emoji.name());
            icon.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    select(emoji.emojiModel.id);
                }
            });
            // Built from LinearLayout params only to carry the fixed width and height into the
            // grid cell.
            grid.addView(icon, new GridLayout.LayoutParams(new LinearLayout.LayoutParams(size, size)));
        }
        panel.addView(grid);

        // Phrase rows are stacked under the grid in TextEmojiEnum order.
        for (final TextEmojiEnum text : TextEmojiEnum.values()) {
            TextView chat = new TextView(getContext());
            chat.setText(text.emojiModel.emojiText);
            chat.setTextColor(Color.WHITE);
            chat.setGravity(Gravity.CENTER_VERTICAL);
            // Padding is a quarter of the icon size across and an eighth vertically, e.g. 20 px
            // and 10 px at 80 px.
            chat.setPadding(size / 4, size / 8, size / 4, size / 8);
            chat.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    select(text.emojiModel.id);
                }
            });
            panel.addView(chat);
        }
    }

    public void setEmojiDialogListener(EmojiDialogListener listener) {
        this.listener = listener;
    }

    public void emojiHelper(SmileyEmojiHelper emojiHelper) {
        this.emojiHelper = emojiHelper;
    }

    /** Back to the first page of the picker, scrolled to the top. */
    public void reset() {
        // Resets the panel's scroll offset to its origin.
        panel.scrollTo(0, 0);
    }

    /**
     * Sends first, then reports; either step is skipped when its collaborator is unset.
     */
    private void select(int emojiId) {
        if (emojiHelper != null) {
            emojiHelper.sendEmoji(emojiId);
        }
        if (listener != null) {
            listener.onEmojiSelected(emojiId);
        }
    }
}

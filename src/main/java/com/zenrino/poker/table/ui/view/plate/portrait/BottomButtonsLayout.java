/*
 * Bottom row of image buttons in the portrait table layout that forwards clicks to one
 * BottomOptionsClickListener. After inflation it looks up the buttons by ID and sets itself as
 * their shared click handler. onClick then sends each click to a callback by view ID, and both
 * audio-ID buttons lead to onTileClick. The listener is not null-checked, so setListener must be
 * called before any button can be clicked.
 */
package com.zenrino.poker.table.ui.view.plate.portrait;

import android.content.Context;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.AppCompatImageButton;
import android.util.AttributeSet;
import android.view.View;

import com.zenrino.poker.droid.lib.R;

public class BottomButtonsLayout extends ConstraintLayout implements View.OnClickListener {

    public AppCompatImageButton infoButton;
    public AppCompatImageButton replayerButton;
    public AppCompatImageButton emojiButton;
    public AppCompatImageButton tileButton;
    /**
     * A second button for the tile action, whose visibility is switched by setTIleView.
     */
    AppCompatImageButton tileViewtileButton;

    private BottomOptionsClickListener optionsClickListener;

    public BottomButtonsLayout(Context context) {
        super(context);
    }

    public BottomButtonsLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BottomButtonsLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Each ID must exist in the inflated layout, or the setOnClickListener calls below fail on
        // a null view.
        infoButton = (AppCompatImageButton) findViewById(R.id.ptm_bottom_info_img_btn);
        emojiButton = (AppCompatImageButton) findViewById(R.id.ptm_bottom_emoji_img_btn);
        replayerButton = (AppCompatImageButton) findViewById(R.id.ptm_bottom_replayer_img_btn);
        tileButton = (AppCompatImageButton) findViewById(R.id.ptm_bottom_audio_img_btn);
        tileViewtileButton = (AppCompatImageButton) findViewById(R.id.ptm_bottom_audio_img_btn_tileView);

        infoButton.setOnClickListener(this);
        emojiButton.setOnClickListener(this);
        replayerButton.setOnClickListener(this);
        tileButton.setOnClickListener(this);
        tileViewtileButton.setOnClickListener(this);

        // Replayer and emoji start disabled, so they send no clicks until they are enabled through
        // their public fields.
        replayerButton.setEnabled(false);
        emojiButton.setEnabled(false);
    }

    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        if (viewId == R.id.ptm_bottom_info_img_btn) {
            optionsClickListener.onInfoClick();
        } else if (viewId == R.id.ptm_bottom_emoji_img_btn) {
            optionsClickListener.onEmojiClick();
        } else if (viewId == R.id.ptm_bottom_replayer_img_btn) {
            optionsClickListener.onReplayerClick();
        } else if (viewId == R.id.ptm_bottom_audio_img_btn || viewId == R.id.ptm_bottom_audio_img_btn_tileView) {
            optionsClickListener.onTileClick();
        }
    }

    public void setListener(BottomOptionsClickListener cl) {
        optionsClickListener = cl;
    }

    public void setTIleView(boolean visible) {
        // GONE takes the button out of the layout, so the constraints around it can reflow.
        tileViewtileButton.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public interface BottomOptionsClickListener {
        void onInfoClick();

        void onEmojiClick();

        void onReplayerClick();

        void onTileClick();
    }
}

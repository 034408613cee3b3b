/*
 * Shows a single image of one, two or four card backs in the style from the session's game
 * settings. The style is read at construction and remembered, so setNumberOfCards can pick the
 * matching image for a new count. setCardStyle picks an image for a new style and the current
 * count. Both go through getCardResource, which also records the style.
 */
package com.zenrino.poker.table.ui.view.cards;

import android.content.Context;
import android.support.annotation.DrawableRes;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

import com.zenrino.app.BaseApplicationController;
import com.zenrino.context.settings.vo.app.GameOptions;
import com.zenrino.context.settings.vo.app.GameSettingsVo;
import com.zenrino.context.state.SessionState;
import com.zenrino.poker.droid.lib.R;

public class PortCommunityBackCardImageView extends AppCompatImageView {

    private GameOptions gameOptions;

    /**
     * Number of cards shown by the back image; each count uses its own set of back images.
     */
    public enum NumberOfCards {
        ONE,
        TWO,
        FOUR
    }

    // Selects which back image variant (one, two or four cards) is shown.
    private NumberOfCards numberOfCards = NumberOfCards.ONE;

    public PortCommunityBackCardImageView(Context context) {
        super(context);
        initializeGameSettings();
    }

    public PortCommunityBackCardImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initializeGameSettings();
    }

    private void initializeGameSettings() {
        final SessionState state = BaseApplicationController.instance().appContext().sessionState();
        // Without session settings no image is set and no style is remembered, so setNumberOfCards
        // then needs setCardStyle to have been called first.
        if (state != null && state.userSettings() != null) {
            final GameSettingsVo vo = state.userSettings().gameSettings();
            // The count is still ONE here, because field initialisers run before the rest of the
            // constructor, so the first image is a single-card back.
            gameOptions = vo.getCardBackStyle();
            setCardStyle(gameOptions);
        }
    }

    public void setCardStyle(GameOptions options) {
        setImageResource(getCardResource(options));
    }

    @DrawableRes
    private int getCardResource(GameOptions gameOptions) {
        // Storing the style here is what lets setNumberOfCards reuse it.
        this.gameOptions = gameOptions;
        // Fallback for an option that is not one of the four back styles, such as a front style.
        int drawableResId = R.drawable.card2_red_floral;

        // The style picks colour and pattern and the count picks the image set; for example,
        // BACK_CARD_THREE with TWO gives card2_red_dots.
        switch (gameOptions) {
            case BACK_CARD_ONE:
                switch (numberOfCards) {
                    case ONE:
                        drawableResId = R.drawable.card_back_red_floral;
                        break;
                    case TWO:
                        drawableResId = R.drawable.card2_red_floral;
                        break;
                    case FOUR:
                        drawableResId = R.drawable.card4_red_floral;
                        break;
                }
                break;
            case BACK_CARD_TWO:
                switch (numberOfCards) {
                    case ONE:
                        drawableResId = R.drawable.card_back_blue_floral;
                        break;
                    case TWO:
                        drawableResId = R.drawable.card2_blue_floral;
                        break;
                    case FOUR:
                        drawableResId = R.drawable.card4_blue_floral;
                        break;
                }
                break;
            case BACK_CARD_THREE:
                switch (numberOfCards) {
                    case ONE:
                        drawableResId = R.drawable.card_back_red_dots;
                        break;
                    case TWO:
                        drawableResId = R.drawable.card2_red_dots;
                        break;
                    case FOUR:
                        drawableResId = R.drawable.card4_red_dots;
                        break;
                }
                break;
            case BACK_CARD_FOUR:
                switch (numberOfCards) {
                    case ONE:
                        drawableResId = R.drawable.card_back_blue_dots;
                        break;
                    case TWO:
                        drawableResId = R.drawable.card2_blue_dots;
                        break;
                    case FOUR:
                        drawableResId = R.drawable.card4_blue_dots;
                        break;
                }
                break;
        }
        return drawableResId;
    }

    public void setNumberOfCards(NumberOfCards numberOfCards) {
        this.numberOfCards = numberOfCards;
        // Reapplies the remembered style so the image changes at once for the new count.
        setCardStyle(gameOptions);
    }
}

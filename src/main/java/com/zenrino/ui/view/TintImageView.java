package com.zenrino.ui.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * ImageView whose picture can be tinted, at once or with a fade.
 */
public class TintImageView extends ImageView {

    private int tintColor = Color.TRANSPARENT;
    private ValueAnimator animator;

    public TintImageView(Context context) {
        super(context);
    }

    public TintImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TintImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * @param color the tint as an ARGB colour
     * @param fade  true fades from the current tint over a short time
     */
    public void setTintColor(int color, boolean fade) {
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
        if (!fade || getWindowToken() == null) {
            applyTint(color);
            return;
        }
        animator = ValueAnimator.ofArgb(tintColor, color);
        animator.setDuration(300);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                applyTint((Integer) animation.getAnimatedValue());
            }
        });
        animator.start();
    }

    private void applyTint(int color) {
        tintColor = color;
        if (Color.alpha(color) == 0) {
            clearColorFilter();
        } else {
            setColorFilter(color, PorterDuff.Mode.SRC_ATOP);
        }
    }
}

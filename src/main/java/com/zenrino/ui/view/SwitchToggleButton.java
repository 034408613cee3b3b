/*
 * Draws a custom on/off switch on top of CompoundButton, which supplies the tap-to-toggle
 * behaviour and the checked state. The default background and button drawable are removed so that
 * onDraw alone paints it. A filled pill is drawn with a circle sitting at one end, each coloured
 * by the checked state. The colours come from prepareColors, which runs during construction.
 */
package com.zenrino.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.widget.CompoundButton;

import com.zenrino.poker.droid.lib.R;

/**
 * On/off switch drawn as a rounded track with a circle; a tap toggles it (CompoundButton).
 * Subclasses pick their palette in prepareColors.
 */
public class SwitchToggleButton extends CompoundButton {

    protected int colorChecked;
    protected int colorUnchecked;
    protected int colorCircleChecked;
    protected int colorCircleUnchecked;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF track = new RectF();

    public SwitchToggleButton(Context context) {
        super(context);
        init();
    }

    public SwitchToggleButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        setClickable(true);
        setBackground(null);
        setButtonDrawable(null);
        // This runs inside the base constructor, so an override of prepareColors runs before the
        // subclass's own field initializers and cannot rely on them.
        prepareColors();
    }

    protected void prepareColors() {
        colorChecked = ContextCompat.getColor(getContext(), R.color.switch_toggle_btn_color_checked);
        colorUnchecked = ContextCompat.getColor(getContext(), R.color.switch_portrait_btn_color_unchecked);
        colorCircleChecked = ContextCompat.getColor(getContext(), R.color.switch_toggle_btn_circle_color_checked);
        colorCircleUnchecked = ContextCompat.getColor(getContext(), R.color.switch_toggle_btn_circle_color_unchecked);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float density = getResources().getDisplayMetrics().density;
        // The default size is 48 by 28 dp; at density 2 that is 96 by 56 px. resolveSize uses the
        // parent's size for EXACTLY, the smaller value for AT_MOST, and the default for
        // UNSPECIFIED.
        int w = resolveSize((int) (48 * density), widthMeasureSpec);
        int h = resolveSize((int) (28 * density), heightMeasureSpec);
        setMeasuredDimension(w, h);
    }

    @Override
    public void setChecked(boolean checked) {
        super.setChecked(checked);
        // The switch paints itself in onDraw, so it must be invalidated to show the new state.
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int w = getWidth();
        int h = getHeight();
        // Skips drawing before the switch has been laid out with a real size.
        if (w <= 0 || h <= 0) {
            return;
        }
        // A corner radius of half the height gives the track fully round ends.
        float radius = h / 2f;
        track.set(0, 0, w, h);
        paint.setColor(isChecked() ? colorChecked : colorUnchecked);
        canvas.drawRoundRect(track, radius, radius, paint);

        float circleRadius = radius * 0.8f;
        // The circle is centred in the left or right rounded end. For w = 96 and h = 56, the
        // radius is 28, cx is 28 when off and 68 when on, and the circle radius is 22.4.
        float cx = isChecked() ? w - radius : radius;
        paint.setColor(isChecked() ? colorCircleChecked : colorCircleUnchecked);
        canvas.drawCircle(cx, radius, circleRadius, paint);
    }
}

/*
 * Hand-drawn toggle showing a rounded track with a sliding circle. An animated value from 0
 * (unchecked) to 1 (checked) blends both colors through an ArgbEvaluator and sets the circle's
 * horizontal position. setChecked starts that animation before it updates the checked state.
 * Paints, colors and the animated value are created only in onFinishInflate, so onDraw needs the
 * view to have been inflated from a layout.
 */
package com.zenrino.ui.view;

import android.animation.ArgbEvaluator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.ToggleButton;

import com.zenrino.poker.droid.lib.R;
import com.zenrino.ui.utils.AnimatedValueBean;

public class PortraitMenuSettingsSwitcher extends ToggleButton
{
    private Paint backgroundPaint;
    private Paint buttonPaint;
    private int strokeW;
    private RectF bgRect = new RectF();
    ArgbEvaluator argbEvaluator;
    AnimatedValueBean.FloatBean valueBean;
    /**
     * Boxed Integers, because ArgbEvaluator.evaluate takes and returns Object.
     */
    Integer colorChecked;
    Integer colorUnchecked;
    Integer colorCircleChecked;
    Integer colorCircleUnchecked;

    public PortraitMenuSettingsSwitcher(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate()
    {
        super.onFinishInflate();
        createPaints();
    }

    @SuppressWarnings("deprecation")
    private void createPaints()
    {
        buttonPaint = new Paint();
        buttonPaint.setColor(Color.WHITE);
        buttonPaint.setFlags(Paint.ANTI_ALIAS_FLAG);
        buttonPaint.setStyle(Paint.Style.FILL);
        backgroundPaint = new Paint();
        backgroundPaint.setFlags(Paint.ANTI_ALIAS_FLAG);
        backgroundPaint.setStyle(Paint.Style.FILL);

        // The dimension is truncated to whole pixels and used as the circle's inset from the track
        // edges.
        strokeW = (int) getResources().getDimension(R.dimen.switch_toggle_btn_stroke_width);
        prepareColors();
        argbEvaluator = new ArgbEvaluator();
        // The value starts at 0 and is then aimed at the current checked state with zero duration,
        // so the first draw matches a checked state that inflation set.
        valueBean = new AnimatedValueBean.FloatBean(0f, 0f, 0, this, new AccelerateDecelerateInterpolator());
        valueBean.animateTo(isChecked() ? 1f : 0f, 0L);
    }

    /**
     * Subclasses override this to swap colors; it runs before the first draw.
     */
    protected void prepareColors()
    {
        colorChecked = ContextCompat.getColor(getContext(), R.color.switch_portrait_btn_color_checked);
        colorUnchecked = ContextCompat.getColor(getContext(), R.color.switch_portrait_btn_color_unchecked);

        colorCircleChecked = ContextCompat.getColor(getContext(), R.color.switch_toggle_btn_circle_color_checked);
        colorCircleUnchecked = ContextCompat.getColor(getContext(), R.color.switch_toggle_btn_circle_color_unchecked);
    }

    @Override
    protected void onDraw(Canvas canvas)
    {
        int width = getWidth();
        int height = getHeight();
        bgRect.right = width;
        bgRect.bottom = height;
        // At value 0.5 the track color is halfway between the unchecked and checked colors.
        int cur = (Integer) argbEvaluator.evaluate(valueBean.getValue(), colorUnchecked, colorChecked);
        backgroundPaint.setColor(cur);
        canvas.drawRoundRect(bgRect, (float) height / 2, (float) height / 2, backgroundPaint);

        cur = (Integer) argbEvaluator.evaluate(valueBean.getValue(), colorCircleUnchecked, colorCircleChecked);
        buttonPaint.setColor(cur);

        // Example: width 80, height 40, stroke 4 gives diameter 32. The centre moves from x 20 at
        // value 0 to x 60 at value 1, which leaves a 4 px gap at each end.
        float diam = (float) (height - strokeW * 2);
        float xCoord = (float) height / 2 + (((float) (width - strokeW * 2) - diam) * valueBean.getValue());
        canvas.drawCircle(xCoord, (float) ((float) height / 2), diam / 2, buttonPaint);
    }

    @Override
    public void setChecked(boolean checked)
    {
        setChecked(checked, true);
    }

    public void setChecked(boolean checked, boolean animated)
    {
        // Returning early avoids restarting the animation when nothing changes. Before inflation
        // valueBean is null, so only the state changes, and createPaints later matches the circle
        // to it.
        if (checked == isChecked()) return;
        if (valueBean != null)
        {
            // A 100 ms slide, or an instant jump when animated is false.
            valueBean.animateTo(checked ? 1f : 0f, animated ? 100L : 0L);
        }
        super.setChecked(checked);
    }
}

/*
 * Plays a bounty-win cover animation in three stages, appear (800), display (1000) and disappear
 * (800), each drawing on the container's animation canvas. Every stage finishes its frame by
 * drawing the container's mask bitmap with DST_IN, so the drawing stays only where the mask has
 * alpha. The title view's scale and alpha follow the stages: it grows in during appear, is fully
 * shown during display and hidden during disappear. Its scale is reset to 1 when the animation
 * finishes.
 */
package com.zenrino.poker.table.ui.view.plate.coveranim;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.support.v4.content.ContextCompat;
import android.view.View;

import com.zenrino.poker.droid.lib.R;

class BountyWinAnimator extends PlayerPlateCoverAnimationContainer.BaseAnimator {

    /**
     * Primary and secondary fill the rings and the solid cover, transparentColor punches holes,
     * and maskPaint clips to the mask.
     */
    private Paint primaryColor, secondaryColor, transparentColor, maskPaint;

    BountyWinAnimator(PlayerPlateCoverAnimationContainer that, boolean condition_bountyC_playerWin) {
        super(that, condition_bountyC_playerWin);

        primaryColor = new Paint();
        primaryColor.setAntiAlias(true);
        primaryColor.setColor(ContextCompat.getColor(that.getContext(), R.color.table_seat_cover_pb_awarded_primary_color));

        secondaryColor = new Paint();
        secondaryColor.setAntiAlias(true);
        secondaryColor.setColor(ContextCompat.getColor(that.getContext(), R.color.table_seat_cover_pb_awarded_secondary_color));

        transparentColor = new Paint();
        transparentColor.setAntiAlias(true);
        transparentColor.setColor(Color.TRANSPARENT);
        // SRC replaces the canvas pixels with transparent ones, so a shape drawn with this paint
        // clears the area instead of drawing nothing.
        transparentColor.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC));

        maskPaint = new Paint();
        // DST_IN keeps what is already on the canvas, scaled by the mask bitmap's alpha.
        maskPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
        setStages(new PlayerPlateCoverAnimationContainer.BaseAnimatorStage[]{new AppearStage(), new DisplayStage(), new DisappearStage()});
    }

    @Override
    public void onAnimationFinished() {
        // Only the scale is reset, so the title keeps the alpha 0 left by the disappear stage.
        that.titleView.setScaleX(1.0f);
        that.titleView.setScaleY(1.0f);
    }

    private class AppearStage extends PlayerPlateCoverAnimationContainer.BaseAnimatorStage {

        AppearStage() {
            super(800);
        }

        @Override
        void enter() {
            that.titleView.setScaleX(0.0f);
            that.titleView.setScaleY(0.0f);
            that.titleView.setAlpha(0.0f);
            that.animationCanvas.invalidate();
        }

        @Override
        void onAnimationUpdate(float progress) {
            // The stage keeps progress for onDrawAnimation, which runs on the later draw pass that
            // invalidate triggers.
            this.progress = progress;
            that.titleView.setScaleX(progress);
            that.titleView.setScaleY(progress);
            that.titleView.setAlpha(progress);
            that.animationCanvas.invalidate();
        }

        @Override
        public void onDrawAnimation(View view, Canvas animatorCanvas) {
            float fullW = view.getMeasuredWidth();
            float fullH = view.getMeasuredHeight();
            // Radii grow four times faster than progress. At progress 0.25, p = 1, so the rings
            // have radii of fullH, 0.75·fullH and 0.5·fullH. The largest is drawn first, so the
            // smaller ones cover its center.
            float p = progress * 4.f;
            float cx = fullW / 2;
            float cy = fullH / 2;
            animatorCanvas.drawCircle(cx, cy, (int)(p * fullH), primaryColor);
            animatorCanvas.drawCircle(cx, cy, (int)(0.75 * p * fullH), secondaryColor);
            animatorCanvas.drawCircle(cx, cy, (int)(0.5 * p * fullH), primaryColor);

            animatorCanvas.drawBitmap(that.getMaskBitmap().getBitmap(), 0, 0, maskPaint);
        }
    }

    private class DisplayStage extends PlayerPlateCoverAnimationContainer.BaseAnimatorStage {

        DisplayStage() {
            super(1000);
        }

        @Override
        void enter() {
            that.titleView.setScaleX(1.0f);
            that.titleView.setScaleY(1.0f);
            that.titleView.setAlpha(1.0f);
            that.animationCanvas.invalidate();
        }

        @Override
        void onAnimationUpdate(float progress) {
        }

        @Override
        public void onDrawAnimation(View view, Canvas animatorCanvas) {
            float fullW = view.getMeasuredWidth();
            float fullH = view.getMeasuredHeight();
            animatorCanvas.drawRect(0, 0, fullW, fullH, primaryColor);
            animatorCanvas.drawBitmap(that.getMaskBitmap().getBitmap(), 0, 0, maskPaint);
        }
    }

    private class DisappearStage extends PlayerPlateCoverAnimationContainer.BaseAnimatorStage {

        DisappearStage() {
            super(800);
        }

        @Override
        void enter() {
            that.titleView.setScaleX(1.0f);
            that.titleView.setScaleY(1.0f);
            // The title stays hidden for the whole disappear stage while the cover opens up.
            that.titleView.setAlpha(0.0f);
            that.animationCanvas.invalidate();
        }

        @Override
        void leave() {
            that.titleView.setAlpha(0.0f);
        }

        @Override
        void onAnimationUpdate(float progress) {
            this.progress = progress;
            that.animationCanvas.invalidate();
        }

        @Override
        public void onDrawAnimation(View view, Canvas animatorCanvas) {
            // At full progress nothing is drawn, so the cover does not flash back on the final
            // frame.
            if (progress >= 1.f){
                return;
            }
            float fullW = view.getMeasuredWidth();
            float fullH = view.getMeasuredHeight();
            animatorCanvas.drawRect(0, 0, fullW, fullH, primaryColor);
            float cx = fullW / 2;
            float cy = fullH / 2;
            float p = progress * 4.f;
            // A transparent circle grows from the center and erases the filled cover. At progress
            // 0.25 its radius equals the full height.
            animatorCanvas.drawCircle(cx, cy, (int)(p * fullH), transparentColor);
            animatorCanvas.drawBitmap(that.getMaskBitmap().getBitmap(), 0, 0, maskPaint);
        }
    }
}

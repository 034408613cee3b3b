/*
 * Fits text into a view by shrinking its size. AutoResizer attaches as a text watcher and a
 * layout-change listener: a text change marks the text for refitting and requests a layout, and
 * the next layout pass runs the fitting with the new width and height. The size set from outside
 * is taken as the maximum, and the search steps down one pixel at a time from it toward an 8sp
 * floor. The AutoResize button and radio button views reuse the same AutoResizer.
 */
package com.zenrino.ui.view;

import android.content.Context;
import android.text.Editable;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

/**
 * TextView that shrinks its text size (down to a minimum) until the text fits its box.
 */
public class AutoResizeTextView extends TextView {

    public AutoResizeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The resizer is reachable through the listeners it registers, so no field holds it.
        new AutoResizer(this);
    }

    /**
     * Sets the text; its size is fitted to the view.
     */
    public void setAutoSizeText(CharSequence text) {
        setText(text);
    }

    /**
     * Shared fitting logic of the AutoResize* views: keeps the size set by the layout or the code
     * as the maximum and steps down by one pixel until the text fits, after each change of the text
     * or of the view's size.
     */
    static final class AutoResizer implements TextWatcher, View.OnLayoutChangeListener {

        private final TextView view;
        private float maxTextSize;
        private float appliedTextSize;
        private final float minTextSize;
        /**
         * Starts true so that the first layout fits the initial text.
         */
        private boolean needsResize = true;
        /**
         * Guards against reentry while this class applies a size, so its own change does not
         * schedule another fit.
         */
        private boolean resizing;

        AutoResizer(TextView view) {
            this.view = view;
            this.maxTextSize = view.getTextSize();
            this.appliedTextSize = maxTextSize;
            // The 8sp floor converted to pixels; for example, 16 px at a density scale of 2.
            this.minTextSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 8,
                    view.getResources().getDisplayMetrics());
            view.addTextChangedListener(this);
            view.addOnLayoutChangeListener(this);
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            requestResize();
        }

        @Override
        public void afterTextChanged(Editable s) {
        }

        @Override
        public void onLayoutChange(View v, int left, int top, int right, int bottom,
                                   int oldLeft, int oldTop, int oldRight, int oldBottom) {
            // Only a changed size forces a new fit here; a pending text change still runs through
            // the flag.
            if (right - left != oldRight - oldLeft || bottom - top != oldBottom - oldTop) {
                needsResize = true;
            }
            resizeIfNeeded(right - left, bottom - top);
        }

        private void requestResize() {
            if (resizing) {
                return;
            }
            needsResize = true;
            // Fitting waits for onLayoutChange, which supplies the box size.
            view.requestLayout();
        }

        private void resizeIfNeeded(int width, int height) {
            if (!needsResize || resizing) {
                return;
            }
            needsResize = false;
            int availableWidth = width - view.getCompoundPaddingLeft() - view.getCompoundPaddingRight();
            int availableHeight = height - view.getCompoundPaddingTop() - view.getCompoundPaddingBottom();
            CharSequence text = view.getText();
            // The flag is already cleared, so with no room or no text the next fit waits for
            // another text or size change.
            if (availableWidth <= 0 || availableHeight <= 0 || text == null || text.length() == 0) {
                return;
            }
            // A size that differs from the last applied one was set from outside, so it becomes
            // the new maximum. For example, setTextSize(30) after an automatic 22 resets the
            // ceiling to 30.
            if (view.getTextSize() != appliedTextSize) {
                maxTextSize = view.getTextSize();
                appliedTextSize = maxTextSize;
            }
            // A copy keeps the trial sizes off the view's own paint.
            TextPaint paint = new TextPaint(view.getPaint());
            float size = maxTextSize;
            while (size > minTextSize && !fits(paint, text, size, availableWidth, availableHeight)) {
                size -= 1f;
            }
            // Clamps the result when the last step went below the floor. For example, a maximum of
            // 20.5 with a floor of 16 stops the loop at 15.5, which becomes 16.
            size = Math.max(size, minTextSize);
            // Changes under half a pixel are skipped to avoid a needless relayout.
            if (Math.abs(size - view.getTextSize()) >= 0.5f) {
                resizing = true;
                view.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
                // Recording the applied size lets the next fit tell its own size apart from one
                // set from outside.
                appliedTextSize = view.getTextSize();
                resizing = false;
            }
        }

        private boolean fits(TextPaint paint, CharSequence text, float size, int width, int height) {
            paint.setTextSize(size);
            int maxLines = view.getMaxLines();
            // A single-line view compares one measured width. Multi-line text is laid out at the
            // width and checked against maxLines (only when positive) and the height.
            if (maxLines == 1) {
                return paint.measureText(text, 0, text.length()) <= width;
            }
            StaticLayout layout = new StaticLayout(text, paint, width, Layout.Alignment.ALIGN_NORMAL,
                    view.getLineSpacingMultiplier(), view.getLineSpacingExtra(), true);
            if (maxLines > 0 && layout.getLineCount() > maxLines) {
                return false;
            }
            return layout.getHeight() <= height;
        }
    }
}

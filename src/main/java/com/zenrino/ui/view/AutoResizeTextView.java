package com.zenrino.ui.view;

import android.content.Context;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.TextView;

/**
 * TextView that shrinks its text size (down to a minimum) until the text fits its box.
 */
public class AutoResizeTextView extends TextView {

    private final AutoResizer resizer;

    public AutoResizeTextView(Context context) {
        super(context);
        resizer = new AutoResizer(this);
    }

    public AutoResizeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        resizer = new AutoResizer(this);
    }

    public AutoResizeTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        resizer = new AutoResizer(this);
    }

    /**
     * Sets the text and fits its size to the view.
     */
    public void setAutoSizeText(CharSequence text) {
        setText(text);
        resizer.requestResize();
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int before, int after) {
        super.onTextChanged(text, start, before, after);
        if (resizer != null) resizer.requestResize();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (w != oldw || h != oldh) resizer.requestResize();
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        resizer.resizeIfNeeded(right - left, bottom - top);
    }

    public void setMinTextSize(float minTextSizePx) {
        resizer.setMinTextSize(minTextSizePx);
    }

    /**
     * Shared fitting logic of the AutoResize* views: keeps the size set by the layout or the code
     * as the maximum and steps down by one pixel until the text fits.
     */
    static final class AutoResizer {

        private final TextView view;
        private float maxTextSize;
        private float minTextSize;
        private boolean needsResize = true;
        private boolean resizing;

        AutoResizer(TextView view) {
            this.view = view;
            this.maxTextSize = view.getTextSize();
            this.minTextSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 8,
                    view.getResources().getDisplayMetrics());
        }

        void setMinTextSize(float px) {
            minTextSize = px;
            requestResize();
        }

        void requestResize() {
            if (resizing) {
                return;
            }
            needsResize = true;
            view.requestLayout();
        }

        void resizeIfNeeded(int width, int height) {
            if (!needsResize || resizing) {
                return;
            }
            needsResize = false;
            int availableWidth = width - view.getCompoundPaddingLeft() - view.getCompoundPaddingRight();
            int availableHeight = height - view.getCompoundPaddingTop() - view.getCompoundPaddingBottom();
            CharSequence text = view.getText();
            if (availableWidth <= 0 || availableHeight <= 0 || text == null || text.length() == 0) {
                return;
            }
            TextPaint paint = new TextPaint(view.getPaint());
            float size = maxTextSize;
            while (size > minTextSize && !fits(paint, text, size, availableWidth, availableHeight)) {
                size -= 1f;
            }
            size = Math.max(size, minTextSize);
            if (Math.abs(size - view.getTextSize()) >= 0.5f) {
                resizing = true;
                view.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
                resizing = false;
            }
        }

        private boolean fits(TextPaint paint, CharSequence text, float size, int width, int height) {
            paint.setTextSize(size);
            int maxLines = view.getMaxLines();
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

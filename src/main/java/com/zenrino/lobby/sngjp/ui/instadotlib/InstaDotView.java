/*
 * Draws a row of page dots for a carousel. setNoOfPages sets the count and shows the view only
 * when there is more than one page. onPageChange moves the current page and slides the visible
 * window of at most six dots so the current dot stays inside it. Measuring and drawing both size
 * each dot slot by the active dot's diameter plus a margin, in density-scaled pixels.
 */
package com.zenrino.lobby.sngjp.ui.instadotlib;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * Page dots under a carousel: one dot per page up to a visible maximum, the current page's dot
 * larger and opaque. With more pages than dots, the dots window moves with the current page.
 */
public class InstaDotView extends View {

    private static final int MAX_VISIBLE_DOTS = 6;

    private final Paint activePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint inactivePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int noOfPages;
    private int currentPage;
    private int firstVisiblePage;
    private final float dotRadius;
    private final float activeDotRadius;
    private final float dotMargin;

    public InstaDotView(Context context) {
        this(context, null);
    }

    public InstaDotView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = context.getResources().getDisplayMetrics().density;
        // Sizes are in dp scaled by density: at density 2 the radii are 6 and 8 px and the margin
        // is 12 px.
        dotRadius = 3 * density;
        activeDotRadius = 4 * density;
        dotMargin = 6 * density;
        activePaint.setColor(0xFFFFFFFF);
        // The same white as the active dot at about half alpha.
        inactivePaint.setColor(0x80FFFFFF);
    }

    public void setNoOfPages(int noOfPages) {
        // Negative counts become 0; a current page past the new count resets the view to the first
        // page.
        this.noOfPages = Math.max(0, noOfPages);
        if (currentPage >= this.noOfPages) {
            currentPage = 0;
            firstVisiblePage = 0;
        }
        // INVISIBLE rather than GONE, so the view keeps its space with zero or one page.
        setVisibility(this.noOfPages > 1 ? VISIBLE : INVISIBLE);
        requestLayout();
        invalidate();
    }

    public void onPageChange(int page) {
        // Ignored while there are no pages, since there is no range to clamp the page into.
        if (noOfPages == 0) {
            return;
        }
        currentPage = Math.max(0, Math.min(noOfPages - 1, page));
        // Example with 10 pages and the window at 0: page 7 is past dots 0 to 5, so the window
        // starts at 2 and shows pages 2 to 7; moving back to page 1 then starts it at 1.
        if (currentPage < firstVisiblePage) {
            firstVisiblePage = currentPage;
        } else if (currentPage >= firstVisiblePage + MAX_VISIBLE_DOTS) {
            firstVisiblePage = currentPage - MAX_VISIBLE_DOTS + 1;
        }
        invalidate();
    }

    private int visibleDots() {
        return Math.min(noOfPages, MAX_VISIBLE_DOTS);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = (int) (visibleDots() * (2 * activeDotRadius + dotMargin)) + getPaddingLeft() + getPaddingRight();
        int height = (int) (2 * activeDotRadius) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int dots = visibleDots();
        if (dots == 0) {
            return;
        }
        float step = 2 * activeDotRadius + dotMargin;
        float totalWidth = dots * step - dotMargin;
        // Centres the row: totalWidth leaves out the margin after the last dot, and adding the
        // active radius puts startX on the first dot's centre.
        float startX = (getWidth() - totalWidth) / 2f + activeDotRadius;
        float cy = getHeight() / 2f;
        for (int i = 0; i < dots; i++) {
            int page = firstVisiblePage + i;
            boolean active = page == currentPage;
            // Each dot sits at the centre of a slot as wide as the active dot, so enlarging the
            // current dot does not shift its neighbours.
            canvas.drawCircle(startX + i * step, cy, active ? activeDotRadius : dotRadius, active ? activePaint : inactivePaint);
        }
    }
}

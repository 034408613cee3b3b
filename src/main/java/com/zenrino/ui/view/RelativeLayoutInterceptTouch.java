/*
 * A RelativeLayout that gives an optional listener the first look at each touch event before the
 * children see it.
 */
package com.zenrino.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

/**
 * RelativeLayout that lets a listener see (and take) touches before its children get them.
 */
public class RelativeLayoutInterceptTouch extends RelativeLayout {

    public interface InterceptTouchListener {
        /**
         * @return true to take the gesture away from the children
         */
        boolean onInterceptTouch(RelativeLayout view, MotionEvent event);
    }

    private InterceptTouchListener interceptTouchListener;

    public RelativeLayoutInterceptTouch(Context context) {
        super(context);
    }

    public RelativeLayoutInterceptTouch(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RelativeLayoutInterceptTouch(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setInterceptTouchListener(InterceptTouchListener listener) {
        this.interceptTouchListener = listener;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // When the listener returns true, the layout takes over the gesture. Android sends the
        // children a cancel event and routes the rest of the gesture to this view's onTouchEvent,
        // so the listener is not asked again until the next gesture.
        if (interceptTouchListener != null && interceptTouchListener.onInterceptTouch(this, ev)) {
            return true;
        }
        // Without a listener, or when it declines, the layout keeps the default RelativeLayout
        // interception.
        return super.onInterceptTouchEvent(ev);
    }
}

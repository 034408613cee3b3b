/*
 * Manages a title and a single left button whose role, menu or back, is stored as the button's
 * view tag. showMenuButton and showBackButton set the tag, the icon and the visibility. The click
 * handler reads the tag and reports the matching TopPanelButtonId to the listener set through
 * setEventListener. The panel also stores the activity state it is attached to and can hide itself
 * completely.
 */
package com.zenrino.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zenrino.poker.droid.lib.R;
import com.zenrino.ui.state.PokerActivityState;

/**
 * Top panel with a title and a button that acts either as menu or as back button.
 */
public class TopPanelView extends RelativeLayout implements ITopPanelContainer {

    public TextView titleTextView;
    protected ImageButton leftImageContainer;
    protected ITopPanelEventListener listener;

    protected PokerActivityState activityState;

    /**
     * Tag values that mark the left button's role; the click handler compares them with equals.
     */
    protected static final String MENU_BTN = "MenuBtn";
    protected static final String BACK_BTN = "BackBtn";
    public TopPanelView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        this.titleTextView = (TextView) findViewById(R.id.title);
        leftImageContainer = (ImageButton) findViewById(R.id.left_image_container);

        leftImageContainer.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // getTag() is read without a null check, so one of the show methods must run
                // before the first click. Clicks made while no listener is set are ignored.
                if(v.getTag().equals(MENU_BTN) && listener != null){
                    listener.onTopPanelButtonPressed(ITopPanelEventListener.TopPanelButtonId.MENU_BUTTON);
                }else if(v.getTag().equals(BACK_BTN) && listener != null){
                    listener.onTopPanelButtonPressed(ITopPanelEventListener.TopPanelButtonId.BACK_BUTTON);
                }
            }
        });

    }

    @Override
    public void showMenuButton(boolean visible) {
        leftImageContainer.setTag(MENU_BTN);
        leftImageContainer.setImageResource(R.drawable.selector_top_panel_drawer_button);
        // INVISIBLE keeps the button's space in the layout, so the title does not shift.
        leftImageContainer.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
    }

    @Override
    public void showBackButton(boolean visible) {
        leftImageContainer.setTag(BACK_BTN);
        leftImageContainer.setImageResource(R.drawable.selector_top_panel_back_button);
        leftImageContainer.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
    }

    @Override
    public void updateTitle(String title) {
        // Does nothing if called before onFinishInflate has found the title view.
        if (this.titleTextView != null) {
            this.titleTextView.setText(title);
        }
    }

    @Override
    public void setEventListener(ITopPanelEventListener listener) {
        this.listener = listener;
    }

    @Override
    public void onAttachToActivityState(PokerActivityState activityState) {
        this.activityState = activityState;
    }

    @Override
    public void hideTopPanelView(boolean hideTopPanelView) {
        // GONE removes the whole panel from the layout, unlike the INVISIBLE used for the button.
        setVisibility(hideTopPanelView? View.GONE:View.VISIBLE);
    }
}

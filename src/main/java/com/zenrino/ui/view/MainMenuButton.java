/*
 * Shows one main menu tile whose title and optional subtitle views are looked up once the layout
 * has been inflated. The setters do nothing while those views are missing, and an int tag lets the
 * containing group find the tile and mark it selected.
 */
package com.zenrino.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenrino.poker.droid.lib.R;

/**
 * One tile of the main menu's button group (layouts main_menu_button and
 * main_menu_button_with_subtitle): a title and, in the second layout, a subtitle.
 */
public class MainMenuButton extends LinearLayout implements IMainMenuButton {

    private TextView titleTV;
    private TextView subTitleTV;
    private int buttonTag;

    public MainMenuButton(Context context) {
        super(context);
    }

    public MainMenuButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        titleTV = (TextView) findViewById(R.id.mnu_main_menu_button_title);
        // The plain layout has no subtitle view, so this stays null there and setSubTitle becomes
        // a no-op.
        subTitleTV = (TextView) findViewById(R.id.mnu_main_menu_button_subtitle);
        // The tile is made clickable up front, so it takes taps and shows its pressed state before
        // any click listener is attached.
        setClickable(true);
    }

    @Override
    public void setTitle(String title) {
        if (titleTV != null) titleTV.setText(title);
    }

    @Override
    public void setSubTitle(String subTitle) {
        if (subTitleTV == null) {
            return;
        }
        subTitleTV.setText(subTitle);
        // GONE rather than INVISIBLE, so a null or empty subtitle leaves no blank line under the
        // title.
        subTitleTV.setVisibility(subTitle == null || subTitle.isEmpty() ? View.GONE : View.VISIBLE);
    }

    @Override
    public void setButtonTag(int tag) {
        this.buttonTag = tag;
    }

    @Override
    public int getButtonTag() {
        return buttonTag;
    }
}

/*
 * Builds two equal-width buttons in code and keeps a single boolean, where true means the play
 * money side. Each tap goes through userSwitch, which changes the state, redraws through refresh
 * and then notifies the listener. switchOn only sets the state and redraws, so programmatic
 * changes stay silent.
 */
package com.zenrino.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.zenrino.resources.RR_basepokerapp;
import com.zenrino.resources.ResourcesManager;

/**
 * Real money / play money switch of the main menu. "On" is the play money side. A user tap
 * that changes the side is reported to the listener; switchOn from code is not.
 */
public class MainMenuSwitcher extends LinearLayout {

    private Button realButton;
    private Button playButton;
    private boolean on;
    private ISwitcherChangeStateListener listener;

    public MainMenuSwitcher(Context context) {
        super(context);
        init(context);
    }

    public MainMenuSwitcher(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);

        realButton = new Button(context);
        // Both labels are read once, while the view is being built, so later changes to the string
        // resources are not picked up.
        realButton.setText(ResourcesManager.getString(RR_basepokerapp.string.main_menu_realmoney_btn));
        playButton = new Button(context);
        playButton.setText(ResourcesManager.getString(RR_basepokerapp.string.main_menu_playmoney_btn));

        // A width of 0 with weight 1 on each button splits the row exactly in half, whatever the
        // label lengths.
        LayoutParams lp = new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f);
        addView(realButton, lp);
        addView(playButton, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));

        realButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                userSwitch(false);
            }
        });
        playButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                userSwitch(true);
            }
        });
        // Applied at construction so the initial state (off, real money) is already shown before
        // any call to switchOn.
        refresh();
    }

    public void setListener(ISwitcherChangeStateListener listener) {
        this.listener = listener;
    }

    public boolean isOn() {
        return on;
    }

    /**
     * @param animated kept for callers; the switch changes at once
     */
    public void switchOn(boolean on, boolean animated) {
        // Sets the state without the same-value check or the listener call that userSwitch makes.
        this.on = on;
        refresh();
    }

    private void userSwitch(boolean on) {
        // Tapping the side that is already active does not notify the listener twice. refresh also
        // disables that button, so this check mostly covers taps already queued.
        if (this.on == on) {
            return;
        }
        this.on = on;
        refresh();
        if (listener != null) {
            listener.onChangeState(on);
        }
    }

    /**
     * The active side is drawn selected and is disabled, and only the other side accepts a tap.
     * For on = true, playButton is selected and disabled while realButton is enabled.
     */
    private void refresh() {
        realButton.setSelected(!on);
        playButton.setSelected(on);
        realButton.setEnabled(on);
        playButton.setEnabled(!on);
    }
}

/*
 * Builds a horizontal row in code: a title that takes the free width, followed by a
 * SwitchToggleButton. The row listens to its own switch and forwards state changes to the listener
 * from setup. The settingUp flag keeps the state that setup applies from being reported.
 */
package com.zenrino.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A settings row: a title and an on/off switch. A change by the user is reported to the
 * listener; setup sets the state without reporting.
 */
public class SettingsDialogItemView extends LinearLayout implements CompoundButton.OnCheckedChangeListener {

    public interface Listener {
        void onDataChange(SettingsDialogItemView view, boolean newState);
    }

    private TextView titleTV;
    private SwitchToggleButton switchButton;
    private Listener listener;
    /**
     * True only inside setup, while the initial state is applied.
     */
    private boolean settingUp;

    public SettingsDialogItemView(Context context) {
        super(context);
        init(context);
    }

    public SettingsDialogItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        titleTV = new TextView(context);
        // A width of 0 with weight 1 gives the title all the space the switch leaves over.
        addView(titleTV, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        switchButton = new SwitchToggleButton(context);
        addView(switchButton, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        switchButton.setOnCheckedChangeListener(this);
    }

    public void setup(String title, boolean checked, Listener listener) {
        this.listener = listener;
        titleTV.setText(title);
        // CompoundButton calls its change listener synchronously from setChecked, so raising the
        // flag around that call is enough to silence it.
        settingUp = true;
        switchButton.setChecked(checked);
        settingUp = false;
    }

    public boolean isChecked() {
        return switchButton.isChecked();
    }

    /**
     * Unlike setup, this does report: if the state actually changes, onCheckedChanged runs with
     * settingUp false and the listener is called.
     */
    public void setChecked(boolean checked) {
        switchButton.setChecked(checked);
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // CompoundButton calls this only when the state flips, so setting the same value again
        // reports nothing.
        if (!settingUp && listener != null) {
            listener.onDataChange(this, isChecked);
        }
    }
}

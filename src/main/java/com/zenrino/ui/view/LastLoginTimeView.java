/*
 * Shows the prompt and value of a LastLoginTimeLabelData as one line of text.
 */
package com.zenrino.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * "Last login: <time>" label of the main menu.
 */
public class LastLoginTimeView extends TextView implements ILastLoginTimeView {

    public LastLoginTimeView(Context context) {
        super(context);
    }

    public LastLoginTimeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void showLastLogin(LastLoginTimeLabelData data) {
        if (data == null) {
            setText("");
            return;
        }
        String prompt = data.prompt != null ? data.prompt : "";
        String value = data.value != null ? data.value : "";
        // Null parts count as empty. With no prompt only the value shows; otherwise a space joins
        // them, so "Last login:" and "today" become "Last login: today".
        setText(prompt.isEmpty() ? value : prompt + " " + value);
    }
}

/*
 * Builds a vertical row in code: a title above a horizontal strip of equal-width buttons, one for
 * each allowed bet value. updateValues replaces the strip and sets the highlighted value without
 * notifying anyone. A tap goes through select, which updates the highlight and then reports the
 * new value to the listener set in setup.
 */
package com.zenrino.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenrino.context.settings.vo.app.BetButtonsValue;

import java.util.ArrayList;
import java.util.List;

/**
 * A settings row for one preset bet button: a title and one choice per allowed value; the
 * chosen one is reported to the listener.
 */
public class SettingsDialogBetItemView extends LinearLayout {

    public interface Listener {
        void onBetDataChange(SettingsDialogBetItemView view, BetButtonsValue value);
    }

    private TextView titleTV;
    private LinearLayout valuesContainer;
    /**
     * Kept index-aligned with values: button i shows values.get(i), and refresh depends on that
     * pairing.
     */
    private final List<Button> valueButtons = new ArrayList<>();
    private List<BetButtonsValue> values = new ArrayList<>();
    private BetButtonsValue selected;
    private Listener listener;

    public SettingsDialogBetItemView(Context context) {
        super(context);
        init(context);
    }

    public SettingsDialogBetItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        setOrientation(VERTICAL);
        titleTV = new TextView(context);
        addView(titleTV, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        valuesContainer = new LinearLayout(context);
        valuesContainer.setOrientation(HORIZONTAL);
        valuesContainer.setGravity(Gravity.CENTER_VERTICAL);
        addView(valuesContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public void setup(String title, Listener listener) {
        this.listener = listener;
        titleTV.setText(title);
    }

    public void updateValues(BetButtonsValue selectedValue, List<BetButtonsValue> items) {
        // The caller's list is copied, so later changes to it do not break the button-to-value
        // pairing. A null list gives an empty strip.
        values = items != null ? new ArrayList<>(items) : new ArrayList<BetButtonsValue>();
        selected = selectedValue;
        // The old buttons are removed from both the layout and the list before the new ones are
        // added, so repeated calls do not pile up buttons.
        valuesContainer.removeAllViews();
        valueButtons.clear();
        for (final BetButtonsValue value : values) {
            Button button = new Button(getContext());
            button.setText(value.toShortTitle(false));
            button.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    select(value);
                }
            });
            valueButtons.add(button);
            // A width of 0 with weight 1 shares the strip equally. With three values, each button
            // gets a third of the width.
            valuesContainer.addView(button, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        }
        // Setting the highlight here does not call the listener, so filling the row never reports
        // a change.
        refresh();
    }

    private void select(BetButtonsValue value) {
        // Compares by identity, so tapping the chosen button again reports nothing. The same ==
        // test in refresh means selectedValue is highlighted only if it is the same object as one
        // of the items.
        if (value == selected) {
            return;
        }
        selected = value;
        refresh();
        if (listener != null) {
            listener.onBetDataChange(this, value);
        }
    }

    private void refresh() {
        for (int i = 0; i < valueButtons.size(); i++) {
            valueButtons.get(i).setSelected(values.get(i) == selected);
        }
    }
}

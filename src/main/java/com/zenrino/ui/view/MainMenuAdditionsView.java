/*
 * Finds its two buttons when inflated and routes their clicks to a listener given later through
 * setup, so taps before setup do nothing.
 */
package com.zenrino.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.zenrino.poker.droid.lib.R;

/**
 * Two buttons under the main menu (layout main_menu_additions_view): the left one (cashback)
 * and the right one (deposit).
 */
public class MainMenuAdditionsView extends LinearLayout {

    public interface Listener {
        void leftButtonPressed();

        void rightButtonPressed();
    }

    private Button leftButton;
    private Button rightButton;
    private Listener listener;

    public MainMenuAdditionsView(Context context) {
        super(context);
    }

    public MainMenuAdditionsView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Both ids must exist in the inflated layout. setup uses these fields, so it must come
        // after inflation.
        leftButton = (Button) findViewById(R.id.mnu_additions_left_btn);
        rightButton = (Button) findViewById(R.id.mnu_additions_right_btn);
        leftButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is read at click time, so setup can replace it at any point.
                if (listener != null) listener.leftButtonPressed();
            }
        });
        rightButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) listener.rightButtonPressed();
            }
        });
    }

    /**
     * Replaces the listener and sets both button titles.
     */
    public void setup(String leftTitle, String rightTitle, Listener listener) {
        this.listener = listener;
        leftButton.setText(leftTitle);
        rightButton.setText(rightTitle);
    }
}

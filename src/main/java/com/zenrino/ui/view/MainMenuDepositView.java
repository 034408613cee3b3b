/*
 * Wraps the inflated deposit button and forwards its taps to a listener given through setup. Call
 * setup only after inflation, because it writes straight to the button that onFinishInflate looks
 * up.
 */
package com.zenrino.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import com.zenrino.poker.droid.lib.R;

/**
 * The main menu's deposit button (layout main_menu_deposit_view).
 */
public class MainMenuDepositView extends RelativeLayout {

    public interface Listener {
        void depositButtonPressed();
    }

    private Button depositButton;
    private Listener listener;

    public MainMenuDepositView(Context context) {
        super(context);
    }

    public MainMenuDepositView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        depositButton = (Button) findViewById(R.id.mnu_deposit_view_btn);
        // Taps that arrive before setup has supplied a listener are dropped by the null check.
        depositButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.depositButtonPressed();
                }
            }
        });
    }

    /**
     * Needs onFinishInflate to have run first, or depositButton is still null and the setText call
     * throws.
     */
    public void setup(String title, Listener listener) {
        this.listener = listener;
        depositButton.setText(title);
    }
}

/*
 * Shows three action buttons (fold, check and bet, at indices 0, 1 and 2) and a message line, and
 * fades button backgrounds to mark the selected one. onFinishInflate gathers the views and must
 * run before the button methods. setupButtons then fills titles, values and index tags, and
 * setButtonSelected moves the highlight. A press on a button reports its tag index to the
 * listener, and each button's alpha is driven by its own ButtonAlphaAnim.
 */
package com.zenrino.poker.table.ui.view.auto_options;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zenrino.poker.droid.lib.R;
import com.zenrino.poker.table.ui.impl.pokeractioncontainer.handlers.auto_options.IPokerActionAutoOptionsPanelView;
import com.zenrino.poker.table.ui.view.turn.PokerActionTurnButton;
import com.zenrino.ui.utils.AnimatedValueHolder;

public class PokerActionAutoOptionsPanelView extends RelativeLayout implements IPokerActionAutoOptionsPanelView, View.OnTouchListener {

    private ButtonAlphaAnim[] buttonsAnim;

    private PokerActionTurnButton[] buttons;

    private TextView reasonText;

    private Listener listener;

    private int buttonSelected = -1;

    public PokerActionAutoOptionsPanelView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        // In the layout editor the fields stay null, so the button and message methods cannot run
        // there.
        if( isInEditMode() ) {
            return;
        }

        buttons = new PokerActionTurnButton[]{
                findViewById(R.id.table_action_btn_fold),
                findViewById(R.id.table_action_btn_check),
                findViewById(R.id.table_action_btn_bet)
        };

        buttons[0].setBackgroundResource(R.drawable.selector_table_actionbutton_fold);
        buttons[1].setBackgroundResource(R.drawable.selector_table_actionbutton_call);
        buttons[2].setBackgroundResource(R.drawable.selector_table_actionbutton_raise);

        reasonText = findViewById(R.id.table_panel_message);
        reasonText.setText("");

        buttonsAnim = new ButtonAlphaAnim[]{
                new ButtonAlphaAnim(buttons[0]),
                new ButtonAlphaAnim(buttons[1]),
                new ButtonAlphaAnim(buttons[2]),
        };

        for (PokerActionTurnButton button : buttons) {
            button.setOnTouchListener(this);
        }
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        // Every event is consumed, but only the press itself reports, so the listener fires on
        // touch down rather than on release.
        if( event.getAction() != MotionEvent.ACTION_DOWN ) {
            return true;
        }

        if( listener != null ) {
            // The tag is the index that setupButtons stores on each filled button.
            listener.onPokerAutoOptionButtonClick(this, (Integer)view.getTag());
        }

        return true;
    }

    @Override
    public void setMessage(String s) {
        if( s != null ) {
            reasonText.setVisibility(VISIBLE);
            reasonText.setText(s);
        }
        else {
            // INVISIBLE keeps the message's space in the layout, and the old text stays set.
            reasonText.setVisibility(INVISIBLE);
        }
    }

    @Override
    public void setupForwardFold(ButtonDataHolder[] holders) {
    }

    @Override
    public void setupButtons(ButtonDataHolder[] holders) {
        // The selection is dropped without fading the old button back; the loop below resets the
        // alpha of each filled button directly.
        buttonSelected = -1;

        int i = 0;
        if (holders != null) {
            // Button i takes holder i, and a null holder hides its button but keeps its space.
            // With two holders, buttons 0 and 1 are filled and the next loop makes button 2 GONE;
            // a null array makes all three GONE.
            for ( ; i < buttons.length && i < holders.length; ++i) {
                buttons[i].setVisibility(VISIBLE);
                if( holders[i] != null ) {
                    // setEnabled comes first because it applies the previous target alpha; the
                    // unanimated setSelected(false) after it settles an enabled button at 0.25.
                    buttonsAnim[i].setEnabled( holders[i].checkBoxMode );
                    buttonsAnim[i].setSelected(false, false);
                    buttons[i].setTitleText(holders[i].title);
                    buttons[i].setValueText(holders[i].value);
                    buttons[i].setTag( i );
                }
                else {
                    buttons[i].setVisibility(INVISIBLE);
                }
            }
        }

        for( ; i < buttons.length; ++i ) {
            buttons[i].setVisibility(GONE);
        }
    }

    @Override
    public void setButtonSelected(int which) {
        // Fades the old choice back down before fading the new one up; which must be -1 or a valid
        // button index.
        if( buttonSelected != -1 ) {
            buttonsAnim[buttonSelected].setSelected(false, true);
        }

        buttonSelected = which;

        if( buttonSelected != -1 ) {
            buttonsAnim[buttonSelected].setSelected(true, true);
        }
    }

    @Override
    public void makeVisible() {
        setVisibility(VISIBLE);
    }

    @Override
    public void dismiss() {
        setVisibility(GONE);
    }

    @Override
    public void setListener(Listener listener) {
        this.listener = listener;
    }

    /**
     * Fades one button's background between 0.25 (unselected) and 1.0 (selected). While disabled
     * the button stays at 1.0 and only the target is remembered, to be applied when
     * setEnabled(true) is called.
     */
    private static class ButtonAlphaAnim extends AnimatedValueHolder {
        private final PokerActionTurnButton button;

        private boolean enabled;
        private float startAlpha;
        private float targetAlpha;
        private float alpha;

        public ButtonAlphaAnim(PokerActionTurnButton button) {
            super(null);
            this.button = button;

            alpha = 1.0f;
        }

        public void setEnabled(boolean flag) {
            enabled = flag;

            cancel();
            setAlpha(!enabled ? 1.0f : targetAlpha);
        }

        public void setSelected(boolean mode, boolean animated) {
            switchToAlpha(mode ? 1.0f : 0.25f, animated);
        }

        private void switchToAlpha(float alpha, boolean animate) {
            targetAlpha = alpha;

            if( !enabled ) {
                return;
            }

            // The fade starts from the current alpha, so a change made mid-animation continues
            // from where it was.
            startAlpha = this.alpha;

            if( animate ) {
                start(200);
            }
            else {
                cancel();
                setAlpha(targetAlpha);
            }
        }

        @Override
        protected void onUpdate(float progress) {
            // Linear blend from startAlpha to targetAlpha: 0.25 to 1.0 at progress 0.5 gives
            // 0.625, and progress 1.0 lands exactly on the target.
            setAlpha(progress == 1.0f ? targetAlpha : (startAlpha + (targetAlpha - startAlpha) * progress));
        }

        private void setAlpha(float alpha) {
            this.alpha = alpha;

            button.setBackgroundAlpha(this.alpha);
        }
    }
}

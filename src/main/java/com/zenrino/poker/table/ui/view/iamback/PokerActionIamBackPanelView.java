package com.zenrino.poker.table.ui.view.iamback;

import android.content.Context;
import android.support.percent.PercentRelativeLayout;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.zenrino.poker.droid.lib.R;
import com.zenrino.poker.table.ui.impl.pokeractioncontainer.handlers.iamback.IPokerActionIamBackPanelView;
import com.zenrino.poker.table.ui.view.turn.PokerActionTurnButton;

public class PokerActionIamBackPanelView extends PercentRelativeLayout implements
        IPokerActionIamBackPanelView, View.OnClickListener {

    private PokerActionTurnButton iamBackButton;
    private TextView reasonText;
    private Listener listener;

    public PokerActionIamBackPanelView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // In the layout editor preview nothing is bound, so the fields stay null there.
        if (isInEditMode()) {
            return;
        }

        iamBackButton = (PokerActionTurnButton)findViewById(R.id.table_iamback_btn);
        iamBackButton.setBackgroundResource(R.drawable.selector_table_actionbutton_call);

        reasonText = (TextView)findViewById(R.id.table_iamback_reason);

        iamBackButton.setOnClickListener(this);
    }

    @Override
    public void setListener(Listener listener) {
        this.listener = listener;
    }

    @Override
    public void setButtonEnabled(boolean enabled) {
        iamBackButton.setEnabled(enabled);
    }

    @Override
    public void setButtonTitle(String title) {
        iamBackButton.setValueText(title);
        // The title is cleared so only the value text shows the caption.
        iamBackButton.setTitleText(null);
    }

    @Override
    public void setReasonText(String text, boolean isReasonVisible) {
        // isReasonVisible is not used; the label is always updated and keeps its current
        // visibility.
        reasonText.setText(text);
    }

    @Override
    public void isUnregisterAction(boolean b) {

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
    public void onClick(View view) {
        // With no listener registered, a click is silently dropped.
        if (listener != null) {
            listener.onIamBackClick(this);
        }
    }
}

package com.zenrino.poker.table.ui.view.iamback;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.zenrino.poker.droid.lib.R;
import com.zenrino.poker.table.ui.impl.pokeractioncontainer.handlers.iamback.IPokerActionIamBackPanelView;

import java.util.Locale;

public class PortPokerActionIamBackPanelView extends LinearLayout implements
        IPokerActionIamBackPanelView, View.OnClickListener {

    private Button iamBackButton;
    private Listener listener;

    public PortPokerActionIamBackPanelView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        if (isInEditMode()) {
            return;
        }

        iamBackButton = (Button) findViewById(R.id.ptm_table_iamback_btn);
        // Starts with the same background that isUnregisterAction(false) sets.
        iamBackButton.setBackgroundResource(R.drawable.ptm_iam_back);
        iamBackButton.setOnClickListener(this);

    }

    @Override
    public void onClick(View view) {
        if (listener != null) {
            listener.onIamBackClick(this);
        }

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
        // Upper-cased with the device default locale, so title must be non-null.
        iamBackButton.setText(title.toUpperCase(Locale.getDefault()));
    }

    @Override
    public void setReasonText(String text, boolean isReasonVisible) {

    }

    @Override
    public void isUnregisterAction(boolean isUnregisterAction) {
        if (!isUnregisterAction)
            iamBackButton.setBackgroundResource(R.drawable.ptm_iam_back);
        else
            iamBackButton.setBackgroundResource(R.drawable.ptm_unregister);
    }

    @Override
    public void makeVisible() {
        setVisibility(VISIBLE);
    }

    @Override
    public void dismiss() {
        setVisibility(GONE);
    }


}

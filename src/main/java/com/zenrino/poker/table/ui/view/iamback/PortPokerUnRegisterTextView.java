/*
 * Portrait label showing why unregistering is or is not possible, bound once in onFinishInflate
 * and driven through IPortPokerUnRegisterText.
 */
package com.zenrino.poker.table.ui.view.iamback;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.zenrino.poker.droid.lib.R;
import com.zenrino.poker.table.ui.impl.pokeractioncontainer.handlers.sng_jp.IPortPokerUnRegisterText;
import com.zenrino.ui.view.AutoResizeTextView;

public class PortPokerUnRegisterTextView extends LinearLayout implements IPortPokerUnRegisterText {

    private AutoResizeTextView UnRegisterReason;

    public PortPokerUnRegisterTextView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Bound without an edit-mode check, unlike the button panels.
        UnRegisterReason = (AutoResizeTextView) findViewById(R.id.port_table_unRegister_reason);

    }

    @Override
    public void setReasonText(String text) {
        UnRegisterReason.setText(text);

    }

    @Override
    public void makeVisible() {
        setVisibility(VISIBLE);
    }

    @Override
    public void dismiss() {
        // INVISIBLE rather than GONE, so the label keeps its space in the layout when hidden.
        setVisibility(INVISIBLE);
    }
}

/*
 * Portrait image view that is its own click target and passes each click to an optional
 * AddSameTable listener.
 */
package com.zenrino.poker.table.ui.minitable.portrait;

import android.content.Context;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;
import android.view.View;

import com.zenrino.poker.table.ui.minitable.MiniTableListeners;

public class PortMiniTableView extends AppCompatImageView implements View.OnClickListener {

    private MiniTableListeners.AddSameTable listener;

    public void setListener(MiniTableListeners.AddSameTable listener) {
        this.listener = listener;
    }

    public PortMiniTableView(Context context) {
        super(context);
    }

    public PortMiniTableView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PortMiniTableView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Registered after inflation, so a view declared in XML is clickable without extra setup.
        setOnClickListener(this);
    }


    @Override
    public void onClick(View v) {
        if (listener != null) {
            // Passes null as the label, unlike the container view, which builds a label from its
            // game entry; listeners must accept a null argument.
            listener.onAddSameTable(null);
        }

    }
}

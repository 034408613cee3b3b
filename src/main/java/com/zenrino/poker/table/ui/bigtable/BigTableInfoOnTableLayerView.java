/*
 * Holds one centered, white TextView that is added in code. The layer is GONE until setInfoText
 * receives non-empty text, and it goes back to GONE when the text is null or empty. All three
 * constructors run init, so the view is the same whether it is inflated or built in code.
 */
package com.zenrino.poker.table.ui.bigtable;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * Text shown in the middle of the table (waiting for players, break, countdowns); hidden while
 * there is none.
 */
public class BigTableInfoOnTableLayerView extends RelativeLayout implements BigTableInfoOnTableLayerState.IInfoOnTableView {

    private TextView infoText;

    public BigTableInfoOnTableLayerView(Context context) {
        super(context);
        // init runs in every constructor, so infoText is never null when setInfoText is called.
        init();
    }

    public BigTableInfoOnTableLayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public BigTableInfoOnTableLayerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        infoText = new TextView(getContext());
        infoText.setTextColor(Color.WHITE);
        infoText.setGravity(Gravity.CENTER);
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        params.addRule(CENTER_IN_PARENT);
        addView(infoText, params);
        // Starts hidden, so nothing shows before the first text arrives.
        setVisibility(GONE);
    }

    @Override
    public void setInfoText(String text) {
        infoText.setText(text);
        // GONE rather than INVISIBLE, so an empty layer takes no layout space.
        setVisibility(text == null || text.isEmpty() ? GONE : VISIBLE);
    }
}

/*
 * Panel for the prize-pool tab, made of a vertical list of prize rows separated by dividers, a
 * game-number label and a game-identifier label. onFinishInflate finds the children and installs
 * the layout manager and divider once. After that, setPrizePoolList, setHandNumber and
 * setGameIdentifierTV each update only their own part, and each of them needs inflation to have
 * finished first.
 */
package com.zenrino.poker.table.ui.view;

import android.content.Context;
import android.support.constraint.ConstraintLayout;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.widget.TextView;

import com.zenrino.poker.droid.lib.R;
import com.zenrino.poker.table.ui.view.ItemDecorators.SimpleDividerItemDecoration;

import java.lang.ref.WeakReference;
import java.util.List;

public class PortInfoDialogPrizePoolView extends ConstraintLayout {
    private TextView handNumberTV;
    private TextView gameIdentifierTV;
    private RecyclerView prizePoolRV;

    public PortInfoDialogPrizePoolView(Context context) {
        super(context);
    }

    public PortInfoDialogPrizePoolView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PortInfoDialogPrizePoolView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override protected void onFinishInflate() {
        super.onFinishInflate();
        handNumberTV = (TextView) findViewById(R.id.port_info_dialog_hand_number_tv);
        gameIdentifierTV = (TextView) findViewById(R.id.port_info_dialog_prizepool_value_tv);
        prizePoolRV = (RecyclerView) findViewById(R.id.port_info_dialog_prizepool_rv);
        prizePoolRV.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));

        SimpleDividerItemDecoration dividerItemDecoration =
                new SimpleDividerItemDecoration(ContextCompat.getDrawable(getContext(), R.drawable.info_prizepool_list_view_divider));
        prizePoolRV.addItemDecoration(dividerItemDecoration);
    }

    public void setPrizePoolList(List<PrizePoolAdapter.PrizePoolItem> prizePoolList){
        // Every call attaches a new adapter that replaces the previous one, so the rows show only
        // the latest list.
        prizePoolRV.setAdapter(new PrizePoolAdapter(new WeakReference<Context>(getContext()), prizePoolList));
    }

    public void setHandNumber(int handNumber){
        // Zero means there is no number; INVISIBLE keeps the label's space so nearby views do not
        // shift. Otherwise a number such as 1234 is shown as "#1234".
        if(handNumber == 0){
            handNumberTV.setVisibility(INVISIBLE);
        }else {
            handNumberTV.setVisibility(VISIBLE);
            handNumberTV.setText("#"+String.valueOf(handNumber));
        }

    }
    public void setGameIdentifierTV(String gameIdentifier){
        // Null, empty or whitespace-only identifiers hide the label and keep its space.
        if(gameIdentifier == null || gameIdentifier.trim().length() == 0){
            gameIdentifierTV.setVisibility(INVISIBLE);
        }else {
            gameIdentifierTV.setVisibility(VISIBLE);
            // Only the first line is shown, and the substring ends at newlineIndex+1, so the
            // newline itself is kept: "T12\nmore" becomes "T12\n", while "T12" with no newline is
            // shown whole.
            int newlineIndex = gameIdentifier.indexOf("\n");
            gameIdentifierTV.setText(newlineIndex < 0 ? gameIdentifier : gameIdentifier.substring(0, newlineIndex+1));
        }
    }

}

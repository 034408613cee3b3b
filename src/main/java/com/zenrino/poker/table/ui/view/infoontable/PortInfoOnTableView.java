/*
 * Portrait info strip showing just two lines, game name with buy-in and next level with blinds,
 * through the same IPokerActionInfoOnTableView as the landscape strip. Only
 * setPortGameNameAndBuyIN and setPortNextLevelAndBlinds change anything; every other setter is a
 * no-op. Views are bound in onFinishInflate, so they are found only when the view is inflated from
 * XML.
 */
package com.zenrino.poker.table.ui.view.infoontable;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenrino.poker.droid.lib.R;
import com.zenrino.poker.table.ui.impl.pokeractioncontainer.handlers.infoontable.IPokerActionInfoOnTableView;

public class PortInfoOnTableView extends LinearLayout implements IPokerActionInfoOnTableView {

    private TextView gameNameTV;
    private TextView nextLevelInfoTV;

    public PortInfoOnTableView(Context context) {
        // onFinishInflate only runs after XML inflation, so a view built with this constructor has
        // no bound children.
        super(context);
    }

    public PortInfoOnTableView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public PortInfoOnTableView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        init();
    }

    private void init(){
        gameNameTV = (TextView) findViewById(R.id.ptm_game_name_blind_value);
        nextLevelInfoTV = (TextView) findViewById(R.id.next_level_info);
    }

    @Override
    public void setupTitles(String totalPrizeTitle, String bountyTitle) {
    }

    @Override
    public void setTournamentInfo(String stringResId) {
    }

    @Override
    public void regulationDisplayTime(String visibility) {
    }

    @Override
    public void setPlayers(String playersText) {
    }

    @Override
    public void setNextLevelTime(String nextLevelTimeText) {
    }

    @Override
    public void setBlinds(String blindsText) {
    }

    @Override
    public void setHandNumber(String handNumberText) {
    }

    @Override
    public void setSngJpValues(String totalPrizeValue, String bountyValue) {

    }

    @Override
    public void makeVisible() {
        setVisibility(VISIBLE);
    }

    @Override
    public void dismiss() {
        // INVISIBLE, not GONE, so the strip keeps its height when hidden.
        setVisibility(INVISIBLE);
    }


    @Override
    public void setPortNextLevelAndBlinds(String value) {

        // null hides the line; an empty string leaves both text and visibility unchanged; "Level 3
        // in 2:00" sets the text and shows it.
        if(value == null) {
            nextLevelInfoTV.setVisibility(GONE);
        } else if(value.length() > 0) {
            nextLevelInfoTV.setText(value);
            nextLevelInfoTV.setVisibility(VISIBLE);
        }
    }

    @Override
    public void setPortGameNameAndBuyIN(String value) {
        // Same three cases as setPortNextLevelAndBlinds: null hides, empty changes nothing, other
        // text is shown.
        if(value == null) {
            gameNameTV.setVisibility(GONE);
        } else if(value.length() > 0) {
            gameNameTV.setText(value);
            gameNameTV.setVisibility(VISIBLE);
        }
    }
}

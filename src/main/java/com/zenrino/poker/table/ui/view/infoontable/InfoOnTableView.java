/*
 * Landscape info strip over the table showing players, blinds, next level time, hand number,
 * tournament info, a clock line and prize and bounty pairs. All views are bound in
 * onFinishInflate, so the setters must follow inflation. Each setter writes its text and then
 * derives visibility from it, mostly hiding the view when the text is null. setupTitles only fills
 * title texts; setSngJpValues later decides whether each title and value pair shows. The two port
 * setters do nothing here.
 */
package com.zenrino.poker.table.ui.view.infoontable;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zenrino.poker.droid.lib.R;
import com.zenrino.poker.table.ui.impl.pokeractioncontainer.handlers.infoontable.IPokerActionInfoOnTableView;
import com.zenrino.utils.StringUtils;

public class InfoOnTableView extends RelativeLayout implements IPokerActionInfoOnTableView {
    private TextView players;
    private TextView nextLevelTime;
    private TextView blinds;
    private TextView handNumber;
    private TextView tournamentInfo;
    private TextView totalPrizeTitle;
    private TextView totalPrizeValue;
    private TextView bountyTitle;
    private TextView bountyValue;
    private TextView сlockSKATTime;

    private View playersSeparator;
    private View blindsSeparator;


    public  InfoOnTableView (Context context, AttributeSet attr) {
        super(context, attr);

    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        playersSeparator = findViewById(R.id.info_on_table_players_separator);
        blindsSeparator = findViewById(R.id.info_on_table_blinds_separator);
        players = (TextView) findViewById(R.id.info_on_table_players);
        nextLevelTime = (TextView) findViewById(R.id.info_on_table_next_level_time);
        blinds = (TextView) findViewById(R.id.info_on_table_blinds);
        handNumber = (TextView) findViewById(R.id.info_on_table_hand_number);
        сlockSKATTime = (TextView)findViewById(R.id.info_on_table_clock_view);
        tournamentInfo = (TextView) findViewById(R.id.info_on_table_tournament_info);
        totalPrizeTitle = (TextView) findViewById(R.id.info_on_table_total_prize_title);
        totalPrizeValue = (TextView) findViewById(R.id.info_on_table_total_prize_value);
        bountyTitle = (TextView) findViewById(R.id.info_on_table_bounty_title);
        bountyValue = (TextView) findViewById(R.id.info_on_table_bounty_value);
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
    public void setupTitles(String totalPrizeTitle, String bountyTitle) {
        this.totalPrizeTitle.setText(totalPrizeTitle);
        this.bountyTitle.setText(bountyTitle);
    }

    @Override
    public void setPlayers(String text) {
        players.setText(text);
        boolean hasValue = text != null;
        // null hides with GONE, letting neighbours close the gap.
        players.setVisibility(hasValue ? VISIBLE: GONE);

    }

    @Override
    public void setNextLevelTime(String text) {
        nextLevelTime.setText(text);
        boolean hasValue = text != null;
        // INVISIBLE keeps the slot's width even when no time is given.
        nextLevelTime.setVisibility(hasValue ? VISIBLE : INVISIBLE);
    }

    @Override
    public void setBlinds(String text) {
        blinds.setText(text);

        // The literal "0/0 blinds" counts as no value: "10/20 blinds" shows the blinds and both
        // separators, while "0/0 blinds" or null hides the blinds (GONE) and both separators
        // (INVISIBLE).
        boolean hasValue = text != null && !text.equals("0/0 blinds");
        blinds.setVisibility(hasValue ? VISIBLE : GONE);

        blindsSeparator.setVisibility(hasValue ? VISIBLE :  INVISIBLE);
        playersSeparator.setVisibility(hasValue ? VISIBLE :  INVISIBLE);
    }

    @Override
    public void setHandNumber(String text) {
        handNumber.setText(text);
        boolean hasValue = text != null;
        handNumber.setVisibility(hasValue ? VISIBLE : GONE);

    }

    @Override
    public void setTournamentInfo(String stringResId) {
        // Despite its name the argument is a String and is shown as given; null or empty hides the
        // view but keeps its space.
        tournamentInfo.setText(stringResId);
        tournamentInfo.setVisibility(StringUtils.isNullOrEmpty(stringResId) ? INVISIBLE : VISIBLE);
    }

    @Override
    public void regulationDisplayTime(String visibility) {

        // The argument is the text to show; null hides the clock line with GONE and any other
        // value shows it.
        сlockSKATTime.setVisibility(visibility != null ? VISIBLE : GONE);
        сlockSKATTime.setText(visibility);

    }

    @Override
    public void setSngJpValues(String totalPrizeValue,String bountyValue) {
        // Each title follows its value: a null total prize hides both prize views and a null
        // bounty hides both bounty views, each pair independently and with INVISIBLE.
        boolean isVisible = totalPrizeValue != null;
        this.totalPrizeValue.setText(totalPrizeValue);
        this.totalPrizeTitle.setVisibility(isVisible ? VISIBLE : INVISIBLE );
        this.totalPrizeValue.setVisibility(isVisible ? VISIBLE : INVISIBLE);

        isVisible = bountyValue != null;
        this.bountyValue.setText(bountyValue);
        this.bountyTitle.setVisibility(isVisible ? VISIBLE : INVISIBLE);
        this.bountyValue.setVisibility(isVisible ? VISIBLE : INVISIBLE);
    }

    @Override
    public void setPortGameNameAndBuyIN(String gameName) {

    }

    @Override
    public void setPortNextLevelAndBlinds(String nextLevel) {

    }
}

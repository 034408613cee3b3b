/*
 * Binds a PGRingLobbyTableEntry for a regular cash table into a lobby cell. The constructor looks
 * up the views and sets the fixed labels. bindData fills stakes, game type, buy-in, seat, player
 * and table counts, then applies speed and game-type styling, title color, ante and turbo. The
 * order inside bindData matters, because setGameTypeProperties and setTitleColor both rewrite the
 * game-type text set earlier. The background image is both the clickable view and the selection
 * view.
 */
package com.zenrino.lobby.ring;

import android.support.annotation.NonNull;
import android.text.Spannable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenrino.context.state.data.NumberFormatterMap;
import com.zenrino.lobby.ring.vo.PGRingLobbyTableEntry;
import com.zenrino.poker.droid.lib.R;
import com.zenrino.poker.pg.data.PGPokerData;
import com.zenrino.poker.vo.GameSpeed;
import com.zenrino.poker.vo.PokerBettingLimitType;
import com.zenrino.poker.vo.PokerGameType;
import com.zenrino.resources.RR_basepokerapp;
import com.zenrino.resources.ResourcesManager;
import com.zenrino.ui.utils.CustomSpannableStringBuilder;
import com.zenrino.utils.NumberFormatter;

public class PortRingLobbyViewHolder extends BasePortRingLobbyViewHolder {

    private ImageView backgroundIV;
    private TextView gameLabelTV;
    private TextView buyInValueTV;
    private TextView seaterValueTV;
    private final TextView anteTV;
    private TextView gameNameTV;
    private TextView gameTypeTV;
    private TextView numberOfPlayersTV;
    private TextView numberOfTablesTV;
    private TextView turboTV;
    private TextView buyInLabelTV;
    private final View dividerLineView;
    private ImageView buyInBgIV;

    public PortRingLobbyViewHolder(@NonNull View itemView) {
        super(itemView);
        backgroundIV = (ImageView)itemView.findViewById(R.id.lobby_cash_bg_iv);
        gameNameTV = (TextView)itemView.findViewById(R.id.lobby_cash_cell_game_name);
        gameTypeTV = (TextView)itemView.findViewById(R.id.lobby_cash_cell_game_type);
        buyInLabelTV = (TextView)itemView.findViewById(R.id.lobby_cash_cell_buy_in_label);
        buyInValueTV = (TextView)itemView.findViewById(R.id.lobby_cash_cell_buy_in_value);
        seaterValueTV = (TextView)itemView.findViewById(R.id.lobby_cash_cell_seater_value);
        numberOfPlayersTV = (TextView)itemView.findViewById(R.id.lobby_cash_cell_players_value_tv);
        numberOfTablesTV = (TextView)itemView.findViewById(R.id.lobby_cash_cell_tables_value_tv);
        gameLabelTV = (TextView)itemView.findViewById(R.id.lobby_cash_cell_game_label_tv);
        buyInBgIV = (ImageView)itemView.findViewById(R.id.lobby_cash_buy_in_bg);
        dividerLineView = itemView.findViewById(R.id.lobby_cash_cell_divider);
        anteTV = itemView.findViewById(R.id.lobby_cash_cell_ante);
        turboTV = itemView.findViewById(R.id.lobby_cash_cell_turbo_tv);

        backgroundIV.setSelected(false);

        buyInLabelTV.setText(ResourcesManager.getString(RR_basepokerapp.string.lobby_sng_buy_in));
        turboTV.setText(ResourcesManager.getString(RR_basepokerapp.string .common_gameplay_turbo));

    }

    @Override
    public void bindData(PGRingLobbyTableEntry tbl , NumberFormatterMap numberFormatterMap){

        NumberFormatter numberFormatter = getNumberFormatter(tbl, numberFormatterMap);

        // Short deck removes the stakes/blinds line (GONE), though its text is still set below.
        if (tbl.getPokerGameType() == PokerGameType.SHORT_DECK) {
                gameNameTV.setVisibility(View.GONE);
        }
        else{
                gameNameTV.setVisibility(View.VISIBLE);
        }

        if (tbl.getLimitType() == PokerBettingLimitType.FIXED_LIMIT) {
            gameNameTV.setText(makeStakesTextForPortrait(numberFormatter, tbl));
        } else {
            gameNameTV.setText(makeBlindsTextForPortrait(numberFormatter, tbl));
        }
        // This text is only a base that later steps change. setGameTypeProperties appends "
        // fastforward" for fast-forward games, and setTitleColor replaces the text for short deck.
        gameTypeTV.setText(getGameType(tbl));
        long maxBuyInAmount = tbl.getMaxBuyIn();
        // Fixed limit shows the minimum buy-in and other limit types the maximum. For example,
        // with min 200 and max 1000, a fixed-limit table shows 200 and any other shows 1000.
        long currentBuyInAmount = tbl.getLimitType() == PokerBettingLimitType.FIXED_LIMIT ? tbl.getMinBuyIn() : maxBuyInAmount;
        buyInValueTV.setText(numberFormatter.format(currentBuyInAmount));

        int seatCount = tbl.getTableSeatCount();
        seaterValueTV.setText(seatCount + " " + ResourcesManager.getString(RR_basepokerapp.string.lobbe_sng_jp_rhp_seats));
        numberOfPlayersTV.setText(String.valueOf(tbl.getTotalPlayerCount()));
        numberOfTablesTV.setText(String.valueOf(tbl.getTotalNoOfTables()));

        // Must run after gameTypeTV.setText, because the fast-forward branch reads the current
        // text to build "<type> fastforward".
        setGameTypeProperties(tbl, numberFormatter);

        // Runs after setGameTypeProperties. When the simplified type is SHORT_DECK, its text
        // replaces anything set before, including the fast-forward suffix.
        setTitleColor(tbl);

        // Shown for any positive ante and always for short deck; otherwise GONE, so the cell
        // collapses the ante line.
        if(tbl.getAnteAmount() >0 || tbl.getPokerGameType() == PokerGameType.SHORT_DECK){
            anteTV.setText(getAnteSpannable(tbl , numberFormatter));
            anteTV.setVisibility(View.VISIBLE);
        } else {
            anteTV.setVisibility(View.GONE);
        }

        // Turbo uses INVISIBLE here, so its space is kept on non-turbo cells.
        if (tbl.getGameSpeedType().isTurbo()){
            turboTV.setVisibility(View.VISIBLE);
        }
        else
            turboTV.setVisibility(View.INVISIBLE);


    }

    /**
     * Buy-in background, label background, label color and visibility are reset first, so a
     * recycled cell drops the previous entry's styling. Fast-forward games get their own buy-in
     * background and never show the label. Otherwise only REAL_NAME and FEATURED_GAME show it:
     * REAL_NAME with the default label background, FEATURED_GAME with the featured one.
     */
    private void setGameTypeProperties(PGRingLobbyTableEntry model , NumberFormatter numberFormatter) {

        buyInBgIV.setImageResource(R.drawable.cash_cell_standard_buy_in_bg);
        gameLabelTV.setBackgroundResource(R.drawable.cash_cell_game_label_bg);
        gameLabelTV.setTextColor(getColor(R.color.white));
        gameLabelTV.setVisibility(View.INVISIBLE);

        if (model.getGameSpeed() == GameSpeed.FF_GAME) {
            buyInBgIV.setImageResource(R.drawable.cash_cell_ff_buy_in_bg);
            gameTypeTV.setText(String.format("%s fastforward",gameTypeTV.getText().toString()));
        }
        else {
            switch (model.getGameType()) {
                case REAL_NAME:
                    gameLabelTV.setVisibility(View.VISIBLE);
                    gameLabelTV.setText(ResourcesManager.getString(RR_basepokerapp.string.cash_cell_real_name));
                    break;
                case FEATURED_GAME:
                    gameLabelTV.setVisibility(View.VISIBLE);
                    gameLabelTV.setBackgroundResource(R.drawable.cash_cell_game_label_featured_bg);
                    gameLabelTV.setTextColor(getColor(R.color.white));
                    gameLabelTV.setText(ResourcesManager.getString(RR_basepokerapp.string.lobby_mtt_filter_tournaments_featured));
                    break;
            }
        }
    }

    /**
     * Colors the game-type text and divider by the simplified game type. TEXAS_HOLDEM, EASY_HOLDEM
     * and DOUBLE_HOLDEM share the hold'em color, the two Omaha types share the Omaha color, and
     * ALL and both stud types use the standard color. Short deck also swaps the text for
     * PGPokerData.valueToString of the simplified type.
     */
    private void setTitleColor(PGRingLobbyTableEntry tbl){
        switch(tbl.getPokerGameType().simplify()){
            case ALL:
                setTitleAndDividerColor(getColor(R.color.ptm_lobby_cash_standard_text_color));
                break;
            case TEXAS_HOLDEM:
                setTitleAndDividerColor(getColor(R.color.ptm_lobby_cash_holdem_text_color));
                break;
            case SHORT_DECK:
                gameTypeTV.setText(PGPokerData.valueToString(tbl.getPokerGameType().simplify()));
                setTitleAndDividerColor(getColor(R.color.ptm_lobby_cash_shortdeck_text_color));
                break;
            case OMAHA_HI:
            case OMAHA_HI_LOW:
                setTitleAndDividerColor(getColor(R.color.ptm_lobby_cash_omaha_text_color));
                break;
            case STUD:
            case STUD_HI_LOW:
                setTitleAndDividerColor(getColor(R.color.ptm_lobby_cash_standard_text_color));
                break;
            case EASY_HOLDEM:
                setTitleAndDividerColor(getColor(R.color.ptm_lobby_cash_holdem_text_color));
                break;
            case DOUBLE_HOLDEM:
                setTitleAndDividerColor(getColor(R.color.ptm_lobby_cash_holdem_text_color));
                break;
        }
    }

    /**
     * The game-type text and the divider always take the same color.
     */
    private void setTitleAndDividerColor(int color){
        gameTypeTV.setTextColor(color);
        dividerLineView.setBackgroundColor(color);
    }


    private Spannable getNumberOfPlayersSpannable(PGRingLobbyTableEntry tbl) {
        String value = String.valueOf(tbl.getTotalPlayerCount());
        CustomSpannableStringBuilder stringBuilder = new CustomSpannableStringBuilder();
        stringBuilder.boldAndAppend(value);
        return stringBuilder.getSpannable();
    }

    /**
     * The background image is both the tap target and the selection indicator.
     */
    @NonNull
    @Override
    public View clickableView() {
        return backgroundIV;
    }

    @NonNull
    @Override
    public View getSelectionIndicatorView() {
        return backgroundIV;
    }

}

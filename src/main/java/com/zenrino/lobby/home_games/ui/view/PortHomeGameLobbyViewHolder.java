/*
 * Fills one lobby cell for a home-game table entry: blinds or stakes, table and club names, a
 * game-type banner, the buy-in range, seat and player counts, a real-name tag and an ante line.
 * bindData first picks a number formatter for the entry from the shared map, using its currency
 * code and whether it is play money. Every money value in the cell goes through that one
 * formatter. Each conditional view is set visible on one branch and gone on the other, so a later
 * bind never keeps the visibility of an earlier entry. The background image is both the click
 * target and the selection indicator.
 */
package com.zenrino.lobby.home_games.ui.view;

import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.text.Spannable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenrino.context.state.data.NumberFormatterMap;
import com.zenrino.lobby.common.LobbyBaseViewHolder;
import com.zenrino.lobby.home_games.vo.PGHomeGameLobbyTableEntry;
import com.zenrino.lobby.ring.vo.PGRingLobbyTableEntry;
import com.zenrino.poker.droid.lib.R;
import com.zenrino.poker.vo.PokerBettingLimitType;
import com.zenrino.poker.vo.PokerGameMoneyType;
import com.zenrino.poker.vo.PokerGameType;
import com.zenrino.resources.RR_basepokerapp;
import com.zenrino.resources.ResourcesManager;
import com.zenrino.ui.utils.CustomSpannableStringBuilder;
import com.zenrino.utils.NumberFormatter;

public class PortHomeGameLobbyViewHolder extends LobbyBaseViewHolder<PGHomeGameLobbyTableEntry> {

    ImageView backgroundIV;
    TextView clubNameTV;
    TextView tableNamTV;
    TextView stakesTV;
    TextView buyInLabelTV;
    TextView buyInValueTV;
    TextView seaterValueTV;
    TextView numberOfPlayersTV;
    TextView realNameTV;
    private ImageView buyInBgIV;
    private final View dividerLineView;
    private final TextView anteTV;
    ImageView gameTypeIV;

    /**
     * Each view is looked up once here and reused by every later bind. If the inflated layout
     * lacks the background or buy-in label id, the calls below throw a NullPointerException,
     * because findViewById returns null.
     */
    public PortHomeGameLobbyViewHolder(@NonNull View itemView) {
        super(itemView);
        backgroundIV = (ImageView) itemView.findViewById(R.id.lobby_home_games_bg_iv);
        clubNameTV = (TextView) itemView.findViewById(R.id.lobby_home_games_cell_club_name);
        tableNamTV = (TextView) itemView.findViewById(R.id.lobby_home_games_cell_table_name);
        stakesTV = (TextView) itemView.findViewById(R.id.lobby_home_games_stakes);
        buyInLabelTV = (TextView) itemView.findViewById(R.id.lobby_home_games_buy_in_label);
        buyInValueTV = (TextView) itemView.findViewById(R.id.lobby_home_games_buy_in_value);
        seaterValueTV = (TextView) itemView.findViewById(R.id.lobby_home_games_seater_value);
        numberOfPlayersTV = (TextView) itemView.findViewById(R.id.lobby_home_games_players_value_tv);
        realNameTV = (TextView) itemView.findViewById(R.id.lobby_home_games_real_name);
        buyInBgIV = (ImageView) itemView.findViewById(R.id.lobby_home_games_buy_in_bg);
        dividerLineView = itemView.findViewById(R.id.lobby_home_games_cell_divider);
        anteTV = (TextView) itemView.findViewById(R.id.lobby_home_games_ante);
        gameTypeIV = (ImageView) itemView.findViewById(R.id.lobby_home_games_game_type_iv);
        backgroundIV.setSelected(false);
        // The buy-in label is the same for every entry, so it is set once here and bindData only
        // changes the value beside it.
        buyInLabelTV.setText(ResourcesManager.getString(RR_basepokerapp.string.lobby_sng_buy_in));
    }

    @Override
    public void bindData(PGHomeGameLobbyTableEntry entry, NumberFormatterMap numberFormatterMap) {
        NumberFormatter formatter = getNumberFormatter(entry, numberFormatterMap);

        // Short-deck cells hide the stakes line, though its text is still filled in below. For
        // short deck, the small blind appears in the ante line instead.
        if (entry.getPokerGameType() == PokerGameType.SHORT_DECK) {
            stakesTV.setVisibility(View.GONE);
        } else {
            stakesTV.setVisibility(View.VISIBLE);
        }

        // Only fixed-limit tables show the stakes lower/upper limits. Every other limit type,
        // including null, shows small/big blinds.
        if (entry.getLimitType() == PokerBettingLimitType.FIXED_LIMIT) {
            stakesTV.setText(makeStakesTextForPortrait(formatter, entry));
        } else {
            stakesTV.setText(makeBlindsTextForPortrait(formatter, entry));
        }

        tableNamTV.setText(entry.getTableName());
        clubNameTV.setText(entry.getClubName());
        setGameTypeText(entry);

        long maxBuyIn = entry.getMaxBuyIn();
        long minBuyIn = entry.getMinBuyIn();
        // The range is the formatted minimum, a hyphen, then the formatted maximum, e.g. min 100
        // and max 500 give "100-500" in the formatter's style.
        buyInValueTV.setText(formatter.format(minBuyIn) + "-" + formatter.format(maxBuyIn));

        // A 2-seat table shows the heads-up string. Any other count shows the number, a hyphen and
        // the "max" string, e.g. 6 gives "6-" plus that string.
        if(entry.getTableSeatCount()==2){
            seaterValueTV.setText(ResourcesManager.getString(RR_basepokerapp.string.lobby_mtt_filter_heads_up));
        }else {
            seaterValueTV.setText(entry.getTableSeatCount() + "-" + ResourcesManager.getString(RR_basepokerapp.string.common_math_max));
        }

        // Seated players over total seats, e.g. 3 players at a 6-seat table give "3/6".
        numberOfPlayersTV.setText(String.valueOf(entry.getPlayerCount()) + "/" + (entry.getTableSeatCount()));

        if (entry.isRealNameDisplay()) {
            realNameTV.setVisibility(View.VISIBLE);
            realNameTV.setText(ResourcesManager.getString(RR_basepokerapp.string.cash_cell_real_name));
        } else {
            realNameTV.setVisibility(View.GONE);
        }
        setTitleColor(entry);

        // The ante line is hidden only when the ante is zero or negative and the game is not short
        // deck. A short-deck table always shows the line, even with no ante.
        if (entry.getAnteAmount() <= 0 && entry.getPokerGameType() != PokerGameType.SHORT_DECK) {
            anteTV.setVisibility(View.GONE);
        } else {

            anteTV.setText(getAnteSpannable(entry, formatter));
            anteTV.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Builds a banner code from the limit prefix and the game letter, then shows the matching
     * drawable. The image is cleared first, so an unmatched code leaves no banner from a previous
     * entry.
     */
    private void setGameTypeText(PGHomeGameLobbyTableEntry entry){
        String limitLab=getLimitType(entry.getLimitType());
        String gameStrLab=gameType(entry.getPokerGameType());
        // Banner code is the limit prefix followed by the game letter, e.g. "NLH"
        String resultLab="";
        if (limitLab != null && limitLab.length() > 0) {
            resultLab=limitLab;
        }
        if (gameStrLab != null && gameStrLab.length() > 0) {
            resultLab=resultLab.concat(gameStrLab);
        }
        // Short deck overrides whatever was built above, whatever its limit type, because gameType
        // returns no letter for it.
        if (entry.getPokerGameType() == PokerGameType.SHORT_DECK) {
            resultLab="SD";
        }
        // Codes with no case leave the banner empty. Stud produces "FL7H", for example.
        gameTypeIV.setImageDrawable(null);
        // Pot-limit Omaha gives "PL" + "O" = "PLO". No-limit Omaha gives "NLO" and fixed-limit
        // Hold'em gives "FLH", and of those two only "FLH" has a case here.
        switch (resultLab){
            case "FLH":
                gameTypeIV.setImageResource(R.drawable.banner_flh);
                break;
            case "NLH":
                gameTypeIV.setImageResource(R.drawable.banner_nlh);
                break;
            case "PLO":
                gameTypeIV.setImageResource(R.drawable.banner_plo);
                break;
            case "SD":
                gameTypeIV.setImageResource(R.drawable.banner_sd);
                break;
        }
    }

    /**
     * Chooses a colour by the simplified game type. Hold'em, easy Hold'em and double Hold'em share
     * the Hold'em colour; both Omaha types share the Omaha colour; stud, stud hi-low and ALL use
     * the standard colour; short deck has its own. A null game type throws on the simplify call.
     */
    private void setTitleColor(PGHomeGameLobbyTableEntry entry) {
        PokerGameType simplifiedPokerGameType = entry.getPokerGameType().simplify();
        switch (simplifiedPokerGameType) {
            case TEXAS_HOLDEM:
                setTitleAndDividerColor(getColor(R.color.ptm_lobby_cash_holdem_text_color));
                break;
            case ALL:
                setTitleAndDividerColor(getColor(R.color.ptm_lobby_cash_standard_text_color));
                break;
            case OMAHA_HI:
                setTitleAndDividerColor(getColor(R.color.ptm_lobby_cash_omaha_text_color));
                break;
            case OMAHA_HI_LOW:
                setTitleAndDividerColor(getColor(R.color.ptm_lobby_cash_omaha_text_color));
                break;
            case STUD:
                setTitleAndDividerColor(getColor(R.color.ptm_lobby_cash_standard_text_color));
                break;
            case SHORT_DECK:
                setTitleAndDividerColor(getColor(R.color.ptm_lobby_cash_shortdeck_text_color));
                break;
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

    private void setTitleAndDividerColor(int color) {
    }

    /**
     * Resolves the colour resource through the item view's context, so the current theme and
     * configuration apply.
     */
    private int getColor(int colorId) {
        return ContextCompat.getColor(itemView.getContext(), colorId);
    }

    private NumberFormatter getNumberFormatter(PGHomeGameLobbyTableEntry tableEntry, NumberFormatterMap numberFormatterMap) {
        // The same currency code can map to different formatters for play money and for real
        // money, so the money type is passed along with it.
        boolean isPlayMoney = tableEntry.getMoneyType() == PokerGameMoneyType.PLAY;
        return numberFormatterMap.formatterForEntry(
                tableEntry.getGameCurrencyCode(),
                isPlayMoney);
    }

    private Spannable getNumberOfPlayersSpannable(PGRingLobbyTableEntry tableEntry) {
        String totalSeatText = String.valueOf(tableEntry.getTotalPlayerCount());
        CustomSpannableStringBuilder spannableStringBuilder = new CustomSpannableStringBuilder();
        spannableStringBuilder.boldAndAppend(totalSeatText);
        return spannableStringBuilder.getSpannable();
    }

    /**
     * Produces "<ante label>: <amount>" with only the amount in bold. Short deck shows the
     * formatted small blind, so a short-deck table with a 5 small blind shows 5 here even if its
     * ante amount is 0.
     */
    private Spannable getAnteSpannable(PGHomeGameLobbyTableEntry tableEntry, NumberFormatter formatter) {

        String text;
        if (tableEntry.getPokerGameType() != PokerGameType.SHORT_DECK) {
            text = String.valueOf(formatter.format(tableEntry.getAnteAmount()));
        } else {
            text = String.valueOf(formatter.format(tableEntry.getSmallBlind()));
        }
        CustomSpannableStringBuilder spannableStringBuilder = new CustomSpannableStringBuilder();
        spannableStringBuilder
                .append(ResourcesManager.getString(RR_basepokerapp.string.table_action_badge_ante))
                .append(": ")
                .boldAndAppend(text);
        return spannableStringBuilder.getSpannable();
    }

    @NonNull
    @Override
    public View clickableView() {
        // The same view serves clicks and selection, so the clicked area and the highlighted area
        // always match.
        return this.backgroundIV;
    }

    @NonNull
    @Override
    public View getSelectionIndicatorView() {
        return backgroundIV;
    }

    /**
     * Builds "<blinds label>: small/big" with both numbers and the slash in bold, e.g. blinds of 1
     * and 2 become "1/2" in the formatter's style.
     */
    public Spannable makeBlindsTextForPortrait(NumberFormatter formatter, PGHomeGameLobbyTableEntry tableEntry) {

        CustomSpannableStringBuilder spannable = new CustomSpannableStringBuilder(ResourcesManager.getString(RR_basepokerapp.string.common_blinds));
        spannable
                .append(": ")
                .boldAndAppend(formatter.format(tableEntry.getSmallBlind()))
                .boldAndAppend("/")
                .boldAndAppend(formatter.format(tableEntry.getBigBlind()));

        return spannable.getSpannable();
    }

    /**
     * Same layout as the blinds text, but it takes the stakes lower and upper limits. Only
     * fixed-limit entries use it.
     */
    public Spannable makeStakesTextForPortrait(NumberFormatter formatter, PGHomeGameLobbyTableEntry tableEntry) {

        CustomSpannableStringBuilder spannable = new CustomSpannableStringBuilder(ResourcesManager.getString(RR_basepokerapp.string.lobby_common_stakes));
        spannable
                .append(": ")
                .boldAndAppend(formatter.format(tableEntry.getStakesLowerLimit()))
                .boldAndAppend("/")
                .boldAndAppend(formatter.format(tableEntry.getStakesUpperLimit()));

        return spannable.getSpannable();
    }

    /**
     * Maps the betting limit to a two-letter prefix. Any other value, including null, gives an
     * empty prefix, so the banner code is then only the game letter.
     */
    private String getLimitType(PokerBettingLimitType betting) {
        String limitLab = "";
        if (betting == PokerBettingLimitType.FIXED_LIMIT) {
            limitLab = "FL";
        } else if (betting == PokerBettingLimitType.NO_LIMIT) {
            limitLab = "NL";
        } else if (betting == PokerBettingLimitType.POT_LIMIT) {
            limitLab = "PL";
        } else {
            limitLab = "";
        }
        return limitLab;
    }

    /**
     * Hold'em variants give "H", both Omaha types give "O" and both stud types give "7H". Any
     * other type, short deck included, gives an empty string.
     */
    private String gameType(PokerGameType type) {
        String gameStrLab = "";
        if (type == PokerGameType.TEXAS_HOLDEM || type == PokerGameType.DOUBLE_HOLDEM || type == PokerGameType.EASY_HOLDEM) {
            gameStrLab = "H";
        } else if (type == PokerGameType.OMAHA_HI || type == PokerGameType.OMAHA_HI_LOW) {
            gameStrLab = "O";
        } else if (type == PokerGameType.STUD || type == PokerGameType.STUD_HI_LOW) {
            gameStrLab = "7H";
        }
        return gameStrLab;
    }
}

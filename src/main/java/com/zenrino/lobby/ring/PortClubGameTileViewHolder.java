/*
 * Binds a PGRingLobbyTableEntry for a club game into a lobby tile. The constructor finds the views
 * once and sets the fixed buy-in and turbo labels. bindData runs for each entry: it first themes
 * the tile from the entry's club (backgrounds and title visibility), then fills stakes, the
 * game-type banner, buy-in, seat, player and table counts, the game-type badge, ante and turbo.
 * Each view whose visibility or image changes per entry is either set on both branches or reset
 * first, so a reused holder keeps nothing from the previous entry.
 */
package com.zenrino.lobby.ring;

import android.content.Context;
import android.support.annotation.DrawableRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.Spannable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenrino.context.state.data.NumberFormatterMap;
import com.zenrino.lobby.ring.vo.PGRingLobbyTableEntry;
import com.zenrino.poker.droid.lib.R;
import com.zenrino.poker.vo.CashGameType;
import com.zenrino.poker.vo.ClubGames;
import com.zenrino.poker.vo.GameSpeed;
import com.zenrino.poker.vo.PokerBettingLimitType;
import com.zenrino.poker.vo.PokerGameType;
import com.zenrino.resources.RR_basepokerapp;
import com.zenrino.resources.ResourcesManager;
import com.zenrino.utils.NumberFormatter;

public class PortClubGameTileViewHolder extends BasePortRingLobbyViewHolder {

    protected ImageView mTileBackground;
    protected ImageView buyInBackground;
    protected ImageView mGameTypeBanner;
    private TextView mTitle;
    private TextView mStakes;
    private TextView mGameType;
    private TextView mBuyInLabel;
    private TextView mBuyInValue;
    private TextView mAnte;
    private TextView mSeatCount;
    private TextView mPlayerCount;
    private TextView mTableCount;
    private TextView mTurbo;

    public PortClubGameTileViewHolder(@NonNull View itemView) {
        super(itemView);

        mTileBackground = itemView.findViewById(R.id.item_bg);
        mGameTypeBanner = itemView.findViewById(R.id.banner_game_type);
        buyInBackground = itemView.findViewById(R.id.buy_in_bg);
        mStakes = itemView.findViewById(R.id.stakes);
        mAnte = itemView.findViewById(R.id.ante);
        mTitle =  itemView.findViewById(R.id.title);
        mGameType =  itemView.findViewById(R.id.game_type);
        mBuyInLabel =  itemView.findViewById(R.id.buy_in_label);
        mBuyInValue =  itemView.findViewById(R.id.buy_in_value);

        mSeatCount =  itemView.findViewById(R.id.seat_count);
        mPlayerCount =  itemView.findViewById(R.id.player_count);
        mTableCount =  itemView.findViewById(R.id.table_count);
        mTurbo =  itemView.findViewById(R.id.turbo);


        // These labels never change per entry, so they are set once here instead of on every bind.
        mBuyInLabel.setText(ResourcesManager.getString(RR_basepokerapp.string.lobby_sng_buy_in));
        mTurbo.setText(ResourcesManager.getString(RR_basepokerapp.string.common_gameplay_turbo));
    }

    /**
     * The title is VISIBLE only for CLUB_GAMES_RESTRICTED_ROOM and GONE for every other club. Both
     * drawable lookups throw for a club they do not list, such as CLUB_GAMES_NONE, so binding such
     * an entry fails here.
     */
    private void setThemeForClubGame(Context context, ClubGames clubGames) {
        mTileBackground.setBackground(context.getDrawable(getBackgroundViewDrawable(clubGames)));
        buyInBackground.setImageDrawable(context.getDrawable(getBuyInViewDrawable(clubGames)));
        mTitle.setVisibility(clubGames == ClubGames.CLUB_GAMES_RESTRICTED_ROOM ? View.VISIBLE : View.GONE);
    }

    /**
     * Maps each of the six listed clubs to its background selector. Any other value throws
     * IllegalArgumentException, and a null club throws NullPointerException at the switch. Because
     * the method is protected, a subclass can supply other backgrounds.
     */
    @DrawableRes
    protected int getBackgroundViewDrawable(ClubGames clubGames){
        switch (clubGames) {

            case CLUB_GAMES_KINGS:
                return R.drawable.item_bg_selector_kings;
            case CLUB_GAMES_TICKET_ROOM:
                return R.drawable.item_bg_selector_tricketts;
            case CLUB_GAMES_RESTRICTED_ROOM:
                return R.drawable.item_bg_selector_restricted;
            case CLUB_GAMES_DTD:
                return R.drawable.item_bg_selector_dtd;
            case CLUB_GAMES_PLAY_GROUND:
                return R.drawable.item_bg_selector_playground;
            case CLUB_GAMES_JUBLIEE:
                return R.drawable.item_bg_selector_jubilee;
            default:
                throw new IllegalArgumentException("No Club Game Found");
        }
    }

    /**
     * Same mapping and same exceptions as getBackgroundViewDrawable, but for the buy-in strip
     * image.
     */
    @DrawableRes
    private int getBuyInViewDrawable(ClubGames clubGames){
        switch (clubGames) {
            case CLUB_GAMES_KINGS:
                return R.drawable.buy_in_bg_kings;
            case CLUB_GAMES_TICKET_ROOM:
                return R.drawable.buy_in_bg_tricketts;
            case CLUB_GAMES_RESTRICTED_ROOM:
                return R.drawable.buy_in_bg_restricted;
            case CLUB_GAMES_DTD:
                return R.drawable.buy_in_bg_dtd;
            case CLUB_GAMES_PLAY_GROUND:
                return R.drawable.buy_in_bg_playground;
            case CLUB_GAMES_JUBLIEE:
                return R.drawable.buy_in_bg_jubilee;
            default:
                throw new IllegalArgumentException("No Club Game Found");
        }
    }
    

    @Override
    public void bindData(PGRingLobbyTableEntry entryNavigationModel , NumberFormatterMap numberFormatterMap){
        Context context = itemView.getContext();
        // One formatter, chosen for this entry from the map, formats stakes, buy-in and ante
        // alike.
        NumberFormatter numberFormatter = getNumberFormatter(entryNavigationModel, numberFormatterMap);

        setThemeForClubGame(context, entryNavigationModel.getClubGameName());

        // Short-deck tiles keep the stakes slot INVISIBLE, so it still takes its space in the
        // tile; the text is still set below.
        mStakes.setVisibility(entryNavigationModel.getPokerGameType() == PokerGameType.SHORT_DECK ? View.INVISIBLE : View.VISIBLE);
        // Fixed-limit tables get stakes text and every other limit type gets blinds text, both
        // built by the base holder.
        Spannable stakesText = entryNavigationModel.getLimitType() == PokerBettingLimitType.FIXED_LIMIT ? makeStakesTextForPortrait(numberFormatter, entryNavigationModel) : makeBlindsTextForPortrait(numberFormatter, entryNavigationModel);
        mStakes.setText(stakesText);

        // Short deck always becomes "SD", and so banner_sd, whatever getGameType would return.
        String gameTypeValue = entryNavigationModel.getPokerGameType() == PokerGameType.SHORT_DECK ? "SD" : getGameType(entryNavigationModel);

        // With no code, or a code setGameTypeBanner does not handle, the banner is left empty.
        mGameTypeBanner.setImageDrawable(null);
        // A switch on a null String throws NullPointerException, so this check keeps a null code
        // away from setGameTypeBanner.
        if(gameTypeValue!=null && !gameTypeValue.isEmpty()){
            setGameTypeBanner(context, gameTypeValue);
        }

        // Fixed limit tables show the minimum buy-in, all others the maximum
        long currentBuyInAmount = entryNavigationModel.getLimitType() == PokerBettingLimitType.FIXED_LIMIT ? entryNavigationModel.getMinBuyIn() : entryNavigationModel.getMaxBuyIn();
        mBuyInValue.setText(numberFormatter.format(currentBuyInAmount));

        int seatCount = entryNavigationModel.getTableSeatCount();
        // For example, a 6-seat table reads "6 " followed by the localized seats string.
        mSeatCount.setText(seatCount + " " + ResourcesManager.getString(RR_basepokerapp.string.lobbe_sng_jp_rhp_seats));
        
        mPlayerCount.setText(String.valueOf(entryNavigationModel.getTotalPlayerCount()));
        mTableCount.setText(String.valueOf(entryNavigationModel.getTotalNoOfTables()));

        setGameTypeProperties(entryNavigationModel);

        // The ante line shows for any positive ante, and for short deck even when the ante is
        // zero; otherwise it is INVISIBLE and keeps its space.
        if(entryNavigationModel.getAnteAmount() > 0 || entryNavigationModel.getPokerGameType() == PokerGameType.SHORT_DECK){
            CharSequence anteStringSpannable = getAnteSpannable(entryNavigationModel, numberFormatter);
            mAnte.setText(anteStringSpannable);
            mAnte.setVisibility(View.VISIBLE);
        }else{
            mAnte.setVisibility(View.INVISIBLE);
        }

        // Turbo is GONE rather than INVISIBLE, so non-turbo tiles reclaim its space.
        mTurbo.setVisibility(entryNavigationModel.getGameSpeedType().isTurbo() ? View.VISIBLE : View.GONE);

    }

    /**
     * The badge is reset to hidden, featured background and white text before the switch, so a
     * recycled tile never keeps an earlier badge. Fast-forward games, and game types other than
     * REAL_NAME and FEATURED_GAME, leave it hidden. Only REAL_NAME uses game_type_text_color.
     */
    private void setGameTypeProperties(PGRingLobbyTableEntry model) {
        mGameType.setBackgroundResource(getGameTypeBackground(null));
        mGameType.setVisibility(View.INVISIBLE);
        mGameType.setTextColor(getColor(R.color.white));

        if (model.getGameSpeed() != GameSpeed.FF_GAME) {
            switch (model.getGameType()) {
                case REAL_NAME:
                    mGameType.setBackgroundResource(getGameTypeBackground(CashGameType.REAL_NAME));
                    mGameType.setText(ResourcesManager.getString(RR_basepokerapp.string.cash_cell_real_name));
                    mGameType.setVisibility(View.VISIBLE);
                    mGameType.setTextColor(getColor(R.color.game_type_text_color));
                    break;
                case FEATURED_GAME:
                    mGameType.setBackgroundResource(getGameTypeBackground(CashGameType.FEATURED_GAME));
                    mGameType.setText(ResourcesManager.getString(RR_basepokerapp.string.lobby_mtt_filter_tournaments_featured));
                    mGameType.setVisibility(View.VISIBLE);
                    mGameType.setTextColor(getColor(R.color.white));
                    break;
                default:
                    mGameType.setTextColor(getColor(R.color.white));
            }
        }

    }

    /**
     * Only REAL_NAME gives a different drawable. Null, FEATURED_GAME and every other value return
     * the featured background, which setGameTypeProperties also uses as its reset value.
     */
    @DrawableRes
    protected int getGameTypeBackground(@Nullable CashGameType cashGameType) {
        if(cashGameType==null)
            return R.drawable.ic_club_game_type_bg_featured;
        switch (cashGameType) {
            case REAL_NAME:
                return R.drawable.ic_club_game_type_bg_real;
            case FEATURED_GAME:
                return R.drawable.ic_club_game_type_bg_featured;
        }
        return R.drawable.ic_club_game_type_bg_featured;
    }

    /**
     * Only the codes "NLH", "FLH", "PLO" and "SD" set a banner; any other code leaves it as
     * bindData cleared it.
     */
    private void setGameTypeBanner(Context context, String gameType) {
        switch (gameType) {
            case "NLH":
                mGameTypeBanner.setImageDrawable(context.getDrawable(R.drawable.banner_nlh));
                break;
            case "FLH":
                mGameTypeBanner.setImageDrawable(context.getDrawable(R.drawable.banner_flh));
                break;
            case "PLO":
                mGameTypeBanner.setImageDrawable(context.getDrawable(R.drawable.banner_plo));
                break;
            case "SD":
                mGameTypeBanner.setImageDrawable(context.getDrawable(R.drawable.banner_sd));
                break;
            default:
                break;
        }
    }

    /**
     * The tile background is both the tap target and the view that shows selection.
     */
    @NonNull
    @Override
    public View clickableView() {
        return mTileBackground;
    }

    @NonNull
    @Override
    public View getSelectionIndicatorView() {
        return mTileBackground;
    }


}

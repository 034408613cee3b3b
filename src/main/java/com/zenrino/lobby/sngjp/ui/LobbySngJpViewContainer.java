/*
 * Android view for the SNG jackpot lobby: a grid of entries, a header showing the selected entry,
 * an info panel and play-now and play-ultra buttons. onFinishInflate binds the child views and
 * wires clicks to the listener inherited from the base class, cast to
 * ILobbySngJpViewContainer.Listener. Every click handler except the info button also closes the
 * info panel afterwards. The presenter fills the views through the setters, and optional labels
 * are hidden when their text is null or empty. Selecting a grid position highlights it and, with
 * spins ultra enabled, enables the play buttons that fit the entry's card type.
 */
package com.zenrino.lobby.sngjp.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import com.zenrino.app.BaseApplicationController;
import com.zenrino.context.AppContext;
import com.zenrino.core.ui.state.ActivityIdTag;
import com.zenrino.core.ui.state.ActivityOrientationTag;
import com.zenrino.lobby.common.LobbyBaseViewContainer;
import com.zenrino.lobby.common.LobbyItemArrayAdapter;
import com.zenrino.lobby.common.LobbyItemViewHolder;
import com.zenrino.lobby.sngjp.LobbySngJpItemArrayAdapter;
import com.zenrino.lobby.sngjp.ui.container.ILobbySngJpViewContainer;
import com.zenrino.lobby.sngjp.vo.PGSngJpLobbyEntry;
import com.zenrino.lobby.sngjp.vo.PortBaseFilter;
import com.zenrino.lobby.vo.CardType;
import com.zenrino.poker.droid.lib.R;
import com.zenrino.poker.tableinfo.view.GridListView;
import com.zenrino.utils.StringUtils;

@ActivityOrientationTag(ActivityOrientationTag.O.Native)
@ActivityIdTag("LobbySngJpActivityId")
public class LobbySngJpViewContainer extends LobbyBaseViewContainer<PGSngJpLobbyEntry> implements ILobbySngJpViewContainer<PGSngJpLobbyEntry> {

    /**
     * setSelectedListPosition reads the adapter back from this view and casts it to
     * LobbySngJpItemArrayAdapter, so the adapter created in createListWrapper must be the one
     * attached here.
     */
    private GridListView gridListView;
    private TextView promotionTitleTextView;
    private TextView promotionSubTitleTextView;
    private Button playNowButton;
    private Button playUltraButton;
    private View sngJpContainer;
    private ViewGroup sngJpInfoContainer;
    private TextView sngJpInfoTournamentName;
    private TextView sngJpInfoText;
    private TextView sngJpInfoBountyTitle;
    private TextView sngJpInfoBuyInTitle;
    private TextView sngJpInfoSeatsTitle;
    private TextView sngJpInfoSpeedTitle;
    private TextView sngJpInfoPrizePoolTitle;
    private TextView sngJpInfoBountyValue;
    private TextView sngJpInfoBuyInValue;
    private TextView sngJpInfoSeatsValue;
    private TextView sngJpInfoSpeedValue;
    private TextView sngJpInfoPrizePoolValue;
    private TextView sngJpInfoMoreInfo;
    private View leftMarginView;
    private TextView winUpToLabelTextView;
    private TextView winUpToValueTextView;
    private TextView buyInLabelTextView;
    private TextView tourneyNameTextView;
    private TextView packageTextView;
    private ImageButton flagImageView;

    /**
     * Set in onFinishInflate and read for the spins ultra flag. It stays null until inflation
     * finishes.
     */
    private AppContext mContext;

    public LobbySngJpViewContainer(final Context context, final AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected ILobbyListWrapper<PGSngJpLobbyEntry> createListWrapper(final View list) {
        // The adapter gets this container as its item listener, so item events come back through
        // the base class.
        return new GridListViewWrapper((GridListView) list, getRecyclerViewAdapter(this));
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Assigned before the edit-mode check, so it is set even in the layout preview.
        mContext = BaseApplicationController.instance().appContext();
        // In edit mode no child views are bound and every view field stays null.
        if (isInEditMode()) {
            return;
        }

        gridListView = (GridListView) findViewById(R.id.lobby_items_list);
        sngJpContainer = findViewById(R.id.lobby_sng_jp_container);
        sngJpInfoContainer = (ViewGroup) findViewById(R.id.sng_jp_info_container);
        // The close button only forwards to onInfoCloseButtonClick, which notifies the listener.
        // The panel itself is hidden elsewhere, for example through setSngJpInfoContainerVisible.
        sngJpInfoContainer.findViewById(R.id.lobby_sng_jp_info_close_btn).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(final View v) {
                onInfoCloseButtonClick();
            }
        });
        sngJpInfoTournamentName = (TextView) sngJpInfoContainer.findViewById(R.id.lobby_sng_jp_info_tourney_name);
        sngJpInfoText =  (TextView) sngJpInfoContainer.findViewById(R.id.lobby_sng_jp_info_text);
        sngJpInfoPrizePoolTitle = (TextView) sngJpInfoContainer.findViewById(R.id.lobby_sngjp_info_prize_pool_title);
        sngJpInfoSeatsTitle = (TextView) sngJpInfoContainer.findViewById(R.id.lobby_sngjp_info_seats_title);
        sngJpInfoBountyTitle = (TextView) sngJpInfoContainer.findViewById(R.id.lobby_sngjp_info_bounty_title);
        sngJpInfoBuyInTitle = (TextView) sngJpInfoContainer.findViewById(R.id.lobby_sngjp_info_buyin_title);
        sngJpInfoSpeedTitle = (TextView) sngJpInfoContainer.findViewById(R.id.lobby_sngjp_info_speed_title);
        sngJpInfoPrizePoolValue = (TextView) sngJpInfoContainer.findViewById(R.id.lobby_sngjp_info_prize_pool_value);
        sngJpInfoSeatsValue = (TextView) sngJpInfoContainer.findViewById(R.id.lobby_sngjp_info_seats_value);
        sngJpInfoBountyValue = (TextView) sngJpInfoContainer.findViewById(R.id.lobby_sngjp_info_bounty_value);
        sngJpInfoBuyInValue = (TextView) sngJpInfoContainer.findViewById(R.id.lobby_sngjp_info_buyin_value);
        sngJpInfoSpeedValue = (TextView) sngJpInfoContainer.findViewById(R.id.lobby_sngjp_info_speed_value);
        sngJpInfoMoreInfo = (TextView) sngJpInfoContainer.findViewById(R.id.lobby_sngjp_info_more_info);
        // The listener is told about the more-info request before the panel is closed.
        sngJpInfoMoreInfo.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                ((ILobbySngJpViewContainer.Listener) listener).onMoreInfoButtonClick();
                onInfoCloseButtonClick();
            }
        });
        leftMarginView = findViewById(R.id.lobby_sng_jp_info_padding_container);

        flagImageView = (ImageButton) findViewById(R.id.lobby_sng_jp_flag_btn);
        winUpToLabelTextView = (TextView) findViewById(R.id.lobby_sng_jp_win_up_to_text);
        winUpToValueTextView = (TextView) findViewById(R.id.lobby_sng_jp_win_up_value);
        buyInLabelTextView = (TextView) findViewById(R.id.lobby_sng_jp_select_buyin_text);
        tourneyNameTextView = (TextView) findViewById(R.id.lobby_sng_jp_tourney_name);
        packageTextView = (TextView) findViewById(R.id.lobby_sng_jp_package_value);
        promotionTitleTextView = (TextView) findViewById(R.id.lobby_sng_jp_promotion_title);
        promotionSubTitleTextView = (TextView) findViewById(R.id.lobby_sng_jp_promotion_subtitle);
        // Unlike the other buttons, the info button only notifies the listener and does not close
        // the panel.
        findViewById(R.id.lobby_sng_jp_info_btn).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                ((ILobbySngJpViewContainer.Listener) listener).onInfoButtonClick();
            }
        });
        playNowButton = (Button) findViewById(R.id.lobby_sng_jp_play_now_btn);
        // Play now calls onPlayNowButtonClick with false; play ultra calls a separate method with
        // true.
        playNowButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                ((ILobbySngJpViewContainer.Listener) listener).onPlayNowButtonClick(false);
                onInfoCloseButtonClick();
            }
        });
        playUltraButton = (Button) findViewById(R.id.lobby_sng_jp_play_ultra_btn);
        // The ultra button is only made visible here when the feature is on; otherwise it keeps
        // the visibility set in the layout.
        if(mContext.appConfig().isSpinsUltraEnabled()){
            playUltraButton.setVisibility(VISIBLE);
        }
        playUltraButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                ((ILobbySngJpViewContainer.Listener) listener).onPlayUltraButtonClick(true);
                onInfoCloseButtonClick();
            }
        });
    }

    /**
     * The close event goes to the listener rather than changing visibility directly, so the
     * listener decides what happens to the panel.
     */
    private void onInfoCloseButtonClick() {
        ((ILobbySngJpViewContainer.Listener) listener).onInfoCloseButtonClick();
    }

    @Override
    protected LobbyItemArrayAdapter<PGSngJpLobbyEntry> getRecyclerViewAdapter(final LobbyItemViewHolder.Listener<PGSngJpLobbyEntry> listener) {
        // Each call builds a new adapter.
        return new LobbySngJpItemArrayAdapter(listener);
    }

    @Override
    public void setWinUpToLabelText(final String text) {
        winUpToLabelTextView.setText(text);
    }

    @Override
    public void setWinUpToValueText(final String text) {
        winUpToValueTextView.setText(text);
    }

    @Override
    public void setSelectBuyInLabelText(final String text) {
        buyInLabelTextView.setText(text);
    }

    /**
     * Intentionally does nothing in this view.
     */
    @Override
    public void gridViewSelected(final boolean selected, PortBaseFilter filter) {
    }

    @Override
    public void setTourneyName(final String text) {
        tourneyNameTextView.setText(text);
    }

    @Override
    public void setPackageText(final String text) {
        // The text is set even when the view is hidden, so a later visibility change shows the
        // latest text.
        packageTextView.setVisibility(StringUtils.isNullOrEmpty(text) ? GONE : VISIBLE);
        packageTextView.setText(text);
    }

    @Override
    public void setPromotionTitle(final String text) {
        // Null or empty text hides the title completely (GONE), so it takes no layout space.
        promotionTitleTextView.setVisibility(StringUtils.isNullOrEmpty(text) ? GONE : VISIBLE);
        promotionTitleTextView.setText(text);
    }

    @Override
    public void setPromotionSubTitle(final String text) {
        promotionSubTitleTextView.setVisibility(StringUtils.isNullOrEmpty(text) ? GONE : VISIBLE);
        promotionSubTitleTextView.setText(text);
    }

    @Override
    public void setPlayNowButtonText(final String text) {
        playNowButton.setText(text);
    }

    @Override
    public void setPlayUltraButtonText(final String text) {
        playUltraButton.setText(text);
    }

    /**
     * The banner image is ignored by this view.
     */
    @Override
    public void sendBannerImage(final byte[] bannerImage) {
    }

    @Override
    public void setSngJpContainerVisible(boolean visible) {
        // INVISIBLE rather than GONE, so the hidden container keeps its layout space.
        sngJpContainer.setVisibility(visible ? VISIBLE : INVISIBLE);
    }

    @Override
    public void setSngJpInfoContainerVisible(boolean visible) {
        // As with the main container, hiding keeps layout space, so surrounding views do not move.
        sngJpInfoContainer.setVisibility(visible ? VISIBLE : INVISIBLE);
    }

    @Override
    public void setSelectedListPosition(int selectedPos) {
        LobbySngJpItemArrayAdapter adapter = (LobbySngJpItemArrayAdapter) gridListView.getAdapter();
        // The adapter marks the selection first, and then the entry at the same position is read
        // to decide the button states.
        adapter.onItemSelected(selectedPos);
        PGSngJpLobbyEntry entry = adapter.getItem(selectedPos);
        // With spins ultra disabled, the buttons keep whatever state they had.
        if(mContext.appConfig().isSpinsUltraEnabled()){
            // SPINS_BOTH enables both buttons, SPINS_ULTRA enables only ultra, and any other type
            // enables only play now.
            if (entry.getCardType() == CardType.SPINS_BOTH){
                enableButton(playUltraButton);
                enableButton(playNowButton);
            }else{
                if(entry.getCardType() == CardType.SPINS_ULTRA) {
                    enableButton(playUltraButton);
                    disableButton(playNowButton);
                }else{
                    enableButton(playNowButton);
                    disableButton(playUltraButton);
                }
            }
        }


    }

    /**
     * The pressed state is set together with enabled, so an enabled button also shows as pressed.
     */
    private void enableButton(Button button) {
        button.setEnabled(true);
        button.setPressed(true);
    }

    private void disableButton(Button button) {
        button.setEnabled(false);
        button.setPressed(false);
    }

    @Override
    public void showSngJpInfoWithData(String tournamentName, String infoText) {
        // Empty strings for every parameter hide all five value rows and their titles.
        showSngJpInfoWithData(tournamentName, infoText, "", "", "", "", "");
    }

    @Override
    public void showSngJpInfoWithData(String tournamentName, String infoText, String bountyValue, String seatsValue, String speedValue, String buyInValue, String prizePoolValue) {
        sngJpInfoTournamentName.setText(tournamentName);
        sngJpInfoText.setText(infoText);
        updateSngJpInfoParams(bountyValue, seatsValue, speedValue, buyInValue, prizePoolValue);
        sngJpInfoContainer.setVisibility(VISIBLE);
    }

    @Override
    public void setSngJpInfoTitles(String moreInfoTitle, String seatsTitle, String speedTitle, String buyInTitle, String prizePollTitle, String bountyTitle) {
        sngJpInfoBountyTitle.setText(bountyTitle);
        sngJpInfoBuyInTitle.setText(buyInTitle);
        sngJpInfoSeatsTitle.setText(seatsTitle);
        sngJpInfoSpeedTitle.setText(speedTitle);
        sngJpInfoPrizePoolTitle.setText(prizePollTitle);
        sngJpInfoMoreInfo.setText(moreInfoTitle);
    }

    @Override
    public void setMaxVisibleRows(int rows) {
        double barrierSize = getResources().getDimensionPixelSize(R.dimen.lobby_sng_jp_cell_size);
        double margin = getResources().getDimensionPixelSize(R.dimen.lobby_sng_jp_cell_margin);
        // Height is a third of a cell plus each row's cell size and two margins. Example: a 90px
        // cell, a 5px margin and 2 rows give 30 + 100 * 2 = 230px.
        barrierSize = ((barrierSize / 3) + ((barrierSize + (margin * 2)) * rows));
        // The result is truncated to int pixels and written into the existing layout params.
        gridListView.getLayoutParams().height = (int) barrierSize;
    }

    @Override
    public void setSngJpInfoLeftMargin() {
        // Only ever shows the padding view; nothing here hides it again.
        leftMarginView.setVisibility(VISIBLE);
    }

    @Override
    public void setSngJpFlagWithSubLiquidityType(int subLiquidityType) {
        // sub-liquidity 2 shows the French flag, 5 the EU flag
        if(subLiquidityType == 2){
            flagImageView.setVisibility(VISIBLE);
            flagImageView.setBackgroundResource(R.drawable.fr_flag_round);
        }else if(subLiquidityType == 5){
            flagImageView.setVisibility(VISIBLE);
            flagImageView.setBackgroundResource(R.drawable.eu_flag_round);
        } else {
            // Any other sub-liquidity value hides the flag with GONE.
            flagImageView.setVisibility(GONE);
        }
    }

    /**
     * Each value shares one visibility with its title, so a null or empty value hides the whole
     * row. The value text is still set in either case.
     */
    private void updateSngJpInfoParams(String bountyValue, String seatsValue, String speedValue, String buyInValue, String prizePoolValue) {
        int visibility = StringUtils.isNullOrEmpty(prizePoolValue) ? View.GONE : View.VISIBLE;
        sngJpInfoPrizePoolValue.setText(prizePoolValue);
        sngJpInfoPrizePoolValue.setVisibility(visibility);
        sngJpInfoPrizePoolTitle.setVisibility(visibility);

        visibility = StringUtils.isNullOrEmpty(bountyValue) ? View.GONE : View.VISIBLE;
        sngJpInfoBountyValue.setText(bountyValue);
        sngJpInfoBountyValue.setVisibility(visibility);
        sngJpInfoBountyTitle.setVisibility(visibility);

        visibility = StringUtils.isNullOrEmpty(seatsValue) ? View.GONE : View.VISIBLE;
        sngJpInfoSeatsValue.setText(seatsValue);
        sngJpInfoSeatsValue.setVisibility(visibility);
        sngJpInfoSeatsTitle.setVisibility(visibility);

        visibility = StringUtils.isNullOrEmpty(buyInValue) ? View.GONE : View.VISIBLE;
        sngJpInfoBuyInValue.setText(buyInValue);
        sngJpInfoBuyInValue.setVisibility(visibility);
        sngJpInfoBuyInTitle.setVisibility(visibility);

        visibility = StringUtils.isNullOrEmpty(speedValue) ? View.GONE : View.VISIBLE;
        sngJpInfoSpeedValue.setText(speedValue);
        sngJpInfoSpeedValue.setVisibility(visibility);
        sngJpInfoSpeedTitle.setVisibility(visibility);
    }
}

/*
 * Fills an info panel for one lobby entry: after inflation it binds a header, a description, five
 * caption/value rows and two buttons, then one of four setInfoData overloads fills them from a
 * pool, ring table, SngJp or home-game entry. Money amounts go through a NumberFormatter that the
 * NumberFormatterMap picks by the entry's currency code and by whether the entry is play money.
 * setInfoData can only run after onFinishInflate, because every field is null until initView binds
 * it. Rows and the panel itself are hidden with GONE, and any visibility set by one call carries
 * over to the next call on the same view.
 */
package com.zenrino.lobby.common;

import android.content.Context;
import android.support.constraint.ConstraintLayout;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import com.zenrino.context.state.data.NumberFormatterMap;
import com.zenrino.lobby.ff.vo.PGPoolLobbyEntry;
import com.zenrino.lobby.home_games.vo.PGHomeGameLobbyTableEntry;
import com.zenrino.lobby.ring.vo.PGRingLobbyTableEntry;
import com.zenrino.lobby.sngjp.vo.PGSngJpLobbyEntry;
import com.zenrino.lobby.vo.MtctType;
import com.zenrino.poker.droid.lib.R;
import com.zenrino.poker.pg.data.PGPokerData;
import com.zenrino.poker.vo.PokerGameMoneyType;
import com.zenrino.poker.vo.PokerGameSpeedType;
import com.zenrino.poker.vo.PokerGameType;
import com.zenrino.resources.RR_basepokerapp;
import com.zenrino.resources.ResourcesManager;
import com.zenrino.ui.view.AutoResizeTextView;
import com.zenrino.utils.LobbyUtils;
import com.zenrino.utils.NumberFormatter;

public class PortLobbyInfoView extends ConstraintLayout implements View.OnClickListener {

	/**
	 * The header and description sit above the rows; label1 to label5 hold row captions and value1
	 * to value5 the matching values, paired by number.
	 */
	private AutoResizeTextView lobbyInfoViewHeader;
    private AutoResizeTextView lobbyInfoViewDescription;
    private AutoResizeTextView label1;
    private AutoResizeTextView label2;
    private AutoResizeTextView label3;
    private AutoResizeTextView label4;
    private AutoResizeTextView label5;
    private AutoResizeTextView value1;
    private AutoResizeTextView value2;
    private AutoResizeTextView value3;
    private AutoResizeTextView value4;
    private AutoResizeTextView value5;

    /**
     * Both buttons use this view as their click listener, so all clicks arrive in onClick.
     */
    private ImageView dialogClose;
    Button morInfo;
    /**
     * The only constructor is the two-argument one used when inflating from XML; the child views
     * are bound later, in onFinishInflate.
     */
    public PortLobbyInfoView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();

		// In a layout editor preview, binding is skipped and every field stays null.
		if (isInEditMode()) {
			return;
		}

		initView();
	}

	/**
	 * Each lookup is cast to the concrete widget type, so the layout must use AutoResizeTextView,
	 * Button and ImageView under these ids, or a ClassCastException follows. The more-info button
	 * text is set here from ResourcesManager, not taken from the layout.
	 */
	private void initView() {
        lobbyInfoViewHeader = (AutoResizeTextView) findViewById(R.id.ptm_lobby_info_view_header_tv);
        lobbyInfoViewDescription = (AutoResizeTextView) findViewById(R.id.ptm_lobby_info_view_info_text);
        label1 = (AutoResizeTextView) findViewById(R.id.ptm_ff_info);
        label2 = (AutoResizeTextView) findViewById(R.id.ptm_ff_info1);
        label3 = (AutoResizeTextView) findViewById(R.id.ptm_ff_info2);
        label4 = (AutoResizeTextView) findViewById(R.id.ptm_ff_info3);
        label5 = (AutoResizeTextView) findViewById(R.id.ptm_ff_info4);
		value1 = (AutoResizeTextView) findViewById(R.id.ptm_info_text);
		value2 = (AutoResizeTextView) findViewById(R.id.ptm_info_text1);
		value3 = (AutoResizeTextView) findViewById(R.id.ptm_info_text2);
		value4 = (AutoResizeTextView) findViewById(R.id.ptm_info_text3);
		value5 = (AutoResizeTextView) findViewById(R.id.ptm_info_text4);
		morInfo = (Button) findViewById(R.id.ptm_lobby_info_view_more_info_btn);
		morInfo.setText(ResourcesManager.getString(RR_basepokerapp.string.common_more_info_button_text));
		morInfo.setOnClickListener(this);
		dialogClose = (ImageView)findViewById(R.id.ptm_lobby_info_view_close_btn);
		dialogClose.setOnClickListener(this);
	}
	/**
	 * Captions shared by the pool and ring overloads, in row order: game, format, stakes, ante,
	 * type; the ring overload may then relabel row three.
	 */
	private void setTextForLabelsForCashAndFF() {
        label1.setText(ResourcesManager.getString(RR_basepokerapp.string.ptm_common_lobby_game));
        label2.setText(ResourcesManager.getString(RR_basepokerapp.string.lobby_filters_sorting_format));
        label3.setText(ResourcesManager.getString(RR_basepokerapp.string.lobby_common_stakes));
        label4.setText(ResourcesManager.getString(RR_basepokerapp.string.table_action_badge_ante));
        label5.setText(ResourcesManager.getString(RR_basepokerapp.string.ptm_common_lobby_type));
    }

	@Override
	public void onClick(View v) {
		// The panel's own id matching is how the two buttons are told apart, since both share this
		// listener.
		if( 	v.getId() == R.id.ptm_lobby_info_view_more_info_btn) {

		} else if( 	v.getId() == R.id.ptm_lobby_info_view_close_btn) {
			// GONE removes the panel from layout as well as from view; showing it again needs
			// setVisibility from outside.
			this.setVisibility(GONE);
		}
	}

	/**
	 * Row one joins the limit and game type text with a single space. Stakes are written only when
	 * a formatter map is given; with null, value3 keeps whatever an earlier call left there.
	 */
	public void setInfoData(PGPoolLobbyEntry poolLobbyEntry, NumberFormatterMap numberFormatterMap) {
        setTextForLabelsForCashAndFF();
        lobbyInfoViewHeader.setText(poolLobbyEntry.getPoolName());
		value1.setText(PGPokerData.valueToString(poolLobbyEntry.getLimitType()) + " " + PGPokerData.valueToString(poolLobbyEntry.getGameType()));
		value2.setText(ResourcesManager.getString(RR_basepokerapp.string.ptm_common_lobby_info_formate));
		NumberFormatter entryFormatter;
		if (numberFormatterMap != null) {
			boolean playMoney = poolLobbyEntry.getMoneyType() == PokerGameMoneyType.PLAY;
			entryFormatter = numberFormatterMap.formatterForEntry( poolLobbyEntry.getGameCurrencyCode(), playMoney);
			value3.setText(poolLobbyEntry.makeStakesValueText(entryFormatter));
		}
        // The seat count is inserted into a localized format string, using the default locale.
        value5.setText(String.format(ResourcesManager.getString(RR_basepokerapp.string.ptm_common_lobby_info_type), poolLobbyEntry.getTableSeatCount()));
        lobbyInfoViewDescription.setText(ResourcesManager.getString(RR_basepokerapp.string.ptm_common_lobby_info_fast_forward));
        // The ante row is always hidden for pool entries.
        value4.setVisibility(GONE);
        label4.setVisibility(GONE);
	}

	/**
	 * The header, row three and the ante row are all set inside the null check, so with a null map
	 * they keep text and visibility from a previous call.
	 */
	public void setInfoData(PGRingLobbyTableEntry pgRingLobbyTableEntry, NumberFormatterMap numberFormatterMap) {
	    setTextForLabelsForCashAndFF();
		value1.setText(PGPokerData.valueToString(pgRingLobbyTableEntry.getLimitType()) + " " + PGPokerData.valueToString(pgRingLobbyTableEntry.getPokerGameType()));
		value2.setText(ResourcesManager.getString(RR_basepokerapp.string.ptm_common_lobby_info_formate));
		NumberFormatter entryFormatter;
		if(numberFormatterMap != null) {
			boolean playMoney = pgRingLobbyTableEntry.getMoneyType() == PokerGameMoneyType.PLAY;
			entryFormatter = numberFormatterMap.formatterForEntry(pgRingLobbyTableEntry.getGameCurrencyCode(), playMoney);
			 // The header is built from game type, limit and the formatted maximum buy-in.
			 String tableGameHeader = LobbyUtils.getInfoDialogTitle(pgRingLobbyTableEntry.getPokerGameType(), pgRingLobbyTableEntry.getLimitType(), entryFormatter.format(pgRingLobbyTableEntry.getMaxBuyIn()));
			lobbyInfoViewHeader.setText(tableGameHeader);
			// STANDARD speed shows blinds; any other speed relabels row three as stakes and shows
			// stakes text.
			if (pgRingLobbyTableEntry.getGameSpeedType() == PokerGameSpeedType.STANDARD) {
				label3.setText(ResourcesManager.getString(RR_basepokerapp.string.common_blinds));
				value3.setText(pgRingLobbyTableEntry.makeBlindsValueText(entryFormatter));
			} else {
				label3.setText(ResourcesManager.getString(RR_basepokerapp.string.lobby_common_stakes));
				value3.setText(pgRingLobbyTableEntry.makeStakesValueText(entryFormatter));
            }
            long ante = pgRingLobbyTableEntry.getAnteAmount();
			// The row is set VISIBLE again because a previous call may have hidden it; an ante of
			// 0 hides it, while an ante of 50 shows 50 passed through the entry formatter.
			if (ante > 0) {
			    label4.setVisibility(VISIBLE);
			    label4.setText(ResourcesManager.getString(RR_basepokerapp.string.table_action_badge_ante));
				value4.setVisibility(VISIBLE);
				value4.setText(String.valueOf(entryFormatter.format(pgRingLobbyTableEntry.getAnteAmount())));
			} else {
			    label4.setVisibility(GONE);
                value4.setVisibility(GONE);
            }
		}
		value5.setText(String.format(ResourcesManager.getString(RR_basepokerapp.string.ptm_common_lobby_info_type), pgRingLobbyTableEntry.getTableSeatCount()));

		// The game type is compared after simplify(), and only SHORT_DECK gets the short-deck
		// description.
		if(pgRingLobbyTableEntry.getPokerGameType().simplify() == PokerGameType.SHORT_DECK){
			lobbyInfoViewDescription.setText(ResourcesManager.getString(RR_basepokerapp.string.ptm_common_lobby_info_cash_shortdeck));
		} else {
			lobbyInfoViewDescription.setText(ResourcesManager.getString(RR_basepokerapp.string.ptm_common_lobby_info_cash));
		}
	}

	/**
	 * numberFormatterMap must not be null here, since it is used with no check; this overload sets
	 * all five captions itself but never changes row visibility.
	 */
	public void setInfoData(PGSngJpLobbyEntry pgSngJpLobbyEntry, NumberFormatterMap numberFormatterMap) {
	    final boolean isPlayMoney = pgSngJpLobbyEntry.getMoneyType() == PokerGameMoneyType.PLAY;
	    final NumberFormatter entryFormatter = numberFormatterMap.formatterForEntry(pgSngJpLobbyEntry.getGameCurrencyCode(), isPlayMoney);
        // The description uses the win-up-to amount, while row one shows the prize pool value, a
        // separate field.
        String prizePool = entryFormatter.format(pgSngJpLobbyEntry.getWinUpToAmount());
        String description = String.format(ResourcesManager.getString(RR_basepokerapp.string.lobbe_sng_jp_rhp_summary), prizePool);
        // Bounty reads "no" unless the tournament type is exactly BOUNTY_MTCT.
        String bountyYes = ResourcesManager.getString(RR_basepokerapp.string.common_no);
        if (pgSngJpLobbyEntry.getTournyType() == MtctType.BOUNTY_MTCT) {
            bountyYes = ResourcesManager.getString(RR_basepokerapp.string.common_yes);
        }
        String seats = String.format(ResourcesManager.getString(RR_basepokerapp.string.lobbe_sng_jp_rhp_seat), pgSngJpLobbyEntry.getMaxSeats());
        // The shown buy-in adds the fee before formatting, so a buy-in of 10 and a fee of 1
        // display as the formatted 11.
        String buyIn = entryFormatter.format(pgSngJpLobbyEntry.getBuyIn() + pgSngJpLobbyEntry.getTourneyFee());
        String speedType = PGPokerData.valueToString(pgSngJpLobbyEntry.getSpeedType());
        String summaryPrizePool = entryFormatter.format(pgSngJpLobbyEntry.getPrizePoolValue());

        lobbyInfoViewHeader.setText(pgSngJpLobbyEntry.getName());
        lobbyInfoViewDescription.setText(description);
        label1.setText(ResourcesManager.getString(RR_basepokerapp.string.lobby_sng_prize_pool));
        label2.setText(ResourcesManager.getString(RR_basepokerapp.string.lobbe_sng_jp_rhp_seats));
        label3.setText(ResourcesManager.getString(RR_basepokerapp.string.sng_jp_table_bounty));
		label4.setText(ResourcesManager.getString(RR_basepokerapp.string.lobby_sng_buy_in));
		label5.setText(ResourcesManager.getString(RR_basepokerapp.string.common_gameplay_speed));
		value1.setText(summaryPrizePool);
        value2.setText(seats);
        value3.setText(bountyYes);
		value4.setText(buyIn);
        value5.setText(speedType);
	}

	/**
	 * Neither argument is read; every row is hidden and only fixed header and description text is
	 * shown.
	 */
	public void setInfoData(PGHomeGameLobbyTableEntry PGHomeGameLobbyTableEntry, NumberFormatterMap numberFormatterMap) {
		label1.setVisibility(GONE);
        label2.setVisibility(GONE);
        label3.setVisibility(GONE);
        label4.setVisibility(GONE);
        label5.setVisibility(GONE);
		value1.setVisibility(GONE);
		value2.setVisibility(GONE);
		value3.setVisibility(GONE);
		value4.setVisibility(GONE);
		value5.setVisibility(GONE);
		lobbyInfoViewHeader.setText(ResourcesManager.getString(RR_basepokerapp.string.ptm_home_game_club_game_text));
        lobbyInfoViewDescription.setText(ResourcesManager.getString(RR_basepokerapp.string.ptm_home_games_info_pop_up));
	}
}

/*
 * Base view holder for ring table cells, with shared helpers that build text from a table entry.
 * getGameType joins a betting-limit code and a game-type code, and the Spannable helpers render
 * labelled, bold blinds, stakes and ante amounts. Each amount goes through the NumberFormatter
 * chosen by getNumberFormatter for the entry's currency and money type.
 */
package com.zenrino.lobby.ring;

import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.text.Spannable;
import android.view.View;

import com.zenrino.context.state.data.NumberFormatterMap;
import com.zenrino.lobby.common.LobbyBaseViewHolder;
import com.zenrino.lobby.ring.vo.PGRingLobbyTableEntry;
import com.zenrino.poker.vo.PokerBettingLimitType;
import com.zenrino.poker.vo.PokerGameMoneyType;
import com.zenrino.poker.vo.PokerGameType;
import com.zenrino.resources.RR_basepokerapp;
import com.zenrino.resources.ResourcesManager;
import com.zenrino.ui.utils.CustomSpannableStringBuilder;
import com.zenrino.utils.NumberFormatter;

public class BasePortRingLobbyViewHolder extends LobbyBaseViewHolder<PGRingLobbyTableEntry> {
	public BasePortRingLobbyViewHolder(@NonNull View itemView) {
		super(itemView);
	}

	/**
	 * Examples: NO_LIMIT with TEXAS_HOLDEM gives "NLH", and POT_LIMIT with OMAHA_HI gives "PLO".
	 * If the game type has no code, the limit code alone is returned, or null if that is empty
	 * too.
	 */
	protected String getGameType(PGRingLobbyTableEntry entry) {
		String limit = getLimitType(entry.getLimitType());
		String gameType = null;
		if (limit != null && limit.length() > 0)
			gameType = limit;
		else
			gameType = null;

		// The variable limit is reused here to hold the game-type code.
		limit = gameType(entry.getPokerGameType());
		if (limit != null && limit.length() > 0) {
			// Without a known limit type only the game type abbreviation is shown
			return gameType != null ? gameType.concat(limit) : limit;
		}
		return gameType;
	}

	@Override
	public void bindData(PGRingLobbyTableEntry item, NumberFormatterMap formatterMap) {

	}

	@NonNull
	@Override
	public View clickableView() {
		return null;
	}

	@NonNull
	@Override
	public View getSelectionIndicatorView() {
		return null;
	}

	protected int getColor(int color) {
		return ContextCompat.getColor(itemView.getContext(), color);
	}

	/**
	 * Returns an empty string for any other limit type, including null, which getGameType treats
	 * as "no limit code".
	 */
	private String getLimitType(PokerBettingLimitType limitType) {
		String string = "";
		if (limitType == PokerBettingLimitType.FIXED_LIMIT) {
			string = "FL";
		} else if (limitType == PokerBettingLimitType.NO_LIMIT) {
			string = "NL";
		} else if (limitType == PokerBettingLimitType.POT_LIMIT) {
			string = "PL";
		}
		return string;
	}

	private String gameType(PokerGameType gameType) {
		String string = "";
		if (gameType == PokerGameType.TEXAS_HOLDEM || gameType == PokerGameType.DOUBLE_HOLDEM || gameType == PokerGameType.EASY_HOLDEM) {
			string = "H";
		} else if (gameType == PokerGameType.OMAHA_HI || gameType == PokerGameType.OMAHA_HI_LOW) {
			string = "O";
		} else if (gameType == PokerGameType.STUD || gameType == PokerGameType.STUD_HI_LOW) {
			// Both stud variants share one code.
			string = "7H";
		}
		return string;
	}

	protected NumberFormatter getNumberFormatter(PGRingLobbyTableEntry tableEntry, NumberFormatterMap numberFormatterMap) {
		boolean isPlayMoney = tableEntry.getMoneyType() == PokerGameMoneyType.PLAY;
		return numberFormatterMap.formatterForEntry(tableEntry.getGameCurrencyCode(), isPlayMoney);
	}

	/**
	 * Builds "<blinds label>: small/big" with the two amounts and the slash in bold.
	 */
	public Spannable makeBlindsTextForPortrait(NumberFormatter numberFormatter, PGRingLobbyTableEntry item) {
		CustomSpannableStringBuilder builder = new CustomSpannableStringBuilder(ResourcesManager.getString(RR_basepokerapp.string.common_blinds));
		builder.append(": ").boldAndAppend(numberFormatter.format(item.getSmallBlind())).boldAndAppend("/").boldAndAppend(numberFormatter.format(item.getBigBlind()));
		return builder.getSpannable();
	}

	public Spannable makeStakesTextForPortrait(NumberFormatter numberFormatter, PGRingLobbyTableEntry item) {
		CustomSpannableStringBuilder builder = new CustomSpannableStringBuilder(ResourcesManager.getString(RR_basepokerapp.string.lobby_common_stakes));
		builder.append(": ").boldAndAppend(numberFormatter.format(item.getStakesLowerLimit())).boldAndAppend("/").boldAndAppend(numberFormatter.format(item.getStakesUpperLimit()));
		return builder.getSpannable();
	}

	protected Spannable getAnteSpannable(PGRingLobbyTableEntry entry, NumberFormatter numberFormatter) {
		// Short deck tables show the small blind amount as the ante.
		String anteValue = entry.getPokerGameType() != PokerGameType.SHORT_DECK ? String.valueOf(numberFormatter.format(entry.getAnteAmount()))
				: String.valueOf(numberFormatter.format(entry.getSmallBlind()));
		CustomSpannableStringBuilder builder = new CustomSpannableStringBuilder();
		builder.append(ResourcesManager.getString(RR_basepokerapp.string.table_action_badge_ante)).append(": ").boldAndAppend(anteValue);

		return builder.getSpannable();
	}

}

/*
 * Carousel version of the club game tile, which swaps in carousel backgrounds for each club game
 * and for the game-type badge.
 */
package com.zenrino.lobby.ring;

import android.support.annotation.NonNull;
import android.view.View;

import com.zenrino.poker.droid.lib.R;
import com.zenrino.poker.vo.CashGameType;
import com.zenrino.poker.vo.ClubGames;

public class PortClubGameCarousalViewHolder extends PortClubGameTileViewHolder {
	public PortClubGameCarousalViewHolder(@NonNull View itemView) {
		super(itemView);
	}

	@Override
	protected int getBackgroundViewDrawable(ClubGames clubGame) {
		switch (clubGame) {
		case CLUB_GAMES_TICKET_ROOM:
			return R.drawable.bg_tricketts_carousal;
		case CLUB_GAMES_RESTRICTED_ROOM:
			return R.drawable.bg_restricted_carousal;
		case CLUB_GAMES_DTD:
			return R.drawable.bg_dtd_carousal;
		case CLUB_GAMES_PLAY_GROUND:
			return R.drawable.bg_playground_carousal;
		case CLUB_GAMES_JUBLIEE:
			return R.drawable.bg_jubilee_carousal;
		case CLUB_GAMES_KINGS:
			return R.drawable.bg_kings_carousal;
		default:
			// Club games without a carousel background throw here instead of falling back.
			throw new IllegalArgumentException("No Club Game Found");
		}
	}

	@Override
	protected int getGameTypeBackground(CashGameType type) {
		// A null type, and any type other than REAL_NAME, gets the featured badge.
		if (type == null)
			return R.drawable.ic_club_game_type_bg_featured;
		switch (type) {
		case REAL_NAME:
			return R.drawable.ic_club_game_type_bg_real;
		case FEATURED_GAME:
			return R.drawable.ic_club_game_type_bg_featured;
		default:
			return R.drawable.ic_club_game_type_bg_featured;
		}
	}
}

/*
 * Lets club-game entries use their own holders inside the ring lobby list. getItemViewType returns
 * the club's getVal() for any club other than CLUB_GAMES_NONE, and -1 otherwise.
 * onCreateViewHolder builds a club holder for every type except -1 and hands -1 to the base
 * adapter.
 */
package com.zenrino.lobby.ring;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.ViewGroup;

import com.zenrino.lobby.common.LobbyBaseViewHolder;
import com.zenrino.lobby.common.PortLobbyCommonAdapter;
import com.zenrino.lobby.ring.vo.PGRingLobbyTableEntry;
import com.zenrino.poker.droid.lib.R;
import com.zenrino.poker.vo.ClubGames;

public class PortRingLobbyAdapter extends PortLobbyCommonAdapter<PGRingLobbyTableEntry> {

    public PortRingLobbyAdapter(Context context, LobbyAdapterListener<PGRingLobbyTableEntry> listener) {
        super(context, listener);
    }

    public LobbyBaseViewHolder<PGRingLobbyTableEntry> getViewHolder(View view) {
        return new PortRingLobbyViewHolder(view);
    }

    @NonNull
    @Override
    public LobbyBaseViewHolder<PGRingLobbyTableEntry> onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Club games get their own cells; -1 marks regular cash tables
        if(viewType!=-1){
            // isGrid picks both the layout and the holder class, so the tile layout always goes
            // with PortClubGameTileViewHolder.
            View view = isGrid?
                    mLayoutInflater.inflate(R.layout.item_club_games_tile_view, parent, false) :
                    mLayoutInflater.inflate(R.layout.item_club_games_carousal_view, parent, false);

            return isGrid ? new PortClubGameTileViewHolder(view) : new PortClubGameCarousalViewHolder(view);
        }
        return super.onCreateViewHolder(parent, viewType);
    }

    @Override
    public int getCarousalLayoutToInflate() {
        return R.layout.lobby_cash_cell;
    }

    @Override
    public int getGridLayoutToInflate() {
        return R.layout.lobby_cash_tile_cell;
    }

    @Override
    public int getItemViewType(int position) {
        // For example, a CLUB_GAMES_KINGS entry returns that enum's getVal(), while a null or
        // CLUB_GAMES_NONE entry returns -1. Since the type is the club value, each club forms its
        // own view type.
        ClubGames clubGame = list.get(position).getClubGameName();
        if(clubGame!=null && clubGame!=ClubGames.CLUB_GAMES_NONE){
            return clubGame.getVal();
        }else{
            return -1;
        }
    }


}

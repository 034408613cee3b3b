/*
 * Contract between the home-games lobby view and its view state. The view side renders grid or
 * list mode with the saved PortBaseFilter, and renders the club filters from club maps. The nested
 * Listener carries user actions back to the state: grid toggles, filter clicks and changes,
 * more-info taps, and the filtered table list together with the filter that produced it.
 */
package com.zenrino.lobby.home_games.ui.state;

import com.zenrino.lobby.home_games.vo.PGHomeGameLobbyTableEntry;
import com.zenrino.lobby.home_games.vo.UserClubs;
import com.zenrino.lobby.sngjp.vo.PortBaseFilter;
import com.zenrino.lobby.ui.container.IBaseLobbyViewContainer;

import java.util.HashMap;
import java.util.List;

public interface ILobbyPortHomeGamesviewContainer<T> extends IBaseLobbyViewContainer<T>
{
   void gridViewSelected(boolean isGridView, PortBaseFilter mSelectedFilter);
   void setClubGameDetails(HashMap<Integer, UserClubs> clubDetailsMap);
   void updateClubNameFilterView(UserClubs changedClub);
   /**
    * The implementing state passes the club update's chat-message flag as isVisible, together with
    * the session's current club map and the changed club.
    */
   void updateLobbyClubFilterView(boolean isVisible, HashMap<Integer, UserClubs> clubDetailsMap, UserClubs changedClub);

   public interface Listener<T> extends IBaseLobbyViewContainer.Listener<T>
   {
      void isGridViewSelected(boolean isTrue);
      void onLobbyFilterChanged();
      void onLobbyFilterClick();
      void onMoreInfoClick();
      void initFilterSettings();
      void setFilteredRingTableList(List<PGHomeGameLobbyTableEntry> filteredLobbyEntries,
         PortBaseFilter mSelectedFilter);
   }

}

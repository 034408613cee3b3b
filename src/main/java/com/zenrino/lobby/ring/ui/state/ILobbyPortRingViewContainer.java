/*
 * Declares the contract between the portrait ring lobby's view and its state: the state pushes the
 * grid-or-list choice and the saved filter through gridViewSelected, and the view reports grid
 * toggles, filter actions and its filtered table list back through Listener.
 */
package com.zenrino.lobby.ring.ui.state;

import com.zenrino.lobby.ring.vo.PGRingLobbyTableEntry;
import com.zenrino.lobby.sngjp.vo.PortBaseFilter;
import com.zenrino.lobby.ui.container.IBaseLobbyViewContainer;

import java.util.List;

public interface ILobbyPortRingViewContainer<T> extends IBaseLobbyViewContainer<T> {

    void gridViewSelected(boolean isGridView,PortBaseFilter portBaseFilter);

    interface Listener<T> extends IBaseLobbyViewContainer.Listener<T> {

        void isGridViewSelected(boolean flag);
        void onLobbyFilterChanged();
        void onLobbyFilterClick();
        void onMoreInfoClick();
        void initFilterSettings();
        void setFilteredRingTableList(List<PGRingLobbyTableEntry> filteredLobbyEntries,PortBaseFilter mSelectedFilter);

    }


}

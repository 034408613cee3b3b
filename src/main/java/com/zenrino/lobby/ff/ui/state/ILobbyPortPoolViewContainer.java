/*
 * Contract between the pool lobby view and its state: the state pushes grid or list mode and the
 * chosen filter to the view, and the view reports more-info taps, filtered table lists and layout
 * changes back through Listener.
 */
package com.zenrino.lobby.ff.ui.state;

import com.zenrino.lobby.ff.vo.PGPoolLobbyEntry;
import com.zenrino.lobby.sngjp.vo.PortBaseFilter;
import com.zenrino.lobby.ui.container.IBaseLobbyViewContainer;

import java.util.List;

public interface ILobbyPortPoolViewContainer<T> extends IBaseLobbyViewContainer<T>{

    void gridViewSelected(boolean isGridViewSelect, PortBaseFilter selectedFilter);

	public interface Listener<T> extends IBaseLobbyViewContainer.Listener<T>{
		void onMoreInfoClick();
        void setFilteredFFTableList(List<PGPoolLobbyEntry> filteredLobbyEntries, PortBaseFilter filter);
		void isGridViewSelected(boolean setGridList);
	}
}

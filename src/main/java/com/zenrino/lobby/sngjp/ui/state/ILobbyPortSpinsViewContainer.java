/*
 * Defines the link between the portrait Spins lobby view and its state: the state pushes grid or
 * list mode, the saved filter and the selected row into the view, and the view reports layout
 * toggles, info taps and filtered lists back through its Listener.
 */
package com.zenrino.lobby.sngjp.ui.state;

import com.zenrino.lobby.sngjp.vo.PGSngJpLobbyEntry;
import com.zenrino.lobby.sngjp.vo.PortBaseFilter;
import com.zenrino.lobby.ui.container.IBaseLobbyViewContainer;

import java.util.List;

public interface ILobbyPortSpinsViewContainer<T> extends IBaseLobbyViewContainer<T>{

	void gridViewSelected(boolean isSelected, PortBaseFilter selectedFilter);

	void setSelectedListPosition(int selectedPosition);

	public interface Listener<T> extends IBaseLobbyViewContainer.Listener<T> {

		void isGridViewSelected(boolean selected);
		
		void onMoreInfoClick();

		void setFilteredSpinsTableList(List<PGSngJpLobbyEntry> list, PortBaseFilter portBaseFilter);
		
	}

}

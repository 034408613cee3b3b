/*
 * Same shape as the other port lobby settings, but with no initializers: the grid flag starts
 * false, the filter stays null until setSpinsFilter is called, and the filter accessors use
 * spins-specific names.
 */
package com.zenrino.context.settings.vo.user;

import com.zenrino.lobby.sngjp.vo.PortBaseFilter;

public class PortSpinsLobbySettings {

	boolean				  mGridView;
	PortBaseFilter		  filter;


	public boolean getIsGridSelected(){
		return mGridView;
	}

	public void setIsGridView(boolean isGrid){
		mGridView = isGrid;
	}

	public PortBaseFilter getSavedSpinsFilter() {
		return filter;
	}

	public void setSpinsFilter(PortBaseFilter filter) {
		this.filter = filter;
	}

}

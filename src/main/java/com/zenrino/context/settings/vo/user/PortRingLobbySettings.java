/*
 * Holds one lobby's saved view state: a grid flag that starts true and a saved filter that starts
 * as a new PortBaseFilter, so getSavedFilter returns null only after a caller stores null.
 */
package com.zenrino.context.settings.vo.user;

import com.zenrino.lobby.sngjp.vo.PortBaseFilter;

public class PortRingLobbySettings  {

    boolean				  mGridView = true;
    PortBaseFilter      filter = new PortBaseFilter();


    public boolean getIsGridSelected(){
    	return mGridView;
    }

    public void setIsGridView(boolean isGrid){
    	mGridView = isGrid;
    }

    public PortBaseFilter getSavedFilter() {
    	return filter;
    }

    public void setSavedFilter(PortBaseFilter filter) {
    	this.filter = filter;
    }
}

/*
 * Lets a portrait player plate view take the bet chips container and the dealer button that it
 * hosts as animation elements.
 */
package com.zenrino.poker.table.ui.view.plate.portrait;

import com.zenrino.poker.table.ui.view.plate.PortPlayerPlateBetViewContainer;
import com.zenrino.poker.table.ui.view.plate.PortPlayerPlateDealerButtonView;

public interface IPortDroidPlayerPlateView {

    void attachBetView(PortPlayerPlateBetViewContainer plateBetViewContainer);
    void attachDealerView(PortPlayerPlateDealerButtonView plateDealerButtonView);

}

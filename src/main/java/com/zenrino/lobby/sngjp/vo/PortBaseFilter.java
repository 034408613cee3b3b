/*
 * Holds lobby filter choices as sets that start empty, so nothing is selected, with the ascending
 * flag starting as true.
 */
package com.zenrino.lobby.sngjp.vo;

import com.zenrino.poker.vo.PokerGameType;

import java.util.HashSet;
import java.util.Set;

public class PortBaseFilter {
    public Set<String> selectedbuyInList;
    public Set<PokerGameType> selectedPokerGameType;
    public boolean isFromMinToMax;
    public Set<Integer> clubIds;

    public PortBaseFilter() {
        selectedbuyInList = new HashSet<>();
        selectedPokerGameType = new HashSet<>();
        clubIds = new HashSet<>();
        isFromMinToMax = true;
    }
}

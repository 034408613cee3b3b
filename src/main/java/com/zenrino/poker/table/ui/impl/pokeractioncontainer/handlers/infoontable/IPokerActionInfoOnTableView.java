/*
 * Setters a handler uses to fill an info-on-table view with ready-made text: hand number,
 * tournament info, players, blinds, next-level time, clock time, SNG jackpot prize and bounty with
 * their titles, and portrait-only combined lines.
 */
package com.zenrino.poker.table.ui.impl.pokeractioncontainer.handlers.infoontable;

import com.zenrino.poker.table.ui.impl.pokeractioncontainer.handlers.IPokerActionView;

public interface IPokerActionInfoOnTableView extends IPokerActionView {
    void setSngJpValues(String totalPrize, String bountyAmount);
    void setHandNumber(String handNumber);
    void setTournamentInfo(String tournamentInfo);
    void regulationDisplayTime(String regulationDisplayTime);
    void setPlayers(String players);
    void setBlinds(String blindsStakes);
    void setNextLevelTime(String nextGameTime);
    void setPortGameNameAndBuyIN(String gameNameAndBuyin);
    void setPortNextLevelAndBlinds(String nextLevelAndBlindsTime);
    void setupTitles(String totalPrizeTitle, String bountyTitle);
}

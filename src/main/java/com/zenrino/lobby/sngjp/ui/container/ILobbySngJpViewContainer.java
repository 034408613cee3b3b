/*
 * Declares what the spins lobby logic can set on the screen, mostly label texts and visibility.
 * Its Listener is how the screen reports taps, view-mode changes and selection changes back.
 */
package com.zenrino.lobby.sngjp.ui.container;

import com.zenrino.lobby.sngjp.vo.PortBaseFilter;
import com.zenrino.lobby.ui.container.IBaseLobbyViewContainer;

import java.util.List;

/**
 * The spins lobby view: the buy-in list, the selected card's details, the play buttons and the
 * info overlay.
 */
public interface ILobbySngJpViewContainer<T> extends IBaseLobbyViewContainer<T> {

    interface Listener<T> extends IBaseLobbyViewContainer.Listener<T> {
        /**
         * Both play callbacks take an ultra flag as well as naming their button, so a listener
         * reads the mode from the argument.
         */
        void onPlayNowButtonClick(boolean ultra);

        void onPlayUltraButtonClick(boolean ultra);

        void onInfoButtonClick();

        void onMoreInfoButtonClick();

        void onInfoCloseButtonClick();

        /**
         * The entry picked outside a list tap (carousel, restored selection).
         */
        void setLastEntry(T selectedEntry);

        void setFilteredSpinsTableList(List<T> lobbyEntries, PortBaseFilter tableFilter);

        void isGridViewSelected(boolean isGridViewSelected);

        void hideTopPanelView(boolean hide);
    }

    void setSelectBuyInLabelText(String text);

    void setWinUpToLabelText(String text);

    void setWinUpToValueText(String text);

    void setPlayNowButtonText(String text);

    void setPlayUltraButtonText(String text);

    void setPackageText(String text);

    void setPromotionTitle(String text);

    void setPromotionSubTitle(String text);

    void setTourneyName(String text);

    void setMaxVisibleRows(int rows);

    void setSngJpContainerVisible(boolean visible);

    void setSngJpInfoContainerVisible(boolean visible);

    /**
     * Sets the six headings of the info overlay in the order given; the longer
     * showSngJpInfoWithData overload takes its values in a different order (bounty first).
     */
    void setSngJpInfoTitles(String moreInfoTitle, String seatsTitle, String speedTitle, String buyInTitle,
                            String prizePoolTitle, String bountyTitle);

    void setSngJpInfoLeftMargin();

    void setSngJpFlagWithSubLiquidityType(int subLiquidityType);

    void setSelectedListPosition(int position);

    void gridViewSelected(boolean isGridView, PortBaseFilter filter);

    /**
     * Short form with only the name and the text; the overload below adds bounty, seats, speed,
     * buy-in and prize pool values.
     */
    void showSngJpInfoWithData(String tournamentName, String infoText);

    void showSngJpInfoWithData(String tournamentName, String infoText, String bountyValue, String seatsValue,
                               String speedValue, String buyInValue, String prizePoolValue);

    /**
     * The banner arrives as raw image bytes.
     */
    void sendBannerImage(byte[] bannerImage);
}

/*
 * Defines the contract between a table info settings view and the state object behind it. The
 * state pushes current values into the view through the setup, AutoConfirmChanged, update...Items
 * and set... methods, and the view reports each user edit back through the nested listener passed
 * to setDataChangeListener. In the states shown, each state implements that listener and also
 * drives the view, so values flow out on attach or refresh and come back as change callbacks.
 */
package com.zenrino.poker.tableinfo.container;

import com.zenrino.context.settings.vo.app.BetButtonsValue;
import com.zenrino.context.settings.vo.app.GameOptions;
import com.zenrino.context.settings.vo.app.PortraitBetButtonValue;
import com.zenrino.poker.manager.IGameTableEntry;

import java.util.List;

public interface ITableInfoMenuItemSettingsContainer extends ITableInfoTabMenuContainer {

    void setupSound(String headerText, boolean isSoundOn);

    void setupVibrate(String headerText, boolean isVibrateOn);

    void setupFourColorDeck(String headerText, boolean isOn);

    /**
     * Unlike sound and vibrate, the auto post and auto muck setters take a boxed Boolean, so a
     * caller may pass null.
     */
    void setupAutoPostBlind(String headerText, Boolean isOn);

    void setupAutoPostAntes(String headerText, Boolean isOn);

    void setupAutoMuck(String headerText, Boolean isOn);

    /**
     * The view-side toggle setters take a header text and the value to show; the portrait states
     * call them with an empty header and the saved flag.
     */
    void raiseBarAutoConfirmChanged(String headerText, boolean isOn);

    void throwAnimAutoConfirmChanged(String headerText, boolean isOn);

    void rabbitFeatureAutoConfirmChanged(String headerText, boolean isOn);

    void rewardSurfacingAutoConfirmChanged(String headerText, boolean isOn);

    void rewardSurfacingNudgeAutoConfirmChanged(String headerText, boolean isOn);

    void rebuyToMaxAutoConfirmChanged(String headerText, boolean isOn);

    /**
     * The registered listener receives every user change from this view; the methods above only
     * update what the view shows.
     */
    void setDataChangeListener(ITableInfoMenuSettingsContainerListener listener);
    
	void setTitles(String title1, String title2, String title3,
			String title4, String title5);

	/**
	 * Each update...Items call pairs the currently selected value with the full list of choices
	 * for one landscape bet button, while the matching set... method takes only a display string.
	 */
	void updatePreFlopButton2Items(BetButtonsValue selected, List<BetButtonsValue> items);

	void updatePreFlopButton3Items(BetButtonsValue selected, List<BetButtonsValue> items);

	void updatePostFlopButton2Items(BetButtonsValue selected, List<BetButtonsValue> items);

	void updatePostFlopButton3Items(BetButtonsValue selected, List<BetButtonsValue> items);

	void setPreFlopButton2(String val);

	void setPreFlopButton3(String val);

	void setPostFlopButton2(String val);

	void setPostFlopButton3(String val);

	/**
	 * These receive the saved GameOptions for each style picker; the theme state calls all four
	 * when it refreshes from the session settings.
	 */
	void updateCardBackStyle(GameOptions shc);

	void updateCardFrontStyle(GameOptions shc);

	void updateTableBckgrndStyle(GameOptions shc);

	void updateTableZoomStyle(GameOptions shc);

    /**
     * Portrait bet buttons have a first slot as well as the second and third, and they use
     * PortraitBetButtonValue instead of BetButtonsValue.
     */
    void updatePortPreFlopButton1Items(PortraitBetButtonValue shc, List<PortraitBetButtonValue> shcl);

    void setPortPreFlopButton1(String val);

    void updatePortPreFlopButton2Items(PortraitBetButtonValue shc, List<PortraitBetButtonValue> shcl);

    void updatePortPreFlopButton3Items(PortraitBetButtonValue shc, List<PortraitBetButtonValue> shcl);

    void setPortPreFlopButton2(String val);

    void setPortPreFlopButton3(String val);

    void updatePortPostFlopButton1Items(PortraitBetButtonValue shc, List<PortraitBetButtonValue> shcl);

    void updatePortPostFlopButton2Items(PortraitBetButtonValue shc, List<PortraitBetButtonValue> shcl);

    void updatePortPostFlopButton3Items(PortraitBetButtonValue shc, List<PortraitBetButtonValue> shcl);

    void setPortPostFlopButton1(String val);

    void setPortPostFlopButton2(String val);

    void setPortPostFlopButton3(String val);

    /**
     * The portrait states pass their stored table entry here at the end of attachToContainer.
     */
    void setGameTableEntry(IGameTableEntry _gameTableEntry);

	/**
	 * The settings states implement this listener, and each method carries the value the user just
	 * picked.
	 */
	static interface ITableInfoMenuSettingsContainerListener {

        void soundChanged(boolean isSoundOn);

        void vibrateChanged(boolean isVibrateOn);

        void fourColorDeckChanged(boolean isFourColorDeckOn);

        void autoPostBlindChanged(boolean isOn);

        void autoPostAnteChanged(boolean isOn);

        void autoMuckChanged(boolean isAutoMuckOn);

        void raiseBarAutoConfirmChanged(boolean isAutoFeatureOn);

        void throwAnimAutoConfirmChanged(boolean isAutoFeatureOn);

        void rabbitFeatureAutoConfirmChanged(boolean isAutoFeatureOn);

        void rewardSurfacingAutoConfirmChanged(boolean isAutoFeatureOn);

        void rewardSurfacingNudgeAutoConfirmChanged(boolean isAutoFeatureOn);

        /**
         * This is the listener counterpart of the container's rebuyToMaxAutoConfirmChanged; the
         * portrait settings state answers it by sending an auto rebuy request to the server.
         */
        void rebuyToMaxAutoChanged(boolean isAutoFeatureOn);

        void preFlopButton2Changed(BetButtonsValue shc);

        void preFlopButton3Changed(BetButtonsValue shc);

        void postFlopButton2Changed(BetButtonsValue shc);

        void postFlopButton3Changed(BetButtonsValue shc);

        void onBackCardStyleChanged(GameOptions shc);

        void onFrontCardStyleChanged(GameOptions shc);

        void onTableBackgrndStyleChanged(GameOptions shc);

        void onTableZoomStyleChanged(GameOptions shc);

        void portPreFlopButton1Changed(PortraitBetButtonValue shc);

        void portPreFlopButton2Changed(PortraitBetButtonValue shc);

        void portPreFlopButton3Changed(PortraitBetButtonValue shc);

        void portPostFlopButton1Changed(PortraitBetButtonValue shc);

        void portPostFlopButton2Changed(PortraitBetButtonValue shc);

        void portPostFlopButton3Changed(PortraitBetButtonValue shc);
    }
}

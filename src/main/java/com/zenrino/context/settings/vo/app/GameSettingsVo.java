/*
 * Holds one user's table settings as mutable fields, each with a default set at its declaration.
 * The copy constructor duplicates every field, so a caller can change a copy and hand it back
 * instead of editing the instance it read. PGCommonUserMessagesHandlerComponent works this way for
 * the three preference flags the server also keeps: useCashBuyInFirst,
 * rewardSurfacingFeatureEnabled and rewardSurfacingNudgeFeatureEnabled. The bet-button fields have
 * no default and stay null until set.
 */
package com.zenrino.context.settings.vo.app;

/**
 * The user's table settings. Stored as JSON with the user settings; a copy is made before a change
 * (new GameSettingsVo(old)) and handed back through BaseUserSettings.setGameSettings.
 */
public class GameSettingsVo {

    /**
     * These initializers apply to every instance built by the no-argument constructor. Gson calls
     * that constructor when one exists, so a field missing from stored JSON keeps its default
     * here.
     */
    private boolean autoMuck = true;
    /**
     * Null: the user has not chosen; the table then asks.
     */
    private Boolean autoPostBlind;
    /**
     * Unlike autoPostBlind, this is a primitive, so there is no unchosen state: it starts false.
     */
    private boolean autoPostAnte;
    private boolean soundEnabled = true;
    private boolean vibrateEnabled;
    private boolean fourColorDeck;
    private boolean raiseBarEnabled;
    private boolean throwAnimEnabled = true;
    private boolean rabbitFeatureEnabled = true;
    /**
     * The two reward flags and useCashBuyInFirst start true locally, but onUserPreferences
     * overwrites all three with the server's values whenever any of them differ.
     */
    private boolean rewardSurfacingFeatureEnabled = true;
    private boolean rewardSurfacingNudgeFeatureEnabled = true;
    private boolean useCashBuyInFirst = true;

    /**
     * Theme defaults: first card back, first card front, first background, and zoomed out.
     */
    private GameOptions cardBackStyle = GameOptions.BACK_CARD_ONE;
    private GameOptions cardFrontStyle = GameOptions.FRONT_CARD_ONE;
    private GameOptions tableBckgrndStyle = GameOptions.TABLE_BCKGRND_ONE;
    private GameOptions tableZoomStyle = GameOptions.TABLE_ZOOM_OUT;

    /**
     * Landscape presets for the second and third buttons of each street; null until chosen.
     */
    private BetButtonsValue preFlopButton2;
    private BetButtonsValue preFlopButton3;
    private BetButtonsValue postFlopButton2;
    private BetButtonsValue postFlopButton3;

    /**
     * Portrait presets, three per street; null until chosen.
     */
    private PortraitBetButtonValue portPreFlopButton1;
    private PortraitBetButtonValue portPreFlopButton2;
    private PortraitBetButtonValue portPreFlopButton3;
    private PortraitBetButtonValue portPostFlopButton1;
    private PortraitBetButtonValue portPostFlopButton2;
    private PortraitBetButtonValue portPostFlopButton3;

    public GameSettingsVo() {
    }

    /**
     * A null source returns early, leaving every default in place. Any field added to the class
     * must also be copied here. Otherwise each copy-and-replace silently resets it to its default.
     */
    public GameSettingsVo(GameSettingsVo o) {
        if (o == null) {
            return;
        }
        autoMuck = o.autoMuck;
        // A plain assignment, so an unchosen (null) value stays null in the copy.
        autoPostBlind = o.autoPostBlind;
        autoPostAnte = o.autoPostAnte;
        soundEnabled = o.soundEnabled;
        vibrateEnabled = o.vibrateEnabled;
        fourColorDeck = o.fourColorDeck;
        raiseBarEnabled = o.raiseBarEnabled;
        throwAnimEnabled = o.throwAnimEnabled;
        rabbitFeatureEnabled = o.rabbitFeatureEnabled;
        rewardSurfacingFeatureEnabled = o.rewardSurfacingFeatureEnabled;
        rewardSurfacingNudgeFeatureEnabled = o.rewardSurfacingNudgeFeatureEnabled;
        useCashBuyInFirst = o.useCashBuyInFirst;
        cardBackStyle = o.cardBackStyle;
        cardFrontStyle = o.cardFrontStyle;
        tableBckgrndStyle = o.tableBckgrndStyle;
        tableZoomStyle = o.tableZoomStyle;
        preFlopButton2 = o.preFlopButton2;
        preFlopButton3 = o.preFlopButton3;
        postFlopButton2 = o.postFlopButton2;
        postFlopButton3 = o.postFlopButton3;
        portPreFlopButton1 = o.portPreFlopButton1;
        portPreFlopButton2 = o.portPreFlopButton2;
        portPreFlopButton3 = o.portPreFlopButton3;
        portPostFlopButton1 = o.portPostFlopButton1;
        portPostFlopButton2 = o.portPostFlopButton2;
        portPostFlopButton3 = o.portPostFlopButton3;
    }

    public boolean isAutoMuck() { return autoMuck; }
    public void setAutoMuck(boolean autoMuck) { this.autoMuck = autoMuck; }

    /**
     * May return null. Assigning the result straight to a boolean throws a NullPointerException
     * when the user has not chosen.
     */
    public Boolean isAutoPostBlind() { return autoPostBlind; }
    public void setAutoPostBlind(Boolean autoPostBlind) { this.autoPostBlind = autoPostBlind; }

    public boolean isAutoPostAnte() { return autoPostAnte; }
    public void setAutoPostAnte(boolean autoPostAnte) { this.autoPostAnte = autoPostAnte; }

    public boolean isSoundEnabled() { return soundEnabled; }
    public void setSoundEnabled(boolean soundEnabled) { this.soundEnabled = soundEnabled; }

    public boolean isVibrateEnabled() { return vibrateEnabled; }
    public void setVibrateEnabled(boolean vibrateEnabled) { this.vibrateEnabled = vibrateEnabled; }

    public boolean isFourColorDeck() { return fourColorDeck; }
    public void setFourColorDeck(boolean fourColorDeck) { this.fourColorDeck = fourColorDeck; }

    public boolean isRaiseBarEnabled() { return raiseBarEnabled; }
    public void setRaiseBarEnabled(boolean raiseBarEnabled) { this.raiseBarEnabled = raiseBarEnabled; }

    public boolean isThrowAnimEnabled() { return throwAnimEnabled; }
    public void setThrowAnimEnabled(boolean throwAnimEnabled) { this.throwAnimEnabled = throwAnimEnabled; }

    public boolean isRabbitFeatureEnabled() { return rabbitFeatureEnabled; }
    public void setRabbitFeatureEnabled(boolean rabbitFeatureEnabled) { this.rabbitFeatureEnabled = rabbitFeatureEnabled; }

    /**
     * updateRewardsDeckValue sets this flag and the nudge flag together, so turning the deck off
     * also turns the nudge off.
     */
    public boolean isRewardSurfacingFeatureEnabled() { return rewardSurfacingFeatureEnabled; }
    public void setRewardSurfacingFeatureEnabled(boolean enabled) { this.rewardSurfacingFeatureEnabled = enabled; }

    /**
     * updateRewardsDeckNudgeValue changes only this flag, so the nudge can be on while the deck
     * flag is off.
     */
    public boolean isRewardSurfacingNudgeFeatureEnabled() { return rewardSurfacingNudgeFeatureEnabled; }
    public void setRewardSurfacingNudgeFeatureEnabled(boolean enabled) { this.rewardSurfacingNudgeFeatureEnabled = enabled; }

    /**
     * Tournament buy-ins take cash before tournament dollars.
     */
    public boolean isUseCashBuyInFirst() { return useCashBuyInFirst; }
    public void setUseCashBuyInFirst(boolean useCashBuyInFirst) { this.useCashBuyInFirst = useCashBuyInFirst; }

    public GameOptions getCardBackStyle() { return cardBackStyle; }
    public void setCardBackStyle(GameOptions cardBackStyle) { this.cardBackStyle = cardBackStyle; }

    public GameOptions getCardFrontStyle() { return cardFrontStyle; }
    public void setCardFrontStyle(GameOptions cardFrontStyle) { this.cardFrontStyle = cardFrontStyle; }

    public GameOptions getTableBckgrndStyle() { return tableBckgrndStyle; }
    public void setTableBckgrndStyle(GameOptions tableBckgrndStyle) { this.tableBckgrndStyle = tableBckgrndStyle; }

    public GameOptions getTableZoomStyle() { return tableZoomStyle; }
    public void setTableZoomStyle(GameOptions tableZoomStyle) { this.tableZoomStyle = tableZoomStyle; }

    /**
     * The stored preset gives the bet amount through BetButtonsValue.calculateValue. For example,
     * POT_0_5 with a pot of 300 gives 150. BB_2_5 with a big blind of 40 gives 100, raised to 120
     * when the previous bet was 120.
     */
    public BetButtonsValue getPreFlopButton2() { return preFlopButton2; }
    public void setPreFlopButton2(BetButtonsValue v) { this.preFlopButton2 = v; }

    public BetButtonsValue getPreFlopButton3() { return preFlopButton3; }
    public void setPreFlopButton3(BetButtonsValue v) { this.preFlopButton3 = v; }

    public BetButtonsValue getPostFlopButton2() { return postFlopButton2; }
    public void setPostFlopButton2(BetButtonsValue v) { this.postFlopButton2 = v; }

    public BetButtonsValue getPostFlopButton3() { return postFlopButton3; }
    public void setPostFlopButton3(BetButtonsValue v) { this.postFlopButton3 = v; }

    public PortraitBetButtonValue getPortPreFlopButton1() { return portPreFlopButton1; }
    public void setPortPreFlopButton1(PortraitBetButtonValue v) { this.portPreFlopButton1 = v; }

    public PortraitBetButtonValue getPortPreFlopButton2() { return portPreFlopButton2; }
    public void setPortPreFlopButton2(PortraitBetButtonValue v) { this.portPreFlopButton2 = v; }

    public PortraitBetButtonValue getPortPreFlopButton3() { return portPreFlopButton3; }
    public void setPortPreFlopButton3(PortraitBetButtonValue v) { this.portPreFlopButton3 = v; }

    public PortraitBetButtonValue getPortPostFlopButton1() { return portPostFlopButton1; }
    public void setPortPostFlopButton1(PortraitBetButtonValue v) { this.portPostFlopButton1 = v; }

    public PortraitBetButtonValue getPortPostFlopButton2() { return portPostFlopButton2; }
    public void setPortPostFlopButton2(PortraitBetButtonValue v) { this.portPostFlopButton2 = v; }

    public PortraitBetButtonValue getPortPostFlopButton3() { return portPostFlopButton3; }
    public void setPortPostFlopButton3(PortraitBetButtonValue v) { this.portPostFlopButton3 = v; }
}

/*
 * A scrolling settings panel for choosing card backs, card fronts, the table background and table
 * zoom. After inflation, onFinishInflate finds four ConstraintRadioGroups, sets their titles from
 * ResourcesManager strings and attaches a selection handler to each. Each handler maps the tapped
 * button's id to a GameOptions value and passes it to the listener given to setDataChangeListener.
 * In the other direction, the update methods take a GameOptions value and check the matching
 * button by id, and setGameTableEntry shows the table background section only for pool or cash
 * game entries. The bet-button, toggle and tab methods required by the implemented interfaces have
 * empty bodies here.
 */
package com.zenrino.poker.tableinfo;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.zenrino.context.settings.vo.app.BetButtonsValue;
import com.zenrino.context.settings.vo.app.GameOptions;
import com.zenrino.context.settings.vo.app.PortraitBetButtonValue;
import com.zenrino.poker.cashgame.manager.CashGameTableEntry;
import com.zenrino.poker.droid.lib.R;
import com.zenrino.poker.fastforward.manager.PoolGameTableEntry;
import com.zenrino.poker.manager.IGameTableEntry;
import com.zenrino.poker.tableinfo.container.ITableInfoMenuItemSettingsContainer;
import com.zenrino.poker.tableinfo.container.ITableInfoTabContainer;
import com.zenrino.poker.tableinfo.container.ITableInfoTabMenuContainer;
import com.zenrino.poker.tableinfo.vo.TableInfoMenuItem;
import com.zenrino.resources.RR_basepokerapp;
import com.zenrino.resources.ResourcesManager;
import com.zenrino.ui.CustomRadioButton.BaseCustomRadioButton;
import com.zenrino.ui.CustomRadioButton.ConstraintRadioGroup;
import com.zenrino.ui.view.CardStyleRadioButton;
import com.zenrino.ui.view.SettingsDialogBetItemView;
import com.zenrino.ui.view.SettingsDialogItemView;

import java.util.List;

public class PortraitTableThemeSettings extends ScrollView implements ITableInfoMenuItemSettingsContainer, SettingsDialogItemView.Listener, SettingsDialogBetItemView.Listener, CompoundButton.OnCheckedChangeListener {
        // ------------------ Data ------------------
        private ITableInfoMenuSettingsContainerListener listener;

        private PtmMenuItemGameSettingsCardStylesView cardStylesView;

        /**
         * Table background section, shown or hidden together with mDividerTableBckgrnd by
         * setGameTableEntry; both stay null until onFinishInflate runs, so setGameTableEntry has
         * to come after inflation.
         */
        private PtmMenuItemGameSettingsTableStylesView tableStylesView;

        private ImageView mDividerTableBckgrnd;

        /**
         * Each of the four groups gets its own selection handler in onFinishInflate; the update
         * methods below do not use these fields and look their buttons up by id instead.
         */
        private ConstraintRadioGroup backStyleRadioGroup;

        private ConstraintRadioGroup frontStyleRadioGroup;

        private ConstraintRadioGroup tableStyleRadioGroup;

        private ConstraintRadioGroup tableZoomStyleRadioGroup;

        /**
         * The three title views get their text from ResourcesManager strings in onFinishInflate.
         */
        private TextView titleTV;

        private TextView titleTableBackground;

        private TextView zoomStyleTitle;

        // ------------------ Initialize ------------------
        public PortraitTableThemeSettings(Context context) {
            super(context);
        }

        /**
         * Layout inflation calls this two-argument form; every view field stays null until
         * onFinishInflate.
         */
        public PortraitTableThemeSettings(Context context, final AttributeSet attrs) {
            super(context, attrs);
        }

        public PortraitTableThemeSettings(final Context context, final AttributeSet attrs, final int defStyle) {
            super(context, attrs, defStyle);
        }

        // ------------------ Life Cycle ------------------
        @Override
        protected void onFinishInflate() {
            // The child views exist only once inflation has finished, so every lookup and listener
            // hookup happens here rather than in the constructors.
            super.onFinishInflate();

            cardStylesView = (PtmMenuItemGameSettingsCardStylesView) findViewById(R.id.ptm_game_settings_card_styles_layout);


            tableStylesView = (PtmMenuItemGameSettingsTableStylesView) findViewById(R.id.ptm_game_settings_table_styles_layout);
            mDividerTableBckgrnd = (ImageView) findViewById(R.id.ptm_game_settings_divider2);

            // These groups are used right away below, so each id must exist in the inflated
            // layout, or the setOnSelectionChangeListener calls throw NullPointerException.
            backStyleRadioGroup = (ConstraintRadioGroup) findViewById(R.id.ptm_table_game_settings_card_styles_back_style_crg);
            frontStyleRadioGroup = (ConstraintRadioGroup) findViewById(R.id.ptm_table_game_settings_card_styles_front_style_crg);
            titleTV = (TextView) findViewById(R.id.ptm_table_game_settings_card_styles_title);


            backStyleRadioGroup.setOnSelectionChangeListener(backStyleSelectionChangeListener);
            // The handler fields are instance initializers, which run during construction, so they
            // are already non-null when inflation finishes and this method runs.
            frontStyleRadioGroup.setOnSelectionChangeListener(fronttyleSelectionChangeListener);

            // Titles are set here in code, so any text the layout gives these views is replaced.
            titleTV.setText(ResourcesManager.getString(RR_basepokerapp.string.ptm_games_settings_card_style_title_text));

            tableStyleRadioGroup = (ConstraintRadioGroup) findViewById(R.id.ptm_table_game_settings_table_styles_crg);
            titleTableBackground = (TextView) findViewById(R.id.ptm_table_game_settings_table_styles_title);
            tableStyleRadioGroup.setOnSelectionChangeListener(tableStyleSelectionChangeListener);
            titleTableBackground.setText(ResourcesManager.getString(RR_basepokerapp.string.ptm_games_settings_table_felt_title_text));

            tableZoomStyleRadioGroup = (ConstraintRadioGroup) findViewById(R.id.ptm_table_game_settings_table_zoom_style_crg);
            zoomStyleTitle = (TextView) findViewById(R.id.ptm_table_game_settings_table_zoom_style_title);
            tableZoomStyleRadioGroup.setOnSelectionChangeListener(tableZoomStyleSelectionChangeListener);
            zoomStyleTitle.setText(ResourcesManager.getString(RR_basepokerapp.string.ptm_games_settings_table_style_title_text));


        }

        // ------------------ Api ------------------
        @Override
        public void setDataChangeListener(ITableInfoMenuSettingsContainerListener listener) {
            // The handlers below report through this listener; while it is null, they return
            // before checking the button or reporting anything.
            this.listener = listener;
        }

        @Override
        public void updateCardBackStyle(GameOptions backCardStyle) {
            // backCardStyle must not be null, because a switch on a null enum throws
            // NullPointerException; values other than the four back styles leave every button as
            // it is. For example, BACK_CARD_THREE checks the red dots button and touches no other.
            switch (backCardStyle) {
                case BACK_CARD_ONE:
                    ((CardStyleRadioButton) findViewById(R.id.ptm_table_game_settings_card_styles_card_back_red_floral_csrb)).setChecked(true);
                    break;
                case BACK_CARD_TWO:
                    ((CardStyleRadioButton) findViewById(R.id.ptm_table_game_settings_card_styles_card_back_blue_floral_csrb)).setChecked(true);
                    break;
                case BACK_CARD_THREE:
                    ((CardStyleRadioButton) findViewById(R.id.ptm_table_game_settings_card_styles_card_back_red_dots_csrb)).setChecked(true);
                    break;
                case BACK_CARD_FOUR:
                    ((CardStyleRadioButton) findViewById(R.id.ptm_table_game_settings_card_styles_card_back_blue_dots_csrb)).setChecked(true);
                    break;
            }
        }

        @Override
        public void updateCardFrontStyle(GameOptions frontCardStyle) {
            // The same rules hold as for the back styles: a null value throws, and an unmatched
            // value changes nothing. For example, FRONT_CARD_TWO checks only the second front
            // button.
            switch (frontCardStyle) {
                case FRONT_CARD_ONE:
                    ((CardStyleRadioButton) findViewById(R.id.ptm_table_game_settings_card_styles_card_front_1_csrb)).setChecked(true);
                    break;
                case FRONT_CARD_TWO:
                    ((CardStyleRadioButton) findViewById(R.id.ptm_table_game_settings_card_styles_card_front_2_csrb)).setChecked(true);
                    break;
                case FRONT_CARD_THREE:
                    ((CardStyleRadioButton) findViewById(R.id.ptm_table_game_settings_card_styles_card_front_3_csrb)).setChecked(true);
                    break;
                case FRONT_CARD_FOUR:
                    ((CardStyleRadioButton) findViewById(R.id.ptm_table_game_settings_card_styles_card_front_4_csrb)).setChecked(true);
                    break;
            }
        }

        @Override
        public void updateTableBckgrndStyle(GameOptions bkGrndStyle) {
            // Unlike the card methods, each case also unchecks the other three buttons itself, so
            // the result does not depend on the group clearing siblings. For example,
            // TABLE_BCKGRND_THREE checks red and unchecks green, blue and grey. A null value
            // throws from the switch.
            switch (bkGrndStyle) {
                case TABLE_BCKGRND_ONE:
                    ((CardStyleRadioButton) findViewById(R.id.ptm_table_game_settings_table_style_green_csrb)).setChecked(true);
                    ((CardStyleRadioButton) findViewById(R.id.ptm_table_game_settings_table_style_blue_csrb)).setChecked(false);
                    ((CardStyleRadioButton) findViewById(R.id.ptm_table_game_settings_table_style_red_csrb)).setChecked(false);
                    ((CardStyleRadioButton) findViewById(R.id.ptm_table_game_settings_table_style_grey_csrb)).setChecked(false);
                    break;
                case TABLE_BCKGRND_TWO:
                    ((CardStyleRadioButton) findViewById(R.id.ptm_table_game_settings_table_style_blue_csrb)).setChecked(true);
                    ((CardStyleRadioButton) findViewById(R.id.ptm_table_game_settings_table_style_green_csrb)).setChecked(false);
                    ((CardStyleRadioButton) findViewById(R.id.ptm_table_game_settings_table_style_red_csrb)).setChecked(false);
                    ((CardStyleRadioButton) findViewById(R.id.ptm_table_game_settings_table_style_grey_csrb)).setChecked(false);
                    break;
                case TABLE_BCKGRND_THREE:
                    ((CardStyleRadioButton) findViewById(R.id.ptm_table_game_settings_table_style_red_csrb)).setChecked(true);
                    ((CardStyleRadioButton) findViewById(R.id.ptm_table_game_settings_table_style_green_csrb)).setChecked(false);
                    ((CardStyleRadioButton) findViewById(R.id.ptm_table_game_settings_table_style_blue_csrb)).setChecked(false);
                    ((CardStyleRadioButton) findViewById(R.id.ptm_table_game_settings_table_style_grey_csrb)).setChecked(false);
                    break;
                case TABLE_BCKGRND_FOUR:
                    ((CardStyleRadioButton) findViewById(R.id.ptm_table_game_settings_table_style_grey_csrb)).setChecked(true);
                    ((CardStyleRadioButton) findViewById(R.id.ptm_table_game_settings_table_style_green_csrb)).setChecked(false);
                    ((CardStyleRadioButton) findViewById(R.id.ptm_table_game_settings_table_style_blue_csrb)).setChecked(false);
                    ((CardStyleRadioButton) findViewById(R.id.ptm_table_game_settings_table_style_red_csrb)).setChecked(false);
                    break;
            }
        }

        @Override
        public void updateTableZoomStyle(GameOptions bkGrndZoom) {
            // Zoom is the only update that accepts null: it leaves both buttons unchanged instead
            // of throwing. Each case checks one button and unchecks the other.
            if (bkGrndZoom != null) {
                switch (bkGrndZoom) {
                    case TABLE_ZOOM_IN:
                        ((BaseCustomRadioButton) findViewById(R.id.ptm_table_game_settings_table_zoom_in_crb)).setChecked(true);
                        ((BaseCustomRadioButton) findViewById(R.id.ptm_table_game_settings_table_zoom_out_crb)).setChecked(false);
                        break;
                    case TABLE_ZOOM_OUT:
                        ((BaseCustomRadioButton) findViewById(R.id.ptm_table_game_settings_table_zoom_out_crb)).setChecked(true);
                        ((BaseCustomRadioButton) findViewById(R.id.ptm_table_game_settings_table_zoom_in_crb)).setChecked(false);
                        break;
                }
            }
        }

        @Override
        public void setGameTableEntry(IGameTableEntry entry) {
            // instanceof is false for null, so a null entry hides the table background section and
            // its divider, as does any entry type other than these two.
            if (entry instanceof PoolGameTableEntry || entry instanceof CashGameTableEntry) {
                tableStylesView.setVisibility(VISIBLE);
                mDividerTableBckgrnd.setVisibility(VISIBLE);
            } else {
                tableStylesView.setVisibility(GONE);
                mDividerTableBckgrnd.setVisibility(GONE);
            }
        }

        /**
         * This and every following interface method up to the UI handlers has an empty body or
         * returns null, so calls to them leave this view unchanged.
         */
        @Override
        public void onBetDataChange(SettingsDialogBetItemView view, final BetButtonsValue value) {

        }

        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

        }

        @Override
        public void onDataChange(final SettingsDialogItemView view, final boolean value) {

        }

        @Override
        public void setListener(ITableInfoTabMenuContainer.Listener listener) {

        }

        @Override
        public void updatePreFlopButton2Items(BetButtonsValue selectedValue, List<BetButtonsValue> items) {

        }

        @Override
        public void updatePreFlopButton3Items(BetButtonsValue selectedValue, List<BetButtonsValue> items) {

        }

        @Override
        public void updatePostFlopButton2Items(BetButtonsValue selectedValue, List<BetButtonsValue> items) {

        }

        @Override
        public void updatePostFlopButton3Items(BetButtonsValue selectedValue, List<BetButtonsValue> items) {

        }

        @Override
        public void updatePortPreFlopButton1Items(PortraitBetButtonValue selectedValue, List<PortraitBetButtonValue> items) {

        }

        @Override
        public void updatePortPreFlopButton2Items(PortraitBetButtonValue selectedValue, List<PortraitBetButtonValue> items) {

        }

        @Override
        public void updatePortPreFlopButton3Items(PortraitBetButtonValue selectedValue, List<PortraitBetButtonValue> items) {

        }

        @Override
        public void updatePortPostFlopButton1Items(PortraitBetButtonValue selectedValue, List<PortraitBetButtonValue> items) {

        }

        @Override
        public void updatePortPostFlopButton2Items(PortraitBetButtonValue selectedValue, List<PortraitBetButtonValue> items) {

        }

        @Override
        public void updatePortPostFlopButton3Items(PortraitBetButtonValue selectedValue, List<PortraitBetButtonValue> items) {

        }

        @Override
        public void setPreFlopButton2(String text) {

        }

        @Override
        public void setPreFlopButton3(String text) {

        }

        @Override
        public void setPostFlopButton2(String text) {

        }

        @Override
        public void setPostFlopButton3(String text) {

        }

        @Override
        public void setPortPreFlopButton1(String text) {

        }

        @Override
        public void setPortPreFlopButton2(String text) {

        }

        @Override
        public void setPortPreFlopButton3(String text) {

        }

        @Override
        public void setPortPostFlopButton1(String text) {

        }

        @Override
        public void setPortPostFlopButton2(String text) {

        }

        @Override
        public void setPortPostFlopButton3(String text) {

        }

        @Override
        public void setTitles(String preFlop, String postFlopAggressive, String postFlopAllIn, String portPreFlop, String portPostFlop) {

        }

        @Override
        public void setupAutoMuck(String muckTypeValue, Boolean clickMuckTypeValue) {

        }

        @Override
        public void setupAutoPostBlind(String autoPostBlindValue, Boolean clickAutoPostBlindValue) {

        }

        @Override
        public void setupAutoPostAntes(String autoPostAntesValue, Boolean clickAutoPostAntesValue) {

        }

        @Override
        public void setupSound(String feedbackSoundText, boolean clickFeedbackSoundValue) {

        }

        @Override
        public void setupVibrate(String vibrateText, boolean clickVibrateValue) {

        }

        @Override
        public void setupFourColorDeck(String autoPostBlindValue, boolean clickAutoPostBlindValue) {

        }

        @Override
        public void rebuyToMaxAutoConfirmChanged(String key, boolean value) {

        }

        @Override
        public void rewardSurfacingAutoConfirmChanged(String key, boolean value) {

        }

        @Override
        public void rewardSurfacingNudgeAutoConfirmChanged(String key, boolean value) {

        }

        @Override
        public void setup(List<TableInfoMenuItem> tableInfoItems) {

        }

        @Override
        public void showTabItem(int itemIndex, boolean show) {

        }

        @Override
        public ITableInfoTabContainer tabContainerForTag(final int tag) {
            // Always returns null, so callers must handle a missing tab container.
            return null;
        }

        @Override
        public void switchToItem(int itemIndex, int nestViewIndex) {

        }

        @Override
        public void raiseBarAutoConfirmChanged(final String autoConfirmRaiseBar, final boolean autoConfirmRaiseBarValue) {

        }

        @Override
        public void throwAnimAutoConfirmChanged(String autoConfirmThrowAnimationText, boolean autoConfirmThrowAnimationValue) {

        }

        @Override
        public void rabbitFeatureAutoConfirmChanged(String key, boolean value) {

        }

        // ------------------ UI Event Handlers ------------------
        ConstraintRadioGroup.OnSelectionChangeListener tableStyleSelectionChangeListener = new ConstraintRadioGroup.OnSelectionChangeListener() {

            @Override
            public void onSelectionChange(final BaseCustomRadioButton radioButton) {
                // With no listener set, this handler returns before setChecked, so it neither
                // marks the tapped button nor reports a change.
                if (listener == null) {
                    return;
                }
                radioButton.setChecked(true);

                // The id picks the reported value; for example, tapping the blue button reports
                // TABLE_BCKGRND_TWO. A button id outside these four is checked but reports
                // nothing.
                int id = radioButton.getId();
                if (id == R.id.ptm_table_game_settings_table_style_green_csrb) {
                    listener.onTableBackgrndStyleChanged(GameOptions.TABLE_BCKGRND_ONE);
                } else if (id == R.id.ptm_table_game_settings_table_style_blue_csrb) {
                    listener.onTableBackgrndStyleChanged(GameOptions.TABLE_BCKGRND_TWO);
                } else if (id == R.id.ptm_table_game_settings_table_style_red_csrb) {
                    listener.onTableBackgrndStyleChanged(GameOptions.TABLE_BCKGRND_THREE);
                } else if (id == R.id.ptm_table_game_settings_table_style_grey_csrb) {
                    listener.onTableBackgrndStyleChanged(GameOptions.TABLE_BCKGRND_FOUR);
                }
            }
        };

        ConstraintRadioGroup.OnSelectionChangeListener tableZoomStyleSelectionChangeListener = new ConstraintRadioGroup.OnSelectionChangeListener() {

            @Override
            public void onSelectionChange(final BaseCustomRadioButton radioButton) {
                if (listener == null) {
                    return;
                }
                radioButton.setChecked(true);

                int id = radioButton.getId();
                // The zoom in button reports TABLE_ZOOM_IN and the zoom out button reports
                // TABLE_ZOOM_OUT; any other id is checked without a report.
                if (id == R.id.ptm_table_game_settings_table_zoom_in_crb) {
                    listener.onTableZoomStyleChanged(GameOptions.TABLE_ZOOM_IN);
                } else if (id == R.id.ptm_table_game_settings_table_zoom_out_crb) {
                    listener.onTableZoomStyleChanged(GameOptions.TABLE_ZOOM_OUT);
                }
            }
        };

        ConstraintRadioGroup.OnSelectionChangeListener backStyleSelectionChangeListener = new ConstraintRadioGroup.OnSelectionChangeListener() {

            @Override
            public void onSelectionChange(final BaseCustomRadioButton radioButton) {
                if (listener == null) {
                    return;
                }
                radioButton.setChecked(true);

                int id = radioButton.getId();
                // Back styles map in order: red floral to BACK_CARD_ONE, blue floral to TWO, red
                // dots to THREE and blue dots to FOUR, matching updateCardBackStyle so a reported
                // value checks the same button again.
                if (id == R.id.ptm_table_game_settings_card_styles_card_back_red_floral_csrb) {
                    listener.onBackCardStyleChanged(GameOptions.BACK_CARD_ONE);
                } else if (id == R.id.ptm_table_game_settings_card_styles_card_back_blue_floral_csrb) {
                    listener.onBackCardStyleChanged(GameOptions.BACK_CARD_TWO);
                } else if (id == R.id.ptm_table_game_settings_card_styles_card_back_red_dots_csrb) {
                    listener.onBackCardStyleChanged(GameOptions.BACK_CARD_THREE);
                } else if (id == R.id.ptm_table_game_settings_card_styles_card_back_blue_dots_csrb) {
                    listener.onBackCardStyleChanged(GameOptions.BACK_CARD_FOUR);
                }
            }
        };

        ConstraintRadioGroup.OnSelectionChangeListener fronttyleSelectionChangeListener = new ConstraintRadioGroup.OnSelectionChangeListener() {

            @Override
            public void onSelectionChange(final BaseCustomRadioButton radioButton) {
                if (listener == null) {
                    return;
                }
                radioButton.setChecked(true);

                int id = radioButton.getId();

                // Front buttons 1 to 4 map to FRONT_CARD_ONE to FOUR, the same pairs
                // updateCardFrontStyle uses, so a reported value restores the same button.
                if (id == R.id.ptm_table_game_settings_card_styles_card_front_1_csrb) {
                    listener.onFrontCardStyleChanged(GameOptions.FRONT_CARD_ONE);
                } else if (id == R.id.ptm_table_game_settings_card_styles_card_front_2_csrb) {
                    listener.onFrontCardStyleChanged(GameOptions.FRONT_CARD_TWO);
                } else if (id == R.id.ptm_table_game_settings_card_styles_card_front_3_csrb) {
                    listener.onFrontCardStyleChanged(GameOptions.FRONT_CARD_THREE);
                } else if (id == R.id.ptm_table_game_settings_card_styles_card_front_4_csrb) {
                    listener.onFrontCardStyleChanged(GameOptions.FRONT_CARD_FOUR);
                }
            }
        };

    }

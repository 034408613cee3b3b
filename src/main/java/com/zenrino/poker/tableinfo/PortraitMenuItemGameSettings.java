/*
 * Shows the portrait table menu's game settings as a scrollable list of labelled checkboxes and
 * passes each toggle on to a data-change listener. After inflation, onFinishInflate binds the rows
 * and fills their labels from ResourcesManager. It then decides once whether the reward-surfacing
 * rows are shown, and only after that registers this view as the change listener of every
 * checkbox. The setup and ...Changed methods push stored values into the checkboxes; because
 * setChecked fires onCheckedChanged whenever the state actually changes, those calls are echoed to
 * the listener once setDataChangeListener has supplied one. setGameTableEntry shows or hides the
 * rabbit and rebuy rows according to the concrete table-entry type, while most other interface
 * methods (bet buttons, styles, tabs, titles) do nothing here.
 */
package com.zenrino.poker.tableinfo;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.zenrino.app.BaseApplicationController;
import com.zenrino.context.settings.vo.app.BetButtonsValue;
import com.zenrino.context.settings.vo.app.GameOptions;
import com.zenrino.context.settings.vo.app.PortraitBetButtonValue;
import com.zenrino.poker.cashgame.manager.CashGameTableEntry;
import com.zenrino.poker.droid.lib.R;
import com.zenrino.poker.fastforward.manager.PoolGameTableEntry;
import com.zenrino.poker.manager.IGameTableEntry;
import com.zenrino.poker.sngjp.manager.SngJpGameTableEntry;
import com.zenrino.poker.tableinfo.container.ITableInfoMenuItemSettingsContainer;
import com.zenrino.poker.tableinfo.container.ITableInfoTabContainer;
import com.zenrino.poker.tableinfo.container.ITableInfoTabMenuContainer;
import com.zenrino.poker.tableinfo.vo.TableInfoMenuItem;
import com.zenrino.resources.RR_basepokerapp;
import com.zenrino.resources.ResourcesManager;
import com.zenrino.ui.view.SettingsDialogBetItemView;
import com.zenrino.ui.view.SettingsDialogItemView;

import java.util.List;

public class PortraitMenuItemGameSettings extends ScrollView implements ITableInfoMenuItemSettingsContainer, SettingsDialogItemView.Listener, SettingsDialogBetItemView.Listener, CompoundButton.OnCheckedChangeListener{
	/**
	 * Receiver of every toggle; it stays null until setDataChangeListener is called, and while it
	 * is null onCheckedChanged ignores all changes.
	 */
	private ITableInfoMenuSettingsContainerListener listener;
	private TextView autoMuckTV;
	private TextView soundTV;
	private TextView vibrateWhenSilentTV;
	private TextView raiseBarAutoConfirmTV;
	private TextView throwAnimationText;
	private TextView rewardSurfacingText;
	private TextView rewardSurfacingNudgeText;
	private TextView rabbitFeatureText;
	private TextView rebuyToMaxTv;
	private CheckBox autoMuckCB;
	private CheckBox soundCB;
	private CheckBox vibrateWhenSilentCB;
	private CheckBox raiseBarAutoConfirmCB;
	private CheckBox throwAnimationCB;
	private CheckBox rewardSurfacingCB;
	private CheckBox rewardSurfacingNudgeCB;
	private CheckBox rabbitFeatureCB;
	private CheckBox rebuyToMaxCB;
 	/**
 	 * Dividers are hidden and shown together with their rows, so a hidden row leaves no stray
 	 * separator line.
 	 */
 	private ImageView dividerRabbit;
	private ImageView dividerRebuy;
	private ImageView dividerRS;
	private ImageView dividerRS1;
	/**
	 * Mirrors the reward-surfacing checkbox and gates the nudge checkbox. It starts false and is
	 * written only in onCheckedChanged, which returns early without a listener, so toggles made
	 * before a listener exists do not update it.
	 */
	private boolean rewardSurfacingEnabled;

	public PortraitMenuItemGameSettings(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public PortraitMenuItemGameSettings(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public PortraitMenuItemGameSettings(Context context) {
		super(context);
	}

	@Override
	protected void onFinishInflate() {
		// The super call must come first so the child views exist before findViewById looks them
		// up; a missing id would leave a null field and make the setText calls below throw.
		super.onFinishInflate();
		autoMuckTV = (TextView) findViewById(R.id.ptm_game_settings_auto_muck_tv);
		soundTV = (TextView) findViewById(R.id.ptm_game_settings_sound_tv);
		vibrateWhenSilentTV = (TextView) findViewById(R.id.ptm_game_settings_vibrate_tv);
		raiseBarAutoConfirmTV = (TextView) findViewById(R.id.ptm_game_settings_raise_bar_auto_confirm_tv);
		throwAnimationText = (TextView) findViewById(R.id.ptm_game_settings_throw_anim_tv);

		rewardSurfacingText = (TextView) findViewById(R.id.ptm_game_settings_reward_surfacing_feature_tv);
		rewardSurfacingNudgeText = (TextView) findViewById(R.id.ptm_game_settings_reward_surfacing_nudge_feature_tv);

		rabbitFeatureText = (TextView) findViewById(R.id.ptm_game_settings_rabbit_feature_tv);
		rebuyToMaxTv = (TextView) findViewById(R.id.ptm_game_settings_rebuy_max_feature_tv);

		autoMuckCB = (CheckBox) findViewById(R.id.ptm_game_settings_auto_muck_checkbox);
		soundCB = (CheckBox) findViewById(R.id.ptm_game_settings_sound_checkbox);
		vibrateWhenSilentCB = (CheckBox) findViewById(R.id.ptm_game_settings_vibrate_checkbox);
		raiseBarAutoConfirmCB = (CheckBox) findViewById(R.id.ptm_game_settings_raise_bar_auto_confirm_checkbox);
		throwAnimationCB = (CheckBox) findViewById(R.id.ptm_game_settings_throw_anim_checkbox);
		rewardSurfacingCB = (CheckBox) findViewById(R.id.ptm_game_settings_reward_surfacing_feature_checkbox);
		rewardSurfacingNudgeCB = (CheckBox) findViewById(R.id.ptm_game_settings_reward_surfacing_nudge_feature_checkbox);
		rabbitFeatureCB = (CheckBox) findViewById(R.id.ptm_game_settings_rabbit_feature_checkbox);
		rebuyToMaxCB = (CheckBox) findViewById(R.id.ptm_game_settings_rebuy_max_feature_checkbox);
		dividerRabbit = (ImageView) findViewById(R.id.ptm_game_settings_divider8);
		dividerRebuy = (ImageView) findViewById(R.id.ptm_game_settings_divider9);
		dividerRS = (ImageView) findViewById(R.id.ptm_game_settings_divider10);
		dividerRS1= (ImageView) findViewById(R.id.ptm_game_settings_divider11);

		autoMuckTV.setText(ResourcesManager.getString(RR_basepokerapp.string.settings_automuck));
		soundTV.setText(ResourcesManager.getString(RR_basepokerapp.string.ptm_games_settings_sound_text));
		vibrateWhenSilentTV.setText(ResourcesManager.getString(RR_basepokerapp.string.settings_vibratewhensilent));
		raiseBarAutoConfirmTV.setText(ResourcesManager.getString(RR_basepokerapp.string.ptm_games_settings_raise_bar_auto_confirm_text));
		throwAnimationText.setText(ResourcesManager.getString(RR_basepokerapp.string.ptm_games_settings_throw_animation_text));

		rewardSurfacingText.setText(ResourcesManager.getString(RR_basepokerapp.string.ptm_games_settings_reward_surfacing_text));
		rewardSurfacingNudgeText.setText(ResourcesManager.getString(RR_basepokerapp.string.ptm_games_settings_reward_surfacing_nudge_text));

		rabbitFeatureText.setText(ResourcesManager.getString(RR_basepokerapp.string.ptm_games_settings_rabbit_feature_text));
		rebuyToMaxTv.setText(ResourcesManager.getString(RR_basepokerapp.string.ptm_rebuy_max));

		// Reward-surfacing visibility is decided only here, from the session state at inflation
		// time; a later change in the session does not show or hide these rows.
		rewardSurfacingSettingsStatus();

		// Listeners are attached after the labels and visibility are set, so nothing during
		// inflation reaches onCheckedChanged.
		autoMuckCB.setOnCheckedChangeListener(this);
		soundCB.setOnCheckedChangeListener(this);
		vibrateWhenSilentCB.setOnCheckedChangeListener(this);
		raiseBarAutoConfirmCB.setOnCheckedChangeListener(this);
		throwAnimationCB.setOnCheckedChangeListener(this);
		rewardSurfacingCB.setOnCheckedChangeListener(this);
		rewardSurfacingNudgeCB.setOnCheckedChangeListener(this);
		rabbitFeatureCB.setOnCheckedChangeListener(this);
		rebuyToMaxCB.setOnCheckedChangeListener(this);
	}

	/**
	 * Row labels come from resources in onFinishInflate, so titles passed here are ignored.
	 */
	@Override public void setTitles(String titleTabItemGames, String titleTabItemPreFlop, String titleTabItemPostFlop, String titleTabItemTable, String titleTabItemCards) {
		// nop this one supports fixed titles 
	}

	@Override public void setup(List<TableInfoMenuItem> tableInfoMenuItemList) {
		// nop we do not use dynamic stuff
	}

	/**
	 * The Boolean is unboxed by setChecked, so a null value throws NullPointerException. If the
	 * state changes and a listener is set, onCheckedChanged forwards the new value back to
	 * autoMuckChanged.
	 */
	@Override public void setupAutoMuck(String title, Boolean value) {
		autoMuckCB.setChecked(value);
	}

	@Override public void setupSound(String title, boolean value) {
		soundCB.setChecked(value);
	}

	/**
	 * Ante, blind and four-colour-deck options have no rows in this view, so these setters have no
	 * effect.
	 */
	@Override public void setupAutoPostAntes(String title, Boolean value) {
	}

	@Override public void setupAutoPostBlind(String title, Boolean value) {
	}

	@Override public void setupFourColorDeck(String optionTitle, boolean value) {
	}

	@Override public void setupVibrate(String optionTitle, boolean value) {
		vibrateWhenSilentCB.setChecked(value);
	}

	@Override public void raiseBarAutoConfirmChanged(String title, boolean value) {
		raiseBarAutoConfirmCB.setChecked(value);
	}

	@Override
	public void throwAnimAutoConfirmChanged(String title, boolean value) {
		throwAnimationCB.setChecked(value);
	}

	@Override
	public void rewardSurfacingAutoConfirmChanged(String title, boolean value){
		// If a listener is set and the state changes, this also updates rewardSurfacingEnabled and
		// copies the value onto the nudge checkbox through onCheckedChanged. It should therefore
		// run before rewardSurfacingNudgeAutoConfirmChanged; otherwise a checked nudge meets a
		// false flag and is unchecked again.
		rewardSurfacingCB.setChecked(value);
	}

	@Override
	public void rewardSurfacingNudgeAutoConfirmChanged(String title, boolean value){
		// With a listener set and rewardSurfacingEnabled false, a true value is immediately
		// reverted: the checkbox is disabled and unchecked, and the listener is not told.
		rewardSurfacingNudgeCB.setChecked(value);
	}
	
	@Override
	public void rabbitFeatureAutoConfirmChanged(String title, boolean value){
		rabbitFeatureCB.setChecked(value);
	}

	@Override
	public void rebuyToMaxAutoConfirmChanged(String optionTitle, boolean value) {
		rebuyToMaxCB.setChecked(value);
	}

	/**
	 * The style, bet-button and tab-switching methods below have no effect on this view, which
	 * holds only toggle rows.
	 */
	@Override public void updateCardBackStyle(GameOptions gameOptions) {
	}

	@Override public void updateCardFrontStyle(GameOptions gameOptions) {
	}

	@Override public void updateTableBckgrndStyle(GameOptions gameOptions) {
	}

	@Override public void updateTableZoomStyle(GameOptions gameOptions) {
	}

	@Override public void updatePortPreFlopButton1Items(PortraitBetButtonValue portraitBetButtonValue, List<PortraitBetButtonValue> valueList) {
	}

	@Override public void updatePortPreFlopButton2Items(PortraitBetButtonValue portraitBetButtonValue, List<PortraitBetButtonValue> valueList) {
	}

	@Override public void updatePortPreFlopButton3Items(PortraitBetButtonValue portraitBetButtonValue, List<PortraitBetButtonValue> valueList) {
	}

	@Override public void updatePreFlopButton2Items(BetButtonsValue betButtonsValue, List<BetButtonsValue> valueList) {
	}

	@Override public void updatePreFlopButton3Items(BetButtonsValue betButtonsValue, List<BetButtonsValue> valueList) {
	}

	@Override public void updatePortPostFlopButton1Items(PortraitBetButtonValue portraitBetButtonValue, List<PortraitBetButtonValue> valueList) {
	}

	@Override public void updatePortPostFlopButton2Items(PortraitBetButtonValue portraitBetButtonValue, List<PortraitBetButtonValue> valueList) {
	}

	@Override public void updatePortPostFlopButton3Items(PortraitBetButtonValue portraitBetButtonValue, List<PortraitBetButtonValue> valueList) {
	}

	@Override public void updatePostFlopButton2Items(BetButtonsValue betButtonsValue, List<BetButtonsValue> valueList) {
	}

	@Override public void updatePostFlopButton3Items(BetButtonsValue betButtonsValue, List<BetButtonsValue> valueList) {
	}

	@Override public void showTabItem(int tabItem, boolean enabled) {
	}

	@Override public void switchToItem(int tab, int tabItem) {
	}

	@Override public void onDataChange(SettingsDialogItemView view, boolean value) {
	}

	@Override public void onBetDataChange(SettingsDialogBetItemView view, BetButtonsValue value) {
	}

	@Override public void setPortPreFlopButton1(String text) {
	}

	@Override public void setPortPreFlopButton2(String text) {
	}

	@Override public void setPortPreFlopButton3(String text) {
	}

	@Override public void setPreFlopButton2(String text) {
	}

	@Override public void setPreFlopButton3(String text) {
	}

	@Override public void setPortPostFlopButton1(String text) {
	}

	@Override public void setPortPostFlopButton2(String text) {
	}

	@Override public void setPortPostFlopButton3(String text) {
	}

	@Override public void setPostFlopButton2(String text) {
	}

	@Override public void setPostFlopButton3(String text) {
	}

	/**
	 * Returns null for every tag, so callers get no tab container from this view.
	 */
	@Override public ITableInfoTabContainer tabContainerForTag(int tabTag) {
		return null;
	}

	@Override public void setListener(ITableInfoTabMenuContainer.Listener listener) {
		// we do not need listener for this usecase
	}

	@Override
	public void setDataChangeListener(ITableInfoMenuSettingsContainerListener listener) {
		// Setting the listener does not replay current checkbox states; only later changes are
		// reported.
		this.listener = listener;
	}
	
	

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		// Without a listener, changes are dropped entirely, including the reward-surfacing flag
		// update and the nudge sync below.
		if(listener==null)
			return;
		// Dispatch is by view id, so each checkbox must keep the id used in onFinishInflate for
		// its change to reach the right listener method.
		int id = buttonView.getId();
		if (id == R.id.ptm_game_settings_auto_muck_checkbox) {
			listener.autoMuckChanged(isChecked);
		} else if (id == R.id.ptm_game_settings_sound_checkbox) {
			listener.soundChanged(isChecked);
		} else if (id == R.id.ptm_game_settings_vibrate_checkbox) {
			listener.vibrateChanged(isChecked);
		} else if (id == R.id.ptm_game_settings_raise_bar_auto_confirm_checkbox) {
			listener.raiseBarAutoConfirmChanged(isChecked);
		} else if (id == R.id.ptm_game_settings_throw_anim_checkbox) {
			listener.throwAnimAutoConfirmChanged(isChecked);
		} else if (id == R.id.ptm_game_settings_reward_surfacing_feature_checkbox) {
			//***** RS *****
			rewardSurfacingEnabled = isChecked;
			// The listener hears about reward surfacing before the nudge checkbox is synced; the
			// nudge setChecked then re-enters this method for the nudge branch whenever its state
			// changes.
			listener.rewardSurfacingAutoConfirmChanged(isChecked);
			// Keep the nudge checkbox in sync with the reward surfacing checkbox.
			rewardSurfacingNudgeCB.setChecked(isChecked);
		} else if (id == R.id.ptm_game_settings_reward_surfacing_nudge_feature_checkbox) {
			//***** RS *****

			// Enable or disable the nudge checkbox based on the reward surfacing checkbox state.
			if(rewardSurfacingEnabled){
				// When reward surfacing is on, the nudge checkbox is re-enabled (it may have been
				// disabled earlier) and its value is forwarded. Example: checking reward surfacing
				// sets the flag true, checks the nudge, and this branch enables it and reports
				// true.
				rewardSurfacingNudgeCB.setEnabled(true);
				listener.rewardSurfacingNudgeAutoConfirmChanged(isChecked);
			}else{
				// When reward surfacing is off, the nudge is forced unchecked and not reported.
				// Example: unchecking reward surfacing sets the flag false and unchecks the nudge;
				// this branch disables it and calls setChecked(false) on an already unchecked box,
				// which fires no further callback, so the recursion ends.
				rewardSurfacingNudgeCB.setEnabled(false);
				rewardSurfacingNudgeCB.setChecked(false);
			}
		} else if (id == R.id.ptm_game_settings_rabbit_feature_checkbox) {
			listener.rabbitFeatureAutoConfirmChanged(isChecked);
		} else if (id == R.id.ptm_game_settings_rebuy_max_feature_checkbox) {
			// The rebuy row's listener method is named rebuyToMaxAutoChanged, unlike the
			// ...AutoConfirmChanged names of the other rows.
			listener.rebuyToMaxAutoChanged(isChecked);
		}
		
	}

	public void setGameTableEntry(IGameTableEntry gameTableEntry)
	{
		// The rabbit row appears only for sit-and-go jackpot and cash-game entries; a null entry
		// or any other type hides it with its divider.
		if (gameTableEntry != null &&
			(	gameTableEntry instanceof SngJpGameTableEntry ||
				gameTableEntry instanceof CashGameTableEntry	))
		{
			rabbitFeatureText.setVisibility(VISIBLE);
			rabbitFeatureCB.setVisibility(VISIBLE);
			dividerRabbit.setVisibility(VISIBLE);
		}
		else
		{
			rabbitFeatureText.setVisibility(GONE);
			rabbitFeatureCB.setVisibility(GONE);
			dividerRabbit.setVisibility(GONE);
		}

		// The rebuy row appears only for pool and cash entries, and a null entry hides it. Its
		// checked state is taken from the entry's isAutoRebuyEnabledOnMenu.
		if (gameTableEntry instanceof PoolGameTableEntry || gameTableEntry instanceof CashGameTableEntry)
		{
			rebuyToMaxCB.setVisibility(VISIBLE);
			rebuyToMaxTv.setVisibility(VISIBLE);
			// Checking the box here goes through onCheckedChanged, so with a listener set a
			// changed value is reported to rebuyToMaxAutoChanged as if the user had toggled it.
			if(gameTableEntry instanceof PoolGameTableEntry)
				rebuyToMaxCB.setChecked(((PoolGameTableEntry)gameTableEntry).isAutoRebuyEnabledOnMenu());
			else if(gameTableEntry instanceof CashGameTableEntry)
				rebuyToMaxCB.setChecked(((CashGameTableEntry)gameTableEntry).isAutoRebuyEnabledOnMenu());
			dividerRebuy.setVisibility(VISIBLE);
		}
		else
		{
			rebuyToMaxCB.setVisibility(GONE);
			rebuyToMaxTv.setVisibility(GONE);
			dividerRebuy.setVisibility(GONE);
		}
	}

	/**
	 * Shows the two reward-surfacing rows and their dividers only when a session state exists and
	 * both its displayRewardSurfacing and showRewardSurfacingMenuSettings flags are true. The null
	 * check comes first so the other two calls are never made without a session state; in every
	 * other case all six views are hidden.
	 */
	private void rewardSurfacingSettingsStatus(){
		// show/hide RS only for players with RS feature set available
		//***** RS *****
		if (BaseApplicationController.instance().appContext().sessionState() != null &&
				BaseApplicationController.instance().appContext().sessionState().displayRewardSurfacing() &&
				BaseApplicationController.instance().appContext().sessionState().showRewardSurfacingMenuSettings()) {
			rewardSurfacingCB.setVisibility(VISIBLE);
			rewardSurfacingNudgeCB.setVisibility(VISIBLE);

			rewardSurfacingText.setVisibility(VISIBLE);
			rewardSurfacingNudgeText.setVisibility(VISIBLE);

			dividerRS.setVisibility(VISIBLE);
			dividerRS1.setVisibility(VISIBLE);
		} else {
			rewardSurfacingCB.setVisibility(GONE);
			rewardSurfacingNudgeCB.setVisibility(GONE);

			rewardSurfacingText.setVisibility(GONE);
			rewardSurfacingNudgeText.setVisibility(GONE);

			dividerRS.setVisibility(GONE);
			dividerRS1.setVisibility(GONE);
		}
	}

	
}

/*
 * Presents a portrait raise-settings panel with three pre-flop and three post-flop bet item views,
 * and only one of those groups is shown at a time. A switch picks the group: unchecked shows
 * pre-flop and highlights its label, checked shows post-flop. Values come in through the
 * updatePort...Items methods, each of which forwards to one item view. Edits go back out because
 * each setPort... method registers this panel as its item's listener, so onPortBetDataChange can
 * route a change to the matching listener method. All view fields are assigned in onFinishInflate,
 * so every setter and updater needs inflation to have finished first.
 */
package com.zenrino.poker.tableinfo;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zenrino.context.settings.vo.app.BetButtonsValue;
import com.zenrino.context.settings.vo.app.GameOptions;
import com.zenrino.context.settings.vo.app.PortraitBetButtonValue;
import com.zenrino.poker.droid.lib.R;
import com.zenrino.poker.manager.IGameTableEntry;
import com.zenrino.poker.tableinfo.container.ITableInfoMenuItemSettingsContainer;
import com.zenrino.poker.tableinfo.container.ITableInfoTabContainer;
import com.zenrino.poker.tableinfo.container.ITableInfoTabMenuContainer;
import com.zenrino.poker.tableinfo.vo.TableInfoMenuItem;
import com.zenrino.resources.RR_basepokerapp;
import com.zenrino.resources.ResourcesManager;
import com.zenrino.ui.view.PortraitMenuSettingsSwitcher;
import com.zenrino.ui.view.RaiseSettingsBetItemView;

import java.util.List;

/**
 * Serves both as the settings container driven by the menu and as the listener that each bet item
 * view reports its changes to.
 */
public class PortraitMenuItemRaiseSettings extends RelativeLayout
        implements ITableInfoMenuItemSettingsContainer, RaiseSettingsBetItemView.Listener {
    private TextView settings_raise_button_one_title;
    private TextView settings_raise_button_two_title;
    private TextView settings_raise_button_three_title;
    private TextView ante_description_text;

    /**
     * The two phase labels show which group is visible: the active label is colored white and the
     * other gray.
     */
    private TextView preflopLabel;
    private TextView postflopLabel;

    /**
     * Pre-flop items, visible while the switch is unchecked; they report edits only after
     * setPortPreFlopButton1 to 3 have registered this panel with them.
     */
    private RaiseSettingsBetItemView raisePreButton1;
    private RaiseSettingsBetItemView raisePreButton2;
    private RaiseSettingsBetItemView raisePreButton3;

    /**
     * Post-flop items, visible only while the switch is checked.
     */
    private RaiseSettingsBetItemView raisePostButton1;
    private RaiseSettingsBetItemView raisePostButton2;
    private RaiseSettingsBetItemView raisePostButton3;

    /**
     * Stays null until setDataChangeListener is called; onPortBetDataChange drops any item edit
     * that arrives before that.
     */
    private ITableInfoMenuSettingsContainerListener listener;
    private PortraitMenuSettingsSwitcher switcher;
    private IGameTableEntry gameTableEntry;

    public PortraitMenuItemRaiseSettings(Context context, AttributeSet attr) {
        super(context, attr);
    }

    @Override
    protected void onFinishInflate() {
        // findViewById only finds the children once inflation has finished, so all lookups are
        // done here rather than in the constructor.
        super.onFinishInflate();

        settings_raise_button_one_title = (TextView) findViewById(R.id.settings_raise_button_one_title);
        // Each title is the shared raise button string followed by a space and the button's index,
        // so the three titles differ only in the trailing 1, 2 or 3.
        settings_raise_button_one_title.setText(ResourcesManager.getString(RR_basepokerapp.string.ptm_raisebutton_title) + " 1");

        settings_raise_button_two_title = (TextView) findViewById(R.id.settings_raise_button_two_title);
        settings_raise_button_two_title.setText(ResourcesManager.getString(RR_basepokerapp.string.ptm_raisebutton_title) + " 2");

        settings_raise_button_three_title = (TextView) findViewById(R.id.settings_raise_button_three_title);
        settings_raise_button_three_title.setText(ResourcesManager.getString(RR_basepokerapp.string.ptm_raisebutton_title) + " 3");

        raisePreButton1 = (RaiseSettingsBetItemView) findViewById(R.id.settings_raise_pre_button_one);
        raisePreButton2 = (RaiseSettingsBetItemView) findViewById(R.id.settings_raise_pre_button_two);
        raisePreButton3 = (RaiseSettingsBetItemView) findViewById(R.id.settings_raise_pre_button_three);

        raisePostButton1 = (RaiseSettingsBetItemView) findViewById(R.id.settings_raise_post_button_one);
        raisePostButton2 = (RaiseSettingsBetItemView) findViewById(R.id.settings_raise_post_button_two);
        raisePostButton3 = (RaiseSettingsBetItemView) findViewById(R.id.settings_raise_post_button_three);

        ante_description_text = (TextView) findViewById(R.id.ante_text_desc);
        ante_description_text.setText(ResourcesManager.getString(RR_basepokerapp.string.settings_amount_will_be_ante));

        preflopLabel = (TextView) findViewById(R.id.preflop_tv);
        preflopLabel.setText(ResourcesManager.getString(RR_basepokerapp.string.ptm_pre_flop));

        postflopLabel = (TextView) findViewById(R.id.postflop_tv);
        postflopLabel.setText(ResourcesManager.getString(RR_basepokerapp.string.ptm_post_flop));

        switcher = (PortraitMenuSettingsSwitcher) findViewById(R.id.main_menu_switch_button);

        // The switch is set unchecked before the listener is attached, so this initial state
        // raises no callback; the pre-flop layout is then applied directly below.
        switcher.setChecked(false);
        switcher.setOnCheckedChangeListener(onCheckedChangeListener);

        // Must run after all six items and both labels are found, because it touches each of them.
        preFlopSelected();
    }

    /**
     * Created at construction, but it only reaches the views when the switch toggles, and it is
     * attached in onFinishInflate after every view field has been assigned.
     */
    CompoundButton.OnCheckedChangeListener onCheckedChangeListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            // Checked means post-flop: show that group, hide the pre-flop group and swap the label
            // colors. The unchecked branch reuses preFlopSelected, so the initial layout and the
            // toggled-back layout are identical.
            if (isChecked) {
                raisePostButton1.setVisibility(View.VISIBLE);
                raisePostButton2.setVisibility(View.VISIBLE);
                raisePostButton3.setVisibility(View.VISIBLE);

                raisePreButton1.setVisibility(View.GONE);
                raisePreButton2.setVisibility(View.GONE);
                raisePreButton3.setVisibility(View.GONE);

                preflopLabel.setTextColor(ContextCompat.getColor(getContext(), R.color.gray));
                postflopLabel.setTextColor(ContextCompat.getColor(getContext(), R.color.white));
            } else {
                preFlopSelected();
            }
        }
    };

    @Override
    public void onPortBetDataChange(RaiseSettingsBetItemView item, PortraitBetButtonValue data) {
        if (listener == null) {
            return;
        }
        if (item == raisePreButton1) {
            listener.portPreFlopButton1Changed(data);
        } else if (item == raisePreButton2) {
            listener.portPreFlopButton2Changed(data);
        } else if (item == raisePreButton3) {
            listener.portPreFlopButton3Changed(data);
        } else if (item == raisePostButton1) {
            listener.portPostFlopButton1Changed(data);
        } else if (item == raisePostButton2) {
            listener.portPostFlopButton2Changed(data);
        } else if (item == raisePostButton3) {
            listener.portPostFlopButton3Changed(data);
        }
    }

    @Override
    public void setDataChangeListener(ITableInfoMenuItemSettingsContainer.ITableInfoMenuSettingsContainerListener stylesListener) {
        listener = stylesListener;
    }

    @Override
    public void setTitles(String titleFirstItem, String titleSecondItem, String titleThirdItem, String titleFourthItem, String titleLimitItem) {

    }

    @Override
    public void setPortPreFlopButton1(String title) {
        // Registers this panel as the item's listener so its edits reach onPortBetDataChange; the
        // other five setPort methods do the same for their own item.
        raisePreButton1.setup(this);
    }

    @Override
    public void setPortPreFlopButton2(String title) {
        raisePreButton2.setup(this);
    }

    @Override
    public void setPortPreFlopButton3(String title) {
        raisePreButton3.setup(this);
    }

    @Override
    public void setPortPostFlopButton1(String title) {
        raisePostButton1.setup(this);
    }

    @Override
    public void setPortPostFlopButton2(String title) {
        raisePostButton2.setup(this);
    }

    @Override
    public void setPortPostFlopButton3(String title) {
        raisePostButton3.setup(this);
    }

    @Override
    public void setPreFlopButton2(String title) {

    }

    @Override
    public void setPreFlopButton3(String title) {

    }

    @Override
    public void setPostFlopButton2(String title) {

    }

    @Override
    public void setPostFlopButton3(String title) {

    }

    @Override
    public void updatePreFlopButton2Items(BetButtonsValue initValue, List<BetButtonsValue> dataList) {

    }

    @Override
    public void updatePreFlopButton3Items(BetButtonsValue initValue, List<BetButtonsValue> dataList) {

    }

    @Override
    public void updatePostFlopButton2Items(BetButtonsValue initValue, List<BetButtonsValue> dataList) {

    }

    @Override
    public void updatePostFlopButton3Items(BetButtonsValue initValue, List<BetButtonsValue> dataList) {

    }

    @Override
    public void updatePortPreFlopButton1Items(PortraitBetButtonValue initValue, List<PortraitBetButtonValue> dataList) {
        // Hands the initial value and the list of choices to the item view, which decides how they
        // are displayed; each updatePort method targets exactly one of the six items.
        raisePreButton1.updateValues(initValue, dataList);
    }

    @Override
    public void updatePortPreFlopButton2Items(PortraitBetButtonValue initValue, List<PortraitBetButtonValue> dataList) {
        raisePreButton2.updateValues(initValue, dataList);
    }

    @Override
    public void updatePortPreFlopButton3Items(PortraitBetButtonValue initValue, List<PortraitBetButtonValue> dataList) {
        raisePreButton3.updateValues(initValue, dataList);
    }

    @Override
    public void updatePortPostFlopButton1Items(PortraitBetButtonValue initValue, List<PortraitBetButtonValue> dataList) {
        raisePostButton1.updateValues(initValue, dataList);
    }

    @Override
    public void updatePortPostFlopButton2Items(PortraitBetButtonValue initValue, List<PortraitBetButtonValue> dataList) {
        raisePostButton2.updateValues(initValue, dataList);
    }

    @Override
    public void updatePortPostFlopButton3Items(PortraitBetButtonValue initValue, List<PortraitBetButtonValue> dataList) {
        raisePostButton3.updateValues(initValue, dataList);
    }

    @Override
    public void updateCardFrontStyle(GameOptions gameOptions) {

    }

    @Override
    public void updateCardBackStyle(GameOptions gameOptions) {

    }

    @Override
    public void updateTableBckgrndStyle(GameOptions gameOptions) {

    }

    @Override
    public void updateTableZoomStyle(GameOptions gameOptions) {

    }

    @Override
    public void setup(List<TableInfoMenuItem> items) {

    }

    @Override
    public void setListener(ITableInfoTabMenuContainer.Listener listener) {

    }

    @Override
    public void setupAutoMuck(String tableId, Boolean checked) {

    }

    @Override
    public void setupAutoPostAntes(String tableId, Boolean checked) {

    }

    @Override
    public void setupAutoPostBlind(String tableId, Boolean checked) {

    }

    @Override
    public void setupSound(String tableId, boolean value) {

    }

    @Override
    public void setupVibrate(String tableId, boolean value) {

    }

    @Override
    public void setupFourColorDeck(String tableId, boolean active) {

    }

    @Override
    public void rabbitFeatureAutoConfirmChanged(String tableId, boolean autoConfirm) {

    }

    @Override
    public void rebuyToMaxAutoConfirmChanged(String tableId, boolean autoConfirm) {

    }

    @Override
    public void raiseBarAutoConfirmChanged(String tableId, boolean autoConfirm) {

    }

    @Override
    public void rewardSurfacingAutoConfirmChanged(String tableId, boolean surfacing) {

    }

    @Override
    public void rewardSurfacingNudgeAutoConfirmChanged(String tableId, boolean surfacing) {

    }

    @Override
    public void throwAnimAutoConfirmChanged(String tableId, boolean selectAutoConfirm) {

    }

    @Override
    public ITableInfoTabContainer tabContainerForTag(int tableInfoTabMenuId) {
        return null;
    }

    @Override
    public void switchToItem(int fromTag, int toTag) {

    }

    @Override
    public void showTabItem(int tabTag, boolean visible) {

    }

    /**
     * Applies the pre-flop layout: hides the post-flop group, shows the pre-flop group, and colors
     * the pre-flop label white and the post-flop label gray. It runs both on inflation and
     * whenever the switch is unchecked.
     */
    private void preFlopSelected() {
        raisePostButton1.setVisibility(View.GONE);
        raisePostButton2.setVisibility(View.GONE);
        raisePostButton3.setVisibility(View.GONE);

        raisePreButton1.setVisibility(View.VISIBLE);
        raisePreButton2.setVisibility(View.VISIBLE);
        raisePreButton3.setVisibility(View.VISIBLE);

        preflopLabel.setTextColor(ContextCompat.getColor(getContext(), R.color.white));
        postflopLabel.setTextColor(ContextCompat.getColor(getContext(), R.color.gray));
    }

    @Override
    public void setGameTableEntry(IGameTableEntry gameTableEntry) {
        this.gameTableEntry = gameTableEntry;
    }
}

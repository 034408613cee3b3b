/*
 * Runs the portrait main menu screen. containerOnCreate inflates the layout, finds the menu views
 * and drawer, and registers this object as their listener. Data arrives through the interface
 * methods, which an attached IMainMenuActivityState or IDrawerMenuState calls to fill buttons, the
 * switcher, the drawer items and the optional panels. User input goes the other way: button
 * clicks, switcher changes, deposit and cashback presses and drawer item clicks are passed to
 * those state objects. So containerOnCreate must run before any other method, and both
 * attachToState calls must come before user input, because the handlers use the stored state
 * fields directly.
 */
package com.zenrino.ui.container;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.widget.DrawerLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zenrino.core.ui.state.ActivityOrientationTag;
import com.zenrino.drawermenu.BaseDrawerMenuItems;
import com.zenrino.drawermenu.DrawerMenuItem;
import com.zenrino.drawermenu.container.IDrawerMenuContainer;
import com.zenrino.drawermenu.state.IDrawerMenuState;
import com.zenrino.poker.droid.lib.R;
import com.zenrino.poker.table.ui.radiator.RadiatorTableContainerHolder;
import com.zenrino.regulations.IRegulationIconsView;
import com.zenrino.ui.state.IMainMenuActivityContainer;
import com.zenrino.ui.state.IMainMenuActivityState;
import com.zenrino.ui.state.consts.MainMenuButtonTag;
import com.zenrino.ui.state.data.MainMenuButtonData;
import com.zenrino.ui.view.ILastLoginTimeView;
import com.zenrino.ui.view.IMainMenuButton;
import com.zenrino.ui.view.IMainMenuButtonsGroupOnClickListener;
import com.zenrino.ui.view.IPlayerAndTableCountsContainer;
import com.zenrino.ui.view.ISwitcherChangeStateListener;
import com.zenrino.ui.view.ITopPanelContainer;
import com.zenrino.ui.view.MainMenuAdditionsView;
import com.zenrino.ui.view.MainMenuButtonsGroup;
import com.zenrino.ui.view.MainMenuDepositView;
import com.zenrino.ui.view.MainMenuSwitcher;
import com.zenrino.utils.StringUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Locks this screen to portrait; the landscape subclass replaces this with its own orientation
 * tag.
 */
@ActivityOrientationTag(ActivityOrientationTag.O.ForcedPortrait)
public class MainMenuActivityContainer extends AppActivityContainer implements IMainMenuActivityContainer, ISwitcherChangeStateListener,
                                                                               IMainMenuButtonsGroupOnClickListener,
                                                                               IDrawerMenuContainer, AdapterView.OnItemClickListener,
                                                                               MainMenuDepositView.Listener, MainMenuAdditionsView.Listener {

    /**
     * Set only by attachToState; the click, switcher, deposit and cashback handlers all call into
     * it.
     */
    protected IMainMenuActivityState state;
    protected MainMenuButtonsGroup buttonsGroup;
    protected MainMenuSwitcher switcher;
    protected ITopPanelContainer topPanelContainer;
    private IPlayerAndTableCountsContainer playerAndTableCountsContainer;
    protected RadiatorTableContainerHolder.IRadiatorView radiatorView;
    protected IRegulationIconsView regulationIconsView;
    private ILastLoginTimeView lastLoginTime;
    private DrawerLayout drawerLayout;
    private ListView drawerList;
    private TextView drawerHeaderUserName;
    /**
     * Set only by the drawer attachToState overload; onItemClick uses it to report the tapped
     * entry index.
     */
    private IDrawerMenuState drawerState;
    private DrawerMenuItemsAdapter drawerItemsAdapter;
    /**
     * Maps a drawer item id to its icon drawable and is filled once in setupDrawerMenu; the
     * adapter reads it for every row it draws.
     */
    private Map<Integer, Integer> drawerItemIdToIconResId;

    /**
     * Holds the last list given to attachToState or updateButtons, so the landscape subclass can
     * find a button tag by game mode.
     */
    protected ArrayList<MainMenuButtonData> buttonDataList;

    /**
     * Only set when setupAdditionsView builds the deposit variant, so setDepositVisible does
     * nothing for the other variant or before setup.
     */
    private MainMenuDepositView depositView;

    protected ViewGroup additionsViewContainer;

    /**
     * Looks up all views before it wires listeners, because setupDrawerMenu and the listener calls
     * need the inflated layout.
     */
    @Override
    protected void containerOnCreate(Bundle savedInstanceState) {
        super.containerOnCreate(savedInstanceState);

        setContentView(getViewResId());

        buttonsGroup = (MainMenuButtonsGroup) findViewById(R.id.main_menu_buttons_groupe);
        switcher = (MainMenuSwitcher) findViewById(R.id.main_menu_switcher_container);
        additionsViewContainer = (ViewGroup) findViewById(R.id.main_menu_additions_container);
        lastLoginTime = (ILastLoginTimeView) findViewById(R.id.last_login);
        playerAndTableCountsContainer = (IPlayerAndTableCountsContainer) findViewById(R.id.players_and_tables_container);
        topPanelContainer = (ITopPanelContainer) findViewById(R.id.top_panel);

        // Both widgets report back to this object, which forwards the events to the attached
        // state.
        buttonsGroup.setListener(this);
        switcher.setListener(this);

        // The radiator view may sit in the footer or in the header depending on the layout; the
        // header id is tried only when the footer id is absent.
        radiatorView = (RadiatorTableContainerHolder.IRadiatorView) findViewById(R.id.common_footer_table_radiator);
        if (radiatorView == null) {
            radiatorView = (RadiatorTableContainerHolder.IRadiatorView) findViewById(R.id.header_table_radiator);
        }

        // The regulation view is optional and kept only if it implements IRegulationIconsView;
        // otherwise the field stays null and setRegulationIconClickListener skips it.
        View regulationView = findViewById(R.id.regulation_view);
        if (regulationView != null && regulationView instanceof IRegulationIconsView) {
            regulationIconsView = (IRegulationIconsView) regulationView;
        }

        setupDrawerMenu();
    }

    @Override
    public RadiatorTableContainerHolder.IRadiatorView getRadiatorView() {
        return radiatorView;
    }

    /**
     * Replaces the stored button data and rebuilds every button; betReload is not read here.
     */
    @Override
    public void updateButtons(ArrayList buttons, boolean betReload) {
        buttonDataList = buttons;
        setupButtons(buttons);
    }

    /**
     * Picks one of two panels. A null or empty title adds nothing. A title without a subtitle
     * builds the deposit view, which is remembered for setDepositVisible. Otherwise the additions
     * view is set up with the subtitle first, then the title. Each call adds another child to
     * additionsViewContainer and keeps any added earlier.
     */
    @Override
    public void setupAdditionsView(String title, String subtitle) {
        if (StringUtils.isNullOrEmpty(title)) {
            return;
        }

        if (StringUtils.isNullOrEmpty(subtitle)) {
            MainMenuDepositView view = (MainMenuDepositView) LayoutInflater.from(this).inflate(R.layout.main_menu_deposit_view, null);
            view.setup(title, this);
            depositView = view;
            android.widget.RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                    RelativeLayout.LayoutParams.MATCH_PARENT);
            additionsViewContainer.addView(view, lp);
        }
        else {
            MainMenuAdditionsView view = (MainMenuAdditionsView) LayoutInflater.from(this).inflate(R.layout.main_menu_additions_view, null);
            view.setup(subtitle, title, this);
            android.widget.RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                    RelativeLayout.LayoutParams.MATCH_PARENT);
            additionsViewContainer.addView(view, lp);
        }
    }

    /**
     * Builds one view per data entry, in list order, and tags each with the data tag so clicks and
     * getButtonByTag can find it.
     */
    private void setupButtons(ArrayList<MainMenuButtonData> buttons) {
        IMainMenuButton button;

        // Clearing first keeps repeated updates from stacking duplicate buttons.
        buttonsGroup.removeAllButtons();

        for (MainMenuButtonData data : buttons) {
            // Only a null subtitle selects the plain layout; an empty string still uses the
            // subtitle layout.
            if (data.subTitle == null) {
                button = (IMainMenuButton) getLayoutInflater().inflate(R.layout.main_menu_button, null);
                button.setTitle(data.title);
            }
            else {
                button = (IMainMenuButton) getLayoutInflater().inflate(R.layout.main_menu_button_with_subtitle, null);
                button.setTitle(data.title);
                button.setSubTitle(data.subTitle);
            }
            button.setButtonTag(data.getTag());

            // The height comes from a dimension resource and is truncated to whole pixels; each
            // button fills the group width.
            int buttonHeight = (int) getResources().getDimension(R.dimen.main_menu_button_height);
            RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, buttonHeight);
            buttonsGroup.addView((View) button, lp);
        }
    }

    /**
     * Stores the state and button data, builds the buttons, then sets the switcher to the opposite
     * of betState; the second switchOn argument is false here, as in setupSwitcher.
     */
    @Override
    public void attachToState(IMainMenuActivityState mainMenuActivityState, ArrayList buttons, boolean betState) {
        state = mainMenuActivityState;
        buttonDataList = buttons;
        setupButtons(buttons);

        switcher.switchOn(!betState, false);
    }

    @Override
    public void setupSwitcher(boolean binState) {
        switcher.switchOn(!binState, false);
    }

    /**
     * Finds the button by the MY_TOURNAMENTS tag value; when the current list has no such button,
     * the update is dropped.
     */
    @Override
    public void updateMyTournamentsCount(String subTitle) {
        IMainMenuButton button = buttonsGroup.getButtonByTag(MainMenuButtonTag.MY_TOURNAMENTS.getValue());

        if (button != null) button.setSubTitle(subTitle);
    }

    @Override
    public IPlayerAndTableCountsContainer getPlayerAndTableCountsContainer() {
        return playerAndTableCountsContainer;
    }

    @Override
    public ITopPanelContainer getTopPanelContainer() {
        return topPanelContainer;
    }

    /**
     * Forwards the switcher's new position unchanged; state must already be attached.
     */
    @Override
    public void onChangeState(boolean isRealMoney) {
        state.onSwitcherChanged(isRealMoney);
    }

    /**
     * Sends the tag that setupButtons gave this button, so the state sees the data tag and never
     * the view.
     */
    @Override
    public void onClickButton(IMainMenuButton button) {
        state.onMenuButtonPressed(button.getButtonTag());
    }

    /**
     * Replaces the adapter contents wholesale, then tells the list to redraw; an empty list leaves
     * only the header.
     */
    @Override
    public void setItems(List<DrawerMenuItem> menuItems) {
        drawerItemsAdapter.clear();
        drawerItemsAdapter.addAll(menuItems);
        drawerItemsAdapter.notifyDataSetChanged();
    }

    /**
     * The drawer list is the panel that opens and closes inside drawerLayout.
     */
    @Override
    public void showDrawerMenu(boolean isVisible) {
        if (isVisible)
            drawerLayout.openDrawer(drawerList);
        else
            drawerLayout.closeDrawer(drawerList);
    }

    /**
     * A null name leaves the previous header text in place.
     */
    @Override
    public void setUserName(String userName) {
        if (userName == null)
            return;

        drawerHeaderUserName.setText(userName);
    }

    @Override
    public void attachToState(IDrawerMenuState drawerMenuState) {
        this.drawerState = drawerMenuState;
    }

    /**
     * Builds the drawer: a non-selectable header carrying the user name, the custom adapter, and
     * the id-to-icon table the adapter needs.
     */
    private void setupDrawerMenu() {
        drawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
        drawerList = (ListView) findViewById(R.id.left_drawer);
        ViewGroup drawerHeader = (ViewGroup) ((LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(
                R.layout.drawer_list_header, null);
        drawerHeaderUserName = (TextView) drawerHeader.findViewById(R.id.user_name);
        // The header is added before setAdapter, which older Android versions require; passing
        // false for selectable keeps the header from acting as a clickable item.
        drawerList.addHeaderView(drawerHeader, null, false);

        drawerList.setOnItemClickListener(this);
        drawerItemsAdapter = new DrawerMenuItemsAdapter(this, R.layout.drawer_list_item);
        drawerList.setAdapter(drawerItemsAdapter);

        // Several ids share a drawable, for example the generic link icon, so this is many-to-one.
        // The adapter reads each shown item's id from here.
        HashMap<Integer, Integer> map = new HashMap<Integer, Integer>();
        map.put(BaseDrawerMenuItems.DRAWER_MENU_MY_TOURNAMENTS.getId(), R.drawable.selector_drawer_my_tournaments_icon);
        map.put(BaseDrawerMenuItems.DRAWER_MENU_MY_POKER.getId(), R.drawable.selector_drawer_mypoker_icon);
        map.put(BaseDrawerMenuItems.DRAWER_MENU_TUTORIAL.getId(), R.drawable.selector_drawer_help_icon);
        map.put(BaseDrawerMenuItems.DRAWER_MENU_BONUSES.getId(), R.drawable.selector_drawer_bonuses_icon);
        map.put(BaseDrawerMenuItems.DRAWER_MENU_OFFERS.getId(), R.drawable.selector_drawer_promotions_icon);
        map.put(BaseDrawerMenuItems.DRAWER_MENU_DEV_SETTING.getId(), R.drawable.selector_drawer_settings_icon);
        map.put(BaseDrawerMenuItems.DRAWER_MENU_CASHIER.getId(), R.drawable.selector_drawer_cashier_icon);
        map.put(BaseDrawerMenuItems.DRAWER_MENU_PROMOTION.getId(), R.drawable.selector_drawer_promotions_icon);
        map.put(BaseDrawerMenuItems.DRAWER_MENU_CASINO.getId(), R.drawable.selector_drawer_casino_icon);
        map.put(BaseDrawerMenuItems.DRAWER_MENU_SETTINGS.getId(), R.drawable.selector_drawer_settings_icon);
        map.put(BaseDrawerMenuItems.DRAWER_MENU_ACCOUNT_SETTINGS.getId(), R.drawable.selector_drawer_account_settings_icon);
        map.put(BaseDrawerMenuItems.DRAWER_MENU_TRANSACTION_HISTORY.getId(), R.drawable.selector_drawer_transactionhistory_icon);
        map.put(BaseDrawerMenuItems.DRAWER_MENU_HELP.getId(), R.drawable.selector_drawer_help_icon);
        map.put(BaseDrawerMenuItems.DRAWER_MENU_INFO.getId(), R.drawable.selector_drawer_info_icon);
        map.put(BaseDrawerMenuItems.DRAWER_MENU_GAMERULES.getId(), R.drawable.selector_drawer_gamerules_icon);
        map.put(BaseDrawerMenuItems.DRAWER_MENU_TERMS_AND_CONDITIONS.getId(), R.drawable.selector_drawer_poker_links);
        map.put(BaseDrawerMenuItems.DRAWER_MENU_HOW_TO_PLAY.getId(), R.drawable.selector_drawer_poker_links);
        map.put(BaseDrawerMenuItems.DRAWER_MENU_M2_CONTACT.getId(), R.drawable.selector_drawer_poker_links);
        map.put(BaseDrawerMenuItems.DRAWER_MENU_M2_RESPONSIBLE_GAMING.getId(), R.drawable.selector_drawer_responsible_icon);
        map.put(BaseDrawerMenuItems.DRAWER_MENU_M2_TAC.getId(), R.drawable.selector_drawer_poker_links);
        map.put(BaseDrawerMenuItems.DRAWER_MENU_M2_IMPRINT.getId(), R.drawable.selector_drawer_poker_links);
        map.put(BaseDrawerMenuItems.DRAWER_MENU_M2_COMPANY.getId(), R.drawable.selector_drawer_poker_links);
        map.put(BaseDrawerMenuItems.DRAWER_MENU_RATE_APP.getId(), R.drawable.selector_drawer_rate_app_icon);
        map.put(BaseDrawerMenuItems.DRAWER_MENU_LOG_OUT.getId(), R.drawable.selector_drawer_logout_icon);
        map.put(BaseDrawerMenuItems.DRAWER_MENU_EXTERNAL_LINK.getId(), R.drawable.selector_drawer_poker_links);
        map.put(BaseDrawerMenuItems.DRAWER_MENU_CONTACT.getId(), R.drawable.selector_drawer_contact_icon);
        map.put(BaseDrawerMenuItems.DRAWER_MENU_LIVE_CHAT.getId(), R.drawable.selector_drawer_livechat_icon);
        map.put(BaseDrawerMenuItems.DRAWER_MENU_INVITE_FRIENDS.getId(), R.drawable.select_drawer_invite_friends_icon);
        map.put(BaseDrawerMenuItems.DRAWER_MENU_RAF.getId(), R.drawable.selector_drawer_poker_raf);
        map.put(BaseDrawerMenuItems.DRAWER_MENU_MISSIONS.getId(), R.drawable.selector_drawer_missions);
        map.put(BaseDrawerMenuItems.DRAWER_MENU_HAND_HISTORY.getId(), R.drawable.selector_drawer_handhistory);
        map.put(BaseDrawerMenuItems.DRAWER_MENU_MY_TICKETS.getId(), R.drawable.selector_drawer_tickets);
        map.put(BaseDrawerMenuItems.DRAWER_MENU_LEADERBOARDS.getId(), R.drawable.selector_drawer_leaderboards);
        map.put(BaseDrawerMenuItems.DRAWER_MENU_CASH_BACK.getId(), R.drawable.selector_drawer_cashback_icon);
        map.put(BaseDrawerMenuItems.DRAWER_MENU_CASINO_RULE.getId(), R.drawable.selector_drawer_casino_icon);
        map.put(BaseDrawerMenuItems.DRAWER_MENU_M2_SPORTS.getId(), R.drawable.selector_drawer_sports_icon);
        map.put(BaseDrawerMenuItems.DRAWER_MENU_ROFUS.getId(), R.drawable.selector_drawer_poker_links);
        map.put(BaseDrawerMenuItems.DRAWER_MENU_CUSTOMER_SERVICE.getId(), R.drawable.selector_drawer_poker_links);
        map.put(BaseDrawerMenuItems.DRAWER_MENU_GAME_WITH_CARE.getId(), R.drawable.selector_drawer_poker_links);
        drawerItemIdToIconResId = map;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int itemPosition, long id) {
        // Positions include the list header, item indexes do not
        int activityItemClicked = itemPosition - drawerList.getHeaderViewsCount();
        // With the single header from setupDrawerMenu, a tap at list position 3 becomes item index
        // 2 for drawerState.
        drawerState.onItemClicked(activityItemClicked);
    }

    /**
     * Draws each drawer row as a name plus an icon from drawerItemIdToIconResId; it is an inner
     * class so it can read that map.
     */
    public class DrawerMenuItemsAdapter extends ArrayAdapter<DrawerMenuItem> {

        private LayoutInflater mInflater;
        private int resource;

        public DrawerMenuItemsAdapter(Context context, int resource) {

            super(context, resource);
            mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            this.resource = resource;
        }

        /**
         * Reuses recycled row views and caches their child views in a ViewHolder on the view tag,
         * so findViewById runs only when a row is first inflated.
         */
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            DrawerMenuItem item = getItem(position);
            ViewHolder holder;
            if (convertView == null) {
                // Inflating against the parent with attachToParent false keeps the row layout
                // params without adding the row to the list itself.
                convertView = mInflater.inflate(resource, parent, false);
                holder = new ViewHolder();

                holder.name = (TextView) convertView.findViewById(R.id.name);
                holder.icon = (ImageView) convertView.findViewById(R.id.icon);
                convertView.setTag(holder);
            }
            else {
                holder = (ViewHolder) convertView.getTag();
            }

            holder.name.setText(item.getItemName());
            // The map lookup is unboxed to int, so every item id placed in the adapter must have
            // an entry in drawerItemIdToIconResId.
            int resId = drawerItemIdToIconResId.get(item.getItemResId());
            if (resId > 0) {
                holder.icon.setImageResource(resId);
            }
            return convertView;
        }

        /**
         * Caches a row's name and icon views so they are looked up once for each inflated row.
         */
        class ViewHolder {

            TextView name;
            ImageView icon;
        }
    }

    /**
     * The last-login view is cast to View, so the object from the layout must be both the
     * interface and a View.
     */
    @Override
    public void showLastLogin(ILastLoginTimeView.LastLoginTimeLabelData lastLoginTimeLabelData) {
        lastLoginTime.showLastLogin(lastLoginTimeLabelData);
        ((View) lastLoginTime).setVisibility(View.VISIBLE);
    }

    /**
     * INVISIBLE keeps the label's space in the layout, so nearby views do not shift when it hides.
     */
    @Override
    public void hideLastLogin() {
        ((View) lastLoginTime).setVisibility(View.INVISIBLE);
    }

    /**
     * Hiding uses INVISIBLE, not GONE, so the counts keep their space.
     */
    @Override
    public void showPlayerAndTableCounts(boolean visible) {
        ((View) playerAndTableCountsContainer).setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
    }

    @Override
    public void setUserBalance(String balanceStr) {
        // The balance is not displayed in this activity
    }

    /**
     * Does nothing when the layout had no regulation view.
     */
    @Override
    public void setRegulationIconClickListener(IRegulationIconsView.Listener listener) {
        if (regulationIconsView != null)
            regulationIconsView.setListener(listener);
    }

    /**
     * GONE removes the deposit panel from layout, unlike the INVISIBLE used for the login label.
     */
    @Override
    public void setDepositVisible(boolean visible) {
        if (depositView != null) depositView.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setMoneyTypeSwitchVisible(boolean visible) {
        switcher.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @Override
    public void depositButtonPressed() {
        state.onDepositButtonPressed();
    }

    /**
     * The left button of the additions view stands for cashback; the right button and the deposit
     * view both lead to the deposit action.
     */
    @Override
    public void leftButtonPressed() {
        state.onCashbackButtonPressed();
    }

    @Override
    public void rightButtonPressed() {
        state.onDepositButtonPressed();
    }

    /**
     * This activity also serves as its own drawer container.
     */
    @Override
    public IDrawerMenuContainer getDrawerContainer() {
        return this;
    }

    @Override
    public void sendBannerImage(String imageUrl) {
        // No banner image is displayed in this activity
    }

    @Override
    public void hideHomeGamesTile(boolean hide) {
        // No Home Games tile is displayed in this activity
    }

}

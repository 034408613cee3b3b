/*
 * Runs the portrait main menu screen: it binds the layout's views, passes lobby tile, game-mode
 * switch, deposit and drawer actions on to an IMainMenuActivityState and an IDrawerMenuState, and
 * exposes setters those states call to update the screen. containerOnCreate must run first because
 * every setter and listener uses views it looks up. attachToState must follow, because most
 * listeners forward to the state object it stores. The advert banner is a WebView. onTouch records
 * a touch flag and time that shouldOverrideUrlLoading reads to tell taps from redirects the page
 * makes by itself. The drawer list is drawn by an inner adapter that looks up icons in a map built
 * during setup.
 */
package com.zenrino.ui.container;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.SystemClock;
import android.support.constraint.ConstraintLayout;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Switch;
import android.widget.TextView;

import com.zenrino.config.PokerAppConfig;
import com.zenrino.core.ui.factory.NativeUtilityFactory;
import com.zenrino.core.ui.state.ActivityIdTag;
import com.zenrino.core.ui.state.ActivityOrientationTag;
import com.zenrino.drawermenu.BaseDrawerMenuItems;
import com.zenrino.drawermenu.DrawerMenuItem;
import com.zenrino.drawermenu.container.IDrawerMenuContainer;
import com.zenrino.drawermenu.state.IDrawerMenuState;
import com.zenrino.poker.droid.lib.R;
import com.zenrino.poker.table.ui.radiator.RadiatorTableContainerHolder;
import com.zenrino.regulations.IRegulationIconsView;
import com.zenrino.resources.RR_basepokerapp;
import com.zenrino.resources.ResourcesManager;
import com.zenrino.ui.state.IMainMenuActivityContainer;
import com.zenrino.ui.state.IMainMenuActivityState;
import com.zenrino.ui.state.data.MainMenuButtonData;
import com.zenrino.ui.view.AutoResizeRadioButton;
import com.zenrino.ui.view.ILastLoginTimeView;
import com.zenrino.ui.view.IPlayerAndTableCountsContainer;
import com.zenrino.ui.view.ITopPanelContainer;
import com.zenrino.ui.view.MainMenuAdditionsView;
import com.zenrino.ui.view.MainMenuDepositView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The annotations register the screen under its activity id and force portrait orientation. It is
 * the view for both the main menu state and the drawer menu state, and each passes in its callback
 * object through its own attachToState overload.
 */
@ActivityIdTag("MainMenuActivityId")
@ActivityOrientationTag(ActivityOrientationTag.O.ForcedPortrait)
public class PortMainMenuActivityContainer extends AppActivityContainer implements IMainMenuActivityContainer,
		IDrawerMenuContainer, AdapterView.OnItemClickListener,
		MainMenuDepositView.Listener, MainMenuAdditionsView.Listener , PortMainMenuAdapter.PortMainMenuClickListener, View.OnTouchListener {

  private IPlayerAndTableCountsContainer playerAndTableCountsContainer;
  protected ITopPanelContainer topPanelContainer;

  /**
   * Set only by the three-argument attachToState. The home games tile, the game-mode switch, the
   * deposit and additions buttons and the lobby grid all call into it.
   */
  protected IMainMenuActivityState state;
  /**
   * Replaced on each updateButtons or attachToState call. The same list is handed to the lobby
   * grid adapter.
   */
  protected ArrayList<MainMenuButtonData> buttonDataList;
  protected ViewGroup additionsViewContainer;
  protected IRegulationIconsView regulationIconsView;
  protected RadiatorTableContainerHolder.IRadiatorView radiatorView;
  private DrawerLayout drawerLayout;
  private ListView drawerList;
  private ConstraintLayout drawerConstraintLayout;
  private ImageView dummyImage;
  private WebView adBannerIV;
  private PortMainMenuAdapter portMainMenuAdapter;
  /**
   * Maps drawer item ids to drawable ids. It is filled once in setupDrawerMenu and read by
   * DrawerMenuItemsAdapter.getView, keyed by each item's getItemResId.
   */
  private Map<Integer, Integer> drawerItemIdToIconResId;
  private DrawerMenuItemsAdapter drawerItemsAdapter;
  private TextView drawerHeaderUserName;
  private TextView drawerHeaderUserBalance;
  private ILastLoginTimeView lastLoginTime;
  private IDrawerMenuState drawerState;
  private View gameModeSwitchContainer;
  private MainMenuDepositView depositView;
  private AutoResizeRadioButton realMoneyRadioButton;
  private AutoResizeRadioButton playMoneyRadioButton;
  private Switch gameModeSwitch;
  private View casinoTile;
  private View sportsTile;
  /**
   * Read when the tile is clicked, not when the listener is bound, so a later showCasinoButton or
   * showSportsButton call changes where the tile leads.
   */
  private String casinoURL;
  private String sportsURL;
  private View cashBackTile;
  private View homeGamesTile;
  private RecyclerView mainLobbyRV;
  private Bitmap bannerBitmap;
  /**
   * URLs containing this substring stay inside the banner WebView instead of being opened
   * externally.
   */
  private final String BANNER_STRING="mobilebanner";
  /**
   * Set by any touch on the banner WebView. With the time of the last touch event, it lets
   * shouldOverrideUrlLoading tell a user tap from a redirect the page makes by itself.
   */
  private boolean isWebViewTouch=false;
  /**
   * Taken from MotionEvent.getEventTime, which uses the same uptime clock as
   * SystemClock.uptimeMillis, so the two can be subtracted directly.
   */
  private long webViewTouchTime;
  @Override
  protected void containerOnCreate(Bundle savedInstanceState) {
    super.containerOnCreate(savedInstanceState);
    // The content view must be set before any findViewById call below, or those lookups find
    // nothing.
    setContentView(getViewResId());

    mainLobbyRV = (RecyclerView) findViewById(R.id.main_lobby_rv);
    casinoTile = findViewById(R.id.ptm_main_menu_casino_ll);
    sportsTile = findViewById(R.id.ptm_main_menu_sports_ll);
    homeGamesTile = findViewById(R.id.ptm_main_menu_home_games_ll);
    cashBackTile = findViewById(R.id.ptm_main_menu_cashback_ll);
    dummyImage = (ImageView) findViewById(R.id.ptm_main_menu_ad_img);
    // The placeholder image stays visible until the banner page finishes loading, when
    // onPageFinished hides it.
    dummyImage.setVisibility(View.VISIBLE);
    adBannerIV = (WebView) findViewById(R.id.ptm_main_menu_ad_banner_iv);
    adBannerIV.setBackgroundColor(Color.TRANSPARENT);
    // Sends banner touches to onTouch, which supplies the tap information that
    // shouldOverrideUrlLoading relies on.
    adBannerIV.setOnTouchListener(this);
    casinoTile.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        NativeUtilityFactory.instance().openExternalUrl(casinoURL);
      }
    });
    sportsTile.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        NativeUtilityFactory.instance().openExternalUrl(sportsURL);
      }
    });
    homeGamesTile.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        state.onHomeGamesTileClicked();
      }
    });
    additionsViewContainer = (ViewGroup) findViewById(R.id.main_menu_additions_container);
    lastLoginTime = (ILastLoginTimeView) findViewById(R.id.last_login);
    playerAndTableCountsContainer = (IPlayerAndTableCountsContainer) findViewById(R.id.players_and_tables_container);
    topPanelContainer = (ITopPanelContainer) findViewById(R.id.top_panel);
    // The adapter holds this screen only through a weak reference. Grid item clicks come back
    // through onMainMenuItemClick.
    portMainMenuAdapter = new PortMainMenuAdapter(new WeakReference<>(this));
    portMainMenuAdapter.setPortMainMenuClickListener(this);
    // Lobby items are laid out in a two-column grid.
    mainLobbyRV.setLayoutManager(new GridLayoutManager(this, 2));
    mainLobbyRV.setAdapter(portMainMenuAdapter);
    radiatorView = (RadiatorTableContainerHolder.IRadiatorView) findViewById(R.id.common_footer_table_radiator);
    // Uses the footer radiator if the layout has one and otherwise falls back to the header
    // radiator, so either layout variant works.
    if (radiatorView==null){
      radiatorView = (RadiatorTableContainerHolder.IRadiatorView) findViewById(R.id.header_table_radiator);
    }

    View regView = findViewById(R.id.regulation_view);
    // The regulation view is kept only if it implements IRegulationIconsView; otherwise the field
    // stays null and setRegulationIconClickListener does nothing.
    if (regView != null && regView instanceof IRegulationIconsView) {
      regulationIconsView = (IRegulationIconsView) regView;
    }

    setupDrawerMenu();
    gameModeSwitch = (Switch) findViewById(R.id.ptm_main_menu_drawer_layout_switch);
    gameModeSwitchContainer = findViewById(R.id.ptm_main_menu_drawer_layout_switcher_container);
    realMoneyRadioButton = (AutoResizeRadioButton) findViewById(R.id.ptm_main_menu_drawer_layout_game_mode_real);
    realMoneyRadioButton.setText(ResourcesManager.getString(RR_basepokerapp.string.main_menu_realmoney_btn));
    playMoneyRadioButton = (AutoResizeRadioButton) findViewById(R.id.ptm_main_menu_drawer_layout_game_mode_play);
    playMoneyRadioButton.setText(ResourcesManager.getString(RR_basepokerapp.string.main_menu_playmoney_btn));
    // A checked switch means play money. The two radio buttons mirror it, so for example isChecked
    // true checks the play button and unchecks the real-money button, after the state has been
    // told.
    gameModeSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        state.onSwitcherChanged(isChecked);
        playMoneyRadioButton.setChecked(isChecked);
        realMoneyRadioButton.setChecked(!isChecked);
      }
    });
    // The radio buttons only move the switch, and the switch listener does the rest. So the state
    // hears about a mode change from one place, and only when the checked value actually changes.
    realMoneyRadioButton.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        gameModeSwitch.setChecked(false);
      }
    });
    playMoneyRadioButton.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        gameModeSwitch.setChecked(true);
      }
    });
  }

  /**
   * Builds the drawer: it finds the drawer views, adds the user header, attaches the item adapter
   * and click listener, and fills the icon map.
   */
  private void setupDrawerMenu() {
    drawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
    drawerConstraintLayout = (ConstraintLayout) findViewById(R.id.main_menu_drawer_cl);
    drawerList = (ListView) findViewById(R.id.left_drawer);
    LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);

    // Inflated with no parent because ListView.addHeaderView attaches it itself.
    ViewGroup drawerHeader = (ViewGroup) inflater.inflate(R.layout.ptm_drawer_list_header, null);

    drawerHeaderUserName = (TextView) drawerHeader.findViewById(R.id.user_name);
    drawerHeaderUserBalance = (TextView) drawerHeader.findViewById(R.id.user_balance);

    // The header is added as not selectable but still takes list position 0, which is why
    // onItemClick subtracts the header count.
    drawerList.addHeaderView(drawerHeader, null, false);
    drawerList.setOnItemClickListener(this);
    drawerItemsAdapter = new DrawerMenuItemsAdapter(this, R.layout.ptm_drawer_list_item);
    drawerList.setAdapter(drawerItemsAdapter);
    // Several items share one drawable, such as the poker links selector, and tutorial and help
    // both use ic_help. The field is assigned only once the local map is complete.
    Map<Integer, Integer> drawerItemIdToIconResId = new HashMap<>();
    drawerItemIdToIconResId.put(BaseDrawerMenuItems.DRAWER_MENU_MY_TOURNAMENTS.getId(), R.drawable.ic_my_tournaments);
    drawerItemIdToIconResId.put(BaseDrawerMenuItems.DRAWER_MENU_MY_POKER.getId(), R.drawable.selector_drawer_mypoker_icon);
    drawerItemIdToIconResId.put(BaseDrawerMenuItems.DRAWER_MENU_TUTORIAL.getId(), R.drawable.ic_help);
    drawerItemIdToIconResId.put(BaseDrawerMenuItems.DRAWER_MENU_BONUSES.getId(), R.drawable.selector_drawer_bonuses_icon);
    drawerItemIdToIconResId.put(BaseDrawerMenuItems.DRAWER_MENU_OFFERS.getId(), R.drawable.ic_offers);
    drawerItemIdToIconResId.put(BaseDrawerMenuItems.DRAWER_MENU_DEV_SETTING.getId(), R.drawable.selector_drawer_settings_icon);
    drawerItemIdToIconResId.put(BaseDrawerMenuItems.DRAWER_MENU_CASHIER.getId(), R.drawable.ic_cashier);
    drawerItemIdToIconResId.put(BaseDrawerMenuItems.DRAWER_MENU_PROMOTION.getId(), R.drawable.selector_drawer_promotions_icon);
    drawerItemIdToIconResId.put(BaseDrawerMenuItems.DRAWER_MENU_CASINO.getId(), R.drawable.ic_casino_rules);
    drawerItemIdToIconResId.put(BaseDrawerMenuItems.DRAWER_MENU_SETTINGS.getId(), R.drawable.ic_settings);
    drawerItemIdToIconResId.put(BaseDrawerMenuItems.DRAWER_MENU_ACCOUNT_SETTINGS.getId(), R.drawable.ic_account);
    drawerItemIdToIconResId.put(BaseDrawerMenuItems.DRAWER_MENU_TRANSACTION_HISTORY.getId(), R.drawable.selector_drawer_transactionhistory_icon);
    drawerItemIdToIconResId.put(BaseDrawerMenuItems.DRAWER_MENU_HELP.getId(), R.drawable.ic_help);
    drawerItemIdToIconResId.put(BaseDrawerMenuItems.DRAWER_MENU_INFO.getId(), R.drawable.selector_drawer_info_icon);
    drawerItemIdToIconResId.put(BaseDrawerMenuItems.DRAWER_MENU_GAMERULES.getId(), R.drawable.selector_drawer_gamerules_icon);
    drawerItemIdToIconResId.put(BaseDrawerMenuItems.DRAWER_MENU_TERMS_AND_CONDITIONS.getId(), R.drawable.selector_drawer_poker_links);
    drawerItemIdToIconResId.put(BaseDrawerMenuItems.DRAWER_MENU_HOW_TO_PLAY.getId(), R.drawable.selector_drawer_poker_links);
    drawerItemIdToIconResId.put(BaseDrawerMenuItems.DRAWER_MENU_M2_CONTACT.getId(), R.drawable.selector_drawer_poker_links);
    drawerItemIdToIconResId.put(BaseDrawerMenuItems.DRAWER_MENU_M2_RESPONSIBLE_GAMING.getId(), R.drawable.selector_drawer_responsible_icon);
    drawerItemIdToIconResId.put(BaseDrawerMenuItems.DRAWER_MENU_M2_TAC.getId(), R.drawable.selector_drawer_poker_links);
    drawerItemIdToIconResId.put(BaseDrawerMenuItems.DRAWER_MENU_M2_IMPRINT.getId(), R.drawable.selector_drawer_poker_links);
    drawerItemIdToIconResId.put(BaseDrawerMenuItems.DRAWER_MENU_M2_COMPANY.getId(), R.drawable.selector_drawer_poker_links);
    drawerItemIdToIconResId.put(BaseDrawerMenuItems.DRAWER_MENU_RATE_APP.getId(), R.drawable.selector_drawer_rate_app_icon);
    drawerItemIdToIconResId.put(BaseDrawerMenuItems.DRAWER_MENU_LOG_OUT.getId(), R.drawable.ic_logout);
    drawerItemIdToIconResId.put(BaseDrawerMenuItems.DRAWER_MENU_EXTERNAL_LINK.getId(), R.drawable.selector_drawer_poker_links);
    drawerItemIdToIconResId.put(BaseDrawerMenuItems.DRAWER_MENU_CONTACT.getId(), R.drawable.selector_drawer_contact_icon);
    drawerItemIdToIconResId.put(BaseDrawerMenuItems.DRAWER_MENU_LIVE_CHAT.getId(), R.drawable.selector_drawer_livechat_icon);
    drawerItemIdToIconResId.put(BaseDrawerMenuItems.DRAWER_MENU_INVITE_FRIENDS.getId(), R.drawable.select_drawer_invite_friends_icon);
    drawerItemIdToIconResId.put(BaseDrawerMenuItems.DRAWER_MENU_MISSIONS.getId(), R.drawable.ic_missions);
    drawerItemIdToIconResId.put(BaseDrawerMenuItems.DRAWER_MENU_HAND_HISTORY.getId(), R.drawable.ic_hand_history);
    drawerItemIdToIconResId.put(BaseDrawerMenuItems.DRAWER_MENU_MY_TICKETS.getId(), R.drawable.ic_my_tickets);
    drawerItemIdToIconResId.put(BaseDrawerMenuItems.DRAWER_MENU_LEADERBOARDS.getId(), R.drawable.ic_leaderboards);
    drawerItemIdToIconResId.put(BaseDrawerMenuItems.DRAWER_MENU_CASH_BACK.getId(),R.drawable.selector_drawer_cashback_icon);
    drawerItemIdToIconResId.put(BaseDrawerMenuItems.DRAWER_MENU_CASINO_RULE.getId(),R.drawable.selector_drawer_casino_icon);
    drawerItemIdToIconResId.put(BaseDrawerMenuItems.DRAWER_MENU_M2_SPORTS.getId(),R.drawable.selector_drawer_sports_icon);
    drawerItemIdToIconResId.put(BaseDrawerMenuItems.DRAWER_MENU_RAF.getId(),R.drawable.selector_drawer_poker_raf);
    this.drawerItemIdToIconResId = drawerItemIdToIconResId;

  }

  @Override
  public RadiatorTableContainerHolder.IRadiatorView getRadiatorView() {
    return radiatorView;
  }

  @Override
  public void updateButtons(ArrayList buttons, boolean isSwitcherChecked) {
    buttonDataList =buttons;
    setupButtons(buttons);
  }

  @Override
  public void sendBannerImage(String bitmap) {
    if(bitmap!=null) {
      adBannerIV.setVisibility(View.VISIBLE);
      setupWebView(bitmap);
    }
    else{
      adBannerIV.setVisibility(View.GONE);
    }
  }

  /**
   * Settings and the client are applied before loadUrl, the last step, so the first navigation
   * already goes through this client.
   */
  protected void setupWebView(String bitmap){
    adBannerIV.getSettings().setJavaScriptEnabled(true);
    adBannerIV.getSettings().setDomStorageEnabled(true);
    adBannerIV.getSettings().setDatabaseEnabled(true);
    adBannerIV.getSettings().setUseWideViewPort(true);
    adBannerIV.getSettings().setAllowFileAccess(true);
    adBannerIV.getSettings().setAppCachePath(getCacheDir().getAbsolutePath());
    adBannerIV.getSettings().setAppCacheEnabled(true);
    WebViewClient webViewClient = new WebViewClient(){
      @Override
      public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // Links the user taps away from the banner page open externally
        if(isWebViewTouch && SystemClock.uptimeMillis() - webViewTouchTime <= ViewConfiguration.getLongPressTimeout() && !url.contains(BANNER_STRING)) {
          NativeUtilityFactory.instance().openExternalUrl(url);
          // Clearing the flag keeps later page redirects with no fresh touch inside the WebView.
          isWebViewTouch=false;
          return true;
        }
        // Returning false lets the WebView load the URL itself.
        return false;
      }

      @Override
      public void onPageFinished(WebView view, String url) {
        dummyImage.setVisibility(View.GONE);
      }
    };
    adBannerIV.setWebViewClient(webViewClient);
    // setAcceptThirdPartyCookies exists only from Lollipop (API 21), so older devices skip it.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP){
      CookieManager.getInstance().setAcceptThirdPartyCookies(adBannerIV, true);
    }
    adBannerIV.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
    adBannerIV.loadUrl(bitmap);
  }

  private void setupButtons(ArrayList<PokerAppConfig.MainMenuItem> items) {
    portMainMenuAdapter.setMainMenuList(items);
  }

  @Override
  public void attachToState(IMainMenuActivityState state, ArrayList buttons, boolean switcherChecked) {
    this.state = state;
    buttonDataList = buttons;
    setupButtons(buttons);
    setSwitcher(switcherChecked);
  }

  @Override
  public void setupAdditionsView(String icon, String bgUrl) {
  }

  @Override
  public void setupSwitcher(boolean switcherChecked){
    setSwitcher(switcherChecked);
  }
  /**
   * The switch is set to the opposite of the argument. setSwitcher(true) leaves it unchecked,
   * meaning real money. If that changes the checked value, the listener fires with false.
   */
  private void setSwitcher(boolean isSwitched){
   gameModeSwitch.setChecked(!isSwitched);
  }

  @Override
  public IPlayerAndTableCountsContainer getPlayerAndTableCountsContainer() {
    return playerAndTableCountsContainer;
  }

  @Override
  public ITopPanelContainer getTopPanelContainer() {
    return topPanelContainer;
  }

  @Override
  public void setItems(List<DrawerMenuItem> items) {
    drawerItemsAdapter.clear();
    drawerItemsAdapter.addAll(items);
    drawerItemsAdapter.notifyDataSetChanged();
  }

  @Override
  public void showDrawerMenu(boolean show) {
    if (show) {
      drawerLayout.openDrawer(drawerConstraintLayout);
    } else {
      drawerLayout.closeDrawer(drawerConstraintLayout);
    }
  }

  @Override
  public void setUserName(String userName) {
    // A null name leaves the header text as it was; setUserBalance below does the same for the
    // balance.
    if (null != userName) {
      drawerHeaderUserName.setText(userName);
    }
  }

  @Override
  public void setUserBalance(String userBalance) {
    if (null != userBalance) {
      drawerHeaderUserBalance.setText(userBalance);
    }
  }

  @Override
  public IDrawerMenuContainer getDrawerContainer() {
    return this;
  }

  @Override
  public void attachToState(IDrawerMenuState state) {
    this.drawerState = state;
  }

  @Override
  public void updateMyTournamentsCount(String count) {
  }

  @Override
  public void onItemClick(AdapterView<?> parent, View view, int position,
      long id) {
    // ListView positions count the header, so the state gets a zero-based item index. For example,
    // position 3 with one header becomes index 2.
    int index = position - drawerList.getHeaderViewsCount();
    drawerState.onItemClicked(index);
  }

  @Override
  public void showLastLogin(ILastLoginTimeView.LastLoginTimeLabelData data) {
    // The last-login view is cast to View, so the view with id last_login must be a View that
    // implements ILastLoginTimeView.
    lastLoginTime.showLastLogin(data);
    ((View)lastLoginTime).setVisibility(View.VISIBLE);
  }

  @Override
  public void hideLastLogin() {
    ((View) lastLoginTime).setVisibility(View.INVISIBLE);
  }

  @Override
  public void showPlayerAndTableCounts(boolean showBlinds) {
    ((View) playerAndTableCountsContainer).setVisibility(showBlinds ? View.VISIBLE : View.INVISIBLE);
  }

  @Override
  public void setRegulationIconClickListener(IRegulationIconsView.Listener listener) {
    if(regulationIconsView!= null) {
      regulationIconsView.setListener(listener);
    }
  }

  @Override
  public void setDepositVisible(boolean visible) {
    // When depositView is null this call does nothing.
    if(null != depositView){
      depositView.setVisibility(visible ? View.VISIBLE : View.GONE);
    }
  }

  @Override
  public void setMoneyTypeSwitchVisible(boolean visible) {
      gameModeSwitchContainer.setVisibility(visible ? View.VISIBLE : View.GONE);
  }
  @Override
  public void depositButtonPressed() {
    state.onDepositButtonPressed();
  }

  @Override
  public void leftButtonPressed() {
    state.onCashbackButtonPressed();
  }

  @Override
  public void rightButtonPressed() {
    state.onDepositButtonPressed();
  }

  @Override
  public void onMainMenuItemClick(int position, PokerAppConfig.MainMenuItem mainMenuItem) {
    state.onMenuButtonPressed(mainMenuItem);
  }

  @Override
  public boolean onTouch(View view, MotionEvent motionEvent) {
    isWebViewTouch=true;
    webViewTouchTime=motionEvent.getEventTime();
    return false;
  }

  /**
   * Draws each drawer item's name and icon, keeping looked-up child views in a ViewHolder tag so
   * recycled rows skip findViewById.
   */
  public class DrawerMenuItemsAdapter extends ArrayAdapter<DrawerMenuItem> {

    private int resource;
    private LayoutInflater mInflater;

    public DrawerMenuItemsAdapter(Context context, int textViewResourceId) {
      super(context, textViewResourceId);

      mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
      resource = textViewResourceId;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
      DrawerMenuItem item = getItem(position);
      ViewHolder holder;

      // A new row is inflated only when the list has none to recycle. Otherwise the holder stored
      // in the tag is reused.
      if (convertView == null) {
        convertView = mInflater.inflate(resource, parent, false);

        holder = new ViewHolder();

        holder.name = (TextView) convertView.findViewById(R.id.name);
        holder.icon = (ImageView) convertView.findViewById(R.id.icon);

        convertView.setTag(holder);
      } else {
        holder = (ViewHolder) convertView.getTag();
      }

      holder.name.setText(item.getItemName());

      int iconResId = drawerItemIdToIconResId.get(item.getItemResId());

      // An icon is set only when the looked-up resource id is positive.
      if (iconResId > 0) {
        holder.icon.setImageResource(iconResId);
      }

      return convertView;
    }

    class ViewHolder {

      TextView name;
      ImageView icon;
    }
  }


  /**
   * Shows the casino tile and stores the URL its click opens. showSportsButton does the same for
   * the sports tile.
   */
  public void showCasinoButton(String casinoURL) {
    casinoTile.setVisibility(View.VISIBLE);
    this.casinoURL = casinoURL ;
  }


  public void hideCasinoButton() {
    casinoTile.setVisibility(View.GONE);
  }

  public void showSportsButton(String sportsURL) {
    sportsTile.setVisibility(View.VISIBLE);
    this.sportsURL = sportsURL;
  }

  public void showHomeGamesButton() {
    homeGamesTile.setVisibility(View.VISIBLE);
  }

  public void hideHomeGamesButton() {
    homeGamesTile.setVisibility(View.GONE);
  }

  public void hideSportsButton() {
    sportsTile.setVisibility(View.GONE);
  }

  @Override
  public void hideHomeGamesTile(boolean visibility) {
    if(visibility){
      hideHomeGamesButton();
    } else {
      showHomeGamesButton();
    }
  }

}

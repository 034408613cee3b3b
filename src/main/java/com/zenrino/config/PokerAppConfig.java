/*
 * Holds the app's remote configuration. Each field is filled from the JSON key named in its Gson
 * @SerializedName annotation, and the class exposes those values through getters. Several getters
 * pick a Play Store or a direct-download variant by asking NativeUtilityFactory whether the build
 * is a Play Store build. Many Boolean getters turn an absent key (null) into a default, and some
 * also write that default back into the field. A few derived objects are built on the first call
 * and cached: the localised string map, the dynamic filters config and the lobby tab configs. The
 * pg backend hosts, port and ids are returned to IPGBackendConfig callers unchanged.
 */
package com.zenrino.config;

import com.zenrino.app.utils.AppUtils;
import com.zenrino.core.ui.factory.NativeUtilityFactory;
import com.zenrino.drawermenu.config.PokerLinkVo;
import com.zenrino.pgbackend.IPGBackendConfig;
import com.zenrino.resources.ResourcesManager;
import com.zenrino.utils.StringUtils;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Properties;

public class PokerAppConfig implements IPGBackendConfig
{
    /**
     * Compared case-insensitively with the allowed-countries mode strings. A mode matching this
     * value means black list; any other mode, including null or empty, is treated as a white list.
     */
    private static final String BLACK_LIST_MODE_KEY = "black_list";

    /**
     * MainMenuItem.typeId is read into this enum. Gson matches the JSON string to a constant by
     * its name, so the config must use these exact spellings.
     */
    public enum GAME_TYPE_ID
    {
        CASH,
        FF,
        TOURNAMENT,
        TOURNAMENT_LIVE,
        SIT_AND_GO,
        SPINS,
        HOME_GAMES
    }

    public enum SPINS_SUB_TYPE
    {
        SPINS,
        SNG_JP,
        SNG_HERO
    }

    /**
     * Names the raw int states of rewards_surfacing_state. getRewardSurfaceFeature returns the
     * stored int unchecked, so a value outside 0..2 reaches callers as is.
     */
    public interface rewardSurfacingFeature
    {

        int NOT_ENABLED = 0;
        int REWARD_SURFACING_ENABLED = 1;
        int CASHBACK_ENABLED = 2;
    }

    /**
     * One entry of the real-money or play-money main menu list. typeId is matched to a
     * GAME_TYPE_ID constant, while subTypeId stays free text; isNew is false when the key is
     * absent.
     */
    public class MainMenuItem
    {
        @SerializedName("typeId")
        GAME_TYPE_ID typeId;
        @SerializedName("subTypeId")
        String subTypeId;
        @SerializedName("isNew")
        boolean isNew;

        public GAME_TYPE_ID getTypeId()
        {
            return typeId;
        }

        public String getSubTypeId()
        {
            return subTypeId;
        }

        public boolean isNew()
        {
            return isNew;
        }
    }

    /**
     * Host arrays and the port are handed to IPGBackendConfig callers unchanged; there are
     * separate arrays for real play and for play money.
     */
    @SerializedName("pgbackend_host")
    String[] pgBackendHost;

    @SerializedName("pgbackend_host_play")
    String[] pgBackendPlayHost;

    @SerializedName("pgbackend_port")
    String pgBackendPort;
    /**
     * Candidate POS API urls. The one actually chosen is stored separately in validPosApiUrl
     * through its setter.
     */
    @SerializedName("pos_api_urls")
    String[] posApiUrls;

    @SerializedName("pos_api_accessid")
    String posApiAccessId;

    /**
     * Primitive boolean flags like this one read as false when their key is missing from the JSON.
     */
    @SerializedName("disabled")
    boolean appDisabled;

    @SerializedName("disabled_url")
    String appDisableUrl;

    @SerializedName("maintenance")
    boolean maintenaceActive;

    @SerializedName("maintenance_url")
    String maintenaceInfoUrl;

    @SerializedName("update_url")
    String updateUrl;

    @SerializedName("update_url_play_store")
    String updateUrlPlayStore;

    /**
     * Maps are returned by reference, so a caller that changes them changes this config's state.
     */
    @SerializedName("app_domains")
    HashMap<String, String> appDomains;

    /**
     * Used when vanilla6Enabled is false; getAppDomainUrlTemplatesMap chooses between this map and
     * the vanilla6 map.
     */
    @SerializedName("app_url_templates")
    HashMap<String, String> appUrlTemplates;

    @SerializedName("app_url_templates_vanilla6")
    HashMap<String, String> appUrlTemplatesV6;

    @SerializedName("external_urls")
    private HashMap<String, String> externalUrls;

    @SerializedName("table_background_colors")
    HashMap<String, String> tableBackgroundColors;

    /** The client-config properties (AppConsts.ClientConfig keys) that each session's settings are built from. */
    @SerializedName("client_config")
    Properties clientConfig;

    /**
     * Defaults to true when the key is absent. Gson builds this class through its no-arg
     * constructor, so field initialisers run and missing keys leave them untouched.
     */
    @SerializedName("show_deposit_after_registration")
    boolean showDepositAfterRegistration = true;

    @SerializedName("dynamic_table_felt_url")
    String dynamicTableFeltUrl;

    @SerializedName("dyna_backgrounds_url")
    String dynamicBackgroundsUrl;

    @SerializedName("currency_symbol")
    String currencySymbol;

    @SerializedName("railingEnabled")
    boolean railingEnabled;

    /**
     * This is a Boolean wrapper, so it is null when absent. shouldShowLogoutMessage maps null to
     * false.
     */
    @SerializedName("show_logout_message")
    Boolean showLogoutMessage;
    @SerializedName("poker_links")
    private List<PokerLinkVo> pokerLinks;
    @SerializedName("brand_id")
    String pgBrandId;

    @SerializedName("product_id")
    String pgProductId;

    @SerializedName("channel_id")
    String pgChannelId;

    @SerializedName("frontend_id")
    String pgFrontendId;

    /**
     * The Play Store and direct-download variants of the mode and the country lists are chosen per
     * build by getAllowedCountriesMode and getAllowedCountries.
     */
    @SerializedName("allowed_countries_mode")
    private String allowedCountriesMode;

    @SerializedName("allowed_countries_mode_play_store")
    private String allowedCountriesModePlatStore;

    @SerializedName("allowed_countries")
    private ArrayList<String> allowedCountries;

    @SerializedName("allowed_countries_play_store")
    private ArrayList<String> allowedCountriesPlaySore;

    /**
     * The casino mode and list are read directly, with no Play Store variant and no check of the
     * build type.
     */
    @SerializedName("allowed_countries_mode_casino")
    String allowedCountriesModeCasino;

    @SerializedName("allowed_countries_casino")
    ArrayList<String> allowedCountriesCasino;

    /**
     * Null when absent. shouldOpenCasinoExternal treats null as true.
     */
    @SerializedName("casino_external")
    Boolean casinoExternal;

    @SerializedName("real_name_applicable")
    boolean realNameApplicable;

    @SerializedName("koth_applicable")
    boolean kothApplicable;

    @SerializedName("isDebug")
    Boolean debug;

    @SerializedName("dynamic_lobby_filters_real_cg")
    DynaLobbyFiltersConfig.LobbyFiltersData dynamicLobbyFiltersRealCg;

    @SerializedName("dynamic_lobby_filters_real_sng")
    DynaLobbyFiltersConfig.LobbyFiltersData dynamicLobbyFiltersRealSng;

    @SerializedName("dynamic_lobby_filters_real_mtt")
    DynaLobbyFiltersConfig.LobbyFiltersData dynamicLobbyFiltersRealMtt;

    @SerializedName("dynamic_lobby_filters_real_mttlive")
    DynaLobbyFiltersConfig.LobbyFiltersData dynamicLobbyFiltersRealMttLive;

    @SerializedName("dynamic_lobby_filters_real_ff")
    DynaLobbyFiltersConfig.LobbyFiltersData dynamicLobbyFiltersRealFf;

    @SerializedName("dynamic_lobby_filters_play_cg")
    DynaLobbyFiltersConfig.LobbyFiltersData dynamicLobbyFiltersPlayCg;

    @SerializedName("dynamic_lobby_filters_play_sng")
    DynaLobbyFiltersConfig.LobbyFiltersData dynamicLobbyFiltersPlaySng;

    @SerializedName("dynamic_lobby_filters_play_mtt")
    DynaLobbyFiltersConfig.LobbyFiltersData dynamicLobbyFiltersPlayMtt;

    @SerializedName("dynamic_lobby_filters_play_ff")
    DynaLobbyFiltersConfig.LobbyFiltersData dynamicLobbyFiltersPlayFf;

    @SerializedName("dynamic_lobby_filters_version")
    String dynamicLobbyFiltersVersion;

    @SerializedName("dynamic_lobby_filters_new_real_cg")
    DynaLobbyFiltersConfig.LobbyFiltersData dynamicNewLobbyFiltersRealCg;

    @SerializedName("dynamic_lobby_filters_new_play_cg")
    DynaLobbyFiltersConfig.LobbyFiltersData dynamicNewLobbyFiltersPlayCg;

    @SerializedName("dynamic_lobby_filters_home_game_real")
    DynaLobbyFiltersConfig.LobbyFiltersData dynamicLobbyFiltersRealHomeGames;


    @SerializedName("dynamic_games_tab_config")
    LobbyTabConfig lobbyTabConfigs;

    @SerializedName("dynamic_games_tab_config_new")
    LobbyTabConfig lobbyTabConfigsNew;

    /**
     * Each array element is one string entry: a "key" member plus one member per language id.
     * getDynaLocalisedStringsMap flattens the array into dynaLocalisedStringsMap for the current
     * language.
     */
    @SerializedName("dynamic_localised_strings")
    HashMap<String, String>[] dynaLocalisedStrings;

    /**
     * Cache built on the first lookup; it stays null while dynaLocalisedStrings is null.
     */
    private HashMap<String, String> dynaLocalisedStringsMap;

    @SerializedName("allowed_redirection")
    Boolean redirectionAllowed;

    /**
     * Created on the first getDynaFiltersConfig call with a reference back to this config, and
     * reused afterwards.
     */
    private DynaLobbyFiltersConfig dynaFiltersConfig;

    @SerializedName("filter_based_on_small_blind")
    Boolean smallBlindFilterEnabled;

    @SerializedName("rcpu_enabled")
    boolean rcpuNew;

    @SerializedName("rcpu_currency")
    String rcpuCurrency;

    @SerializedName("display_buy_in_seekbar")
    Boolean displayBuyInSeekbar;

    @SerializedName("casino_games_enabled")
    Boolean isCasinoGamesEnabled;

    @SerializedName("raf_schema_list")
    ArrayList<String> rafSchemaList;

    @SerializedName("enable_shortdeck_games")
    Boolean isShortDeckEnabled;

    @SerializedName("GAMETABLE_MULTICURRENCY_CODE")
    String fixCurrencyCode;

    @SerializedName("next_review_interval")
    String nextReviewInterval;

    @SerializedName("sngjp_enabled")
    Boolean isSngJpEnabled;

    /**
     * Reads as 0.0 when absent, and betSliderConfiguration reads as 0; neither getter substitutes
     * a default.
     */
    @SerializedName("bet_slider_exponent_value")
    private float exponentValue;

    @SerializedName("bet_slider_configuration")
    private int betSliderConfiguration;

    @SerializedName("show_invite_friends")
    Boolean isInviteFriendsEnabled;

    @SerializedName("adobe_app_id")
    private String adobeAppId;

    /**
     * A Long wrapper that getLastLoginShowingTime returns as is. Unboxing it without a null check
     * throws when the key is absent.
     */
    @SerializedName ("last_login_showing_time")
    Long lastLoginShowingTime;

    @SerializedName ("mtct_lobby_wait_time")
    private int mtctLobbyWaitTime;

    @SerializedName("rewards_surfacing_state")
    int enableRewardSurfaceFeature;

    @SerializedName("reward_surfacing_pcl_url")
    String rewardSurfacingPclUrl;

    @SerializedName("display_handsUp_info_button")
    boolean displayEqualHuInfoApplicable;

    @SerializedName("enableEightSeater")
    Boolean enableEightSeaterbool;


    @SerializedName("fabric_enabled")
    Boolean fabricEnabled;

    @SerializedName("isDealMakingEnabled")
    Boolean isDealMakingEnabled;

    /**
     * Selects appUrlTemplatesV6 over appUrlTemplates in getAppDomainUrlTemplatesMap. It is false
     * unless the key is present and true.
     */
    @SerializedName ("v6_enabled")
    boolean vanilla6Enabled = false;

    @SerializedName ("sports_enabled")
    boolean sportsEnabled = false;

    @SerializedName ("spins_banner_image_url")
    HashMap<String, String> spinsBannerUrl;

    @SerializedName("new_tournament_row_height")
    boolean tournamentRowHeight;

    @SerializedName("rma_enabled")
    boolean rmaEnabled;

    @SerializedName("ab_enabled")
    Boolean abEnabled;

    @SerializedName("statestack_fix_enabled")
    Boolean fixEnabled;

    @SerializedName("playmoney_disabled")
    Boolean playMoneyDisabled;

    @SerializedName("non_gaming_disabled")
    Boolean nonGamingDisabled;

    @SerializedName("enable_paypal")
    Boolean playpalEnabled;

    @SerializedName("enable_ultra_spins")
    boolean isEnableSpinsUltra;

    @SerializedName("portrait_enabled")
    Boolean isPortraitEnabled;

    @SerializedName("two_fa_enabled")
    Boolean twoFaEnabled;

    @SerializedName("enable_ensighten")
    Boolean isEnsightenEnabled;

    @SerializedName("clear_webview_cache")
    Boolean clearWebviewCache;

    @SerializedName("home_games_enabled")
    Boolean isHomeGamesEnabled;

    @SerializedName("enable_playermetric")
    Boolean isEnabled;

    @SerializedName("player_metric_url")
    String playerMetricUrl;

    @SerializedName("show_username_email")
    Boolean isUserNameEmailEnabled;

    /**
     * Both menu lists are returned unchanged and are null when their keys are absent.
     */
    @SerializedName("main_menu_list_real_money")
    ArrayList<MainMenuItem> mainMenuList;

    @SerializedName("main_menu_list_play_money")
    ArrayList<MainMenuItem> mainMenuListForPlayMoney;

    @SerializedName("main_menu_banner_url")
    String mainMenuBannerUrl;

    @SerializedName("latest_directdownload_version")
    String versionLatestDirectDownload;
    @SerializedName("last_supported_directdownload_version")
    String versionLastSupportedDirectDownload;
    @SerializedName("latest_playstore_version")
    String versionLatestPlaystore;
    @SerializedName("last_supported_playstore_version")
    String versionLastSupportedPlaystore;

    /**
     * Marked transient, so Gson neither reads nor writes it. It holds only what setGeneratedTs
     * stores and is 0 until then.
     */
    transient private long generatedTs;

    public long getGeneratedTs()
    {
        return generatedTs;
    }

    public void setGeneratedTs(long ts)
    {
        generatedTs = ts;
    }

    public String getVersionLatestDirectDownload()
    {
        return versionLatestDirectDownload;
    }

    public String getVersionLastSupportedDirectDownload()
    {
        return versionLastSupportedDirectDownload;
    }

    public String getVersionLatestPlaystore()
    {
        return versionLatestPlaystore;
    }

    public String getVersionLastSupportedPlaystore()
    {
        return versionLastSupportedPlaystore;
    }

    public String getRewardSurfacingPclUrl()
    {
        return rewardSurfacingPclUrl;
    }

    public int getRewardSurfaceFeature()
    {
        return enableRewardSurfaceFeature;
    }

    public void setRewardSurfacingPclUrl(String rewardSurfacingPclUrl)
    {
        this.rewardSurfacingPclUrl = rewardSurfacingPclUrl;
    }

    /**
     * Declared to return Boolean but never returns null, because null maps to false. Unlike the
     * getters further down, the field itself is left null.
     */
    public Boolean getEnableEightSeater()
    {
        if (enableEightSeaterbool == null)
        {
            return false;
        }
        return enableEightSeaterbool;
    }

    public Boolean getFabricEnabled()
    {
        if (fabricEnabled == null)
        {
            return false;
        }
        return fabricEnabled;
    }

    public boolean isRcpuNew()
    {
        return rcpuNew;
    }

    public float getExponentValue()
    {
        return exponentValue;
    }

    public int getBetSliderConfiguration()
    {
        return betSliderConfiguration;
    }

    /**
     * Returns the casino_side_games map declared just below, or null when that key is absent.
     */
    public HashMap<String, String> getCasinoValuesMap()
    {
        return casinoValues;
    }

    @SerializedName("casino_side_games")
    HashMap<String, String> casinoValues;

    /**
     * Uses the enable_playermetric flag. Null, meaning the key was absent, gives false.
     */
    public boolean IsPlayerMetricEnabled()
    {
        if (isEnabled == null)
        {
            return false;
        }
        return  isEnabled;
    }

    public ArrayList<String> getRafSchemaList()
    {
        return rafSchemaList;
    }

    public boolean isPortraitEnabled()
    {
        if (isPortraitEnabled == null)
        {
            return false;
        }
        return  isPortraitEnabled;
    }

    public boolean IsEnsightenEnabled()
    {
        if (isEnsightenEnabled == null)
        {
            return false;
        }
        return  isEnsightenEnabled;
    }

    public boolean clearWebviewCache()
    {
        if (clearWebviewCache == null)
        {
            return false;
        }
        return  clearWebviewCache;
    }

    public boolean IsUserNameEnabled()
    {
        if (isUserNameEmailEnabled == null)
        {
            return false;
        }
        return  isUserNameEmailEnabled;
    }

    public boolean IsIviteFriendsEnabled()
    {
        if (isInviteFriendsEnabled == null)
        {
            return false;
        }
        return  isInviteFriendsEnabled;
    }

    public boolean isShortDeckEnabled()
    {
        if (isShortDeckEnabled == null)
        {
            return false;
        }
        return isShortDeckEnabled;
    }

    public String getPlayerMetricUrl()
    {
        return playerMetricUrl;
    }

    public boolean IsStackFixEnabled()
    {
        if (fixEnabled == null)
        {
            return false;
        }

        return fixEnabled;
    }

    /**
     * The default is inverted compared with most flags here: a missing casino_external key means
     * open the casino externally.
     */
    public boolean shouldOpenCasinoExternal()
    {
        if (casinoExternal == null)
        {
            return true;
        }
        return casinoExternal;
    }

    public boolean isRealNameApplicable()
    {
        return realNameApplicable;
    }

    public boolean isKothApplicable()
    {
        return kothApplicable;
    }

    public boolean isSpinsUltraEnabled(){return isEnableSpinsUltra;}

    public boolean isDisplayEqualHuInfoApplicable() { return displayEqualHuInfoApplicable; }

    public String getAppDisableUrl()
    {
        return appDisableUrl;
    }

    public boolean isAppDisabled()
    {
        return appDisabled;
    }

    public boolean isMaintenaceActive()
    {
        return maintenaceActive;
    }

    public String getMaintenaceInfoUrl()
    {
        return maintenaceInfoUrl;
    }

    /**
     * Asks NativeUtilityFactory on every call, so the url follows the build type. A Play Store
     * build gets update_url_play_store, any other build gets update_url.
     */
    public String getUpdateUrl()
    {
        if (NativeUtilityFactory.instance().isPlayStoreBuild())
        {
            return updateUrlPlayStore;
        }
        else
        {
            return updateUrl;
        }
    }

    public boolean shouldShowLogoutMessage()
    {
        if (showLogoutMessage == null)
        {
            return false;
        }

        return showLogoutMessage;
    }

    public boolean shouldShowDepositAfterRegistration()
    {
        return showDepositAfterRegistration;
    }

    /**
     * May return null. The wrapper is passed through without a default.
     */
    public Long getLastLoginShowingTime()
    {
        return lastLoginShowingTime;
    }

    /**
     * Private helper for isAllowedCountriesWhiteList. It picks the mode string that matches the
     * build type.
     */
    private String getAllowedCountriesMode()
    {
        if (NativeUtilityFactory.instance().isPlayStoreBuild())
        {
            return allowedCountriesModePlatStore;
        }
        else
        {
            return allowedCountriesMode;
        }
    }

    /**
     * Returns the list matching the same build check as the mode, so mode and list always come
     * from the same variant. Either may be null.
     */
    public ArrayList<String> getAllowedCountries()
    {
        if (NativeUtilityFactory.instance().isPlayStoreBuild())
        {
            return allowedCountriesPlaySore;
        }
        else
        {
            return allowedCountries;
        }
    }

    public String getDynamicTableFeltUrl()
    {
        return dynamicTableFeltUrl;
    }

    public String getDynamicBackgroundsUrl()
    {
        return dynamicBackgroundsUrl;
    }

    /**
     * An empty or missing mode counts as a white list. For example, null gives true, "whitelist"
     * gives true, and "BLACK_LIST" matches black_list ignoring case, so it gives false. The mode
     * getter is called twice, and each call queries the build type.
     */
    public boolean isAllowedCountriesWhiteList()
    {
        return StringUtils.isNullOrEmpty(getAllowedCountriesMode()) ||
                !getAllowedCountriesMode().equalsIgnoreCase(BLACK_LIST_MODE_KEY);
    }

    public String getAllowedCountriesModeCasino()
    {
        return allowedCountriesModeCasino;
    }

    public ArrayList<String> getAllowedCountriesCasino()
    {
        return allowedCountriesCasino;
    }

    /**
     * Same rule as isAllowedCountriesWhiteList, applied to the casino mode field without any
     * build-type check.
     */
    public boolean isAllowedCountriesCasinoWhiteList()
    {
        return StringUtils.isNullOrEmpty(allowedCountriesModeCasino) ||
                !allowedCountriesModeCasino.equalsIgnoreCase(BLACK_LIST_MODE_KEY);
    }

    public HashMap<String, String> getTableBackgroundColors()
    {
        return tableBackgroundColors;
    }

    public String[] getPosApiUrls()
    {
        return posApiUrls;
    }

    /**
     * Has no annotated key. It is null until setValidPosApiUrl stores the url chosen from
     * posApiUrls.
     */
    private String validPosApiUrl;

    public String getValidPosApiUrl()
    {
        return validPosApiUrl;
    }

    public void setValidPosApiUrl(String url)
    {
        validPosApiUrl = url;
    }

    public String getPosApiAccessId()
    {
        return posApiAccessId;
    }

    public HashMap<String, String> getAppDomainMap()
    {
        return appDomains;
    }

    /**
     * Returns the template map matching the vanilla6 flag. The map that is not chosen is never
     * returned here.
     */
    public HashMap<String, String> getAppDomainUrlTemplatesMap()
    {
        if (isVanilla6Enabled())
        {
            return appUrlTemplatesV6;
        }
        else
        {
            return appUrlTemplates;
        }
    }

    public boolean isVanilla6Enabled() { return vanilla6Enabled; }

    public boolean isSportsEnabled() { return sportsEnabled; }

    public boolean isHomeGamesEnabled() {
        if (isHomeGamesEnabled == null)
        {
            return false;
        }
        return isHomeGamesEnabled;
    }

    /**
     * Each IPGBackendConfig value comes straight from its JSON field and is null when the key is
     * absent.
     */
    @Override
    public String[] getPgBackendHost()
    {
        return pgBackendHost;
    }

    @Override
    public String[] getPgBackendPlayHost()
    {
        return pgBackendPlayHost;
    }

    @Override
    public String getPgBackendPort()
    {
        return pgBackendPort;
    }

    @Override
    public String getPgFrontendId()
    {
        return pgFrontendId;
    }

    @Override
    public String getPgBrandId()
    {
        return pgBrandId;
    }

    @Override
    public String getPgProductId()
    {
        return pgProductId;
    }

    @Override
    public String getPgChannelId()
    {
        return pgChannelId;
    }

    /**
     * When client_config is absent, each call returns a new empty Properties. Entries a caller
     * adds to it are not kept for the next call.
     */
    public Properties getClientConfig()
    {
        return clientConfig != null ? clientConfig : new Properties();
    }

    public HashMap<String, String> getExternalUrls()
    {
        return externalUrls;
    }

    public List<PokerLinkVo> getPokerLinks()
    {
        return pokerLinks;
    }

    /**
     * Requires external_urls to have been present, since the map is dereferenced directly. Returns
     * null for a name not in the map.
     */
    public String getExternalUrlWithName(String name)
    {
        return externalUrls.get(name);
    }

    public String getCurrencySymbol()
    {
        return currencySymbol;
    }

    public String getFixCurrencyCode()
    {
        return fixCurrencyCode;
    }

    public boolean isRailingEnabled()
    {
        return railingEnabled;
    }

    /**
     * From here on, Boolean getters store their default in the field on the first call. Later
     * calls then skip the null branch, and the field no longer reads as absent.
     */
    public Boolean isTwoFaEnabled()
    {
        if (twoFaEnabled == null)
        {
            twoFaEnabled = false;
        }
        return twoFaEnabled;
    }

    public Boolean isDealMakingEnabled()
    {
        if (isDealMakingEnabled == null)
        {
            isDealMakingEnabled = false;
        }
        return isDealMakingEnabled;
    }

    public Boolean isAbEnabled()
    {
        if (abEnabled == null)
        {
            abEnabled = false;
        }
        return abEnabled;
    }

    public Boolean isDebugEnabled()
    {
        if (debug == null)
        {
            debug = false;
        }
        return debug;
    }

    public Boolean isCasinoGamesEnabled()
    {
        if (isCasinoGamesEnabled == null)
        {
            isCasinoGamesEnabled = false;
        }
        return isCasinoGamesEnabled;
    }

    public Boolean isDisplayBuyInSeekbar()
    {
        if (displayBuyInSeekbar == null)
        {
            displayBuyInSeekbar = false;
        }
        return displayBuyInSeekbar;
    }

    /**
     * Defaults to true when sngjp_enabled is absent, unlike the false defaults around it.
     */
    public Boolean isSngJpEnabled()
    {
        if (isSngJpEnabled == null)
        {
            isSngJpEnabled = true;
        }
        return isSngJpEnabled;
    }

    public boolean isPlayMoneyDisabled()
    {
        if (playMoneyDisabled == null)
        {
            playMoneyDisabled = false;
        }
        return playMoneyDisabled;
    }

    /**
     * Defaults to true when non_gaming_disabled is absent, so non-gaming features count as
     * disabled unless the config says otherwise.
     */
    public boolean isNonGamingDisabled()
    {
        if (nonGamingDisabled == null)
        {
            nonGamingDisabled = true;
        }
        return nonGamingDisabled;
    }

    public boolean isPaypalEnabled()
    {
        if (playpalEnabled == null)
        {
            playpalEnabled = false;
        }
        return playpalEnabled;
    }

    public boolean isSmallBlindFilterEnabled()
    {
        if (smallBlindFilterEnabled == null)
        {
            smallBlindFilterEnabled = false;
        }
        return smallBlindFilterEnabled;
    }

    public String getRcpuCurrency()
    {
        return rcpuCurrency;
    }

    /**
     * Defaults to true when allowed_redirection is absent, and stores that default like its
     * neighbours.
     */
    public boolean isRedirectionAllowed()
    {
        if (redirectionAllowed == null)
        {
            redirectionAllowed = true;
        }
        return redirectionAllowed;
    }

    /**
     * Replaces a missing tab config with an empty one and keeps it. Its own getters also create
     * empty sets and lists, so a chain such as getLobbyTabConfigs().getRealMoneyTabs().getSng()
     * never yields null.
     */
    public LobbyTabConfig getLobbyTabConfigs()
    {
        if (lobbyTabConfigs == null)
        {
            this.lobbyTabConfigs = new LobbyTabConfig();
        }
        return lobbyTabConfigs;
    }

    public LobbyTabConfig getLobbyTabConfigsNew()
    {
        if (lobbyTabConfigsNew == null)
        {
            this.lobbyTabConfigsNew = new LobbyTabConfig();
        }
        return lobbyTabConfigsNew;
    }

    public int getMtctLobbyWaitTime()
    {
        return mtctLobbyWaitTime;
    }

    public void setMtctLobbyWaitTime(int mtctLobbyWaitTime)
    {
        this.mtctLobbyWaitTime = mtctLobbyWaitTime;
    }

    public String getAdobeAppId()
    {
        return this.adobeAppId;
    }

    public void setAdobeAppId(String adobeAppId)
    {
        this.adobeAppId = adobeAppId;
    }

    /**
     * Lists of integers per lobby tab key (SNG, MTT, MTT_LIVE, PKR, CASH_FF, FF). Each getter
     * swaps null for an empty list stored in the field, so items a caller adds to the returned
     * list stay in this object.
     */
    public static class LobbyTabConfigSet
    {

        @SerializedName("SNG")
        ArrayList<Integer> sng;

        @SerializedName("MTT")
        ArrayList<Integer> mtt;

        @SerializedName("MTT_LIVE")
        ArrayList<Integer> mttLive;

        @SerializedName("PKR")
        ArrayList<Integer> pkr;

        @SerializedName("CASH_FF")
        ArrayList<Integer> cashff;

        @SerializedName("FF")
        ArrayList<Integer> ff;

        public ArrayList<Integer> getMtt()
        {
            if (mtt == null)
            {
                mtt = new ArrayList<>();
            }
            return mtt;
        }

        public ArrayList<Integer> getMttLive()
        {
            if (mttLive == null)
            {
                mttLive = new ArrayList<>();
            }

            return mttLive;
        }

        public ArrayList<Integer> getPkr()
        {
            if (pkr == null)
            {
                pkr = new ArrayList<>();
            }
            return pkr;
        }

        public ArrayList<Integer> getCashFf()
        {
            if (cashff == null)
            {
                cashff = new ArrayList<>();
            }
            return cashff;
        }

        public ArrayList<Integer> getFf()
        {
            if (ff == null)
            {
                ff = new ArrayList<>();
            }
            return ff;
        }

        public ArrayList<Integer> getSng()
        {
            if (sng == null)
            {
                sng = new ArrayList<>();
            }
            return sng;
        }
    }

    /**
     * Groups the play-money ("PM") and real-money ("RM") tab sets. Each getter creates and stores
     * an empty set when its key was absent.
     */
    public static class LobbyTabConfig
    {
        @SerializedName("PM")
        LobbyTabConfigSet playMoneyTabs;

        @SerializedName("RM")
        LobbyTabConfigSet realMoneyTabs;

        public LobbyTabConfigSet getPlayMoneyTabs()
        {
            if (playMoneyTabs == null)
            {
                playMoneyTabs = new LobbyTabConfigSet();
            }
            return playMoneyTabs;
        }

        public LobbyTabConfigSet getRealMoneyTabs()
        {
            if (realMoneyTabs == null)
            {
                realMoneyTabs = new LobbyTabConfigSet();
            }
            return realMoneyTabs;
        }

    }

    /**
     * Constructed once, from this config, and then cached. Later field changes reach the filters
     * only if DynaLobbyFiltersConfig reads them through the reference it holds.
     */
    public DynaLobbyFiltersConfig getDynaFiltersConfig()
    {
        if (dynaFiltersConfig == null)
        {
            dynaFiltersConfig = new DynaLobbyFiltersConfig(this);
        }
        return dynaFiltersConfig;
    }

    public HashMap<String, String> getSpinsBannerUrl()
    {
        return spinsBannerUrl;
    }

    public boolean isTournamentRowHeight()
    {
        return tournamentRowHeight;
    }

    public boolean isRmaEnabled()
    {
        return rmaEnabled;
    }


    public String getnextReviewInterval()
    {
        return nextReviewInterval;
    }

    /**
     * Converts the raw array once. For entries [{key:"a", en:"Hi", de:"Hallo"}] with language id
     * "en", the map becomes {"a":"Hi"}. The language is the one current at the first call and
     * stays fixed afterwards. A missing translation stores null, and a repeated key keeps the last
     * entry.
     */
    private HashMap<String, String> getDynaLocalisedStringsMap()
    {
        if (dynaLocalisedStringsMap == null)
        {
            if (dynaLocalisedStrings == null)
            {
                return null;
            }
            dynaLocalisedStringsMap = new HashMap<>();
            for (HashMap<String, String> strings : dynaLocalisedStrings)
            {
                String key = strings.get("key");
                // TODO: to handle cases of no translation for selected language
                dynaLocalisedStringsMap.put(key, strings.get(AppUtils.getAppLanguageId()));
                // Clearing each source map and then nulling the array leaves the cached map as the
                // only copy. The conversion cannot be redone for another language.
                strings.clear();
            }
            dynaLocalisedStrings = null;
        }
        return dynaLocalisedStringsMap;
    }

    /**
     * Looks up the dynamic string first and falls back to ResourcesManager.getString. For example,
     * key "a" mapped to null or "" falls back to the bundled resource, while a null or empty key
     * returns "" without any lookup.
     */
    public String getLocalisedString(String key)
    {
        if (StringUtils.isNullOrEmpty(key))
        {
            return "";
        }
        HashMap<String, String> dynaMap = getDynaLocalisedStringsMap();
        String result = "";
        if (dynaMap != null)
        {
            result = dynaMap.get(key);
        }
        if (StringUtils.isNullOrEmpty(result))
        {
            result = ResourcesManager.getString(key);
        }
        return result;
    }

    /**
     * A null or empty argument gives false. Otherwise it compares ignoring case and needs brand_id
     * to be present, because the stored id is dereferenced.
     */
    public boolean isBrand(String brandId)
    {
        if (brandId != null && brandId.length() > 0)
        {
            return this.getPgBrandId().equalsIgnoreCase(brandId);
        }
        return false;
    }

    /**
     * Matches three brand ids case-sensitively, unlike isBrand. Switching on a null brand id
     * throws, so brand_id must be present. The fall-through into default only breaks, so it does
     * not change the result.
     */
    public boolean isNJBrand()
    {
        boolean isNJBrand = false;
        switch (getPgBrandId())
        {
            case "PPNJ":
            case "PLAYMGM":
            case "BORPOKER":
                isNJBrand = true;
            default:
                break;
        }
        return isNJBrand;
    }

    /**
     * Same pattern as isNJBrand with seven ids. Matching is exact and case-sensitive, and a null
     * brand id throws.
     */
    public boolean isDotComBrand()
    {
        boolean isDotComBrand = false;
        switch (getPgBrandId())
        {
            case "BWINBE":
            case "PREMIUM":
            case "PARTYPOKER":
            case "BWINCOM":
            case "DANSKESPIL":
            case "PARTYSE":
            case "BWINDK":
                isDotComBrand = true;
            default:
                break;
        }
        return isDotComBrand;
    }

    public String getMainMenuBannerUrl()
    {
        return mainMenuBannerUrl;
    }

    /**
     * Returns the real-money menu list unchanged. It is null when main_menu_list_real_money is
     * absent.
     */
    public ArrayList<MainMenuItem> getMainMenuListForRealMoney()
    {
        return mainMenuList;
    }

    public ArrayList<MainMenuItem> getMainMenuListForPlayMoney()
    {
        return mainMenuListForPlayMoney;
    }
}

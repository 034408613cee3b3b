/*
 * Builds the app context, user settings and sessions, and hands out the brand's customization
 * pieces. The brand configuration and URL scheme manager are fixed at construction. The brand
 * customization config, PAM helper, fingerprint helper and regulation config are each created on
 * first request while holding the instance lock, then reused. The lobby, panel and regulation
 * delegates come from the white-label classes' static instances. Subclasses must supply the drawer
 * menu, and they can override the protected create hooks to change what the lazy getters return.
 */
package com.zenrino.factories.impl;

import android.content.Context;

import com.zenrino.app.BaseApplication;
import com.zenrino.app.BaseApplicationController;
import com.zenrino.config.StartUpConfig;
import com.zenrino.context.AppContext;
import com.zenrino.context.settings.BaseUserSettings;
import com.zenrino.context.settings.UserSettings;
import com.zenrino.context.settings.WhiteLabelAppSettings;
import com.zenrino.context.state.AppState;
import com.zenrino.context.state.AuthUserProfile;
import com.zenrino.context.state.SessionState;
import com.zenrino.context.state.vars.WhiteLabelAppConfigVariableResolver;
import com.zenrino.core.app.PAMApplicationHelper;
import com.zenrino.core.auth.DroidTouchIdAuthHelper;
import com.zenrino.core.auth.TouchIdAuthHelper;
import com.zenrino.customization.BaseBrandCustomizationConfig;
import com.zenrino.customization.WhiteLabelBrandConfiguration;
import com.zenrino.customization.WhiteLabelBrandCustomizationConfig;
import com.zenrino.customization.WhiteLabelHomeGamesLobbyDelegate;
import com.zenrino.customization.WhiteLabelPoolLobbyDelegate;
import com.zenrino.customization.WhiteLabelRegulationViewDelegate;
import com.zenrino.customization.WhiteLabelRingLobbyDelegate;
import com.zenrino.customization.WhiteLabelSngJpLobbyDelegate;
import com.zenrino.customization.WhiteLabelTopPanelActionDelegate;
import com.zenrino.customization.delegates.IHomeGamesLobbyDelegate;
import com.zenrino.customization.delegates.IPoolLobbyDelegate;
import com.zenrino.customization.delegates.IRingLobbyDelegate;
import com.zenrino.customization.delegates.ISngJpLobbyDelegate;
import com.zenrino.customization.delegates.TopPanelActionDelegate;
import com.zenrino.drawermenu.state.DrawerMenuState;
import com.zenrino.factories.IFactoryClub;
import com.zenrino.pgbackend.impl.BaseMessageHandlerList;
import com.zenrino.poker.cashgame.pg.PGCashGameErrorMessageBuilder;
import com.zenrino.poker.fastforward.pg.PGPoolErrorMessageBuilder;
import com.zenrino.poker.pg.session.PGMtctResponseErrorMessageBuilder;
import com.zenrino.poker.regulations.handrecorder.ITableEventsMonitor;
import com.zenrino.poker.table.vo.BaseTableSpec;
import com.zenrino.regulations.IRegulationIconsViewDelegate;
import com.zenrino.regulations.RegulationConfig;
import com.zenrino.scheme.UrlSchemeManager;
import com.zenrino.utils.DeepLinkingNotificationClickHandler;
import com.zenrino.utils.LastLoginTimeValueProvider;
import com.zenrino.utils.NamedMessageFormat;

/**
 * Creates the app's context, sessions and settings, and hands out the brand's customization
 * objects (brand flags, delegates, URL scheme handling, fingerprint helper).
 */
public abstract class WhiteLabelPrimitiveFactory {

    private final WhiteLabelBrandConfiguration whiteLabelBrandConfiguration;
    private final UrlSchemeManager urlSchemeManager;

    /**
     * These four fields start null and are filled by the synchronized getters below on first use.
     */
    private BaseBrandCustomizationConfig brandCustomizationConfig;
    private PAMApplicationHelper pamApplicationHelper;
    private TouchIdAuthHelper touchIdAuthHelper;
    private RegulationConfig regulationConfig;
    /**
     * Created together with the factory, so every caller of getLastLoginTimeValueProvider shares
     * this one provider.
     */
    private final LastLoginTimeValueProvider lastLoginTimeValueProvider = new LastLoginTimeValueProvider();

    public WhiteLabelPrimitiveFactory(WhiteLabelBrandConfiguration whiteLabelBrandConfiguration,
                                      UrlSchemeManager urlSchemeManager) {
        this.whiteLabelBrandConfiguration = whiteLabelBrandConfiguration;
        this.urlSchemeManager = urlSchemeManager;
    }

    /**
     * Every Android context used in this class comes through here from BaseApplication.instance();
     * a subclass can override it to supply another.
     */
    protected Context androidContext() {
        return BaseApplication.instance();
    }

    // ---- context, session, settings

    public AppContext createAppContext(BaseApplicationController app, StartUpConfig startUpConfig,
                                       IFactoryClub factoryClub, AppState appState) {
        Context context = androidContext();
        // AppContext and the WhiteLabelAppSettings passed to it are both built on the same
        // context.
        return new AppContext(app, context, startUpConfig, factoryClub, appState, new WhiteLabelAppSettings(context));
    }

    public NamedMessageFormat.IVariableResolver createVariableResolver(AppContext appContext) {
        return new WhiteLabelAppConfigVariableResolver(appContext);
    }

    /**
     * The stored settings of the user, or null when there are none yet.
     */
    public BaseUserSettings readUserSettings(String userId) {
        // The result can go straight to createSessionState, which treats a null as "create fresh
        // settings".
        return UserSettings.read(androidContext(), userId);
    }

    /**
     * A session with the given settings, or fresh settings for a user without stored ones.
     */
    public SessionState createSessionState(AppContext appContext, AuthUserProfile authUserProfile,
                                           BaseUserSettings userSettings) {
        BaseUserSettings settings = userSettings;
        // On this path authUserProfile must not be null, because its user id keys the new
        // settings. Those settings are saved before the session is built on them.
        if (settings == null) {
            settings = UserSettings.create(androidContext(), authUserProfile.getUserId());
            settings.save();
        }
        return new SessionState(appContext, authUserProfile, settings);
    }

    // ---- brand

    public WhiteLabelBrandConfiguration getWhiteLabelBrandConfiguration() {
        return whiteLabelBrandConfiguration;
    }

    protected BaseBrandCustomizationConfig createBrandCustomizationConfig() {
        return new WhiteLabelBrandCustomizationConfig();
    }

    /**
     * Synchronized, so two first calls at once cannot create two configs; every later call returns
     * the cached one.
     */
    public synchronized BaseBrandCustomizationConfig getBrandCustomizationConfig() {
        if (brandCustomizationConfig == null) {
            brandCustomizationConfig = createBrandCustomizationConfig();
        }
        return brandCustomizationConfig;
    }

    public UrlSchemeManager getUrlSchemeManager() {
        return urlSchemeManager;
    }

    /**
     * Not cached: each call builds a new handler for the given deep link, campaign id and in-app
     * flag.
     */
    public DeepLinkingNotificationClickHandler getDeepLinkingNotificationClickHandler(AppContext appContext, String deepLink,
                                                                                      String campaignId, boolean inApp) {
        return new DeepLinkingNotificationClickHandler(appContext, deepLink, campaignId, inApp);
    }

    public synchronized PAMApplicationHelper getPAMApplicationHelper() {
        if (pamApplicationHelper == null) {
            pamApplicationHelper = new PAMApplicationHelper();
        }
        return pamApplicationHelper;
    }

    /**
     * Built on first use with the context from androidContext(), then reused.
     */
    public synchronized TouchIdAuthHelper getTouchIdAuthHelper() {
        if (touchIdAuthHelper == null) {
            touchIdAuthHelper = new DroidTouchIdAuthHelper(androidContext());
        }
        return touchIdAuthHelper;
    }

    /**
     * Each of the six delegate getters returns the shared static instance of a white-label
     * implementation; a subclass overrides one getter to change that delegate.
     */
    public TopPanelActionDelegate getTopPanelActionDelegate() {
        return WhiteLabelTopPanelActionDelegate.instance();
    }

    public IRegulationIconsViewDelegate getRegulationViewDelegate() {
        return WhiteLabelRegulationViewDelegate.instance();
    }

    public IRingLobbyDelegate getRingLobbyDelegate() {
        return WhiteLabelRingLobbyDelegate.instance();
    }

    public IPoolLobbyDelegate getPoolLobbyDelegate() {
        return WhiteLabelPoolLobbyDelegate.instance();
    }

    public ISngJpLobbyDelegate getSngJpLobbyDelegate() {
        return WhiteLabelSngJpLobbyDelegate.instance();
    }

    public IHomeGamesLobbyDelegate getHomeGameLobbyDelegate() {
        return WhiteLabelHomeGamesLobbyDelegate.instance();
    }

    /**
     * The white-label brands have no game-rules menu entry and no auto-post-blind buy-in warning.
     */
    protected RegulationConfig createRegulationConfig() {
        return new RegulationConfig(null, null);
    }

    /**
     * Uses the same locked, lazy caching as getBrandCustomizationConfig, so createRegulationConfig
     * runs at most once per factory.
     */
    public synchronized RegulationConfig getRegulationConfig() {
        if (regulationConfig == null) {
            regulationConfig = createRegulationConfig();
        }
        return regulationConfig;
    }

    public LastLoginTimeValueProvider getLastLoginTimeValueProvider() {
        return lastLoginTimeValueProvider;
    }

    /**
     * No hand recorder runs for the white-label brands, so no monitor is attached to the table.
     */
    public ITableEventsMonitor getTableEventMonitor(AppContext appContext, BaseMessageHandlerList handlerList,
                                                    BaseTableSpec spec) {
        return null;
    }

    /**
     * Returns null, like the shorter overload. A subclass that wants a monitor attached has to
     * override both overloads to cover both call forms.
     */
    public ITableEventsMonitor getTableEventMonitor(AppContext appContext, BaseMessageHandlerList handlerList,
                                                    BaseTableSpec spec, long tableId, long poolId) {
        return null;
    }

    /**
     * Each of the three error-message builders is new on every call. The cash and MTCT builders
     * take the app context; the pool builder needs none.
     */
    public PGCashGameErrorMessageBuilder createCashTableErrorMessageBuilder(AppContext appContext) {
        return new PGCashGameErrorMessageBuilder(appContext);
    }

    public PGPoolErrorMessageBuilder createPoolErrorMessageBuilder() {
        return new PGPoolErrorMessageBuilder();
    }

    public PGMtctResponseErrorMessageBuilder createMtctErrorMessageBuilder(AppContext appContext) {
        return new PGMtctResponseErrorMessageBuilder(appContext);
    }

    /**
     * The drawer menu of the brand (a WhiteLabelDrawerMenuState subclass).
     */
    public abstract DrawerMenuState crateDrawerMenuState(AppContext appContext);
}

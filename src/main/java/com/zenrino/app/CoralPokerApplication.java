/*
 * Brand-specific application. After the base startup hook, it registers four usage trackers and
 * one tracker portal in app state. It also supplies the factory club with a config factory,
 * light-background activity options, and a primitive factory holding the brand settings and URL
 * scheme handlers.
 */
package com.zenrino.app;

import com.zenrino.core.ui.factory.BaseActivityOptionsFactory;
import com.zenrino.customization.WhiteLabelBrandConfiguration;
import com.zenrino.factories.IFactoryClub;
import com.zenrino.factories.impl.CoralPokerPrimitiveFactory;
import com.zenrino.factory.impl.WhiteLabelDroidConfigFactory;
import com.zenrino.impl.WhiteLabelBwinExShemeUrlHandler;
import com.zenrino.impl.WhiteLabelBwinShemeUrlHandler;
import com.zenrino.impl.WhiteLabelDepositUrlHandler;
import com.zenrino.impl.WhiteLabelDocumentUploadUrlHandler;
import com.zenrino.impl.WhiteLabelPromotionsUrlHandler;
import com.zenrino.scheme.IUrlSchemeHandler;
import com.zenrino.scheme.UrlSchemeManager;
import com.zenrino.scheme.impl.DeepLinkingUrlHandler;
import com.zenrino.scheme.impl.UtilityUrlHandler;
import com.zenrino.trackers.DroidAppsFlyerTracker;
import com.zenrino.trackers.DroidFabricTracker;
import com.zenrino.trackers.DroidGoogleTagManagerTracker;
import com.zenrino.trackers.DroidPlayerMetricTracker;
import com.zenrino.trackers.ITrackerPortal;
import com.zenrino.trackers.impl.IAppUsageTracker;
import com.zenrino.trackers.impl.Tracker;
import com.zenrino.ui.state.ActivityOption;

import java.util.HashMap;

public class CoralPokerApplication extends WhiteLabelPokerApplication {


    @Override
    public void onApplicationCreated() {
        super.onApplicationCreated();

        // These constructors read the controller's appContext, which is null until
        // BaseApplicationController.initialize has run.
        IAppUsageTracker[] trackers = {
                new DroidAppsFlyerTracker(this, BaseApplicationController.instance().appContext()),
                new DroidPlayerMetricTracker(),
                new DroidFabricTracker(this, BaseApplicationController.instance().appContext()),
                new DroidGoogleTagManagerTracker(this, BaseApplicationController.instance().appContext())
        };

        // Uses the protected appContext field directly, which is possible because this class is in
        // the same package.
        BaseApplicationController.instance().appContext.appState().registerTrackers(trackers);

        ITrackerPortal[] portals = { new Tracker() };
        // These trackers and portals are the ones PokerApplicationController.onConfigUpdated feeds
        // each new app config.
        BaseApplicationController.instance().appContext.appState().registerTrackerPortalsList(portals);


    }

    /**
     * Brand settings for this app, differing from the defaults only in showing the UK license at
     * login.
     */
    private static class BrandConfig extends WhiteLabelBrandConfiguration {
        BrandConfig() {
            displayUKLicenseAtLogin = true;
        }
    }

    @Override
    protected IFactoryClub createFactoryClub() {
        WhiteLabelDroidConfigFactory configFactory = new WhiteLabelDroidConfigFactory();
        // An empty per-activity map, so every activity gets the default light background option.
        BaseActivityOptionsFactory activityOptionsFactory = new BaseActivityOptionsFactory(
                new HashMap<>(),
                ActivityOption.make(ActivityOption.Background.LIGHT));
        CoralPokerPrimitiveFactory primitiveFactory = new CoralPokerPrimitiveFactory(
                new BrandConfig(),
                new UrlSchemeManager(new IUrlSchemeHandler[]{
                        new DeepLinkingUrlHandler(),
                        new WhiteLabelPromotionsUrlHandler(),
                        new WhiteLabelDepositUrlHandler(),
                        new WhiteLabelDocumentUploadUrlHandler(),
                        new WhiteLabelBwinExShemeUrlHandler(),
                        new WhiteLabelBwinShemeUrlHandler(),
                        new UtilityUrlHandler(),
                }
                ));


        // Passes the three brand factories to the inherited overload, which assembles the club.
        return createFactoryClub(configFactory, activityOptionsFactory, primitiveFactory);

    }
}

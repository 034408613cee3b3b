/*
 * An abstract Android application base that hands the application controller a set of UI factories
 * chosen for the device when the app is created. onApplicationCreated runs the base setup, then
 * asks the brand subclass for its factory club through the abstract createFactoryClub(). The
 * protected three-argument overload is a helper a subclass can use for that. It checks the device
 * type once and reads the app config only on phones. From those two facts it picks the container,
 * view and state factories, shares the remaining factories and returns them all behind one
 * IFactoryClub.
 */
package com.zenrino.app;

import com.zenrino.config.PokerAppConfig;
import com.zenrino.config.StartUpConfig;
import com.zenrino.core.ui.factory.BaseActivityContainerFactory;
import com.zenrino.core.ui.factory.BaseActivityOptionsFactory;
import com.zenrino.core.ui.factory.BaseActivityStateFactory;
import com.zenrino.core.ui.factory.BaseViewFactory;
import com.zenrino.core.ui.factory.NativeUtilityFactory;
import com.zenrino.factories.AnimationFactory;
import com.zenrino.factories.IFactoryClub;
import com.zenrino.factories.ResourceIdFactory;
import com.zenrino.factories.impl.BaseDialogContainerFactory;
import com.zenrino.factories.impl.WhiteLabelPrimitiveFactory;
import com.zenrino.factory.DroidResourceIdFactory;
import com.zenrino.factory.impl.WhiteLabelActivityContainerFactory;
import com.zenrino.factory.impl.WhiteLabelActivityLContainerFactory;
import com.zenrino.factory.impl.WhiteLabelDialogContainerFactory;
import com.zenrino.factory.impl.WhiteLabelDroidConfigFactory;
import com.zenrino.factory.impl.WhiteLabelLViewFactory;
import com.zenrino.factory.impl.WhiteLabelViewFactory;
import com.zenrino.poker.table.ui.factories.impl.ActivityStateFactory;
import com.zenrino.ui.container.PortWhiteLabelMainMenuActivityContainer;
import com.zenrino.ui.state.WhiteLabelLoginActivityState;
import com.zenrino.ui.state.WhiteLabelMainMenuActivityLState;
import com.zenrino.ui.state.WhiteLabelMainMenuActivityState;

/**
 * The white-label poker app: builds the factory club and starts the application controller.
 * A brand's Application subclass supplies its config, options and primitive factories through
 * createFactoryClub().
 */
public abstract class WhiteLabelPokerApplication extends BaseApplication {

    @Override
    public void onApplicationCreated() {
        // The base class setup runs first, so it is in place before the controller receives the
        // factories.
        super.onApplicationCreated();
        // The club comes from the subclass's no-argument createFactoryClub, called once here each
        // time the application is created.
        new WhiteLabelApplicationController().initialize(createFactoryClub());
    }

    /**
     * Each brand subclass supplies its club here, for example by passing its config, options and
     * primitive factories to the protected overload below.
     */
    protected abstract IFactoryClub createFactoryClub();

    /**
     * Phones run the portrait ("ptm_") screens when the shipped app config enables portrait mode
     * (its main menu is PortWhiteLabelMainMenuActivityContainer, fed by the config's menu lists),
     * the plain ones otherwise; tablets run the L screens over the plain ones.
     */
    protected IFactoryClub createFactoryClub(final WhiteLabelDroidConfigFactory configFactory,
                                             final BaseActivityOptionsFactory activityOptionsFactory,
                                             final WhiteLabelPrimitiveFactory primitiveFactory) {
        final NativeUtilityFactory nativeUtilityFactory = new NativeUtilityFactory(this);
        final boolean tablet = nativeUtilityFactory.isTablet();
        // The && short-circuits, so on a tablet the startup and app configs are never read and
        // portMode is always false.
        final boolean portMode = !tablet && isPortraitEnabled(configFactory);

        final BaseActivityContainerFactory containerFactory;
        final BaseViewFactory viewFactory;
        final BaseActivityStateFactory stateFactory;
        if (tablet) {
            // Tablets take the L container factory, which is built over a plain white-label
            // container factory; the view factory is layered the same way below.
            containerFactory = new WhiteLabelActivityLContainerFactory(new WhiteLabelActivityContainerFactory(null));
            viewFactory = new WhiteLabelLViewFactory(new WhiteLabelViewFactory(null, false));
            // Tablet state factory: its setup registers the login state and the L main-menu state.
            stateFactory = new ActivityStateFactory(new BaseActivityStateFactory(null) {
                @Override
                public void setup() {
                    registerClass(WhiteLabelLoginActivityState.class);
                    registerClass(WhiteLabelMainMenuActivityLState.class);
                }
            });
        } else {
            // In portrait mode an anonymous container factory is built over the plain one, and its
            // setup maps "MainMenuActivityId" to the portrait container; otherwise the plain
            // factory is used directly.
            containerFactory = portMode
                    ? new BaseActivityContainerFactory(new WhiteLabelActivityContainerFactory(null)) {
                        @Override
                        public void setup() {
                            // The portrait main menu: config-driven tiles on the ptm_ layout.
                            map.put("MainMenuActivityId", PortWhiteLabelMainMenuActivityContainer.class);
                        }
                    }
                    : new WhiteLabelActivityContainerFactory(null);
            // The same portMode flag that chose the container factory is passed here, so views and
            // containers agree on portrait or plain.
            viewFactory = new WhiteLabelViewFactory(null, portMode);
            stateFactory = new ActivityStateFactory(new BaseActivityStateFactory(null) {
                @Override
                public void setup() {
                    registerClass(WhiteLabelLoginActivityState.class);
                    registerClass(WhiteLabelMainMenuActivityState.class);
                }
            });
        }
        // These three factories are built the same way on tablets and phones.
        final BaseDialogContainerFactory dialogContainerFactory = new WhiteLabelDialogContainerFactory();
        final ResourceIdFactory resourceIdFactory = new DroidResourceIdFactory();
        final AnimationFactory animationFactory = new AnimationFactory();

        // Every accessor returns the one instance built above, so all callers share the same
        // factory objects; configFactory, activityOptionsFactory and primitiveFactory are the
        // caller's own objects, passed straight through.
        return new IFactoryClub() {
            @Override
            public BaseActivityContainerFactory containerFactory() {
                return containerFactory;
            }

            @Override
            public BaseActivityStateFactory stateFactory() {
                return stateFactory;
            }

            @Override
            public BaseActivityOptionsFactory activityOptionsFactory() {
                return activityOptionsFactory;
            }

            @Override
            public BaseViewFactory viewFactory() {
                return viewFactory;
            }

            @Override
            public NativeUtilityFactory nativeUtilityFactory() {
                return nativeUtilityFactory;
            }

            @Override
            public BaseDialogContainerFactory dialogContainerFactory() {
                return dialogContainerFactory;
            }

            @Override
            public ResourceIdFactory resourceIdFactory() {
                return resourceIdFactory;
            }

            @Override
            public AnimationFactory animationFactory() {
                return animationFactory;
            }

            @Override
            public WhiteLabelDroidConfigFactory configFactory() {
                return configFactory;
            }

            @Override
            public WhiteLabelPrimitiveFactory primitiveFactory() {
                return primitiveFactory;
            }
        };
    }

    private static boolean isPortraitEnabled(WhiteLabelDroidConfigFactory configFactory) {
        StartUpConfig startUpConfig = StartUpConfig.readConfig(configFactory.startUpConfigType());
        PokerAppConfig appConfig = startUpConfig.loadAppConfig(configFactory.appConfigType());
        // A missing app config counts as portrait disabled, so the phone falls back to the plain
        // screens instead of failing.
        return appConfig != null && appConfig.isPortraitEnabled();
    }
}

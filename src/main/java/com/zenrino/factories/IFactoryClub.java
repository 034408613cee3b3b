/*
 * Declares ten accessors, one per factory, so a single object supplies every factory that the
 * app's views, activities, dialogs, config, images, animations and brand customization need.
 */
package com.zenrino.factories;

import com.zenrino.core.ui.factory.BaseActivityContainerFactory;
import com.zenrino.core.ui.factory.BaseActivityOptionsFactory;
import com.zenrino.core.ui.factory.BaseActivityStateFactory;
import com.zenrino.core.ui.factory.BaseViewFactory;
import com.zenrino.core.ui.factory.NativeUtilityFactory;
import com.zenrino.factories.impl.BaseDialogContainerFactory;
import com.zenrino.factories.impl.WhiteLabelPrimitiveFactory;
import com.zenrino.factory.impl.WhiteLabelDroidConfigFactory;

/**
 * The set of factories the app runs with; BaseApplicationController.initialize registers them.
 */
public interface IFactoryClub {

    BaseActivityContainerFactory containerFactory();

    BaseActivityStateFactory stateFactory();

    BaseActivityOptionsFactory activityOptionsFactory();

    BaseViewFactory viewFactory();

    NativeUtilityFactory nativeUtilityFactory();

    BaseDialogContainerFactory dialogContainerFactory();

    /**
     * Once this factory is registered, ResourceIdFactory.instance() supplies the built-in felt and
     * background ids that DynamicTableFeltManager falls back to when no downloaded image is
     * loaded.
     */
    ResourceIdFactory resourceIdFactory();

    AnimationFactory animationFactory();

    /**
     * Names the classes that the start-up config and the app config are read into.
     */
    WhiteLabelDroidConfigFactory configFactory();

    WhiteLabelPrimitiveFactory primitiveFactory();
}

/*
 * Registers, under string activity ids, the container class used for each screen of the
 * white-label app, on top of the table-level ActivityContainerFactory. The constructor only hands
 * the fallback factory to the superclass, and setup() fills the inherited map. These ids match the
 * keys WhiteLabelViewFactory uses for layouts, so each id pairs a container class with the layout
 * registered under the same id.
 */
package com.zenrino.factory.impl;

import com.zenrino.core.ui.factory.BaseActivityContainerFactory;
import com.zenrino.poker.table.ui.factory.impl.ActivityContainerFactory;
import com.zenrino.ui.container.CasinoWrapperWebActivityContainer;
import com.zenrino.ui.container.GeneralRadiatorWebActivityContainer;
import com.zenrino.ui.container.GeneralUrlOpenerActivityContainer;
import com.zenrino.ui.container.GeneralWebActivityContainer;
import com.zenrino.ui.container.HelpActivityContainer;
import com.zenrino.ui.container.HelpRadiatorActivityContainer;
import com.zenrino.ui.container.HomeGameWebActivityContainer;
import com.zenrino.ui.container.MaintenanceActivityContainer;
import com.zenrino.ui.container.SplashActivityContainer;
import com.zenrino.ui.container.UploadDocumentActivityContainer;
import com.zenrino.ui.container.WhiteLabelLoginActivityContainer;
import com.zenrino.ui.container.WhiteLabelMainMenuActivityContainer;

public class WhiteLabelActivityContainerFactory extends ActivityContainerFactory {

    public WhiteLabelActivityContainerFactory(BaseActivityContainerFactory fallbackFactory) {
        super(fallbackFactory);
    }

    @Override
    public void setup() {
        // Runs the superclass registrations first, so the entries below are written after them.
        super.setup();

        map.put("SplashActivityId", SplashActivityContainer.class);
        map.put("MaintenanceActivityId", MaintenanceActivityContainer.class);
        map.put("WelcomeActivityId", WhiteLabelLoginActivityContainer.class);
        map.put("MainMenuActivityId", WhiteLabelMainMenuActivityContainer.class);

        map.put("GeneralWebActivityId", GeneralWebActivityContainer.class);
        map.put("GeneralRadiatorWebActivityId", GeneralRadiatorWebActivityContainer.class);

        map.put("HelpActivityId", HelpActivityContainer.class);
        map.put("HelpRadiatorActivityId", HelpRadiatorActivityContainer.class);

        map.put("UploadDocumentActivityId", UploadDocumentActivityContainer.class);

        // Several ids share GeneralWebActivityContainer. They differ only by id, which lets the
        // view factories give each one its own layout, and most get webpagex there.
        map.put("VanillaGenericWebActivityId", GeneralWebActivityContainer.class);
        map.put("VanillaRegisterWebActivityId", GeneralWebActivityContainer.class);

        map.put("CasinoWrapperWebActivityId", CasinoWrapperWebActivityContainer.class);
        map.put("OfflineMessagesWebActivityId", GeneralWebActivityContainer.class);
        map.put("M2InterceptorWebActivityId", GeneralWebActivityContainer.class);
        map.put("M1NJInterceptorWebActivityId", GeneralWebActivityContainer.class);
        map.put("ForgotPasswordWebActivityId", GeneralWebActivityContainer.class);
        map.put("GeneralUrlOpenerActivityId", GeneralUrlOpenerActivityContainer.class);
        // WhiteLabelViewFactory registers a layout for this id only when isPortModeEnabled is
        // true.
        map.put("HomeGameRadiatorWebActivityId", HomeGameWebActivityContainer.class);
    }
}

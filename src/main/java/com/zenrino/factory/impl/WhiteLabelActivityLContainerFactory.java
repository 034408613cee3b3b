/*
 * Swaps in the L variant of the main menu container. setup() skips super.setup() and registers
 * only this one id, and the fallback factory is handed to the superclass.
 */
package com.zenrino.factory.impl;

import com.zenrino.core.ui.factory.BaseActivityContainerFactory;
import com.zenrino.ui.container.WhiteLabelMainMenuActivityLContainer;

public class WhiteLabelActivityLContainerFactory extends BaseActivityContainerFactory {

    public WhiteLabelActivityLContainerFactory(BaseActivityContainerFactory fallbackFactory) {
        super(fallbackFactory);
    }

    public void setup() {
        map.put("MainMenuActivityId", WhiteLabelMainMenuActivityLContainer.class);
    }

}

package com.zenrino.ui.container;

import android.os.Bundle;

import com.zenrino.core.ui.state.ActivityIdTag;

/**
 * The first screen (also the launcher activity): the splash picture while SplashActivityState
 * loads the app config.
 */
@ActivityIdTag("SplashActivityId")
public class SplashActivityContainer extends AppActivityContainer {

    @Override
    protected void containerOnCreate(Bundle savedInstanceState) {
        super.containerOnCreate(savedInstanceState);
        setContentView(getViewResId());
    }
}

package com.zenrino.ui.container;

import android.os.Bundle;
import android.widget.TextView;

import com.zenrino.core.ui.state.ActivityIdTag;
import com.zenrino.poker.droid.lib.R;
import com.zenrino.ui.state.IHelpActivityContainer;

/**
 * The help page with the running-tables strip (layout help_radiator).
 */
@ActivityIdTag("HelpRadiatorActivityId")
public class HelpRadiatorActivityContainer extends GeneralRadiatorWebActivityContainer implements IHelpActivityContainer {

    private TextView appVersionTV;
    private TextView copyrightTV;

    @Override
    protected void containerOnCreate(Bundle savedInstanceState) {
        super.containerOnCreate(savedInstanceState);
        appVersionTV = (TextView) findViewById(R.id.mnu_help_app_version);
        copyrightTV = (TextView) findViewById(R.id.mnu_help_copyright);
    }

    @Override
    public void setAppVersionText(String text) {
        // Without this view, or before containerOnCreate ran, the field is null and the text is
        // dropped instead of throwing.
        if (appVersionTV != null) appVersionTV.setText(text);
    }

    @Override
    public void setCopyrightText(String text) {
        if (copyrightTV != null) copyrightTV.setText(text);
    }
}

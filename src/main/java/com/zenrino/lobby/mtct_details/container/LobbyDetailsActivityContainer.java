/*
 * Android view side of the tournament details screen. containerOnCreate inflates the layout and
 * looks up the top panel, three text views and the register button; after that the state drives
 * the screen through the interface methods. Register clicks go to the listener the state sets, and
 * with no listener they are dropped. The view fields stay null until containerOnCreate has run.
 */
package com.zenrino.lobby.mtct_details.container;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.zenrino.core.ui.state.ActivityIdTag;
import com.zenrino.core.ui.state.ActivityOrientationTag;
import com.zenrino.poker.droid.lib.R;
import com.zenrino.ui.container.AppActivityContainer;
import com.zenrino.ui.view.ITopPanelContainer;

/**
 * Tournament details screen: name, the tournament facts, its status and the register button.
 */
@ActivityIdTag("LobbyDetailsActivityId")
@ActivityOrientationTag(ActivityOrientationTag.O.Native)
public class LobbyDetailsActivityContainer extends AppActivityContainer implements ILobbyDetailsActivityContainer, View.OnClickListener {

    private ITopPanelContainer topPanelContainer;
    private TextView nameText;
    private TextView infoText;
    private TextView statusText;
    private Button registerButton;
    private Listener listener;

    @Override
    protected void containerOnCreate(Bundle savedInstanceState) {
        super.containerOnCreate(savedInstanceState);
        setContentView(getViewResId());
        // The top panel is a layout view cast to the panel interface, handed to the state through
        // getTopPanelContainer.
        topPanelContainer = (ITopPanelContainer) findViewById(R.id.top_panel);
        nameText = (TextView) findViewById(R.id.lobby_details_name);
        infoText = (TextView) findViewById(R.id.lobby_details_info);
        statusText = (TextView) findViewById(R.id.lobby_details_status);
        registerButton = (Button) findViewById(R.id.lobby_details_register_btn);
        // The container listens itself and forwards only clicks on this button.
        registerButton.setOnClickListener(this);
    }

    @Override
    public ITopPanelContainer getTopPanelContainer() {
        return topPanelContainer;
    }

    @Override
    public void setListener(Listener listener) {
        this.listener = listener;
    }

    @Override
    public void showDetails(String name, String info, String status) {
        nameText.setText(name);
        infoText.setText(info);
        statusText.setText(status);
    }

    @Override
    public void setRegisterButton(String title, boolean enabled) {
        // A null title uses GONE, so the hidden button takes no space; the enabled flag is applied
        // either way.
        registerButton.setVisibility(title == null ? View.GONE : View.VISIBLE);
        if (title != null) {
            registerButton.setText(title);
        }
        registerButton.setEnabled(enabled);
    }

    @Override
    public void onClick(View view) {
        // The state sets the listener to null on detach, so clicks after that do nothing.
        if (view == registerButton && listener != null) {
            listener.onRegisterButtonClick();
        }
    }
}

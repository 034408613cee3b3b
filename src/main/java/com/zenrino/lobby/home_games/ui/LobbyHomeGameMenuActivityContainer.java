/*
 * Sets up the home-games menu screen. On creation it loads the layout, finds the top panel and
 * radiator view, and labels two buttons with localized strings. On tablets the buttons sit side by
 * side; on phones they are stacked and centered. Both buttons send clicks to onClick, which passes
 * a SubMenuType to the listener given through setMenuSubStateListener. That listener must be set
 * before any button is tapped.
 */
package com.zenrino.lobby.home_games.ui;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.zenrino.core.ui.factory.NativeUtilityFactory;
import com.zenrino.core.ui.state.ActivityIdTag;
import com.zenrino.core.ui.state.ActivityOrientationTag;
import com.zenrino.lobby.home_games.ui.view.IHomeGameMenuActivityContainer;
import com.zenrino.lobby.home_games.ui.view.ISubMenuClickListener;
import com.zenrino.lobby.home_games.vo.HomeGameMenuSubType;
import com.zenrino.lobby.home_games.vo.SubMenuType;
import com.zenrino.poker.droid.lib.R;
import com.zenrino.poker.table.ui.radiator.RadiatorTableContainerHolder;
import com.zenrino.resources.RR_basepokerapp;
import com.zenrino.resources.ResourcesManager;
import com.zenrino.ui.container.AppActivityContainer;
import com.zenrino.ui.view.ITopPanelContainer;

@ActivityIdTag("LobbyHomeGamesMenuActivityId")
@ActivityOrientationTag(ActivityOrientationTag.O.Native)
public class LobbyHomeGameMenuActivityContainer extends AppActivityContainer implements IHomeGameMenuActivityContainer, View.OnClickListener {

    private ITopPanelContainer topPanelContainer;
    protected RadiatorTableContainerHolder.IRadiatorView radiatorView;
    private ISubMenuClickListener clickListener;
    private LinearLayout mParentButtnlyt;
    private Button joinNewClubBtn;
    private Button viewAllGamesBtn;

    @Override
    protected void containerOnCreate(Bundle savedInstanceState) {
        super.containerOnCreate(savedInstanceState);

        // The layout must be set before any of the findViewById lookups below, or they would find
        // nothing.
        setContentView(getViewResId());
        topPanelContainer = (ITopPanelContainer) findViewById(R.id.top_panel);
        // The radiator is looked up under the footer id first, then the header id. If the layout
        // has neither, radiatorView stays null and getRadiatorView returns null.
        radiatorView = (RadiatorTableContainerHolder.IRadiatorView) findViewById(R.id.common_footer_table_radiator);
        if (radiatorView == null) {
            radiatorView = (RadiatorTableContainerHolder.IRadiatorView) findViewById(R.id.header_table_radiator);
        }
        mParentButtnlyt = (LinearLayout) findViewById(R.id.button_parent_lyt);
        joinNewClubBtn = (Button) findViewById(R.id.ptm_home_game_join_new_club_btn);
        viewAllGamesBtn = (Button) findViewById(R.id.ptm_home_game_view_all_games_btn);
        joinNewClubBtn.setText(ResourcesManager.getString(RR_basepokerapp.string.join_new_club));
        viewAllGamesBtn.setText(ResourcesManager.getString(RR_basepokerapp.string.view_all_games));
        if (NativeUtilityFactory.instance().isTablet()) {
            mParentButtnlyt.setOrientation(LinearLayout.HORIZONTAL);
        } else {
            mParentButtnlyt.setOrientation(LinearLayout.VERTICAL);
            // Only the join button gets these wrap-content, zero-margin, centered params. The
            // view-all button keeps the params from the layout.
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            lp.setMargins(0, 0, 0, 0);
            lp.gravity = Gravity.CENTER;
            joinNewClubBtn.setLayoutParams(lp);
        }
        // This container handles clicks for both buttons, and onClick tells them apart by view id.
        joinNewClubBtn.setOnClickListener(this);
        viewAllGamesBtn.setOnClickListener(this);
    }

    @Override
    public ITopPanelContainer getTopPanelContainer() {
        return topPanelContainer;
    }

    @Override
    public RadiatorTableContainerHolder.IRadiatorView getRadiatorView() {
        return radiatorView;
    }

    @Override
    public void setMenuSubStateListener(ISubMenuClickListener clickListener) {
        // A later call replaces the stored listener, so only the most recent one gets menu
        // presses.
        this.clickListener = clickListener;
    }

    @Override
    public void onClick(View view) {
        // A click from a view whose id matches neither button is ignored.
        if (view.getId() == joinNewClubBtn.getId()) {
            clickListener.onMenuButtonPressed(new SubMenuType(HomeGameMenuSubType.JOIN_NEW_CLUB));
        } else if (view.getId() == viewAllGamesBtn.getId()) {
            clickListener.onMenuButtonPressed(new SubMenuType((HomeGameMenuSubType.VIEW_HOME_GAMES)));
        }
    }
}

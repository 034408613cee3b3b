/*
 * Menu screen for club games that sits in front of the club lobby. It owns a balance top panel
 * with back and deposit buttons, and an optional radiator view, and keeps both in step with its
 * attach, detach, resume and pause callbacks. The container reports sub-menu taps through
 * onMenuButtonPressed. These either open LobbyHomeGamesActivityState, when the user has at least
 * one club, or open a web screen for joining a club.
 */
package com.zenrino.lobby.home_games.ui.state;

import com.zenrino.core.ui.state.ActivityIdTag;
import com.zenrino.lobby.home_games.ui.view.IHomeGameMenuActivityContainer;
import com.zenrino.lobby.home_games.ui.view.ISubMenuClickListener;
import com.zenrino.lobby.home_games.vo.HomeGameMenuSubType;
import com.zenrino.lobby.home_games.vo.SubMenuType;
import com.zenrino.lobby.ui.state.LobbyBaseActivityState;
import com.zenrino.poker.manager.GamesManager;
import com.zenrino.poker.table.ui.factories.impl.ActivityStateFactory;
import com.zenrino.poker.table.ui.radiator.RadiatorViewState;
import com.zenrino.poker.utils.ToolBox;
import com.zenrino.poker.vo.PokerGameMoneyType;
import com.zenrino.resources.RR_basepokerapp;
import com.zenrino.resources.ResourcesManager;
import com.zenrino.ui.dialog.shelf.BasicMessagePopupPresenter;
import com.zenrino.ui.state.GeneralWebActivityState;
import com.zenrino.ui.state.HomeGameRadiatorWebActivityState;
import com.zenrino.ui.state.PokerActivityState;
import com.zenrino.ui.state.view.TopPanelBalanceState;
import com.zenrino.ui.view.ITopPanelBalanceState;
import com.zenrino.ui.view.ITopPanelEventListener;
import com.google.common.base.Strings;

@ActivityIdTag("LobbyHomeGamesMenuActivityId")
public class LobbyHomeGamesMenuActivityState extends PokerActivityState
        implements ITopPanelEventListener, ISubMenuClickListener
{
    protected ITopPanelBalanceState topPanelState;
    private PokerGameMoneyType moneyType;
    protected RadiatorViewState radiatorViewState;
    private GamesManager.UpdateNotification lastSeenGamesNotification;

    /**
     * The top panel is created here, before attachment, so that setupTopPanel in onAttached always
     * has an object to attach to the container.
     */
    public LobbyHomeGamesMenuActivityState()
    {
        createTopPanel();
    }

    /**
     * Overridable so that subclasses can supply a different top panel state; the rest of this
     * class uses only the topPanelState field.
     */
    protected void createTopPanel()
    {
        topPanelState = new TopPanelBalanceState(this, this);
    }

    protected IHomeGameMenuActivityContainer container()
    {
        return (IHomeGameMenuActivityContainer) getContainer();
    }

    @Override
    protected void onAttached()
    {
        super.onAttached();

        // The radiator state exists only when the container provides a radiator view, so the
        // resume and pause hooks below check it for null.
        if (container().getRadiatorView() != null)
        {
            radiatorViewState = new RadiatorViewState(this, container().getRadiatorView());
        }
        // The opening data must be a LobbyBaseActivityState.OpeningData; any other type fails this
        // cast. The money type read here drives only the top panel.
        moneyType = ((LobbyBaseActivityState.OpeningData) getOpeningData()).moneyType;
        setupTopPanel(moneyType);
        container().setMenuSubStateListener(this);
    }

    protected void setupTopPanel(PokerGameMoneyType moneyType)
    {
        topPanelState.attachToContainer(container().getTopPanelContainer());
        topPanelState.showBackButton(true);
        topPanelState.showDepositButton(true);
        topPanelState.setGameMoneyType(moneyType);
    }

    @Override
    protected void onDetached()
    {
        // The top panel is detached before the base class detaches, while the container it was
        // attached to is still available.
        topPanelState.detachFromContainer();
        super.onDetached();
    }

    @Override
    protected void onResume()
    {
        super.onResume();
        topPanelState.onResume();

        if (radiatorViewState != null)
        {
            radiatorViewState.onResume();
        }

    }

    @Override
    protected void onPause()
    {
        super.onPause();
        topPanelState.onPause();

        if (radiatorViewState != null)
        {
            radiatorViewState.onPause();
        }
    }

    @Override
    protected void onBackPressed()
    {
        finish();
    }

    @Override
    public boolean onTopPanelButtonPressed(ITopPanelEventListener.TopPanelButtonId buttonId)
    {
        // Only the back button is acted on, and it closes this screen. True is returned for every
        // button, so each press counts as handled.
        if (buttonId == ITopPanelEventListener.TopPanelButtonId.BACK_BUTTON)
        {
            onBackPressed();
        }
        return true;
    }


   @Override
   public void onMenuButtonPressed(SubMenuType subType) {
      // The money type is read from the user's main-menu mode at tap time, not taken from the
      // opening data stored in onAttached, and is forwarded to the lobby in its opening data.
      PokerGameMoneyType moneyType =
         appContext().sessionState().userSettings().isMainMenuInRealMoneyMode() ?
            PokerGameMoneyType.REAL : PokerGameMoneyType.PLAY;

        if (subType.gameMenuSubType == HomeGameMenuSubType.VIEW_HOME_GAMES) {
            // An empty club map means the user belongs to no club, so an OK dialog is shown
            // instead of the lobby.
            boolean clubGamePresent = appContext().sessionState().backendDataState().getClubDetailsMap().size()>0;
            if(clubGamePresent) {
                startActivityState(
                        ActivityStateFactory.stateForBaseClass(LobbyHomeGamesActivityState.class),
                        new LobbyBaseActivityState.OpeningData(moneyType, null));
            } else {
               showDialog(BasicMessagePopupPresenter.okDialog(
                  ResourcesManager
                     .getString(RR_basepokerapp.string.ptm_home_game_club_game_text),
                  ResourcesManager
                     .getString(RR_basepokerapp.string.ptm_home_game_view_all_games_alert)));
            }
        }
        else if(subType.gameMenuSubType == HomeGameMenuSubType.JOIN_NEW_CLUB){
            // The join-club page address comes from the portal:joinClub key. When it resolves to
            // null or an empty string, the tap does nothing.
            String url = ToolBox.resolveUrl(appContext(), "portal:joinClub");
            if(Strings.isNullOrEmpty(url))
                return;
            GeneralWebActivityState.DataBundle data = new GeneralWebActivityState.DataBundle(url,
               ResourcesManager
                  .getString(RR_basepokerapp.string.join_new_club));
            startActivityState(ActivityStateFactory.stateForBaseClass(HomeGameRadiatorWebActivityState.class), data);
        }
    }

    @Override
    public String activityTitle() {
        return "Club Games";
    }
}

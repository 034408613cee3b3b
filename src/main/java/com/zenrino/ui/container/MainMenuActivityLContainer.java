/*
 * Runs the landscape main menu, adding lobby panels to the portrait menu. Lobby views are built on
 * first request per game mode and money type, cached in one of two maps, and added to the inner
 * container, where showing one means toggling its visibility. The button group works as a radio
 * group, and the selected button is found by game mode in the stored button data. The full-screen
 * spins switch splits the row width between the extra panel and the lobby area by changing layout
 * weights.
 */
package com.zenrino.ui.container;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.zenrino.app.AppConsts;
import com.zenrino.app.BaseApplicationController;
import com.zenrino.core.ui.state.ActivityIdTag;
import com.zenrino.core.ui.state.ActivityOrientationTag;
import com.zenrino.lobby.common.LobbyBaseViewContainer;
import com.zenrino.lobby.ui.container.IBaseLobbyViewContainer;
import com.zenrino.poker.droid.lib.R;
import com.zenrino.poker.vo.PokerGameMoneyType;
import com.zenrino.ui.state.IMainMenuActivityLContainer;
import com.zenrino.ui.state.data.MainMenuButtonData;

import java.util.HashMap;

@ActivityIdTag("MainMenuActivityId")
@ActivityOrientationTag(ActivityOrientationTag.O.ForcedLandscape)
public class MainMenuActivityLContainer extends MainMenuActivityContainer implements IMainMenuActivityLContainer {
    
    /**
     * Play-money and real-money lobbies are cached apart, so each game mode can own two separate
     * view instances.
     */
    private HashMap<AppConsts.GameMode, LobbyBaseViewContainer> realGameModeToLobbyMap = new HashMap<AppConsts.GameMode, LobbyBaseViewContainer>();
    private HashMap<AppConsts.GameMode, LobbyBaseViewContainer> playGameModeToLobbyMap = new HashMap<AppConsts.GameMode, LobbyBaseViewContainer>();

    protected ViewGroup lobbyViewItemsContainer;
    private RelativeLayout mHideLobbyView;

    @Override
    protected void containerOnCreate(Bundle savedInstanceState) {

        // The superclass sets the content view and finds the shared views first; the lookups below
        // need that layout, and buttonsGroup must already exist.
        super.containerOnCreate(savedInstanceState);

        lobbyViewItemsContainer = (ViewGroup) findViewById(R.id.inner_activity_container);
        mHideLobbyView = (RelativeLayout) findViewById(R.id.lobby_extra_panel);
        // Radio mode lets setSelectedStateForButton mark one button as selected.
        buttonsGroup.setRadioGroupMode(true);
    }

    /**
     * PLAY money uses the play map; any other value, null included, uses the real map. A cache
     * miss builds the view and stores it. An unknown mode yields null, and since get cannot tell a
     * stored null from a missing key, each later call retries creation.
     */
    @Override
    public IBaseLobbyViewContainer getLobbyView(AppConsts.GameMode gameMode, PokerGameMoneyType moneyType) {
        HashMap <AppConsts.GameMode, LobbyBaseViewContainer> gameModeToLobbyMap 
            = (moneyType == PokerGameMoneyType.PLAY) ? playGameModeToLobbyMap : realGameModeToLobbyMap;
        LobbyBaseViewContainer lobbyBaseViewContainer = gameModeToLobbyMap.get(gameMode);
        if (lobbyBaseViewContainer == null) {
            lobbyBaseViewContainer = createLobbyViewContainer(gameMode);
            gameModeToLobbyMap.put(gameMode, lobbyBaseViewContainer);
        }
        return lobbyBaseViewContainer;
    }

    /**
     * Inflates the lobby layout for the mode and adds it to lobbyViewItemsContainer, so each
     * created view is in the hierarchy at once. The money type plays no part, so play and real
     * requests inflate separate copies of the same layout. SNG_JP picks the spins layout when the
     * brand config enables it.
     */
    protected LobbyBaseViewContainer createLobbyViewContainer(AppConsts.GameMode gameMode) {

        LobbyBaseViewContainer lobbyBaseView = null;
        if (gameMode == AppConsts.GameMode.CASH_GAME) {
            lobbyBaseView =  (LobbyBaseViewContainer) LayoutInflater.from(this).inflate(
                    R.layout.lobby_ring_container, null);
        }
        else if (gameMode == AppConsts.GameMode.FF) {
            lobbyBaseView = (LobbyBaseViewContainer) LayoutInflater.from(this).inflate(
                    R.layout.lobby_pool_container, null);
        }
        else if (gameMode == AppConsts.GameMode.SIT_AND_GO) {
            lobbyBaseView = (LobbyBaseViewContainer) LayoutInflater.from(this).inflate(
                    R.layout.lobby_sng_container, null);
        }
        else if (gameMode == AppConsts.GameMode.SNG_JP) {
            if(BaseApplicationController.instance().appContext().factoryClub().primitiveFactory()
                    .getBrandCustomizationConfig().isSpinsLobbyEnabled()){
               lobbyBaseView = (LobbyBaseViewContainer) LayoutInflater.from(this).inflate(
                        R.layout.lobby_spins_container, null);
            }else{
                lobbyBaseView = (LobbyBaseViewContainer) LayoutInflater.from(this).inflate(
                        R.layout.lobby_sng_jp_container, null);
            }
        }
        else if (gameMode == AppConsts.GameMode.TOURNAMENTS) {
            lobbyBaseView = (LobbyBaseViewContainer) LayoutInflater.from(this).inflate(
                    R.layout.lobby_mtct_container, null);
        }
        else if (gameMode == AppConsts.GameMode.MY_TOURNAMENTS) {
            lobbyBaseView = (LobbyBaseViewContainer) LayoutInflater.from(this).inflate(
                    R.layout.lobby_my_registrations_container, null);
        }
        else
            return null;

        lobbyViewItemsContainer.addView(lobbyBaseView);
        return lobbyBaseView;
    }

    /**
     * Acts only on views already created; asking about a mode never requested through getLobbyView
     * does nothing. Hidden views use GONE, so they take no space.
     */
    @Override
    public void setVisibleLobbyView(AppConsts.GameMode gameMode, PokerGameMoneyType moneyType, boolean isVisible) {
        HashMap <AppConsts.GameMode, LobbyBaseViewContainer> gameModeToLobbyMap 
            = (moneyType == PokerGameMoneyType.PLAY) ? playGameModeToLobbyMap : realGameModeToLobbyMap;
        LobbyBaseViewContainer lobbyBaseViewContainer = gameModeToLobbyMap.get(gameMode);
            
        if (lobbyBaseViewContainer != null) {
            lobbyBaseViewContainer.setVisibility(isVisible ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Scans buttonDataList for the first entry with this game mode and selects its tag, or -1 when
     * none match. buttonDataList must first be set by attachToState or updateButtons.
     */
    @Override
    public void setSelectedStateForButton(AppConsts.GameMode gameMode) {

        int tag = -1;
        for (MainMenuButtonData data : buttonDataList) {
            if (data.getGameMode() == gameMode) {
                tag = data.getTag();
                break;
            }
        }
        buttonsGroup.setSelectedButton(tag);
    }

    @Override
    public void updateMyTournamentsClicked() {
        buttonsGroup.updateMyTournamentsClicked();
    }

    /**
     * Both views get zero width and a weight, so their widths come from the weights. Full screen
     * gives the extra panel 0 against the lobby's 10, so the lobby takes all the space they share.
     * Otherwise 3.1 against 6.9 splits that space 31% to 69%.
     */
    @Override
    public void showFullScreenSpinsLobby(boolean isFullScreen) {
        if (isFullScreen) {
            LinearLayout.LayoutParams lParam = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT,
                    0.0f);
            mHideLobbyView.setLayoutParams(lParam);

            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 10.0f);
            lobbyViewItemsContainer.setLayoutParams(params);
        } else {
            LinearLayout.LayoutParams lParam = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 3.1f);
            mHideLobbyView.setLayoutParams(lParam);

            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 6.9f);
            lobbyViewItemsContainer.setLayoutParams(params);
        }
    }
    
}

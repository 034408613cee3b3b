/*
 * Hosts the forced-landscape poker table screen. It inflates the table layout, wires the HUD
 * buttons to the state listener, and hands out table holders through getHolders. In non-big-table
 * mode it slides a mini-table strip in and out when the HUD is swiped or the radiator button is
 * clicked. An inner provider inflates action panels from ViewStubs the first time each is asked
 * for, and a black overlay covers the table while a dialog is open. containerOnCreate must run
 * before tableContainerHolderManager, getHolders or any provider call, because it creates the
 * provider and looks up every view they use.
 */
package com.zenrino.poker.table.ui.container;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.os.Bundle;
import android.support.v4.view.GestureDetectorCompat;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewPropertyAnimator;
import android.view.ViewStub;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import com.zenrino.app.AppConsts;
import com.zenrino.app.BaseApplicationController;
import com.zenrino.context.settings.vo.app.GameOptions;
import com.zenrino.core.ui.state.ActivityIdTag;
import com.zenrino.core.ui.state.ActivityOrientationTag;
import com.zenrino.poker.cashgame.manager.CashGameTableEntry;
import com.zenrino.poker.common.proposals.cooked.BaseTableInfoProposal;
import com.zenrino.poker.common.proposals.dialog.handlers.IPokerActionGenericBuyInView;
import com.zenrino.poker.common.rewardSurfacing.vo.RewardSurfacingVo;
import com.zenrino.poker.droid.lib.R;
import com.zenrino.poker.mtct.pg.dealmaking.vo.DealPlayerDataVo;
import com.zenrino.poker.table.ui.bigtable.BigSingleTableViewContainerHolder;
import com.zenrino.poker.table.ui.impl.pokeractioncontainer.IPokerActionTableViewProvider;
import com.zenrino.poker.table.ui.impl.pokeractioncontainer.PokerActionTableHolder;
import com.zenrino.poker.table.ui.impl.pokeractioncontainer.handlers.auto_options.IPokerActionAutoOptionsPanelView;
import com.zenrino.poker.table.ui.impl.pokeractioncontainer.handlers.blinds.IPokerActionPostBlindPanelView;
import com.zenrino.poker.table.ui.impl.pokeractioncontainer.handlers.dmsliderpanel.IDMPokerActionDMSliderpanelView;
import com.zenrino.poker.table.ui.impl.pokeractioncontainer.handlers.dmsubmitcancel.IDMAcceptRejectExitView;
import com.zenrino.poker.table.ui.impl.pokeractioncontainer.handlers.dmsubmitcancel.IDMActionSubmitCustomSummaryView;
import com.zenrino.poker.table.ui.impl.pokeractioncontainer.handlers.dmsubmitcancel.IDMCustomDealPopUp;
import com.zenrino.poker.table.ui.impl.pokeractioncontainer.handlers.dmsubmitcancel.IDMCustomPayoutView;
import com.zenrino.poker.table.ui.impl.pokeractioncontainer.handlers.dmsubmitcancel.IDMPokerActionSubmitCancelButtonPanelView;
import com.zenrino.poker.table.ui.impl.pokeractioncontainer.handlers.dmsubmitcancel.IDMPostDealCustomPayoutView;
import com.zenrino.poker.table.ui.impl.pokeractioncontainer.handlers.dmsubmitcancel.IDMPostDealPayoutView;
import com.zenrino.poker.table.ui.impl.pokeractioncontainer.handlers.dmsubmitcancel.IDMPostDealSummaryView;
import com.zenrino.poker.table.ui.impl.pokeractioncontainer.handlers.iamback.IPokerActionIamBackPanelView;
import com.zenrino.poker.table.ui.impl.pokeractioncontainer.handlers.infoontable.IPokerActionInfoOnTableView;
import com.zenrino.poker.table.ui.impl.pokeractioncontainer.handlers.infoontable.IPokerTableActionAreaInfoPanelView;
import com.zenrino.poker.table.ui.impl.pokeractioncontainer.handlers.muckshow.IPokerActionMuckShowButtonPanelView;
import com.zenrino.poker.table.ui.impl.pokeractioncontainer.handlers.muckshow.IPokerActionShowDontShowButtonPanelView;
import com.zenrino.poker.table.ui.impl.pokeractioncontainer.handlers.playanothertable.IBigTablePlayAnotherTablePanelView;
import com.zenrino.poker.table.ui.impl.pokeractioncontainer.handlers.sng_jp.IPortPokerUnRegisterText;
import com.zenrino.poker.table.ui.impl.pokeractioncontainer.handlers.tableinfo.IPokerTableInfoPanelView;
import com.zenrino.poker.table.ui.impl.pokeractioncontainer.handlers.toaster.IPokerActionToasterView;
import com.zenrino.poker.table.ui.impl.pokeractioncontainer.handlers.turn.IPokerActionTimeBankView;
import com.zenrino.poker.table.ui.impl.pokeractioncontainer.handlers.turn.IPokerActionTurnOptionPanelView;
import com.zenrino.poker.table.ui.impl.pokeractioncontainer.handlers.turn.IPortPokerActionRaiseButtonFunctionality;
import com.zenrino.poker.table.ui.impl.pokeractioncontainer.handlers.turn.portrait.IPokerActionRankView;
import com.zenrino.poker.table.ui.impl.pokeractioncontainer.handlers.turn.portrait.IPortRabbitHunt;
import com.zenrino.poker.table.ui.impl.pokeractioncontainer.handlers.turn.portrait.IShowPlayNow;
import com.zenrino.poker.table.ui.minitable.MiniTableListeners;
import com.zenrino.poker.table.ui.minitable.MiniTableViewContainerHolder;
import com.zenrino.poker.table.ui.radiator.RadiatorTableContainerHolder;
import com.zenrino.poker.table.ui.radiator.RadiatorTableView;
import com.zenrino.poker.table.ui.state.IRewardSurfacingState;
import com.zenrino.poker.table.ui.state.ITableActivityContainer;
import com.zenrino.poker.table.ui.state.ITableActivityState;
import com.zenrino.poker.table.ui.tableholder.ITableContainerHolder;
import com.zenrino.poker.table.ui.tableholder.TableContainerHolderManager;
import com.zenrino.poker.table.ui.view.StatusViewContainerHolder;
import com.zenrino.poker.table.ui.view.dmPostdealpayout.DMPostDealPayoutView;
import com.zenrino.poker.ui.rewardsurfacing.ClaimRewardStatus;
import com.zenrino.poker.ui.rewardsurfacing.OptinChallengeStatus;
import com.zenrino.ui.container.AppActivityContainer;
import com.zenrino.ui.dialog.AppDialogContainer;
import com.zenrino.ui.dialog.IDialogPresenter;
import com.zenrino.ui.inapppush.impl.InAppNotificationShowOnTop;
import com.zenrino.ui.state.PokerActivityState;
import com.zenrino.ui.utils.SimpleSwipeListener;
import com.zenrino.ui.view.IDealSummaryClickListener;
import com.zenrino.ui.view.RelativeLayoutInterceptTouch;
import com.zenrino.ui.view.TintImageView;

/**
 * The annotations give this container its activity id, force landscape orientation and mark it for
 * in-app notifications shown on top; the class implements the state-facing interface plus its own
 * click, radiator and swipe callbacks.
 */
@ActivityIdTag(value = "TableActivityId")
@ActivityOrientationTag(value = ActivityOrientationTag.O.ForcedLandscape)
@InAppNotificationShowOnTop
public class TableActivityContainer extends AppActivityContainer implements ITableActivityContainer, View.OnClickListener, RadiatorTableContainerHolder.Listener,
        MiniTableListeners.SwipeToHold, IDealSummaryClickListener {

    /**
     * Receives the back-to-lobby and heads-up info clicks from onClick, and the provider casts it
     * to PokerActivityState, so it must be set through setListener before either is used.
     */
    protected ITableActivityState listener;
    /**
     * Null until tableContainerHolderManager is called; blackBackgroundEnabled checks for null, so
     * dialogs shown earlier still work.
     */
    TableContainerHolderManager tableContainerHolderManager;
    BigSingleTableViewContainerHolder bigTablePlaceHolder;
    MiniTableViewContainerHolder miniTablePlaceHolder;
    RadiatorTableContainerHolder radiatorTableHolder;
    StatusViewContainerHolder statusHolder;
    PokerActionTableHolder pokerGameActionHolder;
    /**
     * Shown and hidden together with the back-to-lobby button; in mini-table mode it also carries
     * the swipe detector, so hiding it removes the swipe surface as well.
     */
    RelativeLayoutInterceptTouch hudTableOverlay;
    TintImageView floorBackground;
    ImageButton huTableInfoBtn;
    ImageButton backToLobbyBtn;
    RelativeLayout bigTableContainer;
    /**
     * Made visible only in the non-big-table branch of getHolders.
     */
    View hudTableOverlaySizer;

    /**
     * Whether the mini-table strip is currently slid in; it starts false, and showMiniTables uses
     * it to ignore a request for the state already shown.
     */
    boolean miniTablesVisible;
    /**
     * Created in containerOnCreate and passed to the action holder, which asks it for every action
     * panel view.
     */
    private PokerActionHolderViewProvider provider;
    /**
     * Black overlay raised over the table while a dialog is open, but only when
     * blackBackgroundEnabled holds at show time.
     */
    private RelativeLayout fullTableOverlay;



    /**
     * The dialog is shown first, then the overlay is raised above its sibling views in the layout
     * and made visible so it covers the table beneath it.
     */
    @Override
    public void showDialog(IDialogPresenter dialog) {
        super.showDialog(dialog);
        if(blackBackgroundEnabled()){
            fullTableOverlay.bringToFront();
            fullTableOverlay.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Tournament mode means an active entry exists and it is not a CashGameTableEntry. The result
     * is true only outside tournament mode and when both config flags hold. For example, with no
     * manager set, or with a cash game entry active, tournamentMode is false and the answer rests
     * on the dot-com brand and railing flags alone.
     */
    private boolean blackBackgroundEnabled() {
        boolean tournamentMode = tableContainerHolderManager != null
                && tableContainerHolderManager.getActiveGameTableEntry() != null
                && !(tableContainerHolderManager.getActiveGameTableEntry() instanceof CashGameTableEntry);
        return !tournamentMode && BaseApplicationController.instance().appContext().appConfig().isDotComBrand()
                    && BaseApplicationController.instance().appContext().appConfig().isRailingEnabled();
    }

    /**
     * The fragment tagged "FragmentDialogTag" is looked up before super.dismissDialog runs, so the
     * overlay is hidden while that dialog is still present. If no such fragment is found, the
     * overlay keeps whatever visibility it had.
     */
    @Override
    public void dismissDialog() {
        AppDialogContainer f = (AppDialogContainer) getFragmentManager().findFragmentByTag("FragmentDialogTag");
        if(f != null) {
            fullTableOverlay.setVisibility(View.GONE);
        }
        super.dismissDialog();
    }

    /**
     * The layout must be set before any findViewById call. The provider must exist before
     * PokerActionTableHolder is built, because the holder takes it. The casts assume the types
     * declared in the table_activity layout.
     */
    @Override
    protected void containerOnCreate(Bundle savedInstanceState) {
        super.containerOnCreate(savedInstanceState);
        setContentView(R.layout.table_activity);

        bigTablePlaceHolder = (BigSingleTableViewContainerHolder) findViewById(R.id.table_table_placeholder);
        miniTablePlaceHolder = (MiniTableViewContainerHolder) findViewById(R.id.table_minitables_holder);

        provider = new PokerActionHolderViewProvider();
        pokerGameActionHolder = new PokerActionTableHolder(provider);

        bigTableContainer = (RelativeLayout) findViewById(R.id.table_big_table_container);
        // The action bar is looked up inside the big table container rather than the whole
        // activity, so it is the instance nested there.
        statusHolder = (StatusViewContainerHolder) bigTableContainer.findViewById(R.id.table_action_bar);
        hudTableOverlay = (RelativeLayoutInterceptTouch) findViewById(R.id.table_table_hud_overlay_container);
        hudTableOverlaySizer = findViewById(R.id.table_hud_sizer);
        backToLobbyBtn = (ImageButton) findViewById(R.id.table_hud_back_to_lobby_btn);
        // Both buttons share this container as their listener; onClick tells them apart by view
        // identity.
        backToLobbyBtn.setOnClickListener(this);

        huTableInfoBtn = (ImageButton) findViewById(R.id.hu_table_info_btn);
        huTableInfoBtn.setOnClickListener(this);

        floorBackground = (TintImageView) findViewById(R.id.table_floor_background);
        fullTableOverlay = (RelativeLayout) findViewById(R.id.table_overlay);
    }

    @Override
    public void setListener(ITableActivityState listener) {
        this.listener = listener;
    }

    public void attachToData(DealPlayerDataVo dealPlayerData) {

    }

    @Override
    public void setBackgroundColor(String image, int color, boolean animate) {
        floorBackground.setTintColor(color, animate);
    }

    @Override
    public void hideBackToLobby() {
        hudTableOverlay.setVisibility(View.GONE);
        backToLobbyBtn.setVisibility(View.GONE);
    }

    @Override
    public void showBackToLobby() {
        hudTableOverlay.setVisibility(View.VISIBLE);
        backToLobbyBtn.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideHUInfoIcon() {
        huTableInfoBtn.setVisibility(View.GONE);

    }

    @Override
    public void showHUInfoIcon() {
        huTableInfoBtn.setVisibility(View.VISIBLE);
    }

    /**
     * Kept here for blackBackgroundEnabled and forwarded to the provider, which exposes it to
     * action panels; calling this before containerOnCreate throws, because the provider is still
     * null.
     */
    @Override
    public void tableContainerHolderManager(TableContainerHolderManager tableContainerHolderManager) {
        this.tableContainerHolderManager = tableContainerHolderManager;
        provider.setTableContainerHolderManager(tableContainerHolderManager);
    }

    public BigSingleTableViewContainerHolder getBigSingleTableViewContainerHolder() {
        return bigTablePlaceHolder;
    }

    /**
     * One detector is shared by two paths: the touch listener catches swipes that start on the
     * overlay itself, and the intercept listener catches swipes that start over its children. When
     * the detector returns true on the intercept path, the event is taken from the child. A left
     * swipe hides the strip and a right swipe shows it.
     */
    protected void enableSwipesOnHud() {
        final GestureDetectorCompat detector = new GestureDetectorCompat(this, new SimpleSwipeListener() {

            @Override
            public void onSwipeLeft() {
                showMiniTables(false);
            }

            @Override
            public void onSwipeRight() {
                showMiniTables(true);
            }

        });

        hudTableOverlay.setOnTouchListener(new View.OnTouchListener(){
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return detector.onTouchEvent(event);
            }
        });

        hudTableOverlay.setInterceptTouchListener(new RelativeLayoutInterceptTouch.InterceptTouchListener() {
            @Override
            public boolean onInterceptTouch(RelativeLayout relativeLayout, MotionEvent event) {
                return detector.onTouchEvent(event);
            }
        });

    }

    /**
     * The radiator button toggles the strip by asking for the opposite of the current state.
     */
    @Override
    public void onRadiatorClick(RadiatorTableContainerHolder.IRadiatorView view) {
        showMiniTables(!miniTablesVisible);
    }

    /**
     * Slides the strip and the big table together. For a strip 200 px wide, showing moves the
     * strip from translationX -200 to x 0 and the table from translationX 0 to x 200; hiding
     * reverses both. The start is set through translationX but the target through x, which the
     * framework defines as left plus translationX.
     */
    private void showMiniTables(boolean doShow) {
        if (miniTablesVisible == doShow) {
            return;
        }
        // The flag is updated before the animation runs, so a repeated call during the slide
        // returns early instead of restarting it.
        miniTablesVisible = doShow;

        // The same duration, in milliseconds, is used for both animations so the strip and the
        // table move in step.
        int duration = 300;
        int miniPlaceFrom;
        int miniPlaceTo;
        {
            int miniTableWidth = miniTablePlaceHolder.getWidth();
            miniPlaceFrom = doShow ? -miniTableWidth : 0;
            miniPlaceTo = doShow ? 0 : -miniTableWidth;
        }
        // The strip must be visible before it slides in, because a hidden strip is left INVISIBLE.
        // INVISIBLE rather than GONE keeps it in the layout, so getWidth still reports its width
        // next time.
        miniTablePlaceHolder.setVisibility(View.VISIBLE);
        // Clearing any old view animation and setting the start offset first makes the slide begin
        // from a known position, even if a previous slide was cut short.
        miniTablePlaceHolder.clearAnimation();
        miniTablePlaceHolder.setTranslationX(miniPlaceFrom);
        ViewPropertyAnimator miniAnim = miniTablePlaceHolder.animate().x(miniPlaceTo).setDuration(duration);
        // ViewPropertyAnimator is one per view and keeps its listener between runs. The hide path
        // adds an end listener that makes the strip INVISIBLE, and the show path clears it to
        // null; without that, a stale hide listener would hide the strip at the end of a show.
        if (!doShow) {
            miniAnim.setListener(new AnimatorListenerAdapter() {
                @Override public void onAnimationEnd(Animator animation) {
                    miniTablePlaceHolder.setVisibility(View.INVISIBLE);
                    miniTablePlaceHolder.clearAnimation();
                }
            });
        } else {
            miniAnim.setListener(null);
        }
        miniAnim.start();

        int tablePlaceFrom;
        int tablePlaceTo;
        {
            // The table offset also uses the strip's width, so the table is pushed aside by
            // exactly the space the strip takes.
            int tableWidth = miniTablePlaceHolder.getWidth();
            tablePlaceFrom = doShow ? 0 : tableWidth;
            tablePlaceTo = doShow ? tableWidth : 0;
        }
        bigTableContainer.clearAnimation();
        bigTableContainer.setTranslationX(tablePlaceFrom);
        bigTableContainer.animate().x(tablePlaceTo).setDuration(duration).start();
    }

    /**
     * Dispatches by identity to the matching listener callback; listener must already be set, or a
     * click throws.
     */
    @Override
    public void onClick(View view) {
        if (view == backToLobbyBtn) {
            listener.onBackToLobby(this);
        } else if (view == huTableInfoBtn) {
            listener.onHUTableInfoClick(this);
        }
    }

    /**
     * Called from the mini-table holder, which gets this container in enableSwipes; it only ever
     * hides the strip.
     */
    @Override
    public void onSwipeToHide() {
        showMiniTables(false);
    }

    /**
     * Big-table mode hides the strip's info tab and returns four holders with no radiator. The
     * other mode sets up swipes, the radiator button and the HUD sizer, hides the spacer, and
     * returns five holders including a newly created radiator holder. A second call in that mode
     * would build another radiator holder and add fresh listeners.
     */
    @Override
    public ITableContainerHolder[] getHolders(boolean bigTable) {
        if (bigTable) {
            miniTablePlaceHolder.setInfoTabVisible(false);
            return new ITableContainerHolder[]{bigTablePlaceHolder, miniTablePlaceHolder, pokerGameActionHolder, statusHolder};
        } else {
            enableSwipesOnHud();
            miniTablePlaceHolder.enableSwipes(this);
            // The strip starts INVISIBLE, which matches miniTablesVisible being false, so the
            // first right swipe or radiator click slides it in.
            miniTablePlaceHolder.setVisibility(View.INVISIBLE);
            RadiatorTableView radiatorButton = (RadiatorTableView) findViewById(R.id.table_table_radiator_button);
            radiatorTableHolder = new RadiatorTableContainerHolder(radiatorButton);
            radiatorButton.setVisibility(View.VISIBLE);
            hudTableOverlaySizer.setVisibility(View.VISIBLE);
            radiatorButton.setListener(this);
            View minimizedPlace = findViewById(R.id.table_minitables_container_spacer);
            // The spacer is removed from layout so the space it held is freed for the table.
            minimizedPlace.setVisibility(View.GONE);
            return new ITableContainerHolder[]{bigTablePlaceHolder, miniTablePlaceHolder, pokerGameActionHolder, radiatorTableHolder, statusHolder};
        }
    }

    /**
     * Serves action panels to the action holder. Each getter inflates its ViewStub on first
     * request and caches the result. Inflating replaces the stub in the hierarchy, so the stub can
     * be inflated only once, and the cached field is the only way back to the panel. Getters that
     * return null mark views this landscape layout does not provide, so callers must handle null.
     */
    private class PokerActionHolderViewProvider implements IPokerActionTableViewProvider {

        /**
         * Shadows the outer field of the same name; it is filled only through
         * setTableContainerHolderManager, which the outer tableContainerHolderManager method
         * calls.
         */
        private TableContainerHolderManager tableContainerHolderManager;
        IPokerActionTurnOptionPanelView turnOptionView;
        IBigTablePlayAnotherTablePanelView playAnotherTablePanelView;
        IPokerActionIamBackPanelView iamBackPanelView;
        IDMAcceptRejectExitView acceptRejectExitView;
        IDMPokerActionDMSliderpanelView pokerActionDMSliderpanelView;
        IDMPokerActionSubmitCancelButtonPanelView submitCancelButtonPanelVIew;
        IPokerActionMuckShowButtonPanelView muckShowButtonPanelView;
        IPokerActionShowDontShowButtonPanelView ShowDontShowButtonPanelView;
        IPokerActionPostBlindPanelView postBlindPanelView;
        IPokerActionAutoOptionsPanelView autoOptionsPanelView;
        IPokerTableInfoPanelView tableInfoPanelView;
        IPokerActionInfoOnTableView infoOnTableView;
        IPokerTableActionAreaInfoPanelView actionAreaInfoView;

        IPokerActionToasterView tableToasterView;
        IDMCustomDealPopUp waitingForOtherPlayersView;
        IDMCustomPayoutView pokerActionDMCustomPanelView;
        IDMPostDealPayoutView postDealPositionBoxView;
        IDMPostDealSummaryView postDealSummaryView;
        IDMPostDealCustomPayoutView postDealCustomView;
        IDMActionSubmitCustomSummaryView actionSubmitCustomSummaryView;

        @Override
        public TableContainerHolderManager getTableContainerHolderManager() {
            return tableContainerHolderManager;
        }

        @Override
        public IBigTablePlayAnotherTablePanelView getPlayAnotherTablePanelView() {
            if(playAnotherTablePanelView == null) {
                playAnotherTablePanelView = (IBigTablePlayAnotherTablePanelView) ((ViewStub) findViewById(R.id.player_another_table_view_stub)).inflate();
            }
            return playAnotherTablePanelView;
        }

        public void setTableContainerHolderManager(TableContainerHolderManager tableContainerHolderManager) {
            this.tableContainerHolderManager = tableContainerHolderManager;
        }

        @Override
        public PokerActivityState getActivityState() {
            // Casts the outer listener; this returns null if no listener was set and throws if the
            // listener is some other ITableActivityState.
            return (PokerActivityState) listener;
        }

        @Override
        public IPokerActionTurnOptionPanelView getTurnActionView() {
            if(turnOptionView == null) {
                turnOptionView = (IPokerActionTurnOptionPanelView) ((ViewStub) findViewById(R.id.stub_table_bet_action_panel)).inflate();
            }
            return turnOptionView;
        }

        @Override
        public boolean isTablePortraitType() {
            // Always false, which matches the forced landscape orientation of this container.
            return false;
        }

        @Override
        public IPokerActionIamBackPanelView getIamBackPanelView() {
            if(iamBackPanelView == null) {
                iamBackPanelView = (IPokerActionIamBackPanelView) ((ViewStub) findViewById(R.id.stub_table_iamback_panel)).inflate();
            }
            return iamBackPanelView;
        }

        @Override
        public IPokerActionMuckShowButtonPanelView getMuckShowPanelView() {
            if(muckShowButtonPanelView == null) {
                muckShowButtonPanelView = (IPokerActionMuckShowButtonPanelView) ((ViewStub) findViewById(R.id.stub_table_muckshow_panel)).inflate();
            }
            return muckShowButtonPanelView;
        }

        @Override
        public IPokerActionShowDontShowButtonPanelView getShowDontShowPanelView() {
            if(ShowDontShowButtonPanelView == null) {
                ShowDontShowButtonPanelView = (IPokerActionShowDontShowButtonPanelView) ((ViewStub) findViewById(R.id.stub_table_show_dont_show_panel)).inflate();
            }
            return ShowDontShowButtonPanelView;
        }

        @Override
        public IDMPokerActionSubmitCancelButtonPanelView getDMSubmitCancelPanelView() {
            if(submitCancelButtonPanelVIew == null) {
                submitCancelButtonPanelVIew = (IDMPokerActionSubmitCancelButtonPanelView) ((ViewStub) findViewById(R.id.dm_table_submit_cancel_buttons_id)).inflate();
            }
            return submitCancelButtonPanelVIew;
        }

        @Override
        public IDMAcceptRejectExitView getDMAcceptRejectExitView() {
            if(acceptRejectExitView == null) {
                acceptRejectExitView = (IDMAcceptRejectExitView) ((ViewStub) findViewById(R.id.dm_accept_reject_exit_buttons_id)).inflate();
            }
            return acceptRejectExitView;
        }

        @Override
        public IDMPokerActionDMSliderpanelView getDMSliderPanelView() {
            if(pokerActionDMSliderpanelView == null) {
                pokerActionDMSliderpanelView = (IDMPokerActionDMSliderpanelView) ((ViewStub) findViewById(R.id.deal_making_slider_panel_id)).inflate();
            }
            return pokerActionDMSliderpanelView;
        }

        @Override
        public IDMCustomPayoutView getDMCustomPanelView() {
            if(pokerActionDMCustomPanelView == null) {
                pokerActionDMCustomPanelView = (IDMCustomPayoutView) ((ViewStub) findViewById(R.id.deal_making_custom_amount_handling_id)).inflate();
            }
            return pokerActionDMCustomPanelView;
        }

        @Override
        public IDMPostDealPayoutView getDMPostDealPanelView() {
            if(postDealPositionBoxView == null) {
                // The inflated view is cast to the concrete DMPostDealPayoutView rather than the
                // interface, so the stub's layout must produce exactly that class.
                postDealPositionBoxView = (DMPostDealPayoutView) ((ViewStub) findViewById(R.id.deal_making_postdeal_positionbox_handling_id)).inflate();
            }
            return postDealPositionBoxView;
        }

        @Override
        public IDMPostDealSummaryView getDMPostDealSummaryView() {
            if(postDealSummaryView == null) {
                postDealSummaryView = (IDMPostDealSummaryView) ((ViewStub) findViewById(R.id.deal_making_postdeal_summary_view_id)).inflate();
            }
            return postDealSummaryView;
        }

        @Override
        public IDMPostDealCustomPayoutView getDMPostDealCustomPanelView() {
            if(postDealCustomView == null) {
                postDealCustomView = (IDMPostDealCustomPayoutView) ((ViewStub) findViewById(R.id.deal_making_payout_handling_id)).inflate();
            }
            return postDealCustomView;
        }

        @Override
        public IDMActionSubmitCustomSummaryView getDMActionSubmitCustomSummaryView() {
            if(actionSubmitCustomSummaryView == null) {
                actionSubmitCustomSummaryView = (IDMActionSubmitCustomSummaryView) ((ViewStub) findViewById(R.id.deal_making_action_submit_summary_view_id)).inflate();
            }
            return actionSubmitCustomSummaryView;
        }


        @Override
        public IPokerActionPostBlindPanelView getPostBlindPanelView() {
            if(postBlindPanelView == null) {
                postBlindPanelView = (IPokerActionPostBlindPanelView) ((ViewStub) findViewById(R.id.stub_table_post_blind_panel)).inflate();
            }
            return postBlindPanelView;
        }

        @Override
        public IPokerActionAutoOptionsPanelView getAutoOptionsPanelView() {
            if(autoOptionsPanelView == null) {
                autoOptionsPanelView = (IPokerActionAutoOptionsPanelView) ((ViewStub) findViewById(R.id.stub_table_auto_options_panel)).inflate();
            }
            return autoOptionsPanelView;
        }

        @Override
        public IPokerTableInfoPanelView getTableInfoPanelView() {
            if(tableInfoPanelView == null) {
                tableInfoPanelView = (IPokerTableInfoPanelView) ((ViewStub) findViewById(R.id.table_info_panel)).inflate();
            }
            return tableInfoPanelView;
        }

        /**
         * There is no pool buy-in view in this layout, so null is returned, like the other
         * portrait-only getters further down.
         */
        @Override
        public IPokerActionGenericBuyInView getpoolBuyInView() {
            return null;
        }

        @Override
        public IPortRabbitHunt getPortRabbitHuntView() {
            return null;
        }

        @Override
        public IPokerActionToasterView getTableToasterView() {
            if(tableToasterView == null) {
                tableToasterView = (IPokerActionToasterView) ((ViewStub) findViewById(R.id.table_toaster)).inflate();
            }
            return tableToasterView;
        }

        @Override
        public IPokerActionInfoOnTableView getInfoOnTableView() {
            if(infoOnTableView == null) {
                infoOnTableView = (IPokerActionInfoOnTableView) ((ViewStub) findViewById(R.id.stub_table_info_on_table_view)).inflate();
            }
            return infoOnTableView;
        }

        @Override
        public IPokerTableActionAreaInfoPanelView getActionAreaInfoPanelView() {
            if(actionAreaInfoView == null) {
                actionAreaInfoView = (IPokerTableActionAreaInfoPanelView) ((ViewStub) findViewById(R.id.stub_table_action_area_info_panel)).inflate();
            }
            return actionAreaInfoView;
        }

        /**
         * Rank, time bank, unregister text, raise button and play-now views are not provided here;
         * each returns null.
         */
        @Override
        public IPokerActionRankView getRankView() {
            return null;
        }

        @Override
        public IPokerActionTimeBankView getTimeBankView() {
            return null;
        }


        /**
         * No game mode is reported by this container, so callers get null rather than a default
         * mode.
         */
        @Override
        public AppConsts.GameMode getGameMode() {
            return null;
        }

        @Override
        public IPortPokerUnRegisterText getUnRegisterTextView() {
            return null;
        }

        @Override
        public IPortPokerActionRaiseButtonFunctionality getRaiseButtonView() {
            return null;
        }

        @Override
        public IShowPlayNow getIShowPlayNowView() {
            return null;
        }
    }

    /**
     * This and the interface callbacks below it, for tile state, reward surfacing, proposals,
     * submit and cancel buttons, menus, background and sit-out, do nothing in this container, so
     * calls reaching them have no visible effect.
     */
    @Override
    public void setTileViewState(final boolean largeTile, final int index) {
    }

    @Override
    public void updateClaimStatus(final ClaimRewardStatus claimed) {
    }

    @Override
    public void updateOptinStatus(final OptinChallengeStatus optinStatus) {
    }

    @Override
    public void onRewardSurfacingEnabled(final boolean enabled) {
    }

    @Override
    public void setRewardSurfacingListener(final IRewardSurfacingState rewardListener) {
    }

    @Override
    public void onRewardSurfacingNudgeEnabled(final boolean status) {

    }

    @Override
    public void updateRewardSurfacingData(final RewardSurfacingVo rewardSurfacingVo) {

    }

    @Override
    public void updateActiveProposalForButtons(final BaseTableInfoProposal baseTableInfoProposal) {

    }

    @Override
    public void SubmitButtonClick(final View view) {

    }

    @Override
    public void cancelButtonClick(final View view) {

    }

    @Override
    public void openMenuButton(final int stack) {

    }

    /**
     * The game options passed in are ignored; the floor tint is changed only through
     * setBackgroundColor.
     */
    @Override
    public void setBackground(final GameOptions tableappearence) {
    }

    @Override
    public void sitOutInButton(final int visibility, final int id) {

    }

    @Override
    public void openMenuButton() {

    }

    /**
     * Not an interface override, and it does nothing when called.
     */
    public void showPopUp() {

    }


}

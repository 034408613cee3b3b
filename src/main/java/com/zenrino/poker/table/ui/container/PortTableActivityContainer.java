/*
 * Runs the portrait poker table screen: it inflates the layout, finds the big table, mini-table
 * strip, action holder, status bar, reward panel and add-table sheet, and routes callbacks between
 * them. Reward data arrives through updateRewardSurfacingData, updateClaimStatus and
 * updateOptinStatus. It is cached in rewardSurfacingVo and showMiniTableStatusArray and drawn as a
 * small reward icon with an optional progress bar. The flags isRewardSurfacingEnabled, tileView
 * and isMiniTableRewardClick decide whether that icon is visible or redrawn. getHolders returns
 * the table holders; in multi-table mode it also turns on the radiator button and HUD swipes that
 * slide the mini tables in and out. The add-table sheet and its backdrop slide down to open and up
 * to close.
 */
package com.zenrino.poker.table.ui.container;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.os.Bundle;
import android.support.percent.PercentRelativeLayout;
import android.support.v4.view.GestureDetectorCompat;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewPropertyAnimator;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.zenrino.app.BaseApplicationController;
import com.zenrino.context.settings.vo.app.GameOptions;
import com.zenrino.core.ui.state.ActivityIdTag;
import com.zenrino.core.ui.state.ActivityOrientationTag;
import com.zenrino.poker.common.proposals.cooked.BaseTableInfoProposal;
import com.zenrino.poker.common.rewardSurfacing.vo.RewardSurfacingChallengeVo;
import com.zenrino.poker.common.rewardSurfacing.vo.RewardSurfacingVo;
import com.zenrino.poker.droid.lib.R;
import com.zenrino.poker.table.ui.bigtable.portrait.PortBigSingleTableViewContainerHolder;
import com.zenrino.poker.table.ui.bigtable.portrait.PortPokerActionTableHolder;
import com.zenrino.poker.table.ui.minitable.MiniTableListeners;
import com.zenrino.poker.table.ui.minitable.portrait.PortAddTableOptionsView;
import com.zenrino.poker.table.ui.minitable.portrait.PortMiniTableViewContainerHolder;
import com.zenrino.poker.table.ui.radiator.PortRadiatorTableView;
import com.zenrino.poker.table.ui.radiator.RadiatorTableContainerHolder;
import com.zenrino.poker.table.ui.state.IRewardSurfacingContainerListener;
import com.zenrino.poker.table.ui.state.IRewardSurfacingState;
import com.zenrino.poker.table.ui.state.ITableActivityContainer;
import com.zenrino.poker.table.ui.state.ITableActivityState;
import com.zenrino.poker.table.ui.tableholder.ITableContainerHolder;
import com.zenrino.poker.table.ui.tableholder.TableContainerHolderManager;
import com.zenrino.poker.table.ui.view.StatusViewContainerHolder;
import com.zenrino.poker.ui.rewardsurfacing.ClaimRewardStatus;
import com.zenrino.poker.ui.rewardsurfacing.OptinChallengeStatus;
import com.zenrino.ui.container.AppActivityContainer;
import com.zenrino.ui.utils.SimpleSwipeListener;
import com.zenrino.ui.view.AutoResizeTextView;
import com.zenrino.ui.view.RelativeLayoutInterceptTouch;
import com.zenrino.utils.LoggerD;

import java.util.HashMap;

/**
 * Implements many listener interfaces so this one object receives callbacks from the mini-table
 * holder, radiator button, add-table sheet and reward container, plus clicks and touches on its
 * own views; the annotations bind it to its activity id and force portrait orientation.
 */
@ActivityIdTag("PortTableActivityId")
@ActivityOrientationTag(ActivityOrientationTag.O.ForcedPortrait)
public class PortTableActivityContainer extends AppActivityContainer implements ITableActivityContainer, RadiatorTableContainerHolder.Listener, MiniTableListeners.SwipeToHold, PortMiniTableViewContainerHolder.IAddSameTable, PortAddTableOptionsView.AddTableOptionsCallback, PortMiniTableViewContainerHolder.IPortMiniTableViewContainerHolder, View.OnClickListener, IRewardSurfacingContainerListener, PortMiniTableViewContainerHolder.IMiniTableButtonTable, View.OnTouchListener {


    /**
     * Set through tableContainerHolderManager() and also handed to the big table holder.
     */
    TableContainerHolderManager tableContainerHolderManager;
    PercentRelativeLayout bigTableContainer;
    PortBigSingleTableViewContainerHolder portBigTablePlaceHolder;
    /**
     * Not looked up by id; containerOnCreate takes it from portBigTablePlaceHolder.
     */
    PortPokerActionTableHolder pokerGameActionHolder;
    PortMiniTableViewContainerHolder portMiniTableViewContainerHolder;
    RadiatorTableContainerHolder radiatorTableHolder;
    StatusViewContainerHolder statusHolder;
    RewardSurfacingContainer rewardSurfacingContainer;
    /**
     * Gets swipe handling only when getHolders is called for multi-table mode.
     */
    RelativeLayoutInterceptTouch hudTableOverlay;
    PortAddTableOptionsView portAddTableOptionsView;
    /**
     * Backdrop behind the add-table sheet; it is always animated together with the sheet.
     */
    View portAddTableOptionsViewBg;

    protected IRewardSurfacingState rewardSurfacingListener;

    /**
     * Stays hidden until multi-table mode makes it visible in getHolders.
     */
    View hudTableOverlaySizer;
    protected ITableActivityState listener;
    /**
     * Target slide state of the mini tables, false at start; showMiniTables returns early when
     * asked for the state it already has.
     */
    boolean miniTablesVisible;
    private ImageView mainTableBackground;
    /**
     * Maps a background key to a drawable id; built by updateMultiplierImage and rebuilt on demand
     * if null.
     */
    private HashMap<String, Integer> multiplerMap;
    private String backgroundImage;
    private View portMiniTableRewardsView;
    private ImageView miniTableReward;
    /**
     * Cached challenge array from the last reward update; only element 0 is ever drawn, and it is
     * redrawn after menu opens, touches and clicks.
     */
    private RewardSurfacingChallengeVo[] showMiniTableStatusArray;
    /**
     * Toggled by clicks on the reward icon; while true, updateRewardSurfacingData leaves the icon
     * alone, and a menu open, a mini-table click or a big-table touch reset it to false.
     */
    private boolean isMiniTableRewardClick;
    private AutoResizeTextView topProgressPercentage;
    private ProgressBar topProgressBar;
    private View rsTopProgressBarView;
    private PercentRelativeLayout rootClick;
    /**
     * Last value from setTileViewState; in tile view the reward icon is kept GONE.
     */
    private boolean tileView;
    /**
     * Gates every path that shows the reward icon; updateRewardSurfacingData hides the icon while
     * this is false.
     */
    private boolean isRewardSurfacingEnabled;
    private RewardSurfacingVo rewardSurfacingVo;
    /**
     * Passed on to the reward container with every nudge.
     */
    private boolean isRewardSurfacingNudgeEnabled;

    /**
     * Order matters: portBigTablePlaceHolder must be found before statusHolder and
     * pokerGameActionHolder, since both are read from inside it.
     */
    @Override
    protected void containerOnCreate(Bundle savedInstanceState) {
        super.containerOnCreate(savedInstanceState);
        setContentView(R.layout.port_table_activity);

        // onTouch returns false, so this listener only observes touches on the root and the
        // children still receive them.
        rootClick = (PercentRelativeLayout) findViewById(R.id.port_table_big_table_container);
        rootClick.setOnTouchListener(this);

        mainTableBackground = (ImageView) findViewById(R.id.main_table_background);
        portBigTablePlaceHolder = (PortBigSingleTableViewContainerHolder) findViewById(R.id.port_table_table_placeholder);
        bigTableContainer = (PercentRelativeLayout) findViewById(R.id.table_big_table_container);
        rewardSurfacingContainer = (RewardSurfacingContainer) findViewById(R.id.port_reward_surfacing_container_id);
        rewardSurfacingContainer.setRewardSurfacingContainerListener(this);
        portMiniTableViewContainerHolder = (PortMiniTableViewContainerHolder) findViewById(R.id.mini_table_holder_layout);
        portMiniTableViewContainerHolder.setAddSameTableListener(this);
        portMiniTableViewContainerHolder.setMiniTableButtonClickListener(this); // send back the button click event
        statusHolder = (StatusViewContainerHolder) portBigTablePlaceHolder.findViewById(R.id.table_action_bar);
        hudTableOverlay = (RelativeLayoutInterceptTouch) findViewById(R.id.port_table_table_hud_overlay_container);
        hudTableOverlaySizer = (View) findViewById(R.id.table_hud_sizer);
        rsTopProgressBarView = (View) findViewById(R.id.rs_top_id);
        topProgressBar = (ProgressBar) findViewById(R.id.rs_top_progressBar);
        topProgressPercentage = (AutoResizeTextView) findViewById(R.id.rs_progress_per);
        miniTableReward = (ImageView) findViewById(R.id.mini_table_reward);
        portAddTableOptionsView = (PortAddTableOptionsView) findViewById(R.id.add_table_options_layout);
        portAddTableOptionsViewBg = findViewById(R.id.add_table_options_layout_bg);
        pokerGameActionHolder = portBigTablePlaceHolder.getPokerActionHolderViewProvider();
        portMiniTableRewardsView = findViewById(R.id.ptm_mini_table_rewards);
        portMiniTableRewardsView.setOnClickListener(this);
        // The reward icon takes clicks but stays inert until reward data makes it clickable.
        portMiniTableRewardsView.setClickable(false);
        portAddTableOptionsView.setAddTableOptionsCallback(PortTableActivityContainer.this);

        // Builds the background map before any lookup needs it.
        updateMultiplierImage();
        portMiniTableViewContainerHolder.setContainerHolderListener(this);

        updateTableHeight();

        // The icon is shown here only if rewardSurfacingVo already holds challenges; otherwise it
        // waits for updateRewardSurfacingData. If the session allows reward surfacing but there is
        // no data, the icon keeps its layout visibility.
        if ((BaseApplicationController.instance().appContext().sessionState() != null) && (BaseApplicationController.instance().appContext().sessionState().displayRewardSurfacing())) {
            if ((rewardSurfacingVo != null) && (rewardSurfacingVo.getRewardSurfacingChallengeVos() != null)) {
                portMiniTableRewardsView.setVisibility(View.VISIBLE);
                portMiniTableRewardsView.setClickable(true);
                showMiniTableStatusArray = rewardSurfacingVo.getRewardSurfacingChallengeVos();
                showMiniTableButton(showMiniTableStatusArray);
            }
        } else {
            portMiniTableRewardsView.setVisibility(View.GONE);
        }

    }


    /**
     * Posting to the strip defers the read until after layout, so getHeight returns the measured
     * height and not 0; the big table is then pushed down by that height.
     */
    private void updateTableHeight() {
        portMiniTableViewContainerHolder.post(new Runnable() {
            @Override
            public void run() {
                portBigTablePlaceHolder.setMarginTop(portMiniTableViewContainerHolder.getHeight());
            }
        });
    }

    /**
     * Sets the game name first, then slides in the sheet and its backdrop together.
     */
    private void showAddTableOptionsView(String gameName) {
        portAddTableOptionsView.updateGameName(gameName);
        slideDownAndShow(portAddTableOptionsView);
        slideDownAndShow(portAddTableOptionsViewBg);
    }

    private void slideDownAndShow(View view) {
        Animation animation = AnimationUtils.loadAnimation(getApplicationContext(),
                R.anim.add_table_moving_down_in_anim);
        // Made visible before the animation starts so the slide-in can be seen.
        view.setVisibility(View.VISIBLE);
        view.startAnimation(animation);
    }

    /**
     * Visibility turns GONE only in onAnimationEnd, so the view stays on screen while it slides
     * up; clearAnimation runs first so the finished animation no longer applies.
     */
    private void slidUpAndHide(final View view) {
        Animation animation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.add_table_moving_out_up_anim);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                view.clearAnimation();
                view.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        view.startAnimation(animation);
    }

    /**
     * With onlyBigTable it returns four holders and hides the mini-table info tab. Otherwise it
     * returns five holders, adding a radiator holder that is created fresh on each call. It also
     * enables HUD swipes and sets the strip INVISIBLE rather than GONE, so it keeps its size for
     * showMiniTables to read. It then shows the radiator and sizer and removes the spacer.
     */
    @Override
    public ITableContainerHolder[] getHolders(boolean onlyBigTable) {
        if (onlyBigTable) {
            portMiniTableViewContainerHolder.setInfoTabVisible(false);
            return new ITableContainerHolder[]{portBigTablePlaceHolder, portMiniTableViewContainerHolder, pokerGameActionHolder, statusHolder};
        } else {
            enableSwipesOnHud();
            portMiniTableViewContainerHolder.enableSwipes(this);
            portMiniTableViewContainerHolder.setVisibility(View.INVISIBLE);
            PortRadiatorTableView radView = (PortRadiatorTableView) findViewById(R.id.table_table_radiator_button);
            radiatorTableHolder = new RadiatorTableContainerHolder(radView);
            radView.setVisibility(View.VISIBLE);
            hudTableOverlaySizer.setVisibility(View.VISIBLE);
            radView.setListener(this);
            View spacer = findViewById(R.id.table_minitables_container_spacer);
            spacer.setVisibility(View.GONE);
            return new ITableContainerHolder[]{portBigTablePlaceHolder, portMiniTableViewContainerHolder, pokerGameActionHolder, radiatorTableHolder, statusHolder};
        }
    }

    @Override
    public void setListener(ITableActivityState listener) {
        this.listener = listener;
    }

    @Override
    public void setRewardSurfacingListener(IRewardSurfacingState listener1) {
        this.rewardSurfacingListener = listener1;
    }

    @Override
    public void showBackToLobby() {

    }

    @Override
    public void hideBackToLobby() {

    }

    @Override
    public void showHUInfoIcon() {

    }

    @Override
    public void hideHUInfoIcon() {

    }

    /**
     * Opening the table menu also closes the reward panel, redraws the icon from the cache and
     * resets the click toggle, so the next icon click opens the panel again; nothing happens while
     * pokerGameActionHolder is null.
     */
    @Override
    public void openMenuButton() {
        if (pokerGameActionHolder != null) {
            pokerGameActionHolder.openTableMenu();
            rewardSurfacingContainer.hideRewardSurfacing();
            if ((showMiniTableStatusArray != null) && (showMiniTableStatusArray.length > 0)) {
                showMiniTableButton(showMiniTableStatusArray);
            }
            isMiniTableRewardClick = false;
        }
    }

    @Override
    public void openMenuButton(int buttonId) {
        if (pokerGameActionHolder != null) {
            pokerGameActionHolder.openTableMenu(buttonId);
        }
    }

    /**
     * Stores the flag, then replays the cached data, so data that arrived before reward surfacing
     * was enabled is shown now; the replay only happens when the session allows reward surfacing.
     */
    @Override
    public void onRewardSurfacingEnabled(boolean isRewardSurfacingEnabled) {
        this.isRewardSurfacingEnabled = isRewardSurfacingEnabled;
        if ((BaseApplicationController.instance().appContext().sessionState() != null) && (BaseApplicationController.instance().appContext().sessionState().displayRewardSurfacing())) {
            updateRewardSurfacingData(rewardSurfacingVo);
        }
    }

    /**
     * Read the next time showNudgeDetails runs.
     */
    @Override
    public void onRewardSurfacingNudgeEnabled(boolean isRewardSurfacingNudgeEnabled) {
        this.isRewardSurfacingNudgeEnabled = isRewardSurfacingNudgeEnabled;
    }


    @Override
    public void sitOutInButton(int sitOutStatus, int leaveTable) {
        if (pokerGameActionHolder != null) {
            pokerGameActionHolder.sitInOutClicked(sitOutStatus, leaveTable);
        }

    }

    /**
     * The data is cached even while reward surfacing is disabled, so a later
     * onRewardSurfacingEnabled can replay it.
     */
    @Override
    public void updateRewardSurfacingData(RewardSurfacingVo rewardSurfacingVo) {
        LoggerD.d("1234 reward  tableActivityContainer updated complete object");
        this.rewardSurfacingVo = rewardSurfacingVo;
        if (isRewardSurfacingEnabled) {
            LoggerD.d("1234 reward  tableActivityContainer enabled" + isRewardSurfacingEnabled);
            // A non-empty challenge array is required; a null data object, a null array or an
            // empty array all hide the icon.
            if ((rewardSurfacingVo != null) && (rewardSurfacingVo.getRewardSurfacingChallengeVos() != null) && (rewardSurfacingVo.getRewardSurfacingChallengeVos().length > 0)) {
                portMiniTableRewardsView.setVisibility(View.VISIBLE);
                portMiniTableRewardsView.setClickable(true);
                rewardSurfacingContainer.updateRewardSurfacingData(rewardSurfacingVo);
                if (rewardSurfacingVo.getNudgeDetails() != null) {
                    LoggerD.d("1234 reward  tableActivityContainer showNudge");
                    showNudgeDetails(rewardSurfacingVo.getNudgeDetails());
                }
                showMiniTableStatusArray = rewardSurfacingVo.getRewardSurfacingChallengeVos();
                // While the user has toggled the panel open with the icon, the icon image is not
                // redrawn.
                if (!isMiniTableRewardClick) {
                    showMiniTableButton(showMiniTableStatusArray);
                }

                // Tile view hides the icon again after it was shown above. For example, with
                // reward surfacing enabled, one challenge and tileView true, the container is
                // updated and the icon state is drawn, but the icon ends up GONE.
                if (tileView) {
                    portMiniTableRewardsView.setVisibility(View.GONE);
                } else {
                    portMiniTableRewardsView.setVisibility(View.VISIBLE);
                }

            } else {
                portMiniTableRewardsView.setVisibility(View.GONE);
            }

        } else {

            portMiniTableRewardsView.setVisibility(View.GONE);
        }

    }


    /**
     * Only response code 100 refreshes the cached array from rewardSurfacingVo, and only when that
     * array is non-empty; the container gets the status whatever the code, and the icon is not
     * redrawn here.
     */
    @Override
    public void updateClaimStatus(ClaimRewardStatus claimRewardStatus) {
        if (claimRewardStatus != null) {
            if (claimRewardStatus.getResponseCode() == 100) {
                RewardSurfacingChallengeVo[] rewardSurfacingChallengeVos = rewardSurfacingVo.getRewardSurfacingChallengeVos();
                if ((rewardSurfacingChallengeVos != null) && (rewardSurfacingChallengeVos.length > 0)) {
                    showMiniTableStatusArray = rewardSurfacingVo.getRewardSurfacingChallengeVos();
                }
            }
            rewardSurfacingContainer.updateClaimStatus(claimRewardStatus);

        }
    }

    /**
     * Same flow as updateClaimStatus, for opt-in results.
     */
    @Override
    public void updateOptinStatus(OptinChallengeStatus optinChallengeStatus) {
        if (optinChallengeStatus != null) {

            if (optinChallengeStatus.getResponseCode() == 100) {
                RewardSurfacingChallengeVo[] rewardSurfacingChallengeVos = rewardSurfacingVo.getRewardSurfacingChallengeVos();
                if ((rewardSurfacingChallengeVos != null) && (rewardSurfacingChallengeVos.length > 0)) {
                    showMiniTableStatusArray = rewardSurfacingVo.getRewardSurfacingChallengeVos();
                }
            }
            rewardSurfacingContainer.updateOptinStatus(optinChallengeStatus);

        }
    }


    /**
     * Two enum values pick a drawable and any other value leaves the background unchanged.
     * Switching on a null enum throws, and any exception here is rethrown as a RuntimeException
     * carrying only a fixed message.
     */
    @Override
    public void setBackground(GameOptions tableBackgroundImage) {
        try {
            switch (tableBackgroundImage) {
                case TABLE_BCKGRND_ONE:
                    mainTableBackground.setBackground(this.getResources().getDrawable(R.drawable.mainbg));
                    break;
                case TABLE_BCKGRND_TWO:
                    mainTableBackground.setBackground(this.getResources().getDrawable(R.drawable.mainbg_second));
                    break;

                default:

                    break;

            }

        } catch (Exception e) {
            throw new RuntimeException("BigTableViewContainer$setBackgroundImage() incoming image is wrong");
        }
    }

    /**
     * Entering tile view hides the icon. Leaving it shows and redraws the icon only when reward
     * surfacing is enabled and the cache is non-empty. Either way the add-table sheet is closed.
     */
    @Override
    public void setTileViewState(boolean tileView, int visibility) {
        this.tileView = tileView;
        if (tileView == false) {
            if (isRewardSurfacingEnabled && (showMiniTableStatusArray != null) && (showMiniTableStatusArray.length > 0)) {
                portMiniTableRewardsView.setVisibility(View.VISIBLE);
                showMiniTableButton(showMiniTableStatusArray);
            } else {
                portMiniTableRewardsView.setVisibility(View.GONE);
            }
        } else {
            portMiniTableRewardsView.setVisibility(View.GONE);
        }
        hideAddTableOptionsView();
    }

    @Override
    public void updateActiveProposalForButtons(BaseTableInfoProposal proposal) {

    }

    @Override
    public void nudgeViewButtonVClick() {

    }

    /**
     * Stores the manager and hands it to the big table holder.
     */
    @Override
    public void tableContainerHolderManager(TableContainerHolderManager manager) {
        tableContainerHolderManager = manager;
        portBigTablePlaceHolder.setTableContainerHolderManager(manager);
    }

    /**
     * Each radiator click flips the mini tables between shown and hidden.
     */
    @Override
    public void onRadiatorClick(RadiatorTableContainerHolder.IRadiatorView view) {
        showMiniTables(!miniTablesVisible);
    }


    /**
     * A single detector serves both the overlay's own touches and the touches it intercepts from
     * its children, so a swipe is recognised wherever it starts. Down hides the mini tables and up
     * shows them, while left and right only run the base behaviour; the detector's return value
     * decides whether the event is consumed or intercepted.
     */
    protected void enableSwipesOnHud() {
        final GestureDetectorCompat detector = new GestureDetectorCompat(this, new SimpleSwipeListener() {
            @Override
            public void onSwipeLeft() {
                super.onSwipeLeft();
            }

            @Override
            public void onSwipeRight() {
                super.onSwipeRight();
            }

            @Override
            public void onSwipeDown() {
                super.onSwipeDown();
                showMiniTables(false);
            }

            @Override
            public void onSwipeUp() {
                super.onSwipeUp();
                showMiniTables(true);
            }
        });
        hudTableOverlay.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return detector.onTouchEvent(event);
            }
        });

        hudTableOverlay.setInterceptTouchListener(new RelativeLayoutInterceptTouch.InterceptTouchListener() {
            @Override
            public boolean onInterceptTouch(RelativeLayout view, MotionEvent event) {
                return detector.onTouchEvent(event);
            }
        });
    }


    // Slides the mini tables in or out and shifts the main table by the same width
    private void showMiniTables(boolean show) {

        // A repeated request for the current state does nothing, so repeated swipes in one
        // direction do not restart the slide.
        if (miniTablesVisible == show) {
            return;
        }

        miniTablesVisible = show;
        final int miniTableWidth = portMiniTableViewContainerHolder.getWidth();

        // With a strip width of 300, showing moves the strip from -300 to 0 and the big table from
        // 0 to 300; hiding moves the strip from 0 to -300 and the big table from 300 to 0.
        int fromX = show ? -miniTableWidth : 0;
        int toX = show ? 0 : -miniTableWidth;

        // Made visible in both directions so the strip can be seen while it slides out, and the
        // big table margin is refreshed from the strip height.
        portMiniTableViewContainerHolder.setVisibility(View.VISIBLE);
        portBigTablePlaceHolder.setMarginTop(portMiniTableViewContainerHolder.getHeight());

        // Mini tables animation
        portMiniTableViewContainerHolder.clearAnimation();
        portMiniTableViewContainerHolder.setTranslationX(fromX);
        ViewPropertyAnimator anim = portMiniTableViewContainerHolder.animate().x(toX).setDuration(300);
        // A ViewPropertyAnimator is reused for the same view and keeps its listener, so the show
        // path clears it; otherwise an earlier hide listener could make the strip INVISIBLE after
        // it had slid in.
        if (!show) {
            anim.setListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    portMiniTableViewContainerHolder.setVisibility(View.INVISIBLE);
                    portMiniTableViewContainerHolder.clearAnimation();
                }
            });
        } else {
            anim.setListener(null);
        }
        anim.start();

        // Main table animation
        fromX = show ? 0 : miniTableWidth;
        // The big table moves by the same width over the same 300 ms, so it stays beside the
        // strip.
        toX = show ? miniTableWidth : 0;
        bigTableContainer.clearAnimation();
        bigTableContainer.setTranslationX(fromX);
        bigTableContainer.animate().x(toX).setDuration(300).start();

    }


    /**
     * These sheet buttons only forward to the mini-table holder and leave the sheet open, unlike
     * add-same and close.
     */
    @Override
    public void onAddOtherTableClicked() {
        portMiniTableViewContainerHolder.onOtherTableClicked();
    }

    @Override
    public void onSpinsClicked() {
        portMiniTableViewContainerHolder.onSpinsClicked();
    }

    @Override
    public void onFFClicked() {
        portMiniTableViewContainerHolder.onFFClicked();
    }

    @Override
    public void onCashClicked() {
        portMiniTableViewContainerHolder.onCashClicked();
    }

    /**
     * Adds the similar table, then closes the sheet.
     */
    @Override
    public void onAddSameTableClicked() {
        portMiniTableViewContainerHolder.addSimilarTable();
        hideAddTableOptionsView();
    }

    @Override
    public void onCloseClicked() {
        hideAddTableOptionsView();
    }

    /**
     * Animates only when the sheet is VISIBLE, so a sheet that is already hidden does not replay
     * the slide-up; it is called on close, tile-view changes and table changes.
     */
    private void hideAddTableOptionsView() {
        if (portAddTableOptionsView.getVisibility() == View.VISIBLE) {
            slidUpAndHide(portAddTableOptionsView);
            slidUpAndHide(portAddTableOptionsViewBg);
        }
    }
    /**
     * The mini-table holder asks for the sheet, and the game name is shown in it.
     */
    @Override
    public void addSameTableOnclick(String gameName) {
        showAddTableOptionsView(gameName);
    }


    /**
     * Rebuilds the map if it is null, then looks up the key; a missing key falls back to mainbg.
     * For example, "MultiplierC" gives multiplier_c and an unknown key gives mainbg.
     */
    private void updateTableMultiplierImage(String backgroundImage, boolean multiplerGame) {
        this.backgroundImage = backgroundImage;
        if(multiplerMap==null){
            updateMultiplierImage();
        }
        Integer multiplierId = multiplerMap.get(backgroundImage) == null ? R.drawable.mainbg : multiplerMap.get(backgroundImage);
        mainTableBackground.setBackground(getResources().getDrawable(multiplierId));
    }

    /**
     * Each call replaces the whole map; "default", "MultiplierI" and "MultiplierJ" all map to
     * mainbg.
     */
    private void updateMultiplierImage() {
        multiplerMap = new HashMap<String, Integer>();
        multiplerMap.put("default", R.drawable.mainbg);
        multiplerMap.put("MultiplierA", R.drawable.multiplier_a);
        multiplerMap.put("MultiplierB", R.drawable.multiplier_b);
        multiplerMap.put("MultiplierC", R.drawable.multiplier_c);
        multiplerMap.put("MultiplierD", R.drawable.multiplier_d);
        multiplerMap.put("MultiplierE", R.drawable.multiplier_e);
        multiplerMap.put("MultiplierF", R.drawable.multiplier_f);
        multiplerMap.put("MultiplierG", R.drawable.multiplier_g);
        multiplerMap.put("MultiplierH", R.drawable.multiplier_h);
        multiplerMap.put("MultiplierI", R.drawable.mainbg);
        multiplerMap.put("MultiplierJ", R.drawable.mainbg);



    }

    /**
     * Closes the sheet and re-reads the strip height after the next layout.
     */
    @Override
    public void onTableChanged() {
        hideAddTableOptionsView();
        updateTableHeight();

    }

    /**
     * The first click tells the container the flag is false, resets the icon, hides the progress
     * bar and sets the flag. The second click redraws the icon from the cache and clears the flag.
     * Both clicks close the table menu.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.ptm_mini_table_rewards) {
            rewardSurfacingContainer.minTableRewardIconClick(isMiniTableRewardClick);
            if (!isMiniTableRewardClick) {
                // Clearing with 0 first makes ImageView reload the drawable even when the same id
                // is set again.
                miniTableReward.setImageResource(0);
                miniTableReward.setImageResource(R.drawable.rs_mini_icon1);
                rsTopProgressBarView.setVisibility(View.INVISIBLE);
                isMiniTableRewardClick = true;
            } else {
                if ((showMiniTableStatusArray != null) && (showMiniTableStatusArray.length > 0)) {
                    showMiniTableButton(showMiniTableStatusArray);
                }
                isMiniTableRewardClick = false;
            }

            pokerGameActionHolder.closeTableMenu();

        }

    }

    /**
     * Binding names reach the state listener only after setRewardSurfacingListener; before that
     * they are dropped.
     */
    @Override
    public void userOptInChallenge(String bindingName) {
        if (rewardSurfacingListener != null) {
            LoggerD.d("reward container optIn bindingName :" + bindingName);
            rewardSurfacingListener.optInChallenge(bindingName);
        }

    }

    @Override
    public void userClaimReward(String bindingName) {
        if (rewardSurfacingListener != null) {
            LoggerD.d("reward container claim bindingName :" + bindingName);
            rewardSurfacingListener.claimReward(bindingName);
        }
    }

    /**
     * A mini-table tap tells the container, redraws the icon and resets the click toggle.
     */
    @Override
    public void miniTableTableOnclick() {
        rewardSurfacingContainer.miniTableClick();
        if ((showMiniTableStatusArray != null) && (showMiniTableStatusArray.length > 0)) {
            showMiniTableButton(showMiniTableStatusArray);
        }
        isMiniTableRewardClick = false;
    }

    /**
     * Draws only element 0, after setExpireChallengeInfo may have changed its status. Status 2
     * gives icon1 plus the bar, so 40 shows as "40%". Status 3 or 4 gives icon2, status 5 gives
     * icon3, and any other value gives icon1 without the bar.
     */
    private void showMiniTableButton(RewardSurfacingChallengeVo[] rewardSurfacingChallengeVos) {
        setExpireChallengeInfo(rewardSurfacingChallengeVos);
        int challengeStatus = rewardSurfacingChallengeVos[0].getStatus();
        int perc = rewardSurfacingChallengeVos[0].getProgressInPerc();
        if (challengeStatus == 2) {
            miniTableReward.setImageResource(0);
            miniTableReward.setImageResource(R.drawable.rs_mini_icon1);
            rsTopProgressBarView.setVisibility(View.VISIBLE);
            topProgressBar.setProgress(perc);
            topProgressPercentage.setText(perc + "" + "%");
        } else if ((challengeStatus == 3) || (challengeStatus == 4)) {
            miniTableReward.setImageResource(0);
            miniTableReward.setImageResource(R.drawable.rs_mini_icon2);
            rsTopProgressBarView.setVisibility(View.INVISIBLE);
        } else if (challengeStatus == 5) {
            miniTableReward.setImageResource(0);
            miniTableReward.setImageResource(R.drawable.rs_mini_icon3);
            rsTopProgressBarView.setVisibility(View.INVISIBLE);
        } else {
            miniTableReward.setImageResource(0);
            miniTableReward.setImageResource(R.drawable.rs_mini_icon1);
            rsTopProgressBarView.setVisibility(View.INVISIBLE);
        }

    }


    /**
     * The expiry difference is only logged; the container is always called with the flag and the
     * details, even when disabled or null, and decides what to show.
     */
    private void showNudgeDetails(RewardSurfacingChallengeVo nudgeDetails) {
        if (isRewardSurfacingNudgeEnabled && (nudgeDetails != null)) {
            long expiry=nudgeDetails.getCurrentTimeMillis()  - System.currentTimeMillis();
            LoggerD.d("1234 reward  tableActivityContainer showNudge expiry Time" + nudgeDetails.getCurrentTimeMillis()+"current Time millis"+System.currentTimeMillis()+"final time"+expiry);
        }
        rewardSurfacingContainer.showNudgeDetails(isRewardSurfacingNudgeEnabled, nudgeDetails);
    }


    /**
     * Every touch event on the root, not just the first down, closes the reward panel and redraws
     * or hides the icon. Returning false leaves the event to the normal dispatch path.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (v.getId() == R.id.port_table_big_table_container) {
            rewardSurfacingContainer.portBigTableTouch();
            if (isRewardSurfacingEnabled && (showMiniTableStatusArray != null) && (showMiniTableStatusArray.length > 0)) {
                showMiniTableButton(showMiniTableStatusArray);
            } else {
                portMiniTableRewardsView.setVisibility(View.GONE);
            }
            isMiniTableRewardClick = false;
        }
        return false;
    }

    /**
     * Mutates element 0 in place. A status below 3 whose challengeExpireTime has passed becomes 5,
     * and status 3 with a claim expiry of 0 becomes 5; other statuses stay. For example, status 2
     * with a past expiry becomes 5, so the icon draws as icon3 with no bar.
     */
    private void setExpireChallengeInfo(RewardSurfacingChallengeVo[] rewardSurfacingChallengeVos) {
        if (rewardSurfacingChallengeVos[0].getStatus() < 3) {
            if (System.currentTimeMillis() > rewardSurfacingChallengeVos[0].getChallengeExpireTime()) {
                rewardSurfacingChallengeVos[0].setStatus(5);
            }
        } else if (rewardSurfacingChallengeVos[0].getStatus() == 3) {
            if (rewardSurfacingChallengeVos[0].getRewardClaimCompletionExpiryTime() == 0) {
                rewardSurfacingChallengeVos[0].setStatus(5);
            }
        }
    }


    @Override
    public void onSwipeToHide() {

    }

    /**
     * Always true for this container.
     */
    public boolean isPortraitActivity() {

        return true;
    }


    @Override
    public void setBackgroundColor(String image, int color, boolean animate) {

    }
}

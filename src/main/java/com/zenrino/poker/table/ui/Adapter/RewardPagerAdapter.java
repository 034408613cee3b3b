/*
 * Builds one swipeable challenge card per entry in the challenge array and reports the user's
 * actions on it to a host listener. instantiateItem inflates a fresh card, and createViews fills
 * it from that position's challenge by numeric status (2 opted in, 3 completed, 4 claimed, 5
 * expired, anything else new). It also fills the card's mission list and attaches click handlers.
 * showExpireText turns a day count and a deadline in milliseconds into the expiry line. A single
 * isAdapterMissionVisible flag, shared by every card, tracks whether the next tap on a card header
 * expands or collapses its mission list.
 */
package com.zenrino.poker.table.ui.Adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.PagerAdapter;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.zenrino.app.BaseApplicationController;
import com.zenrino.context.state.data.StringExResolver;
import com.zenrino.pgbackend.data.StringExUtils;
import com.zenrino.poker.common.rewardSurfacing.vo.RewardSurfacingChallengeVo;
import com.zenrino.poker.common.rewardSurfacing.vo.RewardSurfacingUtils;
import com.zenrino.poker.droid.lib.R;
import com.zenrino.resources.RR_basepokerapp;
import com.zenrino.resources.ResourcesManager;
import com.zenrino.ui.view.AutoResizeButton;
import com.zenrino.ui.view.AutoResizeTextView;
import com.zenrino.utils.LoggerD;
import com.zenrino.utils.TimerUtils;

import java.util.concurrent.TimeUnit;

public class RewardPagerAdapter extends PagerAdapter {

    /**
     * Callbacks to the host. challengeClick is told whether the mission list was just collapsed
     * (true) or expanded (false). The other two receive the challenge's binding name from the
     * card's action button.
     */
    public interface IRewardSurfacingAdapter {
         void challengeClick(boolean isClicked);
         void userOptInChallenge(String challengeId);
         void userClaimReward(String bindingName);
    }

    private Context context;
    /**
     * Read by position on every getCount and instantiateItem, so it must not be null.
     */
    private RewardSurfacingChallengeVo[] challengeVos;
    private IRewardSurfacingAdapter listener;
    /**
     * Shared by all cards rather than kept per card. When true, the next header tap expands the
     * list; when false, it collapses it. Each tap flips it.
     */
    private boolean isAdapterMissionVisible;

    public RewardPagerAdapter(Context context, RewardSurfacingChallengeVo[] challengeVos, IRewardSurfacingAdapter listener) {
        this.context = context;
        this.challengeVos = challengeVos;
        this.listener = listener;
    }

    @Override
    public int getCount() {
        // One page per challenge, so an empty array gives a pager with no pages.
        return challengeVos.length;
    }

    public RewardSurfacingChallengeVo[] getChallengeVos() {
        return challengeVos;
    }

    /**
     * Only swaps the array reference. Pages already shown change only after the host calls
     * notifyDataSetChanged, which rebuilds all of them because getItemPosition returns
     * POSITION_NONE.
     */
    public void setChallengeVos(RewardSurfacingChallengeVo[] challengeVos) {
        this.challengeVos = challengeVos;
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object o) {
        // instantiateItem returns the page view itself as its key, so identity comparison is
        // enough.
        return view == o;
    }

    @Override
    public View instantiateItem(ViewGroup container, int position) {
        // Inflated without attaching, because createViews adds it to the container itself as its
        // last step.
        View view = LayoutInflater.from(context).inflate(R.layout.port_challenges_missions, container, false);
        createViews(container, view, position);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Undoes the addView done in createViews; the object is the view returned by
        // instantiateItem.
        container.removeView((View) object);
    }

    /**
     * Binds every widget of a freshly inflated card to challengeVos[position], so no state carries
     * over from other cards. It also flips the challenge's missionVisible flag each time it runs.
     */
    private void createViews(ViewGroup container, View view, int position) {
        View missionRoot = view.findViewById(R.id.port_rewards_challenges_id);
        View root1 = view.findViewById(R.id.rs_challenge_bg);
        View root = view.findViewById(R.id.mission_adapter_root);
        // Default outer background; only the expired branch and the expand/collapse handlers
        // replace it.
        root1.setBackground(ContextCompat.getDrawable(context,R.drawable.rs_challenge_bg1));
        View challengesDiv = view.findViewById(R.id.rewards_challenges_div);
        View challengesDivRL = view.findViewById(R.id.rewards_challenges_div_RL);
        ImageView rsChervron = (ImageView) view.findViewById(R.id.rewards_combined_sh);
        View progressBarRl = view.findViewById(R.id.rs_challenges_bar);
        ProgressBar progressBar = (ProgressBar) view.findViewById(R.id.rs_progressBar);
        AutoResizeTextView progressTc = (AutoResizeTextView) view.findViewById(R.id.rs_progress_per);
        AutoResizeTextView missionTV = (AutoResizeTextView) view.findViewById(R.id.mission_tv);
        missionTV.setText(ResourcesManager.getString(RR_basepokerapp.string.ptm_rs_missions));
        AutoResizeButton challengeStartImg = (AutoResizeButton) view.findViewById(R.id.challenge_start_img);
        challengeStartImg.setEnabled(true);
        AppCompatImageView challengeRewardImg = (AppCompatImageView) view.findViewById(R.id.challenges_reward);
        AutoResizeTextView titleTV = (AutoResizeTextView) view.findViewById(R.id.challenge_tv1);
        AutoResizeTextView subTV = (AutoResizeTextView) view.findViewById(R.id.challenge_tv2);
        AutoResizeTextView expiryTV = (AutoResizeTextView) view.findViewById(R.id.challenge_tv3);
        expiryTV.setVisibility(View.VISIBLE);
        AutoResizeTextView expTV = (AutoResizeTextView) view.findViewById(R.id.challenge_tv_new);
        expTV.setTextColor(context.getResources().getColor(R.color.white));
        AppCompatImageView rMaskImg = (AppCompatImageView) view.findViewById(R.id.challenge_mask_icon);
        rMaskImg.setVisibility(View.INVISIBLE);
        final RewardSurfacingChallengeVo challengeVo = challengeVos[position];
        titleTV.setText(challengeVo.getTitle());
        // A completed challenge (status 3) shows its generic reward message in place of the
        // description.
        if (challengeVo.getStatus() != 3)
            subTV.setText(challengeVo.getDesc());
        else
            subTV.setText(challengeVo.getChallengeGenericRewardMessage());
        if (challengeVo.getTitleImageUrl() != null && !challengeVo.getTitleImageUrl().isEmpty()) {
            String imgName = RewardSurfacingUtils.getChallengesImageName(challengeVo.getTitleImageUrl());
            LoggerD.d("string--" + imgName);
        }
        // Statuses below 3 count down to the challenge's own expiry, with whole days from
        // TimerUtils.millisToDays. Claimed (4) and expired (5) cards get no expiry text from here.
        if (challengeVo.getStatus() < 3) {
            showExpireText(TimerUtils.millisToDays(challengeVo.getChallengeExpireTime(), System.currentTimeMillis()), challengeVo.getChallengeExpireTime(), expiryTV, challengeStartImg);
        } else if (challengeVo.getStatus() == 3) {
            // For a completed challenge the claim window is counted in whole days. That is the
            // completion day plus the claim expiry, minus today, with both times converted to days
            // since the epoch. For example, completion on day 19000, expiry 7 and today 19004
            // gives 3, and on day 19007 it gives 0, which falls through to the time-of-day
            // wording. The deadline in millis comes from TimerUtils.rewardClaimCompletionMillis.
            showExpireText(TimeUnit.MILLISECONDS.toDays(challengeVo.getChallengeCompletionTime()) + challengeVo.getRewardClaimCompletionExpiryTime() - TimeUnit.MILLISECONDS.toDays(System.currentTimeMillis()),
                    TimerUtils.rewardClaimCompletionMillis((int) challengeVo.getRewardClaimCompletionExpiryTime(), challengeVo.getChallengeCompletionTime()), expiryTV, challengeStartImg);
        }
        // Only this opted-in state shows the progress row and makes the collapsible header
        // visible. The other states hide it, so its click handler can fire only on opted-in cards.
        if (challengeVo.getStatus() == 2) { //optin
            challengeStartImg.setVisibility(View.INVISIBLE);
            challengeRewardImg.setVisibility(View.VISIBLE);
            challengeRewardImg.setImageResource(0);
            challengeRewardImg.setImageResource(R.drawable.rs_challenge_icon1);
            progressBarRl.setVisibility(View.VISIBLE);
            root.setBackground(null);
            root.setBackground(ContextCompat.getDrawable(context, R.drawable.rs_new_bg));
            expTV.setText("");
            rMaskImg.setVisibility(View.INVISIBLE);
            challengesDivRL.setVisibility(View.VISIBLE);
        } else if (challengeVo.getStatus() == 3) { //completed
            challengeStartImg.setVisibility(View.VISIBLE);
            challengeStartImg.setBackground(null);
            challengeStartImg.setBackground(ContextCompat.getDrawable(context, R.drawable.rs_claim_btn));
            challengeStartImg.setAutoSizeText(ResourcesManager.getString(RR_basepokerapp.string.ptm_rs_claim_txt));
            challengeRewardImg.setImageResource(0);
            challengeRewardImg.setImageResource(R.drawable.rs_challenge_icon2);
            challengeRewardImg.setVisibility(View.VISIBLE);
            progressBarRl.setVisibility(View.INVISIBLE);
            root.setBackground(null);
            root.setBackground(ContextCompat.getDrawable(context, R.drawable.rs_completed_bg));
            rMaskImg.setVisibility(View.VISIBLE);
            rMaskImg.setImageResource(0);
            rMaskImg.setImageResource(R.drawable.rs_mask_bg2);
            expTV.setText(ResourcesManager.getString(RR_basepokerapp.string.ptm_rs_completed));
            challengesDivRL.setVisibility(View.INVISIBLE);
        } else if (challengeVo.getStatus() == 4) { //claimed
            // A claimed card hides both the expiry line and the action button and shows only the
            // claimed badge and mask.
            expiryTV.setVisibility(View.INVISIBLE);
            challengeStartImg.setVisibility(View.INVISIBLE);
            challengeRewardImg.setImageResource(0);
            challengeRewardImg.setImageResource(R.drawable.rs_claimed_btn);
            challengeRewardImg.setVisibility(View.VISIBLE);
            progressBarRl.setVisibility(View.INVISIBLE);
            rMaskImg.setVisibility(View.VISIBLE);
            rMaskImg.setImageResource(0);
            rMaskImg.setImageResource(R.drawable.rs_mask_bg3);
            expTV.setText(ResourcesManager.getString(RR_basepokerapp.string.ptm_rs_claimed));
            challengesDivRL.setVisibility(View.INVISIBLE);
        } else if (challengeVo.getStatus() == 5) { // expired
            progressBarRl.setVisibility(View.INVISIBLE);
            challengeStartImg.setVisibility(View.INVISIBLE);
            challengesDivRL.setVisibility(View.INVISIBLE);
            challengeRewardImg.setImageResource(0);
            challengeRewardImg.setImageResource(R.drawable.rs_challenge_icon3);
            challengeRewardImg.setVisibility(View.VISIBLE);
            rMaskImg.setVisibility(View.VISIBLE);
            rMaskImg.setImageResource(0);
            rMaskImg.setImageResource(R.drawable.rs_mask_bg4);
            expTV.setText(ResourcesManager.getString(RR_basepokerapp.string.ptm_rs_challenge_exp_mask));
            // Expired cards grey out the mask text and also replace the outer background set at
            // the top of this method.
            expTV.setTextColor(context.getResources().getColor(R.color.rs_gray));
            root.setBackground(null);
            root.setBackground(ContextCompat.getDrawable(context, R.drawable.rs_expire_bg));
            root1.setBackground(ContextCompat.getDrawable(context, R.drawable.rs_expire_bg1));
        } else { //new
            challengeStartImg.setVisibility(View.VISIBLE);
            challengeStartImg.setBackground(null);
            challengeStartImg.setBackground(ContextCompat.getDrawable(context, R.drawable.rs_start_btn));
            challengeStartImg.setAutoSizeText(ResourcesManager.getString(RR_basepokerapp.string.ptm_rs_start));
            challengeRewardImg.setVisibility(View.VISIBLE);
            challengeRewardImg.setImageResource(0);
            challengeRewardImg.setImageResource(R.drawable.rs_challenge_icon1);
            progressBarRl.setVisibility(View.INVISIBLE);
            root.setBackground(null);
            root.setBackground(ContextCompat.getDrawable(context, R.drawable.rs_new_bg));
            rMaskImg.setVisibility(View.VISIBLE);
            rMaskImg.setImageResource(0);
            rMaskImg.setImageResource(R.drawable.rs_mask_bg1);
            expTV.setText(ResourcesManager.getString(RR_basepokerapp.string.ptm_rs_new_txt));
            challengesDivRL.setVisibility(View.INVISIBLE);
        }

        // The percentage drives both the bar and its label, e.g. 40 sets progress 40 and shows
        // "40%". The row is visible only for opted-in cards.
        progressBar.setProgress(challengeVo.getProgressInPerc());
        progressTc.setAutoSizeText(challengeVo.getProgressInPerc() + "%");
        RecyclerView mRecyclerView = (RecyclerView) view.findViewById(R.id.port_missions_recycler_view);
        // Each card gets its own MissionsAdapter over this challenge's mission details.
        MissionsAdapter adapter = new MissionsAdapter(context, challengeVo.getMissionsDetails());
        mRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        mRecyclerView.setAdapter(adapter);

        challengeStartImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null && challengeVo != null) {
                    LoggerD.d("reward user clicked on start button bindingName :" + challengeVo.getBindingName());
                    // Every status other than 3 opts in. The button is visible only for the new
                    // and completed states, and both calls pass the binding name.
                    if (challengeVo.getStatus() != 3) {
                        listener.userOptInChallenge(challengeVo.getBindingName());
                    } else {
                        listener.userClaimReward(challengeVo.getBindingName());
                    }
                }

            }
        });
        missionRoot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The card body toggles the mission list only for opted-in challenges, in step
                // with the shared flag.
                if (challengeVo.getStatus() == 2) {
                    if (isAdapterMissionVisible) {
                        // Expanding shows the list, switches to the expanded backgrounds and the
                        // up chevron, and tells the host false.
                        mRecyclerView.setVisibility(View.VISIBLE);
                        listener.challengeClick(false);
                        root1.setBackground(null);
                        root1.setBackground(ContextCompat.getDrawable(context, R.drawable.rs_challenge_bg2));
                        challengesDiv.setBackground(ContextCompat.getDrawable(context, R.drawable.rewards_challenges_div_bg));
                        rsChervron.setImageResource(R.drawable.rs_chevron_up);
                        isAdapterMissionVisible = false;
                    } else {
                        root1.setBackground(null);
                        root1.setBackground(ContextCompat.getDrawable(context, R.drawable.rs_challenge_bg1));
                        // Collapsing hides the list, restores the default background and the down
                        // chevron, and tells the host true.
                        mRecyclerView.setVisibility(View.GONE);
                        challengesDiv.setBackground(ContextCompat.getDrawable(context, R.drawable.rewards_challenges_div_bg1));
                        rsChervron.setImageResource(R.drawable.rs_chevron_down);
                        listener.challengeClick(true);
                        isAdapterMissionVisible = true;
                    }
                }
            }
        });

        challengesDivRL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same toggle as the card body but with no status check; the header is only
                // visible, and so only clickable, on opted-in cards.
                if (isAdapterMissionVisible) {
                    mRecyclerView.setVisibility(View.VISIBLE);
                    root1.setBackground(null);
                    root1.setBackground(ContextCompat.getDrawable(context, R.drawable.rs_challenge_bg2));
                    challengesDiv.setBackground(ContextCompat.getDrawable(context, R.drawable.rewards_challenges_div_bg));
                    rsChervron.setImageResource(R.drawable.rs_chevron_up);
                    isAdapterMissionVisible = false;
                    listener.challengeClick(false);
                } else {
                    mRecyclerView.setVisibility(View.GONE);
                    root1.setBackground(null);
                    root1.setBackground(ContextCompat.getDrawable(context, R.drawable.rs_challenge_bg1));
                    challengesDiv.setBackground(ContextCompat.getDrawable(context, R.drawable.rewards_challenges_div_bg1));
                    rsChervron.setImageResource(R.drawable.rs_chevron_down);
                    listener.challengeClick(true);
                    isAdapterMissionVisible = true;
                }
            }
        });

        // Every card starts with its mission list hidden. The challenge's missionVisible flag is
        // inverted on each instantiation, and the shared flag and host callback follow the new
        // value. A card whose flag was false therefore leaves isAdapterMissionVisible true, so the
        // first tap expands its list.
        if (challengeVo.isMissionVisible()) {
            mRecyclerView.setVisibility(View.GONE);
            challengeVo.setMissionVisible(false);
            isAdapterMissionVisible = false;
            listener.challengeClick(false);

        } else {
            mRecyclerView.setVisibility(View.GONE);
            challengeVo.setMissionVisible(true);
            listener.challengeClick(true);
            isAdapterMissionVisible = true;
        }
        // PagerAdapter expects instantiateItem to add the page to the container itself;
        // destroyItem removes it.
        container.addView(view);

    }

    @Override
    public int getItemPosition(Object object) {
        // Reports every page as changed, so notifyDataSetChanged destroys and re-creates all pages
        // from the current array.
        return POSITION_NONE;
    }

    /**
     * Picks one of five messages from a whole-day count and an exact deadline in millis. In the
     * fallback case it hides the action button when the deadline has passed.
     */
    private void showExpireText(long expDays, long expTime, AutoResizeTextView expiryTV, AutoResizeButton challengeStartTV) {

        final StringExResolver stringExResolver = BaseApplicationController.instance().appContext().sessionState().backendDataState().stringExResolver();

        // A count above zero shows the day count, e.g. 3 uses the plural string with 3. A count of
        // exactly 1 uses the single-day string instead.
        if (expDays > 0) {
            if (expDays != 1)
                expiryTV.setAutoSizeText(StringExUtils.buildString(ResourcesManager.getString(RR_basepokerapp.string.ptm_rs_challenge_exp_date), BaseApplicationController.instance().appContext(), stringExResolver, expDays));
            else
                expiryTV.setAutoSizeText(StringExUtils.buildString(ResourcesManager.getString(RR_basepokerapp.string.ptm_rs_challenge_exp_one_date), BaseApplicationController.instance().appContext(), stringExResolver, 1L));
        } else {
            // A zero or negative day count falls back to comparing the exact deadline with the
            // current time.
            if (System.currentTimeMillis() < expTime) {
                // Still in the future: when TimerUtils.getDay differs between the deadline and
                // now, the tomorrow string is used, otherwise the same-day string. Both show the
                // deadline's time.
                if (TimerUtils.getDay(expTime) != TimerUtils.getDay(System.currentTimeMillis())) {
                    expiryTV.setAutoSizeText(StringExUtils.buildString(ResourcesManager.getString(RR_basepokerapp.string.ptm_rs_challenge_exp_tomorrow), BaseApplicationController.instance().appContext(), stringExResolver, TimerUtils.millisToTime(expTime)));
                } else
                    expiryTV.setAutoSizeText(StringExUtils.buildString(ResourcesManager.getString(RR_basepokerapp.string.ptm_rs_challenge_exp_time), BaseApplicationController.instance().appContext(), stringExResolver, TimerUtils.millisToTime(expTime)));
            } else {
                // already expired: show the expiry date and hide the action button
                expiryTV.setAutoSizeText(StringExUtils.buildString(ResourcesManager.getString(RR_basepokerapp.string.ptm_rs_challenge_exp_1), BaseApplicationController.instance().appContext(), stringExResolver, TimerUtils.millisToDate(expTime)));
                // An expired challenge cannot be started or claimed, so its action button is
                // hidden.
                challengeStartTV.setVisibility(View.INVISIBLE);
            }
        }

    }


}

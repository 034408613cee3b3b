/*
 * Shows reward challenges as a swipeable carousel with one indicator dot per page, a time-limited
 * nudge banner, and a retry message when a claim or opt-in fails. The first data update builds the
 * pager adapter and dots, and later updates swap the challenge array into that same adapter. Claim
 * and opt-in results find a challenge by binding name, change its status and refresh the adapter.
 * Taps on the adapter's challenges are forwarded to the registered listener. The challenge array
 * inside rewardSurfacingVo is shared state: udpateList reorders it, displayNudgeChallenge may
 * prepend to it, and page indexes and dots follow whatever order it holds.
 */
package com.zenrino.poker.table.ui.container;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.zenrino.poker.common.rewardSurfacing.vo.RewardSurfacingChallengeVo;
import com.zenrino.poker.common.rewardSurfacing.vo.RewardSurfacingMissionVo;
import com.zenrino.poker.common.rewardSurfacing.vo.RewardSurfacingVo;
import com.zenrino.poker.droid.lib.R;
import com.zenrino.poker.table.ui.Adapter.RewardPagerAdapter;
import com.zenrino.poker.table.ui.state.IRewardSurfacingContainerListener;
import com.zenrino.poker.ui.rewardsurfacing.ClaimRewardStatus;
import com.zenrino.poker.ui.rewardsurfacing.OptinChallengeStatus;
import com.zenrino.resources.RR_basepokerapp;
import com.zenrino.resources.ResourcesManager;
import com.zenrino.ui.view.AutoResizeButton;
import com.zenrino.ui.view.AutoResizeTextView;
import com.zenrino.utils.LoggerD;
import com.zenrino.utils.TimerUtils;

import java.util.ArrayList;
import java.util.Map;

public class RewardSurfacingContainer extends RelativeLayout implements View.OnClickListener,
		RewardPagerAdapter.IRewardSurfacingAdapter {

	/**
	 * Nudge banner; its tag holds the challenge last shown by showNudgeDetails so the nudge button
	 * can open that challenge.
	 */
	private View portTableNudgeView;
	private AutoResizeTextView tvNudgeMessage;
	private AutoResizeButton nudgeButton;
	private AppCompatImageView ivRewardNudgeIcon;
	private RewardSurfacingViewPager viewPager;
	private LinearLayout layout_dot;
	private View viewPager_ll;
	private View rs_root_bottom_view;
	/**
	 * Current data; its challenge array is replaced in place by udpateList and
	 * displayNudgeChallenge, so its order matches the adapter's pages.
	 */
	private RewardSurfacingVo rewardSurfacingVo;
	/**
	 * Challenge count taken when the adapter is created; it is only read there, to choose the
	 * single-page padding.
	 */
	private int rewardChallengeLength;
	private int viewPagerMargin;
	private int viewPagerPadding;
	private int dotPadding;
	/**
	 * One entry per dot; addDot reads only the list size, so adding or removing an entry changes
	 * the dot count.
	 */
	private ArrayList<Integer> dotColors;
	private ImageView[] dotViews;
	private RewardPagerAdapter pagerAdapter;
	private View rewardsRetryView;
	private AutoResizeTextView retryBody;
	/**
	 * Milliseconds the retry message stays visible before reTryView's timer hides it.
	 */
	private final long RETRY_VIEW_TIMEOUT = 3000;
	private IRewardSurfacingContainerListener listener;
	/**
	 * Bumped on every nudge shown; a pending hide timer acts only if the value has not changed
	 * since it was scheduled.
	 */
	private int nudgeGeneration;

	/**
	 * Inflation constructor; child views are not looked up here because they are not attached
	 * until onFinishInflate.
	 */
	public RewardSurfacingContainer(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		// Children exist only after inflation finishes, so every findViewById in initViews depends
		// on this call order.
		initViews();
	}

	private void initViews() {

		// Dimensions are read once, rounded down to whole pixels, and reused by the page-change
		// listener and addDot.
		viewPagerMargin = (int) getResources().getDimension(R.dimen.ptm_viewPagerMargin);
		viewPagerPadding = (int) getResources().getDimension(R.dimen.ptm_viewPagerPadding);
		dotPadding = (int) getResources().getDimension(R.dimen.ptm_viewPager_dot_padding);

		ivRewardNudgeIcon = (AppCompatImageView) findViewById(R.id.ivRewardNudgeIcon);
		tvNudgeMessage = (AutoResizeTextView) findViewById(R.id.tvNudgeMessage);
		nudgeButton = (AutoResizeButton) findViewById(R.id.nudge_button);
		nudgeButton.setAutoSizeText(ResourcesManager.getString(RR_basepokerapp.string.ptm_rs_view));
		nudgeButton.setOnClickListener(this);

		rewardsRetryView = findViewById(R.id.rewards_retry_view);
		rewardsRetryView.setVisibility(GONE);
		retryBody = (AutoResizeTextView) findViewById(R.id.rewards_retry_body);
		retryBody.setText(ResourcesManager.getString(RR_basepokerapp.string.ptm_rs_retry_body));

		portTableNudgeView = findViewById(R.id.ptm_table_nudge_layout);
		portTableNudgeView.setVisibility(View.GONE);

		viewPager_ll = findViewById(R.id.view_pager_ll);
		viewPager = (RewardSurfacingViewPager) findViewById(R.id.viewpager_rewards);
		// Starting on page one, the right padding is doubled so part of the next page shows beside
		// the first card.
		viewPager.setPadding(0, 0, viewPagerPadding + viewPagerPadding, 0);
		layout_dot = (LinearLayout) findViewById(R.id.layout_dot);

		rs_root_bottom_view = findViewById(R.id.rs_root_bottom_view);

		// Builds the adapter here only if data arrived before inflation finished; otherwise
		// updateRewardSurfacingData builds it later.
		if (rewardSurfacingVo != null && rewardSurfacingVo.getRewardSurfacingChallengeVos() != null) {
			createRewardAdapterObject();
		}

		viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
				// Collapse the mission details of every challenge while paging
				RewardSurfacingChallengeVo[] challengeVos = rewardSurfacingVo.getRewardSurfacingChallengeVos();

				// Reads the live array on each scroll event, so a reordered or extended array is
				// covered as well.
				for (int i = 0; i < challengeVos.length; i++) {
					rewardSurfacingVo.getRewardSurfacingChallengeVos()[i].setMissionVisible(false);
				}
			}

			@Override
			public void onPageSelected(int position) {
				// Redraws all dots with the selected page highlighted.
				addDot(position);

				// Inner pages get equal padding on both sides so neighbours peek on each side;
				// page 0 goes back to the doubled right padding.
				if (position != 0) {
					viewPager.setPadding(viewPagerPadding, 0, viewPagerPadding, 0);
				}
				else {
					viewPager.setPadding(0, 0, viewPagerPadding + viewPagerPadding, 0);
				}
				// Forces the adapter to rebind pages so the collapsed mission flags set during
				// scrolling take effect.
				viewPager.getAdapter().notifyDataSetChanged();
			}

			@Override
			public void onPageScrollStateChanged(int state) {

			}
		});

	}

	/**
	 * The first call creates the adapter, dots and padding; any later call reuses the adapter and
	 * only swaps in the new array.
	 */
	public void updateRewardSurfacingData(RewardSurfacingVo rewardSurfacingVo) {
		this.rewardSurfacingVo = rewardSurfacingVo;

		if (pagerAdapter == null) {
			LoggerD.d("1234 reward  tableActivityContainer creation of new object");
			createRewardAdapterObject();
		}
		else {
			LoggerD.d("1234 reward  tableActivityContainer creation of update new object");
			updateRewardSurfacingData();
		}
	}

	/**
	 * Assumes createRewardAdapterObject already ran, so pagerAdapter and dotColors are non-null.
	 */
	private void updateRewardSurfacingData() {

		pagerAdapter.setChallengeVos(rewardSurfacingVo.getRewardSurfacingChallengeVos());
		pagerAdapter.notifyDataSetChanged();

		// Keeps one dot entry per challenge and redraws the dots for the new count.
		dotColors.clear();

		for (int i = 0; i < rewardSurfacingVo.getRewardSurfacingChallengeVos().length; i++) {
			dotColors.add(R.color.regulations_clock_text_color);
		}
		if (dotColors.size() > 0) {
			// Clamps the highlighted dot to the new count, for example current page 4 with 3
			// challenges highlights dot 2.
			addDot(Math.min(viewPager.getCurrentItem(), dotColors.size() - 1));
		}
		else {
			layout_dot.removeAllViews();
		}

		// A single challenge gets symmetric padding; for other counts the padding set by paging is
		// left unchanged.
		if (rewardSurfacingVo.getRewardSurfacingChallengeVos().length == 1) {
			viewPager.setPadding(viewPagerPadding, 0, viewPagerPadding, 0);
		}
	}

	/**
	 * Response code 100 takes the success path; any other code hides the carousel and shows the
	 * retry message.
	 */
	public void updateClaimStatus(ClaimRewardStatus claimRewardStatus) {

		if (claimRewardStatus.getResponseCode() == 100) {
			RewardSurfacingChallengeVo[] rewardSurfacingChallengeVos = pagerAdapter.getChallengeVos();
			if (rewardSurfacingChallengeVos != null && rewardSurfacingChallengeVos.length > 0) {
				for (int i = 0; i < rewardSurfacingChallengeVos.length; i++) {
					// Only the first challenge whose binding name matches is updated; if none
					// matches, nothing changes.
					if (rewardSurfacingChallengeVos[i].getBindingName().equals(claimRewardStatus.getBindingName())) {
						// Status 4 is the claimed state that udpateList moves into the second
						// group, and the reward message replaces the description.
						rewardSurfacingChallengeVos[i].setStatus(4);
						rewardSurfacingChallengeVos[i].setDesc(claimRewardStatus.getRewardMessage());
						pagerAdapter.setChallengeVos(rewardSurfacingChallengeVos);
						pagerAdapter.notifyDataSetChanged();
						break;
					}
				}
			}
		}
		else {
			reTryView();
		}

	}

	/**
	 * Same flow as updateClaimStatus, except a match gets status 2 and its description is kept.
	 */
	public void updateOptinStatus(OptinChallengeStatus optinChallengeStatus) {

		if (optinChallengeStatus.getResponseCode() == 100) {
			RewardSurfacingChallengeVo[] rewardSurfacingChallengeVos = pagerAdapter.getChallengeVos();
			if (rewardSurfacingChallengeVos != null && rewardSurfacingChallengeVos.length > 0) {
				for (int i = 0; i < rewardSurfacingChallengeVos.length; i++) {
					if (rewardSurfacingChallengeVos[i].getBindingName().equals(optinChallengeStatus.getBindingName())) {
						rewardSurfacingChallengeVos[i].setStatus(2);
						pagerAdapter.setChallengeVos(rewardSurfacingChallengeVos);
						pagerAdapter.notifyDataSetChanged();
						break;
					}
				}
			}
		}
		else {
			reTryView();
		}
	}

	/**
	 * Builds the adapter from the current array, sets the page gap, creates one dot entry per
	 * challenge and highlights the first dot.
	 */
	private void createRewardAdapterObject() {

		rewardChallengeLength = rewardSurfacingVo.getRewardSurfacingChallengeVos().length;
		pagerAdapter = new RewardPagerAdapter(getContext(), rewardSurfacingVo.getRewardSurfacingChallengeVos(), this);
		viewPager.setAdapter(pagerAdapter);
		viewPager.setPageMargin(viewPagerMargin);

		// Every entry gets the same colour resource; only the number of entries matters to addDot.
		dotColors = new ArrayList<Integer>();
		for (int i = 0; i < rewardSurfacingVo.getRewardSurfacingChallengeVos().length; i++) {
			dotColors.add(R.color.regulations_clock_text_color);
		}

		// With no challenges, no dots are drawn, since addDot(0) would index an empty array.
		if (rewardSurfacingVo.getRewardSurfacingChallengeVos().length > 0) {
			addDot(0);
		}

		if (rewardChallengeLength == 1) {
			viewPager.setPadding(viewPagerPadding, 0, viewPagerPadding, 0);
		}
	}

	/**
	 * Rebuilds every dot from scratch on each call, then switches the one at page_position to the
	 * active drawable.
	 */
	public void addDot(int page_position) {

		dotViews = new ImageView[dotColors.size()];
		layout_dot.removeAllViews();
		for (int i = 0; i < dotViews.length; i++) {
			dotViews[i] = new ImageView(getContext());
			dotViews[i].setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.ptm_reward_non_active_dot));
			dotViews[i].setPadding(dotPadding, 0, dotPadding, 0);
			layout_dot.addView(dotViews[i]);
		}
		// page_position must lie in 0 to dotColors.size() minus 1, or this indexing throws.
		dotViews[page_position].setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.ptm_reward_active_dot));

	}

	/**
	 * The banner appears only in landscape for a challenge that carries nudge info; every other
	 * case hides it.
	 */
	protected void showNudgeDetails(boolean isLandScape, RewardSurfacingChallengeVo rewardSurfacingChallengeVo) {
		if (isLandScape && rewardSurfacingChallengeVo != null && rewardSurfacingChallengeVo.getNudgeInfo() != null) {
			showNudgeDetails(rewardSurfacingChallengeVo);
		}
		else {
			portTableNudgeView.setVisibility(View.GONE);
		}
	}

	private void showNudgeDetails(RewardSurfacingChallengeVo challengeVo) {

		// Despite the variable name, this is the time left until the challenge's expiry value, for
		// example expiry 10000 ms ahead keeps the banner up for 10 seconds.
		long currentTimeMillis = challengeVo.getCurrentTimeMillis() - System.currentTimeMillis();

		LoggerD.d("1234 reward  tableActivityContainer showNudge expiry Time" + challengeVo
				.getCurrentTimeMillis() + "current Time millis" + System.currentTimeMillis() + "final time"
				+ currentTimeMillis);

		// An already passed or exact expiry returns early and leaves the banner's current
		// visibility as it is.
		if (currentTimeMillis <= 0) {
			return;
		}
		portTableNudgeView.setVisibility(View.VISIBLE);
		// The tag is read back in onClick to know which challenge the nudge button should open.
		portTableNudgeView.setTag(challengeVo);
		// Each call schedules its own hide. Earlier timers still fire, but only the latest one
		// hides the nudge.
		final int generation = ++nudgeGeneration;
		TimerUtils.delayMS(currentTimeMillis, new TimerUtils.Callback() {
			@Override
			public void onTimer(TimerUtils.Cancelable cancelable) {
				if (generation == nudgeGeneration) {
					portTableNudgeView.setVisibility(View.GONE);
				}
			}
		});
		// Entries are handled in map order and each matching case overwrites the text, so the last
		// handled entry decides the message.
		for (Map.Entry<Integer, String> entry : challengeVo.getNudgeInfo().entrySet()) {
			Integer key = entry.getKey();
			String chellangeBingName = entry.getValue();
			switch (key) {
			case 1:
				tvNudgeMessage
						.setText(ResourcesManager.getString(RR_basepokerapp.string.ptm_rs_new_challenge_available));
				break;
			case 2:
				// Key 2 scans the missions of every challenge for a hidden mission whose binding
				// name equals the entry value ignoring case; the last match supplies the text, and
				// with no match the previous text stays.
				for (int index = 0; index < rewardSurfacingVo.getRewardSurfacingChallengeVos().length; index++) {
					for (int i = 0; i < rewardSurfacingVo.getRewardSurfacingChallengeVos()[index].getMissionsDetails()
							.size(); i++) {
						if (((RewardSurfacingMissionVo) rewardSurfacingVo.getRewardSurfacingChallengeVos()[index]
								.getMissionsDetails()
								.get(i)).isHidden() &&
								((RewardSurfacingMissionVo) rewardSurfacingVo.getRewardSurfacingChallengeVos()[index]
										.getMissionsDetails().get(i))
										.getBindingName().equalsIgnoreCase(chellangeBingName)) {
							tvNudgeMessage
									.setText(((RewardSurfacingMissionVo) rewardSurfacingVo.getRewardSurfacingChallengeVos()[index].getMissionsDetails()
											.get(i)).getDesc());
						}
					}
				}
				break;
			case 3:
				tvNudgeMessage.setText(ResourcesManager.getString(RR_basepokerapp.string.ptm_rs_mission_completed));
				break;
			case 4:
				tvNudgeMessage.setText(ResourcesManager.getString(RR_basepokerapp.string.ptm_rs_challenge_expiry));
				break;
			case 5:
				tvNudgeMessage.setText(ResourcesManager.getString(RR_basepokerapp.string.ptm_rs_claim_expiry));
				break;
			case 6:
				tvNudgeMessage
						.setText(ResourcesManager.getString(RR_basepokerapp.string.ptm_rs_challenge_completed));
				break;
			// Unknown keys leave the message text unchanged.
			default:
				break;
			}
		}
	}

	/**
	 * Only the nudge button is handled: it notifies the listener, opens the carousel, hides the
	 * banner and pages to the nudged challenge.
	 */
	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.nudge_button) {
			if (listener != null) {
				listener.nudgeViewButtonVClick();
			}
			viewPager_ll.setVisibility(View.VISIBLE);
			rs_root_bottom_view.setVisibility(View.VISIBLE);
			portTableNudgeView.setVisibility(View.GONE);
			displayNudgeChallenge((RewardSurfacingChallengeVo) portTableNudgeView.getTag());
		}

	}

	/**
	 * Expanding reorders the challenges by status before showing the carousel, so page order can
	 * change between openings; collapsing hides the carousel, bottom view and banner.
	 */
	protected void minTableRewardIconClick(boolean isCollapse) {
		if (!isCollapse) {
			// udpateList also rewrites rewardSurfacingVo's array, so the data and the adapter stay
			// in the same order.
			if (pagerAdapter != null)
				pagerAdapter.setChallengeVos(udpateList());
			viewPager_ll.setVisibility(View.VISIBLE);
			rs_root_bottom_view.setVisibility(View.VISIBLE);
			if (pagerAdapter != null)
				pagerAdapter.notifyDataSetChanged();
		} else {
			viewPager_ll.setVisibility(View.GONE);
			rs_root_bottom_view.setVisibility(GONE);
			portTableNudgeView.setVisibility(GONE);
		}
	}

	/**
	 * Hides the retry message, carousel, bottom view and banner; hideRewardSurfacing and
	 * miniTableClick below do exactly the same.
	 */
	protected void portBigTableTouch() {
		rewardsRetryView.setVisibility(View.GONE);
		viewPager_ll.setVisibility(View.GONE);
		rs_root_bottom_view.setVisibility(View.GONE);
		portTableNudgeView.setVisibility(GONE);
	}

	protected void hideRewardSurfacing() {
		rewardsRetryView.setVisibility(View.GONE);
		viewPager_ll.setVisibility(View.GONE);
		rs_root_bottom_view.setVisibility(View.GONE);
		portTableNudgeView.setVisibility(GONE);
	}

	protected void miniTableClick() {
		rewardsRetryView.setVisibility(View.GONE);
		viewPager_ll.setVisibility(View.GONE);
		rs_root_bottom_view.setVisibility(View.GONE);
		portTableNudgeView.setVisibility(GONE);
	}

	// Orders the challenges as active ones first, then claimed, then expired
	private RewardSurfacingChallengeVo[] udpateList() {


		if (rewardSurfacingVo != null && rewardSurfacingVo.getRewardSurfacingChallengeVos() != null) {
			RewardSurfacingChallengeVo[] rewardSurfacingChallengeVos = rewardSurfacingVo
					.getRewardSurfacingChallengeVos();
			// Each bucket is sized for the whole input because any one of them may receive every
			// challenge; unused slots stay null.
			RewardSurfacingChallengeVo[] rewardShowSurfacingChallengeVos = new RewardSurfacingChallengeVo[rewardSurfacingChallengeVos.length];
			RewardSurfacingChallengeVo[] rewardShowClaimedChallengeVos = new RewardSurfacingChallengeVo[rewardSurfacingChallengeVos.length];
			RewardSurfacingChallengeVo[] rewardShowExpiryChallengeVos = new RewardSurfacingChallengeVo[rewardSurfacingChallengeVos.length];
			int show = 0;
			int claim_challenge = 0;
			int unclaimed_challenge = 0;

			for (int i = 0; i < rewardSurfacingChallengeVos.length; i++) {

				// Status below 3 counts as expired once the current time passes the challenge
				// expiry; it is set to 5 and sent to the last group.
				if (rewardSurfacingChallengeVos[i].getStatus() < 3) {

					if (System.currentTimeMillis() > rewardSurfacingChallengeVos[i].getChallengeExpireTime()) {
						rewardSurfacingChallengeVos[i].setStatus(5);
						rewardShowExpiryChallengeVos[unclaimed_challenge++] = rewardSurfacingChallengeVos[i];
						continue;
					}
				}
				else if (rewardSurfacingChallengeVos[i].getStatus() == 3) {

					// Status 3 with a claim expiry of zero is also set to 5 and sent to the last
					// group; a non-zero value keeps it in the first group.
					if (rewardSurfacingChallengeVos[i].getRewardClaimCompletionExpiryTime() == 0) {
						rewardSurfacingChallengeVos[i].setStatus(5);
						rewardShowExpiryChallengeVos[unclaimed_challenge++] = rewardSurfacingChallengeVos[i];
						continue;
					}
				}
				else if (rewardSurfacingChallengeVos[i].getStatus() == 4) {

					rewardShowClaimedChallengeVos[claim_challenge++] = rewardSurfacingChallengeVos[i];
					continue;
				}

				// Anything not moved to another group above stays in the first group, in its input
				// order.
				rewardShowSurfacingChallengeVos[show++] = rewardSurfacingChallengeVos[i];
			}

			// Appending the non-null claimed, then expired, entries fills the output exactly, as
			// each input went to one bucket. Example: statuses 4, 1 expired, 2 active give 2, 4,
			// 5.
			if (rewardShowClaimedChallengeVos.length > 0) {
				for (int i = 0; i < rewardShowClaimedChallengeVos.length; i++) {
					if (rewardShowClaimedChallengeVos[i] != null) {
						rewardShowSurfacingChallengeVos[show++] = rewardShowClaimedChallengeVos[i];
					}
				}
			}

			if (rewardShowExpiryChallengeVos.length > 0) {

				for (int i = 0; i < rewardShowExpiryChallengeVos.length; i++) {

					if (rewardShowExpiryChallengeVos[i] != null) {
						rewardShowSurfacingChallengeVos[show++] = rewardShowExpiryChallengeVos[i];
					}
				}
			}
			// Stores the reordered array so later index lookups, such as in displayNudgeChallenge,
			// match the adapter's pages.
			rewardSurfacingVo.setRewardSurfacingChallengeVos(rewardShowSurfacingChallengeVos);
			return rewardShowSurfacingChallengeVos;
		}
		return null;
	}

	/**
	 * Pages to the nudged challenge, matched by binding name; if absent it is prepended as page 0
	 * with a new dot.
	 */
	private void displayNudgeChallenge(RewardSurfacingChallengeVo rewardSurfacingChallengeVo) {

		RewardSurfacingChallengeVo[] challengeVos = rewardSurfacingVo.getRewardSurfacingChallengeVos();
		int index = -1;
		int i;
		for (i = 0; i < challengeVos.length; i++) {
			if (rewardSurfacingVo.getRewardSurfacingChallengeVos()[i].getBindingName()
					.equals(rewardSurfacingChallengeVo.getBindingName())) {
				index = i;
				break;
			}
		}
		if (index == -1) {
			RewardSurfacingChallengeVo[] challengeNew = insertNudgeInStaring(rewardSurfacingChallengeVo);
			rewardSurfacingVo.setRewardSurfacingChallengeVos(challengeNew);
			pagerAdapter.setChallengeVos(challengeNew);
			pagerAdapter.notifyDataSetChanged();
			// The extra entry keeps the dot count equal to the new array length before the dots
			// are redrawn with page 0 active.
			dotColors.add(R.color.regulations_clock_text_color);
			addDot(0);
			i = 0;
		}
		else {
			i = index;
		}
		// Changing the page fires onPageSelected, which redraws the dots and the padding for the
		// found index.
		viewPager.setCurrentItem(i);
		pagerAdapter.notifyDataSetChanged();
	}

	/**
	 * Returns a new array one longer with the given challenge at index 0 and the old ones shifted
	 * up by one, for example A, B plus N gives N, A, B.
	 */
	private RewardSurfacingChallengeVo[] insertNudgeInStaring(RewardSurfacingChallengeVo rewardSurfacingChallengeVos) {

		RewardSurfacingChallengeVo[] challengeVos = rewardSurfacingVo.getRewardSurfacingChallengeVos();
		RewardSurfacingChallengeVo[] rewardShowSurfacingChallengeVos = new RewardSurfacingChallengeVo[challengeVos.length + 1];
		int i;
		for (i = 0; i < rewardShowSurfacingChallengeVos.length; i++) {
			if (i == 0) {
				rewardShowSurfacingChallengeVos[0] = rewardSurfacingChallengeVos;
			}
			else {
				rewardShowSurfacingChallengeVos[i] = challengeVos[i - 1];
			}
		}
		return rewardShowSurfacingChallengeVos;
	}

	/**
	 * Forwards the adapter's opt-in tap; with no listener registered the tap is dropped.
	 */
	@Override
	public void userOptInChallenge(String bindingName) {
		if (listener != null) {
			LoggerD.d("reward container optIn bindingName :" + bindingName);
			listener.userOptInChallenge(bindingName);
		}
	}

	@Override
	public void userClaimReward(String bindingName) {
		if (listener != null) {
			LoggerD.d("reward container claim bindingName :" + bindingName);
			listener.userClaimReward(bindingName);
		}
	}

	/**
	 * An expanded challenge gets the rs_collapse_border background and a collapsed one gets
	 * rs_expand_border.
	 */
	@Override
	public void challengeClick(boolean isExpand) {
		if (isExpand) {
			viewPager_ll.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.rs_collapse_border));
		}
		else {
			viewPager_ll.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.rs_expand_border));
		}
	}

	/**
	 * Replaces the carousel with the retry message and schedules its hide after
	 * RETRY_VIEW_TIMEOUT; the carousel stays hidden afterwards.
	 */
	private void reTryView() {
		viewPager_ll.setVisibility(View.GONE);
		rs_root_bottom_view.setVisibility(View.GONE);
		rewardsRetryView.setVisibility(View.VISIBLE);
		TimerUtils.delayMS(RETRY_VIEW_TIMEOUT, new TimerUtils.Callback() {
			@Override
			public void onTimer(TimerUtils.Cancelable cancelable) {
				rewardsRetryView.setVisibility(View.GONE);
			}
		});
	}

	/**
	 * Without a listener, nudge clicks, opt-ins and claims still update the views but are not
	 * reported.
	 */
	public void setRewardSurfacingContainerListener(IRewardSurfacingContainerListener rewardSurfacingContainerListener) {
		this.listener = rewardSurfacingContainerListener;
	}
}

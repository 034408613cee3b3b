/*
 * Player profile dialog for one seat at the table, with two modes. The user's own seat shows sit
 * out, leave and rebuy buttons. Another player's seat shows the diamond balance and a five-column
 * grid of throw animations to send at that player. setPlayerPlateInfo picks the mode from the seat
 * position and fills in the name and avatar; setSitInfoStatus and setGameMode then decide which
 * buttons appear. Throw items are enabled only when the feature is on, a game is in progress and
 * the balance covers the item's cost.
 */
package com.zenrino.poker.table.ui.view.player_profile;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.DrawableRes;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenrino.app.AppConsts;
import com.zenrino.app.BaseApplicationController;
import com.zenrino.components.PGUserDiamondBalanceHandlerComponent;
import com.zenrino.context.state.BackendDataState;
import com.zenrino.poker.common.proposals.cooked.BaseTableInfoProposal;
import com.zenrino.poker.droid.lib.R;
import com.zenrino.poker.table.vo.SeatData;
import com.zenrino.poker.tableinfo.ids.TableInfoMenuItemTag;
import com.zenrino.poker.tableinfo.vo.TableInfoMenuItem;
import com.zenrino.resources.RR_basepokerapp;
import com.zenrino.resources.ResourcesManager;
import com.zenrino.ui.utils.AvatarResourceList;
import com.zenrino.utils.NumberFormatter;

import java.lang.ref.WeakReference;

public class PortPlayerProfileDialogView extends ConstraintLayout implements View.OnClickListener, ThrowAnimationsAdapter.SelectionListener, PGUserDiamondBalanceHandlerComponent.IUserDiamondBalance
{
	PortPlayerProfileDialogListener dialogListener;

	public enum ProfilDialogMode
	{
		SELF,OTHER;
	}
	/**
	 * Both flags feed notifyThrowAnimationListAdapter. The feature starts enabled but the game
	 * does not, so throws stay disabled until setGameInProgress(true) is called.
	 */
	private boolean mIsFeatureEnabled = true;
	private boolean mIsGameInProgress;
	private int playerPosition;

	/**
	 * Avatar ids from SeatData index into this shared array, so an id outside its bounds ends in
	 * the fallback in setPlayerPlateInfo.
	 */
	public static int[] AvatarResource = AvatarResourceList.Avatar_Resource_List;

	ImageView closeIV;
	TextView dialogTitleTV;

	ImageView playerProfileIV;
	TextView playerNameTV;
	LinearLayout diamondListLayout;
	TextView diamondBalanceTV;

	ConstraintLayout buttonLayout;
	Button sitOutBtn;
	Button leaveBtn;
	Button rebuy;

	RecyclerView throwAnimationListRV;
	private ThrowAnimationsAdapter adapter;
	private SeatData playerSeatData;

	public PortPlayerProfileDialogView(Context context)
	{
		super(context);
	}

	public PortPlayerProfileDialogView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
	}

	public PortPlayerProfileDialogView(Context context, AttributeSet attrs, int defStyleAttr)
	{
		super(context, attrs, defStyleAttr);
	}

	@Override
	protected void onFinishInflate()
	{
		super.onFinishInflate();
		dialogTitleTV = (TextView) findViewById(R.id.port_player_profile_dialog_title_tv);
		closeIV = (ImageView) findViewById(R.id.port_player_profile_dialog_close_iv);

		playerProfileIV = (ImageView) findViewById(R.id.port_player_profile_dialog_profile_pic_iv);
		playerNameTV = (TextView) findViewById(R.id.port_player_profile_dialog_username_tv);
		buttonLayout = (ConstraintLayout) findViewById(R.id.port_player_profile_dialog_button_layout);

		diamondListLayout = (LinearLayout) findViewById(R.id.port_player_profile_dialog_diamond_layout);
		sitOutBtn = (Button) findViewById(R.id.port_player_profile_dialog_sit_out_btn);
		// Stays hidden until setSitInfoStatus finds a sit-in or sit-out entry, which is also what
		// gives the button the Integer tag that onClick reads.
		sitOutBtn.setVisibility(View.GONE);
		leaveBtn = (Button) findViewById(R.id.port_player_profile_dialog_leave_btn);
		rebuy = (Button) findViewById(R.id.port_player_profile_dialog_rebuy_btn);

		diamondBalanceTV = (TextView) findViewById(R.id.port_player_profile_dialog_diamond_value_tv);

		throwAnimationListRV =  (RecyclerView) findViewById(R.id.port_player_profile_dialog_throw_animation_rv);


		dialogTitleTV.setText(ResourcesManager.getString(RR_basepokerapp.string.ptm_player_profile_dialog_title_text));
		sitOutBtn.setText(ResourcesManager.getString(RR_basepokerapp.string.ptm_player_profile_dialog_sit_out_btn_text));
		leaveBtn.setText(ResourcesManager.getString(RR_basepokerapp.string.ptm_player_profile_dialog_leave_btn_text));


		// Starts in SELF mode. The setDiamondBalance call inside setMode skips the adapter because
		// the adapter is created below, which is why the balance is pushed again once the adapter
		// exists.
		setMode(ProfilDialogMode.SELF);

		closeIV.setOnClickListener(this);
		sitOutBtn.setOnClickListener(this);
		leaveBtn.setOnClickListener(this);
		rebuy.setOnClickListener(this);


		throwAnimationListRV.setLayoutManager(new GridLayoutManager(getContext(), 5));
		adapter = new ThrowAnimationsAdapter(new WeakReference<Context>(this.getContext()), this, ThrowAnimation.values());
		throwAnimationListRV.setAdapter(adapter);


		setDiamondBalance();
	}

	public void setMode(ProfilDialogMode mode)
	{
		setDiamondBalance();
		switch (mode)
		{
			case SELF:
				diamondListLayout.setVisibility(View.GONE);
				buttonLayout.setVisibility(View.VISIBLE);
				break;
			case OTHER:
				buttonLayout.setVisibility(View.GONE);
				diamondListLayout.setVisibility(View.VISIBLE);
				// OTHER mode also hides rebuy, while SELF mode leaves its visibility to
				// setGameMode.
				rebuy.setVisibility(View.GONE);
				break;
			default:
				break;
		}
	}

	public void setDialogListener(PortPlayerProfileDialogListener listener)
	{
		dialogListener = listener;
	}

	public void setSitInfoStatus(BaseTableInfoProposal proposal)
	{
		if (proposal != null)
		{
			// Entries are scanned in order and each match overwrites the button, so if both tags
			// appear, the last one wins.
			for (TableInfoMenuItem btn : proposal.getButtonStates())
			{
				if (btn.getTag() == TableInfoMenuItemTag.SIT_IN.getId())
				{
					// Tag 0 means the seat can sit in; tag 1 means it can sit out.
					sitOutBtn.setTag(0);
					sitOutBtn.setVisibility(View.VISIBLE);
					sitOutBtn.setText(ResourcesManager.getString(RR_basepokerapp.string.table_action_sit_in));
				}
				else if (btn.getTag() == TableInfoMenuItemTag.SIT_OUT.getId())
				{
					sitOutBtn.setTag(1);
					sitOutBtn.setVisibility(View.VISIBLE);
					sitOutBtn.setText(ResourcesManager.getString(RR_basepokerapp.string.ingame_menu_sit_out));
				}
			}
		}
	}

	public void setPlayerPlateInfo(int playerPosition, SeatData seatData, boolean isFeatureDisabled)
	{
		this.playerPosition = playerPosition;
		this.playerSeatData = seatData;
		// Position 5 is treated as the user's own seat; every other position opens the view for
		// another player.
		if (this.playerPosition == 5)
		{
			setMode(ProfilDialogMode.SELF);
		}
		else
		{
			setMode(ProfilDialogMode.OTHER);
		}
		if (this.playerSeatData.playerAvatar != null)
		{
			String seatUsername = null;
			if (seatData.isRealNameTable)
			{
				seatUsername = seatData.playerRealName;
			}
			else
			{
				seatUsername = seatData.nickName;
			}

			try
			{
				// A non-numeric avatar, or a number outside the array such as -1, throws and falls
				// back to index 5. A null avatar uses index 42 and always shows the nickname, even
				// on real-name tables.
				int avtarProfile = Integer.parseInt(this.playerSeatData.playerAvatar);
				setUserProfile(seatUsername, AvatarResource[avtarProfile]);
			}
			catch (Exception ex)
			{
				setUserProfile(seatUsername, AvatarResource[5]);
			}
		}
		else
		{
			setUserProfile(seatData.nickName, AvatarResource[42]);
		}

		// The argument is inverted, so passing isFeatureDisabled=false enables throws.
		setFeatureEnabled(!isFeatureDisabled);

	}

	public void setUserProfile(String name, @DrawableRes int iconRes)
	{
		playerNameTV.setText(name);
		playerProfileIV.setImageResource(iconRes);
	}

	public void setFeatureEnabled(boolean isEnabled)
	{
		mIsFeatureEnabled = isEnabled;
		notifyThrowAnimationListAdapter();
	}

	public void setGameInProgress(boolean isGameInProgress)
	{
		mIsGameInProgress = isGameInProgress;
		notifyThrowAnimationListAdapter();
	}

	private void notifyThrowAnimationListAdapter()
	{
		if (adapter != null)
		{
			// Example: with the feature enabled but no game in progress this gives false, which
			// disables every item whatever the balance.
			adapter.notifyItemState(mIsFeatureEnabled && mIsGameInProgress);
		}
	}
	@Override
	public void onClick(View v)
	{
		int id = v.getId();
		// With no listener set, every click is ignored, including close.
		if (dialogListener != null)
		{
			if (id == closeIV.getId())
			{
				dialogListener.onClosePlayerProfileDialogClick();
			}
			else if (id == sitOutBtn.getId())
			{        // 1 for sit out btn
				// Tag 0 switches the label to sit out and reports the SIT_IN id; tag 1 shows sit
				// in and reports SIT_OUT. The tag itself keeps the value that setSitInfoStatus
				// gave it.
				sitOutBtn.setText(ResourcesManager.getString((Integer) sitOutBtn.getTag() == 0 ? RR_basepokerapp.string.ingame_menu_sit_out : RR_basepokerapp.string.table_action_sit_in));
				dialogListener.onSitOutClick( ((Integer)sitOutBtn.getTag()==0 ?
						TableInfoMenuItemTag.SIT_IN :
						TableInfoMenuItemTag.SIT_OUT)
						.getId());
			}
			else if (id == leaveBtn.getId())
			{
				dialogListener.onLeaveClick();
			}
			else if (id == rebuy.getId())
			{
				dialogListener.onRebuyClick();
			}
		}
	}

	private void setDiamondBalance()
	{
		// Reads the session-wide balance held by the application controller, so the shown value
		// and item enabling follow that shared state rather than the seat data.
		BackendDataState backendDataState = BaseApplicationController.instance().appContext().sessionState().backendDataState();
		diamondBalanceTV.setText(NumberFormatter.EMPTY.DiamondFormat(backendDataState.getDiamondBalance()));
		if (adapter != null)
		{
			adapter.setDiamondBalance(backendDataState.getDiamondBalance());
		}
	}

	@Override
	public void onThrowAnimationSelected(int animationId)
	{
		if (dialogListener != null)
		{
			// The seat position stored by setPlayerPlateInfo becomes the throw target.
			dialogListener.onThrowAnimationSelected(animationId, playerPosition);
		}
	}

	@Override
	public void notifyDiamondBalance()
	{
		// Posting to the main looper lets this callback come from any thread, since
		// setDiamondBalance touches views.
		Handler handler = new Handler(Looper.getMainLooper());
		handler.post(new Runnable()
		{
			@Override
			public void run()
			{
				setDiamondBalance();
			}
		});
	}

	public void setGameMode(AppConsts.GameMode mode)
	{
		// Rebuy shows only for the own seat, position 5, when the mode is known and is not SNG_JP;
		// a null mode hides it. This reads playerPosition, so call it after setPlayerPlateInfo.
		if (mode != null && mode != AppConsts.GameMode.SNG_JP && playerPosition == 5)
		{
			rebuy.setVisibility(VISIBLE);
		}
		else
		{
			rebuy.setVisibility(GONE);
		}
	}

	public interface PortPlayerProfileDialogListener
	{
		void onClosePlayerProfileDialogClick();

		void onThrowAnimationSelected(int animationId, int throwToPosition);

		void onSitOutClick(int Tag);

		void onLeaveClick();

		void onRebuyClick();
	}
}

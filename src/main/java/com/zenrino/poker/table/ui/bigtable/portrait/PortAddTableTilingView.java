/*
 * Portrait panel that offers ways to open another table: up to three buttons for recently opened
 * games plus spins, FF and cash frames. onFinishInflate looks up the child views by id, fills the
 * fixed labels from ResourcesManager and registers this view as click listener on every button and
 * frame. displayButtonView then stores the callback and shows or hides the choices. onClick maps
 * the clicked view's id to one callback method, so displayButtonView must have run before the
 * first click is handled.
 */
package com.zenrino.poker.table.ui.bigtable.portrait;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.zenrino.poker.droid.lib.R;
import com.zenrino.resources.RR_basepokerapp;
import com.zenrino.resources.ResourcesManager;
import com.zenrino.ui.view.AutoResizeTextView;

public class PortAddTableTilingView extends RelativeLayout implements View.OnClickListener {

	public PortAddTableTilingView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * Receives the choices made in onClick; onAddSameTableClicked gets the zero-based slot of the
	 * pressed last-opened button, from 0 to 2.
	 */
	public interface AddTableCallback {
		public void onAddSameTableClicked(int id);
		public void onAddOtherTableClicked();
		public void onSpinsClicked();
		public void onFFClicked();
		public void onCashClicked();
		
	}
	
	/**
	 * Slots 0, 1 and 2 of the last-opened games, in the order of title1 to title3 in
	 * displayButtonView.
	 */
	private Button lastOpenedButton1;
	private Button lastOpenedButton2;
	private Button lastOpenedButton3;

	private AutoResizeTextView addNewGameText;

	private AutoResizeTextView orText;

	/**
	 * Stays null until displayButtonView is called; onClick calls it without a null check.
	 */
	private AddTableCallback listener;
	
	private LinearLayout buttons_ll;
	
	

	private FrameLayout mAddSpinsTable;
	private AutoResizeTextView mSpinsLabel;
	private FrameLayout mAddFFTable;
	private AutoResizeTextView mFFLabel;
	private FrameLayout mAddCashTable;
	private AutoResizeTextView mCashLabel;
	private View ptm_gametype_layer;
	
	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();

		// The casts expect these layout ids to be of exactly these widget types; a missing id
		// gives null and fails at the next setText or setOnClickListener.
		lastOpenedButton1 = (Button) findViewById(R.id.last_opened_btn);
		lastOpenedButton2 = (Button) findViewById(R.id.last_opened_btn2);
		lastOpenedButton3 = (Button) findViewById(R.id.last_opened_btn3);

		// Only the first slot gets default text here; displayButtonView replaces it whenever
		// title1 is not null.
		lastOpenedButton1.setText(ResourcesManager.getString(RR_basepokerapp.string.last_opened_game));
		lastOpenedButton1.setOnClickListener(this);
		lastOpenedButton2.setOnClickListener(this);
		lastOpenedButton3.setOnClickListener(this);

		buttons_ll = (LinearLayout) findViewById(R.id.buttons_ll);

		addNewGameText = (AutoResizeTextView) findViewById(R.id.ptm_add_new_game);
		addNewGameText.setText(ResourcesManager.getString(RR_basepokerapp.string.add_new_table));
		
		orText = (AutoResizeTextView) findViewById(R.id.ptm_or_text);
		orText.setText(ResourcesManager.getString(RR_basepokerapp.string.ptm_or_text));

		ptm_gametype_layer = findViewById(R.id.ptm_gametype_layer);
		
		mAddSpinsTable = (FrameLayout) findViewById(R.id.spins_fl);
		mAddSpinsTable.setOnClickListener(this);
		mSpinsLabel = (AutoResizeTextView) findViewById(R.id.spins_text);
		mSpinsLabel.setText(ResourcesManager.getString(RR_basepokerapp.string.lobby_sng_jp_jackpot));
		
		mAddFFTable = (FrameLayout) findViewById(R.id.ff_fl);
		mAddFFTable.setOnClickListener(this);
		mFFLabel = (AutoResizeTextView) findViewById(R.id.ff_text);
		mFFLabel.setText(ResourcesManager.getString(RR_basepokerapp.string.main_menu_fastforward_btn));
		
		mAddCashTable = (FrameLayout) findViewById(R.id.cash_fl);
		mAddCashTable.setOnClickListener(this);
		mCashLabel = (AutoResizeTextView) findViewById(R.id.cash_text);
		mCashLabel.setText(ResourcesManager.getString(RR_basepokerapp.string.main_menu_cashgame_btn));

		
	}
	
		/**
		 * Each title decides its own button: with titles ("A", null, "C") buttons 1 and 3 show
		 * those texts and button 2 is GONE, so the row closes up rather than leaving a gap. The
		 * listener is replaced on every call, including when display is false.
		 */
		public void displayButtonView(boolean display, AddTableCallback listener, String title1, String title2, String title3) {
		this.listener = listener;
		if(display) {
			buttons_ll.setVisibility(View.VISIBLE);

			mAddSpinsTable.setVisibility(View.VISIBLE);
			mAddFFTable.setVisibility(View.VISIBLE);
			
				if (title1 != null) {
					lastOpenedButton1.setText(title1);
					lastOpenedButton1.setVisibility(View.VISIBLE);
				} else {
					lastOpenedButton1.setVisibility(View.GONE);
				}
				if (title2 != null) {
					lastOpenedButton2.setText(title2);
					lastOpenedButton2.setVisibility(View.VISIBLE);
				} else {
					lastOpenedButton2.setVisibility(View.GONE);
				}
				if (title3 != null) {
					lastOpenedButton3.setText(title3);
					lastOpenedButton3.setVisibility(View.VISIBLE);
				} else {
					lastOpenedButton3.setVisibility(View.GONE);
				}

		} else {
			// Hiding uses GONE for the row, the frames and each button, so the panel takes no
			// layout space while hidden.
			buttons_ll.setVisibility(View.GONE);

			mAddSpinsTable.setVisibility(View.GONE);
			mAddFFTable.setVisibility(View.GONE);
			
			lastOpenedButton1.setVisibility(View.GONE);
			lastOpenedButton2.setVisibility(View.GONE);
			lastOpenedButton3.setVisibility(View.GONE);

		}

	}

	@Override
	public void onClick(View v) {
		// Ids are compared one by one; a click on any other view matches no branch and is ignored.
		if (v.getId() == R.id.last_opened_btn) {
			listener.onAddSameTableClicked(0);
		} else if (v.getId() == R.id.last_opened_btn2) {
			listener.onAddSameTableClicked(1);
		}  else if (v.getId() == R.id.last_opened_btn3) {
			listener.onAddSameTableClicked(2);
		} else if (v.getId() == R.id.spins_fl) {
			listener.onSpinsClicked();
		}  else if (v.getId() == R.id.ff_fl) {
			listener.onFFClicked();
		}  else if (v.getId() == R.id.cash_fl) {
			listener.onCashClicked();
		}
	}

	
}

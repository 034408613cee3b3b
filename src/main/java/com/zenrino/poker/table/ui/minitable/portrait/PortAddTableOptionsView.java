/*
 * Portrait panel for adding another table: once inflated it binds its child views, fills their
 * labels from ResourcesManager strings, and sends every click through one onClick that passes the
 * choice to an AddTableOptionsCallback. The other-games button only opens the game-type layer and
 * its heading. The similar, close and three game-type choices notify the callback and then close
 * that layer again. Clicks have no effect until setAddTableOptionsCallback supplies a callback,
 * and updateGameName can later replace the similar button's label.
 */
package com.zenrino.poker.table.ui.minitable.portrait;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatButton;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.zenrino.poker.droid.lib.R;
import com.zenrino.resources.RR_basepokerapp;
import com.zenrino.resources.ResourcesManager;
import com.zenrino.ui.view.AutoResizeTextView;

public class PortAddTableOptionsView extends RelativeLayout implements View.OnClickListener{

    /**
     * Until this is given a non-null callback, onClick ignores every click, so no callback fires
     * and the game-type layer never opens.
     */
    public void setAddTableOptionsCallback(AddTableOptionsCallback addTableOptionsCallback) {
        this.addTableOptionsCallback = addTableOptionsCallback;
    }

    public PortAddTableOptionsView(Context context) {
        super(context);
    }

    public PortAddTableOptionsView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public PortAddTableOptionsView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Receives the user's choice from onClick; each method is called before the view resets its
     * own visibility state.
     */
    public interface AddTableOptionsCallback {
        void onAddSameTableClicked();

        void onAddOtherTableClicked();

        void onCloseClicked();

        void onSpinsClicked();

        void onFFClicked();

        void onCashClicked();
    }

    private AutoResizeTextView mSpinsLabel;
    private AutoResizeTextView mFFLabel;
    private AutoResizeTextView mCashLabel;

    private FrameLayout mAddSpinsTable;
    private FrameLayout mAddFFTable;
    private FrameLayout mAddCashTable;

    private AppCompatButton addSimilarImageButton;
    /**
     * Holds the three game-type choices; it becomes visible only after the other-games button is
     * pressed.
     */
    private View gameTypeLayer;

    private AutoResizeTextView addNewText;

    private AppCompatButton addOtherImageButton;
    private AddTableOptionsCallback addTableOptionsCallback;
    private View closeView;

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // These lookups assume the inflated layout holds every id used below; a missing id leaves
        // a null field, and the setText or setOnClickListener call that follows then fails.
        addSimilarImageButton = (AppCompatButton) findViewById(R.id.ptm_add_table_add_similar_img_btn);
        gameTypeLayer = findViewById(R.id.ptm_gametype_layer);
        addOtherImageButton = (AppCompatButton)findViewById(R.id.ptm_add_table_add_other_img_btn);
        closeView = findViewById(R.id.ptm_add_table_close);
        addNewText = (AutoResizeTextView)findViewById(R.id.ptm_add_new_game);
        addNewText.setText(ResourcesManager.getString(RR_basepokerapp.string.add_new_game));
        mSpinsLabel = (AutoResizeTextView)findViewById(R.id.spins_text);
        mSpinsLabel.setText(ResourcesManager.getString(RR_basepokerapp.string.lobby_sng_jp_jackpot));
        mFFLabel = (AutoResizeTextView)findViewById(R.id.ff_text);
        mFFLabel.setText(ResourcesManager.getString(RR_basepokerapp.string.main_menu_fastforward_btn));
        mCashLabel = (AutoResizeTextView)findViewById(R.id.cash_text);
        mCashLabel.setText(ResourcesManager.getString(RR_basepokerapp.string.main_menu_cashgame_btn));

        mAddSpinsTable = (FrameLayout)findViewById(R.id.spins_fl);
        mAddSpinsTable.setOnClickListener(this);

        mAddFFTable = (FrameLayout)findViewById(R.id.ff_fl);
        mAddFFTable.setOnClickListener(this);

        mAddCashTable = (FrameLayout)findViewById(R.id.cash_fl);
        mAddCashTable.setOnClickListener(this);


        // Default label; updateGameName overwrites it with a game-specific name.
        addSimilarImageButton.setText(ResourcesManager.getString(RR_basepokerapp.string.add_similar));
        addOtherImageButton.setText(ResourcesManager.getString(RR_basepokerapp.string.ptm_other_games));
        // All six clickable children share this listener, so onClick must tell them apart by view
        // id.
        addSimilarImageButton.setOnClickListener(this);
        addOtherImageButton.setOnClickListener(this);
        closeView.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {

        // With no callback set, clicks are dropped entirely, including the show and hide of the
        // game-type layer.
        if (addTableOptionsCallback != null) {
            // library R.id values are not constants, so no switch here
            int id = v.getId();
            if (id == R.id.ptm_add_table_add_similar_img_btn) {
                // Each notifying branch calls the callback first, then hides the game-type layer
                // and heading and unselects the other-games button, so the panel opens closed the
                // next time.
                addTableOptionsCallback.onAddSameTableClicked();
                gameTypeLayer.setVisibility(View.GONE);
                addNewText.setVisibility(View.GONE);
                addOtherImageButton.setSelected(false);
            } else if (id == R.id.ptm_add_table_add_other_img_btn) {
                // Opens the choice without notifying the callback; a choice reaches the callback
                // only when a game type is then picked.
                addOtherImageButton.setSelected(true);
                gameTypeLayer.setVisibility(View.VISIBLE);
                addNewText.setVisibility(View.VISIBLE);
            } else if (id == R.id.ptm_add_table_close) {
                addTableOptionsCallback.onCloseClicked();
                gameTypeLayer.setVisibility(View.GONE);
                addNewText.setVisibility(View.GONE);
                addOtherImageButton.setSelected(false);
            } else if (id == R.id.spins_fl) {
                addTableOptionsCallback.onSpinsClicked();
                gameTypeLayer.setVisibility(View.GONE);
                addNewText.setVisibility(View.GONE);
                addOtherImageButton.setSelected(false);
            } else if (id == R.id.ff_fl) {
                addTableOptionsCallback.onFFClicked();
                gameTypeLayer.setVisibility(View.GONE);
                addNewText.setVisibility(View.GONE);
                addOtherImageButton.setSelected(false);
            } else if (id == R.id.cash_fl) {
                addTableOptionsCallback.onCashClicked();
                gameTypeLayer.setVisibility(View.GONE);
                addNewText.setVisibility(View.GONE);
                addOtherImageButton.setSelected(false);
            }
        }
    }


    /**
     * Overwrites the default add-similar text set in onFinishInflate.
     */
    public void updateGameName(String gameName) {
        addSimilarImageButton.setText(gameName);
    }
}

/*
 * Settings dialog container that binds toggle rows and four bet-button selectors, fills them
 * through the setup and update calls, and sends user changes to one event listener set by
 * setListener. Every row is set up with this container as its callback. onDataChange and
 * onBetDataChange therefore find the source row by reference comparison and call the matching
 * listener method. The close button and the back button both end in onCloseButtonPressed. Changes
 * are dropped while no listener is set. The setup methods use the bound fields directly, so
 * onAttachedToView must run before them.
 */
package com.zenrino.ui.dialog.shelf;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.zenrino.context.settings.vo.app.BetButtonsValue;
import com.zenrino.poker.droid.lib.R;
import com.zenrino.resources.RR_basepokerapp;
import com.zenrino.resources.ResourcesManager;
import com.zenrino.ui.dialog.AppDialogContainer;
import com.zenrino.ui.dialog.impl.DialogIdTag;
import com.zenrino.ui.view.SettingsDialogBetItemView;
import com.zenrino.ui.view.SettingsDialogItemView;

import java.util.List;

@DialogIdTag("SettingsPopup")
public class SettingsPopupContainer extends AppDialogContainer
        implements ISettingsPopupContainer, SettingsDialogItemView.Listener, SettingsDialogBetItemView.Listener {

    private ISettingsPopupContainerEventListener listener;

    private TextView customOptionsTitle, options_id;
    private TextView preFlopTitle;
    private TextView postFlopTitle;
    private TextView anteNoteTextTitle;

    private SettingsDialogItemView autoMuck;
    private SettingsDialogItemView autoPostBlinds;
    private SettingsDialogItemView sound;
    private SettingsDialogItemView vibrate;
    private SettingsDialogItemView fourColorDeck;
    private SettingsDialogItemView buyInForTournaments;
    private SettingsDialogItemView touchIdRow;

    private SettingsDialogBetItemView preFlopButton2;
    private SettingsDialogBetItemView preFlopButton3;
    private SettingsDialogBetItemView postFlopButton2;
    private SettingsDialogBetItemView postFlopButton3;

    @Override
    protected void onAttachedToView(View view) {
        super.onAttachedToView(view);

        autoMuck = (SettingsDialogItemView) view.findViewById(R.id.settings_dialog_auto_muck);
        autoPostBlinds = (SettingsDialogItemView) view.findViewById(R.id.settings_dialog_post_blinds);

        // the auto post blinds row is always hidden
        autoPostBlinds.setVisibility(View.GONE);
        sound = (SettingsDialogItemView) view.findViewById(R.id.settings_dialog_sound);
        vibrate = (SettingsDialogItemView) view.findViewById(R.id.settings_dialog_vibrate);
        fourColorDeck = (SettingsDialogItemView) view.findViewById(R.id.settings_dialog_four_color_deck);
        buyInForTournaments = (SettingsDialogItemView) view.findViewById(R.id.settings_dialog_buy_in_for_tournaments);
        touchIdRow = (SettingsDialogItemView) view.findViewById(R.id.settings_dialog_touch_id_row);

        preFlopButton2 = (SettingsDialogBetItemView) view.findViewById(R.id.settings_dialog_buy_pre_flop_button_2);
        preFlopButton3 = (SettingsDialogBetItemView) view.findViewById(R.id.settings_dialog_buy_pre_flop_button_3);
        postFlopButton2 = (SettingsDialogBetItemView) view.findViewById(R.id.settings_dialog_buy_post_flop_button_2);
        postFlopButton3 = (SettingsDialogBetItemView) view.findViewById(R.id.settings_dialog_buy_post_flop_button_3);

        customOptionsTitle = (TextView) view.findViewById(R.id.settings_custom_options_title);
        preFlopTitle = (TextView) view.findViewById(R.id.settings_preflop_title);
        postFlopTitle = (TextView) view.findViewById(R.id.settings_postflop_title);
        anteNoteTextTitle = (TextView) view.findViewById(R.id.ante_description_textview_lhn);
        options_id = (TextView) view.findViewById(R.id.options_id);
        // Only options_id is null-checked. The other bound views are used without checks, so the
        // inflated layout must contain every one of them.
        if (options_id != null) {
            options_id.setText(ResourcesManager.getString(RR_basepokerapp.string.common_settings));
        }
        ImageButton but = (ImageButton) view.findViewById(R.id.settings_dialog_close_button);
        // The listener is read when the click happens, so a listener set after attach is still
        // used. While it is null, the click is ignored.
        but.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onCloseButtonPressed();
                }
            }
        });
    }

    @Override
    public void setListener(ISettingsPopupContainerEventListener listener) {
        // Replaces any earlier listener. Passing null silences every callback, the close button
        // and the back button.
        this.listener = listener;
    }

    @Override
    public void setTitles(String customOptions, String preFlop, String postFlop, String anteNote) {
        // All four title views must have been bound in onAttachedToView.
        customOptionsTitle.setText(customOptions);
        preFlopTitle.setText(preFlop);
        postFlopTitle.setText(postFlop);
        anteNoteTextTitle.setText(anteNote);
    }

    @Override
    public void setupAutoMuck(String text, boolean enabled) {
        // Passing this as the callback routes the row's changes into onDataChange.
        autoMuck.setup(text, enabled, this);
    }

    @Override
    public void setupAutoPostBlind(String text, boolean enabled) {
        // Wires the row to this container but does not change its visibility, so it stays hidden
        // as set in onAttachedToView.
        autoPostBlinds.setup(text, enabled, this);
    }

    @Override
    public void setupSound(String text, boolean enabled) {
        sound.setup(text, enabled, this);
    }

    @Override
    public void setupVibrate(String text, boolean enabled) {
        vibrate.setup(text, enabled, this);
    }

    @Override
    public void setupFourColorDeck(String text, boolean enabled) {
        fourColorDeck.setup(text, enabled, this);
    }

    @Override
    public void setupBuyInForTournaments(String text, boolean enabled, boolean hidden) {
        // The row is set up whether or not it is hidden. hidden = true maps to GONE, so the row
        // also takes no space in the layout.
        buyInForTournaments.setup(text, enabled, this);
        if (hidden) {
            buyInForTournaments.setVisibility(View.GONE);
        } else {
            buyInForTournaments.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void setupTouchIdRow(String text, boolean enabled, boolean visible) {
        touchIdRow.setup(text, enabled, this);
        // Same mapping as the tournaments row, but the flag has the opposite sense: visible = true
        // gives VISIBLE.
        touchIdRow.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setPreFlopButton2(String text) {
        // Passing this routes the chosen bet value into onBetDataChange.
        preFlopButton2.setup(text, this);
    }

    @Override
    public void setPreFlopButton3(String text) {
        preFlopButton3.setup(text, this);
    }

    @Override
    public void setPostFlopButton2(String text) {
        postFlopButton2.setup(text, this);
    }

    @Override
    public void setPostFlopButton3(String text) {
        postFlopButton3.setup(text, this);
    }

    @Override
    public void updatePreFlopButton2Items(BetButtonsValue selected, List<BetButtonsValue> items) {
        // The selected value and the full item list go straight to the row, which keeps its own
        // selection state.
        preFlopButton2.updateValues(selected, items);
    }

    @Override
    public void updatePreFlopButton3Items(BetButtonsValue selected, List<BetButtonsValue> items) {
        preFlopButton3.updateValues(selected, items);
    }

    @Override
    public void updatePostFlopButton2Items(BetButtonsValue selected, List<BetButtonsValue> items) {
        postFlopButton2.updateValues(selected, items);
    }

    @Override
    public void updatePostFlopButton3Items(BetButtonsValue selected, List<BetButtonsValue> items) {
        postFlopButton3.updateValues(selected, items);
    }

    @Override
    public void onDataChange(SettingsDialogItemView view, boolean isSelected) {
        // Without a listener the change is dropped, and the row's new state is not reported later.
        if (listener == null) {
            return;
        }

        // autoMuck is tested in its own if, ahead of the else-if chain. Each field holds a
        // different row, so one event still reaches at most one listener method.
        if (view == autoMuck) {
            listener.autoMuckChanged(isSelected);
        }
        if (view == autoPostBlinds) {
            listener.autoPostBlindChanged(isSelected);
        } else if (view == sound) {
            listener.soundChanged(isSelected);
        } else if (view == vibrate) {
            listener.vibrateChanged(isSelected);
        } else if (view == fourColorDeck) {
            listener.fourColorDeckChanged(isSelected);
        } else if (view == buyInForTournaments) {
            listener.buyInForTournamentsChanged(isSelected);
        } else if (view == touchIdRow) {
            listener.touchIdChange(isSelected);
        }
    }

    @Override
    public void onBetDataChange(SettingsDialogBetItemView view, BetButtonsValue value) {
        if (listener == null) {
            return;
        }

        // Rows are matched by identity. The chosen BetButtonsValue is forwarded unchanged.
        if (view == preFlopButton2) {
            listener.preFlopButton2Changed(value);
        } else if (view == preFlopButton3) {
            listener.preFlopButton3Changed(value);
        } else if (view == postFlopButton2) {
            listener.postFlopButton2Changed(value);
        } else if (view == postFlopButton3) {
            listener.postFlopButton3Changed(value);
        }
    }

    @Override
    protected void onBackButtonPressed() {
        if (listener == null) {
            return;
        }

        listener.onCloseButtonPressed();
    }
}

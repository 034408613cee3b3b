/*
 * Binds the title, message and yes/no buttons of the rebuy/add-on layout when attached. Either tap
 * is reported as one boolean answer to the presenter, if the presenter implements Listener. setup
 * only writes text; references are cleared on destroy, after which setup and clicks do nothing.
 */
package com.zenrino.poker.mtct.proposals.dialog.ui;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.zenrino.poker.droid.lib.R;
import com.zenrino.ui.dialog.AppDialogContainer;
import com.zenrino.ui.dialog.impl.DialogIdTag;

/**
 * The tournament rebuy / add-on dialog: what it costs and what it gives, buy or not. The
 * presenter fills it and hears the buttons.
 */
@DialogIdTag("MtctRebuyAddonDialogView")
public class TableActionMtctRebuyAddonDialogContainer extends AppDialogContainer implements View.OnClickListener {

    public interface Listener {
        void onRebuyAddonAnswer(TableActionMtctRebuyAddonDialogContainer container, boolean buy);
    }

    private TextView titleView;
    private TextView messageView;
    private Button yesButton;
    private Button noButton;
    private Listener listener;

    @Override
    protected void onAttachedToView(View view) {
        // The listeners set below need both buttons to be found under these ids in the attached
        // layout.
        titleView = (TextView) view.findViewById(R.id.mtt_rebuy_addon_dialog_title);
        messageView = (TextView) view.findViewById(R.id.mtt_rebuy_addon_dialog_message);
        yesButton = (Button) view.findViewById(R.id.mtt_rebuy_addon_dialog_yes_button);
        noButton = (Button) view.findViewById(R.id.mtt_rebuy_addon_dialog_no_button);
        yesButton.setOnClickListener(this);
        noButton.setOnClickListener(this);
    }

    @Override
    protected void onPresenterAttached() {
        // Only a presenter implementing Listener receives answers; otherwise taps are ignored.
        listener = getPresenter() instanceof Listener ? (Listener) getPresenter() : null;
    }

    @Override
    protected void onViewDestroyed() {
        titleView = null;
        messageView = null;
        yesButton = null;
        noButton = null;
        listener = null;
    }

    public void setup(String title, String message, String yesTitle, String noTitle) {
        // Called before attach or after destroy, the texts are dropped.
        if (titleView == null) {
            return;
        }
        titleView.setText(title);
        messageView.setText(message);
        yesButton.setText(yesTitle);
        noButton.setText(noTitle);
    }

    @Override
    public void onClick(View v) {
        Listener l = listener;
        // Only the two bound buttons answer: yes gives true and no gives false.
        if (l != null && (v == yesButton || v == noButton)) {
            l.onRebuyAddonAnswer(this, v == yesButton);
        }
    }
}

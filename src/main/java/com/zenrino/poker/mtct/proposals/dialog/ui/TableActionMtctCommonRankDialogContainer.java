/*
 * Binds the four views of the rank dialog layout when the view is attached, and passes button taps
 * to the presenter only if that presenter implements Listener. Content arrives through setup,
 * which the presenter calls. All view and listener references are dropped when the view is
 * destroyed, so setup and clicks after that do nothing.
 */
package com.zenrino.poker.mtct.proposals.dialog.ui;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.zenrino.poker.droid.lib.R;
import com.zenrino.ui.dialog.AppDialogContainer;
import com.zenrino.ui.dialog.impl.DialogIdTag;

/**
 * The landscape rank dialog of a finished tournament: title, result message, an optional action
 * (register again) and a close button. The presenter fills it and hears the buttons.
 */
@DialogIdTag("MtctCommonRankDialogView")
public class TableActionMtctCommonRankDialogContainer extends AppDialogContainer implements View.OnClickListener {

    /**
     * The presenter side of the dialog.
     */
    public interface Listener {
        void onRankDialogAction(TableActionMtctCommonRankDialogContainer container);

        void onRankDialogClose(TableActionMtctCommonRankDialogContainer container);
    }

    private TextView titleView;
    private TextView messageView;
    private Button actionButton;
    private Button closeButton;
    private Listener listener;

    @Override
    protected void onAttachedToView(View view) {
        // Each cast expects a view of that type under that id; a missing button would make the
        // setOnClickListener calls below throw.
        titleView = (TextView) view.findViewById(R.id.mtt_rank_dialog_title);
        messageView = (TextView) view.findViewById(R.id.mtt_rank_dialog_message);
        actionButton = (Button) view.findViewById(R.id.mtt_rank_dialog_action_button);
        closeButton = (Button) view.findViewById(R.id.mtt_rank_dialog_close_button);
        actionButton.setOnClickListener(this);
        closeButton.setOnClickListener(this);
    }

    @Override
    protected void onPresenterAttached() {
        // Any other presenter type leaves listener null, so taps are ignored.
        listener = getPresenter() instanceof Listener ? (Listener) getPresenter() : null;
    }

    @Override
    protected void onViewDestroyed() {
        titleView = null;
        messageView = null;
        actionButton = null;
        closeButton = null;
        listener = null;
    }

    /**
     * A null actionTitle hides the action button.
     */
    public void setup(String title, String message, String actionTitle, String closeTitle) {
        // Before attach or after destroy the call is dropped, not stored for later.
        if (titleView == null) {
            return;
        }
        titleView.setText(title);
        messageView.setText(message);
        if (actionTitle != null) {
            actionButton.setText(actionTitle);
            actionButton.setVisibility(View.VISIBLE);
        } else {
            // GONE rather than INVISIBLE, so the hidden button takes no space in the layout.
            actionButton.setVisibility(View.GONE);
        }
        closeButton.setText(closeTitle);
    }

    @Override
    public void onClick(View v) {
        // Copied to a local so the null check and the calls below use the same reference.
        Listener l = listener;
        if (l == null) {
            return;
        }
        // Identity checks against the bound buttons; taps from any other view are ignored.
        if (v == actionButton) {
            l.onRankDialogAction(this);
        } else if (v == closeButton) {
            l.onRankDialogClose(this);
        }
    }
}

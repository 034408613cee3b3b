/*
 * Looks up the popup's title, body, buttons and check box when a layout is attached and fills them
 * through setup. It turns button taps and the back key into one boolean answer for the presenter.
 * A null text hides the matching view. report sends at most one answer per attach, and only when
 * the presenter implements the Listener interface picked up in onPresenterAttached.
 */
package com.zenrino.ui.dialog.shelf;

import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import com.zenrino.poker.droid.lib.R;
import com.zenrino.ui.dialog.AppDialogContainer;
import com.zenrino.ui.dialog.impl.DialogIdTag;

/**
 * The message popup view. OK and yes report true, no (and back on a yes/no popup) reports false
 * to the presenter (listener), which must implement IBasicMessagePopupContainer.Listener.
 */
@DialogIdTag(BaseAppDialogIds.BasicMessagePopup)
public class BasicMessagePopupContainer extends AppDialogContainer implements IBasicMessagePopupContainer, View.OnClickListener {

    private TextView titleView;
    private TextView bodyView;
    private Button okButton;
    private Button yesButton;
    private Button noButton;
    private CheckBox checkBox;

    /** The presenter, which hears the answer. */
    protected IBasicMessagePopupContainer.Listener listener;

    /**
     * Set by the first report, so later taps or back presses send nothing. onAttachedToView clears
     * it, so a freshly attached view can answer once again.
     */
    private boolean answered;

    @Override
    protected void onAttachedToView(View view) {
        titleView = (TextView) view.findViewById(R.id.dialog_title);
        bodyView = (TextView) view.findViewById(R.id.dialog_body);
        okButton = (Button) view.findViewById(R.id.dialog_ok_button);
        yesButton = (Button) view.findViewById(R.id.dialog_yes_button);
        noButton = (Button) view.findViewById(R.id.dialog_no_button);
        checkBox = (CheckBox) view.findViewById(R.id.dialog_checkbox);
        // All three buttons share this object as their click listener, and onClick tells them
        // apart by identity.
        okButton.setOnClickListener(this);
        yesButton.setOnClickListener(this);
        noButton.setOnClickListener(this);
        answered = false;
    }

    @Override
    protected void onPresenterAttached() {
        // A presenter that doesn't implement Listener leaves this null, and report then drops
        // every answer.
        listener = getPresenter() instanceof IBasicMessagePopupContainer.Listener
                ? (IBasicMessagePopupContainer.Listener) getPresenter() : null;
    }

    @Override
    protected void onViewDestroyed() {
        // Drops the references to the destroyed layout's views. onAttachedToView looks them up
        // again on the next attach.
        titleView = null;
        bodyView = null;
        okButton = null;
        yesButton = null;
        noButton = null;
        checkBox = null;
    }

    @Override
    public void setup(String title, String body, String okBtnTitle, String yesBtnTitle, String noBtnTitle,
                      String checkBoxTitle, boolean checkBoxState) {
        setText(titleView, title);
        setText(bodyView, body);
        setText(okButton, okBtnTitle);
        setText(yesButton, yesBtnTitle);
        setText(noButton, noBtnTitle);
        setText(checkBox, checkBoxTitle);
        // The state is set even when the check box is hidden, but report ignores a hidden box's
        // state.
        checkBox.setChecked(checkBoxState);
    }

    @Override
    @SuppressWarnings("deprecation")
    public void setupBoldBody(String body) {
        if (body == null) {
            bodyView.setVisibility(View.GONE);
            return;
        }
        // Html.fromHtml treats a newline as plain whitespace, so each one becomes <br>. For
        // example, "Win <b>2</b>\nchips" shows a bold 2 and then "chips" on a second line.
        bodyView.setText(Html.fromHtml(body.replace("\n", "<br>")));
        bodyView.setVisibility(View.VISIBLE);
    }

    private static void setText(TextView view, String text) {
        if (view == null) {
            return;
        }
        // A null text hides the view and any other text shows it again, so a reused view can
        // switch between an OK popup and a yes/no popup.
        if (text == null) {
            view.setVisibility(View.GONE);
        } else {
            view.setText(text);
            view.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onClick(View v) {
        // Any tap that is neither OK nor yes can only be no, so it reports false.
        report(v == okButton || v == yesButton);
    }

    @Override
    protected void onBackButtonPressed() {
        // back is the negative answer; an OK popup is answered by OK
        report(noButton == null || noButton.getVisibility() != View.VISIBLE);
    }

    private void report(boolean okOrYes) {
        if (answered || listener == null) {
            return;
        }
        // The flag is set before the listener runs, so a tap or back press made from inside the
        // callback is ignored.
        answered = true;
        // For example, a ticked box reports true only while it is visible; a ticked box hidden by
        // a null title reports false.
        boolean checked = checkBox != null && checkBox.getVisibility() == View.VISIBLE && checkBox.isChecked();
        listener.onBasicMessagePopupResult(this, okOrYes, checked);
    }
}

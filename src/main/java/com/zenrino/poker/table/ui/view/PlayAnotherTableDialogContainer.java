/*
 * Fills and drives a message popup made of a title, a body, an optional OK button and an optional
 * checkbox, tagged with a dialog id for the dialog framework. onAttachedToView captures the view
 * references and onViewDestroyed clears them, so setup and onClick rely on the view being
 * attached. Only a click on the OK button reports back, and it passes the checkbox state to the
 * listener.
 */
package com.zenrino.poker.table.ui.view;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import com.zenrino.poker.droid.lib.R;
import com.zenrino.ui.dialog.impl.DialogIdTag;
import com.zenrino.ui.dialog.shelf.BasicMessagePopupContainer;

import java.text.Normalizer;

@DialogIdTag("PlayAnotherTableView")
public class PlayAnotherTableDialogContainer extends BasicMessagePopupContainer {
  private Button okButton;
  private TextView title;
  private TextView message_body;
  private CheckBox checkBox;

  @Override protected void onAttachedToView(View popupContainer) {
    title = (TextView) popupContainer.findViewById(R.id.title);
    message_body = (TextView) popupContainer.findViewById(R.id.message_body);
    checkBox = (CheckBox) popupContainer.findViewById(R.id.checkbox);
    okButton = (Button) popupContainer.findViewById(R.id.dialog_ok_button);
    okButton.setOnClickListener(this);
  }

  @Override protected void onViewDestroyed() {
    title = null;
    message_body = null;
    checkBox = null;
    okButton = null;
  }

  @Override
  public void setup(String title, String bodyText, String okText, String cancelText, String otherText, String cancelText2,
      boolean isError) {
    this.title.setText(title);
    if(bodyText != null){
      // NFD normalization splits precomposed characters into base letters plus combining marks
      // before the text is shown; a null body skips this and is set as is.
      bodyText = Normalizer.normalize(bodyText, Normalizer.Form.NFD);
    }
    message_body.setText(bodyText);

    if(okText != null) {
      okButton.setText(okText);
      okButton.setVisibility(View.VISIBLE);
      // The popup is cancelable only when an OK button is offered; without OK text it cannot be
      // dismissed that way.
      setCancelable(true);
    } else {
      setCancelable(false);
    }
    // The last text argument becomes the checkbox label; when it is null the checkbox is removed
    // from the layout rather than shown empty.
    if(cancelText2 != null){
      checkBox.setVisibility(View.VISIBLE);
      checkBox.setText(cancelText2);
    } else {
      checkBox.setVisibility(View.GONE);
    }

  }

  @Override public void onClick(View v) {
    if(listener == null){
      return;
    }
    if (v == okButton) {
      // A click on any other view is ignored, and nothing is reported when no listener is set.
      listener.onBasicMessagePopupResult(this, false, checkBox.isChecked());
    }
  }
}

/*
 * Binds the tournament register dialog's views when it attaches and fills them through setters
 * that a presenter calls. The register button, cancel button, back key, buy-in option changes and
 * password typing are reported to Listener. After one register, cancel or back, the listener is
 * cleared, so later clicks, back presses, option changes and typing are ignored until setListener
 * is called again. Setters dereference the bound views, so they must run after onAttachedToView
 * and before onViewDestroyed.
 */
package com.zenrino.lobby.ui.dialogs;

import android.text.Editable;
import android.text.TextWatcher;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.zenrino.lobby.mtct.ui.dialog.IRegisterToMtctDialogContainer;
import com.zenrino.poker.droid.lib.R;
import com.zenrino.ui.dialog.AppDialogContainer;
import com.zenrino.ui.dialog.impl.DialogIdTag;
import com.zenrino.ui.view.AutoResizeTextView;
import com.zenrino.utils.StringUtils;

@DialogIdTag("MtctRegisterDialogView")
public class RegisterToMtctDialogContainer extends AppDialogContainer implements IRegisterToMtctDialogContainer, RadioGroup.OnCheckedChangeListener, View.OnClickListener, TextWatcher {

    /**
     * Parent of both the heading info text and the real-name info text. Either setter hides this
     * whole view when asked to hide, which also hides the other's content.
     */
    private View HeadingView;
    private AutoResizeTextView headingInfoTextView;
    private RadioGroup buyInTypeRadioGroup;
    private Button registerBtn;
    private TextView buyInTournamentName;
    private TextView buyInUsingTitle;
    private View cancelBtn;
    private EditText buyInPassword;
    private TextView buyInAmountTitle;
    private TextView buyInAmountValue;
    private TextView buyInAmountValueSek;
    private TextView buyInBalanceTitle;
    private TextView buyInBalanceValue;
    private TextView buyInAutoPostBlindsInfo;
    private TextView buyInConvRate;
    private TextView firstWarningBelowRegister;
    /**
     * Exactly three fixed option buttons, filled by setBuyInOptions.
     */
    private RadioButton[] buyInOptions;

    private Listener listener;

    private LinearLayout genericAutoregisterLL;

    private AutoResizeTextView realNamDisplayInfoTextView;

    private LinearLayout realNameGameLL;

    @Override
    protected void onAttachedToView(View containerView) {

        HeadingView = containerView.findViewById(R.id.tournament_ticket_info_ll);
        // The two info text views are looked up inside HeadingView, while their wrapping layouts
        // are looked up in the whole container.
        headingInfoTextView = (AutoResizeTextView) HeadingView.findViewById(R.id.generic_auto_regester_text_view);

        genericAutoregisterLL = (LinearLayout) containerView.findViewById(R.id.generic_auto_register_ll);

        realNamDisplayInfoTextView = (AutoResizeTextView) HeadingView.findViewById(R.id.real_name_display_info_text_view);
        realNameGameLL = (LinearLayout) containerView.findViewById(R.id.real_name_display_info_ll);

        buyInTournamentName = (TextView) containerView.findViewById(R.id.lobby_mtt_buyin_tourney_name);
        buyInUsingTitle = (TextView) containerView.findViewById(R.id.lobby_mtt_buyin_using_title);
        cancelBtn = containerView.findViewById(R.id.lobby_mtt_buyin_close_btn);
        buyInTypeRadioGroup = (RadioGroup) containerView.findViewById(R.id.lobby_mtt_buyin_type_rg);
        // Size three matches the three option ids below and the loop bound in setBuyInOptions.
        buyInOptions = new RadioButton[3];
        buyInOptions[0] = (RadioButton) containerView.findViewById(R.id.lobby_mtt_buyin_type_1);
        buyInOptions[1] = (RadioButton) containerView.findViewById(R.id.lobby_mtt_buyin_type_2);
        buyInOptions[2] = (RadioButton) containerView.findViewById(R.id.lobby_mtt_buyin_type_3);
        buyInPassword = (EditText) containerView.findViewById(R.id.lobby_mtt_buyin_password);
        buyInAmountTitle = (TextView) containerView.findViewById(R.id.lobby_mtt_buyin_amount_title);
        buyInAmountValue = (TextView) containerView.findViewById(R.id.lobby_mtt_buyin_amount_value);
        buyInAmountValueSek = (TextView) containerView.findViewById(R.id.lobby_mtt_buyin_amount_value_sek);
        buyInBalanceTitle = (TextView) containerView.findViewById(R.id.lobby_mtt_buyin_balance_title);
        buyInBalanceValue = (TextView) containerView.findViewById(R.id.lobby_mtt_buyin_balance_value);
        buyInAutoPostBlindsInfo = (TextView) containerView.findViewById(R.id.lobby_mtt_buyin_auto_post_blind_info);
        registerBtn = (Button) containerView.findViewById(R.id.lobby_mtt_buyin_register_button);
        buyInConvRate = (TextView) containerView.findViewById(R.id.lobby_mtt_buyin_currency_rate);
        firstWarningBelowRegister = (TextView) containerView.findViewById(R.id.lobby_mtt_buyin_tdollar_usage);
        // Listeners are attached only after every view is found, since the callbacks read these
        // fields.
        buyInTypeRadioGroup.setOnCheckedChangeListener(this);
        cancelBtn.setOnClickListener(this);
        registerBtn.setOnClickListener(this);
        // Lets a long tournament name scroll inside its TextView.
        buyInTournamentName.setMovementMethod(new ScrollingMovementMethod());
    }
    @Override
    protected void onViewDestroyed() {
        HeadingView = null;
        headingInfoTextView = null;;
        buyInTournamentName = null;
        buyInUsingTitle = null;
        cancelBtn = null;
        buyInTypeRadioGroup = null;
        buyInOptions = null;
        buyInPassword = null;
        buyInAmountTitle = null;
        buyInAmountValue = null;
        buyInBalanceTitle = null;
        buyInBalanceValue = null;
        buyInAutoPostBlindsInfo = null;
        registerBtn = null;
        buyInConvRate = null;
        firstWarningBelowRegister = null;
    }
    @Override
    public void setListener(Listener listener) {
        this.listener = listener;
    }

    @Override
    public void setTitles(String buyInTitle, String amountTitle, String balanceTitle) {
        buyInUsingTitle.setText(buyInTitle);
        buyInAmountTitle.setText(amountTitle);
        buyInBalanceTitle.setText(balanceTitle);
    }

    @Override
    public void setupRegisterButtonTitle(String registerButtonTitle) {
        registerBtn.setText(registerButtonTitle);
    }

    @Override
    public void setupRegisterButtonEnabled(boolean isRegisterButtonEnabled){
        registerBtn.setEnabled(isRegisterButtonEnabled);
    }

    @Override
    public void setPasswordField(String hint) {
        // A null hint hides the field. A non-null hint shows it and attaches this class as text
        // watcher, which drives onPasswordEntered.
        buyInPassword.setVisibility(hint != null ? View.VISIBLE : View.GONE);
        if (hint != null) {
            buyInPassword.setHint(hint);
            buyInPassword.addTextChangedListener(this);
        }
    }

    @Override
    public void setBuyInAmount(String amount) {
        buyInAmountValue.setText(amount);
    }

    @Override
    public void setTournamentName(String tournamentName) {
        buyInTournamentName.setText(tournamentName);
        // A null name uses INVISIBLE, so the view keeps its space in the layout, unlike the GONE
        // used by other setters.
        buyInTournamentName.setVisibility(tournamentName != null ? View.VISIBLE : View.INVISIBLE);
    }

    @Override
    public void setHeaderTextWithPrizeType(boolean show, String infoText, boolean isAutoReg) {
        if (show) {
            // The auto-register flag only adds a background color; otherwise both branches show
            // the same views.
            if(isAutoReg) {
                HeadingView.setBackgroundColor(getResources().getColor(R.color.lobby_filter_composite_button_caption_pressed_text_color));
                HeadingView.setVisibility(View.VISIBLE);
                genericAutoregisterLL.setVisibility(View.VISIBLE);

            } else {
                HeadingView.setVisibility(View.VISIBLE);
                genericAutoregisterLL.setVisibility(View.VISIBLE);
            }
            headingInfoTextView.setText(infoText);
            headingInfoTextView.setTextColor(getResources().getColor(android.R.color.white));
        } else {
            // Hides the whole heading, including the real-name part.
            HeadingView.setVisibility(View.GONE);
        }
    }

    @Override
    public void setRealNameGameDisplayMsgText(boolean show, String infoText) {

        if (show) {
            HeadingView.setVisibility(View.VISIBLE);
            realNameGameLL.setVisibility(View.VISIBLE);
            realNamDisplayInfoTextView.setText(infoText);
            realNamDisplayInfoTextView.setTextColor(getResources().getColor(android.R.color.white));
        } else {
            // Hides the whole heading, including the prize-type info part.
            HeadingView.setVisibility(View.GONE);
        }
    }

    @Override
    public void setBalance(String balance) {
        buyInBalanceValue.setText(balance);
    }

    @Override
    public void setConvRate(String convRate) {
        // A null rate hides the line, and a non-null rate shows it with the given text.
        buyInConvRate.setVisibility(convRate != null ? View.VISIBLE : View.GONE);
        if (convRate != null) {
            buyInConvRate.setText(convRate);
        }
    }

    @Override
    public void setConvertedValue(String convValue) {
        buyInAmountValueSek.setVisibility(convValue != null ? View.VISIBLE : View.GONE);
        if (convValue != null) {
            // Wraps the value in parentheses, for example "10.00" becomes "(10.00)".
            buyInAmountValueSek.setText("(" + convValue + ")");
        }
    }

    @Override
    public void setBuyInOptions(int selectedIndex, String[] options) {
        // With no options or only one option there is nothing to choose from, so the title and the
        // group are hidden.
        if (options == null || options.length < 2) {
            buyInUsingTitle.setVisibility(View.GONE);
            buyInTypeRadioGroup.setVisibility(View.GONE);
        } else {
            for (int i = 0; i < buyInOptions.length; i++) {
                // Fills buttons up to the option count and hides the rest. With two options,
                // buttons 0 and 1 get text and button 2 is GONE.
                if (i < options.length) {
                    buyInOptions[i].setText(options[i]);
                    // The index stored as tag is read back as an Integer in onCheckedChanged.
                    buyInOptions[i].setTag(i);
                    // Only the button whose index equals selectedIndex is checked; an index
                    // outside the option range leaves none checked.
                    buyInOptions[i].setChecked(i == selectedIndex);
                } else {
                    buyInOptions[i].setVisibility(View.GONE);
                }
            }
        }
    }

    @Override
    public void setWarningLabelText(String text) {
        // Null or empty text hides the label instead of showing a blank line.
        if (StringUtils.isNullOrEmpty(text)) {
            buyInAutoPostBlindsInfo.setVisibility(View.GONE);
        } else {
            buyInAutoPostBlindsInfo.setVisibility(View.VISIBLE);
            buyInAutoPostBlindsInfo.setText(text);
        }
    }

    @Override
    public void setFirstWarningBelowRegister(String text) {
        if (StringUtils.isNullOrEmpty(text)) {
            firstWarningBelowRegister.setVisibility(View.GONE);
        } else {
            firstWarningBelowRegister.setVisibility(View.VISIBLE);
            firstWarningBelowRegister.setText(text);
        }
    }
    // =============================================================================================
    // View.OnClickListener implementation
    // =============================================================================================

    @Override
    public void onClick(View v) {

        // Once a click or back press has cleared the listener, further clicks do nothing.
        if (listener == null) {
            return;
        }

        if (v == registerBtn) {
            // Converts the Editable to a String. An empty field gives an empty string.
            String password = buyInPassword.getText() != null ? buyInPassword.getText().toString() : null; // getText returns editable
            listener.onBuyInResult(this, password);
        } else if (v == cancelBtn) {
            listener.onBuyInCanceled(this);
        }

        listener = null; // make sure clicking once again is not possible
    }

    // =============================================================================================
    // RadioGroup.OnCheckedChangeListener implementation
    // =============================================================================================

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        if (listener != null) {
            // Finds the checked button and reports the index that setBuyInOptions stored in its
            // tag.
            View button = group.findViewById(checkedId);
            listener.onBuyInTypeChanged(this, (Integer) button.getTag());
        }
    }


    // overridden from AppDialogContainer
    @Override
    protected void onBackButtonPressed() {
        // Back acts as cancel, but only while the listener is still set. It then clears the
        // listener.
        if (listener == null) {
            return;
        }

        listener.onBuyInCanceled(this);
        listener = null; // make sure cancelling once again is not possible
    }

    // =============================================================================================
    // TextWatcher implementation
    // =============================================================================================
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Reports only whether the field is non-empty after each change, so deleting the last
        // character reports false.
        if (listener != null) {
            listener.onPasswordEntered(s.length() > 0);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}

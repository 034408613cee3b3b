/*
 * Builds the login screen and forwards every user action to an
 * `IWhiteLabelLoginActivityContainer.Listener`; a series of setters lets the caller configure
 * texts, visibility, logo and header. `containerOnCreate` binds all views, so it must run before
 * the setters. `setListener` stores the listener and at once sends a device-verification request
 * built from screen, locale, instance-id and Wi-Fi hardware data. The screen also runs a
 * date-of-birth picker, whose chosen date is sent with the login. It also runs a fingerprint
 * dialog, whose success is passed back to the auth helper that asked for it. Detach and destroy
 * clear the listener, which turns clicks and switch changes into no-ops.
 */
package com.zenrino.ui.container;

import android.app.DatePickerDialog;
import android.graphics.drawable.Drawable;
import android.hardware.fingerprint.FingerprintManager;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.AppCompatImageView;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewStub;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenrino.app.BaseApplicationController;
import com.zenrino.core.auth.CryptoUtils;
import com.zenrino.core.auth.DroidTouchIdAuthHelper;
import com.zenrino.core.auth.TouchIdAuthHelper;
import com.zenrino.core.ui.state.ActivityIdTag;
import com.zenrino.core.ui.state.ActivityOrientationTag;
import com.zenrino.core.ui.utils.BaseGravity;
import com.zenrino.core.ui.utils.UiUtils;
import com.zenrino.fingerprint.lib.FingerprintAuthenticationDialogFragment;
import com.zenrino.posapi.twofa.VerifyDeviceRequestParams;
import com.zenrino.regulations.IRegulationIconsView;
import com.zenrino.resources.RR_basepokerapp;
import com.zenrino.resources.ResourcesManager;
import com.zenrino.ui.IWhiteLabelLoginActivityContainer;
import com.zenrino.ui.view.DynamicTextView;
import com.zenrino.ui.view.SettingsDialogItemView;
import com.zenrino.utils.LoggerD;
import com.zenrino.whitelabel.lib.R;
import com.google.android.gms.iid.InstanceID;

import java.net.NetworkInterface;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

@ActivityIdTag("WelcomeActivityId")
@ActivityOrientationTag(ActivityOrientationTag.O.Native)
public class WhiteLabelLoginActivityContainer extends AppActivityContainer
        implements IWhiteLabelLoginActivityContainer, View.OnClickListener, SettingsDialogItemView.Listener,
        DatePickerDialog.OnDateSetListener, FingerprintAuthenticationDialogFragment.FingerprintDialogAuthListener {

    /**
     * Tag under which the fingerprint dialog fragment is shown through the fragment manager.
     */
    private static final String DIALOG_FRAGMENT_TAG = "FingerprintDialog";

    EditText loginField;
    EditText passwordField;
    EditText dateOfBirthField;
    ImageView additionalLineSeparator;
    ImageView logo;
    ImageView backgroundImage;
    Button registrationButton;
    Button helpButton;
    Button licenseButton;

    Button franceBlacklistButton;
    TextView franceBlacklistTitleTextView;
    TextView franceLicenseInfoTextView;
    TextView italyLicenceTextView;

    protected Button forgotPasswordButton;

    DynamicTextView headerTextView;

    protected AppCompatImageView loginButton;
    AppCompatImageView fingerPrintButton;
    private ViewStub touchIdViewStub;

    /**
     * Named after the runtime class's simple name, so a subclass logs under its own name.
     */
    private LoggerD.Log log = LoggerD.getLogger(this.getClass().getSimpleName());

    private SettingsDialogItemView touchIdRow;
    private IRegulationIconsView regulationIconsView;
    /**
     * Helper from the last `showFingerprintTouchIdDialog` call that showed the dialog.
     * `successAuthentication` forwards to it.
     */
    private DroidTouchIdAuthHelper droidTouchIdAuthHelper;
    protected IWhiteLabelLoginActivityContainer.Listener listener;

    private DatePickerDialog datePickerDialog;

    /**
     * Last date set in the picker, or its default. Reused to preset the picker when it reopens.
     * `monthOfYear` is 0-based, as in `Calendar`.
     */
    private int year;
    private int monthOfYear;
    private int dayOfMonth;
    /**
     * Chosen birth date as epoch milliseconds in decimal text. It stays null until a date is
     * picked and is passed with every login press.
     */
    private String dateOfBirth;

    /**
     * Collects these into `VerifyDeviceRequestParams`: the super cookie from app settings, the
     * fixed "NativeApp" and "Android" strings and the OS release. It also adds the screen size as
     * "width,height" (for example "1080,1920"), the default time zone's display name, the default
     * language code, the `InstanceID` id and the Wi-Fi hardware address.
     */
    private void doPreLoginDeviceVerification() {
        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
        String resolution = displayMetrics.widthPixels + "," + displayMetrics.heightPixels;
        TimeZone defaultTimeZone = TimeZone.getDefault();
        String timeZone = defaultTimeZone.getDisplayName();
        String language = Locale.getDefault().getLanguage();
        InstanceID instanceID = InstanceID.getInstance(this);
        String deviceId = instanceID.getId();

        // The hardware-address lookup is timed and logged together with its result.
        long s0 = System.currentTimeMillis();
        String macAddress = getMacAddress();
        long s1 = System.currentTimeMillis();
        log.d(macAddress + "  TIME IN MAC IS " + (s1 - s0));

        VerifyDeviceRequestParams deviceParams = new VerifyDeviceRequestParams(
                BaseApplicationController.instance().appContext().appSettings().getSuperCookie(),
                "NativeApp",
                "Android",
                Build.VERSION.RELEASE,
                resolution,
                timeZone,
                language,
                deviceId,
                macAddress
        );
        // Needs a non-null listener, which holds because `setListener` assigns it before calling
        // this method.
        listener.onDeviceVerificationRequest(deviceParams);
    }

    /**
     * Walks the network interfaces and uses the first whose name contains "wlan". It returns the
     * same fixed string when that interface has no hardware address, when no such interface
     * exists, or when the lookup throws.
     */
    public String getMacAddress() {
        try {
            List<NetworkInterface> all = Collections.list(NetworkInterface.getNetworkInterfaces());
            for (NetworkInterface nif : all) {
                if (!nif.getName().contains("wlan"))
                    continue;

                byte[] macBytes = nif.getHardwareAddress();
                if (macBytes == null) {
                    return "02:00:00:00:00:00";
                }

                StringBuilder res1 = new StringBuilder();
                for (byte b : macBytes) {
                    // Each byte is masked to 0–255 and written in hex without zero padding,
                    // followed by a colon. For example, bytes 0x0A, 0x1B give "a:1b:" before the
                    // trim below.
                    res1.append(Integer.toHexString(b & 0xFF)).append(":");
                }

                // Drops the trailing colon. An empty address array stays "".
                if (res1.length() > 0) {
                    res1.deleteCharAt(res1.length() - 1);
                }
                return res1.toString();
            }
        } catch (Exception e) {
            log.e("getMacAddress", e);
        }
        return "02:00:00:00:00:00";
    }

    @Override
    protected void containerOnCreate(Bundle savedInstanceState) {
        super.containerOnCreate(savedInstanceState);

        // Keeps the soft keyboard hidden when the screen opens.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);

        // The layout comes from `getViewResId`. Every lookup below expects these ids to exist in
        // it.
        setContentView(getViewResId());

        loginField = (EditText) findViewById(R.id.login_name_field);
        passwordField = (EditText) findViewById(R.id.login_password_field);
        dateOfBirthField = (EditText) findViewById(R.id.login_date_of_birth_field);
        additionalLineSeparator = (ImageView) findViewById(R.id.additional_line_separator);

        loginButton = (AppCompatImageView) findViewById(R.id.login_login_button);
        registrationButton = (Button) findViewById(R.id.login_register_button);
        helpButton = (Button) findViewById(R.id.login_help_button);
        forgotPasswordButton = (Button)  findViewById(R.id.fogot_password);
        backgroundImage = (ImageView) findViewById(R.id.login_background);
        licenseButton = (Button) findViewById(R.id.login_license_button);

        franceBlacklistTitleTextView = (TextView) findViewById(R.id.france_blacklist_title_label);
        franceBlacklistButton = (Button) findViewById(R.id.france_blacklist_button);
        franceLicenseInfoTextView = (TextView) findViewById(R.id.france_license_info_label);

        italyLicenceTextView = (TextView) findViewById(R.id.italy_licence_text_view);

        fingerPrintButton = (AppCompatImageView) findViewById(R.id.fingerPrintButton);
        touchIdViewStub = (ViewStub) findViewById(R.id.touch_id_row);

        logo = (ImageView) findViewById(R.id.logo);
        headerTextView = (DynamicTextView) findViewById(R.id.header_text);
        View regulationView = findViewById(R.id.regulation_view);
        // The regulation view is optional. It is kept only when it implements
        // `IRegulationIconsView`, and the regulation setters check for null.
        if (regulationView != null && regulationView instanceof IRegulationIconsView) {
            regulationIconsView = (IRegulationIconsView) regulationView;
        }

        // All seven buttons share this one listener. `onClick` tells them apart by identity.
        loginButton.setOnClickListener(this);
        registrationButton.setOnClickListener(this);
        helpButton.setOnClickListener(this);
        forgotPasswordButton.setOnClickListener(this);
        fingerPrintButton.setOnClickListener(this);
        licenseButton.setOnClickListener(this);
        franceBlacklistButton.setOnClickListener(this);

        passwordField.setHint(ResourcesManager.getString(RR_basepokerapp.string.welcome_screen_login_password));
        dateOfBirthField.setHint(ResourcesManager.getString(RR_basepokerapp.string.welcome_screen_login_day_of_birth));
        forgotPasswordButton.setText(ResourcesManager.getString(RR_basepokerapp.string.welcome_screen_login_forgot_password_text));
    }

    /**
     * The listener is assigned first because the verification request is delivered through it.
     */
    @Override
    public void setListener(IWhiteLabelLoginActivityContainer.Listener listener) {
        this.listener = listener;
        doPreLoginDeviceVerification();
    }

    @Override
    protected void containerDetachedFromState() {
        // After detach, `onClick` and `onDataChange` return early instead of reaching a stale
        // listener.
        listener = null;
    }

    @Override
    protected void containerOnDestroy() {
        // Releases the view references. `setLoginFieldText`, `setPasswordFieldText`,
        // `setLogoVisible` and `setLogoAlignment` check their view for null before using it.
        loginField = null;
        passwordField = null;
        dateOfBirthField = null;
        loginButton = null;
        registrationButton = null;
        helpButton = null;
        licenseButton = null;

        listener = null;

        franceLicenseInfoTextView = null;
        italyLicenceTextView = null;
    }

    @Override
    public void setLoginFieldText(String text) {
        if (loginField != null) {
            loginField.setText(text);
        }
    }

    @Override
    public void setPasswordFieldText(String text) {
        if (passwordField != null) {
            passwordField.setText(text);
        }
    }

    @Override
    public void setRegulationIconClickListener(IRegulationIconsView.Listener listener) {
        if (regulationIconsView != null) {
            regulationIconsView.setListener(listener);
        }
    }

    @Override
    public void setRegulationViewVisible(boolean visible) {
        if (regulationIconsView != null) {
            regulationIconsView.setVisibility(visible);
        }
    }

    @Override
    public void setLicenseText(String text) {
        licenseButton.setText(text);
        // A null text hides the button but, with `INVISIBLE`, it keeps its space in the layout.
        licenseButton.setVisibility(text == null ? View.INVISIBLE : View.VISIBLE);
    }

    @Override
    public void setFranceBlacklistTitleText(String text) {
        franceBlacklistTitleTextView.setText(text);
        franceBlacklistTitleTextView.setVisibility(text == null ? View.INVISIBLE : View.VISIBLE);
    }

    @Override
    public void setFranceBlacklistInfoText(String text) {
        franceBlacklistButton.setText(text);
        franceBlacklistButton.setVisibility(text == null ? View.INVISIBLE : View.VISIBLE);
    }

    @Override
    public void setFranceLicenseInfoText(String text) {
        franceLicenseInfoTextView.setText(text);
        franceLicenseInfoTextView.setVisibility(text == null ? View.INVISIBLE : View.VISIBLE);
    }

    @Override
    public void setItalyLicenseText(String text) {
        italyLicenceTextView.setText(text);
        italyLicenceTextView.setVisibility(text == null ? View.INVISIBLE : View.VISIBLE);
    }

    @Override
    public void showFingerprintButton(boolean show) {
        // `INVISIBLE` keeps room for the button when it is hidden.
        fingerPrintButton.setVisibility(show ? View.VISIBLE : View.INVISIBLE);
    }

    @Override
    public void showFingerprintTouchIdDialog(TouchIdAuthHelper helper) {
        // Without a crypto object no dialog is shown. Success is reported with a null crypto
        // object to the helper that asked.
        FingerprintManager.CryptoObject cryptoObject = CryptoUtils.getCryptoObject();
        if (cryptoObject == null) {
            ((DroidTouchIdAuthHelper) helper).successAuthentication(null);
            return;
        }

        FingerprintAuthenticationDialogFragment mFragment = new FingerprintAuthenticationDialogFragment();
        mFragment.setAuthListener(this);
        mFragment.setCryptoObject(cryptoObject);
        mFragment.show(getFragmentManager(), DIALOG_FRAGMENT_TAG);

        // The helper is stored only when the dialog is actually shown. On the no-crypto path it is
        // answered directly and not kept.
        droidTouchIdAuthHelper = (DroidTouchIdAuthHelper) helper;
    }

    @Override
    public void successAuthentication(FingerprintManager.CryptoObject cryptoObject) {
        // A callback that arrives with no stored helper is ignored.
        if (droidTouchIdAuthHelper != null) {
            droidTouchIdAuthHelper.successAuthentication(cryptoObject);
        }
    }

    @Override
    public void setupBankIdRow(String title, String label, boolean isVisible) {
    }

    @Override
    public void setupTouchIdRow(String title, boolean check, boolean visibility) {
        // The first call inflates the view stub through `touchIdRow()`. A false `visibility` uses
        // `GONE`, so the row takes no space.
        touchIdRow().setup(title, check, this);
        touchIdRow().setVisibility(visibility ? View.VISIBLE : View.GONE);
    }

    @Override
    public void enableLoginWithOptionalParams(boolean isDobMandatory) {
        // The field and its separator are shown only when the date of birth is mandatory. The
        // touch handler is attached only in that case.
        dateOfBirthField.setVisibility(isDobMandatory ? View.VISIBLE : View.GONE);
        additionalLineSeparator.setVisibility(isDobMandatory ? View.VISIBLE : View.GONE);
        if (isDobMandatory) {
            dateOfBirthField.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    // The dialog is built once, on the first touch, and reused afterwards. Its
                    // default is today's day and month, 18 years earlier: if today is day D of
                    // month M in year Y, it opens at D, M, Y−18. The maximum selectable date is
                    // the current moment.
                    if (datePickerDialog == null) {
                        Calendar instance = Calendar.getInstance();
                        year = instance.get(Calendar.YEAR) - 18;
                        monthOfYear = instance.get(Calendar.MONTH);
                        dayOfMonth = instance.get(Calendar.DAY_OF_MONTH);
                        datePickerDialog = new DatePickerDialog(
                                WhiteLabelLoginActivityContainer.this,
                                android.R.style.Theme_DeviceDefault_Light_Dialog,
                                WhiteLabelLoginActivityContainer.this,
                                year,
                                monthOfYear,
                                dayOfMonth
                        );
                        datePickerDialog.getDatePicker().init(year, monthOfYear, dayOfMonth, null);
                        datePickerDialog.getDatePicker().setMaxDate(instance.getTimeInMillis());
                    }

                    // Presets the dialog to the last picked date, or the default if none was
                    // picked.
                    datePickerDialog.updateDate(year, monthOfYear, dayOfMonth);
                    datePickerDialog.show();
                    // Returning false lets the touch continue to the field's own handling.
                    return false;
                }
            });
        }
    }

    @Override
    public void setBackground(Object background) {
        // The caller must pass a `Drawable`. Any other type fails the cast.
        backgroundImage.setImageDrawable((Drawable) background);
    }

    @Override
    public void setRegisterButtonTitle(String text) {
        // A null title removes the button with `GONE`, unlike the license texts, which keep their
        // space.
        registrationButton.setVisibility(text != null ? View.VISIBLE : View.GONE);
        registrationButton.setText(text);
    }

    @Override
    public void setHelpButtonTitle(String text) {
        helpButton.setVisibility(text != null ? View.VISIBLE : View.GONE);
        helpButton.setText(text);
    }

    @Override
    public void setHintForUserId(boolean enabled) {
        // When enabled, the hint asks for a username or email; otherwise it asks for a username
        // only.
        if (enabled) {
            loginField.setHint(ResourcesManager.getString(RR_basepokerapp.string.welcome_screen_login_username_or_email));
        } else {
            loginField.setHint(ResourcesManager.getString(RR_basepokerapp.string.welcome_screen_login_username));
        }
    }

    @Override
    public void setLogoVisible(boolean visible) {
        if (logo != null) {
            logo.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void setLogoAlignment(BaseGravity gravity) {
        if (logo == null) {
            return;
        }

        // The cast assumes the logo's parent is a `FrameLayout`.
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) logo.getLayoutParams();
        layoutParams.gravity = UiUtils.toDroidGravity(gravity);
        logo.setLayoutParams(layoutParams);
    }


    @Override
    public void onClick(View v) {
        if (listener == null) {
            return;
        }

        if (v == loginButton) {
            // The login name is trimmed but the password is sent exactly as typed. `dateOfBirth`
            // is null when no date was picked.
            String login = loginField.getText().toString().trim();
            String password = passwordField.getText().toString();
            listener.onLoginButtonPressed(this, login, password, dateOfBirth);
        } else if (v == registrationButton) {
            listener.onRegisterButtonPressed(this);
        } else if (v == helpButton) {
            listener.onHelpButtonPressed(this);
        } else if (v == forgotPasswordButton) {
            listener.onForgotPasswordButtonPressed(this);
        } else if (v == licenseButton) {
            listener.onLicenseButtonPressed(this);
        } else if (v == fingerPrintButton) {
            listener.onFingerprintButtonPressed(this);
        } else if (v == franceBlacklistButton) {
            listener.onFranceBlacklistButtonPressed(this);
        }
    }

    @Override
    public void onDataChange(SettingsDialogItemView view, boolean checked) {
        if (listener == null) {
            return;
        }

        // Reports the new checked state of the touch-id row.
        listener.onTouchIdSwitcherSelectedChanged(this, checked);
    }

    private SettingsDialogItemView touchIdRow() {
        // A view stub can be inflated only once, so the inflated row is cached and returned on
        // later calls.
        if (touchIdRow == null) {
            touchIdRow = (SettingsDialogItemView) touchIdViewStub.inflate();
        }
        return touchIdRow;
    }

    @Override
    public void onDateSet(DatePicker view, int inputYear, int inputMonthOfYear, int inputDayOfMonth) {

        // Stored so the picker reopens at this date.
        year = inputYear;
        monthOfYear = inputMonthOfYear;
        dayOfMonth = inputDayOfMonth;

        Calendar instance = Calendar.getInstance();
        // The date is set in GMT with hour, minute and second 0. The month is 0-based, so an input
        // month of 2 means March.
        instance.setTimeZone(TimeZone.getTimeZone("GMT"));
        instance.set(year, monthOfYear, dayOfMonth, 0, 0, 0);

        String format = "dd.MM.yyyy";
        // Formatted as day.month.year with the US locale for display in the field.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(format, Locale.US);
        String date = simpleDateFormat.format(instance.getTimeInMillis());
        dateOfBirthField.setText(date);
        // The dialog is hidden, not dismissed, so the same instance can be shown again on the next
        // touch.
        datePickerDialog.hide();
        // This value is sent as the date of birth on the next login press.
        dateOfBirth = String.valueOf(instance.getTimeInMillis());
    }

    @Override
    public void setHeaderTextVisible(boolean isVisible) {
        // `GONE` removes the header from the layout when it is not visible.
        headerTextView.setVisibility(isVisible ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setHeaderText(String headerText) {
        headerTextView.setText(headerText);
    }

    @Override
    public void setHeaderText(String[] headerText, int updatePeriod) {
        if (headerTextView == null) {
            return;
        }

        // The period is set before the texts, and rotation starts only after both are in place.
        headerTextView.setUpdatePeriod(updatePeriod);
        headerTextView.setTexts(headerText);
        headerTextView.startTextsRotation();
    }
}

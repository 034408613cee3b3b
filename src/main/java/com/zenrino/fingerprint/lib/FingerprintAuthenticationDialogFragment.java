/*
 * Shows a fingerprint prompt and runs a FingerprintManager authentication only while the fragment
 * is resumed: listening starts in onResume and is cancelled in onPause. Set the crypto object
 * before the fragment resumes, because listening is skipped without one. A rejected finger or an
 * error only changes the dialog's message. The cancellation signal is the state shared between
 * starting, finishing and stopping an authentication.
 */
package com.zenrino.fingerprint.lib;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.Context;
import android.content.DialogInterface;
import android.hardware.fingerprint.FingerprintManager;
import android.os.Bundle;
import android.os.CancellationSignal;

import com.zenrino.resources.RR_basepokerapp;
import com.zenrino.resources.ResourcesManager;

/**
 * Asks for a fingerprint while it is shown. A recognised finger reports success with the crypto
 * object to the listener and closes the dialog; "Log in using password" just closes it.
 */
public class FingerprintAuthenticationDialogFragment extends DialogFragment {

    public interface FingerprintDialogAuthListener {
        void successAuthentication(FingerprintManager.CryptoObject cryptoObject);
    }

    private FingerprintDialogAuthListener authListener;
    private FingerprintManager.CryptoObject cryptoObject;
    /**
     * Non-null only while an authentication started here may still be running. It is cleared on
     * success, on cancel and when a SecurityException is thrown.
     */
    private CancellationSignal cancellationSignal;
    private AlertDialog dialog;

    public void setAuthListener(FingerprintDialogAuthListener authListener) {
        this.authListener = authListener;
    }

    public void setCryptoObject(FingerprintManager.CryptoObject cryptoObject) {
        this.cryptoObject = cryptoObject;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The dialog is kept in a field so the authentication callbacks can replace its message
        // later.
        dialog = new AlertDialog.Builder(getActivity())
                .setTitle(ResourcesManager.getString(RR_basepokerapp.string.touchid_dlg_login_with_touchid))
                .setMessage(ResourcesManager.getString(RR_basepokerapp.string.touchid_dlg_prompt))
                .setNegativeButton(ResourcesManager.getString(RR_basepokerapp.string.touchid_dlg_log_in_using_password),
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface d, int which) {
                                // Closes without calling the listener, so the caller gets no
                                // result for the password choice.
                                dismiss();
                            }
                        })
                .create();
        return dialog;
    }

    @Override
    public void onResume() {
        super.onResume();
        startListening();
    }

    @Override
    public void onPause() {
        super.onPause();
        stopListening();
    }

    private void startListening() {
        FingerprintManager fingerprintManager = (FingerprintManager) getActivity().getSystemService(Context.FINGERPRINT_SERVICE);
        // With no manager or no crypto object nothing is started; the prompt stays up but never
        // reacts to a finger.
        if (fingerprintManager == null || cryptoObject == null) {
            return;
        }
        try {
            // Missing sensor hardware or no enrolled finger also leaves the prompt showing with
            // nothing listening.
            if (!fingerprintManager.isHardwareDetected() || !fingerprintManager.hasEnrolledFingerprints()) {
                return;
            }
            cancellationSignal = new CancellationSignal();
            fingerprintManager.authenticate(cryptoObject, cancellationSignal, 0, new FingerprintManager.AuthenticationCallback() {
                @Override
                public void onAuthenticationSucceeded(FingerprintManager.AuthenticationResult result) {
                    // Cleared first, so the onPause triggered by dismissing does not cancel an
                    // authentication that has already finished.
                    cancellationSignal = null;
                    if (authListener != null) {
                        authListener.successAuthentication(result.getCryptoObject());
                    }
                    // dismissAllowingStateLoss is used because the callback can arrive after the
                    // activity has saved its state, when a plain dismiss() would throw.
                    dismissAllowingStateLoss();
                }

                @Override
                public void onAuthenticationFailed() {
                    if (dialog != null) {
                        dialog.setMessage(ResourcesManager.getString(RR_basepokerapp.string.fingerprint_authentication_error));
                    }
                }

                @Override
                public void onAuthenticationError(int errorCode, CharSequence errString) {
                    if (dialog != null && errString != null) {
                        dialog.setMessage(errString);
                    }
                }
            }, null);
        } catch (SecurityException e) {
            // A missing fingerprint permission ends up here. Nothing is listening, and dropping
            // the signal leaves stopListening nothing to cancel.
            cancellationSignal = null;
        }
    }

    private void stopListening() {
        if (cancellationSignal != null) {
            cancellationSignal.cancel();
            cancellationSignal = null;
        }
    }
}

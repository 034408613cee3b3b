package com.zenrino.ui.state;

import com.zenrino.core.ui.state.ActivityIdTag;
import com.zenrino.poker.table.ui.factories.impl.ActivityStateFactory;
import com.zenrino.resources.RR_basepokerapp;
import com.zenrino.resources.ResourcesManager;
import com.zenrino.ui.dialog.shelf.BasicMessagePopupPresenter;

/**
 * The login screen. It is opened after the splash (reason START) and again, through the stack,
 * whenever the game-server session ends (the reason tells why). Each opening is handled once, on
 * the next resume: a popup tells why the session ended, then either the saved session is restored
 * or the plain login path runs.
 */
@ActivityIdTag("WelcomeActivityId")
public abstract class WelcomeActivityState extends PokerActivityState {

    private boolean startHandled = false;

    @Override
    protected void onCreated() {
        super.onCreated();
        checkForExternalLoginDataOnStart();
    }

    @Override
    protected void onResume() {
        super.onResume();
        handleOpening();
    }

    /** Opened again through the stack (a session ended) while the screen was kept below. */
    @Override
    protected void onOpeningDataUpdate() {
        super.onOpeningDataUpdate();
        handleOpening();
    }

    private void handleOpening() {
        OpeningData openingData = getOpeningData() instanceof OpeningData ? (OpeningData) getOpeningData() : null;
        if (openingData == null && startHandled) {
            return;
        }
        startHandled = true;
        setOpeningData(null);

        OpenReason reason = openingData != null ? openingData.reason : OpenReason.START;
        String message = messageFor(reason, openingData != null ? openingData.details : null);
        if (message != null) {
            showDialog(BasicMessagePopupPresenter.okDialog(
                    ResourcesManager.getString(RR_basepokerapp.string.authbackend_disconnected), message));
        }

        if (canRestoreSession(reason)) {
            tryAutoLogin();
        } else {
            tryLoginWithoutAutoLogin();
        }
    }

    /**
     * The text shown for an opening: the details given by the caller, else a default for the
     * reason. A start or a logout without details shows nothing.
     */
    private static String messageFor(OpenReason reason, String details) {
        if (details != null && details.length() > 0) {
            return details;
        }
        switch (reason) {
            case CONNECTION_LOST:
                return ResourcesManager.getString(RR_basepokerapp.string.authbackend_you_have_been_disconnected);
            case USER_KICKED:
                return ResourcesManager.getString(RR_basepokerapp.string.authbackend_you_have_been_kicked_out);
            case HANDSHAKE_FAILED:
                return ResourcesManager.getString(RR_basepokerapp.string.authbackend_disconnect_error_connect_failed);
            default:
                return null;
        }
    }

    /**
     * Shows the main menu on top of this screen, which stays below it so a disconnect can come
     * back here.
     */
    protected void showMainMenu(MainMenuActivityState.OpeningData openingData) {
        startActivityState(ActivityStateFactory.stateForBaseClass(MainMenuActivityState.class), openingData);
    }

    /** Whether the session saved by an earlier login may be restored for this opening. */
    protected boolean canRestoreSession(OpenReason reason) {
        return reason == OpenReason.START;
    }

    /** Logs in silently with the saved session. */
    protected abstract void tryAutoLogin();

    /** The opening path when the saved session is not restored. */
    protected abstract void tryLoginWithoutAutoLogin();

    /** Takes over a login handed to the app from outside before the screen first opens. */
    protected abstract void checkForExternalLoginDataOnStart();

    /** A login handed to the app from outside (AppState.getPendingExternalLogin) has arrived. */
    public abstract void onExternalLoginDataReceived();

    public static class OpeningData {

        public final OpenReason reason;
        public final String details;

        public OpeningData(OpenReason reason, String details) {
            this.reason = reason;
            this.details = details;
        }
    }

    public static enum OpenReason {
        START,
        CONNECTION_LOST,
        LOGOUT,
        USER_KICKED,
        HANDSHAKE_FAILED
    }
}

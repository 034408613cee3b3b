/*
 * Callbacks for trackers that follow login steps, login failures and successes, logout and
 * registration; Tracker passes these to enabled registered trackers implementing this interface.
 */
package com.zenrino.trackers.events;

public interface ILoginLogoutEvents {

    void trackLoginWorkflow(int step);

    void trackBackendLoginFailed(String username, String message);

    void trackLoginFailed(String username, String message, String loginType);

    void trackLoginSuccess(String userName, String userId, String accountTypeCode, String loginTypeCode);

    void trackTouchIdLoginSuccess();

    void trackDanskespilLogin(String username, boolean firstLogin);

    void trackLogout();

    void trackRegistrationStart();

    void trackRegistrationComplete(String userId);
}

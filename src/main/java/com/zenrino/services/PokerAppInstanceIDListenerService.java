/*
 * When the instance ID token refreshes, runs the base handling first and then calls
 * Tracker.uninstall.
 */
package com.zenrino.services;

import com.zenrino.trackers.impl.Tracker;
import com.google.android.gms.iid.InstanceIDListenerService;

public class PokerAppInstanceIDListenerService extends InstanceIDListenerService {

    @Override
    public void onTokenRefresh(){
        super.onTokenRefresh();
        Tracker.uninstall();
    }

}

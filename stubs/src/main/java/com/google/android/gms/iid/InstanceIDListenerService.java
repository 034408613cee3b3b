// Stand-in for Play services' InstanceIDListenerService, not the real library (Play services are
// not on Maven Central). A plain service whose token-refresh hook the app overrides.
package com.google.android.gms.iid;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class InstanceIDListenerService extends Service {

    public void onTokenRefresh() {
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}

// Stand-in for Firebase Cloud Messaging's FirebaseMessagingService, not the real library
// (Firebase is not on Maven Central). A plain service whose hooks the app overrides; nothing
// delivers pushes here but a caller that invokes them.
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class FirebaseMessagingService extends Service {

    public void onNewToken(String token) {
    }

    public void onMessageReceived(RemoteMessage remoteMessage) {
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}

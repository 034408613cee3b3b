/*
 * Firebase entry point: stores each refreshed registration token in a file and forwards data
 * messages whose sourceId is "playermetric" to PmFirebaseBroadcastReceiver as an explicit
 * broadcast, copying the display fields into intent extras.
 */
package com.zenrino.trackers;

import android.content.Intent;

import com.zenrino.utils.FileUtils;
import com.zenrino.utils.StringUtils;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

public class PmFirebaseMessagingService extends FirebaseMessagingService {

    private final String GCM_FILE = "gcm_token_playermetric.txt";

    @Override
    public void onNewToken(String s) {
        super.onNewToken(s);

        // The token is written as bytes in the platform default charset under GCM_FILE.
        FileUtils.saveToFilesDirectory(GCM_FILE, s.getBytes());
    }

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        super.onMessageReceived(remoteMessage);


        Intent intent = new Intent(this, PmFirebaseBroadcastReceiver.class);

        String description = remoteMessage.getData().get("body");
        String title = remoteMessage.getData().get("title");
        String imageUrl = remoteMessage.getData().get("media_url");
        String fallbackImageUrl = remoteMessage.getData().get("fallback_media_url");
        String sourceId = remoteMessage.getData().get("sourceId");

        // Messages with any other sourceId, or none, are dropped; the comparison ignores case.
        if (sourceId != null && sourceId.equalsIgnoreCase("playermetric")) {

            getApplicationContext().getPackageName();

            intent.putExtra("deeplink", remoteMessage.getData().get("deeplink"));
            // An empty or missing body or title becomes a single space, so the receiver always
            // reads a non-null extra.
            intent.putExtra("body", StringUtils.isNullOrEmpty(description) ? " " : description);
            intent.putExtra("title", StringUtils.isNullOrEmpty(title) ? " " : title);
            intent.putExtra("campaignId", remoteMessage.getData().get("campaignId"));
            intent.putExtra("media_url", StringUtils.isNullOrEmpty(title) ? " " : imageUrl);
            intent.putExtra("fallback_media_url", StringUtils.isNullOrEmpty(title) ? " " : fallbackImageUrl);
            // The intent names the receiver class, so only PmFirebaseBroadcastReceiver gets it.
            sendBroadcast(intent);
        }
    }

}

/*
 * Shows a pushed message either as an in-app banner, when the app is visible, or as a system
 * notification. When a media URL is present, onReceive keeps the broadcast open with goAsync and
 * requests the image through HttpUtils. The receiver is its own download listener, so the success
 * and failure callbacks rely on the context, intent, fallback URL and retry flag that onReceive
 * stored in fields. A failed download tries the fallback URL once and then shows the message
 * without a picture; both final callback paths call finish on the pending result.
 */
package com.zenrino.trackers;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.support.v4.app.NotificationCompat;

import com.zenrino.app.AppLifecycleHandler;
import com.zenrino.app.BaseApplicationController;
import com.zenrino.context.AppContext;
import com.zenrino.ui.inapppush.impl.InAppNotificationManager;
import com.zenrino.ui.view.inappnotification.ClickableInAppNotificationPresenter;
import com.zenrino.utils.DeepLinkingNotificationClickHandler;
import com.zenrino.utils.HttpUtils;
import com.zenrino.utils.StringUtils;

import coral.poker.R;

import java.util.Date;

public class PmFirebaseBroadcastReceiver extends BroadcastReceiver implements HttpUtils.Listener {

    private Context context;
    private Intent intent;

    private boolean shouldRetry;
    private String imageUrl;
    private String fallbackImageUrl;
    private Bitmap bitmap;
    private HttpUtils.Request loaderRequest;
    private boolean hasImage;
    private PendingResult pendingResult;

    @Override
    public void onReceive(Context context, Intent intent) {

        String imageUrl = intent.getStringExtra("media_url") == null ? " " : intent.getStringExtra("media_url");
        this.fallbackImageUrl = intent.getStringExtra("fallback_media_url") == null ? " " : intent.getStringExtra("fallback_media_url");

        // hasImage later chooses between the big-picture and big-text styles; the failure callback
        // clears it when no image could be loaded.
        this.hasImage = !StringUtils.isNullOrEmpty(imageUrl);

        this.context = context;
        this.intent = intent;
        // Reset on every broadcast so that each message gets exactly one fallback attempt.
        this.shouldRetry = true;


        // With an image URL, showing is deferred until the download callback, which always ends in
        // showNotification; the broadcast is kept open until then.
        if (!StringUtils.isNullOrEmpty(imageUrl)) {
            // goAsync lets onReceive return while the download runs; pendingResult must be
            // finished by one of the HttpUtils callbacks.
            pendingResult = goAsync();
            downloadNotificationImage(imageUrl);
        } else {
            showNotification(context, intent);
        }

    }

    private void showNotification(Context context, Intent intent) {

        String deepLink = intent.getStringExtra("deeplink") == null ? " " : intent.getStringExtra("deeplink");
        String description = intent.getStringExtra("body");
        String title = intent.getStringExtra("title");
        String campaignId = intent.getStringExtra("campaignId");


        // A missing or whitespace-only title drops the message before either display path is
        // reached.
        if (title == null || (title != null && StringUtils.isNullOrEmpty(title.trim()))) {
            return;
        }

        AppContext appContext = BaseApplicationController.instance().appContext();

        // Visibility alone decides the path: a visible app gets an in-app presenter, and a
        // backgrounded app gets a system notification.
        if (AppLifecycleHandler.isApplicationVisible()) {

            if ((StringUtils.isNullOrEmpty(title) && StringUtils.isNullOrEmpty(description))) {
                return;
            }

            ClickableInAppNotificationPresenter presenter = null;

            // Both branches build the same kind of click handler; only the link differs, the deep
            // link here and an empty string below, and an empty campaign id becomes " ".
            if (!StringUtils.isNullOrEmpty(deepLink)) {
                DeepLinkingNotificationClickHandler handler =
                        appContext.factoryClub()
                                .primitiveFactory()
                                .getDeepLinkingNotificationClickHandler(appContext, deepLink, StringUtils.isNullOrEmpty(campaignId) ? " " : campaignId, true);

                presenter = new ClickableInAppNotificationPresenter(title,
                        description, handler);
            } else {

                DeepLinkingNotificationClickHandler handler =
                        appContext.factoryClub()
                                .primitiveFactory()
                                .getDeepLinkingNotificationClickHandler(appContext, "", StringUtils.isNullOrEmpty(campaignId) ? " " : campaignId, true);
                presenter = new ClickableInAppNotificationPresenter(title,
                        description, handler);
            }

            InAppNotificationManager.showInAppNotification(presenter);

        } else {

            // Tapping the notification starts PlayerMetricPushHandlerContainer with every extra of
            // the original broadcast under the action "playermetric".
            Intent intentAction = new Intent(context, PlayerMetricPushHandlerContainer.class);

            intentAction.putExtras(intent.getExtras());
            intentAction.setAction("playermetric");

            // The cast keeps the low 32 bits of the millisecond time. The value is also the
            // PendingIntent request code, so notifications posted at different milliseconds get
            // separate PendingIntents instead of FLAG_UPDATE_CURRENT replacing one another's
            // extras.
            final int notificationId = (int) new Date().getTime();

            PendingIntent pendingIntent = PendingIntent.getActivity(
                    context,
                    notificationId,
                    intentAction,
                    PendingIntent.FLAG_UPDATE_CURRENT);

            // Posts to the channel id "notification".
            NotificationCompat.Builder builder = new NotificationCompat.Builder(context.getApplicationContext(),
                    "notification");


            builder.setSmallIcon(R.drawable.notification_icon)
                    .setContentIntent(pendingIntent)
                    .setContentText(description)
                    .setContentTitle(title)
                    .setWhen(System.currentTimeMillis())
                    .setAutoCancel(true)
                    .setColor(context.getResources().getColor(R.color.primary_brand_color))
                    .setDefaults(Notification.DEFAULT_SOUND | Notification.DEFAULT_VIBRATE | Notification.DEFAULT_LIGHTS)
                    .setStyle(hasImage ? new NotificationCompat.BigPictureStyle().bigPicture(bitmap)
                            .setSummaryText(description)
                            .bigLargeIcon(null) : new NotificationCompat.BigTextStyle().bigText(description));


            NotificationManager notificationManager =
                    (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

            // If the system service is unavailable, nothing is posted.
            if (notificationManager != null) {
                notificationManager.notify(notificationId, builder.build());
            }

        }
    }

    private void downloadNotificationImage(String url) {
        HttpUtils.urlAsImage(url, this);
    }

    @Override
    public void onHttpUtilsRequestComplete(HttpUtils.Request request, byte[] data) {
        // decodeByteArray returns null for bytes it cannot decode.
        this.bitmap = BitmapFactory.decodeByteArray(data, 0, data.length);
        showNotification(this.context, this.intent);
        // Called only after showNotification, so the broadcast stays alive until the notification
        // has been posted.
        pendingResult.finish();
    }

    @Override
    public void onHttpUtilsRequestFailed(HttpUtils.Request request, int responseCode, byte[] data) {
        // Try the fallback image once, then show the notification without an image
        if (this.shouldRetry && (!StringUtils.isNullOrEmpty(this.fallbackImageUrl))) {
            // Cleared before the second request, so a failure of the fallback URL takes the else
            // branch.
            this.shouldRetry = false;
            downloadNotificationImage(this.fallbackImageUrl);
        } else {
            this.hasImage = false;
            showNotification(this.context, this.intent);
            pendingResult.finish();
        }
        
    }

}

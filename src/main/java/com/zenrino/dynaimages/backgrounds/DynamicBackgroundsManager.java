package com.zenrino.dynaimages.backgrounds;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import com.zenrino.components.IComponent;
import com.zenrino.config.PokerAppConfig;
import com.zenrino.context.AppContext;
import com.zenrino.dynaimages.DynamicImageLoader;
import com.zenrino.factories.ResourceIdFactory;
import com.zenrino.utils.StringUtils;

/**
 * The background of the menu screens: the image at the app config's dyna_backgrounds_url once it
 * has been downloaded, the built-in one until then.
 */
public class DynamicBackgroundsManager implements IComponent {

    private static final int BLUR_FACTOR = 8;

    private final AppContext appContext;
    private final DynamicImageLoader loader;

    public DynamicBackgroundsManager(AppContext appContext) {
        this.appContext = appContext;
        this.loader = new DynamicImageLoader(context());
    }

    private Context context() {
        return appContext.androidContext();
    }

    private String backgroundUrl() {
        PokerAppConfig config = appContext.appConfig();
        return config != null ? config.getDynamicBackgroundsUrl() : null;
    }

    @Override
    public void onComponentNotification(Notification message) {
        if (message == Notification.CONFIG_UPDATED) {
            loader.clear();
            // starts the download of the configured background
            loader.get(backgroundUrl());
        }
    }

    /**
     * The background drawable (downloaded or built-in); null when neither is available.
     */
    public Drawable getBackground() {
        String url = backgroundUrl();
        Drawable d = StringUtils.isNullOrEmpty(url) ? null : loader.get(url);
        if (d == null) {
            ResourceIdFactory ids = ResourceIdFactory.instance();
            Object id = ids != null ? ids.defaultBackgroundImageId() : null;
            if (id instanceof Integer) {
                d = context().getResources().getDrawable((Integer) id, context().getTheme());
            }
        }
        return d;
    }

    /**
     * The background softened by scaling it down and up again, for screens whose content sits on
     * top of it.
     */
    public Drawable getBlurredBackground() {
        Drawable d = getBackground();
        if (d == null) {
            return null;
        }
        int w = Math.max(1, d.getIntrinsicWidth() > 0 ? d.getIntrinsicWidth() : 64);
        int h = Math.max(1, d.getIntrinsicHeight() > 0 ? d.getIntrinsicHeight() : 64);
        Bitmap full = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(full);
        d.setBounds(0, 0, w, h);
        d.draw(canvas);
        Bitmap small = Bitmap.createScaledBitmap(full, Math.max(1, w / BLUR_FACTOR), Math.max(1, h / BLUR_FACTOR), true);
        Bitmap blurred = Bitmap.createScaledBitmap(small, w, h, true);
        return new BitmapDrawable(context().getResources(), blurred);
    }
}

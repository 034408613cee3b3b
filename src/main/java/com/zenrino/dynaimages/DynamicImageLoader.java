/*
 * Caches downloaded images as drawables keyed by URL; get() returns the cached drawable or starts
 * one download, and the HttpUtils callbacks fill the cache. A URL is put in pendingOrFailed when
 * its request starts, which stops duplicate requests. Success moves it into images, while a failed
 * or undecodable download leaves it marked, so get() keeps returning null for it. clear() empties
 * both collections so the next get() requests it again.
 */
package com.zenrino.dynaimages;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import com.zenrino.utils.HttpUtils;
import com.zenrino.utils.LoggerD;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * Downloads images once per URL and keeps them as drawables. Failed URLs are not retried until
 * clear() is called.
 */
public class DynamicImageLoader implements HttpUtils.Listener {

    private final LoggerD.Log log = LoggerD.getLogger(getClass().getSimpleName());

    private final Context context;
    private final Map<String, Drawable> images = new HashMap<>();
    /**
     * URLs whose request is still running or ended without an image; get() skips starting a
     * request for them.
     */
    private final Set<String> pendingOrFailed = new HashSet<>();

    public DynamicImageLoader(Context context) {
        this.context = context;
    }

    /**
     * The image of the URL if it is loaded; otherwise starts loading it and returns null.
     */
    public synchronized Drawable get(String url) {
        if (url == null || url.isEmpty()) {
            return null;
        }
        Drawable d = images.get(url);
        if (d == null && !pendingOrFailed.contains(url)) {
            pendingOrFailed.add(url);
            HttpUtils.urlAsImage(url, this);
        }
        return d;
    }

    public synchronized void clear() {
        images.clear();
        pendingOrFailed.clear();
    }

    @Override
    public void onHttpUtilsRequestComplete(HttpUtils.Request request, byte[] responseBody) {
        // Decoding runs outside the lock; only the map updates below are synchronized with get()
        // and clear().
        Bitmap bitmap = BitmapFactory.decodeByteArray(responseBody, 0, responseBody.length);
        if (bitmap == null) {
            if (log.isLoggableE()) log.e("not an image: " + request.getUrl());
            return;
        }
        synchronized (this) {
            images.put(request.getUrl(), new BitmapDrawable(context.getResources(), bitmap));
            pendingOrFailed.remove(request.getUrl());
        }
    }

    @Override
    public void onHttpUtilsRequestFailed(HttpUtils.Request request, int errorCode, byte[] responseBody) {
        if (log.isLoggableE()) log.e("image download failed (" + errorCode + "): " + request.getUrl());
    }
}

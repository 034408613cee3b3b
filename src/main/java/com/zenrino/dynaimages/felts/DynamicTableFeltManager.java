package com.zenrino.dynaimages.felts;

import android.content.Context;
import android.graphics.drawable.Drawable;

import com.zenrino.components.IComponent;
import com.zenrino.config.PokerAppConfig;
import com.zenrino.context.AppContext;
import com.zenrino.dynaimages.DynamicImageLoader;
import com.zenrino.dynaimages.felts.vo.TableFeltGameMode;
import com.zenrino.factories.ResourceIdFactory;
import com.zenrino.utils.StringUtils;

/**
 * Table felts and the backgrounds around them. Downloaded felts come from the app config's
 * dynamic_table_felt_url: "{url}/{mode}.png" (or "{url}/{mode}_{tabId}.png" for a lobby tab) and
 * "{url}/{mode}_background.png"; until one is loaded the built-in images are used.
 */
public class DynamicTableFeltManager implements IComponent {

    private final AppContext appContext;
    private final DynamicImageLoader loader;

    public DynamicTableFeltManager(AppContext appContext) {
        this.appContext = appContext;
        this.loader = new DynamicImageLoader(appContext.androidContext());
    }

    private Context context() {
        return appContext.androidContext();
    }

    private String baseUrl() {
        PokerAppConfig config = appContext.appConfig();
        String url = config != null ? config.getDynamicTableFeltUrl() : null;
        if (StringUtils.isNullOrEmpty(url)) {
            return null;
        }
        return url.endsWith("/") ? url.substring(0, url.length() - 1) : url;
    }

    @Override
    public void onComponentNotification(Notification message) {
        if (message == Notification.CONFIG_UPDATED) {
            loader.clear();
        }
    }

    /**
     * The felt for the table kind (and lobby tab, may be null): downloaded, else built-in.
     */
    public Object getCustomFelt(TableFeltGameMode mode, Integer tabId) {
        Drawable d = null;
        String base = baseUrl();
        if (base != null && mode != null) {
            d = loader.get(base + "/" + mode.getValue() + (tabId != null ? "_" + tabId : "") + ".png");
        }
        if (d == null) {
            ResourceIdFactory ids = ResourceIdFactory.instance();
            d = drawable(ids != null ? ids.defaultTableFeltId(mode) : null);
        }
        return d;
    }

    /**
     * The background around the felt: downloaded, else built-in.
     */
    public Object getCustomTableBackground(TableFeltGameMode mode, Integer tabId) {
        Drawable d = null;
        String base = baseUrl();
        if (base != null && mode != null) {
            d = loader.get(base + "/" + mode.getValue() + "_background.png");
        }
        if (d == null) {
            ResourceIdFactory ids = ResourceIdFactory.instance();
            d = drawable(ids != null ? ids.defaultBackgroundTableFeltId(mode) : null);
        }
        return d;
    }

    private Drawable drawable(Object resourceId) {
        if (resourceId instanceof Integer) {
            return context().getResources().getDrawable((Integer) resourceId, context().getTheme());
        }
        return null;
    }
}

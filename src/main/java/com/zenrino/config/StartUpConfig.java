package com.zenrino.config;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.zenrino.app.BaseApplication;
import com.zenrino.app.BaseApplicationController;
import com.zenrino.utils.FileUtils;
import com.zenrino.utils.LoggerD;
import com.zenrino.utils.StringUtils;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

/**
 * Settings read before anything else, from the asset startup_config.json: where the app config
 * comes from and whether the app runs in testing mode. It is the opening data of the splash state,
 * which loads the app config with loadAppConfig().
 */
public class StartUpConfig {

    public static final String STARTUP_CONFIG_ASSET = "startup_config.json";

    private static final LoggerD.Log log = LoggerD.getLogger("StartUpConfig");

    /**
     * Asset name of the app config shipped with the app.
     */
    @SerializedName("app_config_file")
    protected String appConfigFile;

    @SerializedName("in_testing")
    protected boolean inTesting;

    /**
     * Reads the start-up config asset into the given class. A missing or broken file gives a
     * config with default values.
     */
    public static StartUpConfig readConfig(Class<? extends StartUpConfig> type) {
        Class<? extends StartUpConfig> cls = type != null ? type : StartUpConfig.class;
        StartUpConfig config = null;
        String json = readAsset(BaseApplication.instance(), STARTUP_CONFIG_ASSET);
        if (json != null) {
            try {
                config = new Gson().fromJson(json, cls);
            } catch (RuntimeException e) {
                if (log.isLoggableE()) log.e("cannot parse " + STARTUP_CONFIG_ASSET, e);
            }
        }
        if (config == null) {
            try {
                config = cls.newInstance();
            } catch (Exception e) {
                config = new StartUpConfig();
            }
        }
        return config;
    }

    /**
     * True when the app ships the asset.
     */
    public static boolean hasAsset(Context context, String assetName) {
        if (context == null || assetName == null) {
            return false;
        }
        try {
            String[] names = context.getAssets().list("");
            if (names != null) {
                for (String name : names) {
                    if (assetName.equals(name)) {
                        return true;
                    }
                }
            }
        } catch (IOException ignore) {
        }
        return false;
    }

    /**
     * The text of an asset, or null when it cannot be read.
     */
    public static String readAsset(Context context, String assetName) {
        if (context == null || assetName == null) {
            return null;
        }
        try {
            InputStream in = context.getAssets().open(assetName);
            byte[] data = FileUtils.readBytesFromStream(in);
            return data != null ? new String(data, StandardCharsets.UTF_8) : null;
        } catch (IOException e) {
            if (log.isLoggableE()) log.e("cannot read asset " + assetName, e);
            return null;
        }
    }

    /**
     * Parses app config JSON into the given app config class; null when it does not parse. The
     * sign-in API URL in use is set to the first of pos_api_urls.
     */
    public static PokerAppConfig parseAppConfig(String json, Class<? extends PokerAppConfig> type) {
        if (json == null) {
            return null;
        }
        try {
            PokerAppConfig config = new Gson().fromJson(json, type != null ? type : PokerAppConfig.class);
            if (config != null && config.getValidPosApiUrl() == null) {
                config.setValidPosApiUrl(firstUrl(config.getPosApiUrls()));
            }
            return config;
        } catch (RuntimeException e) {
            if (log.isLoggableE()) log.e("cannot parse app config", e);
            return null;
        }
    }

    /**
     * The sign-in API base URL in use: the first one the config lists.
     */
    private static String firstUrl(String[] urls) {
        if (urls != null) {
            for (String url : urls) {
                if (!StringUtils.isNullOrEmpty(url)) {
                    return url.trim();
                }
            }
        }
        return null;
    }

    /**
     * The shipped app config, as the app's config class; null when missing or broken.
     */
    public PokerAppConfig loadAppConfig(Class<? extends PokerAppConfig> type) {
        return parseAppConfig(readAsset(BaseApplication.instance(), getAppConfigFile()), type);
    }

    /**
     * The shipped app config, as the config class of the running app's factory club.
     */
    public PokerAppConfig loadAppConfig() {
        Class<? extends PokerAppConfig> type = PokerAppConfig.class;
        BaseApplicationController controller = BaseApplicationController.instance();
        if (controller != null && controller.appContext() != null) {
            type = controller.appContext().factoryClub().configFactory().appConfigType();
        }
        return loadAppConfig(type);
    }

    public String getAppConfigFile() {
        return StringUtils.isNullOrEmpty(appConfigFile) ? "app_config.json" : appConfigFile;
    }

    public boolean isInTesting() {
        return inTesting;
    }
}

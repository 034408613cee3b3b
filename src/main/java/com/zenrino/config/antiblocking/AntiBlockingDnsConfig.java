package com.zenrino.config.antiblocking;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.zenrino.app.BaseApplication;
import com.zenrino.config.StartUpConfig;

import java.util.List;

/**
 * Alternative DNS servers used to resolve the game and API hosts where normal DNS is blocked. The
 * embedded config ships as the asset ab_dns_config.json; without it the list is empty and normal
 * DNS is used.
 */
public class AntiBlockingDnsConfig {

    public static final String EMBEDDED_CONFIG_ASSET = "ab_dns_config.json";

    @SerializedName("enabled")
    private boolean enabled;

    @SerializedName("dns_servers")
    private List<String> dnsServers;

    public static AntiBlockingDnsConfig readEmbeddedConfig() {
        String json = StartUpConfig.hasAsset(BaseApplication.instance(), EMBEDDED_CONFIG_ASSET)
                ? StartUpConfig.readAsset(BaseApplication.instance(), EMBEDDED_CONFIG_ASSET) : null;
        AntiBlockingDnsConfig config = null;
        if (json != null) {
            try {
                config = new Gson().fromJson(json, AntiBlockingDnsConfig.class);
            } catch (RuntimeException ignore) {
            }
        }
        return config != null ? config : new AntiBlockingDnsConfig();
    }

    public boolean isEnabled() {
        return enabled && dnsServers != null && !dnsServers.isEmpty();
    }
}

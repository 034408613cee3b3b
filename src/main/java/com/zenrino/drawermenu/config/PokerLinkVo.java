package com.zenrino.drawermenu.config;

import com.google.gson.annotations.SerializedName;

/**
 * A configured drawer link (app config "poker_links"): a name, which also keys its localized
 * text, and the page URL.
 */
public class PokerLinkVo {

    @SerializedName("name")
    private String name;

    @SerializedName("url")
    private String url;

    public PokerLinkVo() {
    }

    public PokerLinkVo(String name, String url) {
        this.name = name;
        this.url = url;
    }

    public String getName() {
        return name;
    }

    public String getUrl() {
        return url;
    }
}

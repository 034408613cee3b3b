/*
 * Parses a URL once, at construction, into its scheme, host, path and query parameters using
 * Android's Uri, and keeps the source tag with it so handlers can match on both. Parsing never
 * throws to the caller: an exception leaves whatever parts were found before it. The scheme
 * becomes an empty string rather than null, while host and path may stay null. The parameter map
 * is read-only.
 */
package com.zenrino.scheme;

import android.net.Uri;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * A URL split into scheme, host, path and query parameters, with the tag of its source.
 */
public class UrlSchemeVo {

    private final String url;
    private final String sourceTag;
    private final String scheme;
    private final String host;
    private final String path;
    private final Map<String, String> queryParams;

    public UrlSchemeVo(String sourceTag, String url) {
        this.sourceTag = sourceTag;
        this.url = url;

        String scheme = null;
        String host = null;
        String path = null;
        Map<String, String> params = new LinkedHashMap<>();
        try {
            Uri uri = Uri.parse(url);
            scheme = uri.getScheme();
            if (uri.isHierarchical()) {
                host = uri.getHost();
                path = uri.getPath();
                // getQueryParameter gives the first value of a repeated name, decoded, so the map
                // holds one value per name.
                for (String name : uri.getQueryParameterNames()) {
                    params.put(name, uri.getQueryParameter(name));
                }
            } else {
                // e.g. "sms:123?body=x": the part after the scheme holds the parameters
                String ssp = uri.getEncodedSchemeSpecificPart();
                int q = ssp != null ? ssp.indexOf('?') : -1;
                if (q >= 0) {
                    // Putting a scheme and host in front of the query part yields a hierarchical
                    // URI, whose query parameters Uri can list by name.
                    Uri query = Uri.parse("x://x" + ssp.substring(q));
                    for (String name : query.getQueryParameterNames()) {
                        params.put(name, query.getQueryParameter(name));
                    }
                }
            }
        } catch (Exception ignored) {
            // a malformed URL keeps empty parts
        }
        this.scheme = scheme != null ? scheme : "";
        this.host = host;
        this.path = path;
        this.queryParams = Collections.unmodifiableMap(params);
    }

    public String getUrl() {
        return url;
    }

    public String getSourceTag() {
        return sourceTag;
    }

    public String getScheme() {
        return scheme;
    }

    public String getHost() {
        return host;
    }

    public String getPath() {
        return path;
    }

    public Map<String, String> getQueryParams() {
        return queryParams;
    }

    @Override
    public String toString() {
        return "UrlSchemeVo{" + sourceTag + ", " + url + "}";
    }
}

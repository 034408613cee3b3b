/*
 * Copies URL query parameters into a read-only map for the document upload page. The only way to
 * build it is the static build factory.
 */
package com.zenrino.scheme.vo;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The parameters of a portal "upload_doc" event (everything but the event name itself), handed
 * on to the document upload page.
 */
public class PortalUploadDocumentDataVo {

    private final Map<String, String> params;

    private PortalUploadDocumentDataVo(Map<String, String> params) {
        this.params = Collections.unmodifiableMap(params);
    }

    public static PortalUploadDocumentDataVo build(Map<String, String> queryParams) {
        Map<String, String> params = new LinkedHashMap<>();
        if (queryParams != null) {
            for (Map.Entry<String, String> e : queryParams.entrySet()) {
                // The event name and null values are dropped. A null input map also gives an empty
                // result, which isEmpty reports.
                if (!"event".equals(e.getKey()) && e.getValue() != null) {
                    params.put(e.getKey(), e.getValue());
                }
            }
        }
        return new PortalUploadDocumentDataVo(params);
    }

    public Map<String, String> getParams() {
        return params;
    }

    public boolean isEmpty() {
        return params.isEmpty();
    }
}

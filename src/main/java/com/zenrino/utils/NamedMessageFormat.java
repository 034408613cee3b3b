package com.zenrino.utils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * Fills "{variable-id}" placeholders in a template, e.g. "https://h/{app:lang-id}/x?sso={session:sso}",
 * with values from a resolver. Unknown variables (resolver returns null) keep their placeholder.
 */
public final class NamedMessageFormat {

    public interface IVariableResolver {
        /**
         * The value for the id, or null when this resolver does not know it.
         */
        String get(String variableId);
    }

    private NamedMessageFormat() {
    }

    public static String format(String template, IVariableResolver resolver) {
        return format(template, resolver, false);
    }

    /**
     * With urlEncode set, each substituted value is URL-encoded (UTF-8).
     */
    public static String format(String template, IVariableResolver resolver, boolean urlEncode) {
        if (template == null || resolver == null || template.indexOf('{') < 0) {
            return template;
        }
        StringBuilder out = new StringBuilder(template.length() + 32);
        int pos = 0;
        while (pos < template.length()) {
            int open = template.indexOf('{', pos);
            if (open < 0) {
                out.append(template, pos, template.length());
                break;
            }
            int close = template.indexOf('}', open + 1);
            if (close < 0) {
                out.append(template, pos, template.length());
                break;
            }
            out.append(template, pos, open);
            String id = template.substring(open + 1, close);
            String value = id.isEmpty() ? null : resolver.get(id);
            if (value == null) {
                out.append(template, open, close + 1);
            } else {
                out.append(urlEncode ? encode(value) : value);
            }
            pos = close + 1;
        }
        return out.toString();
    }

    private static String encode(String value) {
        try {
            return URLEncoder.encode(value, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            return value;
        }
    }
}

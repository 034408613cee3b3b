package com.zenrino.pgbackend.data;

import com.zenrino.context.AppContext;
import com.zenrino.context.state.data.StringExResolver;
import com.zenrino.utils.NumberFormatter;

import common.StringEx;

/**
 * Renders server texts (StringEx): the resolver gives the template of the id, whose {0}, {1}...
 * placeholders take the StringEx values. A value that is itself a StringEx is rendered the same
 * way; with formatAmounts, whole-number values go through the number formatter.
 */
public class StringExUtils {

    private final AppContext appContext;
    private final StringExResolver resolver;
    private final NumberFormatter formatter;
    private final boolean formatAmounts;

    public StringExUtils(AppContext appContext, StringExResolver resolver, NumberFormatter formatter, boolean formatAmounts) {
        this.appContext = appContext;
        this.resolver = resolver;
        this.formatter = formatter;
        this.formatAmounts = formatAmounts;
    }

    public String makeString(StringEx stringEx) {
        return makeString(stringEx, appContext, resolver, formatter, formatAmounts);
    }

    /**
     * @return the text, or null when the template of the id is unknown
     */
    public static String makeString(StringEx stringEx, StringExResolver resolver) {
        return makeString(stringEx, null, resolver, null, false);
    }

    public static String makeString(StringEx stringEx, AppContext appContext, StringExResolver resolver, NumberFormatter formatter, boolean formatAmounts) {
        if (stringEx == null || resolver == null) {
            return null;
        }
        String template = resolver.resolveTemplate(stringEx.getTemplateID());
        if (template == null) {
            return null;
        }
        Object[] params = stringEx.getParams();
        String[] values = new String[params.length];
        for (int i = 0; i < params.length; i++) {
            values[i] = valueToString(params[i], appContext, resolver, formatter, formatAmounts);
        }
        return fill(template, values);
    }

    /**
     * Fills {0} of the template with the value.
     */
    public static String buildString(String template, AppContext appContext, StringExResolver resolver, Object value) {
        if (template == null) {
            return null;
        }
        return fill(template, new String[]{valueToString(value, appContext, resolver, null, false)});
    }

    private static String valueToString(Object value, AppContext appContext, StringExResolver resolver, NumberFormatter formatter, boolean formatAmounts) {
        if (value == null) {
            return "";
        }
        if (value instanceof StringEx) {
            String s = makeString((StringEx) value, appContext, resolver, formatter, formatAmounts);
            return s != null ? s : "";
        }
        if (formatAmounts && formatter != null && (value instanceof Long || value instanceof Integer)) {
            return formatter.format(((Number) value).longValue());
        }
        return String.valueOf(value);
    }

    private static String fill(String template, String[] values) {
        StringBuilder sb = new StringBuilder(template.length() + 16);
        int i = 0;
        while (i < template.length()) {
            char c = template.charAt(i);
            if (c == '{') {
                int end = template.indexOf('}', i);
                if (end > i + 1) {
                    String idx = template.substring(i + 1, end);
                    try {
                        int n = Integer.parseInt(idx.trim());
                        if (n >= 0 && n < values.length) {
                            sb.append(values[n]);
                            i = end + 1;
                            continue;
                        }
                    } catch (NumberFormatException e) {
                        // not a placeholder: copied as it is
                    }
                }
            }
            sb.append(c);
            i++;
        }
        return sb.toString();
    }
}

package com.zenrino.pgbackend.data;

import com.zenrino.context.AppContext;
import com.zenrino.context.state.data.StringExResolver;
import com.zenrino.utils.NumberFormatter;

import common.StringEx;

/**
 * Renders server texts (StringEx): the resolver gives the template of the id, whose placeholders
 * take the StringEx values. The string table writes them %1s, %2C, %3T... (1-based index, then a
 * type letter: C/c an amount, T a text, n/N a number, s/U as they are); {0}, {1}... (0-based) are
 * read too. A value that is itself a StringEx is rendered the same way; with formatAmounts,
 * amounts (C/c, and whole numbers in {n}) go through the number formatter.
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
        return fill(template, stringEx.getParams(), appContext, resolver, formatter, formatAmounts);
    }

    /**
     * Fills {0} of the template with the value.
     */
    public static String buildString(String template, AppContext appContext, StringExResolver resolver, Object value) {
        if (template == null) {
            return null;
        }
        return fill(template, new Object[]{value}, appContext, resolver, null, false);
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

    private static String fill(String template, Object[] params, AppContext appContext, StringExResolver resolver,
                               NumberFormatter formatter, boolean formatAmounts) {
        StringBuilder sb = new StringBuilder(template.length() + 16);
        int i = 0;
        while (i < template.length()) {
            char c = template.charAt(i);
            if (c == '{') {
                int end = template.indexOf('}', i);
                if (end > i + 1) {
                    try {
                        int n = Integer.parseInt(template.substring(i + 1, end).trim());
                        if (n >= 0 && n < params.length) {
                            sb.append(valueToString(params[n], appContext, resolver, formatter, formatAmounts));
                            i = end + 1;
                            continue;
                        }
                    } catch (NumberFormatException e) {
                        // not a placeholder: copied as it is
                    }
                }
            } else if (c == '%') {
                int end = i + 1;
                while (end < template.length() && Character.isDigit(template.charAt(end))) {
                    end++;
                }
                if (end > i + 1 && end < template.length() && Character.isLetter(template.charAt(end))) {
                    int n = Integer.parseInt(template.substring(i + 1, end)) - 1;
                    if (n >= 0 && n < params.length) {
                        char type = template.charAt(end);
                        // a number is an amount only where the type says so; a nested text keeps the setting
                        boolean amount = params[n] instanceof StringEx ? formatAmounts
                                : formatAmounts && (type == 'C' || type == 'c');
                        sb.append(valueToString(params[n], appContext, resolver, formatter, amount));
                        i = end + 1;
                        continue;
                    }
                }
            }
            sb.append(c);
            i++;
        }
        return sb.toString();
    }
}

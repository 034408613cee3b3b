package com.zenrino.poker.utils;

import com.zenrino.context.state.data.StringExResolver;
import com.zenrino.pgbackend.data.StringExUtils;

import common.StringEx;

/**
 * Turns the server's hand description (a StringEx template with its parameters) into the short
 * one-line text shown under the own cards, e.g. "Two pair, Kings and Fives".
 */
public class PGHandStrengthEvaluatorShort {
    private final StringExResolver resolver;

    public PGHandStrengthEvaluatorShort(StringExResolver resolver) {
        this.resolver = resolver;
    }

    /**
     * The rendered description on one line with single spaces; null when there is none.
     */
    public String build(StringEx handDescription) {
        if (handDescription == null) {
            return null;
        }
        String text = StringExUtils.makeString(handDescription, resolver);
        if (text == null) {
            return null;
        }
        text = text.replaceAll("\\s+", " ").trim();
        return text.isEmpty() ? null : text;
    }
}

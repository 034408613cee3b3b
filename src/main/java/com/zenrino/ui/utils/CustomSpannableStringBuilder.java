/*
 * Wraps a SpannableStringBuilder that plain and bold appends extend at the end. getSpannable hands
 * out the builder itself, so later appends also change a Spannable already handed out. Null text
 * is skipped by each append and turned into an empty start by the constructor.
 */
package com.zenrino.ui.utils;

import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.StyleSpan;

/**
 * Builds a text whose parts may be bold.
 */
public class CustomSpannableStringBuilder {

    private final SpannableStringBuilder builder;

    public CustomSpannableStringBuilder() {
        builder = new SpannableStringBuilder();
    }

    public CustomSpannableStringBuilder(String text) {
        builder = new SpannableStringBuilder(text != null ? text : "");
    }

    public CustomSpannableStringBuilder append(String text) {
        if (text != null) {
            builder.append(text);
        }
        return this;
    }

    public CustomSpannableStringBuilder boldAndAppend(String text) {
        if (text != null && !text.isEmpty()) {
            int start = builder.length();
            builder.append(text);
            // The span covers only the new text, and EXCLUSIVE_EXCLUSIVE keeps later appends from
            // growing the bold part. Empty text is skipped, so no empty span is added.
            builder.setSpan(new StyleSpan(Typeface.BOLD), start, builder.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return this;
    }

    public Spannable getSpannable() {
        return builder;
    }

    @Override
    public String toString() {
        return builder.toString();
    }
}

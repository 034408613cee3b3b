package com.zenrino.lobby.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * "x of y" line under the lobby filters. The caption is a format with the visible count and the
 * total count (e.g. "%1$d of %2$d tables"); without a caption the two numbers are shown.
 */
public class LobbyFilterResultCount extends TextView {

    public LobbyFilterResultCount(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void updateValues(String caption, long count, long total) {
        String text;
        if (caption == null) {
            text = count + "/" + total;
        } else {
            try {
                text = String.format(caption, count, total);
            } catch (java.util.IllegalFormatException e) {
                text = caption + " " + count + "/" + total;
            }
        }
        setText(text);
    }
}

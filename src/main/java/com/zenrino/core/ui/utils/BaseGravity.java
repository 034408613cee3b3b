package com.zenrino.core.ui.utils;

/**
 * Platform independent gravity; UiUtils.toDroidGravity maps it to android.view.Gravity.
 */
public enum BaseGravity {
    LEFT,
    RIGHT,
    TOP,
    BOTTOM,
    CENTER,
    CENTER_HORIZONTAL,
    CENTER_VERTICAL
}

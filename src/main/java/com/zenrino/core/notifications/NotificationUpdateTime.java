package com.zenrino.core.notifications;

/**
 * Carries a time value in milliseconds for the timer views, and the colour to show it in.
 */
public class NotificationUpdateTime implements NotificationMessageCenter.MessageInterface {

    public enum TimerColor {
        NORMAL,
        WARNING,
        CRITICAL
    }

    private final long updatedTime;
    private final TimerColor timerColor;

    public NotificationUpdateTime(long updatedTime, TimerColor timerColor) {
        this.updatedTime = updatedTime;
        this.timerColor = timerColor;
    }

    public long getUpdatedTime() {
        return updatedTime;
    }

    public TimerColor getTimerColor() {
        return timerColor;
    }
}

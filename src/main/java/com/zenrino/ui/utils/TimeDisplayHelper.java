/*
 * Turns time-update notifications into a display message that holds a formatted countdown and a
 * timer color, and formats timebank seconds for display. The countdown string can add the current
 * server wall-clock time and a time zone name. These come from the session's common-messages
 * component and the backend's server time zone. formatTimeMs needs a live application controller
 * that has a session state.
 */
package com.zenrino.ui.utils;

import com.zenrino.app.BaseApplicationController;
import com.zenrino.app.utils.TimeZoneInfo;
import com.zenrino.components.PGCommonSessionMessagesHandlerComponent;
import com.zenrino.context.state.BackendDataState;
import com.zenrino.core.notifications.NotificationMessageCenter;
import com.zenrino.core.notifications.NotificationUpdateTime;
import com.zenrino.resources.RR_basepokerapp;
import com.zenrino.resources.ResourcesManager;
import com.zenrino.utils.TimerUtils;

import java.text.MessageFormat;
import java.util.Locale;

public class TimeDisplayHelper
{
    /**
     * Its defaults are the NORMAL color and an empty time, so a message that is not a time update
     * yields exactly these.
     */
    public static class TimeUpdateMessage
    {
        private NotificationUpdateTime.TimerColor color = NotificationUpdateTime.TimerColor.NORMAL;
        private String time = "";

        public NotificationUpdateTime.TimerColor getColor()
        {
            return color;
        }

        public void setColor(NotificationUpdateTime.TimerColor color)
        {
            this.color = color;
        }

        public String getTime()
        {
            return time;
        }

        public void setTime(String time)
        {
            this.time = time;
        }
    }

    /**
     * Any message that is not a NotificationUpdateTime returns the default message. A null timer
     * color keeps NORMAL.
     */
    public static TimeUpdateMessage handleTimeUpdate(NotificationMessageCenter.MessageInterface messageInterface)
    {
        TimeUpdateMessage result = new TimeUpdateMessage();

        if (messageInterface instanceof NotificationUpdateTime)
        {
            NotificationUpdateTime updateTimeData = (NotificationUpdateTime) messageInterface;
            if (updateTimeData != null)
            {
                String completeTimeStamp = formatTimeMs(updateTimeData.getUpdatedTime());
                result.setTime(completeTimeStamp);
                if (updateTimeData.getTimerColor() != null)
                {
                    NotificationUpdateTime.TimerColor color = updateTimeData.getTimerColor();
                    result.setColor(color);
                }
            }
        }

        return result;
    }

    /**
     * Format as follows when days > 0:
     * 07d09:41m/11:10 <timezone name>
     *
     * Format when days == 0:
     * 09:41m/11:10 <timezone name>
     *
     * where 1st part is time to end and 2nd part is current server time
     */
    private static String formatTimeMs(long ms)
    {
        // Negative remaining time is clamped to zero, so no countdown field is ever negative.
        ms = ms < 0 ? 0 : ms;
        // Example: 200,000,000 ms gives mins = 3333 % 60 = 33, hours = 55 % 24 = 7 and days = 2,
        // so the countdown reads "02d07:33m".
        int mins = (int)((ms  / 1000  / 60) % 60);
        int hours = (int) ((ms / (1000*60*60)) % 24);
        int days = (int) (ms / (1000L*60*60*24));

        final PGCommonSessionMessagesHandlerComponent commonHandler = (PGCommonSessionMessagesHandlerComponent) BaseApplicationController.instance().appContext().sessionState().componentManager()
                .getComponent("PGCommonSessionMessagesHandlerComponent");
        // The server clock is the local timestamp converted by the common-messages component.
        long currentServerTimeMs = commonHandler.localTimeToServer(TimerUtils.timeStamp());
        final BackendDataState backendDataState = BaseApplicationController.instance().appContext().sessionState().backendDataState();
        TimeZoneInfo tzInfo = backendDataState.getServerTZ();
        if (tzInfo != null)
        {
            // Only the raw (standard) offset is added; the clock fields are then taken modulo an
            // hour and a day.
            currentServerTimeMs += tzInfo.getTimeZone().getRawOffset();
            long currentMins = currentServerTimeMs / 1000  / 60 % 60;
            long currentHours = currentServerTimeMs / (1000*60*60) % 24;
            String timezoneName = "";
            if (tzInfo.isDSTEnabled())
            {
                if (tzInfo.getDaylightShortDisplayName() != null)
                {
                    timezoneName = tzInfo.getDaylightShortDisplayName();
                }
                // With DST enabled, one hour is added by hand, wrapping 23 to 0.
                currentHours = (currentHours + 1) % 24;
            }
            else
            {
                if (tzInfo.getStandardShortDisplayName() != null)
                {
                    timezoneName = tzInfo.getStandardShortDisplayName();
                }
            }


            if (days > 0)
            {
                // Example: 2 days, 7 h 33 m left at server time 14:05 with zone name "X" gives
                // "02d07:33m/14:05 X".
                return String.format(Locale.ENGLISH, "%02dd%02d:%02dm/%02d:%02d %s", days, hours, mins, currentHours, currentMins, timezoneName);
            }
            else
            {
                return String.format(Locale.ENGLISH, "%02d:%02dm/%02d:%02d %s", hours, mins, currentHours, currentMins, timezoneName);
            }

        }

        // Without time zone info, only the countdown part is returned.
        if (days > 0)
        {
            return String.format(Locale.ENGLISH, "%02dd%02d:%02dm", days, hours, mins);
        }
        else
        {
            return String.format(Locale.ENGLISH, "%02d:%02dm", hours, mins);
        }
    }

    /**
     * Values above 1 fill the short-format resource through MessageFormat, which groups digits per
     * the default locale. Values of 1 or less, including 0 and negatives, are joined with the
     * seconds text.
     */
    public static String getFormattedTimebankTime(long timebankTimeSec)
    {
        return (timebankTimeSec > 1 ?
                MessageFormat.format(ResourcesManager.getString(RR_basepokerapp.string.table_sng_table_break_fmt_short), timebankTimeSec) :
                timebankTimeSec + " " + ResourcesManager.getString(RR_basepokerapp.string.lobby_mtt_cell_sec_text));
    }
}

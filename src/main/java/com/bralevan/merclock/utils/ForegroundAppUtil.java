package com.bralevan.merclock.utils;

import android.app.usage.UsageEvents;
import android.app.usage.UsageStatsManager;
import android.content.Context;
import android.text.format.DateUtils;

/**
 * Reads the foreground activity from usage events; needs usage access.
 */
public class ForegroundAppUtil {

    /**
     * Class name of the last activity moved to the foreground within the past hour, or "" when
     * there is none.
     */
    public static String getForegroundActivityName(Context context) {
        UsageStatsManager manager =
                (UsageStatsManager) context.getSystemService(Context.USAGE_STATS_SERVICE);
        long end = System.currentTimeMillis();
        UsageEvents events = manager == null ? null : manager.queryEvents(end - DateUtils.HOUR_IN_MILLIS, end);
        String name = "";
        if (events != null) {
            UsageEvents.Event event = new UsageEvents.Event();
            while (events.hasNextEvent()) {
                events.getNextEvent(event);
                if (event.getEventType() == UsageEvents.Event.MOVE_TO_FOREGROUND
                        && event.getClassName() != null) {
                    name = event.getClassName();
                }
            }
        }
        return name;
    }
}

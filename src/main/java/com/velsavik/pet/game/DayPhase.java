/*
 * Maps a millisecond timestamp to one of four phase strings by local hour, and lets save-file
 * switches or a caller flag override that result. label and icon turn any phase string into a
 * Chinese label and an emoji, and an unknown string gets the night display.
 */
package com.velsavik.pet.game;

import com.velsavik.pet.data.SaveRepository;

import java.util.Calendar;
import java.util.TimeZone;

/** 时段系统：早/午/下午/晚。 */
public final class DayPhase {
    public static final int $stable = 0;

    public static final DayPhase INSTANCE = new DayPhase();

    private DayPhase() {}

    public static final String MORNING   = "morning";
    public static final String NOON      = "noon";
    public static final String AFTERNOON = "afternoon";
    public static final String NIGHT     = "night";

    /** 由系统时钟取时段（nowMs 为当前毫秒时间戳，默认时区）。 */
    public static String fromClock(long nowMs) {
        Calendar c = Calendar.getInstance(TimeZone.getDefault());
        c.setTimeInMillis(nowMs);
        int h = c.get(Calendar.HOUR_OF_DAY);
        // Hour buckets are half-open: 5–10 morning, 11–13 noon, 14–17 afternoon. Hours 18 through
        // 4 wrap to night, so 02:30 gives hour 2 and NIGHT.
        if (h >= 5 && h < 11) return MORNING;
        if (h >= 11 && h < 14) return NOON;
        if (h >= 14 && h < 18) return AFTERNOON;
        return NIGHT;
    }

    /** 结合存档里的强制开关得到当前时段；forceClock 为 true 时按夜晚处理。 */
    public static String current(SaveRepository repo, boolean forceClock, long nowMs) {
        // The order sets precedence: forced night beats forced day, and either beats forceClock.
        // The real clock is read only when all three are off.
        if (repo.forceNightOn()) return NIGHT;
        if (repo.forceDayOn()) return AFTERNOON;
        if (forceClock) return NIGHT;
        return fromClock(nowMs);
    }

    public static String label(String phase) {
        switch (phase) {
            case MORNING:   return "早";
            case NOON:      return "午";
            case AFTERNOON: return "下午";
            case NIGHT:
            default:        return "晚";
        }
    }

    public static String icon(String phase) {
        switch (phase) {
            case MORNING:   return "🌅";
            case NOON:      return "☀️";
            case AFTERNOON: return "🌇";
            case NIGHT:
            default:        return "🌙";
        }
    }
}

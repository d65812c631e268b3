/*
 * Formats a timestamp as a zero-padded yyyy-MM-dd key in the default time zone, adding 1 because
 * Calendar months count from zero.
 */
package com.velsavik.pet.game;

import java.util.Calendar;

public final class GameLogicKt {
    /** 日期 key（yyyy-MM-dd），按默认时区计算。 */
    public static final String dayKeyOfMs(long ms) {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(ms);
        return String.format("%04d-%02d-%02d",
                c.get(Calendar.YEAR), c.get(Calendar.MONTH) + 1, c.get(Calendar.DAY_OF_MONTH));
    }
}

/*
 * Turns a count of seconds into a clock-style string, reusing one Formatter that writes into a
 * shared StringBuilder on every call.
 */
package com.jalsafen.nielsenplayer.format;

import java.util.Formatter;
import java.util.Locale;

public class TimeFormatter {

    private final StringBuilder builder;
    private final Formatter formatter;

    public TimeFormatter() {
        builder = new StringBuilder();
        formatter = new Formatter(builder, Locale.getDefault());
    }

    public String formatTime(long timeInSeconds) {
        final long seconds = timeInSeconds % 60;
        final long minutes = (timeInSeconds / 60) % 60;
        final long hours = timeInSeconds / 3600;
        // The formatter appends to builder, so clearing it first keeps earlier results out; e.g.
        // 3725 gives 1:02:05, while 125 has no hours and gives 02:05.
        builder.setLength(0);
        final Formatter output;
        if (hours > 0) {
            output = formatter.format("%d:%02d:%02d", hours, minutes, seconds);
        } else {
            output = formatter.format("%02d:%02d", minutes, seconds);
        }
        return output.toString();
    }
}

package com.calrivan.mpx;

/**
 * A duration read from an MPX file: an amount in minutes, hours, days or weeks. Days and weeks
 * count the working minutes that the file's default settings give them, or 24 hours and 7 days
 * for an elapsed duration.
 */
public class MPXDuration {

    public static final int MINUTES = 0;
    public static final int HOURS = 1;
    public static final int DAYS = 2;
    public static final int WEEKS = 3;

    private final double duration;
    private final int units;
    private final double minutesPerDay;
    private final double minutesPerWeek;

    MPXDuration(double duration, int units, double minutesPerDay, double minutesPerWeek) {
        this.duration = duration;
        this.units = units;
        this.minutesPerDay = minutesPerDay;
        this.minutesPerWeek = minutesPerWeek;
    }

    /**
     * @return the amount, in this duration's units
     */
    public double getDuration() {
        return duration;
    }

    /**
     * @param units MINUTES, HOURS, DAYS or WEEKS
     * @return the same span in the given units
     */
    public MPXDuration convertUnits(int units) {
        return new MPXDuration(duration * minutesPer(this.units) / minutesPer(units), units,
                minutesPerDay, minutesPerWeek);
    }

    private double minutesPer(int units) {
        switch (units) {
            case MINUTES: return 1;
            case HOURS: return 60;
            case DAYS: return minutesPerDay;
            case WEEKS: return minutesPerWeek;
            default: throw new IllegalArgumentException("Unknown duration units: " + units);
        }
    }
}

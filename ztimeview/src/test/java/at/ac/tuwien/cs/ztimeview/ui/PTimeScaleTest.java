/*
 * Checks how PTimeScale picks a tick granularity from the span of its range at a width of 800. It
 * also checks where the ticks and labels fall for a five-day and a ten-hour range.
 */
package at.ac.tuwien.cs.ztimeview.ui;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.GregorianCalendar;
import java.util.List;

import org.junit.Test;

public class PTimeScaleTest {

    static final long SECOND = 1000L;
    static final long DAY = 24 * 3600 * SECOND;

    @Test
    public void granularityFollowsTheSpan() {
        long[] spans = {500, 30 * SECOND, 30 * 60 * SECOND, 10 * 3600 * SECOND, DAY, 5 * DAY, 20 * DAY,
            200 * DAY, 3 * 365 * DAY};
        int[] expected = {PTimeScale.MILLISECONDS, PTimeScale.SECONDS, PTimeScale.MINUTES,
            PTimeScale.HOURS, PTimeScale.HOURS, PTimeScale.DAYS, PTimeScale.WEEKS, PTimeScale.MONTHS,
            PTimeScale.YEARS};
        for (int i = 0; i < spans.length; i++) {
            // One day and ten hours both stay at hours, so the step to days lies between one and
            // five days.
            assertEquals("span " + spans[i], expected[i], new PTimeScale(0, spans[i], 800, 0).displayGranularity);
        }
    }

    @Test
    public void ticksAndMainLabelsForASpanOfDays() {
        // Months are zero-based in GregorianCalendar; the range starts at local midnight.
        long start = new GregorianCalendar(2026, 1, 27).getTimeInMillis();
        List<PTick> ticks = new PTimeScale(start, start + 5 * DAY, 800, 0).calculateTicks();
        List<String> labels = new ArrayList<String>();
        int smaller = 0;
        for (PTick tick : ticks) {
            if (tick.getSmallerGranularity()) {
                smaller++;
            } else {
                labels.add(tick.getLabel() + (tick.getMainLabel() ? "!" : "") + "@" + (int) tick.getCanvasX());
            }
        }
        // 160 px a day leaves room for three unlabelled ticks between the days
        assertEquals(15, smaller);
        // The first day tick has an empty label. The tick at a month change gets the longer label,
        // with the ! main-label mark. Day ticks sit 160 apart.
        assertEquals(Arrays.asList("@0", "28.2.@160", "1.3.26!@320", "2.3.@480", "3.3.@640"), labels);
    }

    @Test
    public void ticksOfAnAfternoonRangeStartAtItsHourOnEveryCall() {
        long start = new GregorianCalendar(2026, 1, 27, 14, 30).getTimeInMillis();
        PTimeScale scale = new PTimeScale(start, start + 10 * 3600 * SECOND, 800, 0);
        // Calling twice catches state left over from one calculation that would shift the ticks of
        // the next.
        for (int call = 0; call < 2; call++) {
            List<PTick> ticks = scale.calculateTicks();
            // 80 px an hour: the axis begins at 14:00, half an hour before the range
            assertEquals(-40, ticks.get(0).getCanvasX(), 1e-9);
            // The first eight ticks span two hours, so ticks fall every quarter hour here: 14:00
            // plus 8 × 15 min is 16:00, at x = -40 + 2 × 80 = 120.
            assertEquals("16:00", ticks.get(8).getLabel());
            assertEquals(120, ticks.get(8).getCanvasX(), 1e-9);
        }
    }
}

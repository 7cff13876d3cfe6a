/*
 * Exercises the interval relations of TimeInterval on millisecond dates, along with point
 * containment, duration, and setters that refuse a reversed interval and keep the old bounds.
 */
package at.ac.tuwien.cs.ztimeview.time;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.junit.Test;

public class TimeIntervalTest {

    static TimeInterval iv(long start, long end) {
        return new TimeInterval(new Date(start), new Date(end));
    }

    @Test
    public void relations() {
        TimeInterval a = iv(0, 10);
        assertTrue(a.before(iv(11, 20)));
        // before is strict: an interval ending at 10 is not before one starting at 10; that pair
        // meets instead.
        assertFalse(a.before(iv(10, 20)));
        assertTrue(iv(11, 20).after(a));
        assertTrue(a.meets(iv(10, 20)));
        assertFalse(a.meets(iv(11, 20)));
        assertTrue(iv(10, 20).metBy(a));
        assertTrue(a.overlaps(iv(5, 20)));
        // overlaps needs a to start first and end strictly inside the other; a shared start or a
        // shared end falls under starts or finishes instead.
        assertFalse(a.overlaps(iv(0, 20)));
        assertFalse(a.overlaps(iv(5, 10)));
        assertTrue(iv(5, 20).overlappedBy(a));
        assertTrue(a.starts(iv(0, 20)));
        // starts needs the other interval to end later, so an interval does not start its equal.
        assertFalse(a.starts(iv(0, 10)));
        assertTrue(iv(0, 20).startedBy(a));
        assertTrue(iv(2, 8).during(a));
        // during needs both ends strictly inside; a shared start does not count.
        assertFalse(iv(0, 8).during(a));
        assertTrue(a.contains(iv(2, 8)));
        assertTrue(iv(5, 10).finishes(a));
        assertFalse(a.finishes(a));
        assertTrue(a.finishedBy(iv(5, 10)));
        // Point containment includes both ends, 0 and 10.
        assertTrue(a.contains(new Date(0)));
        assertTrue(a.contains(new Date(10)));
        assertFalse(a.contains(new Date(11)));
        assertEquals(10, a.getDuration());
    }

    @Test
    public void refusesAReversedIntervalNamingTheBound() {
        // The messages format the bound with this pattern, so the test compares the time of day to
        // the millisecond.
        SimpleDateFormat time = new SimpleDateFormat("HH:mm:ss.SSS");
        Date start = new Date(1000000000123L);
        Date end = new Date(1000000999456L);
        TimeInterval i = new TimeInterval(start, end);
        try {
            i.setEnd(new Date(start.getTime() - 1));
            fail();
        } catch (IllegalArgumentException e) {
            assertTrue(e.getMessage().startsWith("The end can not be before the start"));
            // The message ends with the start that the refused end would precede.
            assertTrue(e.getMessage().endsWith(time.format(start)));
        }
        try {
            i.setStart(new Date(end.getTime() + 1));
            fail();
        } catch (IllegalArgumentException e) {
            assertTrue(e.getMessage().startsWith("The start can not be after the end"));
            assertTrue(e.getMessage().endsWith(time.format(end)));
        }
        // Both failed setters left the interval unchanged.
        assertEquals(start, i.getStart());
        assertEquals(end, i.getEnd());
    }
}

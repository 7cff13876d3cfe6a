/*
 * Checks how TimeAnnotation orders its bounds and durations, and how it derives values when some
 * are missing. For each refused setter, the shared helper checks two things: that an
 * IllegalArgumentException carries the rule's template filled with the violated bound, and that
 * the stored field still reads back as before. The other tests check derived minimum and maximum
 * durations, the spans centred on the bounds, and the earliest begin and latest end when bounds
 * are null.
 */
package at.ac.tuwien.cs.ztimeview.time;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;

import java.text.MessageFormat;
import java.util.Date;
import java.util.function.Supplier;

import org.junit.Test;

public class TimeAnnotationTest {

    /**
     * Fails if the setter returns normally. The message must equal MessageFormat applied to the
     * template with bound as its only argument, so a Date bound is formatted as a date and a Long
     * as a number. The final read runs after the catch, proving the refused value was never
     * stored.
     */
    static void refuses(Runnable set, String template, Object bound, Supplier<Long> stored, Long kept) {
        try {
            set.run();
            fail("accepted: " + template);
        } catch (IllegalArgumentException e) {
            assertEquals(MessageFormat.format(template, bound), e.getMessage());
        }
        assertEquals(kept, stored.get());
    }

    @Test
    public void eachRuleRefusesAndKeepsTheStoredValue() {
        // Arguments run ESS, LSS, EFS, LFS, minimum duration and maximum duration, as the getters
        // below read them back; the bounds here are 0, 40, 70 and 100.
        TimeAnnotation a = new TimeAnnotation(0L, 40L, 70L, 100L, null, null);
        refuses(() -> a.setLSS(-10L), TimeAnnotation.ERR_LSS_BEFORE_ESS, new Date(0), a::getLSS, 40L);
        refuses(() -> a.setLFS(60L), TimeAnnotation.ERR_LFS_BEFORE_EFS, new Date(70), a::getLFS, 100L);
        refuses(() -> a.setEFS(-5L), TimeAnnotation.ERR_EFS_BEFORE_ESS, new Date(0), a::getEFS, 70L);
        TimeAnnotation c = new TimeAnnotation();
        c.setLSS(100L);
        // c has only LSS set, so the LFS check against LSS is reached; on a, LFS 60 would first
        // hit the EFS rule instead.
        refuses(() -> c.setLFS(50L), TimeAnnotation.ERR_LFS_BEFORE_LSS, new Date(100), c::getLFS, null);
        // With bounds 0, 40, 70, 100: a minimum of 20 is below EFS-LSS = 30, 80 exceeds EFS-ESS =
        // 70, and 65 exceeds LFS-LSS = 60. Each message names the length that was crossed.
        refuses(() -> a.setMinimumDuration(20L), TimeAnnotation.ERR_MINDU_SHORTER_EFSLSS, 30L, a::getMinDu, null);
        refuses(() -> a.setMinimumDuration(80L), TimeAnnotation.ERR_MINDU_LONGER_EFSESS, 70L, a::getMinDu, null);
        refuses(() -> a.setMinimumDuration(65L), TimeAnnotation.ERR_MINDU_LONGER_LFSLSS, 60L, a::getMinDu, null);
        // A maximum of 65 is below EFS-ESS = 70, and 110 exceeds LFS-ESS = 100.
        refuses(() -> a.setMaximumDuration(65L), TimeAnnotation.ERR_MAXDU_SHORTER_EFSESS, 70L, a::getMaxDu, null);
        refuses(() -> a.setMaximumDuration(110L), TimeAnnotation.ERR_MAXDU_LONGER_LFSESS, 100L, a::getMaxDu, null);
        // With b's bounds 0, 10, 20, 100, LFS-LSS = 90 exceeds EFS-ESS = 20, so a maximum of 50
        // trips only the LFS-LSS rule.
        TimeAnnotation b = new TimeAnnotation(0L, 10L, 20L, 100L, null, null);
        refuses(() -> b.setMaximumDuration(50L), TimeAnnotation.ERR_MAXDU_SHORTER_LFSLSS, 90L, b::getMaxDu, null);
        // Only the minimum duration is set, so the maximum is compared with it alone.
        TimeAnnotation d = new TimeAnnotation(null, null, null, null, 100L, null);
        refuses(() -> d.setMaximumDuration(50L), TimeAnnotation.ERR_MAXDU_SHORTER_MINDU, 100L, d::getMaxDu, null);
        try {
            // An LSS of -1 before an ESS of 0 is refused already by the constructor.
            new TimeAnnotation(0L, -1L, null, null, null, null);
            fail();
        } catch (IllegalArgumentException expected) {
        }
    }

    @Test
    public void derivedDurationsAndCentredSpans() {
        TimeAnnotation a = new TimeAnnotation(0L, 40L, 70L, 100L, null, null);
        // With no stored durations, the minimum comes out as EFS-LSS = 30 and the maximum as
        // LFS-ESS = 100.
        assertEquals(Long.valueOf(30), a.getMinimumDuration());
        assertEquals(Long.valueOf(100), a.getMaximumDuration());
        // With only ESS 0 and EFS 70 the minimum is 70; with no bounds at all the maximum is null.
        assertEquals(Long.valueOf(70), new TimeAnnotation(0L, null, 70L, null, null, null).getMinimumDuration());
        assertNull(new TimeAnnotation().getMaximumDuration());
        a.setMinimumDuration(50L);
        assertEquals(Long.valueOf(50), a.getMinimumDuration());
        // the minimum span is centred on LSS..EFS: slack 20, so it begins 10 before LSS
        assertEquals(new Date(30), a.getMinDuBegin());
        assertEquals(new Date(80), a.getMinDuEnd());

        // the maximum span is centred on the widest bounds, here LSS..LFS
        TimeAnnotation wide = new TimeAnnotation(null, 0L, null, 120L, null, 160L);
        // LSS 0 to LFS 120 is 120 long, so the 160 maximum leaves 40 of slack, split evenly: -20
        // to 140.
        assertEquals(new Date(-20), wide.getMaxDuBegin());
        assertEquals(new Date(140), wide.getMaxDuEnd());
    }

    @Test
    public void earliestBeginAndLatestEndFallBacks() {
        TimeAnnotation a = new TimeAnnotation(0L, 40L, 70L, 100L, null, null);
        assertEquals(new Date(0), a.getEarliestBegin());
        assertEquals(new Date(100), a.getLatestEnd());
        TimeAnnotation wide = new TimeAnnotation(null, 0L, 50L, null, null, 160L);
        // ESS and LFS are missing here, yet the begin and end are still derived from LSS, EFS and
        // the 160 maximum rather than left null.
        assertEquals(new Date(-55), wide.getEarliestBegin());
        assertEquals(new Date(105), wide.getLatestEnd());
        TimeAnnotation finish = new TimeAnnotation(null, null, 70L, null, null, null);
        // A finishing time alone serves as both begin and end.
        assertEquals(new Date(70), finish.getEarliestBegin());
        assertEquals(new Date(70), finish.getLatestEnd());
        assertNull(new TimeAnnotation().getEarliestBegin());
        assertNull(new TimeAnnotation().getLatestEnd());
    }
}

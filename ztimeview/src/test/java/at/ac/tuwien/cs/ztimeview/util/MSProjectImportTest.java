/*
 * Tests MSProjectImport in three ways: the task tree printed for the sample plan, the usage and
 * read errors reported by main, and how getTaskHierarchy sets each task's end and widens parents
 * to their children. Samples.printed captures what main writes.
 */
package at.ac.tuwien.cs.ztimeview.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import at.ac.tuwien.cs.ztimeview.Samples;
import at.ac.tuwien.cs.ztimeview.core.Task;

import com.calrivan.mpx.MPXFile;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Date;
import java.util.GregorianCalendar;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class MSProjectImportTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /**
     * Formats a range in the default Date.toString form used by the printed tree; month index 2 is
     * the third month, counted from zero.
     */
    static String span(int startDay, int startHour, int endDay, int endHour) {
        return "(" + new GregorianCalendar(2026, 2, startDay, startHour, 0).getTime() + " - "
                + new GregorianCalendar(2026, 2, endDay, endHour, 0).getTime() + ")";
    }

    @Test
    public void printsTheSamplesTaskTree() {
        String[] lines = Samples.printed(
                () -> MSProjectImport.main(new String[] {Samples.PLAN.getPath()})).split("\n");
        assertEquals(Arrays.asList(
                "MS Project Import " + span(2, 8, 27, 17),
                "  Website Relaunch " + span(2, 8, 23, 12),
                "    Planning " + span(2, 8, 6, 17),
                "      Requirements workshop " + span(2, 8, 3, 17),
                "      Concept sign-off " + span(6, 17, 6, 17),
                "    Build " + span(9, 8, 20, 17),
                "      Templates " + span(9, 8, 16, 17),
                "      Content migration, part 1 " + span(17, 8, 20, 17),
                "    Launch preparation " + span(23, 8, 23, 12),
                "  Go live " + span(27, 17, 27, 17)), Arrays.asList(lines));
    }

    @Test
    public void wrongArgumentsAndFilesThatAreNotMpx() {
        String usage = "Usage: MSProjectImport <input file name>";
        assertEquals(usage, Samples.printed(() -> MSProjectImport.main(new String[0])).trim());
        // Zero arguments and two arguments both print the usage.
        assertEquals(usage, Samples.printed(() -> MSProjectImport.main(new String[] {"a", "b"})).trim());
        String out = Samples.printed(() -> MSProjectImport.main(new String[] {"pom.xml"}));
        // A file that is not MPX prints the exception's text rather than a tree.
        assertTrue(out, out.startsWith("java.lang.Exception: Failed to read file"));
    }

    @Test
    public void taskEndsAtStartPlusDurationUnlessFinishIsLaterAndParentsSpanChildren()
            throws Exception {
        File file = folder.newFile("spans.mpx");
        Files.write(file.toPath(), Arrays.asList(
                "MPX,Microsoft Project for Windows,4.0,ANSI",
                "61,1,3,40,50,51",
                "70,Parent,1,1d,3/2/26 8:00 AM,3/20/26 5:00 PM",
                "70,Duration wins,2,2d,3/3/26 8:00 AM,3/3/26 5:00 PM",
                "70,Finish wins,2,1h,3/5/26 8:00 AM,3/5/26 5:00 PM"));
        Task root = MSProjectImport.getTaskHierarchy(new MPXFile(file));
        Task parent = (Task) root.getChildAt(0);
        Task durationWins = (Task) parent.getChildAt(0);
        // 2d counts as sixteen hours here, so 8:00 plus 16 h ends at midnight, which is later than
        // the given 17:00 finish and replaces it.
        assertEquals(new GregorianCalendar(2026, 2, 4, 0, 0).getTime(), durationWins.getEnd());
        Task finishWins = (Task) parent.getChildAt(1);
        // 1h from 8:00 ends at 9:00, earlier than the 17:00 finish, so the finish stays.
        assertEquals(new GregorianCalendar(2026, 2, 5, 17, 0).getTime(), finishWins.getEnd());
        // the parent's own, wider span gives way to its children's union
        Date start = new GregorianCalendar(2026, 2, 3, 8, 0).getTime();
        // Parent and root both take the first child's start and the later child's end.
        assertEquals(start, parent.getStart());
        assertEquals(finishWins.getEnd(), parent.getEnd());
        assertEquals(start, root.getStart());
        assertEquals(finishWins.getEnd(), root.getEnd());
    }
}

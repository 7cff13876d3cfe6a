/*
 * Checks TaskGenerator's task trees built from a small directory in a temporary folder and from
 * the sample plan. The first test fixes sizes and timestamps so each printed line and task range
 * can be predicted; the second copies the plan with random planning tasks many times and walks
 * original and copy together to check shape and time annotations.
 */
package at.ac.tuwien.cs.ztimeview.test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import at.ac.tuwien.cs.ztimeview.Samples;
import at.ac.tuwien.cs.ztimeview.core.PlanningTask;
import at.ac.tuwien.cs.ztimeview.core.Task;
import at.ac.tuwien.cs.ztimeview.time.TimeAnnotation;

import java.io.File;
import java.nio.file.Files;
import java.util.Date;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class TaskGeneratorTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /**
     * Each file holds length zero bytes, and its timestamp decides where its task starts.
     */
    static File file(File dir, String name, int length, long modified) throws Exception {
        File file = new File(dir, name);
        Files.write(file.toPath(), new byte[length]);
        file.setLastModified(modified);
        return file;
    }

    @Test
    public void printsADirectoryAsATaskTree() throws Exception {
        long t = 1000000000000L;
        File plan = folder.newFolder("plan");
        File docs = new File(plan, "docs");
        docs.mkdir();
        file(plan, "a.txt", 10, t);
        file(docs, "b.txt", 20, t + 500000);
        // This file is older than the others, so if it were counted the root would start at t -
        // 999999; the assertions expect it left out.
        file(plan, ".DS_Store", 1, t - 999999);

        String out = Samples.printed(() -> TaskGenerator.main(new String[] {"-", plan.getPath()}));
        String[] lines = out.split("\n");
        // Four lines: the root, a.txt, docs and b.txt, indented two spaces per level by
        // printHierarchy.
        assertEquals(4, lines.length);
        assertTrue(lines[0].startsWith("plan ("));
        assertFalse(out.contains(".DS_Store"));
        assertTrue(out.contains("\n  a.txt ("));
        assertTrue(out.contains("\n  docs ("));
        assertTrue(out.contains("\n    b.txt ("));

        // a file spans its length times LEN_MULTIPLIER; a directory its children's range
        Task root = TaskGenerator.generateTaskFromDir(plan);
        // Traced: b.txt ends at t + 500000 + 20 × 100000 = t + 2500000, later than a.txt's t +
        // 1000000, so it ends both docs and the root.
        assertEquals(new Date(t), root.getStart());
        assertEquals(new Date(t + 500000 + 20 * 100000L), root.getEnd());
        Task a = root.getTaskByName("a.txt");
        assertEquals(new Date(t + 10 * 100000L), a.getEnd());
        Task d = root.getTaskByName("docs");
        assertEquals(new Date(t + 500000), d.getStart());
        assertEquals(root.getEnd(), d.getEnd());

        // a directory that can't be listed keeps the range of its own timestamp and size
        Task unlisted = TaskGenerator.generateTaskFromDir(new File(plan, "docs") {
            // Returning null stands for a directory whose listing fails.
            @Override
            public File[] listFiles() {
                return null;
            }
        });
        assertEquals(0, unlisted.getChildCount());
        assertEquals(new Date(docs.lastModified()), unlisted.getStart());
    }

    @Test
    public void planningCopyKeepsTheTreeWithValidAttributes() throws Exception {
        Task original = TaskGenerator.generateTaskFromMSProjectFile(Samples.PLAN);
        int planning = 0;
        // Planning tasks are added at random, so forty copies are made and only one PlanningTask
        // among all of them is required.
        for (int run = 0; run < 40; run++) {
            planning += compare(original, TaskGenerator.addPlanningTasksRandomly(original));
        }
        assertTrue(planning > 0);
    }

    /**
     * Walks both trees in step and returns how many nodes of the copy are PlanningTasks; none may
     * stand for the root or a milestone.
     */
    static int compare(Task original, Task copy) {
        assertEquals(original.getName(), copy.getName());
        assertEquals(original.getStart(), copy.getStart());
        assertEquals(original.getEnd(), copy.getEnd());
        assertEquals(original.getMilestone(), copy.getMilestone());
        assertEquals(original.getChildCount(), copy.getChildCount());
        int planning = 0;
        if (copy instanceof PlanningTask) {
            assertFalse(original.isRoot() || original.getMilestone());
            check((PlanningTask) copy);
            planning++;
        }
        for (int i = 0; i < original.getChildCount(); i++) {
            planning += compare((Task) original.getChildAt(i), (Task) copy.getChildAt(i));
        }
        return planning;
    }

    static void check(PlanningTask p) {
        // A new expression never yields null, so this assertion passes whenever the constructor
        // accepts the annotation's own values without throwing.
        TimeAnnotation a = p.getTimeAnnotation();
        // the annotation accepts the values as a whole
        assertNotNull(new TimeAnnotation(a.getRef(), a.getESS(), a.getLSS(), a.getEFS(), a.getLFS(),
                a.getMinDu(), a.getMaxDu()));
        long start = p.getStart().getTime();
        long end = p.getEnd().getTime();
        assertEquals(start, p.getEarliestStartingTime().getTime());
        assertEquals(end, p.getLatestFinishingTime().getTime());
        // The latest start and earliest finish must lie inside the task, which begins at its
        // earliest start and ends at its latest finish.
        long lst = p.getLatestStartingTime().getTime();
        long eft = p.getEarliestFinishingTime().getTime();
        assertTrue(start <= lst && lst <= end);
        assertTrue(start <= eft && eft <= end);
        long min = p.getMinimumDuration();
        long max = p.getMaximumDuration();
        assertTrue(0 <= min && min <= max && max <= end - start);
    }
}

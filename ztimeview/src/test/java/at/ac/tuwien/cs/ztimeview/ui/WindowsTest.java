/*
 * Drives the real Swing windows of zTimeView and PLifeLinePlusExample and inspects the Piccolo
 * node trees they show. Every GUI change runs on the event dispatch thread through onScreen.
 * window() first flushes that thread, so a frame's setup has finished before the frame is looked
 * up. The helpers walk the shown tree: shown takes the single line inside its spacer, shownLines
 * flattens the expanded lines, and planningLines checks line classes against task types. After
 * each test every frame is disposed, so later lookups match only frames made since.
 */
package at.ac.tuwien.cs.ztimeview.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import at.ac.tuwien.cs.ztimeview.Samples;
import at.ac.tuwien.cs.ztimeview.core.PlanningTask;
import at.ac.tuwien.cs.ztimeview.core.Task;

import edu.umd.cs.piccolo.PNode;
import edu.umd.cs.piccolox.PFrame;

import java.awt.Frame;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.File;
import java.util.ArrayList;
import java.util.List;

import javax.swing.SwingUtilities;

import org.junit.After;
import org.junit.Test;

public class WindowsTest {

    @After
    public void closeWindows() {
        // Disposed frames still appear in getFrames but are no longer displayable, which is what
        // window() filters on.
        for (Frame frame : Frame.getFrames()) {
            frame.dispose();
        }
    }

    /** The open window of this class that was made last, once its initialize has run. */
    static <T extends Frame> T window(Class<T> type) throws Exception {
        // Queues an empty task and waits for it, so that events queued earlier, such as a window's
        // setup, have already run.
        SwingUtilities.invokeAndWait(() -> { });
        T found = null;
        for (Frame frame : Frame.getFrames()) {
            if (type.isInstance(frame) && frame.isDisplayable()) {
                // Keeps overwriting, so the last match in getFrames order wins; returns null when
                // no such window is open.
                found = type.cast(frame);
            }
        }
        return found;
    }

    /** The line drawn in the window's canvas layer, inside its spacer. */
    static PNode shown(PFrame frame) {
        assertEquals(1, frame.getCanvas().getLayer().getChildrenCount());
        // Child 0 of the layer is the spacer, and its child 0 is the line.
        return frame.getCanvas().getLayer().getChild(0).getChild(0);
    }

    /** The line and, where it is expanded, the lines below it. */
    static List<PLifeLinePlus> shownLines(PLifeLinePlus line) {
        List<PLifeLinePlus> lines = new ArrayList<PLifeLinePlus>();
        lines.add(line);
        if (line.isExpanded()) {
            for (Object child : line.childLayer.getChildrenReference()) {
                // The cast relies on the children of a PLifeLinePlus being PLifeLinePlus lines
                // themselves.
                lines.addAll(shownLines((PLifeLinePlus) child));
            }
        }
        return lines;
    }

    /** Checks that planning tasks, and only they, are drawn as planning lines; counts them. */
    static int planningLines(PLifeLinePlus root) {
        int count = 0;
        for (PLifeLinePlus line : shownLines(root)) {
            boolean planning = line.getUserObject() instanceof PlanningTask;
            // The title serves as the failure message, naming the line whose class does not match
            // its task.
            assertEquals(line.getTitle(), planning, line instanceof PPlanningLine);
            count += planning ? 1 : 0;
        }
        return count;
    }

    static int lifeLines(PNode line) {
        // Counts this node plus, recursively, each direct PLifeLine child; other child nodes add
        // nothing.
        int count = 1;
        for (Object child : line.getChildrenReference()) {
            count += (child instanceof PLifeLine) ? lifeLines((PNode) child) : 0;
        }
        return count;
    }

    static void onScreen(Runnable r) throws Exception {
        SwingUtilities.invokeAndWait(r);
    }

    @Test
    public void zTimeViewOpensThePlanAndSwitchesViews() throws Exception {
        zTimeView.main(new String[0]);
        zTimeView view = window(zTimeView.class);
        onScreen(() -> {
            view.file = Samples.PLAN;
            view.loadTasks();
            view.displayView();
        });
        // The plan opens in the plus view, expanded, with three lines visible: the root and its
        // two children.
        PLifeLinePlus plus = (PLifeLinePlus) shown(view);
        assertSame(view.topTask, plus.getUserObject());
        assertEquals("MS Project Import", view.topTask.getName());
        assertTrue(plus.isExpanded());
        assertEquals(3, shownLines(plus).size());
        // The overview camera must show whichever layer is current.
        assertTrue(view.overviewCamera.getLayersReference().contains(view.lifeLine));

        // a partial repaint, as while the ruler is dragged, keeps the ruler on the whole canvas
        onScreen(() -> {
            // Paints through a clip covering only a narrow strip; afterwards the ruler's
            // canvasWidth must still equal the full canvas width.
            Graphics2D g = new BufferedImage(800, 600, BufferedImage.TYPE_INT_RGB).createGraphics();
            g.clipRect(380, 100, 40, 100);
            view.getCanvas().paintComponent(g);
        });
        PRulerLayer ruler = null;
        for (Object child : view.getCanvas().getCamera().getChildrenReference()) {
            ruler = (child instanceof PRulerLayer) ? (PRulerLayer) child : ruler;
        }
        assertEquals(view.getCanvas().getWidth(), ruler.canvasWidth);

        // Kept so the test can check that the overview drops the old layer after the switch.
        PTimeLayer previous = view.lifeLine;
        onScreen(() -> view.menuItemEncapsulatedLifeLine.doClick());
        PNode life = shown(view);
        assertTrue(life instanceof PLifeLine);
        // The encapsulated view nests ten life lines for this plan.
        assertEquals(10, lifeLines(life));
        assertTrue(view.overviewCamera.getLayersReference().contains(view.lifeLine));
        assertFalse(view.overviewCamera.getLayersReference().contains(previous));

        int planning = 0;
        // A click on the planning view need not produce any planning task, so the test retries up
        // to 30 times, each time with a new topTask. Between tries it switches back to the plus
        // view, which must show no planning lines at all.
        for (int i = 0; i < 30 && planning == 0; i++) {
            Task before = view.topTask;
            onScreen(() -> view.menuItemPlanningLine.doClick());
            assertNotSame(before, view.topTask);
            PLifeLinePlus root = (PLifeLinePlus) shown(view);
            assertSame(view.topTask, root.getUserObject());
            planning = planningLines(root);
            if (planning == 0) {
                onScreen(() -> view.menuItemLifeLinePlus.doClick());
                assertEquals(0, planningLines((PLifeLinePlus) shown(view)));
            }
        }
        assertTrue(planning > 0);
        assertTrue(view.overviewCamera.getLayersReference().contains(view.lifeLine));

        // a file that can't be read leaves the view empty
        onScreen(() -> {
            view.clearView();
            view.file = new File("pom.xml");
            view.loadTasks();
            view.displayView();
        });
        assertNull(view.topTask);
        assertEquals(0, view.getCanvas().getLayer().getChildrenCount());
    }

    @Test
    public void exampleWindowShowsEachKindOfTree() throws Exception {
        String plan = Samples.PLAN.getPath();
        // The first argument picks the kind of tree, the second is the plan's path.
        PLifeLinePlusExample.main(new String[] {"lifeline", plan});
        PLifeLinePlusExample window = window(PLifeLinePlusExample.class);
        assertEquals(10, lifeLines(shown(window)));
        window.dispose();

        PLifeLinePlusExample.main(new String[] {"lifelineplus", plan});
        window = window(PLifeLinePlusExample.class);
        PLifeLinePlus plus = (PLifeLinePlus) shown(window);
        assertSame(window.topTask, plus.getUserObject());
        assertTrue(plus.isExpanded());
        assertEquals(0, planningLines(plus));
        assertEquals("Website Relaunch", ((PLifeLinePlus) plus.childLayer.getChild(0)).getTitle());
        window.dispose();

        int planning = 0;
        // The same retry as in the main window, since one run need not yield a planning task.
        for (int i = 0; i < 30 && planning == 0; i++) {
            PLifeLinePlusExample.main(new String[] {"planningline", plan});
            window = window(PLifeLinePlusExample.class);
            planning = planningLines((PLifeLinePlus) shown(window));
            window.dispose();
        }
        assertTrue(planning > 0);
    }

    @Test
    public void exampleWithFewerThanTwoArgumentsPrintsTheUsage() throws Exception {
        String out = Samples.printed(() -> PLifeLinePlusExample.main(new String[] {"lifeline"}));
        assertEquals("PLifeLinePlusExample (lifeline | lifelineplus | planningline) (*.mpp | *.mpx)",
                out.trim());
        // Too few arguments open no window, so window() finds none; this relies on closeWindows
        // having disposed the frames of earlier tests.
        assertNull(window(PLifeLinePlusExample.class));
    }

    @Test
    public void fileFilterAcceptsProjectFiles() {
        zTimeView.MSProjectFilter filter = new zTimeView.MSProjectFilter(null);
        assertTrue(filter.accept(new File("plan.mpx")));
        assertTrue(filter.accept(new File("PLAN.MPP")));
        // Names are matched by extension regardless of case, and ".." is accepted too.
        assertTrue(filter.accept(new File("..")));
        // A bare extension, a trailing dot and a name with no dot are all rejected.
        for (String name : new String[] {"plan.txt", ".mpp", "plan.", "mpx"}) {
            assertFalse(name, filter.accept(new File(name)));
        }
    }
}

/*
 * Tests four things: how PTimeLayer arranges overlapping children onto lines, how PLifeLinePlus
 * trees built from Task hierarchies expand and collapse, whether ancestors refit their height, and
 * which line class the factories pick per task. Times are whole hours scaled by H. A shared
 * three-task tree, a root of 0 to 10 h with children of 0 to 4 h and 5 to 10 h, feeds several
 * tests. Package fields such as layoutLines, childLayer and expandHandle are read directly.
 */
package at.ac.tuwien.cs.ztimeview.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import at.ac.tuwien.cs.ztimeview.core.PlanningTask;
import at.ac.tuwien.cs.ztimeview.core.Task;
import at.ac.tuwien.cs.ztimeview.time.TimeInterval;
import at.ac.tuwien.cs.ztimeview.util.PLifeLineFactory;
import at.ac.tuwien.cs.ztimeview.util.PLifeLinePlusFactory;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import org.junit.Test;

public class PTimeLayerTest {

    /**
     * One hour in milliseconds.
     */
    static final long H = 3600000L;

    static PTimeLayer layer(long start, long end) {
        return new PTimeLayer(new TimeInterval(new Date(start * H), new Date(end * H)));
    }

    static Task tree() {
        Task root = new Task("root", new Date(0), new Date(10 * H));
        root.add(new Task("a", new Date(0), new Date(4 * H)));
        root.add(new Task("b", new Date(5 * H), new Date(10 * H)));
        return root;
    }

    @Test
    public void overlappingChildrenGoToSeparateLines() {
        PTimeLayer parent = layer(0, 100);
        PTimeLayer late = layer(20, 30);
        PTimeLayer early = layer(0, 10);
        PTimeLayer across = layer(5, 25);
        // Children are added out of time order: late, then early, then across, which overlaps
        // both.
        parent.addChild(late);
        parent.addChild(early);
        parent.addChild(across);
        // early (0 to 10) and late (20 to 30) share the first line, ordered by time, since they do
        // not overlap; across (5 to 25) overlaps both and needs a second line.
        assertEquals(2, parent.layoutLines.size());
        assertEquals(Arrays.asList(early, late), parent.layoutLines.get(0));
        parent.layoutChildren();
        // Hour 20 lands at x 72, a scale of 3.6 units per hour for this parent.
        assertEquals(72, late.getOffset().getX(), 1e-9);
        assertEquals(early.getOffset().getY(), late.getOffset().getY(), 1e-9);
        // across, on the second line, is placed at 30 plus VERTICAL_SPACING.
        assertEquals(30 + PTimeLayer.VERTICAL_SPACING, across.getOffset().getY(), 1e-9);

        parent.removeAllChildren();
        // Removing every child drops the line table to null, and the next add rebuilds it with a
        // single line.
        assertNull(parent.layoutLines);
        parent.addChild(across);
        assertEquals(1, parent.layoutLines.size());
    }

    @Test
    public void lifeLinePlusExpandsAndCollapses() {
        // A freshly made line starts collapsed, showing the expand handle and hiding the summary
        // line.
        PLifeLinePlus line = PLifeLinePlusFactory.getPLifeLinePlusFor(tree());
        assertFalse(line.isExpanded());
        assertTrue(line.expandHandle.getVisible());
        assertFalse(line.summaryLine.getVisible());

        line.expand();
        // Copied so that after collapsing and expanding again, the children can be compared by
        // identity with these first ones.
        List<Object> children = new ArrayList<Object>(line.childLayer.getChildrenReference());
        assertEquals(2, children.size());
        assertSame(line, ((PLifeLinePlus) children.get(0)).getParentLine());
        assertTrue(line.summaryLine.getVisible() && line.summaryLine.getPickable());
        assertFalse(line.expandHandle.getVisible() || line.expandHandle.getPickable());
        assertFalse(line.label.getVisible());

        line.collapse();
        // Collapse detaches the children from childLayer, but the line keeps them: the second
        // expand reinserts the same objects in the same order instead of building new ones.
        assertEquals(0, line.childLayer.getChildrenCount());
        assertTrue(line.expandHandle.getVisible() && line.expandHandle.getPickable());
        assertFalse(line.summaryLine.getVisible() || line.summaryLine.getPickable());
        assertTrue(line.label.getVisible());

        line.expand();
        assertEquals(2, line.childLayer.getChildrenCount());
        for (int i = 0; i < 2; i++) {
            assertSame(children.get(i), line.childLayer.getChild(i));
        }
    }

    @Test
    public void expandingOrCollapsingADeepLineRefitsEveryLineAbove() {
        Task root = tree();
        Task inner = new Task("inner", new Date(0), new Date(4 * H));
        inner.add(new Task("x", new Date(0), new Date(3 * H)));
        inner.add(new Task("y", new Date(H), new Date(4 * H)));
        ((Task) root.getChildAt(0)).add(inner);
        PLifeLinePlus line = PLifeLinePlusFactory.getPLifeLinePlusFor(root);
        line.expand();
        PLifeLinePlus a = (PLifeLinePlus) line.childLayer.getChild(0);
        a.expand();
        PLifeLinePlus innerLine = (PLifeLinePlus) a.childLayer.getChild(0);
        // After each change deep in the tree, recomputing the root's extent must leave its height
        // as it was, which holds only if the change already refitted every ancestor.
        for (Runnable change : new Runnable[] {innerLine::expand, innerLine::collapse}) {
            change.run();
            double height = line.getHeight();
            line.setExtent();
            assertEquals(line.getHeight(), height, 1e-9);
        }
    }

    @Test
    public void factoriesChooseTheLineForTheTask() {
        PlanningTask planning = new PlanningTask();
        planning.setName("p");
        planning.setStart(new Date(0));
        planning.setEnd(new Date(10 * H));
        planning.setEarliestStartingTime(new Date(0));
        planning.setLatestStartingTime(new Date(2 * H));
        planning.setEarliestFinishingTime(new Date(8 * H));
        planning.setLatestFinishingTime(new Date(10 * H));
        // A planning task with all four time bounds gets a PPlanningLine.
        assertTrue(PLifeLinePlusFactory.getPLifeLinePlusFor(planning) instanceof PPlanningLine);

        Task milestone = new Task("m", new Date(5 * H), new Date(5 * H));
        milestone.setMilestone(true);
        PLifeLinePlus symbol = PLifeLinePlusFactory.getPLifeLinePlusFor(milestone);
        assertTrue(symbol.isMilestone());
        // A milestone task gets a symbol node attached as a child of its line; an ordinary task's
        // line has none.
        assertSame(symbol, symbol.milestoneSymbol.getParent());
        assertNull(PLifeLinePlusFactory.getPLifeLinePlusFor(tree().getChildAt(0)).milestoneSymbol);

        // Objects that are not tasks give null from both factories.
        assertNull(PLifeLinePlusFactory.getPLifeLinePlusFor("not a task"));
        assertNull(PLifeLineFactory.getPLifeLineFor("not a task"));
        // The plain factory nests one PLifeLine per task: the root plus two children.
        assertEquals(3, WindowsTest.lifeLines(PLifeLineFactory.getPLifeLineFor(tree())));
    }
}

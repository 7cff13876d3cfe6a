/*
 * Draws a planning line, a task bar whose span runs from the earlier of earliest begin and start
 * to the later of latest end and end. The constructor builds the whole span, and initialize then
 * adds four unpickable children: a maximum-duration bar, a thinner minimum-duration bar, and two
 * bracket caps covering the start window and the finish window. setChildBounds, re-run on every
 * bounds change, keeps the caps at full height and the bars just below the stroke. Expanding a
 * node that has subtasks hides all four children, and collapsing shows them again.
 */
package at.ac.tuwien.cs.ztimeview.ui;

import at.ac.tuwien.cs.ztimeview.time.ActivePlanningInterval;
import at.ac.tuwien.cs.ztimeview.time.Interval;
import at.ac.tuwien.cs.ztimeview.time.TimeInterval;

import edu.umd.cs.piccolo.PNode;
import edu.umd.cs.piccolo.util.PPaintContext;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.geom.Line2D;
import java.beans.PropertyChangeEvent;
import java.util.Date;

import javax.swing.tree.MutableTreeNode;

public class PPlanningLine extends PLifeLinePlus {

    static final Color LINE_COLOR = Color.black;
    /**
     * Stroke width as a fraction of the node height: a 50-unit-high line gets 4-unit strokes.
     */
    static final double STROKE_WIDTH_RATIO = 0.08;
    PCap startCap = null;
    PCap endCap = null;
    PTimeLayer maxDu = null;
    PTimeLayer minDu = null;
    ActivePlanningInterval pinterval = null;

    public PPlanningLine(String label, ActivePlanningInterval pi, MutableTreeNode parent) {
        super(label,
                new TimeInterval(
                new Date(Math.min(
                pi.getEarliestBegin().getTime(),
                pi.getStart().getTime())),
                new Date(Math.max(
                pi.getLatestEnd().getTime(),
                pi.getEnd().getTime()))),
                parent);
        pinterval = pi;
        initialize();
    }

    private void initialize() {
        // Both bars are inserted at indexes 0 and 1 so they lie beneath the caps added after them
        // and beneath later children.
        setCollisionFreeLayout(false);
        maxDu =
                new PTimeLayer(new TimeInterval(pinterval.getMaxDuBegin(),
                pinterval.getMaxDuEnd()));
        maxDu.setPickable(false);
        addChild(0, maxDu);


        minDu =
                new PTimeLayer(new TimeInterval(pinterval.getMinDuBegin(),
                pinterval.getMinDuEnd()));
        // A default height of 5 draws the minimum-duration bar thinner than the maximum-duration
        // bar.
        minDu.setDefaultHeight(5.d);
        minDu.setPickable(false);
        addChild(1, minDu);


        // Start cap spans earliest to latest starting time and draws its vertical stroke on the
        // left; the end cap spans the finishing window and draws it on the right.
        startCap =
                new PCap(this, new TimeInterval(pinterval.getEarliestStartingTime(),
                pinterval.getLatestStartingTime()), true);
        startCap.setPickable(false);
        addChild(startCap);

        endCap =
                new PCap(this, new TimeInterval(pinterval.getEarliestFinishingTime(),
                pinterval.getLatestFinishingTime()), false);
        endCap.setPickable(false);
        addChild(endCap);

        setChildBounds();
    }

    /**
     * Re-fits the children whenever this node's bounds or full bounds change, so caps and bars
     * follow the line's height.
     */
    public void propertyChange(PropertyChangeEvent evt) {
        super.propertyChange(evt);
        if (PNode.PROPERTY_BOUNDS == evt.getPropertyName() || PNode.PROPERTY_FULL_BOUNDS == evt.getPropertyName()) {
            setChildBounds();
        }
    }

    /**
     * The null checks let this run before initialize has created the children. Example: a height
     * of 50 gives strokes of 4, so each bar is 50 - 7.6 = 42.4 high, leaving room for the caps'
     * top and bottom strokes.
     */
    public void setChildBounds() {
        if (startCap != null) {
            startCap.setBounds(startCap.getX(), startCap.getY(),
                    startCap.getWidth(),
                    getHeight());
        }
        if (endCap != null) {
            endCap.setBounds(endCap.getX(), endCap.getY(),
                    endCap.getWidth(),
                    getHeight());
        }
        double sWidth = getHeight() * STROKE_WIDTH_RATIO;
        if (maxDu != null) {
            maxDu.setBounds(maxDu.getX(), 0,
                    maxDu.getWidth(),
                    getHeight() - 1.9 * sWidth);        // depending on stroke type
        }
        if (minDu != null) {
            minDu.setBounds(minDu.getX(), 0,
                    minDu.getWidth(),
                    getHeight() - 1.9 * sWidth);        // depending on stroke type
        }
    }

    public void expand() {
        super.expand();
        // The children are hidden only when the task has subtasks, whose own lines then take the
        // space; a leaf keeps them visible.
        if (userObject.getChildCount() > 0) {
            startCap.setVisible(false);
            endCap.setVisible(false);
            maxDu.setVisible(false);
            minDu.setVisible(false);
        }
    }

    public void collapse() {
        super.collapse();
        startCap.setVisible(true);
        endCap.setVisible(true);
        maxDu.setVisible(true);
        minDu.setVisible(true);
    }

    public void layoutChildren() {
        super.layoutChildren();
        double sWidth = getHeight() * STROKE_WIDTH_RATIO;
        // When collapsed, the bars are shifted down by one stroke width so they start below the
        // caps' top line.
        if (!isExpanded()) {
            if (maxDu != null) {
                maxDu.setOffset(maxDu.getOffset().getX(),
                        minDu.getOffset().getY() + sWidth);
            }
            if (minDu != null) {
                minDu.setOffset(minDu.getOffset().getX(),
                        minDu.getOffset().getY() + sWidth);
            }
        }
    }

    public void paint(PPaintContext paintContext) {
        // getPaint must be a Color here; the maximum bar is drawn in a brighter shade of it than
        // the minimum bar.
        maxDu.setPaint(((Color) getPaint()).brighter());
        minDu.setPaint(getPaint());

        if (!isExpanded()) {
            double scale = paintContext.getScale();
            // label is only shown if label height times scale exceeds MIN_VISIBLE_FONT_HEIGHT
            label.setVisible(label.getHeight() * scale > MIN_VISIBLE_FONT_HEIGHT);
        }
    }

    static class PCap extends PTimeLayer {

        boolean left = true;
        private final PPlanningLine owner;

        public PCap(PPlanningLine owner) {
            this(owner, new TimeInterval(new Date(), new Date()), true);
        }

        public PCap(PPlanningLine owner, Interval totalInterval, boolean left) {
            super(totalInterval);
            this.owner = owner;
            this.left = left;
        }

        /**
         * Lines are inset by half the stroke so they stay inside the cap's bounds. With height 50
         * the stroke is 4 and the inset 2; at width 30 the horizontal lines run from 2 to 28. A
         * right cap draws its vertical line at x = 28.
         */
        public void paint(PPaintContext paintContext) {
            Graphics2D g = paintContext.getGraphics();
            double sWidth = getHeight() * STROKE_WIDTH_RATIO;
            double offset = sWidth / 2;

            g.setPaint(LINE_COLOR);
            g.setStroke(new BasicStroke((float) sWidth));
            double lineEnd = 0;
            // A cap narrower than two insets would otherwise draw its horizontal lines backwards,
            // so they shrink to a single point instead.
            if (getWidth() > 2 * offset) {
                lineEnd = getWidth() - offset;
            } else {
                lineEnd = offset;
            }
            g.draw(new Line2D.Double(offset, offset, lineEnd, offset));
            g.draw(new Line2D.Double(offset, getHeight() - offset, lineEnd, getHeight() - offset));
            double x;
            if (left) {
                x = offset;
            } else {
                x = getWidth() - offset;
            }
            if (getWidth() < offset) {
                x = offset;
            }
            g.draw(new Line2D.Double(x, offset, x, getHeight() - offset));
        }
    }
}

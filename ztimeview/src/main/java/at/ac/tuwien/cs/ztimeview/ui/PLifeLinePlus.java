/*
 * Shows one tree node as a lifeline that can unfold into nested lifelines for that node's
 * children. The constructor builds one of three forms: a milestone diamond; an expandable line
 * with a hidden summary bar, a child layer and an expand triangle, used when the tree node has
 * children; or a plain labelled bar. Left-clicking the triangle calls expand. On first use, expand
 * creates child lines through the factory and caches them. It then refits this line and every
 * ancestor reached through the parentLine chain. Clicking the summary bar calls collapse, which
 * removes the child lines and refits the same chain. Bounds changes resize the label and the
 * handle, and layoutChildren places the child layer and the label.
 */
package at.ac.tuwien.cs.ztimeview.ui;

import at.ac.tuwien.cs.ztimeview.time.Interval;
import at.ac.tuwien.cs.ztimeview.time.TimeInterval;
import at.ac.tuwien.cs.ztimeview.util.PLifeLinePlusFactory;

import edu.umd.cs.piccolo.PNode;
import edu.umd.cs.piccolo.event.PBasicInputEventHandler;
import edu.umd.cs.piccolo.event.PInputEvent;
import edu.umd.cs.piccolo.event.PInputEventFilter;
import edu.umd.cs.piccolo.nodes.PPath;
import edu.umd.cs.piccolo.nodes.PText;
import edu.umd.cs.piccolo.util.PPaintContext;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.event.InputEvent;
import java.awt.geom.GeneralPath;
import java.awt.geom.Line2D;
import java.awt.geom.Rectangle2D;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.ArrayList;
import java.util.Date;
import java.util.Enumeration;

import javax.swing.tree.MutableTreeNode;

// ---------------------------------------------------------------------
public class PLifeLinePlus extends PTimeLayer implements PropertyChangeListener {

    final static Color SUMMARY_LINE_COLOR = Color.lightGray;
    final static Color EXPAND_HANDLE_COLOR = Color.lightGray;
    final static Color EXPAND_HANDLE_BORDER_COLOR = Color.white;

    /**
     * The default height is 4% of the width but never below MIN_HEIGHT: width 1000 gives 40, while
     * width 500 gives 20, so 30 is used.
     */
    final static double HEIGHT_TO_WIDTH_RATIO = 0.04;
    /**
     * The remaining ratios scale parts to the line height: a 25% summary bar, a 20% label gap, a
     * child-layer gap of 25% of the bar height, and a 25% handle inset on each side.
     */
    final static double SUMMARY_LINE_TO_HEIGHT_RATIO = 0.25;
    final static double HORIZONTAL_SPACING_RATIO = 0.20;
    final static double VERTICAL_SPACING_RATIO = 0.25;
    final static double EXPAND_HANDLE_INSET_RATIO = 0.25;

    final static int MIN_VISIBLE_HEIGHT = 5;
    /**
     * The label is drawn only when its on-screen height exceeds this many pixels.
     */
    final static int MIN_VISIBLE_FONT_HEIGHT = 6;
    final static int MIN_HEIGHT = 30;

    final static boolean ALL_SAME_HEIGHT = false;

    /**
     * This tree node supplies the children shown on expand; with null, no summary bar, child layer
     * or handle is created.
     */
    MutableTreeNode userObject = null;
    /**
     * The parentLine link lets expand and collapse refit every enclosing line.
     */
    PLifeLinePlus parentLine = null;
    /**
     * The cache stays null until the first expand and then holds the child lines, so later expands
     * reuse them instead of calling the factory.
     */
    ArrayList childCache = null;
    String title = null;
    boolean isMilestone = false;
    /**
     * This flag is set by expand and cleared by collapse; while it is true, paint skips the line's
     * own body.
     */
    boolean childrenVisible = false;
    PText label = null;
    /**
     * These parts stay null unless their form is built: the child layer, summary bar and handle
     * for expandable lines, and the symbol for milestones.
     */
    PTimeLayer childLayer = null;
    PSummaryLine summaryLine = null;
    PPath expandHandle = null;
    PPath milestoneSymbol = null;

    // ---------------------------------------------------------------------
    public PLifeLinePlus() {
        this("LifeLine+", new TimeInterval(new Date(), new Date()), null, false);
    }

    // ---------------------------------------------------------------------
    public PLifeLinePlus(String title, Interval interval, MutableTreeNode userObject) {
        this(title, interval, userObject, false);
    }

    // ---------------------------------------------------------------------
    public PLifeLinePlus(String title, Interval interval, MutableTreeNode userObject, boolean isMilestone) {
        super(interval);

        this.userObject = userObject;
        this.title = title;
        this.isMilestone = isMilestone;

        initialize();
    }

    // ---------------------------------------------------------------------
    private void initialize() {
        setCollisionFreeLayout(false);
        // The height is derived from the width before any child exists, so the first setExtent
        // measures only defaultHeight.
        double h = getWidth() * HEIGHT_TO_WIDTH_RATIO;
        defaultHeight = (h > MIN_HEIGHT) ? h : MIN_HEIGHT;
        setExtent();

        addPropertyChangeListener(this);

        addClientProperty("tooltip", title);

        label = new PText(title);
        label.setPickable(false);
        addChild(label);

        if (isMilestone) {
            milestoneSymbol = new PPath();
            milestoneSymbol.setPaint(Color.black);
            milestoneSymbol.setStrokePaint(EXPAND_HANDLE_BORDER_COLOR);
            setMilestoneSymbolBounds();
            // The diamond joins the left middle, top middle, right middle and bottom middle of a
            // height-by-height square. Height 30 gives (0,15)→(15,0)→(30,15)→(15,30).
            double halfWidth  = milestoneSymbol.getWidth() / 2;
            double halfHeight = milestoneSymbol.getHeight() / 2;
            double width      = milestoneSymbol.getWidth();
            double height     = milestoneSymbol.getHeight();
            milestoneSymbol.append(new Line2D.Double(0         , halfHeight, halfWidth, 0           ), true);
            milestoneSymbol.append(new Line2D.Double(halfWidth , 0         , width    , halfHeight    ), true);
            milestoneSymbol.append(new Line2D.Double(width     , halfHeight, halfWidth, height        ), true);
            milestoneSymbol.closePath();
            milestoneSymbol.addClientProperty("tooltip", title);
            addChild(milestoneSymbol);

        } else if (userObject != null && userObject.getChildCount() > 0) {
            // The summary bar exists from the start but stays hidden until expand.
            summaryLine = new PSummaryLine(this);
            setSummaryLineBounds();
            summaryLine.setPaint(SUMMARY_LINE_COLOR);
            summaryLine.addClientProperty("tooltip", "^ " + title);
            PBasicInputEventHandler collapseHandler = new PBasicInputEventHandler() {
                public void mousePressed(PInputEvent pInputEvent) {
                    // The picked node is the summary bar, whose parent is this line; marking the
                    // event handled makes other handlers of this kind ignore the same press.
                    PLifeLinePlus parent = (PLifeLinePlus) pInputEvent.getPickedNode().getParent();
                    if (parent != null && pInputEvent.isHandled() == false) {
                        parent.collapse();
                        pInputEvent.setHandled(true);
                    }
                }
            };
            // Only the left mouse button triggers the handler.
            collapseHandler.setEventFilter(new PInputEventFilter(InputEvent.BUTTON1_MASK));
            summaryLine.addInputEventListener(collapseHandler);
            addChild(summaryLine);
            summaryLine.setVisible(false);

            childLayer = new PTimeLayer(this);
            childLayer.addClientProperty("tooltip", title);
            addChild(childLayer);

            // The handle is a right-pointing triangle (0,0)→(0,h)→(w,h/2). A line height of 30
            // gives an inset of 7.5 and a side of 15.
            expandHandle = new PPath();
            expandHandle.setPaint(EXPAND_HANDLE_COLOR);
            expandHandle.setStrokePaint(EXPAND_HANDLE_BORDER_COLOR);
            setExpandHandleBounds();
            expandHandle.append(new Line2D.Double(0, 0, 0, expandHandle.getHeight()), true);
            expandHandle.append(new Line2D.Double(0, expandHandle.getHeight(),
                                                  expandHandle.getWidth(), expandHandle.getHeight() / 2), true);
            expandHandle.closePath();
            expandHandle.addClientProperty("tooltip", "> " + title);
            PBasicInputEventHandler expandHandler = new PBasicInputEventHandler() {
                public void mousePressed(PInputEvent pInputEvent) {
                    PLifeLinePlus parent = (PLifeLinePlus) pInputEvent.getPickedNode().getParent();
                    if (parent != null && pInputEvent.isHandled() == false) {
                        parent.expand();
                        pInputEvent.setHandled(true);
                    }
                }
            };
            expandHandler.setEventFilter(new PInputEventFilter(InputEvent.BUTTON1_MASK));
            expandHandle.addInputEventListener(expandHandler);
            addChild(expandHandle);
        }
    }

    // ---------------------------------------------------------------------
    private void setExpandHandleBounds() {
        double inset = getHeight() * EXPAND_HANDLE_INSET_RATIO;
        // The side equals the height minus both insets, which is half the height.
        double width = getHeight() - inset * 2;
        expandHandle.setBounds(0, 0, width, width);
        expandHandle.setOffset(inset, inset);
    }

    // ---------------------------------------------------------------------
    private void setSummaryLineBounds() {
        // The bar spans the full width along the top edge, at a quarter of the height at this
        // moment.
        summaryLine.setBounds(0, 0, getWidth(), getHeight() * SUMMARY_LINE_TO_HEIGHT_RATIO);
        summaryLine.setOffset(0, 0);
    }

    // ---------------------------------------------------------------------
    private void setMilestoneSymbolBounds() {
        milestoneSymbol.setBounds(0, 0, getHeight(), getHeight());
        // The negative half-height offset centres the diamond on the line's left edge.
        milestoneSymbol.setOffset(-(getHeight() / 2), 0);
    }

    // ---------------------------------------------------------------------
    public void setExtent() {
        // The font is shrunk to 0 so the label cannot hold up the union of child bounds. The
        // bounds event from setBounds then restores the font from the new height. Example: a child
        // union of 90 with a default of 30 gives a height of 90.
        setLabelSize(0);
        super.setExtent();
        double h = (getUnionOfChildrenBounds(null).getHeight() > defaultHeight) ?
                         getUnionOfChildrenBounds(null).getHeight() : defaultHeight;
        setBounds(getX(), getY(), getWidth(), h);
    }

    // ---------------------------------------------------------------------
    public void propertyChange(PropertyChangeEvent e) {
        boolean boundsChanged = (e.getPropertyName() == PNode.PROPERTY_BOUNDS ||
                                 e.getPropertyName() == PNode.PROPERTY_FULL_BOUNDS);

        if (boundsChanged) {
            setLabelSize((float)(getHeight() * 0.70));
            if (expandHandle != null) {
                // The handle size is derived from the height, so it is recomputed on every bounds
                // change.
                setExpandHandleBounds();
            }
        }
    }

    // ---------------------------------------------------------------------
    public void layoutChildren() {

        super.layoutChildren();
        
        if (isExpanded()) {
            // The child layer sits below the summary bar plus a gap: a bar of 7.5 puts it at y
            // 9.375.
            childLayer.setOffset(0, summaryLine.getHeight() + summaryLine.getHeight() * VERTICAL_SPACING_RATIO);
        }

        // Example for height 30 with a 15-wide handle: a 6 gap plus 15+12 for the handle puts the
        // label at x 33. A milestone adds half the diamond width instead.
        double x = getHeight() * HORIZONTAL_SPACING_RATIO;
        double expandHandleWidth = (expandHandle != null) ? expandHandle.getWidth() + 2 * x : 0;
        double milestoneSymbolWidth = (milestoneSymbol != null) ? milestoneSymbol.getWidth() * 0.5 : 0;

        x = x + expandHandleWidth + milestoneSymbolWidth;
        if (label != null)
            label.setOffset(x, 0);
    }

    // ---------------------------------------------------------------------
    public void paint(PPaintContext paintContext) {

        // Skipping super.paint when expanded drops only this node's own body; Piccolo still paints
        // its children, such as the summary bar and child layer.
        if (!isExpanded()) {
            final double scale = paintContext.getScale();
            double fontHeight = label.getHeight() * scale;
            label.setVisible(fontHeight > MIN_VISIBLE_FONT_HEIGHT);
            super.paint(paintContext);
        }
    }

    // ---------------------------------------------------------------------
    public void expand() {
        PLifeLinePlus child = null;

        // This assumes a non-null userObject; the expand handler is attached only when the tree
        // node has children.
        if (userObject.getChildCount() > 0) {
            if (childCache != null)
                childLayer.addChildren(childCache);
            else {
                for (Enumeration e = userObject.children(); e.hasMoreElements(); ) {
                    child = PLifeLinePlusFactory.getPLifeLinePlusFor(e.nextElement());
                    // Without the parent link, the child's own expand or collapse would not refit
                    // this line.
                    child.setParentLine(this);
                    childLayer.addChild(child);
                }
                // The copy keeps the cache intact when collapse later clears the layer's child
                // list.
                childCache = new ArrayList(childLayer.getChildrenReference());  // Cache the children nodes for the next expand
            }
            // Every line above is refit in turn, since each one's height follows its children.
            setExtent();
            for (PLifeLinePlus line = parentLine; line != null; line = line.parentLine)
                line.setExtent();

            // Visibility and pickability change together, so hidden parts never take clicks.
            label.setVisible(false);
            summaryLine.setVisible(true);
            summaryLine.setPickable(true);
            expandHandle.setVisible(false);
            expandHandle.setPickable(false);

            childrenVisible = true;
        }
    }

    // ---------------------------------------------------------------------
    public void collapse() {
        // The child layer is refit before this line so that this line measures the emptied layer.
        // Ancestors are then refit nearest first.
        childLayer.removeAllChildren();
        childLayer.setExtent();
        setExtent();
        for (PLifeLinePlus line = parentLine; line != null; line = line.parentLine)
            line.setExtent();

        label.setVisible(true);
        summaryLine.setVisible(false);
        summaryLine.setPickable(false);
        expandHandle.setVisible(true);
        expandHandle.setPickable(true);

        childrenVisible = false;
    }

    // ---------------------------------------------------------------------
    public boolean isExpanded() {
        return childrenVisible;
    }

    // ---------------------------------------------------------------------
    private void setLabelSize(float f) {
        // setExtent runs from initialize before the label exists.
        if (label != null)
            label.setFont(label.getFont().deriveFont(f));
    }

    // ---------------------------------------------------------------------
    public PLifeLinePlus getParentLine() {
        return parentLine;
    }

    // ---------------------------------------------------------------------
    public void setParentLine(PLifeLinePlus parentLine) {
        this.parentLine = parentLine;
    }

    // ---------------------------------------------------------------------
    public String getTitle() {
        return title;
    }

    // ---------------------------------------------------------------------
    public MutableTreeNode getUserObject() {
        return userObject;
    }

    // ---------------------------------------------------------------------
    public boolean isMilestone() {
        return isMilestone;
    }

    // ---------------------------------------------------------------------
    static class PSummaryLine extends PNode {
        private final PLifeLinePlus owner;

        public PSummaryLine(final PLifeLinePlus owner) {
            this.owner = owner;
        }

        /**
         * When a paint is set, this draws the top half of the bar across the full width. It adds a
         * right triangle (w-h,0)→(w,h)→(w,0) as the collapse handle and a left triangle
         * (h,0)→(0,h)→(0,0). With width 200 and height 7.5, the right triangle starts at x 192.5.
         */
        public void paint(final PPaintContext paintContext){
            final Graphics2D g2 = paintContext.getGraphics();

            if (getPaint() != null) {
                g2.setPaint(getPaint());
                g2.fill(new Rectangle2D.Double(0, 0, getWidth(), getHeight() / 2));

                // Collapse Handle (right side)
                GeneralPath shape = new GeneralPath();
                shape.append(new Line2D.Double(getWidth() - getHeight(),0, getWidth(), getHeight()), true);
                shape.append(new Line2D.Double(getWidth(),getHeight(), getWidth(), 0), true);
                shape.closePath();
                g2.fill(shape);

                // Filler (left side)
                shape = new GeneralPath();
                shape.append(new Line2D.Double(getHeight(), 0, 0, getHeight()), true);
                shape.append(new Line2D.Double(0, getHeight(), 0, 0 ), true);
                shape.closePath();
                g2.fill(shape);
            }
        }
    }

}

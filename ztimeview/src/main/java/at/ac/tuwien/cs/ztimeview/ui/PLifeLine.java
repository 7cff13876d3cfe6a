/*
 * Draws a labelled time-interval bar that hides itself when it is too small on screen. Painting
 * checks the bar's on-screen size at the current scale and draws it at reduced opacity. Opacity
 * drops further when any direct child lifeline is large enough to be drawn. The node listens to
 * its own bounds changes so that the label font follows the bar height.
 */
package at.ac.tuwien.cs.ztimeview.ui;

import at.ac.tuwien.cs.ztimeview.time.Interval;
import at.ac.tuwien.cs.ztimeview.time.TimeInterval;

import edu.umd.cs.piccolo.PNode;
import edu.umd.cs.piccolo.nodes.PText;
import edu.umd.cs.piccolo.util.PPaintContext;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.Date;

// ---------------------------------------------------------------------
public class PLifeLine extends PTimeLayer implements PropertyChangeListener {

    /**
     * Screen-pixel thresholds: the node's width or height is multiplied by the view scale and then
     * compared with these.
     */
    static int MIN_VISIBLE_WIDTH = 10;
    static int MIN_VISIBLE_HEIGHT = 10;
    /**
     * TRANSPARENCY wraps every paint of the node, and TRANSPARENCY_ADD is pushed on top of it only
     * while child lifelines are being drawn.
     */
    static float TRANSPARENCY = 0.90f;
    static float TRANSPARENCY_ADD = 0.80f;

    /**
     * The label is not pickable, so presses on the text reach the lifeline itself.
     */
    PText label = null;

    // ---------------------------------------------------------------------
    public PLifeLine() {
        // Placeholder title, with an interval that starts and ends at the same current instant.
        this("LifeLine", new TimeInterval(new Date(), new Date()));
    }

    // ---------------------------------------------------------------------
    public PLifeLine(String title, Interval interval) {
        super(interval);

        addPropertyChangeListener(this);

        setAlwaysUseDefaultHeight(false);
        // The title is also stored under the "tooltip" client-property key for code that reads
        // that key.
        addClientProperty("tooltip", title);

        label = new PText(title);
        label.setPickable(false);
        addChild(label);
    }

    // ---------------------------------------------------------------------
    public void propertyChange(PropertyChangeEvent e) {
        // Only bounds events resize the font, to 70% of the height; a height of 20 gives a
        // 14-point font.
        boolean boundsChanged = (e.getPropertyName() == PNode.PROPERTY_BOUNDS ||
                e.getPropertyName() == PNode.PROPERTY_FULL_BOUNDS);

        if (boundsChanged)
            setLabelSize((float)(getHeight() * 0.70));
    }

    // ---------------------------------------------------------------------
    private void setLabelSize(float f) {
        // The guard covers bounds events that arrive in the constructor before the label is
        // assigned.
        if (label != null)
            label.setFont(label.getFont().deriveFont(f));
    }

    // ---------------------------------------------------------------------
    public void paint(PPaintContext paintContext) {
        final double scale = paintContext.getScale();

        // Example at scale 1: width 200 and height 5 still paints, because only one dimension must
        // pass, but the label stays hidden.
        if (paintMe(scale)) {
            label.setVisible(getHeight() * scale > MIN_VISIBLE_HEIGHT);
            setChildrenPickable(true);

            // Transparencies are popped in reverse order of pushing; paintChildren is evaluated
            // again with the same scale so that the conditional pop matches the conditional push.
            paintContext.pushTransparency(TRANSPARENCY);
            if (paintChildren(scale)) {
                paintContext.pushTransparency(TRANSPARENCY_ADD);
                label.setTransparency(TRANSPARENCY_ADD);
            }
            super.paint(paintContext);
            if (paintChildren(scale))
                paintContext.popTransparency(TRANSPARENCY_ADD);
            paintContext.popTransparency(TRANSPARENCY);

        } else {
            // When the node is too small, super.paint is skipped, so no body is drawn, and its
            // children stop receiving picks.
            setChildrenPickable(false);
            label.setVisible(false);
        }
    }

    // ---------------------------------------------------------------------
    public boolean paintMe(final double scale) {
        return (getWidth() * scale > MIN_VISIBLE_WIDTH) ||
               (getHeight() * scale > MIN_VISIBLE_HEIGHT);
    }

    // ---------------------------------------------------------------------
    // True if any child lifeline is large enough to be painted at this scale.
    public boolean paintChildren(final double scale) {
        // The scan stops at the first direct child that paints, and it skips children that are not
        // PLifeLine, such as the label.
        boolean paintChildren = false;
        final int childrenCount = getChildrenCount();
        for (int i = 0; i < childrenCount && !paintChildren; i++) {

            final PNode child = getChild(i);
            if (child instanceof PLifeLine) {
                final PLifeLine lifeline = (PLifeLine) child;
                paintChildren = lifeline.paintMe(scale);
            }
        }
        return paintChildren;
    }

}

package at.ac.tuwien.cs.ztimeview.ui;

import at.ac.tuwien.cs.ztimeview.time.Interval;
import at.ac.tuwien.cs.ztimeview.time.TimeInterval;

import edu.umd.cs.piccolo.PLayer;
import edu.umd.cs.piccolo.PNode;

import java.util.Date;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.ListIterator;

/**
 * PTimeLayer models a layer for time-valued objects.
 * 
 * It automatically groups the layer's children in such a way that collisions
 * (overlapping time ranges) are avoided.
 * 
 */
public class PTimeLayer extends PLayer implements Interval {

	/**
	 * the interval defined by start and end date
	 */
	Interval interval = null;

	/**
	 * a list of layout lines which are used to avoid overlapping visualizations
	 * of time-dependent elements a layout line is a linked list itself
	 */
	LinkedList layoutLines = null;

	/**
	 * the precision used to calculate the milliseconds in which a pixel might
	 * be represented
	 */
	static double PRECISION = 0.000001;

	/**
	 * the distance between two vertically stacked elements (to avoid
	 * ambiguities)
	 */
	static int VERTICAL_SPACING = 5;

	/**
	 * The height used for all the layer's points if alwaysUseDefaultHeight is
	 * set to true.
	 */
	double defaultHeight = 30;

	/**
	 * Indicates whether the defaultHeight should be used for all the layer's
	 * points
	 */
	boolean alwaysUseDefaultHeight = true;

	/**
	 * Indicates whether the points of the layer should be arranged to avoid
	 * overlapping points
	 */
	boolean collisionFreeLayout = true;

	/**
	 * Constructor for a zero-valued interval layer
	 */
	public PTimeLayer() {
		// Both dates are taken at construction, so the interval is empty or at most a few
		// milliseconds long.
		this(new TimeInterval(new Date(), new Date()));
	}

	/**
	 * Constructor for an interval layer with specified start and end values
	 * 
	 * @param interval
	 */
	public PTimeLayer(Interval interval) {
		// A null interval is kept as is; setExtent then leaves the bounds untouched and
		// getStart/getEnd throw NullPointerException.
		this.interval = interval;
		setExtent();
	}

	/**
	 * Override of addChild to set the correct extent after adding child.
	 * 
	 * If the child to be added is an Interval, the subroutine arranges the
	 * children into layout lines to avoid collisions
	 * 
	 * @param index
	 * @param child
	 */
	public void addChild(int index, PNode child) {
		// The child always joins the layer, but only Interval children enter a layout line, so
		// layoutChildren never repositions other nodes.
		super.addChild(index, child);

		if (child instanceof Interval) {
			Interval tempInterval = (Interval) child;
			Interval tempListInterval;
			// before/after are compared on TimeInterval copies of the child and of each line
			// entry.
			TimeInterval candidateInterval = new TimeInterval(tempInterval);
			TimeInterval listInterval;

			// Created lazily, and reset to null by removeAllChildren.
			if (layoutLines == null)
				layoutLines = new LinkedList();

			boolean insertSuccess = false;
			ListIterator line_itr = layoutLines.listIterator();
			LinkedList line = null;

			// find the first gapping line
			while (line_itr.hasNext() && !insertSuccess) {
				line = (LinkedList) line_itr.next();
				boolean collision = false;
				ListIterator list_itr = line.listIterator();

				// find the first gap inside the line
				while (list_itr.hasNext() && !insertSuccess && !collision) {
					tempListInterval = (Interval) list_itr.next();
					listInterval = new TimeInterval(tempListInterval);

					if (candidateInterval.before(listInterval)) {
						// nextIndex()-1 is the position of the entry just read, so the child lands
						// directly before it; the loop then ends, so the iterator is not advanced
						// after the list changes.
						line.add(list_itr.nextIndex() - 1, child);
						insertSuccess = true;
					} else if (!candidateInterval.after(listInterval)) {
						collision = true;
					}
				}

				// if no gap was found, append at the end of the line
				if (!insertSuccess && !collision) {
					line.add(child);
					insertSuccess = true;
				}
			}

			// if no suitable line was found, create a new one
			if (!insertSuccess) {
				line = new LinkedList();
				line.add(child);
				layoutLines.add(line);
			}
		}

		// Recomputed after the add because, when alwaysUseDefaultHeight is false, the height
		// follows the full bounds including the new child.
		setExtent();
	}

	/**
	 * Removes all the layer's children and removes the layer's layout
	 * information
	 */
	public void removeAllChildren() {
		super.removeAllChildren();
		// Dropping the lines keeps removed nodes from being positioned, or from blocking gaps for
		// later children.
		layoutLines = null;
	}

	/**
	 * Updates the layer's extent. The width follows the interval's duration,
	 * the height is the default height or, if allowed, the full bounds' height
	 */
	public void setExtent() {
		if (interval != null) {
			// Width in canvas units is the duration in ms times PRECISION; e.g. one day,
			// 86,400,000 ms, is 86.4 units wide.
			double width = new TimeInterval(interval).getDuration() * PRECISION;
			double height = defaultHeight;

			if (!alwaysUseDefaultHeight) {
				double mainHeight = getFullBoundsReference().getHeight();
				height = (mainHeight > defaultHeight) ? mainHeight
						: defaultHeight;
			}

			// x and y are kept; only the width and height change.
			setBounds(getX(), getY(), width, height);
		}
	}

	/**
	 * Updates the layer's children to ensure that all the children are
	 * positioned according to their layout and real time values.
	 */
	public void layoutChildren() {
		Iterator line_itr;
		Iterator list_itr;
		LinkedList line;
		PNode tempNode;
		double xOffset = 0;
		double yOffset = 0;
		double height = 0;

		if (layoutLines != null) {
			line = null;
			line_itr = layoutLines.listIterator();

			while (line_itr.hasNext()) {
				line = (LinkedList) line_itr.next();
				list_itr = line.listIterator();

				while (list_itr.hasNext()) {
					tempNode = (PNode) list_itr.next();
					if (tempNode instanceof Interval) {
						// x is proportional to the child's start within the layer's interval: a
						// child starting 2.5 days into a 10-day layer 864 units wide goes to x
						// 216.
						xOffset = (new TimeInterval(getStart(),
								((Interval) tempNode).getStart())).getDuration()
								* getWidth()
								/ (new TimeInterval(this)).getDuration();
						// Subtracting the node's own y puts its top edge at yOffset.
						tempNode.setOffset(xOffset, yOffset - tempNode.getY());
						if (tempNode.getFullBoundsReference().getHeight() > height)
							height = tempNode.getFullBoundsReference()
									.getHeight();
					}
				}
				// With collisionFreeLayout off, yOffset stays 0 and all lines overlap at the top.
				if (collisionFreeLayout) {
					// The next line starts below the tallest node of this one plus
					// VERTICAL_SPACING, e.g. 30 + 5 = 35 units lower.
					yOffset += height + VERTICAL_SPACING;
					height = 0;
				}
			}
		}
	}

	/**
	 * Set the interval start
	 * 
	 * @param start
	 * @throws IllegalArgumentException
	 */
	public void setStart(Date start) throws IllegalArgumentException {
		// setExtent is not called here, so the layer width reflects the new start only once
		// setExtent runs again.
		if (interval == null)
			interval = new TimeInterval();
		interval.setStart(start);
	}

	/**
	 * Get the interval start
	 * 
	 * @return the start date
	 */
	public Date getStart() {
		return interval.getStart();
	}

	/**
	 * Set the interval's end
	 * 
	 * @param end
	 * @throws IllegalArgumentException
	 */
	public void setEnd(Date end) throws IllegalArgumentException {
		if (interval == null)
			interval = new TimeInterval();
		interval.setEnd(end);
	}

	/**
	 * Get the interval's end
	 * 
	 * @return the end date
	 */
	public Date getEnd() {
		return interval.getEnd();
	}

	/**
	 * Set whether the layer applies a collision-free layout
	 * 
	 * @param collisionFreeLayout
	 */
	public void setCollisionFreeLayout(boolean collisionFreeLayout) {
		this.collisionFreeLayout = collisionFreeLayout;
	}

	/**
	 * Get whether the layer applies a collision-free layout
	 */
	public boolean getCollisionFreeLayout() {
		return collisionFreeLayout;
	}

	/**
	 * Set the default height of the layer's children
	 * 
	 * @param defaultHeight
	 */
	public void setDefaultHeight(double defaultHeight) {
		this.defaultHeight = defaultHeight;
		setExtent();
	}

	/**
	 * Get the default height of the layer's children
	 */
	public double getDefaultHeight() {
		return defaultHeight;
	}

	/**
	 * Set whether all the layer's children are rendered with a default height
	 * 
	 * @param alwaysUseDefaultHeight
	 */
	public void setAlwaysUseDefaultHeight(boolean alwaysUseDefaultHeight) {
		this.alwaysUseDefaultHeight = alwaysUseDefaultHeight;
		setExtent();
	}

}

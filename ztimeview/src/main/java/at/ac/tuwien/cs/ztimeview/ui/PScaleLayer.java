package at.ac.tuwien.cs.ztimeview.ui;

import edu.umd.cs.piccolo.PLayer;
import edu.umd.cs.piccolo.PNode;
import edu.umd.cs.piccolo.nodes.PPath;
import edu.umd.cs.piccolo.nodes.PText;
import edu.umd.cs.piccolo.util.PBounds;
import edu.umd.cs.piccolo.util.PPaintContext;

import java.awt.Color;
import java.awt.Font;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Iterator;
import java.util.Vector;

import javax.swing.JLabel;

/**
 * PScaleLayer is a custom layer used to draw a time scale with a fixed
 * height. The time scale's horizontal range corresponds to the connected
 * Intervals' range. A PScaleLayer displays a section of the total range:
 * This section can be enlarged/shrunk and facilitates to either display
 * an overview, or detailed time annotations.
 *
 */

public class PScaleLayer extends PLayer {
	private int BACKGROUNDHEIGHT = 70;				// the scale's height
	private int LABELSIZE = 50;						// the size of a granularity label
	private int AXISTOP = 40;						// top y-position of the axis 
	Date scaleStart = new Date();					// the first day shown on the axis
	Date scaleEnd = new Date();						// the last day shown on the axis
	int canvasWidth;								// the axis' length on the canvas (should be the parent's visible clip width)
	/**
	 * Canvas units per millisecond, as in PTimeLayer: one canvas unit spans 1,000,000 ms, so a
	 * view origin at x 3.6 lies 3,600,000 ms (one hour) after scaleStart.
	 */
	private double PRECISION = 0.000001;
	
	/**
	 * Constructor for the PScaleLayer to specify the absolute start date, end date and axis length
	 *
	 * @param	canvasWidth	the axis' length on the canvas (should be the parent's visible clip width)
	 * @param	scaleStart	the absolute start date of the axis
	 * @param	scaleEnd	the absolute end date of the axis	
	 */
	public PScaleLayer(int canvasWidth, Date scaleStart, Date scaleEnd) {
		// The canvasWidth set here holds only until the next fullPaint, which replaces it with the
		// clip width.
		this.scaleStart=scaleStart;
		this.scaleEnd=scaleEnd;
		this.canvasWidth=canvasWidth;
	}
	
	/**
	 * Draws the axis according to the preset scaleStart, scaleEnd, and canvasWidth
	 *
	 * @param	start	the leftmost absolute position on the axis to be visible (in milliseconds)
	 * @param	end		the rightmost absolute position on the axis to be visible (in milliseconds)
	 * @param	range	the complete visible range of the axis (in milliseconds)
	 * @param	minStart 
	 * @param	borderFraction one can specify a fixed boarder which is to be visible at the ends
	 */	
	public void drawAxis(long start,long end,long range,long minStart,double borderFraction) 	{
			
			// the background to cover previous scale layers
			PPath bgPath = PPath.createRectangle(0,0,canvasWidth,BACKGROUNDHEIGHT);
			bgPath.setPaint(Color.WHITE);
			bgPath.setStroke(null);
			// Index 0 puts the background beneath every other child, so it is painted first and
			// the labels and axis drawn after it stay visible.
			addChild(0, bgPath);
			
			// now construct a label for the leftmost visible day
			SimpleDateFormat legendCreator = new SimpleDateFormat("dd.MM.yyyy HH:mm");
			PText startDateLegend = new PText(legendCreator.format(new Date(start)));
			startDateLegend.setFont(new Font(null, Font.BOLD, 12));
			addChild(startDateLegend);
			
			// construct a label for the rightmost visible day
			PText endDateLegend = new PText(legendCreator.format(new Date(end)));
			// The end label is pinned 100 px left of the right edge; its own text bounds supply
			// its width and height.
			endDateLegend.setBounds(canvasWidth-100,0,
					endDateLegend.getBounds().getSize().getWidth(),
					endDateLegend.getBounds().getSize().getHeight());
			endDateLegend.setFont(new Font(null, Font.BOLD, 12));
			addChild(endDateLegend);
			
			PPath axis = new PPath();
			// draw the axis line with the specified margin adjustment on both end
			axis.moveTo((float)(canvasWidth*borderFraction), AXISTOP);
			axis.lineTo((float)(canvasWidth-canvasWidth*borderFraction), AXISTOP);
			
			// create and print the time labels
			PTimeScale scaleBar = new PTimeScale(start,end,(int)(canvasWidth-2*canvasWidth*borderFraction),(int)(canvasWidth*borderFraction));
			Vector ticks = scaleBar.calculateTicks();
			PTick tempTick;
			
			// the JLabel necessary for determining the label width
			JLabel measuringLabel = new JLabel("");
			PText tick;
			int labelWidth;
			
			Iterator itr = ticks.iterator();
			
			while(itr.hasNext()) {
				tempTick = (PTick)itr.next();
				// An empty label marks an unlabeled tick, which gets only a stroke in the else
				// branch.
				if (tempTick.getLabel().compareTo("")!=0) {
					tick = new PText(tempTick.getLabel());
					measuringLabel.setFont(tick.getFont());
					measuringLabel.setText(tempTick.getLabel());
					// Subtracting half of the preferred text width below centers the label on its
					// tick.
					labelWidth = (int)measuringLabel.getPreferredSize().getWidth();
					// Labels sit 17 px above the axis line, and the labelled tick stroke runs 15
					// px below it.
					tick.setBounds(tempTick.getCanvasX()-labelWidth/2,AXISTOP-17,
							tick.getBounds().getSize().getWidth(),
							tick.getBounds().getSize().getHeight());
					axis.moveTo((float)tempTick.getCanvasX(),AXISTOP);
					axis.lineTo((float)tempTick.getCanvasX(),AXISTOP+15);
					if (tempTick.getMainLabel()) tick.setFont(new Font(null,Font.BOLD,12));
					addChild(tick);
				}
				else {
					axis.moveTo((float)tempTick.getCanvasX(),AXISTOP);
					// Ticks of the smaller granularity get a short 7 px stroke, other unlabeled
					// ticks the full 15 px.
					if (tempTick.getSmallerGranularity()) axis.lineTo((float)tempTick.getCanvasX(),AXISTOP+7);
					else axis.lineTo((float)tempTick.getCanvasX(),AXISTOP+15);
				}
			}
		
			// The axis path is added last, so it paints over the background and the labels.
			addChild(axis);
	}
	
	/**
	 * Override of addChild that delegates to the superclass.
	 *
	 * @param	index	add index
	 * @param	child	node to be added
	 */
	public void addChild(int index, PNode child) {
		super.addChild(index, child);
	}

	/**
	 * The internal procedure for transforming the underlying scale and canvas parameters to the
	 * current visibility - the canvasWidth is adjusted.
	 * This procedure is called automatically upon paint events and updates the context before
	 * calling the actual drawing routine drawAxis.
	 * Before the drawAxis procedure is called all previous children of the layer are removed.
	 *
	 * @param	paintContext the paint context
	 */
	public void fullPaint(PPaintContext paintContext) {
		PBounds b = paintContext.getCamera().getViewBounds();
		
		// The clip width overrides any width given to the constructor or setCanvasWidth, on every
		// paint.
		canvasWidth = (int)paintContext.getLocalClip().getWidth();
		
		long start = (long)(b.getOrigin().getX()/PRECISION);
		long range = (long)(b.getSize().getWidth()/PRECISION);
		// With a zero border the two legend dates equal the view's left and right edges.
		double borderFraction = 0;
		
		Date startDate = new Date(scaleStart.getTime()+start+(long)(range*borderFraction));
		Date endDate = new Date(scaleStart.getTime()+start+range-(long)(range*borderFraction));
		
		// Every paint rebuilds the scale from scratch; without clearing first, each repaint would
		// stack another background, set of labels and axis.
		removeAllChildren();
		drawAxis(startDate.getTime(),endDate.getTime(),range,start,borderFraction);
		// Called after drawAxis so the freshly built children are painted in this same pass.
		super.fullPaint(paintContext);
	}
	
	/**
	 * Set the absolute start date of the axis
	 *
	 * @param	start the absolute start date
	 */
	public void setScaleStart(Date start) { this.scaleStart = start; }
	
	/**
	 * Set the absolute end date of the axis
	 *
	 * @param	end the absolute end date
	 */
	public void setScaleEnd(Date end) { this.scaleEnd = end; }
	
	/**
	 * Set the absolute width of the axis, i.e., length
	 *
	 * @param	width the canvas width in pixels 
	 */
	public void setCanvasWidth(int width) { this.canvasWidth = width; }
	
	/**
	 * Get the absolute start date of the axis
	 *
	 * @return	the absolute start date of the axis
	 */
	public Date getScaleStart() { return scaleStart; }
	
	/**
	 * Get the absolute end date of the axis
	 *
	 * @return	the absolute end date of the axis
	 */
	public Date getScaleEnd() { return scaleEnd; }
	
	/**
	 * Get the absolute width of the axis
	 *
	 * @return	the absolute width of the axis
	 */
	public int getCanvasWidth() { return canvasWidth; }
}

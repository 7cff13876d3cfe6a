package at.ac.tuwien.cs.ztimeview.ui;

/** 
* PTick models a simple class for labeled ticks on the time axis relative to the enclosing layer 
*  
*/

public class PTick {
	/**
	 * Never null, since both constructors and setLabel store a string; an empty label means the
	 * tick carries no text.
	 */
	private String label;
	private double canvasX; // the position on the layers axis
	/**
	 * PScaleLayer draws ticks with this flag as short 7 px strokes without text.
	 */
	private boolean smallerGranularity = false;	// event though this is a regular label
												// it does describe a smaller granularity than the axis in the parent layer
	private boolean mainLabel = false;			// this label represents a change of the first day in a new month etc.
	
	/**
	 * A default tick is unlabeled and sits at x 0 until setCanvasX is called.
	 */
	public PTick() {
		label = new String();
		canvasX = 0;
	}
	
	/**
	 * Constructor specifying label and canvasX coordinate
	 *
	 * @param	label the label
	 * @param	canvasX the position relative to the enclosing layer
	 */	
	public PTick(String label, double canvasX) {
		// A null label throws NullPointerException here, as it does in setLabel.
		this.label = new String(label);
		this.canvasX = canvasX;
	}
	
	/**
	 * Set the ticks position relative to the left-hand margin of the enclosing layer
	 *
	 * @param	canvasX the horizontal (x-axis) position of the tick
	 */	
	void setCanvasX(double canvasX) { this.canvasX = canvasX; }
	
	/**
	 * Get the ticks position relative to the left-hand side margin
	 *
	 * @return canvasX the horizontal (x-axis) position of the tick
	 */	
	double getCanvasX() { return canvasX; }
	
	/**
	 * Set the ticks label
	 *
	 * @param	label the ticks label
	 */	
	void setLabel(String label) { this.label = new String(label); }
	
	/**
	 * Get the ticks label
	 *
	 * @return the ticks label
	 */	
	String getLabel() { return label; }
	
	/**
	 * Set whether the ticks point describes a label with smaller granularity than the enclosing layer
	 *
	 * @param	smallerGranularity boolean denoting whether the ticks granularity is smaller
	 */	
	void setSmallerGranularity(boolean smallerGranularity) { this.smallerGranularity = smallerGranularity; }
	
	/**
	 * Get whether the ticks point describes a label with smaller granularity than the enclosing layer
	 *
	 * @return smallerGranularity boolean denoting whether the ticks granularity is smaller
	 */	
	boolean getSmallerGranularity() { return smallerGranularity; }
	
	/**
	 * Set whether the ticks point describes a label with main label (i.e., a label denoting a change of the first day in a new month etc.)
	 *
	 * @param	mainLabel boolean denoting whether the label is the main labels
	 */	
	void setMainLabel(boolean mainLabel) { this.mainLabel = mainLabel; }
	
	/**
	 * Get whether the ticks point describes a label with main label (i.e., a label denoting a change of the first day in a new month etc.)
	 *
	 * @return mainLabel boolean denoting whether the label is the main labels
	 */	
	boolean getMainLabel() { return mainLabel; }
}

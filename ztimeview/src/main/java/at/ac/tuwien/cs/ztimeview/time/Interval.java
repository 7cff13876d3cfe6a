package at.ac.tuwien.cs.ztimeview.time;

import java.util.Date;

/**
 * Interval of time given by a start and an end
 *
 */
public interface Interval extends Timed {

	
	/**
	 * Setter for interval start
	 * 
	 * @param time start of interval
	 * 
	 */
	public void setStart(Date time);
	
	/**
	 * Getter for interval start
	 * 
	 * @return interval start
	 * 
	 */
	public Date getStart();
	
	
	/**
	 * Setter for interval end
	 * 
	 * @param time end of interval
	 * 
	 */
	public void setEnd(Date time);
	
	/**
	 * Getter for interval end
	 * 
	 * @return end of interval
	 * 
	 */
	public Date getEnd();
	
}

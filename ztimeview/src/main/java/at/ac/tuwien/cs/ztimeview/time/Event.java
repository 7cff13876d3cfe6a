package at.ac.tuwien.cs.ztimeview.time;

import java.util.Date;

/**
 * Otherwise known as milestone
 * 
 * TODO: should event rather be a special case of interval (start=end)?
 *
 */
public interface Event extends Timed {

	
	/**
	 * Set event time 
	 * 
	 * @param t event time
	 * 
	 */
	public void setTime(Date t);
	
	/**
	 * Get event time
	 * 
	 * @return event time
	 * 
	 */
	public Date getTime();
	
}

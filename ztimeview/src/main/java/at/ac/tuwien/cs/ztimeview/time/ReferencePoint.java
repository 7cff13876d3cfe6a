package at.ac.tuwien.cs.ztimeview.time;

import java.util.Date;
import java.util.GregorianCalendar;
import java.util.TimeZone;

/**
 * TimeAnnotationReferencePoint
 * 
 * reference point to which time is relative.
 *
 */
public class ReferencePoint implements TimeAnnotationReference {

	Date ref = null;

	
	/**
	 * Constructor
	 * 
	 */
	public ReferencePoint() {
		Date zero = new Date(0);
		GregorianCalendar c = new GregorianCalendar();
		c.setTime(zero);
		// Changing the zone keeps the instant, so ref is always new Date(0), the epoch.
		c.setTimeZone(TimeZone.getTimeZone("GMT"));
		ref = c.getTime();
	}
	
	/**
	 * Constructor
	 * 
	 */
	public ReferencePoint(Date date) {
		// date is stored as given and may be null.
		ref = date;
	}
	
	
	/**
	 * Returns the instant of the reference point
	 * 
	 * @return Instant of the reference point
	 * 
	 */
	public Date getAbsoluteValue() {
		return ref;
	}
	
	
	/**
	 * Setter for current time
	 * 
	 * @param date instant for time
	 * 
	 */
	public void setTime(Date date) {
		ref = date;
	}
	
	
	/**
	 * Getter for current time
	 * 
	 * @return instant
	 * 
	 */
	public Date getTime() {
		return ref;
	}
	
}

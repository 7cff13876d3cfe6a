package at.ac.tuwien.cs.ztimeview.time;

import java.util.Date;

/**
 * A TimeAnnotationReference is an object that is used as a
 * reference point for a TimeAnnotation. It must be able to
 * transform Times that are relative to this object into an
 * absolute Time.
 */

public interface TimeAnnotationReference {
	
	/**
	 * The relative shifts of a TimeAnnotation are milliseconds added to this date.
	 */
	Date getAbsoluteValue();

}

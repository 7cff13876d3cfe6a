package at.ac.tuwien.cs.ztimeview.time;

import java.text.MessageFormat;
import java.util.Date;

/**
 * A TimeInterval is a value holder for a Time Interval. Its boundaries are defined using java.util.Date
 * objects.<br>
 * The methods contains, before, after and getDuration can be used to work with
 * Time Intervals.
 */
public class TimeInterval implements Interval {

	/**
	 * Both templates receive the opposite, already-set bound.
	 */
	static final String END_BEFORE_START =
		"The end can not be before the start of the interval. Enter an end time greater or equal to {0,date,medium}, {0,time,HH:mm:ss.SSS}";
	static final String START_AFTER_END =
		"The start can not be after the end of the interval. Enter an start time less or equal to {0,date,medium}, {0,time,HH:mm:ss.SSS}";
	
	public static final String MILLISECONDS = "ms";

    // A TimeInterval consists of two time values: 
	// start and end that define the begin and the end of the interval.
    Date start = null;
    Date end = null;

    /**
     * Initializes a new instance of the TimeInterval class. 
     */
    public TimeInterval() throws IllegalArgumentException {
        // Both bounds start as null. The relation methods and getDuration need both set before
        // use.
        this(null, null);
    }


    /**
     * Initializes a new instance of the TimeInterval class with
     * a copy of the values of an existing TimeInterval object<p>
     * Example:
     * <code><pre>
	 * 	 TimeInterval r1 = new TimeInterval(
	 *        new Date(0),
	 *        new Date(60000));
     * 	 TimeInterval r2 = new TimeInterval(r1);
     * </pre></code>
     */
    public TimeInterval(Interval interval) throws IllegalArgumentException {
    	// No new Date is created here; the objects returned by interval's getters are stored
    	// directly.
    	this(interval.getStart(), interval.getEnd());
    }

    /**
     * Initializes a new instance of the TimeInterval class with the values 
     * specified by start and end.  
     */
    public TimeInterval(Date start, Date end) throws IllegalArgumentException {
		// start is set while end is still null, so only setEnd checks the order. A reversed pair
		// throws from setEnd.
		setStart(start);
		setEnd(end);
	}
 
    /**
     * Returns a value that indicates whether two intervals start at the same
     * Date and end at the same Date.
     */
    public static boolean areEqual(Interval interval1, Interval interval2) {
        // Both intervals need non-null bounds.
        return (interval1.getStart().equals(interval2.getStart()) &&
                interval1.getEnd().equals(interval2.getEnd()));
    }


    /**
     * Determines whether this interval equals another interval. Two intervals are
     * considered to be equal if they have the same start and end point.
     */
    public boolean equals(TimeInterval i2) {
        return(this.start.equals(i2.getStart()) && this.end.equals(i2.getEnd()));
    }

    /**
     * Determines whether this interval is before another one. This interval is before
     * another interval if this interval ends, before the other interval starts.
     */
    public boolean before(TimeInterval i2) {
        // Strict, so intervals that meet (end equals the other's start) are not before each other.
        return this.end.before(i2.getStart());
    }

    /**
     * Determines whether this interval is after another one. This interval is after
     * another interval if this interval starts, after the other interval ends.
     */
    public boolean after(TimeInterval i2) {
        return i2.before(this);
    }

    /**
     * Determines whether this interval meets another one. This interval meets another interval if
     * this ends, when the other interval starts.
     */
    public boolean meets(TimeInterval i2) {
        return this.end.equals(i2.getStart());
    }

    /**
     * Determines whether this interval is met by another one. This interval is met by another interval
     * if this interval starts, when the other interval ends.
     */
    public boolean metBy(TimeInterval i2) {
        return i2.meets(this);
    }

    /**
     * Determines whether this interval overlaps another interval. This interval overlaps another interval if
     * this interval starts before the other interval starts and ends after the other interval starts,
     * but before the other interval ends.
     */
    public boolean overlaps(TimeInterval i2) {
        // All comparisons are strict. [0,10] overlaps [5,20], but against [0,20] it starts that
        // interval, and against [10,20] it meets it.
        return ((this.start.before(i2.getStart())) &&
                (this.end.after(i2.getStart())) &&
                (this.end.before(i2.getEnd())));
    }

    /**
     * Determines whether this interval is overlapped by another interval. This interval is overlapped by another
     * interval if the other interval starts before this interval starts, but this interval starts before the other
     * interval ends.
     */
    public boolean overlappedBy(TimeInterval i2) {
        return i2.overlaps(this);
    }

    /**
     * Determines whether this interval starts another interval. This interval starts another interval if
     * this starts, when the other interval starts, but this interval ends before the other interval ends.
     */
    public boolean starts(TimeInterval i2) {
        return this.start.equals(i2.getStart()) && this.end.after(i2.getStart()) && this.end.before(i2.getEnd());
    }

    /**
     * Determines whether this interval is started by another interval. This interval is started by
     * the other interval, if the other one starts at the same Date, but ends before this one.
     */
    public boolean startedBy(TimeInterval i2) {
        return i2.starts(this);
    }

    /**
     * Determines whether this interval is during another interval. This interval is during another interval,
     * if this starts after the other interval starts, but ends before the other interval ends.
     */
    public boolean during(TimeInterval i2) {
        // Strict on both sides, so shared endpoints are excluded: [2,8] is during [0,10], but
        // [0,8] is not.
        return this.start.after(i2.getStart()) && this.end.before(i2.getEnd());
    }

    /**
     * Determines whether this interval contains another interval. This interval contains another interval,
     * if the other interval is during this interval.
     */
    public boolean contains(TimeInterval i2) {
        return i2.during(this);
    }

    /**
     * Determines whether this interval finishes another interval. This interval finishes
     * the other one if this one ends at the same Date as the other interval, but starts after it.
     */
    public boolean finishes(TimeInterval i2) {
        return this.end.equals(i2.getEnd()) && this.start.after(i2.getStart()) && this.start.before(i2.getEnd());
    }

    /**
     * Determines whether this interval finished by another interval. This interval finished by
     * the other one if this one ends at the same Date as the other interval.
     */
    public boolean finishedBy(TimeInterval i2) {
        return i2.finishes(this);
    }

    /**
     * Determines whether this interval contains a given Date. The Date is contained if
     * it is between start and end of this interval.
     */
    public boolean contains(Date date) {
        // Inclusive at both ends: for [0,10], the dates 0 and 10 are contained.
        return (!date.before(this.start) && !date.after(this.end));
    }

    /**
     * Determines whether this interval is after a given Date. The interval is after the Date,
     * if the Date is before the start of this interval.
     */
    public boolean after(Date date) {
        // Strict, so a date equal to start gives false.
        return date.before(this.start);
    }

    /**
     * Determines whether this interval is before a given Date. The interval is before the Date,
     * if the Date is after the end of this interval.
     */
    public boolean before(Date date) {
        return date.after(this.end);
    }


    /**
     * Returns the length of the interval, by calculating the difference between
     * end and start.
     */
    public long getDuration() {
        // Result is in milliseconds: [1000, 61000] gives 60000.
        return (this.end.getTime() - this.start.getTime());
    }
    
    /**
     * Returns the length of any interval, by calculating the difference between
     * end and start.
     */
    static public long getDuration(Interval i2) {
        return (i2.getEnd().getTime() - i2.getStart().getTime());
    }

    /**
     * Sets the start of the interval to the given date. If end has an assigned
     * value, it checks if start is less or equal than end. In case of a violation
     * it throws a RuntimeException. If no end is specified, then any value can be
     * assigned.<br>
     * Example:
     * <code><pre>
	 *   TimeInterval r1 = new TimeInterval();
     * 	 r1.setStart(new Date(0));
     * 	 r1.setEnd(new Date(600));
     * 	 r1.setStart(new Date(6000)); // This will raise an Exception, because start is after end.
     * </pre></code>
     */
    public void setStart(Date d) throws IllegalArgumentException {
    	// Equal start and end are allowed. A null on either side skips the check, and a null
    	// argument clears the start.
    	if (end!=null && d!=null && end.before(d)) {
    		throw new IllegalArgumentException(MessageFormat.format(START_AFTER_END, end));
    	}
    	start = d;
    }

    /**
     * Gets the start of the interval.
     */
    public Date getStart() {
        return this.start;
    }

    /**
     * Sets the end of the interval to the given date. end can only be greater
     * or equal than start, if a start has been assigned already. Otherwise a
     * RuntimeException is thrown. If no start is specified, then any value can be
     * assigned.<br>
     * Example:
     * <code><pre>
	 *   TimeInterval r1 = new TimeInterval();
     * 	 r1.setEnd(new Date(600));
     * 	 r1.setStart(new Date(300));
     * 	 r1.setEnd(new Date(0)); // This will raise an Exception, because start is after end.
     * </pre></code>
     */
    public void setEnd(Date d) {
    	// Equal start and end are allowed. A null on either side skips the check, and a null
    	// argument clears the end.
    	if (start!=null && d!=null && start.after(d)) {
    		throw new IllegalArgumentException(MessageFormat.format(END_BEFORE_START, start));
    	}
        this.end = d;
    	
    }
    
    /**
     * Gets the end of the interval
     */
    public Date getEnd() {
        return this.end;
    }
}

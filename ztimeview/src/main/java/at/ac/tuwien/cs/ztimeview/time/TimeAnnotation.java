/*
 * Holds an activity's timing constraints as millisecond offsets (earliest and latest start and
 * finish shifts) plus optional minimum and maximum durations, all measured from a
 * TimeAnnotationReference. checkAttributes enforces the ordering rules between these values; the
 * main constructor and every setter run it before a value is accepted. The Date getters turn an
 * offset into an absolute time by adding it to the reference's absolute value. The derived getters
 * build on those: the duration getters fall back to differences between shifts, the begin and end
 * placement getters centre a duration inside the constraint window, and getEarliestBegin and
 * getLatestEnd choose the first available bound in a fixed order.
 */
package at.ac.tuwien.cs.ztimeview.time;

import java.text.MessageFormat;
import java.util.Date;

/**
 * An TimeAnnotation defines the timing constraints for an activity. It is a
 * value holder for some time related constraints.
 */
public class TimeAnnotation implements PlanningInterval {


	/**
	 * Shift messages fill {0} with a Date built from the bound the new value violated. Duration
	 * messages fill {0} with the limiting number of milliseconds.
	 */
	static final String ERR_LSS_BEFORE_ESS = 
		"The latest starting shift can not be before earliest starting shift. Enter a latest starting shift greater or equal to {0,date,medium}, {0,time,HH:mm:ss.SSS}";
	static final String ERR_LFS_BEFORE_EFS = 
		"The latest finishing shift can not be before earliest finishing shift. Enter a latest finishing shift greater or equal to {0,date,medium}, {0,time,HH:mm:ss.SSS}";
	static final String ERR_EFS_BEFORE_ESS = 
		"The earliest finishing shift can not be before earliest starting shift. Enter a earliest finishing shift greater or equal to {0,date,medium}, {0,time,HH:mm:ss.SSS}";
	static final String ERR_LFS_BEFORE_LSS = 
		"The latest finishing shift can not be before latest starting shift. Enter a latest finishing shift greater or equal to {0,date,medium}, {0,time,HH:mm:ss.SSS}";
	static final String ERR_MAXDU_SHORTER_MINDU = 
		"The maximum duration can not be shorter than the minimum duration. Enter a maximum duration longer than {0,number} ms";
	static final String ERR_MINDU_SHORTER_EFSLSS = 
		"The minimum duration can not be shorter than EFS - LSS. Enter a minimum duration longer than {0,number} ms";
	static final String ERR_MINDU_LONGER_EFSESS = 
		"The minimum duration can not be longer than EFS - ESS. Enter a minimum duration shorter or equal than {0,number} ms";
	static final String ERR_MINDU_LONGER_LFSLSS = 
		"The minimum duration can not be longer than LFS - LSS. Enter a minimum duration shorter or equal than {0,number} ms";
	static final String ERR_MAXDU_SHORTER_EFSESS = 
		"The maximum duration can not be shorter than EFS - ESS. Enter a maximum duration longer than {0,number} ms";
	static final String ERR_MAXDU_SHORTER_LFSLSS = 
		"The maximum duration can not be shorter than LFS - LSS. Enter a maximum duration longer than {0,number} ms";
	static final String ERR_MAXDU_LONGER_LFSESS = 
		"The maximum duration can not be longer than LFS - ESS. Enter a maximum duration shorter than {0,number} ms";
	
	
	
	public static final String MILLISECONDS = "ms";
	/**
	 * A null field means "unconstrained". Every rule in checkAttributes is skipped when any value
	 * it involves is NA.
	 */
	public static final Long NA = null;

	// earliest and latest starting/finishing shift TimeAnnotation 
	Long ess = NA; 
	Long lss = NA; 
	Long efs = NA; 
	Long lfs = NA;

	// minimum and maximum duration
	Long minDu = NA; 
	Long maxDu = NA; 

	// the reference the time intervals are measured from
	TimeAnnotationReference ref = null;

	/**
	 * This method initializes a new instance of the TimeAnnotation class.
	 */
	public TimeAnnotation() throws IllegalArgumentException {
		// With a null reference, all absolute-time getters return null until setRef supplies one.
		this(null, NA, NA, NA, NA, NA, NA);
	}

	public TimeAnnotation(Long earliestStartingShift,
			Long latestStartingShift, 
			Long earliestFinishingShift,
			Long latestFinishingShift, 
			Long minimalDuration, 
			Long maximalDuration) throws IllegalArgumentException {
		// Only this constructor attaches a ReferencePoint, so the given offsets have a base to
		// resolve against.
		this(new ReferencePoint(), earliestStartingShift, latestStartingShift, earliestFinishingShift, latestFinishingShift, minimalDuration, maximalDuration);
	}

	public TimeAnnotation(TimeAnnotationReference reference,
			Long earliestStartingShift,
			Long latestStartingShift, 
			Long earliestFinishingShift,
			Long latestFinishingShift, 
			Long minimalDuration, 
			Long maximalDuration) throws IllegalArgumentException {
		// The fields are assigned before validation. If checkAttributes throws, the constructor
		// fails and no partly built instance is returned.
		this.ref = reference;
		this.ess = earliestStartingShift;
		this.lss = latestStartingShift;
		this.efs = earliestFinishingShift;
		this.lfs = latestFinishingShift;
		this.minDu = minimalDuration;
		this.maxDu = maximalDuration;

		checkAttributes(reference, 
				earliestStartingShift,
				latestStartingShift, 
				earliestFinishingShift,
				latestFinishingShift, 
				minimalDuration, 
				maximalDuration);
	}

	private static void checkAttributes(TimeAnnotationReference reference,
			Long earliestStartingShift,
			Long latestStartingShift, 
			Long earliestFinishingShift,
			Long latestFinishingShift, 
			Long minimalDuration, 
			Long maximalDuration) throws IllegalArgumentException {
		
		// Example: ess=100 and lss=50 throws, and the message shows new Date(100) as the smallest
		// allowed latest start.
		if (latestStartingShift!=NA && earliestStartingShift != NA && latestStartingShift.compareTo(earliestStartingShift) < 0) {
			throw new IllegalArgumentException(MessageFormat.format(ERR_LSS_BEFORE_ESS, new Date(earliestStartingShift)));
		}
		if (latestFinishingShift!=NA && earliestFinishingShift!=NA && latestFinishingShift.compareTo(earliestFinishingShift) < 0) {
			throw new IllegalArgumentException(MessageFormat.format(ERR_LFS_BEFORE_EFS, new Date(earliestFinishingShift)));
		}
		if (earliestFinishingShift!=NA && earliestStartingShift!=NA && earliestFinishingShift.compareTo(earliestStartingShift) < 0) {
			throw new IllegalArgumentException(MessageFormat.format(ERR_EFS_BEFORE_ESS, new Date(earliestStartingShift)));
		}
		if (latestFinishingShift!=NA && latestStartingShift!=NA && latestFinishingShift.compareTo(latestStartingShift) < 0) {
			throw new IllegalArgumentException(MessageFormat.format(ERR_LFS_BEFORE_LSS, new Date(latestStartingShift)));
		}
		// The Long operands are unboxed here, so this compares numeric values, not references.
		if (maximalDuration!=NA && minimalDuration!=NA && maximalDuration < minimalDuration) {
			throw new IllegalArgumentException(MessageFormat.format(ERR_MAXDU_SHORTER_MINDU, minimalDuration));
		}
		// The minimum duration must cover the forced overlap between latest start and earliest
		// finish. With efs=500 and lss=200, any minDu below 300 throws.
		if (minimalDuration!=NA && earliestFinishingShift!=NA && latestStartingShift!=NA && minimalDuration < (earliestFinishingShift - latestStartingShift)) {
			throw new IllegalArgumentException(MessageFormat.format(ERR_MINDU_SHORTER_EFSLSS, new Long(earliestFinishingShift - latestStartingShift)));
		}
		// The minimum duration may not exceed the earliest window. With ess=0 and efs=400, a minDu
		// of 401 throws.
		if (minimalDuration!=NA && earliestFinishingShift!=NA && earliestStartingShift!=NA && minimalDuration > (earliestFinishingShift - earliestStartingShift)) {
			throw new IllegalArgumentException(MessageFormat.format(ERR_MINDU_LONGER_EFSESS, new Long(earliestFinishingShift - earliestStartingShift)));
		}
		if (minimalDuration!=NA && latestFinishingShift!=NA && latestStartingShift!=NA && minimalDuration > (latestFinishingShift - latestStartingShift)) {
			throw new IllegalArgumentException(MessageFormat.format(ERR_MINDU_LONGER_LFSLSS, new Long(latestFinishingShift - latestStartingShift)));
		}
		if (maximalDuration!=NA && earliestFinishingShift!=NA && earliestStartingShift != NA && maximalDuration < (earliestFinishingShift - earliestStartingShift)) {
			throw new IllegalArgumentException(MessageFormat.format(ERR_MAXDU_SHORTER_EFSESS, new Long(earliestFinishingShift - earliestStartingShift)));
		}
		if (maximalDuration!=NA && latestFinishingShift!=NA && latestStartingShift != NA && maximalDuration < (latestFinishingShift - latestStartingShift)) {
			throw new IllegalArgumentException(MessageFormat.format(ERR_MAXDU_SHORTER_LFSLSS, new Long(latestFinishingShift - latestStartingShift)));
		}
		// The maximum duration may not exceed the widest possible window. With ess=0 and lfs=1000,
		// a maxDu of 1001 throws.
		if (maximalDuration!=NA && latestFinishingShift!=NA && earliestStartingShift != NA && maximalDuration > (latestFinishingShift - earliestStartingShift)) {
			throw new IllegalArgumentException(MessageFormat.format(ERR_MAXDU_LONGER_LFSESS, new Long(latestFinishingShift - earliestStartingShift)));
		}
	}

	/**
	 * Sets the absolute time that is specified as the earliest
	 * starting time.
	 */
	public void setEarliestStartingTime(Date earliestStartingTime) {
		// The offset is the date's millis minus the reference's millis; for example, a reference
		// at 10000 and a date at 12500 give ess=2500. The call requires a reference. Routing
		// through setESS applies the same validation as a direct offset set.
		setESS(new Long(earliestStartingTime.getTime() - ref.getAbsoluteValue().getTime()));
	}
	/**
	 * gets the absolute time that is specified as the earliest
	 * starting time.
	 */
	public Date getEarliestStartingTime() {
		Date result = null;
		// Returns null when either the reference or the offset is missing, so callers can test for
		// null to skip an unset bound.
		if (ref!=null && this.ess != NA) {
			result = new Date(ref.getAbsoluteValue().getTime()+this.ess);
		}
		return result;
	}
	/**
	 * Sets the absolute time that is specified as the latest
	 * starting time.
	 */
	public void setLatestStartingTime(Date latestStartingTime) {
		setLSS(new Long(latestStartingTime.getTime()-ref.getAbsoluteValue().getTime()));
	}
	/**
	 * Gets the absolute time that is specified as the latest
	 * starting time.
	 */
	public Date getLatestStartingTime() {
		Date result = null;
		if (ref!=null && this.lss != NA) {
			result = new Date(ref.getAbsoluteValue().getTime()+this.lss);
		}
		return result;
	}
	/**
	 * Sets the absolute time that is specified as the earliest
	 * finishing time.
	 */
	public void setEarliestFinishingTime(Date earliestFinishingTime) {
		setEFS(new Long(earliestFinishingTime.getTime()-ref.getAbsoluteValue().getTime()));
	}
	/**
	 * gets the absolute time that is specified as the earliest
	 * finishing time.
	 */
	public Date getEarliestFinishingTime() {
		Date result = null;
		if (ref!=null && this.efs != NA) {
			result = new Date(ref.getAbsoluteValue().getTime()+this.efs);
		}
		return result;
	}
	
	
	/**
	 * Sets the absolute time that is specified as the latest
	 * finishing time.
	 */
	public void setLatestFinishingTime(Date latestFinishingTime) {
		setLFS(new Long(latestFinishingTime.getTime()-ref.getAbsoluteValue().getTime()));
	}
	/**
	 * gets the absolute time that is specified as the latest
	 * finishing time.
	 */
	public Date getLatestFinishingTime() {
		Date result = null;
		if (ref!=null && this.lfs != NA) {
			result = new Date(ref.getAbsoluteValue().getTime()+this.lfs);
		}
		return result;
	}
	/**
	 * Returns the explicit minDu if set. Otherwise it uses the tightest window: latest start (else
	 * earliest start) up to earliest finish (else latest finish). Example: lss=200 and efs=500
	 * give 300. It returns null when no start or no finish is known.
	 */
	public Long getMinimumDuration(){
		Long result = null;
		if (minDu != NA){
		  result = this.minDu;
		} else {
			Long start = null;
			Long end = null;
			if (lss != NA) {
				start = this.lss;
			} else if (ess != NA) {
				start = this.ess;
			}
			
			if (efs != NA) {
				end = this.efs;
			} else if (lfs != NA) {
				end = this.lfs;
			}
			if (start != NA && end != NA){
				result = new Long (end - start);
			}
		}
		return result;
	}
    /**
     * Mirrors getMinimumDuration but takes the widest window: earliest start (else latest start)
     * up to latest finish (else earliest finish). Example: ess=0 and lfs=1000 with no maxDu give
     * 1000.
     */
    public Long getMaximumDuration(){
    	Long result = null;
		if (maxDu != NA){
		  result = maxDu;
    	}else {
			Long start = null;
			Long end = null;
			if (ess != NA) {
				start = ess;
			} else if (lss != NA) {
				start = lss;
			}
			if (lfs != NA) {
				end = lfs;
			} else if (efs != NA) {
				end = efs;
			}
			if (start != NA && end != NA){
				result = new Long (end - start);
			}
		}				
		return result;
    }
    /**
     * Picks the first available candidate, starting from the earliest start and then trying the
     * centred maximum-duration placement, the centred minimum-duration placement, the latest
     * start, the earliest finish and the latest finish. It returns null if none of them exists.
     */
    public Date getEarliestBegin(){
    	Date result = null;
    	if (getEarliestStartingTime() != null) {
    		result = getEarliestStartingTime();
    	} else if (getMaxDuBegin() != null) {
    		result = getMaxDuBegin();
    	} else if (getMinDuBegin() != null) {
    		result = getMinDuBegin();
    	} else if (getLatestStartingTime() != null) {
    		result = getLatestStartingTime();
    	} else if (getEarliestFinishingTime() != null) {
    		result = getEarliestFinishingTime();
    	} else if (getLatestFinishingTime() != null) {
    		result = getLatestFinishingTime();
    	}	
    	return result;
    }
    /**
     * The mirror of getEarliestBegin: it tries the latest finish first, then the end of each
     * centred placement, then the remaining bounds from latest to earliest.
     */
    public Date getLatestEnd(){
    	Date result = null;
    	if (getLatestFinishingTime() != null) {
    		result = getLatestFinishingTime();
    	} else if (getMaxDuBegin() != null) {
    		result = new Date();
    		// getMaximumDuration cannot be null here, because getMaxDuBegin only returns a date
    		// when a maximum duration is available.
    		result.setTime(getMaxDuBegin().getTime() + getMaximumDuration());
    	} else if (getMinDuBegin() != null) {
    		result = new Date();
    		result.setTime(getMinDuBegin().getTime() + getMinimumDuration());
    	} else if (getEarliestFinishingTime() != null) {
    		result = getEarliestFinishingTime();
    	} else if (getLatestStartingTime() != null) {
    		result = getLatestStartingTime();
    	} else if (getEarliestStartingTime() != null) {
    		result = getEarliestStartingTime();
    	} 
    	return result;
    }
    /**
     * Places a block of maximum duration centred on the widest start-to-finish window. The window
     * runs from earliest start (else latest start) to latest finish (else earliest finish). It
     * returns null if the window or the duration is missing.
     */
    public Date getMaxDuBegin(){	
    	Date start = null;
    	Date end = null;
    	Date maxDuBegin =null;
    	if (getEarliestStartingTime() != null) {
    		start = getEarliestStartingTime();
    	} else if (getLatestStartingTime() != null) {
    		start = getLatestStartingTime();
    	} 
    	if (getLatestFinishingTime() != null) {
    		end = getLatestFinishingTime();
    	} else if (getEarliestFinishingTime() != null) {
    		end = getEarliestFinishingTime();				
    	}
    	if (start != null && end != null && getMaximumDuration() != null){
    		// half of the remaining slack is placed before the start
    		Long slack = getMaximumDuration() - (end.getTime() - start.getTime());
    		maxDuBegin = new Date();
    		// Example: start 0, end 1000 and maximum 1400 give slack 400, so the begin is -200 and
    		// the block runs from -200 to 1200. Negative slack moves the begin after the start.
    		// Odd slack is halved with integer division, which truncates toward zero.
    		maxDuBegin.setTime(start.getTime() - (slack / 2));
    	}
    	return maxDuBegin;
    }
    /**
     * Requires getMaxDuBegin to return a date. The end is the begin plus the maximum duration, so
     * for the example above it is 1200.
     */
    public Date getMaxDuEnd(){
    	Date maxDuBegin = getMaxDuBegin();
    	Date maxDuEnd = new Date();
    	maxDuEnd.setTime(maxDuBegin.getTime() + getMaximumDuration());
    	return maxDuEnd;
    }
    /**
     * Like getMaxDuBegin, but it uses the tightest window, from latest start (else earliest start)
     * to earliest finish (else latest finish), and centres the minimum duration in it.
     */
    public Date getMinDuBegin(){	
    	Date start = null;
    	Date end = null;
    	Date minDuBegin =null;
    	if (getLatestStartingTime() != null) {
    		start = getLatestStartingTime();
    	} else if (getEarliestStartingTime() != null) {
    		start = getEarliestStartingTime();
    	} 
    	if (getEarliestFinishingTime() != null) {
    		end = getEarliestFinishingTime();
    	} else if (getLatestFinishingTime() != null) {
    		end = getLatestFinishingTime();				
    	}
    	if (start != null && end != null && getMinimumDuration() != null){
    		// half of the remaining slack is placed before the start
    		Long slack = getMinimumDuration() - (end.getTime() - start.getTime());
    		minDuBegin = new Date();
    		minDuBegin.setTime(start.getTime() - (slack / 2));
    	}
    	return minDuBegin;
    }
    /**
     * Requires getMinDuBegin to return a date. The end is the begin plus the minimum duration.
     */
    public Date getMinDuEnd(){
    	Date minDuBegin = getMinDuBegin();
    	Date minDuEnd = new Date();
    	minDuEnd.setTime(minDuBegin.getTime()+getMinimumDuration());
    	return minDuEnd;
    }

    /**
     * The stored offsets are validated again and kept unchanged. Replacing the reference therefore
     * shifts every absolute time by the difference between the old and new reference values.
     */
    public void setRef(TimeAnnotationReference ref) throws IllegalArgumentException {
		checkAttributes(ref, 
				this.ess, 
				this.lss, 
				this.efs, 
				this.lfs,
				this.minDu,
				this.maxDu);
    	this.ref = ref;
	}
    public TimeAnnotationReference getRef(){
    	return this.ref;
    }
	/**
	 * Validates using the candidate value together with the current fields, and assigns only after
	 * the check passes, so a rejected value leaves the object unchanged. Passing null removes the
	 * constraint. The setters for the other shifts and durations follow the same check-then-assign
	 * order.
	 */
	public void setESS(Long earliestStartingShift) throws IllegalArgumentException {
			checkAttributes(this.ref, 
					earliestStartingShift, 
					this.lss, 
					this.efs, 
					this.lfs,
					this.minDu,
					this.maxDu);
			this.ess = earliestStartingShift;

	}
    public Long getESS(){
	   	return this.ess;		
    }
	
	public void setLSS(Long latestStartingShift) throws IllegalArgumentException {
			checkAttributes(this.ref, 
					this.ess, 
					latestStartingShift, 
					this.efs, 
					this.lfs,
					this.minDu,
					this.maxDu);
			this.lss = latestStartingShift;

	}
    public Long getLSS(){
	   	return this.lss;		
    }
	
	public void setEFS(Long earliestFinishingShift) throws IllegalArgumentException {
			checkAttributes(this.ref, 
					this.ess, 
					this.lss, 
					earliestFinishingShift, 
					this.lfs,
					this.minDu,
					this.maxDu);
			this.efs = earliestFinishingShift;
	}
    public Long getEFS(){
	   	return this.efs;		
    }
	
	public void setLFS(Long latestFinishingShift) throws IllegalArgumentException {
			checkAttributes(this.ref, 
					this.ess, 
					this.lss, 
					this.efs, 
					latestFinishingShift,
					this.minDu,
					this.maxDu);
			this.lfs = latestFinishingShift;

	}
    public Long getLFS(){
	   	return this.lfs;		
    }

	public void setMinDu(Long minimumDuration) throws IllegalArgumentException {
			checkAttributes(this.ref, 
					this.ess, 
					this.lss, 
					this.efs, 
					this.lfs,
					minimumDuration,
					this.maxDu);
			this.minDu = minimumDuration;

	}
    /**
     * Alias for setMinDu with identical validation.
     */
    public void setMinimumDuration(Long minimumDuration) throws IllegalArgumentException {
    	setMinDu(minimumDuration);
    }

    /**
     * Returns only the explicitly stored value, which may be null. getMinimumDuration instead
     * derives a value from the shifts when this is unset.
     */
    public Long getMinDu(){
	   	return this.minDu;		
    }

	/**
	 * Alias for setMaxDu with identical validation.
	 */
	public void setMaximumDuration(Long maximumDuration) throws IllegalArgumentException {
		setMaxDu(maximumDuration);
	}
    public void setMaxDu(Long maxDu) throws IllegalArgumentException {
		checkAttributes(this.ref, 
				this.ess, 
				this.lss, 
				this.efs, 
				this.lfs,
				this.minDu,
				maxDu);
		this.maxDu = maxDu;
    	
    }
    /**
     * Returns the raw stored maximum, unlike getMaximumDuration, which falls back to the widest
     * shift window.
     */
    public Long getMaxDu(){
    	return this.maxDu;
    }

}

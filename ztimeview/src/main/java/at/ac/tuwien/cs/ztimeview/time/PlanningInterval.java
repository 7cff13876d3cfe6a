package at.ac.tuwien.cs.ztimeview.time;

import java.util.Date;

/**
 * Base interface for a planning activity. A planning activity is defined by:
 *  - earliest starting time
 *  - latest starting time
 *  - earliest finishing time
 *  - latest finishing time
 *  - minimum duration
 *  - maximum duration
 * 
 *
 */
public interface PlanningInterval extends Timed {
	

	/**
	 * Definition of getter / setter interfaces, no actual functionality
	 */

	public void setEarliestStartingTime(Date est);
	public Date getEarliestStartingTime();

	public void setLatestStartingTime(Date lst);
	public Date getLatestStartingTime();
	
	public void setEarliestFinishingTime(Date eft);
	public Date getEarliestFinishingTime();
	
	public void setLatestFinishingTime(Date lft);
	public Date getLatestFinishingTime();

	/**
	 * Durations are milliseconds. TaskGenerator compares them directly with differences of
	 * Date.getTime() values.
	 */
	public void setMinimumDuration(Long mindur);
	public Long getMinimumDuration();
	
	public void setMaximumDuration(Long maxdur);
	public Long getMaximumDuration();
	
	// volatile time annotations
	public Date getEarliestBegin();
	/**
	 * These derived values have no setters here; PlanningTask takes them from its time annotation.
	 */
	public Date getLatestEnd();
	public Date getMaxDuBegin();
	public Date getMaxDuEnd();
	public Date getMinDuBegin();
	public Date getMinDuEnd();
	
}

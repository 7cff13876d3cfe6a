/*
 * A task-tree node that also carries planning data, keeping its name, start and end as a Task
 * while every planning getter and setter here forwards to one TimeAnnotation object. The
 * constructor creates that annotation and gives it a new ReferencePoint. setTimeAnnotation swaps
 * the object that all later planning calls read and write.
 */
package at.ac.tuwien.cs.ztimeview.core;

import at.ac.tuwien.cs.ztimeview.time.ActivePlanningInterval;
import at.ac.tuwien.cs.ztimeview.time.ReferencePoint;
import at.ac.tuwien.cs.ztimeview.time.TimeAnnotation;

import java.util.Date;

/**
 * Task carrying a time annotation with planning attributes
 * 
 */
public class PlanningTask extends Task implements ActivePlanningInterval {

	/**
	 * Shared by every planning method below; if it is set to null, each of them throws
	 * NullPointerException.
	 */
	TimeAnnotation timeAnnotation = null; // persistent time annotation
	
	
	/**
	 * Constructor
	 * 
	 */
    public PlanningTask() {
    	timeAnnotation = new TimeAnnotation();
		// Referenz in TimeAnnotation setzen
    	ReferencePoint ref = new ReferencePoint();
		// The no-argument ReferencePoint holds the instant of Date(0), the epoch.
		timeAnnotation.setRef(ref);
    }


    /**
     * Setter for time annotation
     * 
     * @param ta new time annotation
     */
    public void setTimeAnnotation(TimeAnnotation ta) {
    	// Stores the given object, not a copy; planning values held by the previous annotation are
    	// no longer visible through this task.
    	timeAnnotation = ta;
    }

    
    /**
     * Getter fuer annotation attribute
     * 
     * @return time annotation
     */
    public TimeAnnotation getTimeAnnotation() {
    	return timeAnnotation;
    }

	
    /**
     * Printing function for debugging purposes
     */
    public String toString() {
    	// Overrides Task's name/start/end text with the four planning instants, so
    	// Task.printHierarchy shows these for PlanningTask nodes.
    	return new StringBuffer().append(getName()).append(" (")
    				.append("EST: ").append(getEarliestStartingTime())
    				.append(" LST: " ).append(getLatestStartingTime())
    				.append(" EFT: ").append(getEarliestFinishingTime())
    				.append(" LFT: " ).append(getLatestFinishingTime())
    				.append(")").toString();
    }
    
    
// PLANNING INTERVAL implementation -------------------------------

    public void setEarliestStartingTime(Date est) {
    	timeAnnotation.setEarliestStartingTime(est);
    }

    public Date getEarliestStartingTime() {
    	return timeAnnotation.getEarliestStartingTime();
    }
    

    public void setLatestStartingTime(Date lst) {
    	timeAnnotation.setLatestStartingTime(lst);
    }

    public Date getLatestStartingTime() {
    	return timeAnnotation.getLatestStartingTime();
    }
    

    public void setEarliestFinishingTime(Date eft) {
    	timeAnnotation.setEarliestFinishingTime(eft);
    }

    public Date getEarliestFinishingTime() {
    	return timeAnnotation.getEarliestFinishingTime();
    }
    

    public void setLatestFinishingTime(Date lft) {
    	timeAnnotation.setLatestFinishingTime(lft);
    }

    public Date getLatestFinishingTime() {
    	return timeAnnotation.getLatestFinishingTime();
    }


	public void setMinimumDuration(Long mindur) {
		timeAnnotation.setMinimumDuration(mindur);
	}
	

    public Long getMinimumDuration() {
		return timeAnnotation.getMinimumDuration();
	}
	
	
    public void setMaximumDuration(Long maxdur) {
		timeAnnotation.setMaximumDuration(maxdur);
	}
	
	
    public Long getMaximumDuration() {
		return timeAnnotation.getMaximumDuration();
	}
	

    /**
     * This and the following getters have no setters here; their values come only from the
     * annotation.
     */
    public Date getEarliestBegin() {
    	return timeAnnotation.getEarliestBegin();
    }


    public Date getLatestEnd() {
    	return timeAnnotation.getLatestEnd();
    }

    
    public Date getMaxDuBegin() {
    	return timeAnnotation.getMaxDuBegin();
    }

    
    public Date getMinDuBegin() {
    	return timeAnnotation.getMinDuBegin();
    }

    
    public Date getMaxDuEnd() {
    	return timeAnnotation.getMaxDuEnd();
    }

    public Date getMinDuEnd() {
    	return timeAnnotation.getMinDuEnd();
    }

}

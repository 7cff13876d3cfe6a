package at.ac.tuwien.cs.ztimeview.core;

import at.ac.tuwien.cs.ztimeview.time.Interval;

import java.util.ArrayList;
import java.util.Date;
import java.util.Enumeration;

import javax.swing.tree.DefaultMutableTreeNode;

/**
 * A class Task managed in tree structure
 *
 */
public class Task extends DefaultMutableTreeNode implements Interval {

	/**
	 * This is not final, so changing it alters the indentation of every later printHierarchy call.
	 */
	static int INDENT_SIZE = 2; // number of characters to indent per tree level
	
    String name; // name of the task
    Date start, end; // start and end of deadline
    boolean milestone; // true if milestone; false if activity with duration
    ArrayList relatedTasks; // tasks that are related to the task
    
    /**
     * Constructor
     * 
     */
    public Task() throws IllegalArgumentException {
        // The name is empty and start and end are null, so toString prints "null" for both dates.
        this("", null, null);
    }

    
    /**
     * Constructor
     * 
     * @param name name
     * @param i interval
     * 
     */
    public Task(String name, Interval i) throws IllegalArgumentException {
        // i must not be null. Only its start and end are copied; the Interval itself is not kept.
        this(name, i.getStart(), i.getEnd());
    }


    /**
     * Constructor
     * 
     * @param name    name
     * @param start   start of task
     * @param end     end of task
     * 
     */
    public Task(String name, Date start, Date end) throws IllegalArgumentException {
        setName(name);
        setStart(start);
        setEnd(end);
    }


    /**
     * print out of hierarchy
     * 
     */
    public void printHierarchy() {
        printHierarchy(0);
    }
    
    
	/**
	 * print out of task hierarchy
	 * 
	 * @param sublevel level of indentation
	 * 
	 */
	protected void printHierarchy(int sublevel) {
		// One space is printed per unit of sublevel. With INDENT_SIZE 2, the root is at 0, its
		// children at 2 and grandchildren at 4.
		for (int i = 0; i < sublevel; i++)
			System.out.print(" ");
		System.out.print(toString() + "\n");
		// Every child must be a Task, otherwise the cast throws ClassCastException.
		for (Enumeration e = children(); e.hasMoreElements(); )
			((Task)e.nextElement()).printHierarchy(sublevel + Task.INDENT_SIZE);
	}

	
    /**
     * returns string representation of task (name, begin, end)
     * 
     */
    public String toString() {
        return new StringBuffer().append(getName())
	                .append(" (").append(getStart())
	                .append(" - ").append(getEnd()).append(")").toString();
    }
    
    
    /**
     * Search for node by name
     * 
     * @param nname name of searched node
     * @return node with corresponding name; null if none found
     * 
     */
    public Task getTaskByName(String nname) {
    	// This is a pre-order depth-first search: this node first, then the children in order, and
    	// the first hit wins. nname must not be null because nname.equals is called on it; a node
    	// with a null name simply never matches.
    	Task t = null;
    	// check if this node has right name
    	if (nname.equals(name))
    		t = this;
    	else
    	{
    	// no success: recursively search for children
    		boolean done = false;
    		// done ends the loop as soon as a child subtree returns a match. t keeps that match,
    		// or null if no child matched.
    		for (Enumeration e = children(); e.hasMoreElements() && !done; )
    			done = ((t = ((Task)e.nextElement()).getTaskByName(nname)) != null);
    	}
    	return t;
    }


// INTERVAL implementation ---------------------------------------------
    
    /**
     * Setter for intervall name
     * 
     * @param name name of the interval
     * 
     */
    public void setName(String name) {
        this.name = name;
    }
    
    
    /**
     * Getter for intervall name
     * 
     * @return intervall name
     * 
     */
    public String getName() {
        return name;
    }
    
    
    /**
     * Setter for starting instant of intervall
     * 
     * @param start time of start
     * 
     */
    public void setStart(Date start) {
        this.start = start;
    }
    
    
    /**
     * Getter for starting instant of intervall
     * 
     * @return time of start
     * 
     */
    public Date getStart() {
        return start;
    }
    
    
    /**
     * Setter for completion instant of intervall
     * 
     * @param end time of end
     * 
     */
    public void setEnd(Date end) {
        this.end = end;
    }

    
    /**
     * Getter for completion instant of intervall
     * 
     * @return time of end
     * 
     */
    public Date getEnd() {
        return end;
    }


// TASK implementation ---------------------------------------------
    
  
    /**
     * Setter for milestone attribute
     * 
     * @param milestone true if task is a milestone
     * 
     */
    public void setMilestone(boolean milestone) {
        this.milestone = milestone;
    }
    
    
    /**
     * Getter for milestone attribute
     * 
     * @return true if milestone
     * 
     */
    public boolean getMilestone() {
        return milestone;
    }

    
    /**
     * Setter for related tasks
     * 
     * @param rel related tasks
     * 
     */
    public void setRelatedTasks(ArrayList rel) {
        relatedTasks = rel;
    }
    
    
    /**
     * Getter for related tasks
     * 
     * @return related tasks
     * 
     */
    public ArrayList getRelatedTasks() {
        return relatedTasks;
    }
}

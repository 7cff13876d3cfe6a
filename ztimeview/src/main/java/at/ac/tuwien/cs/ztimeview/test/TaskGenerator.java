package at.ac.tuwien.cs.ztimeview.test;

import at.ac.tuwien.cs.ztimeview.core.PlanningTask;
import at.ac.tuwien.cs.ztimeview.core.Task;
import at.ac.tuwien.cs.ztimeview.time.TimeInterval;
import at.ac.tuwien.cs.ztimeview.util.MSProjectImport;

import com.calrivan.mpp.MPPFile;
import com.calrivan.mpx.MPXFile;

import java.io.File;
import java.util.Date;
import java.util.Enumeration;

/**
 * A class to generate a Task structure from directory content
 * 
 */
public class TaskGenerator {

	// multiplier to scale file length to time value
	static final int LEN_MULTIPLIER = 100000;
	
	// constant for file/dir to be ignored when computing task list
	static final String IGNORE_FILE = ".DS_STORE";
	

	/**
	 * generates a tree of task/s/ from the contents of a directory structure
	 * 
	 * @param dir directory to be taken
	 * @return Task representation of dir
	 * 
	 */
	public static Task generateTaskFromDir(File dir) {
		Date min = new Date(dir.lastModified());
    	// length() returns a long, so this is long arithmetic. A 2048-byte file spans 2048 *
    	// 100000 = 204,800,000 ms from its modification time.
    	Date max = new Date(dir.lastModified() + LEN_MULTIPLIER * dir.length());
    			
		Task task = new Task();

		task.setName(dir.getName());
		if (dir.isDirectory()) {
			try {
				File[] files = dir.listFiles();
				// A non-empty directory's own range is replaced by the earliest child start and
				// the latest child end. An empty one, or one that can't be listed, keeps the range
				// from its own timestamp and length.
				boolean start = true;
				for (int i = 0; files != null && i < files.length; i++) {
					// The ignored name is compared case-insensitively.
					if (!files[i].getName().equalsIgnoreCase(IGNORE_FILE)) {
						Task subtask = generateTaskFromDir(files[i]);
						task.add(subtask);
						// update min and max range (earliest and latest)
						if (start) {
							min = subtask.getStart();
							max = subtask.getEnd();
							start = false;
						}
						else {
							if (subtask.getStart().getTime() < min.getTime())
								min = subtask.getStart();
							if (subtask.getEnd().getTime() > max.getTime())
								max = subtask.getEnd();
						}
					}
				}
			}
			catch (SecurityException e) {
				// Children added before the exception stay, and the range covers only them.
				System.err.println(e.getMessage());
			}
		}
		task.setStart(min);
		task.setEnd(max);
		return task;
	}


	/**
	 * extends a task structure by adding randomly PlanningTask nodes instead of
	 * normal task nodes
	 * 
	 * @param task task to be taken
	 * @return expanded task
	 * 
	 */
	public static Task addPlanningTasksRandomly(Task task) {
		// create node: PT if true, normal task (containment node) if false
		boolean pt = 
			(Math.random() > 0.5) && !task.getMilestone() && (task.getParent() != null);
		// The root and milestones always stay plain Task nodes. Any other node becomes a
		// PlanningTask with probability one half.
		Task t = null;
		if (pt)
			t = new PlanningTask();
		else
			t = new Task();

		// fill node
		t.setName(task.getName());
		t.setStart(task.getStart());
		t.setEnd(task.getEnd());
		// Only name, start, end and milestone are copied; related tasks are not carried over.
		t.setMilestone(task.getMilestone());
		// This must come after setStart and setEnd, because the planning attributes are derived
		// from them.
		if (pt)
			addPlanningAttributes((PlanningTask)t);
		
		// add children recursively
		for (Enumeration e = task.children(); e.hasMoreElements(); )
			t.add(addPlanningTasksRandomly((Task)e.nextElement()));

		return t;
	}


	/**
	 * fills the planning attributes of a planning task with random values
	 * derived from its start and end
	 * 
	 * @param pt planning task to be filled
	 * 
	 */
	private static void addPlanningAttributes(PlanningTask pt) {
		pt.setEarliestStartingTime(pt.getStart());
		pt.setLatestFinishingTime(pt.getEnd());
		long dur = (new TimeInterval(pt)).getDuration();
		// For a 900,000 ms task the slack is 300,000 ms, so each random offset below lies in [0,
		// 300,000).
		long slack = dur / 3; // up to a third of the duration as slack
		Date lst = new Date(pt.getStart().getTime() + (long)(Math.random() * slack));
		pt.setLatestStartingTime(lst);
		Date eft = new Date(pt.getEnd().getTime() - (long)(Math.random() * slack));
		pt.setEarliestFinishingTime(eft);

		Date s = pt.getEarliestStartingTime();
		Date f = pt.getLatestFinishingTime();
		// The maximum duration is reduced by a random part of crash. crash is the smaller of its
		// excess over the window eft - s and its excess over the window f - lst.
		long jdur = pt.getMaximumDuration().longValue();
		long crash = Math.min(jdur - (eft.getTime() - s.getTime()), 
				         jdur - (f.getTime() - lst.getTime()));
		jdur -= (long) (Math.random() * crash);
		pt.setMaximumDuration(new Long(jdur));
		long maxdur = jdur;
		jdur = pt.getMinimumDuration().longValue();
		jdur += (long) (Math.random() * (maxdur - jdur));
		// The new minimum is drawn between the old minimum and the new maximum, then capped so it
		// fits both windows, eft - s and f - lst.
		jdur = Math.min(Math.min(jdur, eft.getTime() - s.getTime()), f.getTime() - lst.getTime());
		
		pt.setMinimumDuration(new Long(jdur));
	}


	/**
	 * generates Task tree from MS Project file
	 * 
	 * @param mspro MS Project file to be taken
	 * @return Task representation of MS Project file
	 * 
	 */
	public static Task generateTaskFromMSProjectFile(File mspro) throws Exception {
		MPXFile mpx = null;
		try {
			// MPX is tried first, then MPP. Each parser's exception is swallowed, and only the
			// null check below reports failure.
			mpx = new MPXFile(mspro);
		} catch (Exception e) {/* not an MPX file */}
		if (mpx == null) {
			try {
				mpx = new MPPFile(mspro);
			} catch (Exception e) {/* not an MPP file */}
		}
		if (mpx == null)
			throw new Exception("Failed to read file");
		return MSProjectImport.getTaskHierarchy(mpx);
	}


	/**
	 * generates a task tree from the directory given as second argument and
	 * prints it
	 * 
	 * @param args command line arguments
	 * 
	 */
	public static void main(String[] args) {
		Task task = new Task();
		try {
			// The directory is taken from args[1], the second command-line argument.
			task = generateTaskFromDir(new File(args[1])); // Verzeichnis parsen
		}
		catch (NullPointerException e) {
			System.err.println(e.getMessage());
		}
		task.printHierarchy();
	}

}

/*
 * Converts a project file in MPX or MPP format into a tree of Task objects whose intervals cover
 * their children. readProjectFile tries MPX first, then MPP, and prints the resulting hierarchy.
 * getTaskHierarchy puts all top-level tasks under one root, and getTaskFor recurses through child
 * tasks. Each parent's start and end become the earliest start and latest end among its direct
 * children.
 */
package at.ac.tuwien.cs.ztimeview.util;

import at.ac.tuwien.cs.ztimeview.core.Task;
import at.ac.tuwien.cs.ztimeview.time.TimeInterval;

import com.calrivan.mpp.MPPFile;
import com.calrivan.mpx.MPXDuration;
import com.calrivan.mpx.MPXFile;

import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Iterator;

public class MSProjectImport {

    public static void main(String [] args) {
        try {
            if (args.length != 1) {
                System.out.println("Usage: MSProjectImport <input file name>");
            } else {
                readProjectFile(args[0]);
            }
        } catch (Exception e) {
            e.printStackTrace(System.out);
        }
    }

    private static void readProjectFile(String name) throws Exception {
        Object file = null;
        try {
            file = new MPXFile(name);
        } catch (Exception e) {
            file = null;
        }
        // MPP parsing is tried only when the MPX constructor threw.
        if (file == null) {
        	try {
        		file = new MPPFile(name);
        	} catch (Exception e) {
        		file = null;
        	}
        }
        if (file == null) {
            throw new Exception("Failed to read file");
        }
        getTaskHierarchy((MPXFile)file).printHierarchy();
    }


    public static Task getTaskHierarchy(MPXFile file) {
        Iterator it = file.getChildTasks().iterator();
        com.calrivan.mpx.Task mpxTask = null;
        Task t = new Task();
        Task subTask = null;
        boolean firstSub = true;
        Date low = null;
        Date high = null;
        while (it.hasNext()) {
            mpxTask = (com.calrivan.mpx.Task)it.next();
            subTask = getTaskFor(mpxTask);
            t.add(subTask);
            // The first child sets both bounds; with no top-level tasks, the root's start and end
            // stay null.
            if (firstSub) {
                low = subTask.getStart();
                high = subTask.getEnd();
                firstSub = false;
            } else {
                if (subTask.getStart().getTime() < low.getTime()) {
                    low = subTask.getStart();
                }
                if (subTask.getEnd().getTime() > high.getTime()) {
                    high = subTask.getEnd();
                }
            }
        }
        t.setName("MS Project Import");
        t.setStart(low);
        t.setEnd(high);
        return t;
    }

    public static Task getTaskFor(com.calrivan.mpx.Task task) {
        Date start = task.getStart();
        // duration in minutes
        MPXDuration duration = task.getDuration().convertUnits(MPXDuration.MINUTES);

        GregorianCalendar cal = new GregorianCalendar();
        cal.setTime(task.getStart());
        // End is start plus the duration in whole minutes, e.g. 90 minutes from 9:00 gives 10:30.
        cal.add(Calendar.MINUTE, (int)duration.getDuration());
        Date end = cal.getTime();
        // The recorded finish wins when it is later than the computed end.
        if (task.getFinish().after(end)) {
            end = task.getFinish();
        }
        Task newTask = new Task(task.getName(), new TimeInterval(start, end));
        newTask.setMilestone(task.getMilestoneValue());
        Iterator it = task.getChildTasks().iterator();
        Task subTask = null;
        boolean firstSub = true;
        while (it.hasNext()) {
            subTask = getTaskFor((com.calrivan.mpx.Task)it.next());
            newTask.add(subTask);
            // When the task has children, its own interval is replaced by their envelope, e.g.
            // children 9–11 and 10–12 give 9–12, even if the task's own dates were wider.
            if (firstSub) {
                start = subTask.getStart();
                end = subTask.getEnd();
                firstSub = false;
            } else {
                if (subTask.getStart().getTime() < start.getTime()) {
                    start = subTask.getStart();
                }
                if (subTask.getEnd().getTime() > end.getTime()) {
                    end = subTask.getEnd();
                }
            }
        }
        newTask.setStart(start);
        newTask.setEnd(end);
        return newTask;
    }
}

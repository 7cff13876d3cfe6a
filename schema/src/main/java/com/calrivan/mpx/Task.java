package com.calrivan.mpx;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * A task record (70) of an MPX file, with the tasks that the outline places below it.
 */
public class Task {

    String name = "";
    Date start;
    Date finish;
    MPXDuration duration;
    boolean milestone;
    int outlineLevel = 1;
    List<Task> childTasks = new ArrayList<Task>();

    public String getName() {
        return name;
    }

    public Date getStart() {
        return start;
    }

    public Date getFinish() {
        return finish;
    }

    public MPXDuration getDuration() {
        return duration;
    }

    public boolean getMilestoneValue() {
        return milestone;
    }

    /**
     * @return the child tasks, in file order
     */
    public List<Task> getChildTasks() {
        return childTasks;
    }
}

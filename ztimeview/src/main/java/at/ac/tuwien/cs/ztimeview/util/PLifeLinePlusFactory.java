/*
 * Builds a display line for a task: a planning line for PlanningTask objects, otherwise a plain
 * line with the milestone flag. Any other input gives null.
 */
package at.ac.tuwien.cs.ztimeview.util;

import at.ac.tuwien.cs.ztimeview.core.PlanningTask;
import at.ac.tuwien.cs.ztimeview.core.Task;
import at.ac.tuwien.cs.ztimeview.ui.PLifeLinePlus;
import at.ac.tuwien.cs.ztimeview.ui.PPlanningLine;

public class PLifeLinePlusFactory {
	
	public static PLifeLinePlus getPLifeLinePlusFor(Object userObject) {
		PLifeLinePlus result = null;
		// PlanningTask is checked before Task, so an object that is both gets the planning line.
		if (userObject instanceof PlanningTask) {
			PlanningTask task = (PlanningTask)userObject;
			result = new PPlanningLine(task.getName(), task, task);
		} else if (userObject instanceof Task) {
			Task task = (Task)userObject;
			result = new PLifeLinePlus(task.getName(), task, task, task.getMilestone());
		}
		// The color is keyed by the task object, so the same task keeps the same color across
		// builds.
		if (result != null) {
			result.setPaint(ColorManager.getColorFor(userObject));
		}
		return result;
	}

}

package at.ac.tuwien.cs.ztimeview.util;

import at.ac.tuwien.cs.ztimeview.core.Task;
import at.ac.tuwien.cs.ztimeview.ui.PLifeLine;

import java.util.Enumeration;

public class PLifeLineFactory {
	
	/**
	 * Builds a line for a Task and, recursively, one for each child. Input that is not a Task
	 * gives null.
	 */
	public static PLifeLine getPLifeLineFor(Object userObject) {
		PLifeLine result = null;
		if (userObject instanceof Task) {
			Task task = (Task)userObject;
			result = new PLifeLine(task.getName(), task);
			result.setPaint(ColorManager.getColorFor(task));
			Enumeration enumeration = task.children();
			while (enumeration.hasMoreElements()) {
				result.addChild(getPLifeLineFor(enumeration.nextElement()));
			}
		}
		return result;
	}

}

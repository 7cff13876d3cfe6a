package at.ac.tuwien.cs.ztimeview.time;

/**
 * A planning interval with a fixed start and end time
 *
 */
public interface ActivePlanningInterval extends PlanningInterval, Interval {
}

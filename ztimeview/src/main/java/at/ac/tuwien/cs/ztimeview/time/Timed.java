package at.ac.tuwien.cs.ztimeview.time;

/**
 * This marker interface marks an object to reference a temporal placement.
 */
public interface Timed {
}

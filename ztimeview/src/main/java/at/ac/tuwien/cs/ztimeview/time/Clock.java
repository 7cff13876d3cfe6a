package at.ac.tuwien.cs.ztimeview.time;

import java.awt.Color;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Date;

import javax.swing.Timer;

/**
 * A timer that advances its time by the delay on every notification
 * 
 */
public class Clock extends Timer implements ActionListener {

	static final int DEFAULT_NOTIFICATION_INTERVAL = 1000; // milliseconds
	
	Date time = null;
	
	/**
	 * Default color of the clock
	 * 
	 */
	public static final Color DEFAULT_COLOR = Color.red;
	
	
	/**
	 * Constructor with current Date
	 * 
	 */
	public Clock() {
		this(new Date(), DEFAULT_NOTIFICATION_INTERVAL);
	}
	
	
	/**
	 * Constructor with given starting time
	 * 
	 */
	public Clock(Date date) {
		this(date, DEFAULT_NOTIFICATION_INTERVAL);
	}
	
	
	/**
	 * Constructor for clock
	 * 
	 * @param date   starting time of clock
	 * @param delay  delay (in milliseconds) between notifications
	 * 
	 */
	public Clock(Date date, int delay) {
		// this cannot be passed as the listener before super returns, so it is registered on the
		// next line instead.
		super(delay, null);
		time = date;
		addActionListener(this);
	}
	
	
	/**
	 * Implementation of method defined via ActionListener interface
	 * 
	 */
	public void actionPerformed(ActionEvent ev) {
		// Time advances by the current delay on each firing instead of reading the system clock,
		// so changing the delay changes the step. time must not be null while the timer runs.
		if (ev.getSource() == this) {
			time = new Date(time.getTime() + getDelay());
		}
	}

	
	/**
	 * Setter for current time
	 * 
	 * @param date instant for time
	 * 
	 */
	public void setTime(Date date) {
		time = date;
	}
	
	
	/**
	 * Getter for current time
	 * 
	 * @return instant
	 * 
	 */
	public Date getTime() {
		return time;
	}
	
}

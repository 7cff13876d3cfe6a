package at.ac.tuwien.cs.ztimeview.ui;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.TimeZone;
import java.util.Vector;

/**
 * Turns a time span and a pixel length into PTick positions and labels. The granularity is chosen
 * once, in the constructor; setRange and setLength do not choose it again.
 */
public class PTimeScale {
	
	/**
	 * Constants
	 */
	public static final int AUTO = 0;
	/**
	 * Ordered from finest to coarsest unit; setAutoDisplayGranularity picks one of these, and AUTO
	 * remains only if start or end is null.
	 */
	public static final int MILLISECONDS = 1;
	public static final int SECONDS = 2;
	public static final int MINUTES = 3;
	public static final int HOURS = 4;
	public static final int DAYS = 5;
	public static final int WEEKS = 6;
	public static final int MONTHS = 7;
	public static final int YEARS = 8;
	/**
	 * Each unit has a plain format and an _EXTENDED one; the extended one is used where the next
	 * larger unit rolls over, and it marks the tick as a main label.
	 */
	public static final String MILLISECOND_FORMAT = "ss.SSS";
	public static final String MILLISECOND_FORMAT_EXTENDED = "ss";
	public static final String SECOND_FORMAT = "ss";	
	public static final String SECOND_FORMAT_EXTENDED = "HH:mm";
	public static final String MINUTE_FORMAT = "mm";
	public static final String MINUTE_FORMAT_EXTENDED = "HH:mm";
	public static final String HOUR_FORMAT = "HH:mm";
	public static final String HOUR_FORMAT_EXTENDED = "d.M.";
	public static final String DAY_FORMAT = "d.M.";
	public static final String DAY_FORMAT_EXTENDED = "d.M.yy";
	public static final String WEEK_FORMAT = "d.M.";
	public static final String WEEK_FORMAT_EXTENDED = "d.M.yy";
	public static final String MONTH_FORMAT = "MMM";
	public static final String MONTH_FORMAT_EXTENDED = "MMM.yy";
	public static final String YEAR_FORMAT = "yyyy";
	
	int displayGranularity = AUTO;
	private Date start = null;
	private Date end = null;
	private int axisLength;
	private int axisX; // the position where the scale starts
	private int LABELSIZE=50; 	// fixed width of any label
	private int TICKSOFFSET=50; // the minimum gap between ticks for a scale to appear below (in pixels)

	/**
	 * Constructor for a time scale. Given a start date, an end date, and the axis length, this
	 * class returns a list of ticks which represent labels of the time axis.
	 *
	 * @param	start start date
	 * @param	end end date
	 * @param	axisLength the total length when viewing the axis (corresponds to axis length)
	 * @param	axisX	the axis's start position with respect to the left hand side origin
	 */
	public PTimeScale(long start, long end, int axisLength, int axisX) {
		
		this.start = new Date(start);
		this.end = new Date(end);
		this.axisLength = axisLength;
		this.axisX = axisX;
		
		setAutoDisplayGranularity();	
	}
	
	/**
	 * Auxiliary method used to calculate the time axis's labels including a label for every time scale period
	 * such as days and months, and additional smaller grangularity labels.
	 *
	 * @return	java.util.Vector a vector of type PTick including all the labels
	 */
	Vector calculateTicks() {
		Vector<PTick> ticks = new Vector<PTick>();
		// Equal start and end give zero units and so no ticks; an end before start gives a
		// negative count with the same empty result, as does AUTO.
		long miliseconds = end.getTime()-start.getTime();
		double singleTicks = 0.0;
		// the next int values the GregorianCalendar's type
		int type = 0;
		// the following switch distinguishes the nature of the left hand side time which is 
		// determined by setAutoDisplayGranularity
		switch (displayGranularity) {
			// singleTicks is the fractional number of display units in the span, counting a month
			// as 30.5 days and a year as 365; e.g. 14 days at WEEKS gives 2.0.
			case MILLISECONDS: singleTicks = miliseconds; type = GregorianCalendar.MILLISECOND; break;
			case SECONDS: singleTicks = miliseconds/1000.0; type = GregorianCalendar.SECOND; break;
			case MINUTES: singleTicks = miliseconds/60000.0; type = GregorianCalendar.MINUTE; break;
			// add with HOUR advances by hours the same way HOUR_OF_DAY would.
			case HOURS: singleTicks = miliseconds/(60.0*60.0*1000.0); type = GregorianCalendar.HOUR; break;
			case DAYS: singleTicks = miliseconds/(3600.0*1000.0*24.0); type = GregorianCalendar.DAY_OF_MONTH; break;
			case WEEKS: singleTicks = miliseconds/(3600.0*1000.0*24.0*7.0); type = GregorianCalendar.WEEK_OF_YEAR; break;
			case MONTHS: singleTicks = miliseconds/(3600.0*1000.0*24.0*30.5); type = GregorianCalendar.MONTH; break;
			case YEARS: singleTicks = miliseconds/(3600.0*1000.0*24.0*365.0); type = GregorianCalendar.YEAR; break;
		}
		
		// Pixels per display unit, e.g. 720 px over 10 days gives 72 px per day.
		double pixelsPerTick = axisLength/singleTicks;	// how many pixels equal one time tick
		// Integer division gives -25, so with LABELSIZE 50 the first label needs canvasX above 50
		// to pass the 1.5 * LABELSIZE gap test.
		double lastX = LABELSIZE/-2;					// the last label's x position, the first label will start here
		// Uses the default time zone, whereas setAutoDisplayGranularity reads its fields in GMT.
		GregorianCalendar calendar = new GregorianCalendar();
		calendar.setTime(start);
		int lastSpecialTick = 0;
		
		// now lets remove all the time granularities smaller than display granularity, so that the difference in
		// the following is a clean shift of n times the granularity into the future
		// -> e.g., for a DAYS display granularity we set the hours, minutes, seconds and milliseconds to zero
		switch (displayGranularity) {
			case MILLISECONDS: break;
			case SECONDS: calendar.set(GregorianCalendar.MILLISECOND,0); break;
			case MINUTES: calendar.set(GregorianCalendar.SECOND,0); calendar.set(GregorianCalendar.MILLISECOND,0); break;
			case HOURS: calendar.set(GregorianCalendar.MINUTE,0); calendar.set(GregorianCalendar.SECOND,0); calendar.set(GregorianCalendar.MILLISECOND,0); break;
			// HOUR is the 12-hour field, so it is combined with AM_PM 0 to reach midnight.
			case DAYS: calendar.set(GregorianCalendar.AM_PM,0); calendar.set(GregorianCalendar.HOUR,0); calendar.set(GregorianCalendar.MINUTE,0); calendar.set(GregorianCalendar.SECOND,0); calendar.set(GregorianCalendar.MILLISECOND,0); break;
			case WEEKS: calendar.set(GregorianCalendar.AM_PM,0); calendar.set(GregorianCalendar.HOUR,0); calendar.set(GregorianCalendar.MINUTE,0); calendar.set(GregorianCalendar.SECOND,0); calendar.set(GregorianCalendar.MILLISECOND,0); break;
			case MONTHS: calendar.set(GregorianCalendar.AM_PM,0); calendar.set(GregorianCalendar.DATE,1); calendar.set(GregorianCalendar.HOUR,0); calendar.set(GregorianCalendar.MINUTE,0); calendar.set(GregorianCalendar.SECOND,0); calendar.set(GregorianCalendar.MILLISECOND,0); break;
			case YEARS: calendar.set(GregorianCalendar.AM_PM,0); calendar.set(GregorianCalendar.MONTH,0); calendar.set(GregorianCalendar.DATE,1); calendar.set(GregorianCalendar.HOUR,0); calendar.set(GregorianCalendar.MINUTE,0); calendar.set(GregorianCalendar.SECOND,0); calendar.set(GregorianCalendar.MILLISECOND,0); break;
		}
		
		// the x position of the cleaned start time, left of axisX by the part cut off above
		
		int startX = axisX + (int)((calendar.getTimeInMillis()-start.getTime())*((double)axisLength/miliseconds));
		
		// loop through all the display granularity periods and generate tick labels
		for (int i=0;i<singleTicks;i++) {
			PTick tempTick = new PTick();
			// Truncated to whole pixels.
			int pixelDistance = (int)(i*pixelsPerTick); // the pixel distance relative to the axis begin
			tempTick.setCanvasX(startX+pixelDistance);

			// first condition tests whether there is enough space to shift the label such that its place is central to the gap
			// left and to the gap right of the label and the second conditions tests whether there is enough space left to place
			// the entire label at the right hand side
			if (((tempTick.getCanvasX()-lastX)>LABELSIZE*1.5)
					&& ((axisLength-tempTick.getCanvasX())>LABELSIZE/2)) 
			{
				// Only labelled ticks move the calendar: it advances by the units skipped since
				// the last label, so it holds this tick's date. Months and years step by calendar
				// rules while positions use the 30.5- and 365-day averages.
				calendar.add(type,i-lastSpecialTick);
				lastSpecialTick = i;
				SimpleDateFormat formatter = getDateFormatter(calendar);
				tempTick.setLabel(formatter.format(calendar.getTime()));
				// Pattern strings repeat across units ("HH:mm", "ss", "d.M.yy"), so each
				// comparison is tied to its own displayGranularity; YEARS never yields a main
				// label.
				if ((displayGranularity == MILLISECONDS 
						&& formatter.toPattern().compareTo(MILLISECOND_FORMAT_EXTENDED)==0)
					|| (displayGranularity == SECONDS 
						&& formatter.toPattern().compareTo(SECOND_FORMAT_EXTENDED)==0)
					|| (displayGranularity == MINUTES 
						&& formatter.toPattern().compareTo(MINUTE_FORMAT_EXTENDED)==0)
					|| (displayGranularity == HOURS 
						&& formatter.toPattern().compareTo(HOUR_FORMAT_EXTENDED)==0)
					|| (displayGranularity == DAYS 
						&& formatter.toPattern().compareTo(DAY_FORMAT_EXTENDED)==0)
					|| (displayGranularity == WEEKS
						&& formatter.toPattern().compareTo(WEEK_FORMAT_EXTENDED)==0)
					|| (displayGranularity == MONTHS
						&& formatter.toPattern().compareTo(MONTH_FORMAT_EXTENDED)==0))
				{
					tempTick.setMainLabel(true);
				}
				// Only labelled ticks move lastX, so the gap is measured from the previous label,
				// not from the previous tick.
				lastX = tempTick.getCanvasX();
			}
			else tempTick.setLabel("");
			ticks.add(tempTick);
			
			// now if there is more than X pixels per smallest granularity label and we are displaying more than just
			// smallest granularity, then we are inserting some additional smallest granularity ticks with empty labels
			if (pixelsPerTick>TICKSOFFSET) {
				int numSmallerGranularityTicks;
				// A week splits into 7 day steps and any other unit into quarters; j starts at 1,
				// so 6 or 3 unlabeled ticks fill each gap, e.g. at 72 px per day at 18, 36 and 54
				// px.
				if (displayGranularity==WEEKS) numSmallerGranularityTicks = 7;
				else numSmallerGranularityTicks=4;
				for (int j=1; j<numSmallerGranularityTicks; j++) {
					PTick middleTick = new PTick();
					middleTick.setCanvasX(startX+pixelDistance+j*(pixelsPerTick/numSmallerGranularityTicks));
					middleTick.setSmallerGranularity(true);
					ticks.add(middleTick);
				}
			}
		}
		
		return ticks;
	}
	
	/**
	 * Sets the display granularity depending on the TimeInterval start and end dates.
	 */
	private void setAutoDisplayGranularity() {
		// Choose the period of time for the display granularity
		// (milliseconds,hours,days,weeks,...)
		if (start != null && end != null) {
			long duration = end.getTime()-start.getTime();
			GregorianCalendar cal = new GregorianCalendar();
			cal.setTimeZone(TimeZone.getTimeZone("GMT"));
			// The duration is read as a GMT date after the epoch, so its fields count elapsed
			// time: 40 days is 10 Feb 1970, MONTH 1, giving WEEKS. DAY_OF_MONTH starts at 1, so
			// DAY_OF_MONTH > 3 means at least 3 whole days.
			cal.setTime(new Date(duration));
			
			// At least 2 years gives YEARS; 1 to 2 years or at least 5 months gives MONTHS; 2 days
			// 5 hours (DAY_OF_MONTH 3) gives HOURS. A short negative span falls in December 1969
			// and gives MONTHS.
			if (cal.get(GregorianCalendar.YEAR)-1970>1) displayGranularity = YEARS;
			else if ((cal.get(GregorianCalendar.YEAR)-1970==1) || cal.get(GregorianCalendar.MONTH)>4) displayGranularity = MONTHS;
			else if ((cal.get(GregorianCalendar.MONTH)>=1) || cal.get(GregorianCalendar.DAY_OF_MONTH)>10) displayGranularity = WEEKS;
			else if (cal.get(GregorianCalendar.DAY_OF_MONTH)>3) displayGranularity = DAYS;
			else if ((cal.get(GregorianCalendar.DAY_OF_MONTH)>=2) || cal.get(GregorianCalendar.HOUR_OF_DAY)>1) displayGranularity = HOURS;
			else if ((cal.get(GregorianCalendar.HOUR_OF_DAY)==1) || cal.get(GregorianCalendar.MINUTE)>=1) displayGranularity = MINUTES;
			else if (cal.get(GregorianCalendar.SECOND)>=1) displayGranularity = SECONDS;
			else displayGranularity = MILLISECONDS;
		}
	}
	
	/**
	 * Auxiliary method used to determine the appropriate date formatting depending on the date
	 * (e.g., for the 1st day of the month only, one might add the month to the label)
	 *
	 * @param	cal the current calendar date
	 * @return	java.text.SimpleDateFormat the appropriate date format
	 */
	private SimpleDateFormat getDateFormatter(Calendar cal) {
		// Stays null for AUTO, which calculateTicks never formats because it then yields no ticks.
		SimpleDateFormat formatter = null;
		switch (displayGranularity) {
			case MILLISECONDS: if (cal.get(GregorianCalendar.MILLISECOND)==0) formatter = new SimpleDateFormat(MILLISECOND_FORMAT_EXTENDED); else formatter = new SimpleDateFormat(MILLISECOND_FORMAT); break;
			case SECONDS: if (cal.get(GregorianCalendar.SECOND)==0) formatter = new SimpleDateFormat(SECOND_FORMAT_EXTENDED); else formatter = new SimpleDateFormat(SECOND_FORMAT); break;
			case MINUTES: if (cal.get(GregorianCalendar.MINUTE)==0) formatter = new SimpleDateFormat(MINUTE_FORMAT_EXTENDED); else formatter = new SimpleDateFormat(MINUTE_FORMAT); break;
			case HOURS: if (cal.get(GregorianCalendar.HOUR_OF_DAY)==0) formatter = new SimpleDateFormat(HOUR_FORMAT_EXTENDED); else formatter = new SimpleDateFormat(HOUR_FORMAT); break;
			case DAYS: if (cal.get(GregorianCalendar.DAY_OF_MONTH)==1) formatter = new SimpleDateFormat(DAY_FORMAT_EXTENDED); else formatter = new SimpleDateFormat(DAY_FORMAT); break;
			// Weekly ticks show the year only when a label falls exactly on 1 January.
			case WEEKS: if (cal.get(GregorianCalendar.MONTH)==0 && cal.get(GregorianCalendar.DAY_OF_MONTH)==1) formatter = new SimpleDateFormat(WEEK_FORMAT_EXTENDED); else formatter = new SimpleDateFormat(WEEK_FORMAT); break;
			case MONTHS: if (cal.get(GregorianCalendar.MONTH)==0 && cal.get(GregorianCalendar.DAY_OF_MONTH)==1) formatter = new SimpleDateFormat(MONTH_FORMAT_EXTENDED); else formatter = new SimpleDateFormat(MONTH_FORMAT); break;
			case YEARS: formatter = new SimpleDateFormat(YEAR_FORMAT); break;
		}
		
		return formatter;
	}
	
	/**
	 * Set the range.
	 *
	 * @param	start start date
	 * @param	end end date
	 */
	void setRange(long start, long end) {
		// Does not rerun setAutoDisplayGranularity; the granularity chosen by the constructor
		// stays.
		this.start = new Date(start);
		this.end = new Date(end);	
	}
	
	/**
	 * Set the length.
	 *
	 * @param	length the scale length
	 */
	void setLength(int length) {
		this.axisLength = length;
	}
}

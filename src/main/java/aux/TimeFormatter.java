/*
 * Turns epoch timestamps into Russian-locale text: plain dates and times, clock strings, and
 * relative labels such as minutes ago, today or yesterday, with the label text taken from app
 * string resources. The shared instance from getInstance lazily creates each SimpleDateFormat, the
 * Calendar and the StringBuilder on first use and keeps them for later calls. formatRelative
 * chains into getStartOfDayMillis, formatTime and formatFullDateTime. It also has helpers for
 * building calendars and for sleeping until a deadline.
 */
package aux;

import android.content.res.Resources;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Locale;

import ru.belrolia.reader4.ReaderApp;
import ru.belrolia.victory75.R;

public class TimeFormatter
{
	/**
	 * Milliseconds in one minute; the relative-time cutoffs are multiples of it.
	 */
	private final static long MINUTE = 1 * 60 * 1000;
	/**
	 * Milliseconds in 24 hours, used to step back from today's midnight to the start of yesterday.
	 */
	private final static long DAY = 24 * 60* 60* 1000;

	public SimpleDateFormat timeFormat;
	public SimpleDateFormat dateFormat;
	public SimpleDateFormat dateTimeFormat;
	public SimpleDateFormat shortDateFormat;
	public SimpleDateFormat fullDateTimeFormat;
	public Calendar calendar = null;
	public StringBuilder sharedBuilder;

	public TimeFormatter()
	{
	}
	
	public static TimeFormatter getInstance()
	{
		return InstanceHolder.getInstance();
	}
	
	/**
	 * INSTANCE is built when this nested class is first initialized, normally on the first
	 * getInstance call.
	 */
	public static class InstanceHolder
	{
		public static TimeFormatter INSTANCE = new TimeFormatter();

		public static TimeFormatter getInstance()
		{
			return INSTANCE;
		}
	} 

	public String formatDate(long time)
	{
		// Zero means no date and yields null, whereas the seconds-based formatters below return an
		// empty string.
		if (time == 0)
			return null;

		String str = null;
		if (dateFormat == null)
			dateFormat = new SimpleDateFormat("d MMMM yyyy", new Locale("ru", "RU"));
		str = dateFormat.format(time);
		return str;
	}

	public String formatTime(long time)
	{
		if (timeFormat == null)
			timeFormat = new SimpleDateFormat("HH:mm", new Locale("ru", "RU"));
		String str = timeFormat.format(time);
		return str;
	}

	public String formatDateTime(long timestamp)
	{
		// The input is in seconds and is scaled to milliseconds before the check, so zero and
		// negative values both give "".
		timestamp *= 1000;

		if (timestamp <= 0)
			return "";

		if (this.dateTimeFormat == null)
			this.dateTimeFormat = new SimpleDateFormat("HH:mm d.MM.yyyy", new Locale("ru", "RU"));

		return this.dateTimeFormat.format(timestamp);
	}

	public String formatShortDate(long timestamp)
	{
		timestamp *= 1000;

		if (timestamp <= 0)
			return "";

		if (this.shortDateFormat == null)
			this.shortDateFormat = new SimpleDateFormat("d.MM.yyyy", new Locale("ru", "RU"));

		return this.shortDateFormat.format(timestamp);
	}
	
	public String formatRelative(long timestamp) {
		
		timestamp *= 1000;
		
		if (timestamp <= 0)
			return "";
		
		long now = System.currentTimeMillis();
		
		long diff = now - timestamp;
		
		Resources resources = ReaderApp.getInstance().getResources();
		if(resources == null) {
			return "";
		}
		// A timestamp in the future is labelled the same way as one less than two minutes old.
		if(diff <= 0) {
			return resources.getString(R.string.time_value_minute);
		}
		if(diff < 2 * MINUTE) {
			return resources.getString(R.string.time_value_minute);
		}
		if(diff < 5 * MINUTE) {
			// Whole minutes, truncated: a diff of 180000 ms gives n = 3 for the 2–4 minute string.
			long n = diff / 1000 / 60;
			return resources.getString(R.string.time_value_2_4_minute, n);
		}
		if(diff < 60 * MINUTE) {
			long n = diff / 1000 / 60;
			return resources.getString(R.string.time_value_5_59_minute, n);
		}

		// Older than an hour. Times after today's local midnight are labelled today, and those
		// within the DAY before it are labelled yesterday. Anything older falls through to the
		// full date and time.
		long fullDate = getStartOfDayMillis(now);

		if (sharedBuilder == null) {
			sharedBuilder = new StringBuilder();
		} else {
			// The builder is reused between calls, so its earlier contents are cleared first.
			sharedBuilder.delete(0, sharedBuilder.length());
		}
		if(timestamp > fullDate) {
			sharedBuilder.append(resources.getString(R.string.time_value_today)).append(" ");
			sharedBuilder.append(formatTime(timestamp));
			return sharedBuilder.toString();
		}
		if(timestamp > (fullDate - DAY)) {
			sharedBuilder.append(resources.getString(R.string.time_value_yesterday)).append(" ");
			sharedBuilder.append(formatTime(timestamp));
			return sharedBuilder.toString();
		}

		return formatFullDateTime(timestamp);
	}
	
	/**
	 * A calendar at the given time, or, for 0 (nothing stored), today at sampleHour:00.
	 */
	public GregorianCalendar getCalendar(long timeStamp, int sampleHour) {
		GregorianCalendar result = new GregorianCalendar();
		if (timeStamp != 0L) {
			result.setTimeInMillis(timeStamp);
		} else {
			result.set(Calendar.HOUR_OF_DAY, sampleHour);
			result.set(Calendar.MINUTE, 0);
		}
		return result;
	}

	// Moves the given time back to midnight of its day; milliseconds are left as they were.
	public final long getStartOfDayMillis(long timeInMillis) {
		if (calendar == null) {
			calendar = Calendar.getInstance();
		}
		calendar.setTimeInMillis(timeInMillis);
		calendar.set(Calendar.HOUR_OF_DAY, 0);
		calendar.set(Calendar.MINUTE, 0);
		calendar.set(Calendar.SECOND, 0);
		return calendar.getTimeInMillis();
	}
	
	public String formatFullDateTime(long timestamp) {
		if (this.fullDateTimeFormat == null)
			this.fullDateTimeFormat = new SimpleDateFormat("d.MM.yyyy HH:mm", new Locale("ru", "RU"));

		return this.fullDateTimeFormat.format(timestamp);
	}
	
    public String formatCalendarTime(Calendar calendar) {
        if (calendar == null) {
            return "";
        }
        
        // For example, 7:05 becomes "07:05".
        return pad(calendar.get(Calendar.HOUR_OF_DAY)) + ":" + pad(calendar.get(Calendar.MINUTE));
    }
    
    public final String pad(int c) {
        if (c >= 10)
           return String.valueOf(c);
        else
           return "0" + String.valueOf(c);
    }

	public void sleepUntil(long moment, long interval)
	{
		long now = System.currentTimeMillis();
		// The deadline is moment plus interval. With moment 1000, interval 500 and now 1200, the
		// thread sleeps 300 ms, and it does not sleep once the deadline has passed.
		moment = moment + interval;
		if(moment > now) {
			try {
				Thread.sleep(moment - now);
			} 
			catch (InterruptedException e) {
				e.printStackTrace();
				// Restores the interrupt flag, which Thread.sleep clears when it throws, so
				// callers can still see the interrupt.
				Thread.currentThread().interrupt();
			}
		}
	}

	public GregorianCalendar createCalendar(long timestamp, int targetDayHour)
	{
		GregorianCalendar calendar = new GregorianCalendar();
		Date date = new Date(0);
		// For 0, the calendar starts at the epoch and is moved to targetDayHour:00 on the epoch's
		// local day. Unlike getCalendar, it does not use today.
		if(timestamp == 0){
			calendar.setTime(date);
			calendar.set(Calendar.HOUR_OF_DAY, targetDayHour);
			calendar.set(Calendar.MINUTE, 0);
		}else{
			date.setTime(timestamp);
			calendar.setTime(date);
		}
	
		return calendar;
	}
}

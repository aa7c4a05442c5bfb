/*
 * Static helpers that format, parse and shift java.util.Date values and count the gaps between
 * them, using the default time zone and locale. Each call builds its own SimpleDateFormat or
 * Calendar, so no formatter instance is shared between threads. Parse failures print a stack trace
 * and come back as null or 0 rather than being thrown. Several methods also return null or 0 for a
 * null date.
 */
package app.util;

import java.text.DateFormat;
import java.text.Format;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Random;

public class DateUtils {

	public DateUtils() {
	}

	public static Date toDateTime(long timeMillis) {
		return toDate(timeMillis, "yyyy-MM-dd HH:mm:ss");
	}

	public static Date toDate(long timeMillis, String pattern) {
		return new Date(timeMillis);
	}

	public static String formatUnixTime(long unixTime) {
		return formatUnixTimeAs(unixTime, "yyyy-MM-dd HH:mm:ss");
	}

	/**
	 * unixTime is in seconds and is multiplied by 1000 because Format.format reads a Number as
	 * milliseconds, e.g. 1 becomes 1000 ms.
	 */
	public static String formatUnixTimeAs(long unixTime, String f) {
		Format df = new SimpleDateFormat(f);
		String s;
		long lt = unixTime * 1000;
		try {
			s = df.format(lt);
		} catch (Exception ex) {
			ex.printStackTrace();
			s = "";
		}
		return s;
	}

	public static String formatNow(String f) {
		DateFormat df = new SimpleDateFormat(f);
		String s = df.format(new Date());
		return s;
	}

	public static String currentDateTime() {
		return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
	}

	public static long currentTime() {
		return currentTime(false);
	}

	/**
	 * false returns milliseconds since the epoch; true divides by 1000 and drops the remainder,
	 * e.g. 1700000000123 becomes 1700000000.
	 */
	public static long currentTime(boolean usePhpStamp) {
		long time = toUnixTime(new Date(), usePhpStamp);
		return time;
	}

	public static Calendar toCalendar(Date date) {
		if (date == null) {
			return null;
		}
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        return calendar;
	}

	public static String formatDateTime(Date date) {
		if (date == null) {
			return null;
		}
		SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		return df.format(date);
	}

	public static String formatDayOffset(Date date, int dayOfset) {
		return formatDayOffset(date, dayOfset, null);
	}

	/**
	 * A null date offsets from now, and a negative offset moves backwards; without a format the
	 * result holds the date only.
	 */
	public static String formatDayOffset(Date date, int dayOfset, String format) {
        Calendar calendar = Calendar.getInstance();
        if (date != null) {
			calendar.setTime(date);
		}
        calendar.add(Calendar.DATE, dayOfset);
		if (format == null) {
			format = "yyyy-MM-dd";
		}
		return new SimpleDateFormat(format).format(calendar.getTime());
	}

	public static String formatDate(Date date, String format) {
		if (date == null) {
			return null;
		}
		return new SimpleDateFormat(format).format(date);
	}

	public static long toUnixTime(Date date, boolean transfer) {
		long time = date.getTime();
		if (transfer) {
			time = time / (long) 1000;
		}
		return time;
	}

	/**
	 * Returns 0 on any parse failure, so callers cannot tell a bad string from the epoch itself.
	 */
	public static long parseTimeMillis(String str) {
		long r;
		String pattern = "yyyy-MM-dd HH:mm:ss";
		DateFormat df = new SimpleDateFormat(pattern);
		try {
			Date d = df.parse(str);
			r = d.getTime();
		} catch (Exception ex) {
			r = 0;
			ex.printStackTrace();
		}
		return r;
	}

	/**
	 * Divides the raw millisecond difference by 86,400,000 and truncates toward zero, so 1.9 days
	 * gives 1 and -1.9 gives -1; time of day counts, not calendar dates.
	 */
	public static int daysBetween(Date smdate, Date bdate) {
		if (smdate == null || bdate == null) {
			return 0;
		}
		Calendar cal = Calendar.getInstance();
        Calendar cal1 = Calendar.getInstance();
		cal.setTime(smdate);
		cal1.setTime(bdate);
		long time1 = cal.getTimeInMillis();
		long time2 = cal1.getTimeInMillis();
		long between_days = (time2 - time1) / (1000 * 3600 * 24);
		return (int) between_days;
	}

	/**
	 * Subtracts only the day-of-month fields and ignores month and year, so day 31 of one month to
	 * day 1 of the next gives -30.
	 */
	public static int diffDayOfMonth(Date d1, Date d2) {
        Calendar cal = Calendar.getInstance();
        Calendar cal1 = Calendar.getInstance();
		cal.setTime(d1);
		cal1.setTime(d2);
		int diff = cal1.get(Calendar.DAY_OF_MONTH) - cal.get(Calendar.DAY_OF_MONTH);
		return diff;
	}

	/**
	 * Each date becomes year*12+month, so this counts month boundaries crossed: the last day of
	 * one year to the first of the next gives 1.
	 */
	public static int diffMonths(Date d1, Date d2) {
        Calendar c1 = Calendar.getInstance();
        Calendar c2 = Calendar.getInstance();
		c1.setTime(d1);
		c2.setTime(d2);
		int total1 = c1.get(Calendar.YEAR) * 12 + c1.get(Calendar.MONTH);
		int total2 = c2.get(Calendar.YEAR) * 12 + c2.get(Calendar.MONTH);
		return total2 - total1;
	}

	public static int diffYears(Date d1, Date d2) {
        Calendar c1 = Calendar.getInstance();
        Calendar c2 = Calendar.getInstance();
		c1.setTime(d1);
		c2.setTime(d2);
		int y1 = c1.get(Calendar.YEAR);
		int y2 = c2.get(Calendar.YEAR);
		return y2 - y1;
	}

	public static int currentYear() {
        Calendar cal = Calendar.getInstance();
        int y2 = cal.get(Calendar.YEAR);
		return y2;
	}

	/**
	 * Relies on the lenient Calendar normalising an out-of-range day: day 30 of a 31-day month
	 * plus 5 sets day 35, which reads back as day 4 of the next month.
	 */
	public static Date addDays(Date date, int dayOfset) {
		if (date == null) {
			return null;
		} else if (dayOfset == 0) {
			return date;
		}
		Calendar c1 = Calendar.getInstance();
		c1.setTime(date);
		c1.set(Calendar.DAY_OF_MONTH, c1.get(Calendar.DAY_OF_MONTH) + dayOfset);
		return c1.getTime();
	}

	/**
	 * A day missing from the target month spills forward the same way, e.g. day 31 of January plus
	 * 1 month lands on day 3 of March, or day 2 in a leap year.
	 */
	public static Date addMonths(Date date, int value) {
		if (date == null) {
			return null;
		} else if (value == 0) {
			return date;
		}
		Calendar c1 = Calendar.getInstance();
		c1.setTime(date);
		c1.set(Calendar.MONTH, c1.get(Calendar.MONTH) + value);
		return c1.getTime();
	}

	public static int yearOf(Date date) {
		if (date == null) {
			return 0;
		}
		Calendar c1 = toCalendar(date);
		return c1.get(Calendar.YEAR);
	}

	/**
	 * A null first date returns the second as is; equal dates return d2.
	 */
	public static Date laterOf(Date d1, Date d2) {
		if (d1 == null) {
			return d2;
		}
		if (d1.after(d2)) {
			return d1;
		} else {
			return d2;
		}
	}

	/**
	 * month is 1-based; rolling day 1 back by one wraps to the last day of the same month without
	 * changing the month, so a leap-year February gives 29.
	 */
	public static int daysInMonth(int year, int month) {
        Calendar c = Calendar.getInstance();
        c.set(Calendar.YEAR, year);
        c.set(Calendar.MONTH, month - 1);
        c.set(Calendar.DAY_OF_MONTH, 1);
        c.roll(Calendar.DAY_OF_MONTH, -1);
        int max = c.get(Calendar.DAY_OF_MONTH);
        return max;
	}

	public static final Random random = new Random();

	/**
	 * Millisecond clock followed by two random numbers from 0 to 9999 with no padding, so the
	 * length of the result varies.
	 */
	public static String generateUniqueId() {
		return "" + System.currentTimeMillis() + random.nextInt(10000) + random.nextInt(10000);
	}

	/**
	 * Only 8- or 10-character input is tried, first as yyyy-MM-dd and then as yyyyMMdd, so the
	 * dashed and the digits-only forms give the same date.
	 */
	public static Date parseDate(String dateString) {
		if (dateString == null || (dateString.length() != 8 && dateString.length() != 10)) {
			return null;
		}
		Date date = parseDate(dateString, "yyyy-MM-dd");
		if (date == null) {
			date = parseDate(dateString, "yyyyMMdd");
		}
		return date;
	}


	public static Date parseDateTime(String dateString) {
		return parseDate(dateString, "yyyy-MM-dd HH:mm:ss");
	}

	/**
	 * Null or empty input returns null without parsing; a parse failure also returns null after
	 * printing the stack trace.
	 */
	public static Date parseDate(String dateString, String dateFormatString) {
		Date date = null;
		if (dateString != null && dateString.length() > 0) {
			DateFormat dateFormat = new SimpleDateFormat(dateFormatString);
			try {
				date = dateFormat.parse(dateString);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return date;
	}

	public static String format(Date date, String format) { return formatDate(date, format); }
	public static long nowMillis() { return System.currentTimeMillis(); }
	public static String nowString() { return currentDateTime(); }
}

// Stand-in for the Calendar add-on's Calendar: adds events to the device calendar through
// CalendarContract's content provider.
package edsmith.calendar;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.net.Uri;
import android.provider.CalendarContract;

import anywheresoftware.b4a.BA;

import java.util.TimeZone;

public class Calendar {
	private ContentResolver resolver;

	public void Initialize(BA ba) {
		resolver = ba.context.getContentResolver();
	}

	/**
	 * Inserts an event into the calendar with that id and returns the new event's id (-1 when the
	 * provider refused it). recurrenceRule is an RRULE, or null / "" / "null" for a single event.
	 */
	public long CreateEvent(int calendarId, String title, String description, String location, long startTime,
			long endTime, String recurrenceRule, boolean allDay) {
		ContentValues v = new ContentValues();
		v.put(CalendarContract.Events.CALENDAR_ID, calendarId);
		v.put(CalendarContract.Events.TITLE, title);
		v.put(CalendarContract.Events.DESCRIPTION, description);
		v.put(CalendarContract.Events.EVENT_LOCATION, location);
		v.put(CalendarContract.Events.DTSTART, startTime);
		v.put(CalendarContract.Events.ALL_DAY, allDay ? 1 : 0);
		v.put(CalendarContract.Events.EVENT_TIMEZONE, allDay ? "UTC" : TimeZone.getDefault().getID());
		boolean recurring = recurrenceRule != null && !recurrenceRule.isEmpty() && !recurrenceRule.equals("null");
		if (recurring) {
			// The provider wants a duration rather than an end for a repeating event.
			v.put(CalendarContract.Events.RRULE, recurrenceRule);
			v.put(CalendarContract.Events.DURATION, "P" + Math.max(0, (endTime - startTime) / 1000) + "S");
		} else {
			v.put(CalendarContract.Events.DTEND, endTime);
		}
		Uri uri = resolver.insert(CalendarContract.Events.CONTENT_URI, v);
		return uri == null ? -1 : ContentUris.parseId(uri);
	}
}

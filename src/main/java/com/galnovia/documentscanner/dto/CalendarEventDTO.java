/*
 * Converts an ML Kit calendar-event barcode into a DTO that holds start and end as epoch
 * milliseconds, then serializes it to JSON with Gson. The JSON keys are the m-prefixed field
 * names.
 */
package com.galnovia.documentscanner.dto;

import com.google.gson.Gson;
import com.google.mlkit.vision.barcode.Barcode;

import org.joda.time.DateTime;

public class CalendarEventDTO {
    private String mDescription;
    /**
     * Both values come from DateTime.getMillis, so they are epoch milliseconds for the scanned
     * wall-clock time read in the device's default zone.
     */
    private long mStart;
    private long mEnd;
    private String mLocation;
    private String mOrganizer;
    private String mStatus;
    private String mSummary;

    public CalendarEventDTO(String description, long start, long end, String location, String organizer, String status, String summary) {
        mDescription = description;
        mStart = start;
        mEnd = end;
        mLocation = location;
        mOrganizer = organizer;
        mStatus = status;
        mSummary = summary;
    }

    public static String toJsonString(CalendarEventDTO calendarEventDTO) {
        Gson gson = new Gson();
        return gson.toJson(calendarEventDTO);
    }

    public static CalendarEventDTO toCalendarEventDTO(Barcode.CalendarEvent calendarEvent) {
        Barcode.CalendarDateTime start = calendarEvent.getStart();
        // Starts from the current instant in the default zone. Year through millisecond are
        // overwritten, so a scanned 10:30:15 always gives 10:30:15.000.
        DateTime startDate = new DateTime().withMillisOfSecond(0);
        // Setting year, then month, then day lets Joda clamp the day in between. For example, if
        // today is 31 January and the scan says 12 February, withMonthOfYear(2) first gives 28 or
        // 29 February, and then withDayOfMonth(12) sets the 12th. A field out of range, such as a
        // month of 13, throws IllegalFieldValueException.
        startDate = startDate.withYear(start.getYear());
        startDate = startDate.withMonthOfYear(start.getMonth());
        startDate = startDate.withDayOfMonth(start.getDay());
        startDate = startDate.withHourOfDay(start.getHours());
        startDate = startDate.withMinuteOfHour(start.getMinutes());
        startDate = startDate.withSecondOfMinute(start.getSeconds());

        // An event with no end ends at its start.
        Barcode.CalendarDateTime end = calendarEvent.getEnd() == null ? start : calendarEvent.getEnd();
        // Built by the same steps as the start, so the two values can be compared directly.
        DateTime endDate = new DateTime().withMillisOfSecond(0);
        endDate = endDate.withYear(end.getYear());
        endDate = endDate.withMonthOfYear(end.getMonth());
        endDate = endDate.withDayOfMonth(end.getDay());
        endDate = endDate.withHourOfDay(end.getHours());
        endDate = endDate.withMinuteOfHour(end.getMinutes());
        endDate = endDate.withSecondOfMinute(end.getSeconds());

        // The constructor order is description, start, end, location, organizer, status, summary;
        // the strings are passed through as returned.
        return new CalendarEventDTO(
                calendarEvent.getDescription(),
                startDate.getMillis(),
                endDate.getMillis(),
                calendarEvent.getLocation(),
                calendarEvent.getOrganizer(),
                calendarEvent.getStatus(),
                calendarEvent.getSummary());
    }
}

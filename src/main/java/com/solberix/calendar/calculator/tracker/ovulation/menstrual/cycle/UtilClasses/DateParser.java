package com.solberix.calendar.calculator.tracker.ovulation.menstrual.cycle.UtilClasses;

import java.util.Date;

public abstract class DateParser {
    /**
     * Same as CycleDateUtils.parseDate: format is a regex separator, the parts are year, month and
     * day, and the current time of day is kept.
     */
    public static Date parseDate(String date,String format) {
        String[] parts = date.split(format);
        int day = Integer.parseInt(parts[2]);
        int month = Integer.parseInt(parts[1]); // Input is in yyyy-MM-dd order
        int year = Integer.parseInt(parts[0]);

        Date dateObj = new Date();
        dateObj.setDate(1); // Avoid day overflow while changing year and month
        dateObj.setYear(year - 1900); // Year is offset by 1900
        dateObj.setMonth(month - 1); // Month is 0-based in Date object
        dateObj.setDate(day);
        return dateObj;
    }
}

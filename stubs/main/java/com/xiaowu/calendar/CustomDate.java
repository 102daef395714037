// Stand-in for the calendar library's CustomDate, written from its callers.
package com.xiaowu.calendar;

/**
 * A day; toString gives it as yyyy-MM-dd, the form of the events' due dates.
 */
public class CustomDate {

    final int year;
    final int month;
    final int day;

    CustomDate(int year, int month, int day) {
        this.year = year;
        this.month = month;
        this.day = day;
    }

    @Override
    public String toString() {
        return year + "-" + (month < 10 ? "0" : "") + month + "-" + (day < 10 ? "0" : "") + day;
    }
}

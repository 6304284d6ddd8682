package com.brinetia.wantneed.core.models;

/**
 * Time value picked in a TimePickerDialog, kept as the tag of the view that shows it.
 */
public final class Time {

    private final int hourOfDay;
    private final int minute;
    private final boolean is24HourView;

    public Time(int hourOfDay, int minute, boolean is24HourView) {
        this.hourOfDay = hourOfDay;
        this.minute = minute;
        this.is24HourView = is24HourView;
    }
}

/*
 * Drives the date and time picker fragments on a launched HomeActivity under Robolectric. Each
 * test shows a fragment through the activity's fragment manager, idles the main looper so its
 * dialog appears, takes the latest dialog from ShadowDialog and clicks its positive button. The
 * listener given to the fragment then writes the picked value into an EditText, both as text and
 * as a tag object, and the tests read both back. The date test also checks the picker's allowed
 * range, and the time test checks the text in 24-hour and 12-hour modes.
 */
package com.brinetia.wantneed.core.pickers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.widget.DatePicker;
import android.widget.EditText;

import com.brinetia.wantneed.AppScreen;
import com.brinetia.wantneed.core.models.DateTimeZone;
import com.brinetia.wantneed.core.models.Time;
import com.brinetia.wantneed.core.utils.DateFormatEnum;
import com.brinetia.wantneed.home.activities.HomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.text.SimpleDateFormat;
import java.util.Calendar;

/**
 * The date and time pickers over the app's screen, writing what is picked into a field.
 */
@RunWith(RobolectricTestRunner.class)
public class PickersTest {

    /**
     * One day in milliseconds, the tolerance for comparing the picker's bounds with the test's own
     * clock readings.
     */
    private static final long DAY = 24 * 3600 * 1000L;

    @Test
    public void datePickerRunsFromTodayToTwoYearsAheadAndWritesThePickedDate() {
        HomeActivity activity = AppScreen.launch();
        EditText dateField = new EditText(activity);
        DatePickerFragment datePickerFragment = new DatePickerFragment();
        // The listener writes into dateField: its text in the MMM_DD_YY pattern and a DateTimeZone
        // tag.
        datePickerFragment.setOnDateSetListener(new TextViewOnDateSet(dateField, DateFormatEnum.MMM_DD_YY));

        datePickerFragment.show(activity.getFragmentManager(), "date");
        // The dialog exists only after the looper has run the fragment transaction.
        AppScreen.idle();
        DatePickerDialog dialog = (DatePickerDialog) ShadowDialog.getLatestDialog();
        DatePicker datePicker = dialog.getDatePicker();
        long now = System.currentTimeMillis();
        // The picker and the test read the clock at different moments, so the bounds are compared
        // within a day.
        assertTrue(Math.abs(datePicker.getMinDate() - now) < DAY);
        Calendar twoYearsAhead = Calendar.getInstance();
        twoYearsAhead.add(Calendar.YEAR, 2);
        assertTrue(Math.abs(datePicker.getMaxDate() - twoYearsAhead.getTimeInMillis()) < DAY);

        Calendar picked = Calendar.getInstance();
        picked.add(Calendar.MONTH, 1);
        // Day 5 exists in every month, so moving a month ahead and then setting it never rolls
        // into another month.
        picked.set(Calendar.DAY_OF_MONTH, 5);
        datePicker.updateDate(picked.get(Calendar.YEAR), picked.get(Calendar.MONTH), 5);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppScreen.idle();

        // The tag's date is yyyyMMdd with a one-based month, so 1 is added to the zero-based
        // Calendar month; a picked June, Calendar month 5, becomes 06.
        String expectedDate = String.format("%04d%02d05", picked.get(Calendar.YEAR), picked.get(Calendar.MONTH) + 1);
        DateTimeZone tag = (DateTimeZone) dateField.getTag();
        assertEquals(expectedDate, tag.getDate());
        // Picking only a date leaves the tag's time at six zeros.
        assertEquals("000000", tag.getTime());
        assertEquals(new SimpleDateFormat("MMM dd, yyyy").format(picked.getTime()), dateField.getText().toString());

        // Shown again, as after the screen turns, the picker still starts today.
        datePickerFragment.show(activity.getFragmentManager(), "date");
        AppScreen.idle();
        // The picker is taken again from the newest dialog instead of reusing the earlier one.
        datePicker = ((DatePickerDialog) ShadowDialog.getLatestDialog()).getDatePicker();
        assertTrue(Math.abs(datePicker.getMinDate() - now) < DAY);
        assertTrue(Math.abs(datePicker.getMaxDate() - twoYearsAhead.getTimeInMillis()) < DAY);
    }

    /**
     * Opens a time picker at hourOfDay:minute, confirms it without change, and returns the field
     * the listener wrote; its tag must be a Time.
     */
    private static EditText pickTime(HomeActivity activity, boolean is24HourFormat, int hourOfDay, int minute) {
        EditText timeField = new EditText(activity);
        TimePickerFragment timePickerFragment = new TimePickerFragment()
                .newInstance(new TextViewOnTimeSet(timeField), is24HourFormat, hourOfDay, minute);

        timePickerFragment.show(activity.getFragmentManager(), "time");
        AppScreen.idle();
        TimePickerDialog dialog = (TimePickerDialog) ShadowDialog.getLatestDialog();
        // The dialog's shadow reports the starting hour and minute that were passed to
        // newInstance.
        assertEquals(hourOfDay, shadowOf(dialog).getHourOfDay());
        assertEquals(minute, shadowOf(dialog).getMinute());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppScreen.idle();
        assertTrue(timeField.getTag() instanceof Time);
        return timeField;
    }

    @Test
    public void timePickerOpensAtTheGivenTimeAndWritesItInEitherClock() {
        HomeActivity activity = AppScreen.launch();

        // In 24-hour mode the hour is padded to two digits and followed by H.
        assertEquals("09 : 05 H", pickTime(activity, true, 9, 5).getText().toString());
        // In 12-hour mode hour 15 is shown as 03 PM.
        assertEquals("03 : 30 PM", pickTime(activity, false, 15, 30).getText().toString());
        assertEquals("11 : 45 AM", pickTime(activity, false, 11, 45).getText().toString());
        // Noon shows as 12 PM, and hour 0 shows as 12 AM rather than 00.
        assertEquals("12 : 10 PM", pickTime(activity, false, 12, 10).getText().toString());
        assertEquals("12 : 20 AM", pickTime(activity, false, 0, 20).getText().toString());
    }
}

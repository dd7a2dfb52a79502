/*
 * Applies a time chosen in a picker dialog to the given calendar, saves it as a long under the
 * label key, then posts an event so notifications update.
 */
package aux;

import android.app.TimePickerDialog;
import android.widget.TimePicker;

import java.util.Calendar;
import java.util.GregorianCalendar;

import ru.belrolia.reader4.ApiEngineHelper;
import ru.belrolia.reader4.event.settings.DoUpdateNotifications;

public class SilentModeTimeListener implements TimePickerDialog.OnTimeSetListener {

    public final GregorianCalendar calendar;
    public final String label;

    public SilentModeTimeListener(String label, GregorianCalendar calendar) {
        this.calendar = calendar;
        this.label = label;
    }

    @Override
    public void onTimeSet(TimePicker view, int hourOfDay, int minuteOfHour) {
        String message = label + " silent mode time: " + hourOfDay + ":" + minuteOfHour;
        calendar.set(Calendar.HOUR_OF_DAY, hourOfDay);
        calendar.set(Calendar.MINUTE, minuteOfHour);
        // Stores epoch milliseconds; the calendar's date, seconds and milliseconds are kept as
        // they were, since only hour and minute were set.
        ApiEngineHelper.getDutyHelper().putLongValue(label, calendar.getTime().getTime());
        ApiEngineHelper.getDutyHelper().commitLongDutyValues();
        new DoUpdateNotifications().post();
    }
}

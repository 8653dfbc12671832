/*
 * Writes a Calendar as one raw string of seven dash-separated numbers, with no surrounding tag:
 * year, month, day of month, hour of day, minute, second and millisecond. writeId writes exactly
 * the same string.
 */
package melsavo.serialization.standard;

import java.io.IOException;
import java.util.Calendar;

import melsavo.serialization.ModelObjectOutputStream;
import melsavo.serialization.Writer;

/**
 * Serializes calendars.
 */
public class CalendarWriter implements Writer<Calendar>
{
    @Override
    public void write(ModelObjectOutputStream oos, Calendar calendar) throws IOException
    {
        // Calendar.MONTH is zero-based, so January goes out as 0. The fields are not zero-padded,
        // and the time zone is not written.
        oos.writeRawString(
                calendar.get(Calendar.YEAR) + "-"
                        + calendar.get(Calendar.MONTH) + "-"
                        + calendar.get(Calendar.DAY_OF_MONTH) + "-"
                        + calendar.get(Calendar.HOUR_OF_DAY) + "-"
                        + calendar.get(Calendar.MINUTE) + "-"
                        + calendar.get(Calendar.SECOND) + "-"
                        + calendar.get(Calendar.MILLISECOND)
        );
    }

    @Override
    public void writeId(ModelObjectOutputStream oos, Calendar calendar) throws IOException
    {
        write(oos, calendar);
    }
}

package ir.dorrora.mobilepayment.binder.format;

import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * A date on the Persian (Jalali) calendar; weekDay counts from Saturday.
 */
public class PersianDate {
    public static final String[] weekDayNames = {"شنبه", "یکشنبه", "دوشنبه", "سه‌شنبه", "چهارشنبه", "پنجشنبه", "جمعه"};
    private static final String[] monthNames = {"فروردین", "اردیبهشت", "خرداد", "تیر", "مرداد", "شهریور",
            "مهر", "آبان", "آذر", "دی", "بهمن", "اسفند"};
    private static final int[] daysBeforeMonth = {0, 31, 59, 90, 120, 151, 181, 212, 243, 273, 304, 334};

    public final int year;
    public final int month;
    public final int day;
    public final int weekDay;
    public final String monthName;

    public PersianDate(Date date) {
        Calendar c = Calendar.getInstance();
        c.setTime(date);
        int gy = c.get(Calendar.YEAR);
        int gm = c.get(Calendar.MONTH) + 1;
        int gy2 = gm > 2 ? gy + 1 : gy;
        long days = 355666 + 365L * gy + (gy2 + 3) / 4 - (gy2 + 99) / 100 + (gy2 + 399) / 400
                + c.get(Calendar.DAY_OF_MONTH) + daysBeforeMonth[gm - 1];
        long jy = -1595 + 33 * (days / 12053);
        days %= 12053;
        jy += 4 * (days / 1461);
        days %= 1461;
        if (days > 365) {
            jy += (days - 1) / 365;
            days = (days - 1) % 365;
        }
        year = (int) jy;
        month = (int) (days < 186 ? 1 + days / 31 : 7 + (days - 186) / 30);
        day = (int) (days < 186 ? 1 + days % 31 : 1 + (days - 186) % 30);
        monthName = monthNames[month - 1];
        weekDay = c.get(Calendar.DAY_OF_WEEK) % 7;
    }

    public static String formatHour(int hour) {
        return String.format(Locale.US, "%02d", hour);
    }

    public static String formatMinute(int minute) {
        return String.format(Locale.US, "%02d", minute);
    }
}

/*
 * Static text and window helpers. formatAmount inserts thousands separators, and formatDateTime
 * builds either a numeric Gregorian date or a Persian word form from PersianDate, followed by hour
 * and minute. The rest hide the soft keyboard, tint the status bar and strip non-digits from text.
 */
package ir.dorrora.mobilepayment.binder.format;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;

import java.util.Calendar;
import java.util.Date;

public class DisplayUtils {
    public static String formatAmount(String amount) {
        StringBuilder sb = new StringBuilder();

        for (int i = 0; i < amount.length(); i++) {
            if (Character.isDigit(amount.charAt(i))) {
                // A comma goes before a digit whose distance from the string end is a multiple of
                // three: 1234567 gets commas before 2 and 5, giving 1,234,567. Non-digits are
                // copied unchanged but still count toward that distance.
                if ((amount.length() - i) % 3 == 0 && i > 0 && i != amount.length() - 1) {
                    sb.append(",");
                }
                sb.append(amount.charAt(i));
            } else {
                sb.append(amount.charAt(i));
            }
        }

        return sb.toString();
    }

    private static String formatDateWords(Date date) {
        PersianDate persianDate = new PersianDate(date);
        // The day number and the month name are joined with no space between them.
        return PersianDate.weekDayNames[persianDate.weekDay] + " " + persianDate.day + persianDate.monthName;
    }

    public static String formatDateTime(Date date, boolean wordRepresentation) {
        String dateString = wordRepresentation ? formatDateWords(date) : formatDate(date);
        Calendar c = Calendar.getInstance();
        c.setTime(date);

        int hour = c.get(Calendar.HOUR_OF_DAY);
        int min = c.get(Calendar.MINUTE);

        // Numeric mode adds no zero padding, so 9:05 comes out as 9:5.
        String hourString = "" + hour;
        String minString = "" + min;

        if (wordRepresentation) {
            hourString = PersianDate.formatHour(hour);
            minString = PersianDate.formatMinute(min);
        }

        return dateString + " "
                + "hr:min"
                .replace("hr", hourString)
                .replace("min", minString);
    }

    public static void hideKeyboard(Context context, View view) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    public static void setStatusBarColor(AppCompatActivity activity, int resId) {
        Window window = activity.getWindow();

        // setStatusBarColor exists from API 21; on older versions the call is skipped and the bar
        // keeps its color.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
            window.setStatusBarColor(ContextCompat.getColor(activity, resId));
        }
    }

    public static String extractDigits(String src) {
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < src.length(); i++) {
            char c = src.charAt(i);
            // Character.isDigit also accepts non-ASCII digits such as Persian ones, which are kept
            // as they are and not converted.
            if (Character.isDigit(c)) {
                builder.append(c);
            }
        }
        return builder.toString();
    }

    private static String formatDate(Date date) {
        Calendar c = Calendar.getInstance();
        c.setTime(date);

        int year = c.get(Calendar.YEAR);
        // Calendar.MONTH is zero-based
        int month = c.get(Calendar.MONTH) + 1;
        int day = c.get(Calendar.DAY_OF_MONTH);

        // Month and day have no zero padding: month 3, day 7 end in .3.7. The inserted digits
        // contain no placeholder words, so each later replace only hits its own token.
        return "year.month.day".replace("year", year + "")
                .replace("month", month + "")
                .replace("day", day + "");
    }
}

package ir.dorrora.mobilepayment.binder.format;

import android.util.Log;

public class AppLogger {

    public static void log(String message) {
        Log.d("SepPayment", String.valueOf(message));
    }
}

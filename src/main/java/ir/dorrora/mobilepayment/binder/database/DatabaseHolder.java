package ir.dorrora.mobilepayment.binder.database;

import android.content.Context;

/**
 * Payment Database Holder
 *
 * Database holder class to be initiated and used in all of the library.
 */
public class DatabaseHolder {

    /**
     * Null until init runs; each init call replaces the previous helper instance.
     */
    public static PaymentDbHelper helper;

    /**
     * Initialize PaymentDbHelper with the given context.
     *
     * @param context Application context.
     */
    public static void init(Context context) {
        helper = new PaymentDbHelper(context);
    }
}

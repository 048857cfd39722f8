/*
 * Opens the SQLite database named "Payment" through SQLiteOpenHelper and defines its single
 * services table, keyed by tran_trace_number with a tran_process_code column. Moving from any
 * older version to version 15 drops and recreates that table, so any rows stored there are lost.
 */
package ir.dorrora.mobilepayment.binder.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Payment Database Helper
 */
public class PaymentDbHelper extends SQLiteOpenHelper {

    /**
     * SDK database version {@value}
     */
    private static final int DATABASE_VERSION = 15;
    /**
     * SDK database name {@value}
     */
    private static final String DATABASE_NAME = "Payment";

    /**
     * initiate an instance of PaymentDbHelper
     *
     * @param context application context
     */
    public PaymentDbHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    /**
     * Shared by onCreate and onUpgrade so that a fresh install and an upgrade end with the same
     * schema.
     */
    private void createTables(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE services(" +
                "tran_trace_number INTEGER PRIMARY KEY," +
                "tran_process_code INTEGER )");
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        createTables(db);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // IF EXISTS lets the drop succeed even when the older database never had this table.
        db.execSQL("DROP TABLE IF EXISTS services");
        createTables(db);
    }
}

/*
 * Opens the monolytic.db SQLite database at schema version 1 through ORMLite, creates the LogEntry
 * table when the database file is first made, and hands out a cached DAO for LogEntry rows.
 */
package ir.pellalia.monolyticsdk.storage;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import ir.pellalia.monolyticsdk.Utils.Logger;
import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.TableUtils;
import ir.pellalia.monolyticsdk.model.LogEntry;

import java.sql.SQLException;

public class DatabaseHelper extends OrmLiteSqliteOpenHelper {

    private Dao<LogEntry, Integer> logDao = null;

    public DatabaseHelper(Context context) {
        super(context, "monolytic.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase database, ConnectionSource connectionSource) {
        try {
            Logger.log(DatabaseHelper.class.getName(), "onCreate");
            // The table's columns come from the DatabaseField annotations on LogEntry.
            TableUtils.createTable(connectionSource, LogEntry.class);
        } catch (SQLException exception) {
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, ConnectionSource connectionSource, int oldVersion, int newVersion) {

    }

    /**
     * Builds the DAO on the first call and reuses it afterwards.
     */
    public Dao<LogEntry, Integer> getLogDao() throws SQLException {
        if (logDao == null) {
            this.logDao = getDao(LogEntry.class);
        }
        return logDao;
    }

    @Override
    public void close() {
        super.close();
        // Clearing the cache after closing makes a later getLogDao call build a fresh DAO instead
        // of reusing one bound to the closed helper.
        logDao = null;
    }
}

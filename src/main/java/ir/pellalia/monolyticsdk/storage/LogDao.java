/*
 * Data access for stored log entries. It wraps the ORMLite DAO with insert, query, update and
 * delete calls that log SQL errors and return 0 or null instead of throwing. Each insert also runs
 * the crash reporter's pending-log check with this DAO. Status updates can mark entries as
 * forwarded, which raises the retry count and send time.
 */
package ir.pellalia.monolyticsdk.storage;

import android.content.Context;

import ir.pellalia.monolyticsdk.CrashReporter;
import ir.pellalia.monolyticsdk.Utils.Logger;
import com.j256.ormlite.dao.Dao;
import ir.pellalia.monolyticsdk.model.LogEntry;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

public class LogDao extends BaseDao<LogEntry> {

    public LogDao(Context context) {
        super(context);
    }

    @Override
    protected Dao createDao() {
        try {
            return getHelper().getLogDao();
        } catch (SQLException e) {
            Logger.logError(getContext(), e.getMessage());
        }
        return null;
    }

    /**
     * Returns 0 when the DAO call throws; checkPendingLogs runs whether or not the insert succeeded.
     */
    public int insertLog(LogEntry logEntry) {
        int result = 0;
        try {
            result = getDao().create(logEntry);
        } catch (SQLException e) {
            Logger.logError(getContext(), e.getMessage());
        }

        CrashReporter.getInstance(getContext()).checkPendingLogs(this);
        return result;
    }

    /**
     * Returns null when the query fails, while getLogsByStatus falls back to an empty list, so
     * callers treat the two differently.
     */
    public List<LogEntry> getAllLogs() {
        try {
            return getDao().queryForAll();
        } catch (SQLException e) {
            Logger.logError(getContext(), e.getMessage());
        }
        return null;
    }

    /**
     * Returns the number of rows ORMLite reports as updated, or 0 when the update throws.
     */
    public int updateLog(LogEntry log) {
        int result = 0;
        try {
            result = getDao().update(log);
        } catch (SQLException e) {
            Logger.logError(getContext(), e.getMessage());
        }
        return result;
    }

    public int deleteLog(LogEntry logEntry) {
        int result = 0;
        try {
            result = getDao().delete(logEntry);
        } catch (SQLException e) {
            Logger.logError(getContext(), e.getMessage());
        }
        return result;
    }

    /**
     * Sets the status on every entry and writes each one back separately. When forwardToServer is
     * true it also stamps the current time and adds one to the retry count, so a count of 1
     * becomes 2. A null list does nothing, and a failed write is only logged, so the loop goes on.
     */
    public void updateStatus(List<LogEntry> list, int status, boolean forwardToServer) {
        if (list != null) {
            for (LogEntry logEntry : list) {
                logEntry.setStatus(status);
                if (forwardToServer) {
                    logEntry.setLastSendToServer(System.currentTimeMillis());
                    logEntry.setRetryCount(logEntry.getRetryCount() + 1);
                }
                updateLog(logEntry);
            }
        }
    }

    public List<LogEntry> getLogsByStatus(int status) {
        List<LogEntry> list = new ArrayList<>();
        try {
            // Filters on the CLM_STATUS column name declared on LogEntry. Any exception, not just
            // SQL errors, is caught, and the empty list is returned.
            list = getDao().queryForEq("CLM_STATUS", status);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return list;
    }

    /**
     * Saves each entry exactly as the caller modified it, without touching status, retry or
     * send-time fields. A null list does nothing.
     */
    public void updateAll(List<LogEntry> logEntryList) {
        if (logEntryList != null) {
            for (LogEntry logEntry : logEntryList) {
                updateLog(logEntry);
            }
        }
    }
}

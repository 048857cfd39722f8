/*
 * Turns activity and crash records into queued log rows and decides when to hand them to the
 * sending service. reportActivity and reportCrash each populate the record, tag it with an
 * analytic type code, serialize it with Gson and pass it to saveReport. saveReport stores the row
 * at status 1, but only once a registration has been recorded. checkPendingLogs scans the stored
 * rows, marks the eligible ones as status 2 and starts SenderService, which sends rows at status
 * 2. One shared instance holds the Context it was first created with.
 */
package ir.pellalia.monolyticsdk;

import android.content.Context;
import android.content.Intent;

import ir.pellalia.monolyticsdk.Utils.DeviceInfo2;
import ir.pellalia.monolyticsdk.Utils.Logger;
import com.google.gson.Gson;
import ir.pellalia.monolyticsdk.model.ComponentInfo;
import ir.pellalia.monolyticsdk.model.ErrorLog;
import ir.pellalia.monolyticsdk.model.LogEntry;
import ir.pellalia.monolyticsdk.storage.LogDao;

import java.util.ArrayList;
import java.util.List;

public class CrashReporter {
    /**
     * Set on the first getInstance call; later calls return this same object and ignore the
     * Context they pass.
     */
    static CrashReporter instance;

    private final Context context;

    private CrashReporter(Context c) {
        context = c;
    }

    public static CrashReporter getInstance(Context context) {
        if (instance == null) instance = new CrashReporter(context);
        return instance;
    }

    protected void reportActivity(ComponentInfo info){
        try {
            Logger.log(context, "activity: " + new Gson().toJson(info));
            LogEntry log = new LogEntry();
            // A record whose populate returns false is dropped here and never stored.
            if (!info.populate(context)) return;
            info.setAnalyticType("172");
            String json = new Gson().toJson(info);
            log.setJson(json);
            // Priority 3 lets checkPendingLogs send a batch holding this row at once, instead of
            // waiting for more than 10 rows.
            log.setPriority(3);
            saveReport(log);
        }catch (Exception ignored){}
    }

    public void reportCrash(ErrorLog errorLog) {
        try {
            Logger.log(context, "Crash: " + new Gson().toJson(errorLog));
            LogEntry log = new LogEntry();
            if (!errorLog.populate(context)) return;
            errorLog.setAnalyticType("170");
            String json = new Gson().toJson(errorLog);
            log.setJson(json);
            // Crashes get the same priority 3 as activity events, so they are sent on the next
            // eligible scan.
            log.setPriority(3);
            saveReport(log);
        }catch (Exception ignored){}
    }

    private synchronized void saveReport(LogEntry report) {
        try {
            // While the registration count is zero, the record is discarded rather than kept for
            // later.
            if (context == null || !(DeviceInfo2.getRegistrationCount(context) > 0)) {
                Logger.log("User did not register! Monolytic is unavailable until register completed");
                return;
            }
            // Status 1 with a last-send time of 0 passes the 60000 ms test on the very first scan.
            report.setStatus(1);
            report.setLastSendToServer(0L);
            new LogDao(context).insertLog(report);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public synchronized void checkPendingLogs(LogDao dao){
        try {
            final List<LogEntry> logs = dao.getAllLogs();
            final List<LogEntry> list = new ArrayList<>();
            boolean hasP = false;
            if (logs != null) {
                for (LogEntry log : logs) {
                    // Rows at status 1 become eligible 60 s after their last send time, and rows
                    // at any other status after 10 minutes. For example, a status 3 row last sent
                    // at 1,000,000 ms is picked again once the clock passes 1,600,000 ms.
                    if (
                            (log.getLastSendToServer() + 60000L < System.currentTimeMillis() &&
                                    log.getStatus() == 1) ||
                                    (log.getLastSendToServer() + 600000L < System.currentTimeMillis() &&
                                            log.getStatus() != 1)
                    ) {
                        if (log.getPriority() == 3)
                            hasP = true;
                        list.add(log);
                    }
                }

                Logger.log(context, "sync: count = " + list.size() + " - hasP = " + hasP);

                // A batch goes out when it holds more than 10 rows or any priority 3 row. For
                // example, 5 rows that are all priority 1 stay queued.
                if (
                        (list.size() > 10 || hasP) && list.size() > 0
                ) {
                    try {
                        // The rows are set to status 2 before the service starts, because
                        // SenderService reads only status 2 rows.
                        dao.updateStatus(list, 2, true);
                        Intent i = new Intent(context, SenderService.class);
                        context.startService(i);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}

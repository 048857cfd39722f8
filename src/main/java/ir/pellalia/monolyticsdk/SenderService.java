/*
 * IntentService worker that uploads queued log rows. For each intent, when the device is online,
 * it reads the rows at status 2 and joins their stored JSON into one array. It marks them status 3
 * before the request, and the result code then decides whether they are deleted or requeued. When
 * offline it does nothing, so the rows stay at status 2 until a later intent.
 */
package ir.pellalia.monolyticsdk;

import android.app.IntentService;
import android.content.Intent;

import ir.pellalia.monolyticsdk.Utils.ConnectivityUtils;
import ir.pellalia.monolyticsdk.Utils.Logger;
import ir.pellalia.monolyticsdk.k.ServiceHelper;
import ir.pellalia.monolyticsdk.model.LogEntry;
import ir.pellalia.monolyticsdk.network.ApiClient;
import ir.pellalia.monolyticsdk.network.ResultCallback;
import ir.pellalia.monolyticsdk.storage.LogDao;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class SenderService extends IntentService {
    private final ServiceHelper helper;

    public SenderService() {
        // IntentService runs onHandleIntent on a worker thread with this name, one intent at a
        // time.
        super("MonoCrash SenderService");
        helper = new ServiceHelper(this);
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        sendPendingLogs();
    }

    private void sendPendingLogs() {
        try {
            if (ConnectivityUtils.isOnline(this)) {
                final LogDao dao = new LogDao(this);
                // Only rows that checkPendingLogs marked as status 2 are sent.
                final List<LogEntry> logs = dao.getLogsByStatus(2);
                String ids = "";
                if (logs != null && logs.size() > 0) {
                    new ArrayList<>();
                    final JSONArray array = new JSONArray();
                    for (LogEntry log : logs) {
                        // Each row's stored text must parse as a JSON object; if one does not, the
                        // outer catch abandons the whole batch before any status change.
                        array.put(new JSONObject(log.getJson()));
                        // The ids string, with its trailing comma, is used only in the log line
                        // below.
                        ids += log.getRowId() + ",";
                    }

                    Logger.log(this, "sync: 2 count = " + logs.size() + " - logs = " + ids);

                    // Moving the rows to status 3 stops the next intent, which reads only status
                    // 2, from sending them again while this request is pending.
                    dao.updateStatus(logs, 3, false);

                    ApiClient client = ApiClient.create(this, new ResultCallback() {
                        @Override
                        public void deliver(Object data, int statusCode) {

                            // Code 2 deletes the sent batch and -2 returns it to status 1.
                            // Any other code leaves the rows at 3, and checkPendingLogs picks them
                            // up again 600000 ms after their last send time.
                            switch (statusCode) {
                                case 2:
                                    for (LogEntry log : logs) dao.deleteLog(log);
                                    break;
                                case -2:
                                    dao.updateStatus(logs, 1, false);
                                    break;
                            }
                        }
                    });
                    // The whole batch goes in one request, and the callback above decides what
                    // happens to it.
                    client.sendLog(array.toString());
                }
            }
        } catch (Exception e) {
        }
    }
}

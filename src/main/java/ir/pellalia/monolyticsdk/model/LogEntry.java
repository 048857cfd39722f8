/*
 * Row of the MonoLog SQLite table, mapped by ORMLite. Each row keeps a serialized record as JSON
 * text plus send bookkeeping: status, retry count and last send time, along with creation time and
 * priority. LogDao reads and writes these rows, and raises the retry count and send time when a
 * status update is forwarded.
 */
package ir.pellalia.monolyticsdk.model;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;
import ir.pellalia.monolyticsdk.storage.BaseEntity;

@DatabaseTable(tableName = "MonoLog")
public class LogEntry extends BaseEntity {

    /**
     * The database assigns this on insert. It stays 0 on a new object until create succeeds, and
     * there is no setter.
     */
    @DatabaseField(columnName = "CLM_ID", generatedId = true)
    private int rowId;

    @DatabaseField(columnName = "CLM_STATUS")
    private int status;

    @DatabaseField(columnName = "CLM_RETRY")
    private int retryCount;

    @DatabaseField(columnName = "CLM_LAST_SEND_TO_SERVER")
    private long lastSendToServer;

    /**
     * Set when the Java object is built. ORMLite replaces it with the stored value when it loads a
     * row.
     */
    @DatabaseField(columnName = "CLM_TIME")
    private long createdTime = System.currentTimeMillis();

    @DatabaseField(columnName = "CLM_JSON")
    private String json;

    /**
     * New entries default to 2, and rows read back keep their stored priority.
     */
    @DatabaseField(columnName = "CLM_PRIORITY")
    private int priority = 2;

    public int getPriority() {
        return priority;
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getJson() {
        return json;
    }

    public void setJson(String json) {
        this.json = json;
    }

    public int getRetryCount() {
        return retryCount;
    }

    public void setRetryCount(int retryCount) {
        this.retryCount = retryCount;
    }

    public long getLastSendToServer() {
        return lastSendToServer;
    }

    public void setLastSendToServer(long lastSendToServer) {
        this.lastSendToServer = lastSendToServer;
    }

    public int getRowId() {
        return rowId;
    }
}

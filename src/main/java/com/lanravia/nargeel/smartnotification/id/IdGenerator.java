/*
 * Hands out small integer notification ids and keeps them in SharedPreferences as a dash-separated
 * list of id:timestamp pairs, one file per prefix. Each nextId call loads the stored ids, drops
 * entries older than a week or stamped after the current uptime, picks the lowest free id from
 * baseId upward, and saves the list with the new entry. Timestamps come from elapsedRealtime,
 * which restarts at zero on reboot, so entries written before a reboot usually look newer than the
 * clock and are dropped.
 */
package com.lanravia.nargeel.smartnotification.id;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.SystemClock;
import android.text.TextUtils;
import android.text.format.DateUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class IdGenerator {

    private Context context;
    private int baseId;
    /**
     * The expiry window, one week in milliseconds; an id becomes free again once its entry is
     * older than this.
     */
    private long expirationMillis;
    private String prefix;

    public IdGenerator(Context context, String prefix) {
        this.context = context;
        this.prefix = prefix;
        this.expirationMillis = DateUtils.WEEK_IN_MILLIS;
        this.baseId = 1;
    }

    /**
     * Reuses ids freed by expiry. With the stored ids [1, 2], the result is 3. With [1, 2, 5], the
     * loop stops at 5 and returns 3. With none stored, it returns baseId, which is 1.
     */
    public synchronized int nextId() {

        List<IdEntry> ids = loadIds();

        int nextId = baseId;

        if (ids.size() != 0) {
            boolean foundHole = false;
            for (int i = 0; i < ids.size(); i++) {
                int currentId = ids.get(i).getId();
                // A stored id larger than its slot's expected value means a gap below it; with
                // baseId 1 and ids [1, 3], slot 1 expects 2, sees 3, and returns 2.
                if (currentId > baseId + i) {
                    nextId = baseId + i;
                    foundHole = true;
                    break;
                }
            }

            // No gap means the ids run from baseId without holes, so the next one is one past the
            // largest.
            if (!foundHole)
                nextId = ids.get(ids.size() - 1).getId() + 1;
        }

        // Only entries that survived loadIds are written back, so expired ids are also removed
        // from storage here.
        ids.add(new IdEntry(nextId, SystemClock.elapsedRealtime()));
        saveIds(ids);

        return nextId;
    }

    private List<IdEntry> loadIds() {
        List<IdEntry> rv = new ArrayList<IdEntry>();

        SharedPreferences prefs = getPrefs();
        String ids = prefs.getString("IDS", null);

        if (ids == null)
            return rv;

        // split drops trailing empty strings, so the dash after the last entry adds nothing, and
        // an empty stored value gives one empty element that parseId rejects.
        String[] idArray = ids.split("-");
        if (idArray.length == 0)
            return rv;

        for (String idPair : idArray) {
            IdEntry item = parseId(idPair);
            if (item != null)
                rv.add(item);
        }

        // Ascending order by id is what the gap scan in nextId relies on.
        Collections.sort(rv);

        return rv;

    }

    private void saveIds(List<IdEntry> ids) {

        StringBuilder builder = new StringBuilder();
        for (IdEntry entry : ids) {
            builder.append(entry.toString()).append('-');
        }

        SharedPreferences.Editor editor = getEditor();
        // apply updates the in-memory preferences at once and writes to disk later, so the next
        // nextId call already sees this list.
        editor.putString("IDS", builder.toString()).apply();

    }

    private SharedPreferences getPrefs() {
        // The prefix is upper-cased, so "chat" and "CHAT" share one file; a null prefix throws
        // here.
        return context.getSharedPreferences("ID_GENERATOR_" + prefix.toUpperCase(), Context.MODE_PRIVATE);
    }

    private SharedPreferences.Editor getEditor() {
        return getPrefs().edit();
    }

    private IdEntry parseId(String text) {
        if (TextUtils.isEmpty(text))
            return null;

        String[] split = text.split(":");

        if (split.length != 2)
            return null;

        // A non-numeric part throws NumberFormatException out of nextId rather than being skipped.
        long timeStamp = Long.parseLong(split[1]);
        long currentTime = SystemClock.elapsedRealtime();

        // For example, a stamp of 1,000 with an uptime of 2,000 is kept, while a stamp above the
        // current uptime is dropped.
        if (timeStamp <= currentTime && currentTime - timeStamp <= expirationMillis)
            return new IdEntry(Integer.parseInt(split[0]), timeStamp);
        else
            return null;

    }

    /**
     * Orders by id only and ignores the timestamp, so two entries with the same id compare as
     * equal.
     */
    private class IdEntry implements Comparable {
        private int id;
        private long timestamp;

        @Override
        public int compareTo(Object another) {
            return compareIds((IdEntry) another);
        }

        private IdEntry(int id, long timestamp) {
            this.id = id;
            this.timestamp = timestamp;
        }

        public int getId() {
            return id;
        }

        @Override
        public String toString() {
            return id + ":" + timestamp;
        }

        public int compareIds(IdEntry another) {
            return (id < another.id) ? -1 : ((id == another.id) ? 0 : 1);
        }
    }
}

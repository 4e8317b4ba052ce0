package persistence;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import core.CursorCallback;
import metrics.DropReason;

import java.util.Collections;
import java.util.List;

/** Stand-in for an internal of Firebase datatransport that no served package holds publicly; only the members the first commit's dead cases call. */
public class SqlEventStore implements EventStore, MetricsStore {
    public Clock clock;
    public Config config;

    public SQLiteDatabase getDatabase() {
        return null;
    }

    public static Object tryWithCursor(Cursor cursor, CursorCallback callback) {
        return null;
    }

    public void recordDropped(int count, DropReason reason, String transportName) {
    }

    public List query(Object function) {
        return Collections.emptyList();
    }

    public static class Clock {
        /**
         * Always 0 here, whereas datatransport's clocks return the current time in milliseconds.
         */
        public long getTime() {
            return 0L;
        }
    }

    public static class Config {
        public long maxAgeMs;
    }
}

package core;

import persistence.SqlEventStore;

import java.util.HashMap;

/** Stand-in for an internal of Firebase datatransport that no served package holds publicly; only the members the first commit's dead cases call. */
public class CursorCallback {
    public CursorCallback(SqlEventStore store, HashMap map, RequestCallback callback, int kind) {
    }
}

package app.measurement;

/** Stand-in for an internal of play-services-measurement (session manager, logger, stored state) that no served package holds publicly; only the members the first commit's dead cases call. */
public class PersistedState {
    public BooleanPref newSessionPending;
    public LongPref lastActiveTime;
    public LongPref sessionIdPref;
    public StringPref rolloutPref;

    public boolean isSessionTimedOut(long timeMillis) {
        return false;
    }

    /** A stored flag. */
    public static class BooleanPref {
        public void setValue(boolean value) {
        }

        public boolean getValue() {
            return false;
        }
    }

    /** A stored number. */
    public static class LongPref {
        public void store(long value) {
        }
    }

    /** A stored text. */
    public static class StringPref {
        public String read() {
            return null;
        }
    }
}

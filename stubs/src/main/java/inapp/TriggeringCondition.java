package inapp;

/** Stand-in for an internal of Firebase in-app messaging that no served package holds publicly; only the members the first commit's dead cases call. */
public class TriggeringCondition {
    public Object trigger() {
        return null;
    }

    public Event event() {
        return null;
    }

    public static class Event {
        public String name() {
            return null;
        }
    }
}

package app.completion;

/** Stand-in for an internal of Play services tasks that no served package holds publicly; only the members the first commit's dead cases call. */
public class ResultSource {
    public Task task;

    public void setResult(Object result) {
    }

    public static class Task {
        public void setException(Exception e) {
        }
    }
}

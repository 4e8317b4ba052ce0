package app.configupdate;

/** Stand-in for an internal of Firebase Remote Config (not served here); only the members the first commit's dead cases call. */
public class RetryTask implements Runnable {
    public RetryTask(Object owner, int retryCount, long latestVersion) {
    }

    @Override
    public void run() {
    }
}
